/*
 * A mutable holder of a shape file's name and look. A new instance starts white, visible, with
 * line width 2, point size 3 and line style 0. The setters store values as given, without checks,
 * so a null colour is kept.
 */
import java.awt.Color;

/**
 * A shape file's own display settings, which ShapeFileAttributes reads and writes back.
 */
public class ShapeFileData {

    /**
     * Set once by the constructor; it has no setter, unlike the other settings.
     */
    private final String name;
    private Color color = Color.WHITE;
    private boolean visible = true;
    private float lineWidth = 2f;
    private float pointSize = 3f;
    private int lineStyle = 0;

    public ShapeFileData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean getVisible() {
        return visible;
    }
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Color getColor() {
        return color;
    }
    public void setColor(Color color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getPointSize() {
        return pointSize;
    }
    public void setPointSize(float pointSize) {
        this.pointSize = pointSize;
    }

    public int getLineStyle() {
        return lineStyle;
    }
    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }
}
