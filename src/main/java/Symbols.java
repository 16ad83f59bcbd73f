import java.util.Hashtable;

/** The named functions that the Evaluator looks names up in:
  * sin, cos, tan, sqrt, exp, ln and abs, one parameter each.
  */
public class Symbols implements java.io.Serializable {

    /**
     * Static, so every Symbols shares one table, and serialization does not carry it.
     */
    private static final Hashtable functions = new Hashtable();

    static {
        String[] names = {"sin", "cos", "tan", "sqrt", "exp", "ln", "abs"};
        for (int i = 0; i < names.length; i++) {
            // kind is the index in names, so the switch below must keep the same order.
            functions.put(names[i], new Unary(names[i], i));
        }
    }

    /** Returns the function of that name, or null. */
    public Function lookup(String name) {
        // Names are case-sensitive.
        return (Function) functions.get(name);
    }

    private static class Unary extends Function {
        private int kind;

        Unary(String name, int kind) {
            this.name = name;
            this.count = 1;
            this.kind = kind;
        }

        public double apply(double[] param) {
            double v = param[0];
            switch (kind) {
                case 0: return Math.sin(v);
                case 1: return Math.cos(v);
                case 2: return Math.tan(v);
                case 3: return Math.sqrt(v);
                case 4: return Math.exp(v);
                // ln is the natural logarithm.
                case 5: return Math.log(v);
                // Any kind beyond the named cases is abs.
                default: return Math.abs(v);
            }
        }
    }
}
