import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** The x axis drawn under the plot: tick marks every step from min to max,
  * labelled where the labels do not overlap, with a margin on either side.
  */
public class AxisControl extends Canvas {

    private Color axisColor;
    private Color labelColor;
    private int width, height;
    private double tickLength;
    private double min, max, step;
    private double margin;

    /** The style and origin arguments are not used. */
    public AxisControl(Color axisColor, int width, int height, double tickLength, double min, double max, int style,
                       Color labelColor, double step, double margin, double origin) {
        this.axisColor = axisColor;
        this.labelColor = labelColor;
        this.width = width;
        this.height = height;
        this.tickLength = tickLength;
        this.margin = margin;
        setTicks(min, max, step);
    }

    public void setTicks(double min, double max, double step) {
        this.min = min;
        this.max = max;
        this.step = step;
        repaint();
    }

    public void refresh() {
        repaint();
    }

    /** Returns value rounded to digits places after the decimal point. */
    public static double roundStep(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, height);
    }

    public void paint(Graphics g) {
        int left = (int) margin;
        int right = getSize().width - (int) margin;
        int y = 2;
        g.setColor(axisColor);
        g.drawLine(left, y, right, y);
        // A step of zero or less would never reach max, so only the line is drawn.
        if (step <= 0) {
            return;
        }
        FontMetrics fm = g.getFontMetrics();
        int labelEnd = Integer.MIN_VALUE;
        // The step/1000 slack keeps the tick at max when i * step lands just above it by rounding.
        for (int i = 0; min + i * step <= max + step / 1000; i++) {
            double value = min + i * step;
            // Linear map: min falls on the left margin and max on the right one.
            int x = left + (int) Math.round((value - min) / (max - min) * (right - left));
            g.setColor(axisColor);
            g.drawLine(x, y, x, y + (int) tickLength);
            String label = NumberFormatUtil.formatRounded(value, 2);
            int labelStart = x - fm.stringWidth(label) / 2;
            // A label needs 4 pixels of room after the last drawn one. Because labelEnd starts at
            // Integer.MIN_VALUE, the first label always fits.
            if (labelStart > labelEnd + 4) {
                // a label that would overlap the one before it is left out
                g.setColor(labelColor);
                g.drawString(label, labelStart, y + (int) tickLength + fm.getAscent());
                labelEnd = labelStart + fm.stringWidth(label);
            }
        }
    }
}
