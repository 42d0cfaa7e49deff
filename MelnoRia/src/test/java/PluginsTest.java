/*
 * Runs the MamVis plug-ins end to end against a test database. A class setup writes CTD,
 * high-resolution CTD and TDR text files for one tag and starts MamVisController once. Each test
 * then loads plug-ins by name and reads the first returned Data as double arrays through series.
 * Loading leaves a netCDF cache beside the text file, so loadTwiceAndUnload checks that a second
 * load gives the same values and that unloading takes the plug-in's reference off the globe. All
 * tests share the controller and its plugins map, so they unload what they load.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.python.core.PyObject;

import visad.Data;
import visad.DataReferenceImpl;
import visad.FlatField;
import visad.SampledSet;

public class PluginsTest {

  /**
   * The data rows written below fall at T0 + 1 h to T0 + 3 h, inside the span of this tag's fixes.
   */
  static final String TAG = SmruTestDatabase.ARGOS_TAG; // body number 9, fixes T0 .. T0 + 4 h
  /**
   * Set by the class setup before any call to write, which resolves file names against it.
   */
  static File tagFolder;

  /** "2020/09/13 13:26:40" for T0 + hours. */
  static String time(double hours) {
    java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    // Formatting in UTC keeps the text independent of the machine's time zone.
    f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    // T0 is in seconds here: hours × 3600 gives seconds, then × 1000 gives milliseconds, so 1.5 h
    // adds 5,400,000 ms.
    return f.format(new java.util.Date((long) ((SmruTestDatabase.T0 + hours * 3600) * 1000)));
  }

  static void write(String name, String... lines) throws Exception {
    // Lines are joined with newlines and a final newline is added, so these files always end in
    // one; the last-line test writes its own files without it.
    Files.write(new File(tagFolder, name).toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
  }

  @BeforeClass
  public static void startOnADatabaseWithDataFiles() throws Exception {
    // left in target/example, with the tag's data files, for trying the plug-ins (see README)
    File example = new File(System.getProperty("basedir", "."), "target/example");
    SmruTestDatabase.delete(example);
    File db = SmruTestDatabase.create(new File(example, "tags.accdb"), false);
    tagFolder = new File(example, TAG);
    tagFolder.mkdirs();
    // Each file has three data rows, with a HAULOUT row holding its start and end times between
    // the second and third. The tests expect three points, so the HAULOUT row yields none.
    write("9_ctd.txt", "DATE\tPRESSURE\tTEMP\tCOND\tSAL_LAGGED\tFLUORO",
        time(1) + "\t100.0\t5.5\t30.1\t34.2\t0.3",
        time(1.5) + "\t200.0\t4.5\t31.1\t34.3\t0.2",
        "HAULOUT\t\t" + time(2) + "\t" + time(2.5),
        time(3) + "\t50.0\t6.5\t29.1\t34.1\t0.1");
    write("9_hires_ctd.txt", "DATE\tPRESSURE\tTEMP\tCOND\tSAL_LAGGED\tINTERNAL",
        time(1) + "\t100.0\t5.5\t30.1\t34.2\t7.0",
        time(1.5) + "\t200.0\t4.5\t31.1\t34.3\t7.1",
        "HAULOUT\t\t" + time(2) + "\t" + time(2.5),
        time(3) + "\t50.0\t6.5\t29.1\t34.1\t7.2");
    write("9_tdr.txt", "DATE\tDEPTH\tTEMP",
        time(1) + "\t10.0\t5.5",
        time(1.5) + "\t120.0\t4.5",
        "HAULOUT\t\t" + time(2) + "\t" + time(2.5),
        time(3) + "\t30.0\t6.5");
    // Started once, after the files exist; every test goes through this controller's static state.
    MamVisController.main(new String[] {db.getPath()});
  }

  static double[][] series(List<Data> data) throws Exception {
    Data d = data.get(0);
    // A FlatField gives its range values, one array per component; any other first item is cast to
    // SampledSet and gives its sample coordinates, one array per dimension.
    return d instanceof FlatField ? ((FlatField) d).getValues() : ((SampledSet) d).getDoubles();
  }

  static boolean onGlobe(DataReferenceImpl ref) throws Exception {
    return MamVisController.MV3DDisplay.mamvisGlobeDisplayInstance.findReference(ref) != null;
  }

  /** Loads a plug-in twice (text file, then its netCDF cache) and unloads it. */
  static double[][] loadTwiceAndUnload(String plugin, String cache) throws Exception {
    List<Data> first = MamVisController.loadPlugin(plugin, TAG);
    // The plug-in object's miscRef attribute, converted to Java, is the reference checked on the
    // globe before and after unloading.
    DataReferenceImpl miscRef = (DataReferenceImpl) MamVisController.plugins.get(plugin).__getattr__("miscRef").__tojava__(DataReferenceImpl.class);
    assertTrue(onGlobe(miscRef));
    // The first load, from the text file, must have left the netCDF cache in the tag folder.
    assertTrue(new File(tagFolder, cache).isFile());
    double[][] values = series(first);
    MamVisController.unloadPlugin(plugin);
    assertFalse(onGlobe(miscRef));
    double[][] again = series(MamVisController.loadPlugin(plugin, TAG));
    // The second load must match the first to 1e-4 in every component; only the first series is
    // returned.
    for (int i = 0; i < values.length; i++) assertArrayEquals(values[i], again[i], 1e-4);
    MamVisController.unloadPlugin(plugin);
    return values;
  }

  @Test
  public void ctdPluginGivesTheFileDepthsAndTemperatures() throws Exception {
    // Pressures 100, 200 and 50 come back as depths −98.1, −196.2 and −49.05, each pressure
    // multiplied by −0.981.
    double[][] points = loadTwiceAndUnload("SmruCTD_Temperatures", "9_ctd.nc");
    // time, longitude, latitude, depth, temperature
    assertArrayEquals(new double[] {-98.1, -196.2, -49.05}, points[3], 1e-3);
    assertArrayEquals(new double[] {5.5, 4.5, 6.5}, points[4], 1e-4);
  }

  @Test
  public void hiresCtdPluginGivesTheFileDepthsAndValues() throws Exception {
    // The depth row matches the CTD plug-in's for the same pressures; the conductivity row is the
    // COND column in row order.
    double[][] values = loadTwiceAndUnload("SmruHiresCTD_Conductivities", "9_hires_ctd.nc");
    // depth, conductivity
    assertArrayEquals(new double[] {-98.1, -196.2, -49.05}, values[0], 1e-4);
    assertArrayEquals(new double[] {30.1, 31.1, 29.1}, values[1], 1e-4);
  }

  @Test
  public void tdrPluginGivesTheFileDepthsAndDaylight() throws Exception {
    double[][] values = loadTwiceAndUnload("SmruTDR_V20210123", "9_tdr.nc");
    // TDR depths are the DEPTH column with its sign changed and no pressure factor, so 10 becomes
    // −10.
    assertArrayEquals(new double[] {-10, -120, -30}, values[0], 1e-6);
    // around midday at 10 W, 60 S in September
    assertArrayEquals(new double[] {1, 1, 1}, values[1], 1e-9);
  }

  @Test
  public void aLastLineWithoutANewlineKeepsItsLastCharacter() throws Exception {
    // the GPS tag, body number 10, fixes T0 .. T0 + 2 h
    File folder = new File(tagFolder.getParentFile(), SmruTestDatabase.GPS_TAG);
    folder.mkdirs();
    // Each entry holds a file name, a header, and the columns after DATE for two rows; the TDR
    // file has only a DEPTH column.
    String[][] files = {
        {"10_ctd.txt", "DATE\tPRESSURE\tTEMP\tCOND\tSAL_LAGGED\tFLUORO", "\t100.0\t5.5\t30.1\t34.2\t0.25", "\t50.0\t6.5\t29.1\t34.1\t0.35"},
        {"10_hires_ctd.txt", "DATE\tPRESSURE\tTEMP\tCOND\tSAL_LAGGED\tINTERNAL", "\t100.0\t5.5\t30.1\t34.2\t7.15", "\t50.0\t6.5\t29.1\t34.1\t7.25"},
        {"10_tdr.txt", "DATE\tDEPTH", "\t10.5", "\t35.5"}};
    for (String[] f : files) {
      // Written as header, newline, the row at T0 + 0.5 h, newline, then the row at T0 + 1 h with
      // no final newline.
      Files.write(new File(folder, f[0]).toPath(), (f[1] + "\n" + time(0.5) + f[2] + "\n" + time(1) + f[3])
          .getBytes(StandardCharsets.UTF_8));
    }
    // Index 1 is the unterminated last row, and its values end in 5. Losing that last character
    // would read 0.35 as 0.3, 7.25 as 7.2 and 35.5 as 35., and each check would fail.
    assertEquals(0.35, series(MamVisController.loadPlugin("SmruCTD_Fluoro", SmruTestDatabase.GPS_TAG))[4][1], 1e-6);
    assertEquals(7.25, series(MamVisController.loadPlugin("SmruHiresCTD_InternalTemps", SmruTestDatabase.GPS_TAG))[1][1], 1e-6);
    assertEquals(-35.5, series(MamVisController.loadPlugin("SmruTDR_V20210123", SmruTestDatabase.GPS_TAG))[0][1], 1e-6);
    for (String plugin : new String[] {"SmruCTD_Fluoro", "SmruHiresCTD_InternalTemps", "SmruTDR_V20210123"}) {
      MamVisController.unloadPlugin(plugin);
    }
  }

  @Test
  public void aStripChartModuleRunAsAProgramBuildsItsController() throws Exception {
    // Starts another JVM with this one's classpath and runs the Jython-compiled module as its main
    // class. Jython's cache goes in the temp folder and the module folder is on the Python path.
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Dpython.cachedir.skip=false", "-Dpython.cachedir=" + new File(System.getProperty("java.io.tmpdir"), "mamvis-jython-cache"),
        "-Dpython.path=__pyclasspath__/MelnoRia", "-cp", System.getProperty("java.class.path"),
        "MelnoRia.SmruCTD_Temperatures$py").redirectErrorStream(true).start();
    // All output, with stderr merged in, is read before waitFor so that the child cannot block on
    // a full pipe.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // The output is the assertion message, so a failure shows what the module printed.
    assertEquals(out, 0, p.waitFor());
    assertTrue(out, out.contains("in main") && !out.contains("TypeError"));
  }

  @Test
  public void anUnknownTagGivesNoSeries() throws Exception {
    // An unknown tag gives an empty list, not an exception, for both a TDR and a CTD plug-in.
    assertTrue(MamVisController.loadPlugin("SmruTDR_V20210123", "no-such-tag").isEmpty());
    assertTrue(MamVisController.loadPlugin("SmruCTD_Temperatures", "no-such-tag").isEmpty());
  }

  @Test
  public void thePluginListHoldsThePluginsShownInIt() {
    assertTrue(MamVisController.plugins.keySet().containsAll(java.util.Arrays.asList("SmruCTD_Temperatures",
        "SmruHiresCTD_Conductivities", "SmruTDR_V20210123", "Template")));
    assertFalse(MamVisController.plugins.containsKey("SmruCTD_All"));
    assertFalse(MamVisController.plugins.containsKey("SmruHiresCTD_All"));
  }

  @Test
  public void templatePluginHasNoDatasetsOrStyles() throws Exception {
    PyObject template = MamVisController.plugins.get("Template");
    // The plug-in's Python methods are called by name through Jython. Both lists are empty, and
    // loading it gives no series either.
    assertEquals(0, template.invoke("fetchDatasets").__len__());
    assertEquals(0, template.invoke("fetchStyles").__len__());
    assertTrue(MamVisController.loadPlugin("Template", TAG).isEmpty());
  }
}
