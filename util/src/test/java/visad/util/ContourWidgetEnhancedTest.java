/*
 * Drives ContourWidgetEnhanced against a real Java2D display and an IsoContour map, reading the
 * widget's private controls by reflection. One test types an interval and toggles contours,
 * checking the map's ContourControl each time; the other sets a surface value on the control and
 * checks the widget does not overwrite it. Each test destroys its display at the end.
 */
package visad.util;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

import visad.ContourControl;
import visad.Display;
import visad.DisplayImpl;
import visad.RealType;
import visad.ScalarMap;
import visad.java2d.DisplayImplJ2D;

public class ContourWidgetEnhancedTest {

  private static Object field(Object o, String name) throws Exception {
    // Reads a private field of ContourWidgetEnhanced by its name, whatever the object's class.
    Field f = ContourWidgetEnhanced.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  @Test
  public void intervalTypedInThePanelReachesTheControlAndContoursOffDisablesFields() throws Exception {
    DisplayImpl display = new DisplayImplJ2D("contourTest");
    ScalarMap map = new ScalarMap(RealType.getRealType("ContourTestDepth"), Display.IsoContour);
    display.addMap(map);
    // the fill map is not on the display, so fill is off and there is no fill control
    ScalarMap fill = new ScalarMap(RealType.getRealType("ContourTestDepth"), Display.IsoContour);
    ContourWidgetEnhanced widget = new ContourWidgetEnhanced(map, fill, 10f, -100f, 100f, 0f);

    JTextField interval = (JTextField) field(widget, "Interval");
    interval.setText("25");
    // postActionEvent runs the field's action listeners as pressing Enter would, which is what
    // passes the typed interval to the control.
    interval.postActionEvent();

    float[] levels = new float[5];
    boolean[] flags = new boolean[2];
    ((ContourControl) map.getControl()).getMainContours(flags, levels);
    // getMainContours fills the levels array in place, and entry 1 holds the interval.
    assertEquals(25f, levels[1], 0f);

    JCheckBox contours = (JCheckBox) field(widget, "Contours");
    // Contours are first switched on if needed, so the following click always turns them off and
    // disables the interval field.
    if (!contours.isSelected()) contours.doClick();
    assertTrue(interval.isEnabled());
    contours.doClick();
    assertFalse(interval.isEnabled());
    ((ContourControl) map.getControl()).getMainContours(flags, levels);
    assertFalse(flags[0]);
    display.destroy();
  }

  @Test
  public void aSurfaceValueFromTheControlStaysWhileTheSliderHasNoScale() throws Exception {
    DisplayImpl display = new DisplayImplJ2D("contourSurfaceTest");
    ScalarMap map = new ScalarMap(RealType.getRealType("ContourTestDepth"), Display.IsoContour);
    display.addMap(map);
    new ContourWidgetEnhanced(map, 10f, -100f, 100f, 0f);
    ContourControl control = (ContourControl) map.getControl();
    // The surface value is set on the control after the widget exists, and levels[0] must still
    // read 5.
    control.setSurfaceValue(5f);
    float[] levels = new float[5];
    control.getMainContours(new boolean[2], levels);
    assertEquals(5f, levels[0], 0f);
    display.destroy();
  }
}
