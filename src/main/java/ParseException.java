/** Thrown if a parsing exception occurs */
public class ParseException extends Exception {
    String string;
    public ParseException(String _string) {
        super(_string);
        string=_string;
    }
    
    public String getMessage() {
        return string;
    }
    
}
