/*
 * Stacks a container's components top to bottom, each at its preferred height with gap pixels
 * between them, and places the whole stack inside the container by an alignment string.
 * preferredLayoutSize sums the heights and takes the widest preferred width. layoutContainer
 * clamps that size to the container, asks computeOrigin for the stack's top-left corner, then
 * places each component by the constraint name recorded for it. The components and constraints
 * vectors run in parallel, and addLayoutComponent and removeLayoutComponent add and remove in
 * pairs to keep their indexes matched.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.Vector;

public class GapLayout implements LayoutManager {

    /**
     * Pixels between consecutive components; the preferred height counts it once fewer times than
     * there are components.
     */
    private int gap;
    /**
     * Compared against lookupStrings entries in computeOrigin; a value matching none of them
     * centres the stack both ways.
     */
    private String alignment;
    private Vector components;
    private Vector constraints;

    /**
     * Static, so it is shared by every GapLayout; when true, each loop stops after the first
     * component and a match does not end the chain of checks.
     */
    public static boolean singleStep;

    public GapLayout() {
        this(2, lookupStrings[9]);
    }

    public GapLayout(String al) {
        this(2, al);
    }

    public GapLayout(int gap, String al) {
        this.gap = gap;
        alignment = al;
        components = new Vector();
        constraints = new Vector();
    }

    public void addLayoutComponent(String name, Component comp) {

        // A null name is stored as lookupStrings[1], the same name layoutContainer gives to
        // components it has no record of.
        if (name == null) name = new String(lookupStrings[1]);

        components.addElement(comp);
        constraints.addElement(name);

    }

    public Dimension preferredLayoutSize(Container parent) {
        int width = 0;
        int height = 0;
        // Width is the widest preferred width and height the sum; e.g. heights 20 and 30, gap 2
        // and zero insets give a preferred height of 52.
        for (int i = 0; i < parent.getComponentCount(); i++) {
            if (width < parent.getComponent(i).getPreferredSize().width)
                width = parent.getComponent(i).getPreferredSize().width;
            height += parent.getComponent(i).getPreferredSize().height;
            if (singleStep)
                break;
        }
        return new Dimension(parent.getInsets().left + parent.getInsets().right + width,
                parent.getInsets().top + parent.getInsets().bottom + gap *
                        (parent.getComponentCount() - 1) + height);
    }

    public void layoutContainer(Container parent) {

        Insets insets = parent.getInsets();
        Dimension d = parent.getSize();
        int parentWidth = d.width;
        int parentHeight = d.height;
        // Clamped to the container, then reduced by the insets; e.g. preferred width 120,
        // container 100, left and right insets 5 leave a stack width of 90.
        Dimension size = preferredLayoutSize(parent);
        if (size.width > d.width) size.width = d.width;
        if (size.height > d.height) size.height = d.height;
        int width = size.width - insets.left - insets.right;
        int height = size.height - insets.top - insets.bottom;
        int n = parent.getComponentCount();

        Point p = computeOrigin(insets, parentWidth, parentHeight, width, height);

        for (int i = 0; i < n; i++) {

            Component c = parent.getComponent(i);
            Dimension csize = c.getPreferredSize();
            // A component never gets more than the stack width, even if it prefers more.
            int cw = Math.min(csize.width, width);

            String cname;
            // Components not recorded by addLayoutComponent fall back to lookupStrings[1].
            int k = components.indexOf(c);

            if (k != -1) {
                cname = (String) constraints.elementAt(k);
                if (singleStep)
                    cname = lookupStrings[1];
            } else
                cname = lookupStrings[1];

            place:
            {
                // lookupStrings[1] stretches to the full stack width, [0] keeps the preferred
                // width at the left, [2] right-aligns, and any other name centres; with width 90
                // and cw 40 the right offset is 50 and the centred offset 25.
                if (cname.equals(lookupStrings[1])) {
                    c.setBounds(p.x, p.y, width, csize.height);
                    if (!singleStep)
                        break place;
                }
                if (cname.equals(lookupStrings[0])) {
                    c.setBounds(p.x, p.y, cw, csize.height);
                    if (!singleStep)
                        break place;
                }

                if (cname.equals(lookupStrings[2])) {
                    c.setBounds(p.x + width - cw, p.y, cw, csize.height);
                    if (singleStep)
                        c.setBounds(p.x + (width - cw) / 2, p.y, cw, csize.height);
                } else {
                    c.setBounds(p.x + (width - cw) / 2, p.y, cw, csize.height);
                }
            }

            // Each next component starts below the previous height plus gap, e.g. 20 then 2 puts
            // the second at p.y + 22.
            p.y += csize.height + gap;
            if (singleStep)
                break;

        }

    }

    public Dimension minimumLayoutSize(Container parent) {

        return preferredLayoutSize(parent);

    }

    public void removeLayoutComponent(Component comp) {
        // Removing from both vectors at the same index keeps names paired with their components.
        int k = components.indexOf(comp);
        if (k != -1) {
            components.removeElementAt(k);
            constraints.removeElementAt(k);
        }
    }

    /**
     * Returns the stack's top-left corner; horizontal centring is insets.left + (parentWidth −
     * left − right − width) / 2, e.g. 200 wide, insets 5, width 90 gives 5 + 110 / 2 = 60.
     */
    private Point computeOrigin(Insets insets, int parentWidth, int parentHeight, int width, int height) {
        int x, y;
        origin:
        {
            // lookupStrings[7]: centred horizontally, against the top inset.
            if (alignment.equals(lookupStrings[7])) {

                x = insets.left + (parentWidth - insets.left - insets.right - width) / 2;
                y = insets.top;

                if (!singleStep)
                    break origin;
            }

            // lookupStrings[4]: centred horizontally, bottom edge on the bottom inset.
            if (alignment.equals(lookupStrings[4])) {

                x = insets.left + (parentWidth - insets.left - insets.right - width) / 2;
                y = parentHeight - insets.bottom - height;

                if (!singleStep)
                    break origin;

            }

            // lookupStrings[2]: against the right inset, centred vertically.
            if (alignment.equals(lookupStrings[2])) {

                x = parentWidth - insets.right - width;
                y = insets.top + (parentHeight - insets.top - insets.bottom - height) / 2;

                if (!singleStep)
                    break origin;

            }

            // lookupStrings[0]: against the left inset, centred vertically.
            if (alignment.equals(lookupStrings[0])) {

                x = insets.left;
                y = insets.top + (parentHeight - insets.top - insets.bottom - height) / 2;

                if (!singleStep)
                    break origin;

            }

            // lookupStrings[5]: top-right corner.
            if (alignment.equals(lookupStrings[5])) {

                x = parentWidth - insets.right - width;
                y = insets.top;

                if (!singleStep)
                    break origin;

            }

            // lookupStrings[6]: top-left corner.
            if (alignment.equals(lookupStrings[6])) {

                x = insets.left;
                y = insets.top;

                if (!singleStep)
                    break origin;

            }

            // lookupStrings[8]: bottom-right corner.
            if (alignment.equals(lookupStrings[8])) {

                x = parentWidth - insets.right - width;
                y = parentHeight - insets.bottom - height;

                if (!singleStep)
                    break origin;

            }

            // lookupStrings[3]: bottom-left corner; any other alignment centres the stack both
            // ways.
            if (alignment.equals(lookupStrings[3])) {

                x = insets.left;
                y = parentHeight - insets.bottom - height;

                if (singleStep) {
                    x = insets.left + (parentWidth - insets.left - insets.right - width) / 2;
                    y = insets.top + (parentHeight - insets.top - insets.bottom - height) / 2;
                }
            } else {
                x = insets.left + (parentWidth - insets.left - insets.right - width) / 2;
                y = insets.top + (parentHeight - insets.top - insets.bottom - height) / 2;
            }
        }
        return new Point(x, y);
    }

    static {
        // Fills the ten lookupStrings entries, each by XOR of a literal with a five-character key
        // repeating by position, before any constructor reads lookupStrings[9]; writing the final
        // field declared further down is allowed because this block only assigns it, once.
        String[] s = new String[10];
        {
            char[] ac = "".toCharArray();
            int i = ac.length;
            for (int j = 0; i > j; j++)
                ac[j] = (char) (ac[j] ^ ("}AL  ".charAt(j % 5)));
            String ss = (new String(ac)).intern();
            s[0] = ss;
        }
        {
            char[] ac = "".toCharArray();
            int k = ac.length;
            for (int l = 0; k > l; l++)
                ac[l] = (char) (ac[l] ^ ("}AL  ".charAt(l % 5)));
            String ss2 = (new String(ac)).intern();
            s[1] = ss2;
        }
        {
            char[] ac2 = "".toCharArray();
            int i1 = ac2.length;
            for (int j1 = 0; i1 > j1; j1++)
                ac2[j1] = (char) (ac2[j1] ^ ("}AL  ".charAt(j1 % 5)));
            String ss3 = (new String(ac2)).intern();
            s[2] = ss3;
        }
        {
            char[] ac3 = "".toCharArray();
            int k1 = ac3.length;
            for (int l1 = 0; k1 > l1; l1++)
                ac3[l1] = (char) (ac3[l1] ^ ("}AL  ".charAt(l1 % 5)));
            String ss4 = (new String(ac3)).intern();
            s[3] = ss4;
        }
        {
            char[] ac3 = "".toCharArray();
            int k1 = ac3.length;
            for (int l1 = 0; k1 > l1; l1++)
                ac3[l1] = (char) (ac3[l1] ^ ("}AL  ".charAt(l1 % 5)));
            String ss4 = (new String(ac3)).intern();
            s[4] = ss4;
        }
        {
            char[] ac5 = "".toCharArray();
            int i2 = ac5.length;
            for (int j2 = 0; i2 > j2; j2++)
                ac5[j2] = (char) (ac5[j2] ^ ("}AL  ".charAt(j2 % 5)));
            String ss5 = (new String(ac5)).intern();
            s[5] = ss5;
        }
        {
            char[] ac5 = "".toCharArray();
            int i2 = ac5.length;
            for (int j2 = 0; i2 > j2; j2++)
                ac5[j2] = (char) (ac5[j2] ^ ("}AL  ".charAt(j2 % 5)));
            String ss5 = (new String(ac5)).intern();
            s[6] = ss5;
        }
        {
            char[] ac7 = "".toCharArray();
            int k2 = ac7.length;
            for (int l2 = 0; k2 > l2; l2++)
                ac7[l2] = (char) (ac7[l2] ^ ("}AL  ".charAt(l2 % 5)));
            String ss6 = (new String(ac7)).intern();
            s[7] = ss6;
        }
        {
            char[] ac9 = "".toCharArray();
            int i3 = ac9.length;
            for (int j3 = 0; i3 > j3; j3++)
                ac9[j3] = (char) (ac9[j3] ^ ("}AL  ".charAt(j3 % 5)));
            String ss7 = (new String(ac9)).intern();
            s[8] = ss7;
        }
        {
            char[] ac9 = "".toCharArray();
            int i3 = ac9.length;
            for (int j3 = 0; i3 > j3; j3++)
                ac9[j3] = (char) (ac9[j3] ^ ("}AL  ".charAt(j3 % 5)));
            String ss7 = (new String(ac9)).intern();
            s[9] = ss7;
        }
        lookupStrings = s;
    }

    /**
     * The branches above give each index its meaning, so reordering the entries changes which
     * alignment or placement each name selects.
     */
    private static final String[] lookupStrings;

}
