/*
 * Builds a longitude-latitude graticule as one UnionSet of polylines for a VisAD display, and
 * carries the line colour, width, style and visibility that a display reads through
 * MamvisDisplayDataAttributes. Callers may set bounds and choose whether to use them, then call a
 * makeNewGrid overload. That call snaps the bounds outward to the grid, then builds one polyline
 * per latitude and one per longitude. Each polyline is a Gridded3DDoubleSet in gridRealTupleType
 * coordinates at a fixed height. Until makeNewGrid succeeds, getPolylines returns null and
 * getNumberPolylines returns 0.
 */
import java.awt.Color;
import java.util.Vector;

import visad.DateTime;
import visad.Gridded3DDoubleSet;
import visad.RealTuple;
import visad.RealTupleType;
import visad.UnionSet;
import visad.VisADException;

/**
 * Create lat-lon grid
 */
public class LonLatGrid implements MamvisDisplayDataAttributes {

    public String name;
    private int countPoints;
    private boolean useBounds;
    private int countLines,countPolys;
    private UnionSet polylineUnionSet, polygonUnionSet;
    private RealTuple[] pointsRealTupleArray;
    public double[] timeVector;
    public DateTime[] times;
    protected MamvisDataTypes mvdt;
    private String source;
    private String description;
    private Color lineColor=Color.WHITE;
    private boolean visible = true;
    private float lineWidth = 2f;
    private float pointSize = 3f;
    private int lineStyle = 0;
    private float spacing = 0;
    private float[] region;

    // bounds for gridding, default set to whole world
    private double lowLon = -180.0;
    private double lowLat = -90.0;
    private double hiLon = 180.0;
    private double hiLat = 90.0;

    // grid spacing
    private double deltaLon = 10.0;
    private double deltaLat = 10.0;

    // height for data
    private double height = 0.000f;

    private RealTupleType gridRealTupleType;

    /**
     * Only stores settings; no grid exists until makeNewGrid is called. displayScalar must be a
     * three-component tuple, because every sample is written as longitude, latitude, height.
     */
    public LonLatGrid(float spacing, RealTupleType displayScalar) {
        useBounds = true;
        this.spacing = spacing;
        name = "LonLatGrid";
        this.gridRealTupleType = displayScalar;
    }

    public void setUseGridBounds(boolean ugb) {
        useBounds = ugb;
    }

    public boolean getUseGridBounds() {
        return useBounds;
    }

    /**
     * Stored bounds only take effect at the next makeNewGrid, and only while useBounds is true.
     */
    public void setGridBounds(float llon, float llat, float hlon, float hlat) {
        this.lowLon = llon;
        this.lowLat = llat;
        this.hiLon = hlon;
        this.hiLat = hlat;
    }

    /**
     * The array order is low longitude, low latitude, high longitude, high latitude, and it needs
     * at least four elements.
     */
    public void setGridBounds(float[] bounds) {
        this.lowLon = bounds[0];
        this.lowLat = bounds[1];
        this.hiLon = bounds[2];
        this.hiLat = bounds[3];
    }

    public void makeNewGrid(float dl) {
        makeNewGrid((double) dl, (double) dl);
    }

    public void makeNewGrid(float dLon, float dLat) {
        makeNewGrid((double) dLon, (double) dLat);
    }

    public void makeNewGrid(double dl) {
        makeNewGrid(dl, dl);
    }

