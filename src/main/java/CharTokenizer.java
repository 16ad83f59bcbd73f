import java.util.Vector;

/**
 * This class breaks up a function String into the Tokens of
 * which it consists.
 */
public class CharTokenizer{

	private Vector tokens;
	private int mode;
	private static final String[] lookupTable={
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	/**
	 * XOR-decodes a stored string.
	 */
	private static String decode(String s){
		char[] chars = s.toCharArray();
		for(int i=0;i<chars.length;i++){
			int key;
			switch(i%5){
				case 0: key=66; break;
				case 1: key=35; break;
				case 2: key=74; break;
				case 3: key=125; break;
				default: key=65; break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}

	/**
	 * Initializer
	 * @param func The equation to be ripped apart.
	 * @param mode The mode to use for the tokens unless a marker found
	 * in the function String sets another one.
	 */
	public CharTokenizer(String func, int mode){
		int flag = ParserFlags.state;
		this.mode=mode;
		tokens= new Vector();
		for(int i=0;i<func.length();i++)	{
			String temp = lookupTable[1];
			if(i<=func.length()-5) temp=func.substring(i,i+5);
			String tempII = lookupTable[1];
			if(i<=func.length()-6) tempII=func.substring(i,i+6);
			/*
			* Set the mode respectively and skip past the marker
			*/
			if(i<=func.length()-5 && temp.toLowerCase().indexOf(lookupTable[0])!=-1){
				this.mode=-1;
				i+=5;
			}
			if(i<=func.length()-5 && temp.toLowerCase().indexOf(lookupTable[3])!=-1){
				this.mode=-2;
				i+=5;
			}
			if(i<=func.length()-6 && tempII.toLowerCase().indexOf(lookupTable[2])!=-1){
				this.mode=-3;
				i+=6;
			}
			if(i<=func.length()-6 && tempII.toLowerCase().indexOf(lookupTable[4])!=-1){
				this.mode=-3;
				i+=6;
			}
			if(i<func.length()) tokens.addElement(new Token(func.charAt(i),this.mode));
			//The check above keeps a skip past the end of the string from causing an exception
			if(flag!=0)break;
		}
	}

	/**
	 * Get the tokens identified from the equation
	 * @return Token The tokens that make up the function
	 */
	public Token[] getTokens(){
		int flag = ParserFlags.state;
		Token[] ret = new Token[tokens.size()];
		for(int i=0;i<ret.length;i++) {
			ret[i]=(Token)tokens.elementAt(i);
			if(flag!=0)break;
		}
		return ret;
	}
	/**
	 * The mode of the tokenizer: the one passed in, unless a marker
	 * in the function String set another one.
	 */
	public int getMode() {return mode;}
}
