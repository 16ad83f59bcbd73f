/** Guard state read by CharTokenizer; it stays 0. */
public class ParserFlags {
    /**
     * A plain static field; every CharTokenizer sees the same value.
     */
    public static int state = 0;
}
