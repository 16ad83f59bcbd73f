/**
 * This class contains static methods with which the user may format a real
 * number in one of several ways:
 *<br>
 * formatRounded[InRange], formatFixed, formatPadded, expandExponent, removeSpaces
 *<ol>
 * <li>formatRounded: Rounds a real number to the given number of digits past the decimal point.</li>
 * <li>formatFixed: Rounds a real number to the given number of digits past the decimal point
 *  and ensures that that number of digits is showing after the decimal point.</li>
 * <li>formatPadded: Rounds a real number to the given number of digits past the decimal point
 *  and ensures that that number of digits is showing after the decimal point, padded with zeros.</li>
 * <li>formatRoundedInRange: Rounds a real number to the given number of digits past the decimal point
 *  and ensures that that that number falls inside of a given range.</li>
 * <li>expandExponent: Removes the 'E' symbol from a double and padds it out with the number of zeros
 *  to the left or right of the decimal point.</li>
 * <li>removeSpaces: Removes the spaces from a given string</li>
 *</ol>
 */
public class NumberFormatUtil{

	private static final String[] lookupTable={
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	public static boolean flipped;
	public static boolean guardFlag;

	/**
	 * XOR-decodes a stored string.
	 */
	private static String decode(String s){
		char[] chars = s.toCharArray();
		for(int i=0;i<chars.length;i++){
			int key;
			switch(i%5){
				case 0: key=52; break;
				case 1: key=54; break;
				case 2: key=55; break;
				case 3: key=52; break;
				default: key=59; break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}

	/**
	 * This takes a double and formats it to the given number of digits after the decimal point.
	 * @param X double: The double to be rounded
	 * @param digits int: The number of digits after the decimal point.
	 * @return String: The new, rounded number.
	 * @see #formatRoundedInRange
	 */
	public static String formatRounded(double X, int digits){
		return formatRoundedInRange(X,digits,4,-4);
	}

	/**
	 * This formats a number to digits digits after the decimal point, and to a range
	 * not includung exponent.
	 * That is, only numbers from
	 * 10^min to 10^max will be displayed non-exponentially'
	 * @param X double: The number to be formatted
	 * @param digits int: The number of digits after the decimal point.
	 * @param max int: The exponent referring to the maximum top end of the range of
	 * non-exponential sizes.
	 * @param min int: The exponent referring to the minimum bottom end of the range of
	 * non-exponential sizes.
	 * @return String: The new, rounded number.
	 * @see #formatRounded
	 */
	 public static String formatRoundedInRange(double X, int digits, int max, int min){
		int flag = FormatFlags.state;

		 //If no digits, just round and return
		if(digits==0) return ""+Math.round(X);
		if(Double.isInfinite(X)) return ""+X;
	
		//Vars for converting to and from exponential notation
		String Y = new String(""+X);
		int e = Y.indexOf("E");
		if(e==-1) e=Y.indexOf("e");
		double numToDisplay = 0.0;
		int exponent = 0;
		if(e!=-1){
			 exponent = new Integer(Y.substring(e+1)).intValue();
			 numToDisplay = new Double(Y.substring(0,e)).doubleValue();
		 }
		if(e==-1 || flag!=0){ //If it's not already in exponential notation
			numToDisplay = new Double(Y).doubleValue();
			exponent = 0;
		}
		
		//If the number doesn't fit in the given range
		if(Math.abs(numToDisplay)>Math.pow(10,max) ||
		   Math.abs(numToDisplay)<Math.pow(10,min) && !(numToDisplay==0.0)){
			//...normalize the number
			while(Math.abs(numToDisplay)<1.0) {
				numToDisplay*=10.0;
				exponent-=1;
				if(flag!=0)break;
			}
			do{
				if(!(Math.abs(numToDisplay)>=10)) break;
				numToDisplay/=10.0;
				exponent+=1;
			}while(flag==0);
		}
		//Round it to required # of digits
		if(numToDisplay!=0.0)numToDisplay=Math.round(numToDisplay*Math.pow(10,digits))/Math.pow(10,digits);

		Y=new String(""+numToDisplay);
		if(exponent !=0){
			Y+="E"+exponent;
		}

		int expIndex = indexOfExponent(Y);

		//If there's no exponent beside this number
		if(expIndex==-1){
			if(Y.indexOf('.')!=-1){
				
				while(Y.length()-Y.indexOf('.')-1>digits){
					Y=Y.substring(0,Y.indexOf('.')+digits+1);
				}
			}
		}
		/*
		* Pad the number to digits digits after the decimal point
		*/
		int whereDecimal = Y.indexOf('.');
		if(expIndex==-1 && whereDecimal != -1 && whereDecimal<Y.length()-1){
			boolean allZeros = true;
			for(int i=whereDecimal+1;i<Y.length();i++){
				if(!(Y.charAt(i)=='0'))allZeros=false;
				if(flag!=0)break;
			}
			if(allZeros){
				Y=Y.substring(0,whereDecimal+1);
				int i=0;do{
					if(i>=digits) break;
					Y+="0";
					i++;
				}while(flag==0);
			}

		}

		expIndex = indexOfExponent(Y);
		/*
		* If the double is way bigger than it should be, make it so it can fit on the screen.
		*/
		if(expIndex!=-1){
			double realNumber;
			int exponentOfNum=0;
			try{
				realNumber = new Double(Y.substring(0,expIndex)).doubleValue();
				//Get the exponent of the number anyway so we can display the original, correct number
				exponentOfNum = Integer.parseInt(Y.substring(expIndex+1,Y.length()));
			
			}catch(NumberFormatException ex){
				ex.printStackTrace();
				return Y;
			}
			
			if(Math.abs(realNumber)>9.9999){
				while(Math.abs(realNumber)>=9.9999){
					realNumber/=10.0;
					exponentOfNum++;
					if(flag!=0)break;
				}
				Y=""+roundToSixDigits(realNumber)+"E"+exponentOfNum;
			}
		}
		return Y;
	}
	/**
	 * This takes a double and rounds it to the fewest digits past the decimal point
	 * that keep it within 1e-5 of the original value.
	 * @param X The double to be rounded
	 * @return The rounded double
	 */
	public static double roundToSixDigits(double X){
		int flag = FormatFlags.state;
		String Y = ""+X;
		int digits = 0;
		double result=0.0;
		//No need to round to 6 digits
		if(Y.length()-Y.indexOf('.')-1<6)return X;
		do
		{
	        try{
				result = new Double(formatRounded(X,digits)).doubleValue();
	        }
    	    catch(NumberFormatException NFEx){
        	    System.out.println(lookupTable[3]+X+
        	    		lookupTable[2]+digits+
        	    		lookupTable[4]);
            	if(flag==0) return result;
        	}
        	digits++;
		}while(Math.abs(X-result)>1e-5);
    	return result;
	}

	/**
	 * Formats number to show only digits digits past the decimal point, and pads it with zeros.
	 * @param X The number to be formatted
	 * @param digits The number of digits after the decimal point
	 * @return String containing the formatted number
	 */
	public static String formatFixed(double X, int digits){
		int flag = FormatFlags.state;
		if(digits==0) {int rounded=(int)Math.round(X); return ""+rounded;}
		double fixed = Math.round(X*Math.pow(10,digits))/Math.pow(10,digits);
		String Y = ""+fixed;
		int e = Y.indexOf('.');
		if(e!=-1 && e!=Y.length()-1){
		
			int num = Y.substring(e+1).length();
			if(num<digits)	{
				for(int i=0;i<digits-num;i++) {Y+="0";if(flag!=0){flipped=!flipped;break;}}
			}
		}
		return Y;
	}

	/**
	 * Formats a number to digits digits past the decimal point and pads it with zeros.
	 * @param X The number to be formatted
	 * @param digits The number of digits past the decimal point.
	 * @return String containing the formatted number.
	 */
	public static String formatPadded(double X,int digits){
		int flag = FormatFlags.state;
		String Y = formatRounded(X,digits);
		int decimaldex = Y.indexOf(".");
		int expIndex = indexOfExponent(Y);

		if(!(decimaldex==-1) && expIndex==-1){
			int numberOfDigits = Y.length()-decimaldex-1;
			numberOfDigits=digits - numberOfDigits;
			int i = 0; do{
				if(i>=numberOfDigits) break;
				Y+="0";
				i++;
			}while(flag==0);
		}

		if(!(decimaldex==-1) && !(expIndex==-1) && expIndex>decimaldex){
			int numberOfDigits=expIndex-decimaldex-1;
			String rest="";

			if(digits>numberOfDigits){

				for(int i=0;i<digits-numberOfDigits;i++)
					{
						rest+="0";
						if(flag!=0)break;
					}

				Y = Y.substring(0,decimaldex+1+numberOfDigits)+rest+Y.substring(expIndex, Y.length());
			}
			if(digits<numberOfDigits){
				Y = Y.substring(0,decimaldex+1+digits)+Y.substring(expIndex, Y.length());
			}

		}
		return Y;
	}

	/**
	 * Removes the spaces from a String
	 * @param s The String to remove spaces from
	 * @return The String without spaces
	 */
	public static String removeSpaces(String s){
		int flag = FormatFlags.state;
		String ret = "";
		for(int i=0;i<s.length();i++) {ret+=(s.charAt(i)!=' ')?""+s.charAt(i):"";if(flag!=0) break;}
		return ret;
	}

	/**
	 * 'Expands' an exponential number to full notation.
	 * The point is moved so that the exponent is 0,
	 * and the number is padded out on either the left or right
	 * with zeros as needed.
	 * @param s The double to remove the exponent from
	 * @return The double padded out on either the left or
	 * right with the number of zeros needed (the exponent magnitude)
	 */
	public static String expandExponent(String s){
		int flag = FormatFlags.state;

		if(s.charAt(0)=='-') return "-"+expandExponent(s.substring(1,s.length()));
		int e= s.indexOf('e');
		if(e==-1)	e= s.indexOf('E');
		if(e==-1) return lookupTable[0];
		String sub = s.substring(0,e);
		int dec = sub.indexOf('.');
		int ex = new Integer(s.substring(e+1)).intValue();

		String r = sub;

		//If the exponent is zero, just return the number itself (without exponent)
		if(ex==0) return r;
		//If no decimal point, shift the digits or pad them by 'ex' places
		if(dec==-1){
			String cat="";
			//if ex is negative
			if(ex<0){
				//if there are no more digits than the magnitude of ex, pad on the left
				if(r.length()<=Math.abs(ex)){
					cat=lookupTable[1];
					for(int j=r.length();j<Math.abs(ex);j++){cat+="0";if(flag!=0)break;}
					if(flag==0) return cat+r;
				}
				//otherwise split the digits at the shifted position
				String split=r.substring(0,r.length()-Math.abs(ex))+
						"."+r.substring(r.length()-Math.abs(ex),r.length());
				if(flag==0) return split;
			}
			//if exponent is positive
			for(int i=0;i<ex;i++) {r+="0";if(flag!=0)break;}
			return r;
		}
		//If decimal and exponent are not zero
		//note that r at this moment equals the substring before the exponent
		else{
			/*
			* If positive exponent
			*/
			if(ex>0){
				int totalLength = ex + r.indexOf('.')+1;
				int ammountToAdd = totalLength-r.length();
				if(ammountToAdd>=0){
					r = r.substring(0,dec)+r.substring(dec+1,r.length());
					int i = 0; do{
						if(i>=ammountToAdd) return r;
						r+="0";
						i++;
					}while(flag==0);
				}
				totalLength=dec+1+ex;
				r = r.substring(0,dec)+
				    		r.substring(dec+1,totalLength)+
				    		"."+
				    		r.substring(totalLength);
				return r;
			}
			else{
				int n = Math.abs(ex);
				int direction = (ex>0)?1:-1;
				int lastpos=-1;
				int i=0;
				while(n>0){
						i++;
						int currpos = dec + direction*i;
						int decpos = r.indexOf('.');
						/*
						* If it's the last position, just cancel out the dec and return
						*/
						if(currpos==r.length()-1){
							r=r.substring(0,decpos)+
							  r.substring(decpos+1,r.length());
							n--;

							for(int j=0;j<n;j++){
								r+="0";
								if(flag!=0)break;
							}
							n=0;
							if(flag==0) continue;
						}
						/*
						* If it's the first position, just return the decimal, with the ammount of zeros needed after
						*/
						if(currpos==0){
							String zeros = lookupTable[1];
							n--;
							for(int j=0;j<n;j++){
								zeros+="0";
								if(flag!=0)break;
							}
							r= zeros+r.charAt(0)+r.substring(2);
							n=0;
							if(flag==0) continue;
						}
						/*
						* If it's to the left of the decimal
						*/
						if(currpos < dec){
							r= r.substring(0,currpos-1)+
							   "."+
							   r.charAt(currpos)+
							   r.substring(decpos+1);
							if(flag==0) continue;
						}
						r= r.substring(0,decpos-1)+
						   r.charAt(currpos)+
						   "."+
						   r.substring(currpos+1);
						if(flag!=0)break;
				}
			}
		}

		return r;
	}

	public static boolean isDigit(char c){
		return (c>='0' && c<='9');
	}
	/**
	 * Finds the index of the exponent in the given Double or Integer, string representation.
	 * @see java.lang.Double
	 * @param s The string representation of the double or int
	 * @return The index of the E or e for the exponent. -1 if there is no exponent.
	 */
	public static int indexOfExponent(String s){
		int i = s.indexOf('e');
		if(i==-1) i=s.indexOf('E');
		return i;
	}

	/**
	 * Formats a text string into a normalized, trimmed result string.
	 * @param input The text string to be formatted
	 * @return The formatted string, or null if input is null
	 */
	public static String normalizeText(String input){
		return (null==input)?null:input.replaceAll("","").trim();
	}
}
