/*
 * Exercises TrackData with in-memory data: Argos and GPS fix arrays set directly, and dive,
 * timeline, cruise, haulout, summary and derived rows supplied as CachedRowSets built by rows.
 * Each test builds the track first, since dive, timeline, haulout and marker positions are placed
 * by interpolating the filtered track. Expected values are traced by hand from the fix times and
 * coordinates below.
 */
import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

import org.junit.Test;

import visad.DataReferenceImpl;
import visad.FlatField;
import visad.GriddedSet;
import visad.Real;
import visad.RealTuple;
import visad.RealTupleType;
import visad.RealType;

public class TrackDataTest {

  static final double T0 = 1.6e9; // 2020-09-13 12:26:40 UTC
  static final double HOUR = 3600;

  static MamvisDataTypes types() {
    return MamvisDataTypes.getInstance();
  }

  static TrackData track() {
    return new TrackData("ct36-A-09", "ct36-A-09", 12345L);
  }

  /**
   * Converts seconds to a Timestamp by scaling to milliseconds and truncating.
   */
  static Timestamp at(double seconds) {
    return new Timestamp((long) (seconds * 1000));
  }

  /** A scrollable in-memory result set: columns as "NAME:type" (d double, t timestamp, s text, l long). */
  static CachedRowSet rows(String[] columns, Object[]... data) throws Exception {
    // The type letter selects the SQL type; any letter other than t, s or l becomes DOUBLE.
    RowSetMetaDataImpl md = new RowSetMetaDataImpl();
    md.setColumnCount(columns.length);
    for (int c = 0; c < columns.length; c++) {
      String[] nt = columns[c].split(":");
      md.setColumnName(c + 1, nt[0]);
      md.setColumnLabel(c + 1, nt[0]);
      md.setColumnType(c + 1, nt[1].equals("t") ? Types.TIMESTAMP : nt[1].equals("s") ? Types.VARCHAR
          : nt[1].equals("l") ? Types.BIGINT : Types.DOUBLE);
    }
    CachedRowSet rs = RowSetProvider.newFactory().createCachedRowSet();
    rs.setMetaData(md);
    for (Object[] row : data) {
      // Each row is inserted after the last one, and the cursor is left before the first row so
      // the reader's first next() lands on row one.
      rs.last();
      rs.moveToInsertRow();
      for (int c = 0; c < row.length; c++) rs.updateObject(c + 1, row[c]);
      rs.insertRow();
      rs.moveToCurrentRow();
    }
    rs.beforeFirst();
    return rs;
  }

  static double[] lonLatAt(FlatField ff, double t) throws Exception {
    // Evaluates the position field at time t as an argosTimeRT value and returns its tuple,
    // longitude first then latitude.
    return ((RealTuple) ff.evaluate(new Real(types().getRealType("argosTimeRT"), t))).getValues();
  }

  /** Argos fixes an hour apart; LQ 3 and 1 pass, LQ -9 and vmask 5 do not. */
  static TrackData argosTrack() {
    TrackData td = track();
    td.setArgosLocations(
        new double[] {T0, T0 + HOUR, T0 + 2 * HOUR, T0 + 3 * HOUR, T0 + 4 * HOUR},
        new double[] {-10.0, -10.5, -30.0, -11.5, -12.0},
        new double[] {-60.0, -60.2, -70.0, -60.6, -60.8},
        new double[] {3, 1, -9, 2, 3},
        new double[] {0, 0, 0, 5, 0},
        null);
    td.setVisibleTrackFromArgosOrGPS(TrackData.USE_ARGOS);
    return td;
  }

  /** GPS fixes half an hour apart; 3 satellites and a residual of 40 fail the thresholds. */
  static void addGps(TrackData td) {
    td.setGPSLocations(
        new double[] {T0 + 1800, T0 + 5400, T0 + 9000, T0 + 12600},
        new double[] {-20.0, -20.5, -21.0, -21.5},
        new double[] {-50.0, -50.5, -51.0, -51.5},
        new double[] {8, 3, 7, 9},
        new double[] {0.5, 0.5, 40, 0.5},
        new double[] {0, 0, 0, 0},
        null);
  }

