/*
 * Exercises SMRUUCanAccessDatabaseAdapter against one generated database without a cruise table,
 * opened once for the class. It covers the table flags set on opening, raw queries and schema
 * lookups, time-ordered fetches of one tag's records with optional time windows and first or last
 * selection, and the time range of a column. The driver's log is recorded while the connection
 * opens, so unknown connection properties would show up as warnings.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.BeforeClass;
import org.junit.Test;

public class SMRUUCanAccessDatabaseAdapterTest {

  static SMRUUCanAccessDatabaseAdapter adapter;
  static final List<String> driverWarnings = new ArrayList<>();

  @BeforeClass
  public static void open() throws Exception {
    File db = SmruTestDatabase.create(
        new File(Files.createTempDirectory("smru").toFile(), "tags.accdb"), false);
    Logger driverLog = Logger.getLogger("net.ucanaccess.jdbc.UcanaccessDriver");
    // The handler is attached only around the constructor, so only messages logged while the
    // connection opens are collected.
    Handler recorder = new Handler() {
      public void publish(LogRecord r) { driverWarnings.add(r.getMessage()); }
      public void flush() { }
      public void close() { }
    };
    driverLog.addHandler(recorder);
    adapter = new SMRUUCanAccessDatabaseAdapter(db.getPath());
    driverLog.removeHandler(recorder);
  }

  static String timeText(double seconds) {
    // Turns a test-database time in seconds into the adapter's text form without milliseconds, as
    // used for the window bounds.
    return adapter.stringTimeStampNoMillis(SmruTestDatabase.at(seconds));
  }

  @Test
  public void openingSetsTheFlagsFromTheTablesPresent() {
    assertTrue(adapter.adapterHasArgosLocations);
    assertTrue(adapter.adapterHasGPS);
    assertTrue(adapter.adapterHasDives);
    assertTrue(adapter.adapterHasHaulouts);
    assertTrue(adapter.adapterHasSummaries);
    assertFalse(adapter.adapterHasCruises);
    assertFalse(adapter.adapterHasTimelines);
    // every connection property is one the driver knows
    assertEquals(new ArrayList<String>(), driverWarnings);
  }

  @Test
  public void queriesColumnsTablesAndColumnsExist() throws Exception {
    ResultSet rs = adapter.performQuery("SELECT REF, PTT FROM deployments ORDER BY PTT");
    // Column names come back in SELECT order for the last query.
    assertArrayEquals(new String[] {"REF", "PTT"}, adapter.getResultSetColNames());
    assertTrue(rs.next());
    assertEquals("ct36-A-09", rs.getString("REF"));
    // The open result set and statement are closed before the next query reuses the adapter.
    adapter.closeResultSetAndStatement();
    // A failing query returns null rather than throwing.
    assertNull(adapter.performQuery("SELECT * FROM no_such_table"));
    // Table names match regardless of case: DIAG here and diag below find the same table.
    assertTrue(adapter.doesTableExist("DIAG"));
    assertFalse(adapter.doesTableExist("cruise"));
    assertTrue(adapter.doesTableHaveColumn("diag", "V_MASK"));
    assertFalse(adapter.doesTableHaveColumn("diag", "NSATS"));
  }

  @Test
  public void fetchGivesOneTagsRecordsInTimeOrderWindowedFirstOrLast() throws Exception {
    String tag = SmruTestDatabase.ARGOS_TAG;
    String[] fields = {"D_DATE", "LQ"};
    ResultSet all = adapter.fetchRecordsfromDBtable(tag, 0L, null, null, "diag", fields, null, null, null, "D_DATE");
    // Sized for exactly the four diag rows of this tag; a fifth row would overflow the array.
    double[] lq = new double[4];
    int n = 0;
    Timestamp last = null;
    while (all.next()) {
      Timestamp t = all.getTimestamp("D_DATE");
      // Strictly increasing times confirm the ordering by D_DATE.
      assertTrue(last == null || t.after(last));
      last = t;
      lq[n++] = all.getDouble("LQ");
    }
    assertArrayEquals(new double[] {3, 1, -9, 3}, lq, 0);

    // The window from T0 to T0 + 2 h holds 2 of the 4 rows.
    ResultSet window = adapter.fetchRecordsfromDBtable(tag, 0L, timeText(SmruTestDatabase.T0),
        timeText(SmruTestDatabase.T0 + 2 * SmruTestDatabase.HOUR), "diag", fields, null, "D_DATE", "D_DATE", "D_DATE");
    int rows = 0;
    while (window.next()) rows++;
    assertEquals(2, rows);

    ResultSet first = adapter.fetchRecordsfromDBtable(tag, 0L, null, null, "diag", fields, null, null, null,
        "D_DATE", SMRUUCanAccessDatabaseAdapter.FIRST_ONLY);
    assertTrue(first.next());
    // FIRST_ONLY yields a single row whose time column is named FIRST_D_DATE: the T0 record with
    // LQ 3. LAST_ONLY likewise names its column LAST_D_DATE.
    assertEquals(SmruTestDatabase.at(SmruTestDatabase.T0), first.getTimestamp("FIRST_D_DATE"));
    assertEquals(3.0, first.getDouble("LQ"), 0);
    assertFalse(first.next());
    ResultSet lastOnly = adapter.fetchRecordsfromDBtable(tag, 0L, null, null, "diag", fields, null, null, null,
        "D_DATE", SMRUUCanAccessDatabaseAdapter.LAST_ONLY);
    assertTrue(lastOnly.next());
    assertEquals(SmruTestDatabase.at(SmruTestDatabase.T0 + 4 * SmruTestDatabase.HOUR), lastOnly.getTimestamp("LAST_D_DATE"));
  }

  @Test
  public void timeRangeOfOneTagAndNullForATagWithoutRows() {
    long[] range = adapter.getRangeOfTimeColumnFromDBtable(SmruTestDatabase.GPS_TAG, 0L, null, null, "gps", "D_DATE", null, null);
    // The range is in milliseconds: T0 seconds times 1000.
    assertEquals((long) (SmruTestDatabase.T0 * 1000), range[0]);
    assertEquals((long) ((SmruTestDatabase.T0 + 4 * SmruTestDatabase.HOUR) * 1000), range[1]);
    assertNull(adapter.getRangeOfTimeColumnFromDBtable("none-such", 0L, null, null, "gps", "D_DATE", null, null));
    // the statement of the empty query was closed, not left open by an exception
    assertTrue(isClosed(adapter.SQLstatement));
  }

  static boolean isClosed(java.sql.Statement s) {
    try {
      return s.isClosed();
    } catch (Exception e) {
      // A null statement or a driver error counts as not closed, so the assertion fails.
      return false;
    }
  }
}
