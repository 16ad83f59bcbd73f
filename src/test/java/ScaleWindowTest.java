/*
 * Drives the scale window through its buttons and keys. press calls a listener's actionPerformed
 * on the event thread with a chosen source, in place of a real click, and field reads private
 * fields by reflection. The tests check that OK sets the plot range and axis, that bad input
 * leaves them unchanged, and that the defaults button restores the text the fields first showed.
 * They also check that Apply repaints the axis at once and that Enter and Shift+Enter move focus
 * between the min and max fields.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.PaintEvent;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

public class ScaleWindowTest {

    @After
    public void closeWindows() {
        ProgramTest.closeAll();
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not inherited.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static void press(final Object listener, final Object source) throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                // The listener reacts according to the source, so passing a button object is
                // enough to act as that button. The command string is empty.
                ActionEvent ev = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "");
                if (listener instanceof BoxPlot) {
                    ((BoxPlot) listener).actionPerformed(ev);
                } else {
                    ((AppFrame) listener).actionPerformed(ev);
                }
            }
        });
    }

    /** Opens the scale window with the scale button and returns its number fields, min first. */
    static Vector scaleFields(BoxPlot box) throws Exception {
        press(box, field(box, "scaleButton"));
        // scaleWindow is read only after the press has been handled, so the window searched is the
        // one the button has just dealt with.
        return ProgramTest.all(box.scaleWindow, NumericTextField.class, new Vector());
    }

    /** Opens the scale window, types min and max, presses the button. */
    static void setScale(BoxPlot box, String min, String max, boolean ok) throws Exception {
        Vector typed = scaleFields(box);
        AppFrame window = box.scaleWindow;
        ((NumericTextField) typed.get(0)).setText(min);
        ((NumericTextField) typed.get(1)).setText(max);
        // The ok flag chooses between the OK button and the Apply button.
        press(window, ok ? window.okButton : window.applyButton);
    }

    @Test
    public void okSetsThePlotWindowAndTheAxis() throws Exception {
        BoxPlot box = ProgramTest.start();
        setScale(box, "0", "50", true);
        // The range reads x limits 0 and 50, then y limits -10 and 10.
        assertArrayEquals(new double[] {0, 50, -10, 10}, box.plot.getRange(), 1e-9);
        assertEquals(0.0, (Double) field(box.axisControl, "min"), 1e-9);
        assertEquals(50.0, (Double) field(box.axisControl, "max"), 1e-9);
        // A step of 2.5 over a width of 50 is twenty steps.
        assertEquals(2.5, (Double) field(box.axisControl, "step"), 1e-9);

        // Applying a min of 60 above a max of 50, and then OK with an empty min, must both leave
        // the earlier range 0..50 in place.
        setScale(box, "60", "50", false);
        setScale(box, "", "50", true);
        assertArrayEquals(new double[] {0, 50, -10, 10}, box.plot.getRange(), 1e-9);
        assertEquals(50.0, (Double) field(box.axisControl, "max"), 1e-9);
    }

    @Test
    public void defaultsPutBackTheTextTheFieldsFirstShowed() throws Exception {
        BoxPlot box = ProgramTest.start();
        Vector typed = scaleFields(box);
        String min = ((NumericTextField) typed.get(0)).getText();
        String max = ((NumericTextField) typed.get(1)).getText();
        // defaultsButton is private, so it is reached by reflection.
        press(box.scaleWindow, field(box.scaleWindow, "defaultsButton"));
        assertEquals(min, ((NumericTextField) typed.get(0)).getText());
        assertEquals(max, ((NumericTextField) typed.get(1)).getText());
    }

    /** Records the repaints the axis is asked for. */
    static class AxisWatch extends EventQueue {
        final Vector updates = new Vector();
        Object axis;

        /**
         * Once pushed as the system queue, every event passes through here. UPDATE paint events
         * aimed at the axis are recorded and then dispatched as usual.
         */
        protected void dispatchEvent(AWTEvent e) {
            if (e.getID() == PaintEvent.UPDATE && e.getSource() == axis) {
                updates.add(e);
            }
            super.dispatchEvent(e);
        }

        void stop() {
            // pop puts the previous queue back. The test calls this in finally, so a failure does
            // not leave the watcher installed.
            pop();
        }
    }

    @Test
    public void applyRepaintsTheAxisAtOnce() throws Exception {
        BoxPlot box = ProgramTest.start();
        AxisWatch watch = new AxisWatch();
        watch.axis = box.axisControl;
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(watch);
        try {
            setScale(box, "0", "50", false);
            // The repaint arrives asynchronously, so this polls for up to 100 × 20 ms = 2 s and
            // stops as soon as one is recorded.
            for (int i = 0; i < 100 && watch.updates.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertFalse(watch.updates.isEmpty());
        } finally {
            watch.stop();
        }
    }

    /** Waits up to 2 s for the field to hold the focus, asking for it again each time if ask is set. */
    static boolean focused(NumericTextField field, boolean ask) throws Exception {
        // Focus changes arrive asynchronously, so this polls at 20 ms intervals, at most 100
        // times.
        for (int i = 0; i < 100 && !field.isFocusOwner(); i++) {
            if (ask) {
                field.requestFocus();
            }
            Thread.sleep(20);
        }
        return field.isFocusOwner();
    }

    /** Presses Enter in the field, with or without shift, and waits for the focus to reach target. */
    static boolean enter(final NumericTextField field, final boolean shift, NumericTextField target) throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                // keyPressed is called directly on the event thread with a built Enter KeyEvent,
                // carrying the shift mask or no modifiers.
                field.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, shift ? InputEvent.SHIFT_DOWN_MASK : 0,
                                              KeyEvent.VK_ENTER, '\n'));
            }
        });
        // ask is false here, so focus on the target is not requested, and only the field's own
        // Enter handling can move it there.
        return focused(target, false);
    }

    @Test
    public void enterMovesToMaxAndShiftEnterBackToMin() throws Exception {
        BoxPlot box = ProgramTest.start();
        Vector typed = scaleFields(box);
        NumericTextField min = (NumericTextField) typed.get(0);
        NumericTextField max = (NumericTextField) typed.get(1);
        // Focus is asked for on min first, so the Enter presses start from a known field.
        assertTrue(focused(min, true));
        assertTrue(enter(min, false, max));
        assertTrue(enter(max, true, min));
    }
}
