/*
 * Display settings every drawn item shares, each read and written through a getter and setter
 * pair: colour, visibility, line width, point size, line style and spacing, plus source and
 * description text. Only the name cannot be set.
 */
import java.awt.Color;

/**
 * The display settings shared by everything drawn on the globe: tracks, the lon/lat grid, shape
 * files.
 */
public interface MamvisDisplayDataAttributes {

	public String getName();

	public Color getColor();
	public void setColor(Color color);

	public boolean getVisible();
	public void setVisible(boolean visible);

	public String getSource();
	public void setSource(String source);

	public String getDescription();
	public void setDescription(String description);

	public float getLineWidth();
	public void setLineWidth(float lineWidth);

	public float getPointSize();
	public void setPointSize(float pointSize);

	public int getLineStyle();
	public void setLineStyle(int lineStyle);

	public float getSpacing();
	public void setSpacing(float spacing);
}
