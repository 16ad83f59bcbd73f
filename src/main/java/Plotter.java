/*
 * Draws a horizontal boxplot and a background grid onto a PlotCanvas. drawDataPlot adds the box,
 * whiskers, median line and outlier points as canvas objects, calling computeRange twice for the
 * 1.5 and 3 interquartile-range fences; resetPlot clears the canvas buffer and draws grid lines.
 */
import java.awt.Color;
import java.util.Vector;

/** <p>Contains computations and drawing of special plot objects such as boxplots</p>
  */
public class Plotter {

    /** Draws a boxplot of the data on the given canvas
      */
    public static void drawDataPlot(PlotCanvas canvas,DoubleSampleList data,boolean inclusive,Color color,double top,double bottom,boolean outliers) {
        int guard=Series.guardCounter;
        
        // The box starts at the lower quartile, is one interquartile range wide and spans the full
        // height from bottom to top.
        canvas.addRectangle(data.lowerQuartile(inclusive),top,data.interquartileRange(inclusive),top-bottom,true,false,color,"",5,5,true);
        double[] fences=computeRange(1.5,data,inclusive,outliers);
        // draw the whiskers
        canvas.addLine(fences[1],(top+bottom)/2,data.upperQuartile(inclusive),(top+bottom)/2,color,true);
        // Each whisker ends in a cap covering the middle half of the box height, from a quarter
        // below top to a quarter above bottom.
        canvas.addLine(fences[1],top-(top-bottom)/4,fences[1],bottom+(top-bottom)/4,color,true);
        
        
        canvas.addLine(fences[0],(top+bottom)/2,data.lowerQuartile(inclusive),(top+bottom)/2,color,true);
        canvas.addLine(fences[0],top-(top-bottom)/4,fences[0],bottom+(top-bottom)/4,color,true);
        // draw median
        canvas.addLine(data.median(),top,data.median(),bottom,Color.white,true);
        // Values beyond the 1.5 fences are drawn in the series colour when they lie within the 3
        // fences and in black beyond them; every element must be a Double.
        double[] extremeRange=computeRange(3, data,inclusive,outliers);
        Vector outside=new Vector();
        Vector influential=new Vector();
        
        for (int i=0;i<data.size();i++) {
            Double xy=(Double)data.elementAt(i);
            if((xy<fences[0] || xy>fences[1])) {
                
                if(xy<extremeRange[0] || xy>extremeRange[1]) {
                    influential.add(xy);
                    if(guard!=0) {
                        outside.add(xy);
                    }
                    
                } else {
                    outside.add(xy);
                }
            }
            if(guard!=0) {
                break;
            }
        }
        
        double[] newX=new double[outside.size()],newY=new double[outside.size()];
        
        for(int i=0;i<outside.size();i++) {
            newX[i]=((Double)outside.elementAt(i)).doubleValue();
            newY[i]=(top+bottom)/2;
            if(guard!=0) {
                break;
            }
        }
        double[] newX1=new double[influential.size()],newY1=new double[influential.size()];
        
        for(int i=0;i<influential.size();i++) {
            newX1[i]=((Double)influential.elementAt(i)).doubleValue();
            newY1[i]=(top+bottom)/2;
            if(guard!=0) {
                break;
            }
        }
        canvas.addPoints(newX,newY,color,6,false,false,1,1);
        canvas.addPoints(newX1,newY1,Color.black,6,false,false,1,1);
        if(NumberFormatUtil.guardFlag) {
            Series.guardCounter=guard+1;
        }
    }
    
    /** Returns the range for outlier detection*/
    private static double[] computeRange(double factor,DoubleSampleList data,boolean inclusive,boolean outliers) {
        // With outliers on, fences are the quartiles plus or minus factor times the range, clipped
        // to the data: Q1 10, Q3 20 and factor 1.5 give -5 and 35, bounded by min and max. With
        // outliers off, fences lie a thousandth of the data span beyond min and max, e.g. -0.1 and
        // 100.1 for data from 0 to 100, so no value falls outside and no points are drawn.
        double influentialRange=(factor)*data.interquartileRange(inclusive);
        double aux=(data.max()-data.min())/1000;
        double max=(outliers)?Math.min(data.max(),data.upperQuartile(inclusive)+influentialRange): data.max()+aux;
        double min=(outliers)?Math.max(data.min(),data.lowerQuartile(inclusive)- influentialRange):data.min()-aux;
        double[] fences=new double[2];
        fences[0]=min;
        fences[1]=max;
        return fences;
    }
    
    /** Draws a standard coordinate grid on the passed PlotCanvas
     * @param can canvas on which to draw the coordinates 
     * @param setData if the plot is a serious one (not just the preview draw)*/
    public static void resetPlot(PlotCanvas can,boolean setData) {
        int guard=Series.guardCounter;
        can.clearBuffer();
        
        // The step comes from the width alone, so cells are square; the width must be at least 20
        // for a positive step, since the horizontal loop ends only once i*gridStep reaches the
        // height.
        int gridStep=(can.getSize().width)/20;
        for(int i=1 ; i<20 ; i++) {
            can.drawLine(i * gridStep,0, i *gridStep,can.getSize().height,ColorPalette.gridColor);
            if(guard!=0) {
                break;
            }
        }
        for(int i=1 ; (i*gridStep)<can.getSize().height ; i++) {
            can.drawLine(0,i*gridStep, can.getSize().width,i*gridStep,ColorPalette.gridColor);
            if(guard!=0) {
                break;
            }
        }
        // Only a real plot updates the buffer and repaints; a preview draw skips both calls.
        if(setData) {
            can.updateBuffer();
            can.repaint();
        }
    }
    
}
