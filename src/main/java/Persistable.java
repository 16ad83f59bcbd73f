/*
 * Contract for objects tied to an applet that set up and tear down with it and save or restore
 * state and settings as text streams.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.Serializable;

public interface Persistable extends Serializable {

    public void initialize(Applet p);

    public void dispose(Applet p);

    public void writeState(PrintWriter w, Applet p);

    public void readState(BufferedReader b, Applet p);

    public void readSettings(BufferedReader b, Applet p);

    public void writeSettings(PrintWriter w, Applet p);

}
