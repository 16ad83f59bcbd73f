/*
 * Checks box-plot drawing and the order statistics behind it. NotingCanvas records the x extent of
 * each box, line and point that Plotter adds, then passes the call on to PlotCanvas, and it can
 * paint itself into an image so a pixel can be read. Sample lists are filled by sorted insertion.
 * WITH_OUTLIER has one value, 30, far above the rest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class PlotterTest {

    /** A PlotCanvas that also notes what Plotter hands it. */
    static class NotingCanvas extends PlotCanvas {
        /**
         * Each entry in boxes and lines is a two-element array holding a left and a right x, in
         * drawing order. points holds single x values.
         */
        Vector boxes = new Vector();
        Vector lines = new Vector();
        Vector points = new Vector();

        NotingCanvas() {
            super(-2, -10, 38, 10);
            setSize(400, 240);
        }

        public void addRectangle(double x, double top, double width, double height, boolean selected,
                                 boolean highlighted, Color color, String label, double anchorX, double anchorY,
                                 boolean visible) {
            boxes.add(new double[] {x, x + width});
            super.addRectangle(x, top, width, height, selected, highlighted, color, label, anchorX, anchorY, visible);
        }

        public void addLine(double x1, double y1, double x2, double y2, Color color, boolean visible) {
            lines.add(new double[] {x1, x2});
            super.addLine(x1, y1, x2, y2, color, visible);
        }

        public void addPoints(double[] xs, double[] ys, Color color, int size, boolean selected,
                              boolean highlighted, double anchorX, double anchorY) {
            for (int i = 0; i < xs.length; i++) {
                points.add(new Double(xs[i]));
            }
            super.addPoints(xs, ys, color, size, selected, highlighted, anchorX, anchorY);
        }

        int pixelAt(double x) {
            refresh();
            BufferedImage image = new BufferedImage(400, 240, BufferedImage.TYPE_INT_RGB);
            paint(image.getGraphics());
            // Column (x + 2) * 10 maps plot x to pixels at ten per unit starting from x = -2. Row
            // 120 is the middle of the 240-pixel height. The mask drops the alpha byte, so black
            // compares equal to 0.
            return image.getRGB((int) Math.round((x + 2) * 10), 120) & 0xffffff;
        }
    }

    private static DoubleSampleList list(double[] values) {
        DoubleSampleList list = new DoubleSampleList();
        for (int i = 0; i < values.length; i++) {
            list.insertSorted(values[i]);
        }
        return list;
    }

    /**
     * Sorted, these are 1 to 9 and then 30. Quartiles 3 and 8 give an IQR of 5, so the upper limit
     * is 8 + 7.5 = 15.5 and 30 is the only value beyond it.
     */
    private static final double[] WITH_OUTLIER = {5, 30, 1, 9, 2, 8, 3, 7, 4, 6};

    @Test
    public void drawsBoxWhiskersAndOutliers() {
        NotingCanvas canvas = new NotingCanvas();
        Plotter.drawDataPlot(canvas, list(WITH_OUTLIER), false, Color.blue, 5, -5, true);
        // The box runs from x to x + width, that is, from the lower quartile 3 to the upper
        // quartile 8.
        double[] box = (double[]) canvas.boxes.get(0);
        assertEquals(3.0, box[0], 1e-9);
        assertEquals(8.0, box[1], 1e-9);
        // upper whisker from Q3 to Q3 + 1.5 IQR, lower one down to the smallest value
        assertEquals(15.5, ((double[]) canvas.lines.get(0))[0], 1e-9);
        assertEquals(1.0, ((double[]) canvas.lines.get(2))[0], 1e-9);
        assertEquals(1, canvas.points.size());
        assertEquals(30.0, ((Double) canvas.points.get(0)).doubleValue(), 1e-9);
        // The outlier marker at x = 30 is painted black on the middle row.
        assertEquals(0x000000, canvas.pixelAt(30));

        canvas = new NotingCanvas();
        // With the last flag false, no points are added, the recorded lines reach past 30 and
        // below 1, and the pixel at 30 is no longer black.
        Plotter.drawDataPlot(canvas, list(WITH_OUTLIER), false, Color.blue, 5, -5, false);
        assertEquals(0, canvas.points.size());
        assertTrue(((double[]) canvas.lines.get(0))[0] > 30);
        assertTrue(((double[]) canvas.lines.get(2))[0] < 1);
        assertNotEquals(0x000000, canvas.pixelAt(30));
    }

    @Test
    public void statisticsOfOddAndEvenSizes() {
        DoubleSampleList even = list(WITH_OUTLIER);
        assertEquals(1.0, even.min(), 0);
        assertEquals(30.0, even.max(), 0);
        // With ten values, the median is the mean of the fifth and sixth sorted values: (5 + 6) /
        // 2 = 5.5.
        assertEquals(5.5, even.median(), 1e-9);
        // With an even size, the halves are 1..5 and 6,7,8,9,30 whatever the flag is, so the
        // quartiles are 3 and 8 either way.
        assertEquals(3.0, even.lowerQuartile(true), 1e-9);
        assertEquals(8.0, even.upperQuartile(true), 1e-9);
        assertEquals(3.0, even.lowerQuartile(false), 1e-9);

        DoubleSampleList odd = list(new double[] {4, 7, 1, 6, 2, 5, 3});
        assertEquals(4.0, odd.median(), 1e-9);
        // With seven values, the median is 4. When the flag is false, 4 is left out of both
        // halves: {1,2,3} gives 2 and {5,6,7} gives 6. When it is true, 4 is kept: {1,2,3,4} gives
        // 2.5 and {4,5,6,7} gives 5.5.
        assertEquals(2.0, odd.lowerQuartile(false), 1e-9);
        assertEquals(6.0, odd.upperQuartile(false), 1e-9);
        assertEquals(2.5, odd.lowerQuartile(true), 1e-9);
        assertEquals(5.5, odd.upperQuartile(true), 1e-9);
        // 6 is max minus min, 7 - 1, not either quartile difference.
        assertEquals(6.0, odd.spread(), 1e-9);
    }
}
