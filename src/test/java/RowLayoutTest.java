import static org.junit.Assert.assertEquals;

import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class RowLayoutTest {

    @Test
    public void placesComponentsSideBySideCentredInTheRow() {
        Panel row = new Panel(new RowLayout(""));
        row.add(new ValueField("", 40, 10, 0));
        row.add(new ValueField("", 60, 30, 0));
        row.add(new ValueField("", 20, 20, 0));
        // Widths 40+60+20 plus a 2-pixel gap between neighbours give 124. The height is the
        // tallest child, 30.
        assertEquals(124, row.getPreferredSize().width);
        assertEquals(30, row.getPreferredSize().height);

        row.setSize(224, 50);
        row.doLayout();
        Rectangle a = row.getComponent(0).getBounds();
        Rectangle b = row.getComponent(1).getBounds();
        Rectangle c = row.getComponent(2).getBounds();
        // The spare 100 pixels are split evenly, so the row starts at x = 50. Each child is
        // centred in the 50-pixel height: (50-10)/2 = 20.
        assertEquals(new Rectangle(50, 20, 40, 10), a);
        assertEquals(new Rectangle(92, 10, 60, 30), b);
        assertEquals(new Rectangle(154, 15, 20, 20), c);
    }
}
