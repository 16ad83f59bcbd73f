/** Simple interface for those who want to receive result samples
  */
public interface ResultListener {
    
    public void onResult(Series[] results);
    
}
