/*
 * Converts between a MamvisDisplayDataAttributes object and VisAD ConstantMaps. One direction
 * builds the fixed set of maps used to draw the object. The other reads such an array back into
 * the object's line width, point size, line style and colour.
 */
import java.awt.Color;

import visad.ConstantMap;
import visad.Display;
import visad.DisplayRealType;
import visad.VisADException;

/** Makes an array of VisAD constant maps for drawing a 
 *  MamvisDisplayDataAttributes object, and sets the attributes back
 *  from such an array.
 */
public class MamBriviNiaDisplayAttribsConstantMapConversions{
	
	/**
	 * The result always has these nine maps in this order. If any ConstantMap constructor throws,
	 * an empty array is returned instead. getRGBComponents gives red, green, blue and alpha as
	 * floats in 0 to 1, which the colour maps expect.
	 */
	public static ConstantMap[] GetConstantMapArrayFromDisplayAttributes(MamvisDisplayDataAttributes ddAtt){
	
		try{
			float[] rgb = ddAtt.getColor().getRGBComponents(null);
	
			
			ConstantMap lineWidth = new ConstantMap((double)ddAtt.getLineWidth(), Display.LineWidth);
			ConstantMap pointSize = new ConstantMap((double)ddAtt.getPointSize(), Display.PointSize);
			ConstantMap lineStyle = new ConstantMap((double)ddAtt.getLineStyle(), Display.LineStyle);
			
			// Draw slightly above the globe surface
			ConstantMap ctm3 = new ConstantMap(1.005, Display.Radius);
			ConstantMap zAxis = new ConstantMap(1.005, Display.ZAxis);
			
			ConstantMap ctmR = new ConstantMap(rgb[0], Display.Red);
			ConstantMap ctmG = new ConstantMap(rgb[1], Display.Green);
			ConstantMap ctmB = new ConstantMap(rgb[2], Display.Blue);
			ConstantMap ctmA = new ConstantMap(rgb[3], Display.Alpha);
			
			
			
	        ConstantMap maps[] = {lineWidth, pointSize,  lineStyle, ctm3,zAxis, ctmR, ctmG, ctmB, ctmA};
	
	        return maps;
		}catch(VisADException e){
			return new ConstantMap[]{};
		}
		
	}
	
    /**
     * Display scalars are matched by identity against the Display constants. If a scalar appears
     * more than once, the last one wins. Colour channels that are missing keep their defaults, so
     * an array without colour maps still sets the colour, to opaque black.
     */
    public static void setDisplayAttributesFromConstantMapArrayOfDisplayAttributes(MamvisDisplayDataAttributes ddAtt,ConstantMap[] constantMaps){
        DisplayRealType drt;
        ConstantMap map;
        float red=0f, green=0f, blue=0f, alpha =1f;
        float val;
        for (int i= 0; i < constantMaps.length; i++) {
            map  = constantMaps[i];
            drt = map.getDisplayScalar();
            val = (float) map.getConstant();
            if (drt == Display.LineWidth) {
                ddAtt.setLineWidth(val);
            }
            if (drt == Display.PointSize) {
              ddAtt.setPointSize(val);
            }
            if (drt == Display.LineStyle) {
                ddAtt.setLineStyle((int)val);
            }
            if (drt == Display.Red) {
                red = val;
            }
            if (drt == Display.Green) {
                green = val;
            }
            if (drt == Display.Blue) {
                blue = val;
            }
            if (drt == Display.Alpha) {
                alpha = val;
            }
            // Height and radius maps are recognised but change nothing on the attributes.
            if (drt == Display.ZAxis) {
            }
            if (drt == Display.Radius) {
            }
        }

        // The float Color constructor throws IllegalArgumentException if any channel lies outside
        // 0 to 1.
        Color newColor = new Color(red, green, blue, alpha);
        ddAtt.setColor(newColor);
    }
	
	

}
