/*
 * Round-trips the type tables: saveMamvisDataTypes writes them out, the MamvisDataTypes singleton
 * is reset and reloaded, and every table is compared entry by entry. Spot checks follow that types
 * keep their structure, their shared instances and the Java classes of their defaults. A last test
 * runs this class's main in a child JVM whose MamBriviNia_HOME has no resource files, to see the
 * loader fail.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import visad.EarthVectorType;
import visad.FunctionType;
import visad.RealTupleType;
import visad.RealType;

public class MamvisDataTypesTest {

  private static saveMamvisDataTypes saved;
  private static MamvisDataTypes loaded;

  @BeforeClass
  public static void saveThenLoad() throws Exception {
    // The tests run in $MamBriviNia_HOME/MamBriviNia_App, where saveData writes its two files.
    saved = new saveMamvisDataTypes();
    saved.saveData();
    // another test class may have loaded the types already: read them afresh
    java.lang.reflect.Field instance = MamvisDataTypes.class.getDeclaredField("_instance");
    instance.setAccessible(true);
    instance.set(null, null);
    loaded = MamvisDataTypes.getInstance();
  }

  /**
   * Checks only the keys of expected, so extra entries in actual pass. Arrays are compared by
   * content because their equals is identity, using deepEquals for float[][].
   */
  private static void assertSameTable(Hashtable expected, Hashtable actual) {
    for (Object e : expected.entrySet()) {
      Map.Entry entry = (Map.Entry) e;
      Object want = entry.getValue(), got = actual.get(entry.getKey());
      if (want instanceof float[]) assertArrayEquals((float[]) want, (float[]) got, 0f);
      else if (want instanceof float[][]) assertTrue(Arrays.deepEquals((float[][]) want, (float[][]) got));
      else assertEquals("key " + entry.getKey(), want, got);
    }
  }

  @Test
  public void everyTableComesBackAsSaved() {
    // The sizes are checked first because assertSameTable alone would miss entries that appear
    // only in the loaded tables.
    assertEquals(75, loaded.mamvisRealTypesHT.size());
    assertEquals(67, loaded.mamvisRealTupleTypesHT.size());
    assertEquals(110, loaded.mamvisFunctionTypesHT.size());
    assertEquals(62 + 18, loaded.mamvisDefaultsHT.size());
    assertSameTable(saved.mamvisRealTypesHT, loaded.mamvisRealTypesHT);
    assertSameTable(saved.mamvisRealTupleTypesHT, loaded.mamvisRealTupleTypesHT);
    assertSameTable(saved.mamvisFunctionTypesHT, loaded.mamvisFunctionTypesHT);
    assertSameTable(saved.mamvisDefaultsHT, loaded.mamvisDefaultsHT);
    assertSameTable(saved.mamvisTrackDefaultsHT, loaded.mamvisTrackDefaultsHT);
  }

  @Test
  public void typesAndDefaultsKeepTheirKindAndIdentity() throws Exception {
    FunctionType fromParts = new FunctionType(loaded.getRealType("argosTimeRT"),
        new RealTupleType(loaded.getRealType("argosLonRT"), loaded.getRealType("argosLatRT")));
    // A FunctionType equals one built anew from the same component types, so loaded types compare
    // by structure.
    assertEquals(fromParts, loaded.getFunctionType("argosTime_LonLatFT"));
    assertEquals(loaded.getRealTupleType("argosTimeLonLatRTT"),
        loaded.getFunctionType("argosOrginalIndex_argosTimeLonLatFT").getRange());
    // Defaults keep their Java class: -1.0 is a Double, 2000000L a Long, 0 an Integer and
    // GPSIgnoreVMask a Boolean.
    assertEquals(-1.0, loaded.getDefaultObject("depthFactor"));
    FunctionType inner = (FunctionType) loaded.getFunctionType("flow1Time_lonLat_flow1FT").getRange();
    assertTrue(inner.getRange() instanceof EarthVectorType);
    assertTrue(loaded.getRealTupleType("flow1EVT") instanceof EarthVectorType);
    // Two names can map to one RealType instance, and dummyRT maps to RealType.Generic itself.
    assertSame(loaded.getRealType("argosAltRT"), loaded.getRealType("argosDepthRT"));
    assertSame(RealType.Generic, loaded.getRealType("dummyRT"));
    assertEquals("$MamBriviNia_HOME/SMRUAccessDatabases/", loaded.getDefaultObject(""));
    assertEquals(Boolean.TRUE, loaded.getDefaultObject("GPSIgnoreVMask"));
    assertEquals(2000000L, loaded.getDefaultObject("maxBathymetryGridSize"));
    assertEquals(0, loaded.getDefaultObject("mamvisDebug"));
  }

  /** Loads the types in a JVM whose MamBriviNia_HOME has no resource files. */
  public static void main(String[] args) {
    MamvisDataTypes.getInstance();
  }

  @Test
  public void missingResourceFileFailsAsTheLoaderDoes() throws Exception {
    File home = Files.createTempDirectory("emptyHome").toFile();
    // A child process is used because the running JVM's environment cannot be changed and its
    // singleton is already loaded.
    ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), "MamvisDataTypesTest");
    pb.environment().put("MamBriviNia_HOME", home.getPath());
    // Merging stderr into stdout lets the stack trace be searched in the one output string.
    pb.redirectErrorStream(true);
    Process p = pb.start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertNotEquals(0, p.waitFor());
    assertTrue(out, out.contains("NullPointerException"));
  }
}
