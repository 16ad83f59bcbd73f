/*
 * Shows a message in a frame sized from the wrapped text length, with an OK button under it.
 * Hiding it through setVisible(false) notifies closeListener if one is set. The OK button, window
 * closing and window closed each hide it; when targetField is non-null, they make that field
 * editable again, focus it and restore the selection range held in selectionStart and
 * selectionEnd.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Frame that shows an error message with an OK button. On closing it:<br>
 * 1. Re-enables editing of the target text field, if one is set, and<br>
 * 2. Gives the focus back to that text field and restores its selection.
 **/

public class ErrorDialog extends Frame implements ActionListener, WindowListener {
	String message;
	protected boolean dismissed = false;
	protected Button okButton;
	ActionListener closeListener = null;
	private static ErrorDialog instance = null;

	// when targetField is set, it is made editable and refocused on close
	private TextComponent targetField = null;
	private int selectionStart = 0;
	private int selectionEnd = 0;

	public ErrorDialog(Frame parent, String title, String message) {
		int numNewlines = 0;
		// numNewlines is an int passed by value, so wrapText cannot change it and it is still zero
		// below.
		this.message = MessageArea.wrapText(message, numNewlines);
		// calculate new height
		numNewlines += 2 + this.message.length() / 40 + numNewlines;
		// Example: a 100-character wrapped message gives 2 + 2 = 4 lines, a 225-pixel frame and a
		// 125-pixel message area.
		setTitle(title);
		setSize(400, 25 * (numNewlines + 5));
		setLayout(new GapLayout(messages[3]));
		add(messages[0], new MessageArea(this.message,
				300, 25 * (numNewlines + 1)));
		okButton = new Button(messages[1]);
		okButton.addActionListener(this);
		add(messages[2], okButton);

		setBackground(Color.white);
		addWindowListener(this);
		validate();
	}

	/**
	 * Every hide path goes through here, so closeListener receives an ActionEvent with id -1 and
	 * an empty command each time the dialog is hidden.
	 */
	public void setVisible(boolean show) {
		if (show == false) {
			super.setVisible(false);
			if (closeListener != null)
				closeListener.actionPerformed(new ActionEvent(this, -1, ""));
		} else
			super.setVisible(true);
	}

	public void windowActivated(WindowEvent e) {
	}

	/**
	 * Repeats the closing steps in case the window is closed without windowClosing having run.
	 */
	public void windowClosed(WindowEvent e) {
		setVisible(false);
		if (targetField != null)
			targetField.setEditable(true);
		if (targetField != null) {
			targetField.requestFocus();
			targetField.select(selectionStart, selectionEnd);
		}
	}

	public void windowClosing(WindowEvent e) {
		setVisible(false);
		if (targetField != null)
			targetField.setEditable(true);
		if (targetField != null) {
			targetField.requestFocus();
			targetField.select(selectionStart, selectionEnd);
		}
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			setVisible(false);
			if (targetField != null)
				targetField.setEditable(true);
			if (targetField != null) {
				targetField.requestFocus();
				targetField.select(selectionStart, selectionEnd);
			}
		}
	}

	/**
	 * Walks up the parent chain from start until it finds a Frame. start must be a Component; if
	 * no ancestor is a Frame, the walk reaches a null parent and throws NullPointerException.
	 */
	public static Frame findFrame(Object start) {
		Object obj = start;
		while (!(obj instanceof Frame)) {
			obj = ((Component) obj).getParent();
		}
		return (Frame) obj;
	}

	/**
	 * Layout constraint keys and the OK button text, built once at class load.
	 */
	private static final String[] messages = {
			decrypt(""),
			decrypt(""),
			decrypt(""),
			decrypt("") };

	/**
	 * XORs each character in turn with one of five fixed numbers chosen by its position modulo
	 * five, then interns the result. The default branch cannot run, because i is never negative.
	 */
	private static String decrypt(String message) {
		// dumb encryption for text strings.
		String st = message;
		char[] cc = st.toCharArray();
		int i = 0;
		for (int len = cc.length; i < len; i++) {
			int key;
            key = switch (i % 5) {
                case 0 -> 82;
                case 1 -> 59;
                case 2 -> 60;
                case 3 -> 29;
                case 4 -> 63;
                default -> 0;
            };
			cc[i] ^= key;
		}
		String out = new String(cc).intern();
		return out;
	}
}
