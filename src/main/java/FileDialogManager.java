/*
 * Drives open and save dialogs for an applet and moves a Persistable model to and from disk. The
 * main chooser stores the whole model with Java serialization, and the optional data and result
 * choosers handle text that the model writes and reads itself. Each public action shows its
 * chooser, stores the picked file in a field, then calls a protected worker. The worker sets a
 * wait cursor, streams the file and shows an error dialog on I/O failure. A chooser left null
 * makes its actions print a console line instead of opening a dialog.
 */
import java.applet.Applet;
import java.awt.Cursor;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FileDialogManager {
	/**
	 * Built once by the static block: index 1 is the title of every error dialog, 2, 4 and 5 are
	 * dialog texts, 6 to 9 are filter extensions and descriptions, and 0, 3 and 10 are console
	 * lines.
	 */
	private static final String[] messages;
	static {
		// All eleven entries are made the same way: each char is XORed with a repeating five-value
		// key by position, then the string is interned.
		String[] strings = new String[11];
		char[] chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[0] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[1] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[2] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[3] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[4] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[5] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[6] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[7] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[8] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[9] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= (char) (i % 5 == 0 ? 34 : i % 5 == 1 ? 63
					: i % 5 == 2 ? 37 : i % 5 == 3 ? 52 : 47);
		}
		strings[10] = new String(chars).intern();
		messages = strings;
	}

	/**
	 * The applet is stored first because every worker uses it as dialog parent and cursor target.
	 * The data chooser is built before the result chooser, and the order matters: initDataChooser
	 * may raise GuardState.counter, which initResultChooser reads.
	 */
	public FileDialogManager(Applet applet_p, Persistable model,
			String desc_p, String ext_p, boolean needData_p,
			boolean needResult_p) {
		m_a = applet_p;
		initChooser(desc_p, ext_p);
		if (needData_p)
			initDataChooser();
		if (needResult_p)
			initResultChooser();
		m_model = model;
	}

	/**
	 * Turning off the accept-all option leaves the extension filter as the only choice the dialog
	 * offers.
	 */
	protected void initChooser(String desc_p, String ext_p) {
		m_chooser = new JFileChooser();
		m_defaultFilter = new ExtensionFileFilter(desc_p, ext_p);
		m_chooser.setAcceptAllFileFilterUsed(false);
		m_chooser.setFileFilter(m_defaultFilter);
	}

	/**
	 * When NumberFormatUtil.flipped is set, GuardState.counter is raised by one from its value on
	 * entry.
	 */
	public void initDataChooser() {
		int counter = GuardState.counter;
		m_dataChooser = new JFileChooser();
		m_dataFilter = new ExtensionFileFilter(messages[7], messages[6]);
		m_dataChooser.setAcceptAllFileFilterUsed(false);
		m_dataChooser.setFileFilter(m_dataFilter);
		if (NumberFormatUtil.flipped)
			GuardState.counter = ++counter;
	}

	/**
	 * If GuardState.counter was nonzero on entry, NumberFormatUtil.flipped is inverted, so two
	 * calls with a nonzero counter restore the flag.
	 */
	public void initResultChooser() {
		int counter = GuardState.counter;
		m_resultChooser = new JFileChooser();
		m_resultFilter = new ExtensionFileFilter(messages[9], messages[8]);
		m_resultChooser.setAcceptAllFileFilterUsed(false);
		m_resultChooser.setFileFilter(m_resultFilter);
		if (counter != 0)
			NumberFormatUtil.flipped = NumberFormatUtil.flipped ? false : true;
	}

	/**
	 * A cancelled dialog returns without touching m_file. After an approved load, the method
	 * returns if GuardState.counter is zero and otherwise prints messages[0], the same line
	 * printed when there is no main chooser.
	 */
	public void openFile() {
		if (m_chooser != null) {
			int returnVal = m_chooser.showOpenDialog(m_a);
			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;
			m_file = m_chooser.getSelectedFile();
			loadModel();
			if (GuardState.counter == 0)
				return;
		}
		System.out.println(messages[0]);
	}

	/**
	 * The extension is forced onto the file before opening, so picking a name without it reads the
	 * suffixed file. If opening or reading fails, m_model keeps its previous value. If reading
	 * succeeds, the new object gets dispose(m_a).
	 */
	protected void loadModel() {
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			m_file = withExtension(m_file, m_defaultFilter);
			ObjectInputStream istream = new ObjectInputStream(new FileInputStream(m_file));
			m_model = (Persistable) istream.readObject();
			istream.close();
			m_model.dispose(m_a);
		} catch (IOException | ClassNotFoundException ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(m_a, messages[5], messages[1],
					JOptionPane.ERROR_MESSAGE);
		}
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * The stream is opened before initialize runs, so an existing file is already truncated if
	 * initialize or the write then fails.
	 */
	protected void saveModel() {
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ObjectOutputStream ostream = new ObjectOutputStream(new FileOutputStream(m_file));
			m_model.initialize(m_a);
			ostream.writeObject(m_model);
			ostream.close();
		} catch (IOException ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(m_a, messages[2], messages[1],
					JOptionPane.ERROR_MESSAGE);
		}
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Unlike openFile, this dialog has no parent component; the suffix is added before saveModel
	 * writes.
	 */
	public void saveAs() {
		if (m_chooser != null) {
			int returnVal = m_chooser.showSaveDialog(null);
			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;
			m_file = m_chooser.getSelectedFile();
			m_file = withExtension(m_file, m_defaultFilter);
			saveModel();
			if (GuardState.counter == 0)
				return;
		}
		System.out.println(messages[0]);
	}

	/**
	 * Same pattern as saveAs, for the data chooser: messages[10] is printed when there is no data
	 * chooser, or after saving when GuardState.counter is nonzero.
	 */
	public void saveDataAs() {
		if (m_dataChooser != null) {
			int returnVal = m_dataChooser.showSaveDialog(m_a);
			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;
			m_dataFile = m_dataChooser.getSelectedFile();
			m_dataFile = withExtension(m_dataFile, m_dataFilter);
			saveDataFile();
			if (GuardState.counter == 0)
				return;
		}
		System.out.println(messages[10]);
	}

	/**
	 * The file is passed on without its suffix; loadDataFile adds it before opening.
	 */
	public void loadData() {
		if (m_dataChooser != null) {
			int returnVal = m_dataChooser.showOpenDialog(m_a);
			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;
			m_dataFile = m_dataChooser.getSelectedFile();
			loadDataFile();
			if (GuardState.counter == 0)
				return;
		}
		System.out.println(messages[10]);
	}

	/**
	 * Mirrors saveDataAs for result files, with messages[3] on the same conditions.
	 */
	public void saveResultAs() {
		if (m_resultChooser != null) {
			int returnVal = m_resultChooser.showSaveDialog(m_a);
			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;
			m_resultFile = m_resultChooser.getSelectedFile();
			m_resultFile = withExtension(m_resultFile, m_resultFilter);
			saveResultFile();
			if (GuardState.counter == 0)
				return;
		}
		System.out.println(messages[3]);
	}

	public void loadResult() {
		if (m_resultChooser != null) {
			int returnVal = m_resultChooser.showOpenDialog(m_a);
			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;
			m_resultFile = m_resultChooser.getSelectedFile();
			loadResultFile();
			if (GuardState.counter == 0)
				return;
		}
		System.out.println(messages[3]);
	}

	/**
	 * PrintWriter keeps write errors to itself rather than throwing, so only failures outside its
	 * writes reach the catch. Closing flushes the buffered stream.
	 */
	protected void saveDataFile() {
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			PrintWriter pWriter = new PrintWriter(new BufferedOutputStream(
					new FileOutputStream(m_dataFile)));
			m_model.writeState(pWriter, m_a);
			pWriter.close();
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(m_a, messages[2], messages[1],
					JOptionPane.ERROR_MESSAGE);
		}
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * FileNotFoundException must be caught before its superclass IOException, because Java rejects
	 * the reverse order. A missing file shows messages[4] and any other error shows messages[5].
	 */
	protected void loadDataFile() {
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			m_dataFile = withExtension(m_dataFile, m_dataFilter);
			BufferedReader bReader = new BufferedReader(
					new InputStreamReader(
							new BufferedInputStream(new FileInputStream(
									m_dataFile))));
			m_model.readState(bReader, m_a);
			bReader.close();
		} catch (FileNotFoundException ex) {
			JOptionPane.showMessageDialog(m_a, messages[4], messages[1],
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(m_a, messages[5], messages[1],
					JOptionPane.ERROR_MESSAGE);
		}
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Writes the model's settings rather than its state, which keeps result files apart from data
	 * files.
	 */
	protected void saveResultFile() {
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			PrintWriter pWriter = new PrintWriter(new BufferedOutputStream(
					new FileOutputStream(m_resultFile)));
			m_model.writeSettings(pWriter, m_a);
			pWriter.close();
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(m_a, messages[2], messages[1],
					JOptionPane.ERROR_MESSAGE);
		}
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	protected void loadResultFile() {
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			m_resultFile = withExtension(m_resultFile, m_resultFilter);
			BufferedReader bReader = new BufferedReader(
					new InputStreamReader(
							new BufferedInputStream(new FileInputStream(
									m_resultFile))));
			m_model.readSettings(bReader, m_a);
			bReader.close();
		} catch (FileNotFoundException ex) {
			JOptionPane.showMessageDialog(m_a, messages[4], messages[1],
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(m_a, messages[5], messages[1],
					JOptionPane.ERROR_MESSAGE);
		}
		m_a.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * The check is case-sensitive, unlike ExtensionFileFilter.accept. The returned File is built
	 * from the absolute path, so a relative pick comes back absolute.
	 */
	protected File withExtension(File file, ExtensionFileFilter f) {
		if (!file.getAbsolutePath().endsWith(
				"" + f.getExtension())) {
			String fname = file.getAbsolutePath() + ""
					+ f.getExtension();
			file = new File(fname);
		}
		return file;
	}

	/**
	 * m_chooser is always built; the data and result choosers stay null unless their constructor
	 * flags were true.
	 */
	protected JFileChooser m_chooser;
	protected JFileChooser m_dataChooser;
	protected JFileChooser m_resultChooser;

	protected Applet m_a;
	protected ExtensionFileFilter m_defaultFilter;
	protected ExtensionFileFilter m_dataFilter;
	protected ExtensionFileFilter m_resultFilter;

	protected File m_file;
	protected File m_dataFile;
	protected File m_resultFile;
	/**
	 * loadModel replaces this object outright, while the text workers call into the current
	 * instance.
	 */
	protected Persistable m_model;
}
