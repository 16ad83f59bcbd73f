/**
 * Takes bounds and a title, and checks value arrays, returning a boolean.
 */
public interface ValueSink {

    public void setRectangle(double xmin, double xmax, double ymin, double ymax);

    public boolean checkValues(double[] values);

    public void setTitle(String title);

}
