/*
 * Holds a BoxPlot's data text, label text, selected index and two flags so they can be saved and
 * restored. initialize copies the plot's values into the fields and dispose pushes them back. The
 * write and read methods instead pass the data text and the two flags straight between the plot
 * and a stream, without using the fields.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

/** The state of a BoxPlot that FileDialogManager saves and loads. */
public class AppContext implements Persistable {

    private static final long serialVersionUID = 1L;

    private String dataText;
    private String labelText;
    private int selectedIndex;
    private boolean singleSeries;
    private boolean inclusive;

    /** Copies the applet's state into this model before it is written. */
    public void initialize(Applet applet) {
        BoxPlot box = (BoxPlot) applet;
        dataText = box.getDataText();
        labelText = box.getLabelText();
        selectedIndex = box.getSelectedIndex();
        singleSeries = box.isSingleSeries();
        inclusive = box.isInclusive();
    }

    /** Puts the state back after it is read, and redraws through the data set choice. */
    public void dispose(Applet applet) {
        BoxPlot box = (BoxPlot) applet;
        // The flags and data text are restored before selectIndex, so the redraw that follows from
        // it sees them.
        box.setSingleSeries(singleSeries);
        box.setInclusive(inclusive);
        box.setDataText(dataText);
        box.selectIndex(selectedIndex);
        box.setLabelText(labelText);
    }

    public void writeState(PrintWriter w, Applet applet) {
        // No newline is added after the text; readState joins the lines it reads with '\n'.
        w.print(((BoxPlot) applet).getDataText());
    }

    public void readState(BufferedReader b, Applet applet) {
        StringBuffer text = new StringBuffer();
        try {
            for (String line = b.readLine(); line != null; line = b.readLine()) {
                // A separator goes only between lines, so the lines "1 2" and "3" become "1 2\n3"
                // with no trailing newline.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        } catch (IOException e) {
            // On a read failure, the lines read so far are still passed to setDataText below.
            e.printStackTrace();
        }
        ((BoxPlot) applet).setDataText(text.toString());
    }

    public void writeSettings(PrintWriter w, Applet applet) {
        BoxPlot box = (BoxPlot) applet;
        // One value per line, in the order readSettings reads them: single-series first, then
        // inclusive.
        w.println(box.isSingleSeries());
        w.println(box.isInclusive());
    }

    public void readSettings(BufferedReader b, Applet applet) {
        BoxPlot box = (BoxPlot) applet;
        try {
            // Boolean.valueOf gives false for null or for any text other than "true" in any case,
            // so a missing line sets the flag to false.
            box.setSingleSeries(Boolean.valueOf(b.readLine()).booleanValue());
            box.setInclusive(Boolean.valueOf(b.readLine()).booleanValue());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
