/*
 * Ends the whole Java process with exit status zero as soon as the watched window begins closing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitWindowListener extends WindowAdapter {
	ExitWindowListener(PlotFrame plotFrame) {
		m_plotFrame = plotFrame;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}

	private final PlotFrame m_plotFrame;
}
