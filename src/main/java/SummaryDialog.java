import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

/** Window with a table of the summary statistics, one row per series. */
public class SummaryDialog extends Frame {

    private ScrollList table;
    private BoxPlot owner;

    /** items is the number of rows the table first makes room for; option1 and option2 are not used. */
    public SummaryDialog(String title, boolean option1, boolean option2, int width, int height, int items,
                         String[] headers, Font font) {
        super(title);
        setSize(width, height);
        setBackground(Color.white);
        // 40 pixels of width and 80 of height are left over. Rows are 20 high, so a height of 300
        // shows 11 rows.
        table = new ScrollList(items, headers, font, width - 40, (height - 80) / 20);
        add(table);
        addWindowListener(new SummaryCloseListener(this));
    }

    public void setOwner(BoxPlot owner) {
        this.owner = owner;
    }

    /** Adds a row in the series' colour; last is true on the last row. */
    public void addRow(String[] cells, boolean last, Color color) {
        table.setOptionsWithColor(cells, last, color);
    }

    public void clearRows() {
        table.clear();
    }

    /**
     * Hides without disposing, so the window and its rows can be shown again.
     */
    public void closeDialog(boolean closing) {
        setVisible(false);
    }
}
