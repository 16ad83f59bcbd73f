/*
 * Checks that formulas are evaluated, that formulas which cannot be read give NaN or a parse
 * message, and that tabulation returns flat x,y pairs.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CalculatorTest {

    /**
     * A new Calculator is built for each call, so no expression set by one assertion carries into
     * the next.
     */
    private static double compute(String formula, double x) {
        Calculator calculator = new Calculator();
        calculator.setExpression(formula);
        return calculator.computeOrNaN(x);
    }

    @Test
    public void computesShortFormulas() {
        assertEquals(9.0, compute("x*x", 3), 1e-12);
        assertEquals(8.0, compute("2^x", 3), 1e-12);
        assertEquals(-1.5, compute("-x/2", 3), 1e-12);
        assertEquals(-1.0, compute("1-2", 0), 1e-12);
        // A minus right after ^ is read as a sign, so 2^-2 gives 0.25.
        assertEquals(0.25, compute("2^-2", 0), 1e-12);
    }

    @Test
    public void unreadableFormulasGiveNaNOrTheParseMessage() {
        // Each of these fails to read. computeOrNaN returns NaN instead of throwing, and the
        // formula is the assertion message, so a failure names it.
        String[] unreadable = {"(x", "x+", "", "q", "2x", "(x))"};
        for (int i = 0; i < unreadable.length; i++) {
            assertTrue(unreadable[i], Double.isNaN(compute(unreadable[i], 1)));
        }
        // Evaluator, unlike computeOrNaN, throws EvalException, and its message names the
        // identifier it could not resolve.
        Evaluator evaluator = new Evaluator();
        evaluator.setExpression("q");
        try {
            evaluator.evaluate(1);
            fail();
        } catch (EvalException e) {
            assertEquals("unknown name q", e.getMessage());
        }
    }

    @Test
    public void tabulatesPairsAndLeavesOutPointsWithoutValue() {
        Calculator calculator = new Calculator();
        calculator.setExpression("x*x");
        // x and y alternate in the result: from 0 to 1 in steps of 0.5 this gives (0,0),
        // (0.5,0.25) and (1,1).
        assertArrayEquals(new double[] {0, 0, 0.5, 0.25, 1, 1}, calculator.tabulate(0, 1, 0.5), 1e-12);
        calculator.setExpression("1/x");
        // For 1/x from -1 to 1 in steps of 1, x = 0 has no value, so its pair is dropped and four
        // numbers remain.
        assertArrayEquals(new double[] {-1, -1, 1, 1}, calculator.tabulate(-1, 1, 1), 1e-12);
    }
}
