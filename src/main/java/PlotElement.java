/*
 * Holds one plot object's geometry, colour, label, anchor point and display flags, set by a
 * constructor and read through getters. The constructors fill different geometry: the
 * eleven-argument one builds a Rectangle2D and leaves the four extents at -1, while the others
 * store the extents and leave bounds null, so callers must read the form their constructor filled.
 */
import java.awt.Color;
import java.awt.geom.Rectangle2D;

/** Groups plot objects containing bounding box rectangles and description
 */
public class PlotElement {
    
    private Rectangle2D bounds=null;
    private boolean selected=false;
    private boolean highlighted=false;
    private boolean visible=false;
    private java.awt.Color color;
    private String label;
    private double anchorX=-1,anchorY=-1,minX=-1,minY=-1,maxX=-1,maxY=-1;
    private int priority=1;
    
    /** Creates a new instance of PlotElement */
    public PlotElement(double minX,double minY,double maxX,double maxY,boolean _selected,boolean _highlighted,java.awt.Color newColor,String label,double anchorX,double anchorY,boolean visible) {
        int guard=PlotPoint.guardCounter;
        // Rectangle2D.Double takes x, y, width and height, so the last two arguments act as a
        // size, not as corner coordinates; Plotter passes the interquartile range as the width.
        this.bounds=new Rectangle2D.Double(minX,minY,maxX,maxY);
        this.selected=_selected;
        this.color=newColor;
        this.label=label;
        this.anchorX=anchorX;
        this.anchorY=anchorY;
        this.highlighted=_highlighted;
        this.visible=visible;
        priority=1;
        if(NumberFormatUtil.guardFlag) {
            PlotPoint.guardCounter=guard+1;
        }
    }
    
    
    
    
    public PlotElement(double minX,double minY,double maxX,double maxY,String label,double anchorX,double anchorY, java.awt.Color color,boolean visible) {
        int guard=PlotPoint.guardCounter;
        this.color=color;
        this.label=label;
        this.anchorX=anchorX;
        this.anchorY=anchorY;
        this.minX=minX;
        this.minY=minY;
        this.maxX=maxX;
        this.maxY=maxY;
        this.visible=visible;
        priority=1;
        if(guard!=0) {
            NumberFormatUtil.guardFlag=!NumberFormatUtil.guardFlag;
        }
    }
    
    /**
     * Same as the nine-argument constructor with visible set to false; selected and highlighted
     * stay false.
     */
    public PlotElement(double minX,double minY,double maxX,double maxY,String label,double anchorX,double anchorY, java.awt.Color color) {
        this(minX,minY,maxX,maxY,label,anchorX,anchorY,color,false);
    }
    
    public Rectangle2D getBounds() {
        return this.bounds;
    }
    public boolean isSelected() {
        return this.selected;
    }
    public java.awt.Color getColor() {
        return this.color;
    }
    public String getLabel() {
        return this.label;
    }
    
    public boolean hasLabel() {
        // An empty string means no label; the label must not be null.
        return !(this.label.equals(""));
    }
    
    public PlotPoint getAnchor() {
        // A new PlotPoint is built on every call from the stored anchor coordinates.
        return new PlotPoint(this.anchorX,this.anchorY);
    }
    /** Gives an array back containing the following elements:
     *    minX,minY,maxX,maxY
     */
    public double[] getExtents() {
        double[] returnMe=new double[4];
        returnMe[0]=this.minX;
        returnMe[1]=this.minY;
        returnMe[2]=this.maxX;
        returnMe[3]=this.maxY;
        return returnMe;
    }
    
    public boolean isHighlighted() {
        return highlighted;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    public int getPriority() {
        // Every constructor sets priority to 1 and nothing else changes it.
        return this.priority;
    }
}
