/**
 * <p>
 * Abstract basic class for the computation of parsed functions.
 * This class defines the frame of a function.
 */

public abstract class Function {

	// function name
	public String name = label;

	// parameter count
	public int count = 0;

	/** apply function to the value. 
	 * @param param
	 * @return arithmetic function value
	 */
	public abstract double apply(double[] param);

	private final static String label = decode("");

	/** Decodes an encoded string constant */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 90;
					break;
				case 1:
					key = 117;
					break;
				case 2:
					key = 4;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 103;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