  @Test
  public void argosFixesPassingTheThresholdsGiveThePositionByTime() throws Exception {
    TrackData td = argosTrack();
    assertTrue(td.hasArgosLocations);
    // Fix 2 fails on LQ -9 and fix 3 on vmask 5, leaving original indices 0, 1 and 4; the index
    // array may be longer, so only its first three entries are compared.
    assertArrayEquals(new int[] {0, 1, 4}, Arrays.copyOf(td.getFilteredTrackOriginalIndex(), 3));
    assertEquals(3, td.filteredTimeSet.getLength());
    double[] p = lonLatAt(td.trackFlatFieldFilteredTimePosition, T0 + HOUR);
    assertEquals(-10.5, p[0], 1e-6);
    assertEquals(-60.2, p[1], 1e-6);
    p = lonLatAt(td.trackFlatFieldFilteredTimePosition, T0 + 2.5 * HOUR);
    // T0 + 2.5 h lies between kept fixes at T0 + 1 h (-10.5) and T0 + 4 h (-12.0): fraction 1.5 /
    // 3 = 0.5, so -10.5 + 0.5 × -1.5 = -11.25.
    assertEquals(-11.25, p[0], 1e-6);
  }

  @Test
  public void gpsFixesPassingSatelliteAndResidualThresholdsGiveThePositionByTime() throws Exception {
    TrackData td = track();
    addGps(td);
    td.setVisibleTrackFromArgosOrGPS(TrackData.USE_GPS);
    assertEquals(TrackData.USE_GPS, td.visibleTrackType);
    // Fix 1 fails with 3 satellites and fix 2 with residual 40, leaving indices 0 and 3.
    assertArrayEquals(new int[] {0, 3}, Arrays.copyOf(td.getFilteredTrackOriginalIndex(), 2));
    assertEquals(2, td.filteredTimeSet.getLength());
    // T0 + 12600 is the time of GPS fix 3, so its coordinates come back unchanged.
    double[] p = lonLatAt(td.trackFlatFieldFilteredTimePosition, T0 + 12600);
    assertEquals(-21.5, p[0], 1e-6);
    assertEquals(-51.5, p[1], 1e-6);
  }

  @Test
  public void hiResPathsStepFromTheFirstFixAndHoldEachTimeOnce() throws Exception {
    // fixes on whole 300 s steps from a start that a float cannot hold
    double start = T0 + 60;
    double[] times = {start, start + HOUR, start + 2 * HOUR};
    double[] lons = {-10.0, -10.5, -11.0};
    double[] lats = {-60.0, -60.2, -60.4};
    TrackData td = track();
    td.setArgosLocations(times, lons, lats, new double[] {3, 3, 3}, new double[] {0, 0, 0}, null);
    td.setGPSLocations(times, lons, lats, new double[] {8, 8, 8}, new double[] {0.5, 0.5, 0.5},
        new double[] {0, 0, 0}, null);
    for (FlatField hiRes : new FlatField[] {td.ArgosTrackFlatFieldFilteredHiRes, td.GPStrackFlatFieldFilteredHiRes}) {
      double[] lon = hiRes.getDomainSet().getDoubles()[1];
      // two hours at the default 300 s step: 25 times, the three fixes among them
      assertEquals(25, lon.length);
      // Sample 1 is 300 s = 1/12 h after the first fix, and longitude falls 0.5 per hour, giving
      // -10.0 - 0.5/12.
      assertEquals(-10.0 - 0.5 / 12, lon[1], 1e-6);
      // Sample 12 is 12 × 300 = 3600 s in, exactly the second fix at -10.5.
      assertEquals(-10.5, lon[12], 1e-6);
    }
  }

  @Test
  public void switchingTracksAndRefilteringKeepsEachTypeToItsOwnRows() throws Exception {
    TrackData td = argosTrack();
    addGps(td);
    td.setVisibleTrackFromArgosOrGPS(TrackData.USE_GPS);
    // GPS keeps fixes 0 and 3, and switching back restores the three Argos fixes.
    assertEquals(2, td.filteredTimeSet.getLength());
    td.setVisibleTrackFromArgosOrGPS(TrackData.USE_ARGOS);
    assertEquals(3, td.filteredTimeSet.getLength());
    // Argos visible with GPS also loaded: a new mask drops fix 1 of the Argos track only.
    td.refilterLocations(new double[] {0, 999, 999, 999, 0});
    assertEquals(TrackData.USE_ARGOS, td.visibleTrackType);
    assertEquals(2, td.filteredTimeSet.getLength());
    assertArrayEquals(new int[] {0, 4}, Arrays.copyOf(td.getFilteredTrackOriginalIndex(), 2));
    assertEquals(T0 + 1800, td.allGPSTimes[0], 0);
    assertEquals(2, td.filteredGPSTimeSet.getLength());
  }