    /**
     * Each of the other three overloads ends here with doubles. Clearing the union set first means
     * a failed build leaves getPolylines returning null rather than the old grid.
     */
    public void makeNewGrid(double dLon, double dLat) {
        double minLon, maxLon, minLat, maxLat;
        polylineUnionSet = null;

        // Make the grid lines extend beyond the displayed bounds. 
        // This makes sure that a screen filled with grid lines 
        // doesn't "drift" as the center changes. So the bounds will
        // snap to the grid lines around the bounds.
        if (useBounds) {
            // Adding 180 or 360 keeps the quotient positive, so the int cast floors instead of
            // truncating toward zero. With step 10, lowLon -37 gives -40 and hiLon 52 gives 60; a
            // bound already on a line, such as 50, still moves up a full step to 60. Latitudes
            // stay within the poles.
            minLon = ((int) ((lowLon + 180.0) / dLon)) * dLon - 180.0;
            minLat = Math.max(-90.0, ((int) ((lowLat + 360.0) / dLat)) * dLat - 360.0);
            maxLon = ((int) ((hiLon + dLon + 180.0) / dLon)) * dLon - 180.0;
            maxLat = Math.min(90.0, ((int) ((hiLat + dLat + 360.0) / dLat)) * dLat - 360.0);
        // Use whole world if not bounds.
        } else {
            minLon = -180.0;
            minLat = -90.0;
            maxLon = 180.0;
            maxLat = 90.0;
        }

        try {
            deltaLon = dLon;
            deltaLat = dLat;
            // With bounds -40 to 60 and step 10 this gives 100 / 10 + 1 = 11 meridians, one on
            // each grid value including both ends.
            int lonCount = (int) ((maxLon - minLon) / deltaLon) + 1;
            int latCount = (int) ((maxLat - minLat) / deltaLat) + 1;


            Vector gl = new Vector();
            int horizDensity, vertDensity;

            // spacing greater than 1 degree keeps the plain grid density
            if(deltaLat >1.0){
                horizDensity=1;
            }
            // otherwise the user wants 1 degree spacing or smaller, so we adjust
            // by increasing the gridding density.
            else{
                // A factor of 4 puts samples every quarter step along each line, so the lines have
                // more vertices when the spacing is small.
                horizDensity=4;
            }
            if(deltaLon >1.0){
                vertDensity=1;
            }
            else{
                vertDensity=4;
            }

            // Create latitude arrays.
            for (int kk = 0; kk < latCount; kk++) {
                int lonCountScaled;
                // This equals (lonCount - 1) * density + 1: 11 meridian positions at density 4
                // give 41 samples, the last one landing exactly on maxLon.
                lonCountScaled = lonCount*horizDensity-horizDensity+1;
                double[][] samples = {new double[lonCountScaled],
                        new double[lonCountScaled],
                        new double[lonCountScaled]};

                for (int ii = 0; ii < lonCountScaled; ii++) {
                    double lon = minLon + ii * (deltaLon/horizDensity);


                    // Points past the dateline are wrapped into range, for example 190 becomes
                    // -170. A point at exactly 180 also becomes -180.
                    if (lon > 179.999999) {
                        lon = lon - 360.0;
                    }
                    samples[0][ii] = lon;
                    // Every sample on this polyline shares one latitude, so it draws a parallel.
                    samples[1][ii] = minLat + kk * deltaLat;
                    samples[2][ii] = height;
                }

                Gridded3DDoubleSet g3ds = new Gridded3DDoubleSet(gridRealTupleType, samples, lonCountScaled);
                gl.add(g3ds);
            }

            // Create longitude arrays.
            for (int jj = 0; jj < lonCount; jj++) {
                int latCountScaled = latCount*vertDensity-vertDensity+1;
                double[][] samples = {new double[latCountScaled],
                        new double[latCountScaled],
                        new double[latCountScaled]};
                double longit = minLon + jj * deltaLon;

                // Wrap longitudes past the dateline.
                if (longit > 179.999999) {
                    longit = longit - 360.0;
                }
                for (int ii = 0; ii < latCountScaled; ii++) {
                    samples[0][ii] = longit;
                    // This walks from minLat to maxLat in deltaLat / vertDensity steps, so the
                    // meridian reaches both latitude bounds.
                    samples[1][ii] = minLat + ii * (deltaLat/vertDensity);
                    samples[2][ii] = height;
                }

                Gridded3DDoubleSet g3ds = new Gridded3DDoubleSet(gridRealTupleType, samples, latCountScaled);
                gl.add(g3ds);
            }

            // This count equals the number of sets added to gl, so toArray fills the array exactly
            // and the union holds parallels first, then meridians.
            countLines = latCount + lonCount;
            Gridded3DDoubleSet[] sets = new Gridded3DDoubleSet[countLines];
            gl.toArray(sets);
            gl = null;
            polylineUnionSet = new UnionSet(sets);
            sets = null;

        } catch (VisADException ve) {
            System.out.println(ve);
        }
    }

    public int getNumberPolylines() {
        return countLines;
    }

    public UnionSet getPolylines() {
        return polylineUnionSet;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return lineColor;
    }

    public void setColor(Color clr) {
        this.lineColor = clr;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean vis) {
        this.visible = vis;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String src) {
        this.source = src;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lw) {
        this.lineWidth = lw;
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setPointSize(float ps) {
        this.pointSize = ps;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int ls) {
        this.lineStyle = ls;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float sp) {
        this.spacing = sp;
    }
}
