/*
 * Creates an Access database file of SMRU-style tables with UCanAccess. create removes any earlier
 * file of that name and its siblings, then starts a second JVM whose main calls build and waits
 * for it to exit. build creates every table, fills it through insert and commits. All times are
 * passed through at as offsets from T0 in steps of HOUR.
 */
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Properties;

/**
 * Builds a small SMRU Access database with UCanAccess: two tags (ct36-A-09 with Argos fixes,
 * ct36-B-09 with GPS fixes), their dives, a cruise, a haulout and a summary.
 */
public class SmruTestDatabase {

  public static final double T0 = 1.6e9; // 2020-09-13 12:26:40 UTC
  public static final double HOUR = 3600;
  public static final String ARGOS_TAG = "ct36-A-09";
  public static final String GPS_TAG = "ct36-B-09";

  /**
   * Converts seconds since the epoch to a Timestamp by scaling to milliseconds and truncating, so
   * T0 + HOUR = 1600003600 s becomes 1600003600000 ms.
   */
  static Timestamp at(double seconds) {
    return new Timestamp((long) (seconds * 1000));
  }

  /**
   * The placeholder count comes from the first row, so every row must have that length and at
   * least one row must be given, or rows[0] throws. One prepared statement is reused and run once
   * per row; three values give "VALUES (?,?,?)".
   */
  static void insert(Connection c, String table, Object[]... rows) throws Exception {
    StringBuilder marks = new StringBuilder("?");
    for (int i = 1; i < rows[0].length; i++) marks.append(",?");
    try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + table + " VALUES (" + marks + ")")) {
      for (Object[] row : rows) {
        for (int i = 0; i < row.length; i++) ps.setObject(i + 1, row[i]);
        ps.executeUpdate();
      }
    }
  }

  /**
   * Creates the database file in a JVM of its own: UCanAccess keeps the database it created open
   * in that JVM for its creating user, so the program's own connection must come from another.
   */
  public static File create(File file, boolean withCruise) throws Exception {
    // an earlier database of that name and its kept mirror go first
    String base = file.getName().replaceFirst("\\.[^.]*$", "");
    // base is the name without its last extension, so "smru.accdb" gives "smru" and removes "smru"
    // and every "smru.*" entry in the same directory, directories included; an unreadable parent
    // yields null and nothing is removed.
    File[] old = file.getAbsoluteFile().getParentFile().listFiles();
    for (File f : old == null ? new File[0] : old) {
      if (f.getName().equals(base) || f.getName().startsWith(base + ".")) delete(f);
    }
    // The child runs this class's main with the same java binary and class path, taking the path
    // and the flag as strings; inheritIO shows its output and errors in this process.
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), SmruTestDatabase.class.getName(),
        file.getPath(), String.valueOf(withCruise)).inheritIO().start();
    // An exception escaping main ends the child with a nonzero status, which is reported here;
    // waitFor blocks until the child has finished writing the file.
    if (p.waitFor() != 0) throw new IllegalStateException("could not create " + file);
    return file;
  }

  /**
   * Children go first because a directory must be empty before it can be removed; for a plain file
   * listFiles gives null and the loop does nothing. Failed deletes are ignored.
   */
  static void delete(File f) {
    File[] inside = f.listFiles();
    for (File g : inside == null ? new File[0] : inside) delete(g);
    f.delete();
  }

  public static void main(String[] args) throws Exception {
    // Boolean.parseBoolean gives true only for "true" in any case; any other text builds without
    // the cruise table.
    build(new File(args[0]), Boolean.parseBoolean(args[1]));
  }

  static void build(File file, boolean withCruise) throws Exception {
    file.getParentFile().mkdirs();
    Properties p = new Properties();
    // Sets the Access format UCanAccess uses when the file does not yet exist.
    p.setProperty("newDatabaseVersion", "V2010");
    try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + file.getPath(), p);
         Statement s = c.createStatement()) {
      s.execute("CREATE TABLE deployments (REF TEXT(20), PTT LONG, BODY LONG)");
      s.execute("CREATE TABLE diag (REF TEXT(20), D_DATE DATETIME, LQ DOUBLE, LAT DOUBLE, LON DOUBLE, V_MASK DOUBLE)");
      s.execute("CREATE TABLE gps (REF TEXT(20), D_DATE DATETIME, LAT DOUBLE, LON DOUBLE, NSATS DOUBLE, RESIDUAL DOUBLE, V_MASK DOUBLE)");
      s.execute("CREATE TABLE dive (REF TEXT(20), DE_DATE DATETIME, SURF_DUR DOUBLE, DIVE_DUR DOUBLE, MAX_DEP DOUBLE,"
          + " N_DEPTHS LONG, N_SPEEDS LONG, DEPTH_STR TEXT(255), PROPN_STR TEXT(255), SPEED_STR TEXT(255))");
      s.execute("CREATE TABLE haulout (REF TEXT(20), S_DATE DATETIME, E_DATE DATETIME, HAULOUT_NUMBER LONG)");
      s.execute("CREATE TABLE summary (REF TEXT(20), S_DATE DATETIME, E_DATE DATETIME, DIVE_TM DOUBLE, HAUL_TM DOUBLE,"
          + " SURF_TM DOUBLE, MAX_DEPTH DOUBLE, N_CYCLES DOUBLE)");
      // The cruise table and its rows exist only when withCruise is set, so both cases can be
      // exercised.
      if (withCruise) s.execute("CREATE TABLE cruise (REF TEXT(20), S_DATE DATETIME, E_DATE DATETIME, CRUISE_NUMBER LONG)");

      insert(c, "deployments", new Object[] {ARGOS_TAG, 1001, 9}, new Object[] {GPS_TAG, 1002, 10});
      // The rows are not in time order: the T0 + 4 h fix comes first, and the T0 + 2 h fix has LQ
      // -9 and lies far from the others.
      insert(c, "diag",
          new Object[] {ARGOS_TAG, at(T0 + 4 * HOUR), 3.0, -60.8, -12.0, 0.0},
          new Object[] {ARGOS_TAG, at(T0), 3.0, -60.0, -10.0, 0.0},
          new Object[] {ARGOS_TAG, at(T0 + HOUR), 1.0, -60.2, -10.5, 0.0},
          new Object[] {ARGOS_TAG, at(T0 + 2 * HOUR), -9.0, -70.0, -30.0, 0.0});
      insert(c, "gps",
          new Object[] {GPS_TAG, at(T0), -50.0, -20.0, 8.0, 0.5, 0.0},
          new Object[] {GPS_TAG, at(T0 + 2 * HOUR), -51.0, -21.0, 9.0, 0.5, 0.0},
          new Object[] {GPS_TAG, at(T0 + 4 * HOUR), -52.0, -22.0, 3.0, 0.5, 0.0});
      // Both tags get identical dive, haulout, summary and cruise rows, so dive ends with four
      // rows and the others with two each.
      for (String tag : new String[] {ARGOS_TAG, GPS_TAG}) {
        insert(c, "dive",
            new Object[] {tag, at(T0 + HOUR), 60.0, 600.0, 200.0, 3, 0, "50,200,40", "20,50,80", ""},
            new Object[] {tag, at(T0 + 3 * HOUR), 60.0, 300.0, 30.0, 0, 0, "", "", ""});
        insert(c, "haulout", new Object[] {tag, at(T0 + 2 * HOUR), at(T0 + 3 * HOUR), 1});
        insert(c, "summary", new Object[] {tag, at(T0), at(T0 + 2 * HOUR), 80.0, 0.0, 20.0, 300.0, 5.0});
        if (withCruise) insert(c, "cruise", new Object[] {tag, at(T0 + HOUR), at(T0 + 2 * HOUR), 1});
      }
      // The rows are committed before the connection and statement close at the end of the try
      // block.
      c.commit();
    }
  }
}
