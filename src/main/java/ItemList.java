import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

/** The table inside a ScrollList: a header row, then the rows given to it,
  * in columns whose widths are the weights' shares of the width.
  */
public class ItemList extends Canvas {

    private static final int ROW_HEIGHT = 20;
    private String[] header;
    private Font font;
    private int width, visibleRows;
    private double[] weights;
    /**
     * rows and colors are parallel: element i of colors is the colour of row i, so both must
     * change together.
     */
    private Vector rows;
    private Vector colors;
    /**
     * Index of the row drawn right under the header.
     */
    private int first = 0;

    /** items is the number of rows room is first made for, vis the number of rows shown. */
    public ItemList(int items, String[] opts, Font f, int wd, int vis, double[] weights) {
        this.header = opts;
        this.font = f;
        this.width = wd;
        this.visibleRows = vis;
        this.weights = weights;
        rows = new Vector(items);
        colors = new Vector(items);
    }

    /** Adds a row; last is true on the last row of a batch. */
    public void setOptions(String[] row, boolean last) {
        // Only the row with last set repaints, so a batch repaints once.
        setOptionsWithColor(row, last, Color.black);
    }

    public void setOptionsWithColor(String[] row, boolean last, Color color) {
        rows.addElement(row);
        colors.addElement(color);
        if (last) {
            repaint();
        }
    }

    /** Shows the rows from first on. */
    public void scrollTo(int first) {
        this.first = first;
        repaint();
    }

    /**
     * Goes back to the first row, but repaints only when asked.
     */
    public void reset(boolean needsReset) {
        first = 0;
        if (needsReset) {
            repaint();
        }
    }

    public void clear() {
        rows.removeAllElements();
        colors.removeAllElements();
        first = 0;
        repaint();
    }

    /** Replaces the rows by one row per item. */
    public void setItems(String[] items) {
        clear();
        for (int i = 0; i < items.length; i++) {
            setOptions(new String[] {items[i]}, i == items.length - 1);
        }
    }

    public void setColors(Color[] colors) {
        // Only existing rows get a colour. Extra colours are ignored, and rows without one keep
        // their old colour.
        for (int i = 0; i < colors.length && i < this.colors.size(); i++) {
            this.colors.setElementAt(colors[i], i);
        }
        repaint();
    }

    public Dimension getPreferredSize() {
        // The header takes one row, so vis 10 asks for 220 pixels.
        return new Dimension(width, (visibleRows + 1) * ROW_HEIGHT);
    }

    public void paint(Graphics g) {
        if (font != null) {
            g.setFont(font);
        }
        g.setColor(Color.black);
        drawRow(g, header, 0);
        g.drawLine(0, ROW_HEIGHT, getSize().width, ROW_HEIGHT);
        // Rows past the bottom are drawn anyway and cut off by the canvas edge.
        for (int i = first; i < rows.size(); i++) {
            g.setColor((Color) colors.elementAt(i));
            drawRow(g, (String[]) rows.elementAt(i), i - first + 1);
        }
    }

    private void drawRow(Graphics g, String[] cells, int line) {
        // The baseline sits 5 pixels above the row's bottom: the header at 15, the first row at
        // 35.
        int y = (line + 1) * ROW_HEIGHT - 5;
        double x = 2;
        // Cells past the last weight are not drawn. Weights {0.5, 0.25, 0.25} at 200 pixels put
        // columns at 2, 102 and 152.
        for (int i = 0; i < cells.length && i < weights.length; i++) {
            g.drawString(cells[i], (int) x, y);
            x += weights[i] * getSize().width;
        }
    }
}
