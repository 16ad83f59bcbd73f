/*
 * Draws a plot into off-screen images in two layers. Grid lines go straight onto a pixel
 * background through drawLine. Rectangles, lines and dots are kept as PlotElements in plot units,
 * and only updateBuffer maps them to pixels with the current range and canvas size, painting them
 * over the background into a new picture. paint only copies that picture, so callers add elements
 * and then call updateBuffer or refresh before the screen changes; clearBuffer starts a new frame.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

/** Double-buffered canvas that keeps its plot elements in plot units.
  * The background holds what is drawn in pixels (the grid); the picture
  * that paint shows is the background with the elements drawn over it.
  */
public class PlotCanvas extends Canvas {

    /**
     * The visible range in plot units; toPixelX and toPixelY map it onto the canvas's current
     * size, with y growing upward.
     */
    private double xmin, ymin, xmax, ymax;
    private Vector elements = new Vector();
    /**
     * Dots are kept apart from the other elements, and pointSizes holds each dot's pixel size at
     * the same index.
     */
    private Vector points = new Vector();
    private Vector pointSizes = new Vector();
    private BufferedImage background;
    private BufferedImage picture;

    public PlotCanvas(double xmin, double ymin, double xmax, double ymax) {
        setRectangle(xmin, ymin, xmax, ymax);
    }

    /** The canvas has no mouse behaviour. */
    public void setInteractive(boolean interactive) {
    }

    /** Returns {xmin, xmax, ymin, ymax}. */
    public double[] getRange() {
        // The order differs from setRectangle's (left, bottom, right, top).
        return new double[] {xmin, xmax, ymin, ymax};
    }

    public void setRectangle(double left, double bottom, double right, double top) {
        xmin = left;
        ymin = bottom;
        xmax = right;
        ymax = top;
    }

    public void setViewport(double xmin, double ymin, double xmax, double ymax, double xstep, double ystep) {
        // The step arguments are not used; only the range changes.
        setRectangle(xmin, ymin, xmax, ymax);
    }

    /** Keeps a box whose top left corner is (x, top) in plot units. */
    public void addRectangle(double x, double top, double width, double height, boolean selected, boolean highlighted,
                             Color color, String label, double anchorX, double anchorY, boolean visible) {
        elements.addElement(new PlotElement(x, top, width, height, selected, highlighted, color, label, anchorX, anchorY, visible));
    }

    public void addLine(double x1, double y1, double x2, double y2, Color color, boolean visible) {
        elements.addElement(new PlotElement(x1, y1, x2, y2, "", x1, y1, color, visible));
    }

    /** Keeps a dot of size pixels for each point (xs[i], ys[i]). */
    public void addPoints(double[] xs, double[] ys, Color color, int size, boolean selected, boolean highlighted,
                          double anchorX, double anchorY) {
        for (int i = 0; i < xs.length; i++) {
            // Each dot is a zero-width, zero-height element; its drawn size comes from pointSizes.
            points.addElement(new PlotElement(xs[i], ys[i], 0, 0, selected, highlighted, color, "", anchorX, anchorY, true));
            pointSizes.addElement(new Integer(size));
        }
    }

    /** Forgets every element and blanks the background. */
    public void clearBuffer() {
        elements.removeAllElements();
        points.removeAllElements();
        pointSizes.removeAllElements();
        // The new background takes the canvas's size at this moment, so clearing after a resize
        // gives a background that fits.
        background = blankImage();
    }

    /** Draws a line in pixels on the background. */
    public void drawLine(int x1, int y1, int x2, int y2, Color color) {
        // The background is made on first use. If the canvas has no size yet, blankImage gives a 1
        // by 1 image and lines drawn on it are clipped away.
        if (background == null) {
            background = blankImage();
        }
        Graphics g = background.getGraphics();
        g.setColor(color);
        g.drawLine(x1, y1, x2, y2);
        g.dispose();
    }

    /** Draws the background and the elements into the picture. */
    public void updateBuffer() {
        // A fresh image is made each time, so elements removed since the last update do not
        // linger.
        picture = blankImage();
        Graphics g = picture.getGraphics();
        if (background != null) {
            g.drawImage(background, 0, 0, null);
        }
        for (int i = 0; i < elements.size(); i++) {
            PlotElement element = (PlotElement) elements.elementAt(i);
            g.setColor(element.getColor());
            Rectangle2D box = element.getBounds();
            // An element with no bounds is drawn as a line from its extents; otherwise it is
            // filled as a box.
            if (box != null) {
                int left = toPixelX(box.getX());
                int right = toPixelX(box.getX() + box.getWidth());
                int top = toPixelY(box.getY());
                // The box's y is its top and its height runs downward, so the bottom is y minus
                // height. min and abs keep fillRect's width and height positive even when the
                // range is reversed.
                int bottom = toPixelY(box.getY() - box.getHeight());
                g.fillRect(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
            } else {
                double[] e = element.getExtents();
                g.drawLine(toPixelX(e[0]), toPixelY(e[1]), toPixelX(e[2]), toPixelY(e[3]));
            }
        }
        for (int i = 0; i < points.size(); i++) {
            PlotElement point = (PlotElement) points.elementAt(i);
            g.setColor(point.getColor());
            Rectangle2D at = point.getBounds();
            int size = ((Integer) pointSizes.elementAt(i)).intValue();
            // The dot is centred by stepping back half its size: size 6 at pixel (100, 50) fills
            // from (97, 47).
            g.fillOval(toPixelX(at.getX()) - size / 2, toPixelY(at.getY()) - size / 2, size, size);
        }
        g.dispose();
    }

    public void refresh() {
        updateBuffer();
    }

    public void update(Graphics g) {
        // Overridden so AWT does not clear the canvas to the background colour before the picture
        // is drawn.
        paint(g);
    }

    public void paint(Graphics g) {
        // Nothing is shown until updateBuffer has run once.
        if (picture != null) {
            g.drawImage(picture, 0, 0, this);
        }
    }

    private BufferedImage blankImage() {
        // Width and height are held to at least 1, since BufferedImage rejects zero sizes.
        BufferedImage image = new BufferedImage(Math.max(1, getSize().width), Math.max(1, getSize().height),
                                                BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return image;
    }

    private int toPixelX(double x) {
        // Linear map: with xmin 0 and xmax 10 on a 200-pixel width, x = 2.5 goes to pixel 50.
        return (int) Math.round((x - xmin) / (xmax - xmin) * getSize().width);
    }

    private int toPixelY(double y) {
        // Measured down from ymax because pixel rows grow downward: with ymin 0 and ymax 4 on 100
        // pixels, y = 1 lands at row 75.
        return (int) Math.round((ymax - y) / (ymax - ymin) * getSize().height);
    }
}
