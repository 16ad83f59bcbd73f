import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Reads an applet's parameters from the resource named after its class,
  * such as BoxPlot.properties.
  */
public class ParameterLoader {

    /** Returns the parameters; empty when the resource is missing or unreadable. */
    public static Properties loadParameters(Applet applet) {
        Properties parameters = new Properties();
        // The resource name is resolved relative to the class's package.
        InputStream in = applet.getClass().getResourceAsStream(applet.getClass().getName() + ".properties");
        if (in == null) {
            return parameters;
        }
        try {
            // On a read error, whatever was loaded before it is kept and returned.
            parameters.load(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return parameters;
    }
}
