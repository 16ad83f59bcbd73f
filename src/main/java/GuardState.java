/** Guard counter read by FileDialogManager; it stays 0. */
public class GuardState {
    /**
     * Public and not final; no code shown here writes to it.
     */
    public static int counter = 0;
}
