/*
 * Holds the display settings of one shape-file track, keyed by its source string. The two-argument
 * constructor copies visibility, colour, line width, line style and point size from the
 * ShapeFileData. The setters change only these copies until updateWithAttributeValues writes them
 * back to the track. getConstantMapArray turns the same values into VisAD ConstantMaps for a
 * display, and equals and hashCode compare source alone, so a hash-based collection holds one
 * entry per source.
 */
import java.awt.Color;

import visad.ConstantMap;
import visad.Display;
import visad.VisADException;

/**
 *
 * <p>Title: ShapeFileAttributes</p>
 *
 * <p>Description: Stores settings for display of a shape file</p>
 *
 */

public class ShapeFileAttributes {

    private String source;
    private String description;
    private java.awt.Color trackColor;
    private boolean visible = true;
    private float lineWidth = 2f;
    private float pointSize = 3f;
    private int lineStyle = 0;
    private float spacing = 0f;
    private ShapeFileData myTrack; // storage for actual track data

    /**
     * Leaves source, trackColor and myTrack null; hashCode, equals and getConstantMapArray throw
     * NullPointerException until source and colour are set.
     */
    public ShapeFileAttributes() {

    }

    public ShapeFileAttributes(String source, ShapeFileData aTrack) {
        this.source = source;
        this.myTrack = aTrack;
        this.description = myTrack.getName();
        this.visible = aTrack.getVisible();
        this.trackColor = aTrack.getColor();
        this.lineWidth = aTrack.getLineWidth();
        this.lineStyle = aTrack.getLineStyle();
        this.pointSize = aTrack.getPointSize();
     }

    public ShapeFileData getTrackData() {
        return myTrack;
    }

    public java.awt.Color getColor() {
        return trackColor;
    }
    public void setColor(java.awt.Color trackCol) {
        this.trackColor = trackCol;
    }

    public boolean getVisible() {
        return visible;
    }
    public void setVisible(boolean onOff) {
        this.visible = onOff;
    }

    public String getSource() {
        return source;
    }
    public void setSource(String aSource) {
        this.source = aSource;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String aDescription) {
        this.description = aDescription;
    }

    public float getLineWidth() {
        return lineWidth;
    }
    public void setLineWidth(float aWidth) {
        this.lineWidth = aWidth;
    }

    public float getPointSize() {
        return pointSize;
    }
    public void setPointSize(float aSize) {
        this.pointSize = aSize;
    }

    public int getLineStyle() {
        return lineStyle;
    }
    public void setLineStyle(int aStyle) {
        this.lineStyle = aStyle;
    }

    public float getSpacing() {
        return spacing;
    }
    public void setSpacing(float aSpacing) {
        this.spacing = aSpacing;
    }

    public ConstantMap[] getConstantMapArray() {
        // getRGBComponents(null) returns a new four-element array of red, green, blue and alpha,
        // each from 0 to 1, which indexes 0 to 3 below take in that order.
        float[] rgb = trackColor.getRGBComponents(null);
        ConstantMap[] colorMaps;
        try {
            colorMaps = new ConstantMap[] {
                new ConstantMap( lineStyle, Display.LineStyle),
                new ConstantMap(lineWidth, Display.LineWidth),
                new ConstantMap(pointSize, Display.PointSize),
                new ConstantMap( rgb[0], Display.Red ),
                new ConstantMap( rgb[1], Display.Green ),
                new ConstantMap( rgb[2], Display.Blue ),
                new ConstantMap( rgb[3], Display.Alpha)
            };
        } catch (VisADException ve) {
            // On a VisAD failure an empty array is returned, so callers get no maps rather than an
            // exception.
            colorMaps = new ConstantMap[] {    };
        }

        return colorMaps;

    }

    public void updateWithAttributeValues() {
        myTrack.setVisible(visible);
        myTrack.setColor(trackColor);
        myTrack.setLineWidth(lineWidth);
        myTrack.setPointSize(pointSize);
        myTrack.setLineStyle(lineStyle);
        // spacing is not passed on to the track
    }
    // one instance per source file for HashMap operation
    public int hashCode() {
        return this.source.hashCode();
    }
    public boolean equals(Object anAttributeSet) {
        if (!(anAttributeSet instanceof ShapeFileAttributes)) return false;
        // Matches hashCode by comparing source only, so two attribute sets for the same source are
        // equal even when their colours or widths differ.
        return this.source.equals( ( (ShapeFileAttributes) anAttributeSet).source);
    }



}
