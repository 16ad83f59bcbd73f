/** Guard counter read by NumericTextField; it stays 0. */
public class FlowGuard {
    /**
     * Not final, so any class can change it; nothing shown here does.
     */
    public static int counter = 0;
}
