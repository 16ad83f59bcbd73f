import java.awt.geom.Point2D;

/** A point in plot units, such as the anchor of a PlotElement. */
public class PlotPoint extends Point2D.Double {

    /**
     * One static shared by all points; it is not part of a point's value.
     */
    public static int guardCounter = 0;

    public PlotPoint(double x, double y) {
        super(x, y);
    }
}
