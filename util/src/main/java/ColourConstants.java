/*
 * Shared Java 3D colours, each a Color3f whose red, green and blue parts run from 0 to 1.
 */
import javax.vecmath.Color3f;

/**
 * Named colours for Java 3D materials.
 */
public class ColourConstants {
    public static final Color3f red = new Color3f(1.0f, 0.0f, 0.0f);
    public static final Color3f darkred = new Color3f(0.5f, 0.0f, 0.0f);
    public static final Color3f black = new Color3f(0.0f, 0.0f, 0.0f);
    public static final Color3f blue = new Color3f(0.0f, 0.0f, 1.0f);
}
