import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuBar;
import java.util.Hashtable;

/** Hosts the applet in a window, as an applet viewer would: the applet is
  * sized from the width and height parameters and added before init().
  */
public class PlotFrame extends Frame {

    public PlotFrame(Hashtable parameters, BoxPlot applet, MenuBar menu) {
        setMenuBar(menu);
        // The width and height parameters must be present as integers, or this throws.
        Dimension size = new Dimension(Integer.parseInt((String) parameters.get("width")),
                                       Integer.parseInt((String) parameters.get("height")));
        // Sized before init, so init already sees the final size.
        applet.setSize(size);
        applet.setPreferredSize(size);
        add(applet);
        applet.init();
        applet.start();
        // pack uses the preferred size set on the applet above.
        pack();
        setVisible(true);
        addWindowListener(new ExitWindowListener(this));
    }
}
