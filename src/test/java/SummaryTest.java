/*
 * Checks the summary dialog's table. Two series are put straight into BoxPlot's private seriesList
 * by reflection, and the dialog is opened with the summary button. The table's rows, colours and
 * header are then read from private fields.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

public class SummaryTest {

    @After
    public void closeWindows() {
        ProgramTest.closeAll();
    }

    /**
     * Values are added in the given, unsorted order.
     */
    static Series series(String name, double[] values) {
        Series series = new Series(name);
        for (int i = 0; i < values.length; i++) {
            series.addValue(values[i]);
        }
        return series;
    }

    @Test
    public void tableShowsTheRowsOfEverySeriesInItsColour() throws Exception {
        BoxPlot box = ProgramTest.start();
        Vector series = new Vector();
        series.add(series("a", new double[] {4, 1, 3, 2, 5}));
        series.add(series("b", new double[] {10, 30, 20}));
        java.lang.reflect.Field list = BoxPlot.class.getDeclaredField("seriesList");
        list.setAccessible(true);
        // Replacing the list directly skips parsing the data text, so the table shows exactly
        // these two series.
        list.set(box, series);
        box.setSingleSeries(false);
        ScaleWindowTest.press(box, ScaleWindowTest.field(box, "summaryButton"));

        SummaryDialog dialog = (SummaryDialog) ScaleWindowTest.field(box, "summaryDialog");
        ItemList table = (ItemList) ScaleWindowTest.field(ScaleWindowTest.field(dialog, "table"), "content");
        Vector rows = (Vector) ScaleWindowTest.field(table, "rows");
        assertEquals(2, rows.size());
        // Series a sorted is 1..5: count 5, min 1, quartiles 1.5 and 4.5 from the halves {1,2} and
        // {4,5} without the median, median 3, max 5.
        assertArrayEquals(new String[] {"a", "5", "1.000", "1.5", "3.000", "4.5", "5.000"},
                          (String[]) rows.get(0));
        // With three values, the halves {10} and {30} make the quartiles equal to the min and the
        // max.
        assertArrayEquals(new String[] {"b", "3", "10.000", "10.000", "20.000", "30.000", "30.000"},
                          (String[]) rows.get(1));
        // Colours follow series order: blue for the first series, red for the second.
        assertEquals(Color.blue, ((Vector) ScaleWindowTest.field(table, "colors")).get(0));
        assertEquals(Color.red, ((Vector) ScaleWindowTest.field(table, "colors")).get(1));

        // clearRows empties the same rows vector that was read above, while the seven-column
        // header stays.
        dialog.clearRows();
        assertEquals(0, rows.size());
        assertEquals(7, ((String[]) ScaleWindowTest.field(table, "header")).length);
    }
}
