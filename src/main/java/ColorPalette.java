import java.awt.Color;

/** Colours of the plot beside the first two series' blue and red. */
public class ColorPalette {
    /**
     * Color is immutable, so these shared instances can be handed to any component.
     */
    public static final Color SERIES_ONE = new Color(0, 150, 0);
    public static final Color SERIES_TWO = new Color(200, 120, 0);
    public static final Color gridColor = new Color(225, 225, 225);
}