  @Test
  public void argosFixesThatAllFailClearTheFilteredArgosTimes() {
    TrackData td = argosTrack();
    // The single fix has LQ -9, so none pass and the filtered Argos set and field become null
    // rather than empty.
    td.setArgosLocations(new double[] {T0}, new double[] {-10}, new double[] {-60},
        new double[] {-9}, new double[] {0}, null);
    assertNull(td.filteredArgosTimeSet);
    assertNull(td.ArgosTrackFlatFieldFiltered);
  }

  static final String[] DIVE_COLUMNS = {"DE_DATE:t", "SURF_DUR:d", "DIVE_DUR:d", "MAX_DEP:d",
      "N_DEPTHS:l", "N_SPEEDS:l", "DEPTH_STR:s", "PROPN_STR:s", "SPEED_STR:s"};

  static ResultSet dives() throws Exception {
    // The first dive has a three-point profile (depths 50, 200 and 40 at proportions 20, 50 and
    // 80); the second has none.
    return rows(DIVE_COLUMNS,
        new Object[] {at(T0 + HOUR), 60.0, 600.0, 200.0, 3L, 0L, "50,200,40", "20,50,80", ""},
        new Object[] {at(T0 + 3 * HOUR), 60.0, 300.0, 30.0, 0L, 0L, "", "", ""});
  }

  @Test
  public void divesBuildProfilesAndMaxDepthsWithDaylight() throws Exception {
    TrackData td = argosTrack();
    td.processDiveData(dives());
    assertTrue(td.hasDives);
    double[][] maxDepths = td.getDiveMaxDepthData().getValues(); // time, depth, lon, lat, daylight
    // Depths are stored negated: MAX_DEP 200 and 30 become -200 and -30.
    assertEquals(-200.0, maxDepths[1][0], 1e-9);
    assertEquals(-30.0, maxDepths[1][1], 1e-9);
    // The first dive ends at T0 + 1 h, the time of Argos fix 1 at (-10.5, -60.2), so its
    // interpolated position lies within the tolerances.
    assertEquals(-10.5, maxDepths[2][0], 0.1);
    assertEquals(-60.2, maxDepths[3][0], 0.05);
    // mid-day at 10 W on 13 September, lat -60: daylight
    assertEquals(1.0, maxDepths[4][0], 1e-9);
    double[][] profile = td.getDiveProfileData().getValues();
    // NaN samples are skipped before taking the minimum, which matches the negated 200 m maximum.
    assertEquals(-200.0, Arrays.stream(profile[0]).filter(v -> !Double.isNaN(v)).min().getAsDouble(), 1e-9);
    assertNotNull(td.getLLDiveProfileData());
  }

  static ResultSet timelines() throws Exception {
    // One timeline ending at T0 + 2 h and lasting 3600 s, with depths running from 0 to 100.
    return rows(new String[] {"END_DATE:t", "DUR:d", "MIN_DEPTH:d", "MAX_DEPTH:d", "NDEPTHS:l",
        "DEPTH_STR:s", "PROPN_STR:s", "SPEED_STR:s", "CNT:d", "RES:d"},
        new Object[] {at(T0 + 2 * HOUR), 3600.0, 0.0, 100.0, 2L, "0,1000", "0,1000", "", 1.0, 1.0});
  }

  @Test
  public void timelinesBuildDepthsAgainstTimeWithDaylight() throws Exception {
    TrackData td = argosTrack();
    td.processTimelineData(timelines());
    assertTrue(td.hasTimelines);
    FlatField ff = (FlatField) td.getDiveProfileData();
    double[][] times = ff.getDomainSet().getDoubles();
    double[][] values = ff.getValues();
    // The start is END_DATE minus DUR, T0 + 7200 - 3600 = T0 + 1 h, followed by the end time.
    assertEquals(T0 + HOUR, times[0][1], 1e-6);
    assertEquals(T0 + 2 * HOUR, times[0][2], 1e-6);
    assertEquals(0.0, values[0][1], 1e-9);
    assertEquals(-100.0, values[0][2], 1e-9);
    // Row 1 of the values holds daylight, which is 1 at the end sample.
    assertEquals(1.0, values[1][2], 1e-9);
  }

  @Test
  public void timelinesWithoutATrackStillGiveDepthsAgainstTime() throws Exception {
    // No fixes are set, so no position can be interpolated, yet the depths are still built.
    TrackData td = track();
    td.processTimelineData(timelines());
    assertTrue(td.hasTimelines);
    assertEquals(-100.0, ((FlatField) td.getDiveProfileData()).getValues()[0][2], 1e-9);
  }

  @Test
  public void timelinesFollowTheTrackTimeOffset() throws Exception {
    TrackData td = argosTrack();
    td.setTimeOffset(600);
    td.processTimelineData(timelines());
    double[][] times = ((FlatField) td.getDiveProfileData()).getDomainSet().getDoubles();
    // The 600 s offset moves the end sample from T0 + 7200 to T0 + 7800.
    assertEquals(T0 + 2 * HOUR + 600, times[0][2], 1e-6);
  }

