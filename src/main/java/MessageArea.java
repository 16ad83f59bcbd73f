/*
 * Shows a block of text top to bottom from the top-left corner, one drawn line per
 * newline-separated piece. wrapText breaks text at spaces into lines that fit 40 characters where
 * the words allow, ready to be shown.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

/** Shows a message, one line per line of its text. */
public class MessageArea extends Canvas {

    private static final int LINE_LENGTH = 40;
    private String text;
    private int width, height;

    public MessageArea(String text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }

    /** Breaks the text at spaces so that no line runs past 40 characters,
      * the first line starting at the given column.
      */
    public static String wrapText(String text, int column) {
        StringBuffer out = new StringBuffer();
        // Runs of spaces count as one, since the tokenizer skips empty tokens; words are rejoined
        // with single spaces.
        StringTokenizer words = new StringTokenizer(text, " ");
        int position = column;
        String separator = "";
        while (words.hasMoreTokens()) {
            String word = words.nextToken();
            // A break happens only when the current line is not empty, so a word longer than 40
            // characters stays alone on its line. From column 35, "hello" fits (35 + 5 = 40), but
            // " world" would reach 46, so a newline comes before it.
            if (position > 0 && position + separator.length() + word.length() > LINE_LENGTH) {
                out.append('\n');
                position = 0;
                separator = "";
            }
            out.append(separator).append(word);
            position += separator.length() + word.length();
            separator = " ";
        }
        return out.toString();
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, height);
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        // StringTokenizer drops empty tokens, so "a\n\nb" draws only two lines with no blank line
        // between them.
        StringTokenizer lines = new StringTokenizer(text, "\n");
        int y = fm.getAscent();
        while (lines.hasMoreTokens()) {
            g.drawString(lines.nextToken(), 0, y);
            y += fm.getHeight();
        }
    }
}
