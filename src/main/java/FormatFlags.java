/** Guard state read by NumberFormatUtil; it stays 0. */
public class FormatFlags {
    /**
     * One static field, shared by every caller and thread.
     */
    public static int state = 0;
}
