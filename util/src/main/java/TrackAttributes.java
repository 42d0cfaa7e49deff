import java.awt.Color;

import visad.ConstantMap;
import visad.Display;
import visad.VisADException;

/**
 * Class used to store track attributes.
 */

public class TrackAttributes implements MamvisDisplayDataAttributes {
	
    private String		name;
	private String		source;
	private String		description;
	private Color		trackColor;
	private	boolean		visible = true;
	private float		lineWidth = 2.0f;
	private float		pointSize = 3.0f;
	private int			lineStyle = 0;
	/**
	 * Spacing is not read from the track and is never pushed back to it.
	 */
	private float		spacing = 0.0f;

	private TrackData	myTrack;
	
	/**
	 * Basic constructor - just use defaults for itself and the data object.
	 */
    public TrackAttributes() { }

    /**
     * Constructor with initializer for attributes from TrackData object.
     * also sets up name, source, and description attributes, as
     * well as holding on to the trackData object.
     */
	public TrackAttributes(TrackData myTrack) {
		// An empty source keeps hashCode and equals usable. The no-argument constructor leaves
		// source null.
		source="";
		// myTrack must be non-null, since it is read straight away.
		this.myTrack=myTrack;
		this.name=this.myTrack.getName();
		// The description starts out equal to the track name.
		this.description=this.myTrack.getName();
		this.visible=this.myTrack.getVisible();
		this.trackColor=this.myTrack.getColor();
		this.lineWidth=this.myTrack.getLineWidth();
		this.pointSize=this.myTrack.getPointSize();
		this.lineStyle=this.myTrack.getLineStyle();
	}

    /**
     * Constructor with caller-defined source + initializer for attributes 
     * from TrackData object.
     * also sets up name, source, and description attributes, as
     * well as holding on to the trackData object.
     */
	public TrackAttributes(String source, TrackData myTrack) {
		this.source=source;
		this.myTrack=myTrack;
		this.name=this.myTrack.getName();
		this.description=this.myTrack.getName();
		this.visible=this.myTrack.getVisible();
		this.trackColor=this.myTrack.getColor();
		this.lineWidth=this.myTrack.getLineWidth();
		this.pointSize=this.myTrack.getPointSize();
		this.lineStyle=this.myTrack.getLineStyle();
	}

	public TrackData getTrackData() { return myTrack; }
	public String getName() { return name; }
	public Color getColor() { return trackColor; }
	public void setColor(Color inColor) { trackColor=inColor; }
	public boolean getVisible() { return this.visible; }
	public void setVisible(boolean inVisible) { this.visible=inVisible; }
    public String getSource() { return source; }
    public void setSource(String inSource) { this.source=inSource; }
    public String getDescription() { return this.description; }
    public void setDescription(String inDescription) {
    	this.description=inDescription;
    }
    public float	getLineWidth() { return this.lineWidth; }
    public void		setLineWidth(float inLineWidth) {
    	this.lineWidth=inLineWidth;
    }
    public float	getPointSize() { return this.pointSize; }
    public void		setPointSize(float inPointSize) { this.pointSize=inPointSize; }
    public int		getLineStyle() { return this.lineStyle; }
    public void		setLineStyle(int inLineStyle) {
    	this.lineStyle=inLineStyle;
    }
    public float	getSpacing() { return this.spacing; }
    public void		setSpacing(float inSpacing) {
    	this.spacing=inSpacing;
    }
    public ConstantMap[] getConstantMapArray() {
		// trackColor must be non-null. The components come back as RGBA, each in 0..1, with alpha
		// at index 3.
		float[] lvTrkColArr=trackColor.getRGBComponents(null);
	    ConstantMap out[];
	    try {
	        out = new ConstantMap[]{
	            new ConstantMap(lineStyle, Display.LineStyle),
	            new ConstantMap(lineWidth, Display.LineWidth),
	            new ConstantMap(pointSize, Display.PointSize),
	            new ConstantMap(lvTrkColArr[0], Display.Red),
	            new ConstantMap(lvTrkColArr[1], Display.Green),
	            new ConstantMap(lvTrkColArr[2], Display.Blue),
	            new ConstantMap(lvTrkColArr[3], Display.Alpha)
	        };
	    } catch (VisADException vae) {
	        // If VisAD rejects any map, the caller gets an empty array instead of an exception.
	        out = new ConstantMap[0];
	    }
	    return out;
    }
    
    /**
     * Pushes the attribute values back to the track data.
     */
    public void updateWithAttributeValues() {
    	// Only these five values are written back. Name, description, source and spacing stay
    	// local.
    	myTrack.setVisible(this.visible);
    	myTrack.setColor(this.trackColor);
    	myTrack.setLineWidth(this.lineWidth);
    	myTrack.setPointSize(this.pointSize);
    	myTrack.setLineStyle(this.lineStyle);
    }
    

    /**
     * Hash code of the source string.
     */
	public int hashCode() { return source.hashCode(); }

    /**
     * Two track attributes are equal when their source strings are equal.
     */
	public boolean equals(Object o) { 
		if (!(o instanceof TrackAttributes)) { return false; }
		return source.equals(((TrackAttributes)o).source);
	}
}
