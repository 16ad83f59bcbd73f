/** Signals an error while evaluating a mathematical expression.
 *
 */
public class EvalException extends Exception {
   
   private String message;
   
   /** Creates a new instance of EvalException 
     * @param message the error message*/
   public EvalException(String message) {
       this.message=message;
   }
   
   public String getMessage() {
       return message;
   }
   
}