  @Test
  public void emptyDiveOrTimelineRowsClearWhatWasHeld() throws Exception {
    TrackData td = argosTrack();
    td.processDiveData(dives());
    assertNotNull(td.getDiveProfileData());
    // A result set with the dive columns but no rows clears every dive field.
    td.processDiveData(rows(DIVE_COLUMNS));
    assertFalse(td.hasDives);
    assertNull(td.getDiveProfileData());
    assertNull(td.getDiveMaxDuratioData());
    assertNull(td.getLLDiveProfileData());
    td.processTimelineData(timelines());
    assertNotNull(td.getDiveProfileData());
    // Even a two-column timeline set with no rows clears the depth-against-time field.
    td.processTimelineData(rows(new String[] {"END_DATE:t", "DUR:d"}));
    assertNull(td.getDiveProfileData());
  }

  @Test
  public void cruisesAndHauloutsFollowTheTrack() throws Exception {
    TrackData td = argosTrack();
    td.processCruiseData(rows(new String[] {"S_DATE:t", "E_DATE:t", "CRUISE_NUMBER:l"},
        new Object[] {at(T0 + HOUR), at(T0 + 2 * HOUR), 1L}));
    assertTrue(td.hasCruises);
    double[][] cruise = td.getCruiseData().getDomainSet().getDoubles();
    assertEquals(T0 + HOUR, cruise[0][0], 1e-3);
    // The cruise domain starts at T0 + 1 h and its last sample reaches at least T0 + 2 h.
    assertTrue(cruise[0][cruise[0].length - 1] >= T0 + 2 * HOUR - 1e-3);
    td.processHauloutData(rows(new String[] {"S_DATE:t", "E_DATE:t", "HAULOUT_NUMBER:l"},
        new Object[] {at(T0 + 2 * HOUR), at(T0 + 3 * HOUR), 7L}));
    assertTrue(td.hasHaulouts);
    double[][] lonLat = ((FlatField) td.getLLHauloutData()).getDomainSet().getDoubles();
    // The haulout starts at T0 + 2 h; fix 2 at that time is filtered out, so the longitude comes
    // from fixes 1 and 4: -10.5 + (1/3) × -1.5 = -11.0.
    assertEquals(-11.0, lonLat[1][0], 1e-6);
  }

  static ResultSet summaries() throws Exception {
    return rows(new String[] {"S_DATE:t", "E_DATE:t", "DIVE_TM:d", "HAUL_TM:d", "SURF_TM:d",
        "MAX_DEPTH:d", "N_CYCLES:d"},
        new Object[] {at(T0), at(T0 + HOUR), 80.0, 0.0, 20.0, 300.0, 5.0},
        new Object[] {at(T0 + HOUR), at(T0 + 2 * HOUR), 70.0, 10.0, 20.0, 150.0, 4.0});
  }

  @Test
  public void summariesGiveMaxDepthPeriodsJoinedWhenAdjacent() throws Exception {
    TrackData td = argosTrack();
    // Two separate row sets are built because reading one moves its cursor; the second supplies
    // only the metadata.
    td.setSummaryData(summaries(), summaries().getMetaData());
    assertEquals(2, td.summaryStartTimes.length);
    // The first transition number is the first row's N_CYCLES of 5.
    assertEquals(5.0, td.summaryTransNumbers[0].getValue(), 0);
    double[][] depth = td.getMaxDepthsInSummaryPeriods().getValues();
    assertTrue(Double.isNaN(depth[0][0]));
    assertEquals(-300.0, depth[0][2], 1e-9);
    // the second period starts where the first ended, so its first sample joins them
    assertEquals(-150.0, depth[0][5], 1e-9);
    assertNotNull(td.getSummary3DDiveData());
  }

