import java.io.Serializable;

/** Simple calculator class wrapping an expression evaluator*/
public class Calculator implements Serializable {

	private static final long serialVersionUID=-7539970643469645124L;
	
	private Symbols objSymb=new Symbols();
    private Evaluator evaluator = new Evaluator();
    
    /** Creates a new instance of Calculator with an empty expression*/
    public Calculator() {
        setExpression("");
    }
    
    public void setExpression(String exp) {
        evaluator.setExpression(exp);
    }
    
    public double compute(double x) throws EvalException {
        return evaluator.evaluate(x);
    }
    
    public double evaluate(double x) throws EvalException {
        return compute(x);
    }
    
    /** Returns the function value at the given point or NaN if it cannot be evaluated
      * @param x the point at which to evaluate the function
      */
    public double computeOrNaN(double x) {
        try {
            return evaluate(x);
        } catch (EvalException e) {
            return Double.NaN;
        }
    }
    
     /** Tabulates the function; returns an empty array if evaluation fails*/
    public double []tabulate(double x,double y,double step) {
        double[] xy=new double[0];
        try {
            xy= evaluator.tabulate(x,y,step,false);
        } catch(EvalException e) {}
        return xy;
    }
    
    public String toString() {
    	return this.evaluator.getExpression();
    }
}
