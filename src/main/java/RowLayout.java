/*
 * Lays components out in one row at their preferred sizes, with a 2-pixel gap between them.
 * preferredLayoutSize adds up the widths and gaps, takes the tallest height and adds the insets.
 * layoutContainer reuses that size to centre the whole row in the container and to centre each
 * component vertically within the row.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** The horizontal counterpart of GapLayout: components left to right at
  * their preferred sizes, each centred in the row's height, the row
  * centred in its container.
  */
public class RowLayout implements LayoutManager {

    private int gap = 2;
    private String alignment;

    public RowLayout(String alignment) {
        this.alignment = alignment;
    }

    /**
     * Components are read from the parent on every call, so nothing is tracked here.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Dimension size = parent.getComponent(i).getPreferredSize();
            width += size.width;
            height = Math.max(height, size.height);
        }
        if (parent.getComponentCount() > 1) {
            // Gaps go only between components: three components 20 wide give 3 * 20 + 2 * 2 = 64.
            width += gap * (parent.getComponentCount() - 1);
        }
        return new Dimension(insets.left + insets.right + width, insets.top + insets.bottom + height);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        Dimension row = preferredLayoutSize(parent);
        int rowHeight = row.height - insets.top - insets.bottom;
        // When the container is narrower than the row, this offset goes negative and the row
        // overflows on both sides.
        int x = insets.left + (parent.getSize().width - row.width) / 2;
        int y = insets.top + (parent.getSize().height - row.height) / 2;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            Dimension size = c.getPreferredSize();
            // A component shorter than the tallest is moved down by half the difference: with
            // heights 30 and 20, the shorter one sits 5 pixels lower.
            c.setBounds(x, y + (rowHeight - size.height) / 2, size.width, size.height);
            x += size.width + gap;
        }
    }
}