  @Test
  public void derivedPeriodAndPointDataScaleTheirColumn() throws Exception {
    TrackData td = argosTrack();
    ResultSet period = rows(new String[] {"S_DATE:t", "E_DATE:t", "SST:d"},
        new Object[] {at(T0), at(T0 + HOUR), 2.0},
        new Object[] {at(T0 + HOUR), at(T0 + 2 * HOUR), 3.0});
    // Each value is multiplied by 10 with offset 0, so 2.0 becomes 20 and 3.0 becomes 30, with
    // sample 0 NaN as with the summary depths.
    double[][] p = td.buildDerivedPeriodData(period, period.getMetaData(), "SST", 10.0, 0.0).getValues();
    assertTrue(Double.isNaN(p[0][0]));
    assertEquals(20.0, p[0][1], 1e-9);
    assertEquals(30.0, p[0][3], 1e-9);
    ResultSet point = rows(new String[] {"D_DATE:t", "SST:d"},
        new Object[] {at(T0 + HOUR), 2.5}, new Object[] {at(T0), 1.5});
    FlatField ff = td.buildDerivedPointData(point, point.getMetaData(), "SST", -1.0, 0.0);
    // The point rows keep the order in which they were given, T0 + 1 h before T0, and a scale of
    // -1 negates 2.5 and 1.5.
    assertArrayEquals(new double[] {T0 + HOUR, T0}, ff.getDomainSet().getDoubles()[0], 0);
    assertArrayEquals(new double[] {-2.5, -1.5}, ff.getValues()[0], 0);
  }

  @Test
  public void uplinksAndSpotDepthsKeepTheirSamples() throws Exception {
    TrackData td = argosTrack();
    td.setUplinkTimes(new double[] {T0, T0 + 60}, new double[] {1, 0});
    td.setUplinkTimes(new double[] {T0 + 120}, new double[] {1});
    double[][] uplinks = ((FlatField) td.uplinksPointsRef.getData()).getValues();
    // The second call puts its time before the earlier ones. The 200 s tolerance covers float
    // storage: near 1.6e9 a float steps by 2^7 = 128 s.
    assertArrayEquals(new double[] {T0 + 120, T0, T0 + 60}, uplinks[0], 200);
    assertArrayEquals(new double[] {1, 1, 0}, uplinks[1], 0);
    td.setSpotDepths(new double[] {T0 + 30, T0}, new float[] {12f, 7f});
    assertArrayEquals(new double[] {T0 + 30, T0}, td.spotDepthField.getDomainSet().getDoubles()[0], 0);
    // The spot times keep their given order, and row 1 of the indexed field holds the depths 12
    // and 7.
    assertArrayEquals(new double[] {12, 7}, td.indexedSpotDepthField.getValues()[1], 0);
  }

  @Test
  public void selectionSubsetsTakeTheChosenFixesAndDives() throws Exception {
    TrackData td = argosTrack();
    // Of the selected fixes 1, 2 and 4, fix 2 fails the filter, so the subset holds only fixes 1
    // and 4, and its row 4 gives their original indices.
    FlatField subset = td.getTrackLocationsSubSet(new int[] {1, 2, 4}, true);
    double[][] values = subset.getValues();
    // the subset field holds its values as floats
    assertArrayEquals(new double[] {T0 + HOUR, T0 + 4 * HOUR}, values[0], 200);
    assertArrayEquals(new double[] {1, 4}, values[4], 0);
    td.processDiveData(dives());
    assertNotNull(td.getDivesSubSet(new int[] {0}, false));
    // row 5 is the shown LQ: the excluded fix 2 is shown again once selected, fix 3 stays hidden
    assertTrue(Double.isNaN(td.trackFlatField.getValues()[5][2]));
    // Only fix 2 is restored, so it shows its LQ of -9 while fix 3, not selected, stays NaN.
    td.resetVisibleLocations(new int[] {2});
    assertEquals(-9.0, td.trackFlatField.getValues()[5][2], 0);
    assertTrue(Double.isNaN(td.trackFlatField.getValues()[5][3]));
  }

  @Test
  public void timeWindowPutsTheMarkerAtTheInterpolatedPosition() throws Exception {
    TrackData td = argosTrack();
    RealTupleType window = new RealTupleType(types().getRealType("argosTimeRT"),
        types().getRealType("argosTimeRT"));
    DataReferenceImpl ref = new DataReferenceImpl("window");
    ref.setData(new RealTuple(window, new double[] {T0, T0 + 2.5 * HOUR}));
    ((TrackData.TimeSpanCell) td.timeSpanCellInstance).addTimeReference(ref);
    // The time-span cell reacts to the reference on its own thread, so the marker appears only
    // after a wait.
    Thread.sleep(1500);
    GriddedSet marker = (GriddedSet) td.positionAtGivenTimeRef.getData();
    float[][] samples = marker.getSamples();
    int last = samples[0].length - 1;
    // The window ends at T0 + 2.5 h; longitude is -11.25 as traced above, and latitude is -60.2 +
    // 0.5 × -0.6 = -60.5.
    assertEquals(-11.25, samples[2][last], 1e-4);
    assertEquals(-60.5, samples[3][last], 1e-4);
    assertNotNull(td.pinAtGivenTimeRef.getData());
  }
}
