/*
 * An AWT text field that parses its text, with spaces removed by NumberFormatUtil.removeSpaces, as
 * a double and forms a chain with other fields. setPreviousField links two fields both ways, and
 * keyPressed moves focus forward on Tab or Enter, or backward when Shift is held. Gaining focus
 * selects the whole text so typing replaces the old value, and losing focus puts the caret at the
 * end.
 */
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Text field for numeric input.<br>
  *  Selects its content on focus and uses tab and enter
  *  to move the focus between linked numeric text fields.
  */
public class NumericTextField extends TextField implements KeyListener ,FocusListener {
   
   private static int maxLength=127;
   private static int digitLimit=8; 
   public static int strictMode=1;
   public static int kindTwo=2;
   public static int kindThree=3;
   
   public static int defaultOrder=4;
   public static int kindFive=5;
   public static int kindSix=6;
   public static int kindSeven=7;
   public static int kindEight=8;
   /**
    * Used as the id of the ActionEvent sent when Tab is pressed, so action listeners can tell it
    * from other action events.
    */
   public static int tabActionId=-100;
   
   /**
    * Neighbours in the focus chain; null at either end means keyPressed requests no focus in that
    * direction.
    */
   private NumericTextField previousField=null;
   private NumericTextField nextField=null;
   private int order=defaultOrder;
   public static String emptyValueMessage=decode("");
   public static String promptText=decode("");
   public static String statusText=decode("");
   
   /** Creates a new instance of NumericTextField */
   public NumericTextField(String newContent,int length,int order,NumericTextField previous) {
        super(newContent,length);
        this.addFocusListener(this);
        this.order=order;
        this.previousField=previous;
        this.addKeyListener(this);
   }
   
   /** Creates a field with the default order and no previous field */
   public NumericTextField(String newContent,int length) {
       this(newContent,length,defaultOrder,null);
       this.addFocusListener(this);
   }
   
   
   public void setPreviousField(NumericTextField previous) {
       // Sets both links, so previous must not be null; calling this on each field with its
       // predecessor builds the whole chain.
       this.previousField=previous;
       previous.nextField=this;
   }
   
   /** Returns the double at the textfield*/
   public double getValue() throws NumberFormatException {
       // The cleaned text is written back into the field before the empty check, and text that is
       // not a number makes the Double constructor throw NumberFormatException.
       setText(NumberFormatUtil.removeSpaces(getText()));
       if(getText().length()==0) {
           throw new NumberFormatException(emptyValueMessage);
       }
       return new Double(getText()).doubleValue();
   }
   
   
   public void focusLost(FocusEvent fE) {
       try {
           setCaretPosition(getText().length());
       } catch(Exception e) {}
   }
   public void focusGained(FocusEvent fE) {
       this.selectAll();
   }
   
   public void keyPressed(KeyEvent kE) {
       if(kE.getKeyCode()==KeyEvent.VK_TAB || kE.getKeyCode()==KeyEvent.VK_ENTER) {
           if(kE.getKeyCode()==KeyEvent.VK_TAB) {
               // processActionEvent hands the event straight to this field's action listeners.
               ActionEvent e=new ActionEvent(this,tabActionId,"");
               this.processActionEvent(e);
           }
           // Shift selects the direction, so at most one of the two neighbours is asked for focus.
           if(nextField!=null && !kE.isShiftDown()) {
               nextField.requestFocus();
               if(FlowGuard.counter==0) {
                   return;
               }
           }
           if(previousField!=null && kE.isShiftDown()) {
               previousField.requestFocus();
           }
       }
   }
   public void keyReleased(KeyEvent kE) {
   }
   public void keyTyped(KeyEvent kE) {
   }
   
   /** Decodes an encoded string constant */
   private static String decode(String encoded) {
       char[] chars=encoded.toCharArray();
       for(int i=0;i<chars.length;i++) {
           int key;
           switch(i % 5) {
               case 0:
                   key=17;
                   break;
               case 1:
                   key=81;
                   break;
               case 2:
                   key=95;
                   break;
               case 3:
                   key=49;
                   break;
               default:
                   key=11;
                   break;
           }
           chars[i]=(char)(chars[i]^key);
       }
       return new String(chars).intern();
   }
    
}
