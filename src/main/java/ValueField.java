/*
 * Draws one or more lines of text in a canvas with a fixed preferred size. The block of lines is
 * centred vertically, and each line is placed by the alignment code. setText replaces the lines
 * with a single line and asks for a repaint.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** A text label of fixed size: one line per string, aligned
  * left (0), centred (1) or right (2).
  */
public class ValueField extends Canvas {

    private String[] lines;
    private int width, height;
    private int align;

    public ValueField(String text, int width, int height, int align) {
        this(new String[] {text}, width, height, align);
    }

    public ValueField(String[] lines, int width, int height, int align) {
        this.lines = lines;
        this.width = width;
        this.height = height;
        this.align = align;
    }

    public void setText(String text) {
        lines = new String[] {text};
        repaint();
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, height);
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int lineHeight = fm.getHeight();
        // The block is centred, and the ascent then moves y from the top of the first line to its
        // baseline: two 15-pixel lines in 50 pixels start 10 pixels down.
        int y = (getSize().height - lines.length * lineHeight) / 2 + fm.getAscent();
        for (int i = 0; i < lines.length; i++) {
            int x = 0;
            // Any align other than 1 or 2 draws from the left edge, as 0 does.
            if (align == 1) {
                x = (getSize().width - fm.stringWidth(lines[i])) / 2;
            } else if (align == 2) {
                // Text wider than the field starts left of 0 here and is cut off on the left.
                x = getSize().width - fm.stringWidth(lines[i]);
            }
            g.drawString(lines[i], x, y + i * lineHeight);
        }
    }
}
