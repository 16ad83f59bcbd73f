/*
 * Forwards a window-closing event to the held summary dialog by calling its closeDialog method
 * with true.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SummaryCloseListener extends WindowAdapter {
	SummaryCloseListener(SummaryDialog summaryDialog) {
		m_summaryDialog = summaryDialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		m_summaryDialog.closeDialog(true);
	}

	private final SummaryDialog m_summaryDialog;
}
