/*
 * Evaluates a formula in x by recursive descent. parse strips whitespace from the expression. Then
 * sum, product, unary and primary each handle one precedence level, sharing the text and a read
 * position held in fields. evaluate runs one parse per x and rewraps parse errors as
 * EvalException, and tabulate calls evaluate along a grid of x values. Because formula, position
 * and x are instance fields, two evaluations running on one instance at the same time would share
 * them.
 */
import java.util.Vector;

/** Computes a formula in x: numbers, x, + - * / ^, unary minus,
  * parentheses and the functions of Symbols.
  */
public class Evaluator implements java.io.Serializable {

    private String expression = "";
    private Symbols symbols = new Symbols();
    /**
     * These are transient because they hold only the state of the parse in progress, and parse
     * resets them on each call.
     */
    private transient String formula;
    private transient int position;
    private transient double x;

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }

    public double evaluate(double x) throws EvalException {
        try {
            return parse(x);
        } catch (ParseException e) {
            throw new EvalException(e.getMessage());
        }
    }

    /** Returns x, y pairs from 'from' to 'to' by step. Unless strict,
      * a point without a finite value is left out.
      */
    public double[] tabulate(double from, double to, double step, boolean strict) throws EvalException {
        if (step <= 0) {
            throw new EvalException("step must be positive");
        }
        Vector pairs = new Vector();
        // The step/1000 slack lets the last point reach 'to' despite rounding: from 0 to 0.3 by
        // 0.1, 3 * 0.1 is 0.30000000000000004, just over 0.3 but within 0.3 + 0.0001.
        for (int i = 0; from + i * step <= to + step / 1000; i++) {
            double x = from + i * step;
            double y = evaluate(x);
            if (Double.isNaN(y) || Double.isInfinite(y)) {
                if (strict) {
                    throw new EvalException("no value at x = " + x);
                }
                continue;
            }
            // Pairs go in flat, x then y, so the result holds x at even indices and y at odd ones.
            pairs.addElement(new Double(x));
            pairs.addElement(new Double(y));
        }
        double[] result = new double[pairs.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Double) pairs.elementAt(i)).doubleValue();
        }
        return result;
    }

    private double parse(double x) throws ParseException {
        Token[] tokens = new CharTokenizer(expression, 0).getTokens();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < tokens.length; i++) {
            // Whitespace is dropped here and the parser never skips spaces itself, so "2 * x"
            // parses as "2*x" and "1 2" as the number 12.
            if (!Character.isWhitespace(tokens[i].character)) {
                text.append(tokens[i].character);
            }
        }
        formula = text.toString();
        position = 0;
        this.x = x;
        if (formula.length() == 0) {
            throw new ParseException("empty formula");
        }
        double value = sum();
        // Anything left after the top-level sum, such as the ')' in "x)", is reported rather than
        // ignored.
        if (position < formula.length()) {
            throw new ParseException("unexpected '" + formula.charAt(position) + "'");
        }
        return value;
    }

    private double sum() throws ParseException {
        double value = product();
        // A loop rather than recursion makes a-b-c group left to right as (a-b)-c.
        while (peek() == '+' || peek() == '-') {
            if (formula.charAt(position++) == '+') {
                value += product();
            } else {
                value -= product();
            }
        }
        return value;
    }

    private double product() throws ParseException {
        double value = unary();
        while (peek() == '*' || peek() == '/') {
            if (formula.charAt(position++) == '*') {
                value *= unary();
            } else {
                value /= unary();
            }
        }
        return value;
    }

    private double unary() throws ParseException {
        // Unary minus binds looser than '^': in -2^2 the inner unary computes 2^2 = 4 and this
        // returns -4.
        if (peek() == '-') {
            position++;
            return -unary();
        }
        double base = primary();
        if (peek() == '^') {
            position++;
            // The exponent is parsed by unary again, so '^' groups right to left: 2^3^2 is 2^(3^2)
            // = 512.
            return Math.pow(base, unary());
        }
        return base;
    }

    private double primary() throws ParseException {
        char c = peek();
        int start = position;
        if (c == '(') {
            position++;
            double value = sum();
            expect(')');
            return value;
        }
        if (Character.isDigit(c) || c == '.') {
            // Digits and dots are taken together and checked by parseDouble, so "1.2.3" fails as a
            // bad number, and the e in 1e3 is not read as part of the number.
            while (Character.isDigit(peek()) || peek() == '.') {
                position++;
            }
            try {
                return Double.parseDouble(formula.substring(start, position));
            } catch (NumberFormatException e) {
                throw new ParseException("bad number " + formula.substring(start, position));
            }
        }
        if (Character.isLetter(c)) {
            // Names are letters only, so in "x2" the 2 is left over and later reported as
            // unexpected.
            while (Character.isLetter(peek())) {
                position++;
            }
            String name = formula.substring(start, position);
            // x is matched before the function table, so a function named x could never be
            // reached.
            if (name.equals("x")) {
                return x;
            }
            Function function = symbols.lookup(name);
            if (function == null) {
                throw new ParseException("unknown name " + name);
            }
            expect('(');
            // function.count sets how many comma-separated arguments are parsed, and each argument
            // is a full sum.
            double[] args = new double[function.count];
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    expect(',');
                }
                args[i] = sum();
            }
            expect(')');
            return function.apply(args);
        }
        // peek yields 0 once the text is used up, which is how a formula that stops too early is
        // told apart from a bad character.
        throw new ParseException(c == 0 ? "formula ends too early" : "unexpected '" + c + "'");
    }

    private char peek() {
        return position < formula.length() ? formula.charAt(position) : 0;
    }

    private void expect(char c) throws ParseException {
        if (peek() != c) {
            throw new ParseException("'" + c + "' expected");
        }
        position++;
    }
}
