/** Simple series class storing series information and data*/
public class Series {
    private DoubleSampleList store;
    private String name;
    
    /** Creates a new empty series with the given name*/
  public Series(String _name) {
     store=new DoubleSampleList();
     name=_name;
  }
  
  
  public String getName() {
      return name;
  }
  
 /** Adds a datum to sorted list*/
  public void addValue(double d) {
     store.insertSorted(d);
  }
  /** returns DoubleSampleList assoziated with this sample*/
  public DoubleSampleList getSamples() {
      return store;
  }
  
  /** returns true if the name passed as argument matches the name associated with this series*/
  public boolean matchesName(String testString) {
      return (testString.trim().equalsIgnoreCase(name.trim()));
  }
  
  
    public static int guardCounter=0;
  
}
