/*
 * Checks that values set on TrackAttributesPanel's controls reach TrackAttributes, and reach the
 * TrackData and its constant maps only on updateWithAttributeValues. It also checks that
 * LonLatGrid attributes survive a round trip through a ConstantMap array, and that
 * ShapeFileAttributes pass theirs to ShapeFileData. The grid tests build LonLatGrid polylines to
 * check snapping to the spacing, the extra density at one degree or less, wrapping at 180, and
 * staying within the poles.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.Test;

import visad.ConstantMap;
import visad.Display;
import visad.DisplayRealType;
import visad.Gridded3DDoubleSet;
import visad.RealTupleType;
import visad.SampledSet;

public class DisplayAttributesTest {

  /**
   * Walks the whole component tree depth first, so results come in layout order; the tests pick
   * the line width, style and point size boxes by that position.
   */
  static <T extends Component> List<T> find(Container c, Class<T> kind, List<T> found) {
    for (Component child : c.getComponents()) {
      if (kind.isInstance(child)) found.add(kind.cast(child));
      if (child instanceof Container) find((Container) child, kind, found);
    }
    return found;
  }

  static double constant(ConstantMap[] maps, DisplayRealType scalar) {
    for (ConstantMap m : maps) if (m.getDisplayScalar().equals(scalar)) return m.getConstant();
    // Fails the test instead of returning a default when no map targets the scalar.
    throw new AssertionError("no map for " + scalar);
  }

  @Test
  public void panelControlsChangeTheAttributesWhichReachTheTrackAndItsMaps() {
    TrackData td = new TrackData("ct36-A-09", "ct36-A-09", 1L);
    TrackAttributes attributes = new TrackAttributes(td);
    TrackAttributesPanel panel = new TrackAttributesPanel(attributes);
    List<JComboBox> boxes = find(panel, JComboBox.class, new ArrayList<>());
    boxes.get(0).setSelectedItem("2.5");   // line width
    boxes.get(1).setSelectedIndex(2);       // line style "....."
    boxes.get(2).setSelectedItem("5.0");   // point size
    // The first checkbox is the visibility toggle; one click turns it from visible to hidden.
    find(panel, JCheckBox.class, new ArrayList<>()).get(0).doClick();
    assertEquals(2.5f, attributes.getLineWidth(), 0);
    assertEquals(2, attributes.getLineStyle());
    assertEquals(5.0f, attributes.getPointSize(), 0);
    assertFalse(attributes.getVisible());
    // The track keeps its earlier width of 2.0 until updateWithAttributeValues pushes the new
    // values across.
    assertEquals(2.0f, td.getLineWidth(), 0);

    attributes.updateWithAttributeValues();
    assertFalse(td.getVisible());
    ConstantMap[] maps = td.getConstantMapArray();
    assertEquals(2.5, constant(maps, Display.LineWidth), 0);
    // Line style index 2 reaches the display as the constant 2.0.
    assertEquals(2.0, constant(maps, Display.LineStyle), 0);
    assertEquals(5.0, constant(maps, Display.PointSize), 0);
  }

  @Test
  public void constantMapsConvertBackWithFractionalWidthAndSize() {
    LonLatGrid from = new LonLatGrid(10f, null);
    from.setColor(new Color(255, 128, 0));
    from.setLineWidth(2.5f);
    from.setPointSize(4.5f);
    from.setLineStyle(3);
    ConstantMap[] maps = MamBriviNiaDisplayAttribsConstantMapConversions.GetConstantMapArrayFromDisplayAttributes(from);
    assertEquals(1.005, constant(maps, Display.Radius), 0);
    TrackAttributes to = new TrackAttributes();
    MamBriviNiaDisplayAttribsConstantMapConversions.setDisplayAttributesFromConstantMapArrayOfDisplayAttributes(to, maps);
    assertEquals(new Color(255, 128, 0), to.getColor());
    // The fractional 2.5 and 4.5 come back unrounded.
    assertEquals(2.5f, to.getLineWidth(), 0);
    assertEquals(4.5f, to.getPointSize(), 0);
    assertEquals(3, to.getLineStyle());
  }

  static RealTupleType lonLatAlt() throws Exception {
    MamvisDataTypes t = MamvisDataTypes.getInstance();
    return new RealTupleType(t.getRealType("argosLonRT"), t.getRealType("argosLatRT"), t.getRealType("argosAltRT"));
  }

  static double[][] line(LonLatGrid grid, int i) throws Exception {
    // Row 0 of a line's samples is longitude and row 1 latitude, in the order lonLatAlt gives the
    // tuple.
    return ((Gridded3DDoubleSet) grid.getPolylines().getSets()[i]).getDoubles();
  }

  @Test
  public void gridLinesSnapToTheBoundsOrCoverTheWorld() throws Exception {
    LonLatGrid grid = new LonLatGrid(10f, lonLatAlt());
    grid.setGridBounds(-37f, -20f, 52f, 35f);
    grid.makeNewGrid(10.0);
    // latitudes -20..40 (7 lines), longitudes -40..60 (11 lines)
    assertEquals(7 + 11, grid.getNumberPolylines());
    assertEquals(-20.0, line(grid, 0)[1][0], 0);
    assertEquals(-40.0, line(grid, 0)[0][0], 0);
    assertEquals(60.0, line(grid, 0)[0][10], 0);
    assertEquals(-40.0, line(grid, 7)[0][0], 0);

    grid.setUseGridBounds(false);
    grid.makeNewGrid(30.0, 45.0);
    // With the bounds off the grid spans the world: 5 latitude lines, then 13 meridians, the last
    // of them, index 17, being the wrapped one.
    assertEquals(5 + 13, grid.getNumberPolylines());
    // the meridian at 180 wraps to -180
    assertEquals(-180.0, line(grid, 5 + 12)[0][0], 0);
  }

  @Test
  public void oneDegreeOrLessRaisesTheDensityAndMeridiansWrapPast180() throws Exception {
    LonLatGrid grid = new LonLatGrid(1f, lonLatAlt());
    grid.setGridBounds(175.5f, 10.5f, 179.5f, 11.5f);
    grid.makeNewGrid(1.0);
    // longitudes 175..180, latitudes 10..12
    double[][] firstLatitude = line(grid, 0);
    assertEquals(5 * 4 + 1, firstLatitude[0].length);
    assertEquals(175.25, firstLatitude[0][1], 1e-9);
    assertEquals(-180.0, firstLatitude[0][20], 1e-9);
    assertEquals(2 * 4 + 1, line(grid, 3)[1].length);
  }

  @Test
  public void wholeWorldBoundsStayWithinThePoles() throws Exception {
    LonLatGrid grid = new LonLatGrid(10f, lonLatAlt());
    grid.makeNewGrid(10.0);
    for (Object set : grid.getPolylines().getSets()) {
      // Only latitudes are checked: no point of the whole-world grid may lie beyond a pole.
      for (double lat : ((SampledSet) set).getDoubles()[1]) assertTrue("lat " + lat, lat <= 90.0 && lat >= -90.0);
    }
  }

  @Test
  public void shapeFileAttributesReachTheirDataAndEqualBySource() {
    ShapeFileData coast = new ShapeFileData("coast");
    ShapeFileAttributes attributes = new ShapeFileAttributes("coast.shp", coast);
    attributes.setColor(Color.RED);
    attributes.setLineWidth(3.5f);
    attributes.setPointSize(6f);
    attributes.setLineStyle(1);
    attributes.setVisible(false);
    attributes.updateWithAttributeValues();
    assertEquals(Color.RED, coast.getColor());
    assertEquals(3.5f, coast.getLineWidth(), 0);
    assertEquals(6f, coast.getPointSize(), 0);
    assertEquals(1, coast.getLineStyle());
    assertFalse(coast.getVisible());
    // Equality follows the file name alone: a different data object under the same name is equal,
    // and the same data under another name is not.
    assertEquals(attributes, new ShapeFileAttributes("coast.shp", new ShapeFileData("other")));
    assertNotEquals(attributes, new ShapeFileAttributes("rivers.shp", coast));
  }
}
