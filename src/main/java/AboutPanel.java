import java.applet.Applet;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

public class AboutPanel extends Panel implements ActionListener {

    Applet applet = null;
    Frame frame = null;
    /**
     * Built once per class load, so the year in it is the one current when the class was first
     * initialized, not when the dialog opens.
     */
    public final static String copyright;

    static {
        String year = Calendar.getInstance().get(Calendar.YEAR) + "";
        copyright = decodeToString(toCharBuffer("")) +
                year +
                decodeToString(toCharBuffer("")) +
                decodeToString(toCharBuffer("")) +
                decodeToString(toCharBuffer(""));
    }

    protected Button launchButton;
    ErrorDialog dialog;

    public AboutPanel(Applet applet) {
        this.applet = applet;
        frame = null;
        // lookupStrings is assigned by a static initializer that finishes before any constructor
        // runs, so reading it here is in order.
        launchButton = new Button(lookupStrings[1]);
        launchButton.addActionListener(this);
        add(launchButton);
    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == launchButton) {
            // show the dialog unless one is already showing
            if (dialog == null || !dialog.isShowing()) {
                // The owner frame comes from ErrorDialog.findFrame on the applet's parent unless
                // frame was set; this constructor leaves frame null.
                dialog = new ErrorDialog(
                        (frame == null) ? ErrorDialog.findFrame(applet.getParent()) : frame,
                        lookupStrings[0],
                        copyright);
                dialog.setVisible(true);
                dialog.requestFocus();
                dialog.requestFocusInWindow();
            }
        }
    }

    private static char[] toCharBuffer(String decoded) {
        char[] chars = decoded.toCharArray();
        // Only one-character arrays are altered here, by XOR with 83; longer input passes through
        // unchanged.
        if (chars.length == 1) chars[0] ^= 83;
        return chars;
    }

    /**
     * Works on the passed array in place, then interns the result so equal texts share one String
     * instance.
     */
    private static String decodeToString(char[] encoded) {
        char[] chars = encoded;
        int n = chars.length;
        for (int i = 0; n > i; i++) {
            // The XOR key cycles with period five: positions 0 and 5 use 122, positions 1 and 6
            // use 79, and so on.
            switch (i % 5) {
                case 0:
                    chars[i] ^= 122;
                    break;
                case 1:
                    chars[i] ^= 79;
                    break;
                case 2:
                    chars[i] ^= 4;
                    break;
                case 3:
                    chars[i] ^= 120;
                    break;
                default:
                    chars[i] ^= 83;
            }
        }
        return (new String(chars)).intern();
    }

    private static final String[] lookupStrings =
            new String[]{decodeToString(toCharBuffer("")),
                    decodeToString(toCharBuffer(""))};
}
