/*
 * Paints a single line segment between two fixed pixel points, in a set colour and stroke width,
 * inside a canvas with a fixed preferred size.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

/** A small legend: one line of the given colour and thickness. */
public class LegendBox extends Canvas {

    private Color color;
    private int width, height;
    private int x1, y1, x2, y2;
    private int thickness;

    /**
     * The points are canvas pixels and are not checked against width and height.
     */
    public LegendBox(Color color, int width, int height, int x1, int y1, int x2, int y2, int thickness) {
        this.color = color;
        this.width = width;
        this.height = height;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.thickness = thickness;
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, height);
    }

    public void paint(Graphics g) {
        g.setColor(color);
        ((Graphics2D) g).setStroke(new BasicStroke(thickness));
        // Drawn with the stroke set just above, so the line is thickness pixels wide and centred
        // on the segment from (x1, y1) to (x2, y2).
        g.drawLine(x1, y1, x2, y2);
    }
}
