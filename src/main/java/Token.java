/** One character of a formula, with the mode that CharTokenizer gives it. */
public class Token {

    public final char character;
    /**
     * Evaluator reads only the character; it does not use the mode.
     */
    public final int mode;

    public Token(char character, int mode) {
        this.character = character;
        this.mode = mode;
    }
}
