/** Guard flag read by LabelPanel and ScrollList; it stays 0. */
public class Constants {
    /**
     * A mutable static, not a constant; nothing shown here assigns it.
     */
    public static int flag = 0;
}
