import java.awt.Panel;

/** An empty panel that keeps a little room between other components. */
public class SpacerPanel extends Panel {
}
