/**
 * Holds two BigDecimal constants built at class load from decoded strings, and computes factorials
 * of doubles by flooring and then recursing down to 1 or 0.
 */
public class MathUtil {
    
    public static final java.math.BigDecimal primaryConstant;
    public static final java.math.BigDecimal secondaryConstant;
    private final static String[] lookupStrings={decode(""),decode("")};
    
    static {
        // Static initializers run in source order, so lookupStrings must stay declared above this
        // block; the two constants take its entries in reverse order.
        primaryConstant=new java.math.BigDecimal(lookupStrings[1]);
        secondaryConstant=new java.math.BigDecimal(lookupStrings[0]);
    }

    /** Calculates faculty of x
      * @param x input value
      * @return x!
      */
    public static double factorial(double x) {
        // For example 4.7 floors to 4, giving 4*3*2*1 = 24; the base case is reached only for x of
        // 0 or more, and results from 171 up exceed double range and become Infinity.
        x=java.lang.Math.floor(x);
        return factorialRecursive(x);
    }
    
    private static double factorialRecursive(double x) {
        if(x==1 || x==0) {
            return 1;
        }
        return x*factorialRecursive(x-1);
    }
    
    /** Decodes an encoded string constant */
    private static String decode(String encoded) {
        char[] chars=encoded.toCharArray();
        for(int i=0;i<chars.length;i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key=106;
                    break;
                case 1:
                    key=114;
                    break;
                case 2:
                    key=33;
                    break;
                case 3:
                    key=51;
                    break;
                default:
                    key=8;
                    break;
            }
            chars[i]=(char)(chars[i]^key);
        }
        return new String(chars).intern();
    }
    
}
