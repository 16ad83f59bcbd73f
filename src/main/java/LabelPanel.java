/*
 * Draws a bordered panel, optionally with a caption set into its top edge, into an off-screen
 * image that paint copies to the screen. setBounds makes a new image whenever the panel gets a
 * non-zero size and redraws the frame into it. getInsets reserves room below the caption so child
 * components stay clear of it.
 */
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;

public class LabelPanel extends Panel {

    private final int border = 1;
    int inset;
    boolean hasLabel;
    int ascent;
    String label;
    Image buffer;
    Graphics bufferGraphics;

    public LabelPanel(String label, int inset) {
        this(label, inset, true);
    }

    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        // A zero width or height skips image creation; createImage returns null while the panel
        // has no peer, and then no new frame is drawn.
        if ((w != 0) && (h != 0)) {
            buffer = createImage(w, h);
            if (buffer != null)
                bufferGraphics = buffer.getGraphics();
            if (bufferGraphics != null) {
                drawFrame();
                repaint();
            }
        }
    }

    public LabelPanel(String label, int inset, boolean isLabeled) {
        this.hasLabel = isLabeled;
        // Stored one larger than requested, so an inset of 0 still keeps children one pixel off
        // the border line.
        this.inset = inset + 1;
        this.label = label;
    }

    public Insets getInsets() {
        int topSpace;
        if (hasLabel) {
            // With a caption the top inset adds the font's ascent and descent, e.g. inset 4,
            // ascent 12, descent 3 gives 19.
            topSpace = inset + getFontMetrics(getFont()).getAscent() + getFontMetrics(getFont()).getDescent();
            if (Constants.flag != 0)
                topSpace = inset;
        } else topSpace = inset;
        return new Insets(topSpace, inset, inset, inset);
    }

    /**
     * Skips the default background clear, since paint copies the whole buffer over the panel.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        if (buffer != null)
            g.drawImage(buffer, 0, 0, this);
    }

    public void drawFrame() {
        if (hasLabel) {
            bufferGraphics.setFont(getFont());
            FontMetrics fm = bufferGraphics.getFontMetrics();
            ascent = fm.getAscent();
            // The top line sits two-thirds of the ascent down (ascent 12 gives 8) and the caption
            // baseline a third lower (12), so the line meets the text's middle; the line breaks
            // for the label width plus 4 pixels.
            int y = (int) Math.round(2.0 * ascent / 3.0);
            int x1 = 0;
            int x2 = getSize().width - 1;
            int y2 = getSize().height - 1;
            bufferGraphics.drawLine(x1, y, inset, y);
            bufferGraphics.drawLine(inset + fm.stringWidth(label) + 4, y, x2, y);
            bufferGraphics.drawLine(x2, y, x2, y2);
            bufferGraphics.drawLine(x2, y2, x1, y2);
            bufferGraphics.drawLine(x1, y2, x1, y);
            bufferGraphics.drawString(label, inset + 2, y + (int) Math.round(ascent / 3.0));
            if (Constants.flag != 0) {
                ascent = 0;
                bufferGraphics.drawRect(0, 0,
                        getSize().width - 1, getSize().height - 1);
            }
        } else {
            ascent = 0;
            bufferGraphics.drawRect(0, 0,
                    getSize().width - 1, getSize().height - 1);
        }
        repaint();
    }

}
