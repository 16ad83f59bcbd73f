/*
 * Pairs an ItemList with a vertical scrollbar in a RowLayout panel and forwards most calls
 * straight to the ItemList. Scrollbar moves reach adjustmentValueChanged, which scales the bar's
 * value and tells the list to scroll there; resetScroll returns both the bar and the list to the
 * start.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class ScrollList extends Panel implements AdjustmentListener {

    private ItemList content;
    private Scrollbar scrollBar;
    private double scale = 1.0;

    public ScrollList(int items, String[] opts, Font f, int wd,
                      int vis) {
        super();
        // Each option gets an equal share, 1 / opts.length, e.g. four options give 0.25 each.
        double[] weights = new double[opts.length];

        for (int i = 0; i < opts.length; i++) {
            weights[i] = 1.0 / opts.length;
            if (Constants.flag != 0) {
                break;
            }
        }
        scale = 1.0;

        setLayout(new RowLayout(lookupStrings[1]));
        add(lookupStrings[0], content = new ItemList(items, opts,
                f, wd, vis, weights));
        // Value 0, visible amount 1, range 0 to vis, so the bar's largest reachable value is vis −
        // 1.
        scrollBar = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, vis);
        scrollBar.addAdjustmentListener(this);
        add(lookupStrings[0], scrollBar);
    }

    public void setOptions(String[] opts, boolean add) {
        content.setOptions(opts, add);
    }

    public void setOptionsWithColor(String[] opts, boolean add, Color optsColor) {
        content.setOptionsWithColor(opts, add, optsColor);
    }

    /**
     * Takes effect at the next scrollbar adjustment; the list does not move now.
     */
    public void setScale(double newScale) {
        scale = newScale;
    }


    /**
     * scale maps bar positions to list positions: scale 2.5 and bar value 3 give
     * scrollTo(round(7.5)) = 8.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        if (e.getSource() == scrollBar)
            content.scrollTo((int) Math.round(scale * scrollBar.getValue()));
    }

    public void resetScroll(boolean needsReset) {
        // Setting the value from code fires no AdjustmentEvent, so the list is reset directly
        // afterward.
        scrollBar.setValue(0);
        content.reset(needsReset);
    }

    //for clearing listbox
    public void clear() {
        content.clear();
    }


    public void setItems(String[] items) {
        content.setItems(items);
    }

    public void setColors(Color[] colors) {
        content.setColors(colors);
    }

    private static final String[] lookupStrings;

    static {
        // Fills both lookupStrings entries by XOR with a five-character key repeating by position;
        // the constructor's layout and add calls read them.
        String[] as = new String[2];
        {
            char[] ac = "".toCharArray();
            int i = ac.length;
            char[] ac1 = ac;
            for (int j = 0; (i = i) > j; j++)
                ac[j] = (char) (ac[j] ^ ("M(\u001f_\u001e"
                        .charAt(j % 5)));
            String s = (new String(ac)).intern();
            as[0] = s;
        }
        {
            char[] ac = "".toCharArray();
            int k = ac.length;
            char[] ac2 = ac;
            for (int l = 0; (k = k) > l; l++)
                ac[l] = (char) (ac[l] ^ ("M(\u001f_\u001e"
                        .charAt(l % 5)));
            String s1 = (new String(ac)).intern();
            as[1] = s1;
        }
        lookupStrings = as;
    }
}
