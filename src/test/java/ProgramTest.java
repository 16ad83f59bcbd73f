/*
 * Starts the whole AWT program and checks its first window, and that the state saved through the
 * File menu comes back on a fresh run. start builds a BoxPlot inside a PlotFrame the way main
 * does. all searches a container tree for components of one type. After each test, every frame is
 * disposed and the static standalone flag is cleared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.io.File;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The program on its own: start-up, and the state that the File menu saves and loads. */
public class ProgramTest {

    @After
    public void closeWindows() {
        // standalone is static, so without this reset its value would carry into the next test.
        BoxPlot.standalone = false;
        closeAll();
    }

    static void closeAll() {
        // Frame.getFrames lists every frame the application has created, so disposing them all
        // also removes windows left by helpers in other test classes.
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            frames[i].dispose();
        }
    }

    /** Starts the program as BoxPlot.main does, without the File menu's dialogs. */
    static BoxPlot start() {
        BoxPlot box = new BoxPlot();
        // validate lays out the component tree, so components have sizes before tests press
        // buttons or read fields.
        new PlotFrame(ParameterLoader.loadParameters(box), box, EventFilter.create(box)).validate();
        return box;
    }

    /** Collects the components of the given type inside parent, in order. */
    static Vector all(Container parent, Class type, Vector found) {
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            // A matching component is collected and not searched inside. Other containers are
            // searched depth-first, so results come in component order.
            if (type.isInstance(c)) {
                found.add(c);
            } else if (c instanceof Container) {
                all((Container) c, type, found);
            }
        }
        return found;
    }

    @Test
    public void mainShowsTheFrameWithMenuAndDataSets() {
        BoxPlot.main(new String[0]);
        BoxPlot box = null;
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            // getFrames can still list disposed frames from earlier tests, so only a PlotFrame
            // that is showing is examined.
            if (frames[i] instanceof PlotFrame && frames[i].isShowing()) {
                box = (BoxPlot) all(frames[i], BoxPlot.class, new Vector()).get(0);
                Menu file = frames[i].getMenuBar().getMenu(0);
                assertEquals(5, file.getItemCount());
            }
        }
        // The first Choice inside the BoxPlot is the data-set chooser. It holds two entries, and
        // "Sample" is the first.
        Choice dataSets = (Choice) all(box, Choice.class, new Vector()).get(0);
        assertEquals(2, dataSets.getItemCount());
        assertEquals("Sample", dataSets.getItem(0));
        assertTrue(box.isShowing());
    }

    @Test
    public void savedStateComesBackOnAFreshRun() throws Exception {
        final File file = File.createTempFile("boxplot", ".state");
        file.deleteOnExit();
        final BoxPlot first = start();
        // m_file is set directly below, so saveModel writes to the temporary file without opening
        // a file dialog.
        final FileDialogManager saving = new FileDialogManager(first, new AppContext(), "", "", true, false);
        // invokeAndWait runs the changes on the event thread and waits, so the file is fully
        // written before the second program starts.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                first.setDataText("1 2 3");
                first.setSingleSeries(false);
                first.setInclusive(true);
                first.selectIndex(1);
                first.setLabelText("mine");
                saving.m_file = file;
                saving.saveModel();
            }
        });

        // A separate BoxPlot loads the file, and each check compares its state with what the first
        // one set.
        final BoxPlot second = start();
        final FileDialogManager loading = new FileDialogManager(second, new AppContext(), "", "", true, false);
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                loading.m_file = file;
                loading.loadModel();
            }
        });
        assertEquals("1 2 3", second.getDataText());
        assertEquals("mine", second.getLabelText());
        assertEquals(1, second.getSelectedIndex());
        assertFalse(second.isSingleSeries());
        assertTrue(second.isInclusive());

        // Only the data text goes through saveDataFile and loadDataFile, and its newlines must
        // survive the round trip. These calls run on the test thread.
        first.setDataText("4\n5\n6");
        saving.m_dataFile = file;
        saving.saveDataFile();
        loading.m_dataFile = file;
        loading.loadDataFile();
        assertEquals("4\n5\n6", second.getDataText());
    }
}
