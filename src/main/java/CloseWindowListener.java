import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This installs itself as a WindowListener to the window and
 * causes it to get hidden and disposed when the user clicks on the 'Close' button
 */
class CloseWindowListener extends WindowAdapter{
	private final AppFrame frame;

	CloseWindowListener(AppFrame frame){
		this.frame = frame;
	}
	/**
	 * Works like so: whenever the window is closing,
	 * the frame is first hidden and then disposed.
	 */
	public void windowClosing(WindowEvent e) {
		frame.setVisible(false);
		frame.dispose();
	}
}
