/*
 * Starts the whole application once, on a generated tag database and a synthetic bathymetry grid,
 * then works through its static state: the globe display, the references held for each TrackData,
 * the track table in MamvisTrackDataManager and the main window's Swing controls. Tests change a
 * control on the event thread, flush the queue, and then inspect display links and renderers.
 * Drawing happens asynchronously, so drawsLines polls the Java 3D scene graph until line geometry
 * appears. All tests share the one running instance, so a test that swaps global state restores it
 * afterwards.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.scijava.java3d.Geometry;
import org.scijava.java3d.GeometryArray;
import org.scijava.java3d.Group;
import org.scijava.java3d.LineArray;
import org.scijava.java3d.LineStripArray;
import org.scijava.java3d.Node;
import org.scijava.java3d.Shape3D;

import org.junit.BeforeClass;
import org.junit.Test;

import visad.ConstantMap;
import visad.ContourControl;
import visad.DataDisplayLink;
import visad.DataReferenceImpl;
import visad.DataRenderer;
import visad.Display;
import visad.GriddedSet;
import visad.RealTuple;
import visad.java3d.RendererJ3D;
import visad.util.ContourWidgetEnhanced;

public class MamVisControllerTest {

  static final double T0 = SmruTestDatabase.T0, HOUR = SmruTestDatabase.HOUR;

  @BeforeClass
  public static void start() throws Exception {
    // left in target/example for trying the program (see README)
    File db = SmruTestDatabase.create(new File(System.getProperty("basedir", "."), "target/example/tags.accdb"), true);
    // lat -65..-45 by lon -25..0, around both tracks: 3000 m deep with a shallow area at (-55, -16)
    File bath = LoadBathymetryTest.grid(new File(db.getParentFile(), "bath.nc"), -65, -25, 41, 51,
        (i, j) -> (float) (2800 * Math.exp(-((i - 20) * (i - 20) + (j - 18) * (j - 18)) / 60.0) - 3000));
    // main takes the database path, then the bathymetry path, and opens the window whose static
    // state the tests read.
    MamVisController.main(new String[] {db.getPath(), bath.getPath()});
  }

  /** Whether the globe's renderer of the reference so named comes to hold line geometry. */
  static boolean drawsLines(String refName) throws Exception {
    // Up to 100 passes with a 200 ms sleep after each, about 20 seconds, before giving up.
    for (int tries = 0; tries < 100; tries++, Thread.sleep(200)) {
      for (Object r : MamVisController.MV3DDisplay.mamvisGlobeDisplayInstance.getRenderers()) {
        DataRenderer renderer = (DataRenderer) r;
        // Only the first link's reference is compared, and a renderer counts once its branch holds
        // line geometry.
        if (renderer.getLinks()[0].getDataReference().getName().equals(refName)
            && holdsLines(((RendererJ3D) renderer).getBranch())) return true;
      }
    }
    return false;
  }

  static boolean holdsLines(Node node) {
    if (node instanceof Shape3D) {
      Geometry g = ((Shape3D) node).getGeometry();
      // Empty arrays do not count, so a renderer that has built a shape but no vertices yet is
      // still waited for.
      return (g instanceof LineArray || g instanceof LineStripArray) && ((GeometryArray) g).getVertexCount() > 0;
    }
    // A node that is neither a shape nor a Group ends its branch with false.
    for (int i = 0; node instanceof Group && i < ((Group) node).numChildren(); i++) {
      if (holdsLines(((Group) node).getChild(i))) return true;
    }
    return false;
  }

  static TrackData track(String ref) {
    return MamvisTrackDataManager.trackLocations.get(ref);
  }

  @Test
  public void theStartRegistersBothTagsWithTheirRecordsAndDrawsThem() throws Exception {
    TrackData argos = track(SmruTestDatabase.ARGOS_TAG), gps = track(SmruTestDatabase.GPS_TAG);
    assertEquals(1001L, argos.getPTT());
    assertEquals(10L, gps.getBodyNumber());
    assertEquals(TrackData.USE_ARGOS, argos.visibleTrackType);
    assertEquals(3, argos.filteredTimeSet.getLength());
    assertEquals(TrackData.USE_GPS, gps.visibleTrackType);
    assertEquals(2, gps.filteredTimeSet.getLength());
    for (TrackData t : new TrackData[] {argos, gps}) {
      assertTrue(t.hasDives && t.hasCruises && t.hasHaulouts);
      assertEquals(1, t.summaryStartTimes.length);
      // Every reference of each track must be linked to the globe display, not merely created.
      for (DataReferenceImpl ref : MamVisController.trackReferences.get(t)) {
        assertNotNull(ref.getName(), MamVisController.MV3DDisplay.mamvisGlobeDisplayInstance.findReference(ref));
      }
    }
    assertEquals(8, MamVisController.trackReferences.get(argos).size());
  }

  static double lineWidthDrawn(DataReferenceImpl ref) throws Exception {
    DataDisplayLink link = (DataDisplayLink) MamVisController.MV3DDisplay.mamvisGlobeDisplayInstance.findReference(ref);
    for (Object map : link.getConstantMaps()) {
      if (((ConstantMap) map).getDisplayScalar().equals(Display.LineWidth)) return ((ConstantMap) map).getConstant();
    }
    return Double.NaN;
  }

  @Test
  public void changingARowRedrawsItsTrackWithTheNewSettings() throws Exception {
    TrackData argos = track(SmruTestDatabase.ARGOS_TAG);
    // Reference 3 in the track's list is followed here; it starts at the default width 2.0.
    DataReferenceImpl path = MamVisController.trackReferences.get(argos).get(3);
    assertEquals(2.0, lineWidthDrawn(path), 0);
    List<JComboBox> boxes = new ArrayList<>();
    for (Object c : MamVisController.components(MamVisController.mainWindow.getContentPane(), new ArrayList<>())) {
      if (c instanceof JComboBox) boxes.add((JComboBox) c);
    }
    // rows follow the tracks' order; the first box of a row is its line width
    int row = new ArrayList<>(MamvisTrackDataManager.trackLocations.values()).indexOf(argos);
    SwingUtilities.invokeAndWait(() -> boxes.get(3 * row).setSelectedItem("3.5"));
    // The empty task runs only after the events the selection posted ahead of it, so waiting on it
    // flushes the queue.
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals(3.5f, argos.getLineWidth(), 0);
    assertEquals(3.5, lineWidthDrawn(path), 0);
    // The redraw is asynchronous, so lines are polled for rather than checked once.
    assertTrue(drawsLines(path.getName()));
  }

  @Test
  public void turningARowOffAndOnHidesAndShowsItsTrackOnTheSameRenderer() throws Exception {
    TrackData gps = track(SmruTestDatabase.GPS_TAG);
    DataReferenceImpl path = MamVisController.trackReferences.get(gps).get(3);
    DataRenderer renderer = ((DataDisplayLink) MamVisController.MV3DDisplay.mamvisGlobeDisplayInstance.findReference(path)).getRenderer();
    List<JCheckBox> shown = new ArrayList<>();
    for (Object c : MamVisController.components(MamVisController.mainWindow.getContentPane(), new ArrayList<>())) {
      // Only checkboxes inside a TrackAttributesPanel count, so other checkboxes in the window do
      // not shift the row index.
      if (c instanceof JCheckBox && SwingUtilities.getAncestorOfClass(TrackAttributesPanel.class, (JCheckBox) c) != null) shown.add((JCheckBox) c);
    }
    JCheckBox box = shown.get(new ArrayList<>(MamvisTrackDataManager.trackLocations.values()).indexOf(gps));
    SwingUtilities.invokeAndWait(() -> box.setSelected(false));
    SwingUtilities.invokeAndWait(() -> { });
    // Hiding disables the renderer rather than removing the link.
    assertFalse(renderer.getEnabled());
    SwingUtilities.invokeAndWait(() -> box.setSelected(true));
    SwingUtilities.invokeAndWait(() -> { });
    // the track stays on the globe with the renderer it had: its links are kept, not made anew
    assertSame(renderer, ((DataDisplayLink) MamVisController.MV3DDisplay.mamvisGlobeDisplayInstance.findReference(path)).getRenderer());
    assertTrue(renderer.getEnabled());
  }

  @Test
  public void theGridIsDrawnAsLines() throws Exception {
    assertTrue(drawsLines("LonLatGrid"));
  }

  @Test
  public void theBathymetryIsContouredAndItsPanelSetsTheInterval() throws Exception {
    assertTrue(drawsLines("isoEarthRef"));
    // The contour map's control holds the levels the panel edits; element 1 of the main contours
    // is compared with the panel's interval text.
    ContourControl control = (ContourControl) MamVisController.MV3DDisplay.mamvisGlobeDisplayInstance.bathContourMap.getControl();
    float[] levels = new float[5];
    control.getMainContours(new boolean[2], levels);
    ContourWidgetEnhanced panel = null;
    for (Object c : MamVisController.components(MamVisController.mainWindow.getContentPane(), new ArrayList<>())) {
      if (c instanceof ContourWidgetEnhanced) panel = (ContourWidgetEnhanced) c;
    }
    // The interval field is private to ContourWidgetEnhanced, so it is read by reflection.
    Field field = ContourWidgetEnhanced.class.getDeclaredField("Interval");
    field.setAccessible(true);
    JTextField interval = (JTextField) field.get(panel);
    assertEquals(levels[1], Float.parseFloat(interval.getText()), 0.01f);
    interval.setText("50");
    // postActionEvent fires the field's action listeners as if Enter were pressed, which pushes 50
    // into the control.
    interval.postActionEvent();
    control.getMainContours(new boolean[2], levels);
    assertEquals(50f, levels[1], 0f);
  }

  @Test
  public void movingTheTimeWindowMovesTheMarker() throws Exception {
    TrackData argos = track(SmruTestDatabase.ARGOS_TAG);
    // Setting new data on the time window reference drives the marker update; the new tuple reuses
    // the existing data's type.
    MamVisController.timeWindowRef.setData(new RealTuple(
        (visad.RealTupleType) MamVisController.timeWindowRef.getData().getType(), new double[] {T0, T0 + 2.5 * HOUR}));
    // The marker is updated asynchronously, so the test waits a fixed 1.5 seconds before reading
    // it.
    Thread.sleep(1500);
    float[][] marker = ((GriddedSet) argos.positionAtGivenTimeRef.getData()).getSamples();
    int last = marker[0].length - 1;
    assertEquals(-11.25, marker[2][last], 1e-4);
    assertEquals(-60.5, marker[3][last], 1e-4);
  }

  @Test
  public void aDatabaseWithoutACruiseTableLoadsTheRest() throws Exception {
    File db = SmruTestDatabase.create(new File(Files.createTempDirectory("mamvis").toFile(), "nocruise.accdb"), false);
    SMRUUCanAccessDatabaseAdapter adapter = new SMRUUCanAccessDatabaseAdapter(db.getPath());
    java.util.Hashtable<String, TrackData> before = new java.util.Hashtable<>(MamvisTrackDataManager.trackLocations);
    try {
      // trackLocations is static and shared with the running application, so it is cleared before
      // loading and restored in finally, whatever the outcome.
      MamvisTrackDataManager.trackLocations.clear();
      MamVisController.loadTracks(adapter);
      TrackData t = track(SmruTestDatabase.ARGOS_TAG);
      assertFalse(t.hasCruises);
      assertTrue(t.hasDives && t.hasHaulouts);
      // Positions still load without the cruise table: 3 filtered times, as with the full
      // database.
      assertEquals(3, t.filteredTimeSet.getLength());
    } finally {
      MamvisTrackDataManager.trackLocations.clear();
      MamvisTrackDataManager.trackLocations.putAll(before);
    }
  }
}
