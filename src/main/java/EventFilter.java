import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;

/** The File menu of the program on its own, and the handling of its items. */
public class EventFilter {

    /**
     * Static: a second create replaces these, and consume then knows only the newest items.
     */
    private static MenuItem openItem;
    private static MenuItem saveItem;
    private static MenuItem loadDataItem;
    private static MenuItem saveDataItem;

    /** Builds the menu bar; the box listens to its items. */
    public static MenuBar create(BoxPlot box) {
        Menu file = new Menu("File");
        file.add(openItem = new MenuItem("Open..."));
        file.add(saveItem = new MenuItem("Save As..."));
        file.addSeparator();
        file.add(loadDataItem = new MenuItem("Load Data..."));
        file.add(saveDataItem = new MenuItem("Save Data..."));
        // The box listens to every item of the menu and hands its events to consume.
        for (int i = 0; i < file.getItemCount(); i++) {
            file.getItem(i).addActionListener(box);
        }
        MenuBar bar = new MenuBar();
        bar.add(file);
        return bar;
    }

    /** Handles an event of the File menu; returns false for any other event. */
    public static boolean consume(ActionEvent ev, FileDialogManager files) {
        // Items are matched by identity, not by label.
        if (ev.getSource() == openItem) {
            files.openFile();
        } else if (ev.getSource() == saveItem) {
            files.saveAs();
        } else if (ev.getSource() == loadDataItem) {
            files.loadData();
        } else if (ev.getSource() == saveDataItem) {
            files.saveDataAs();
        } else {
            // Not a File item; the caller handles it.
            return false;
        }
        return true;
    }
}
