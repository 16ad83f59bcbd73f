/*
 * Implements each Persistable method with an empty body, so lifecycle calls and settings or state
 * reads and writes leave the applet, reader and writer untouched.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.PrintWriter;

/**
 * Persistable implementation whose methods do nothing.
 */
public class EmptyAppletListener implements Persistable {

	private static final long serialVersionUID = 7095617288012204858L;

	public EmptyAppletListener() {
		// no-op
	}

	public void dispose(Applet applet) {

	}

	public void initialize(Applet applet) {

	}

	public void readSettings(BufferedReader s, Applet a) {
		// no-op
	}

	public void writeSettings(PrintWriter s, Applet a) {
		// no-op
	}

	public void writeState(PrintWriter s, Applet a) {
		// no-op
	}

	public void readState(BufferedReader s, Applet a) {
		// no-op
	}

	public static int counter = 0;

}
