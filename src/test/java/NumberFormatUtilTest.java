/*
 * Checks rounding to a number of decimals, with an E exponent for very large or small values,
 * fixed and padded decimals, and turning an exponent back into plain digits.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatUtilTest {

    @Test(timeout = 10000)
    public void formatsRoundsAndPads() {
        assertEquals("1.000", NumberFormatUtil.formatRounded(1.0, 3));
        // 123456 becomes 1.23456E5, and its mantissa rounds to three decimals as 1.235.
        assertEquals("1.235E5", NumberFormatUtil.formatRounded(123456.0, 3));
        assertEquals("1.234E-5", NumberFormatUtil.formatRounded(0.00001234, 3));
        assertEquals("Infinity", NumberFormatUtil.formatRounded(1.0 / 0, 3));
        assertEquals("1.500", NumberFormatUtil.formatFixed(1.5, 3));
        assertEquals("3", NumberFormatUtil.formatFixed(2.6, 0));
        assertEquals("1.500", NumberFormatUtil.formatPadded(1.5, 3));
        assertEquals("1500", NumberFormatUtil.expandExponent("1.5E3"));
        assertEquals("-1500", NumberFormatUtil.expandExponent("-1.5E3"));
    }
}
