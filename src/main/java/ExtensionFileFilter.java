/*
 * Limits a Swing file chooser to directories and to files whose lowercased extension equals one
 * fixed string, and gives the chooser that filter's description.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {

	public ExtensionFileFilter(String desc_p, String ext_p) {
		m_desc = desc_p;
		m_ext = ext_p;
	}

	/**
	 * Directories pass so the user can browse into them; because the extension is lowercased
	 * first, a filter built with an uppercase extension matches no file.
	 */
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		String ext = extractExtension(file);
		if (ext != null) {
			if (ext.equals(m_ext))
				return true;
			else
				return false;
		}
		return false;
	}

	// The description of this filter
	public String getDescription() {
		return m_desc;
	}

	/**
	 * Takes the text after the last dot: "Run.DAT" gives "dat", while ".cfg" or "run." give null.
	 */
	public String extractExtension(File file) {
		String ext = null;
		String name = file.getName();
		int i = name.lastIndexOf('.');
		if (i > 0 && i < name.length() - 1) {
			ext = name.substring(i + 1).toLowerCase();
		}
		return ext;
	}

	public String getExtension() {
		return m_ext;
	}

	protected String m_desc;
	protected String m_ext;
}
