/*
 * Opens a UCanAccess JDBC connection to a Microsoft Access file, records which of the known
 * tag-data tables it holds, and builds and runs SQL queries against them for one tag REF at a
 * time. The constructor loads the driver, connects with auto-commit off, reads the table list into
 * tableNamesVector and sets the adapterHas flags from the static table names. performQuery keeps
 * its statement and result set in the shared SQLstatement and crs fields. getQueryMetaData,
 * getResultSetColNames, getResultSet and closeResultSetAndStatement then read those fields, so
 * they only see the most recent query. getRangeOfTimeColumnFromDBtable and the
 * fetchRecordsfromDBtable overloads assemble Access-dialect SQL and send it through performQuery.
 */
import houston.Status;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.Vector;

/**
 * <p>Title: SMRUUCanAccessDatabaseAdapter</p>
 * <p>Description: Interface to Access data bases using ucanaccess driver that doesnt rely on native odbc</p>
 */

public class SMRUUCanAccessDatabaseAdapter implements SMRUDatabaseInterface {


  /**
   * Table names are mutable statics shared by every adapter; the constructor compares them against
   * the file's table list, so a change only affects the flags of adapters built after it.
   */
  public static String dbSealTable;
  public static String dbDiagTable;
  public static String dbDiveTable;
  public static String dbCruiseTable;
  public static String dbHauloutTable;
  public static String dbProfileTable;
  public static String dbSummaryTable;
  public static String dbSpotDepthTable;
  public static String dbTagInfoTable;
  public static String dbUplinkTable;
  public static String dbCTDTable;
  public static String dbDerivedPeriodDataTable;
  public static String dbDerivedPointDataTable;
  public static String dbGPSTable;
  public static String dbTimelineTable;
  public static String dbDepthUsageHistogramTable;

  static {
    dbSealTable = "deployments"; // This is the table with the Seal Records in that allows joins to all others
    dbDiagTable = "diag"; // the raw table of argos locations
    dbDiveTable = "dive"; // the table of dive profiles
    dbCruiseTable = "cruise";
    dbHauloutTable = "haulout";
    dbProfileTable = "";
    dbSummaryTable = "summary";
    dbSpotDepthTable = ""; // kept blank
    dbTagInfoTable = "tag_info";
    dbUplinkTable = "uplink"; // uplink table just has numbers of dive profiles,histograms,etc.
    dbCTDTable = "ctd";
    dbDerivedPeriodDataTable = "derived_period_data";
    dbDerivedPointDataTable = "derived_point_data";
    dbGPSTable = "gps"; // gps coords and times/dates
    dbTimelineTable = "timeline";
    dbDepthUsageHistogramTable = "depth_usage_histogram";
  }

  /**
   * Record modes compared by value in the eleven-argument fetchRecordsfromDBtable; a value
   * matching none of them leaves the ascending, no-TOP defaults in place, the same as ALL_RECORDS.
   */
  public static int ALL_RECORDS = 0;
  public static int FIRST_ONLY = 1;
  public static int LAST_ONLY = 2;

  // fields
  private String dburl ;
  /**
   * Path of the Access file, kept so closeAndReopenConnection can rebuild the same URL.
   */
  private String dbFilePath;
  private static String user = "";
    private static String pw = "";
   /**
    * Driver class loaded by name in the constructor so DriverManager can resolve jdbc:ucanaccess
    * URLs.
    */
   private static String drv = "net.ucanaccess.jdbc.UcanaccessDriver";
   /**
    * Built once in the constructor and reused by closeAndReopenConnection, so a reopened
    * connection gets the same user, memory and keepMirror settings.
    */
   private Properties connectionProp;

  /**
   * Stays null if the constructor's connection attempt fails.
   */
  public Connection dbConnect;
  public ResultSet resSet;

  public Statement SQLstatement;
  public ResultSetMetaData metaData;
  public Vector tableNamesVector;
  /**
   * Set only by the constructor, using an exact-case match on table names, whereas doesTableExist
   * also tries the upper and lower case forms.
   */
  public boolean adapterHasArgosLocations = false;
  public boolean adapterHasDives = false;
  public boolean adapterHasTimelines = false;
  public boolean adapterHasDepthUsageHistograms =  false;
  public boolean adapterHasGPS = false;
  public boolean adapterHasCruises =  false;
  public boolean adapterHasHaulouts =  false;
  public boolean adapterHasSummaries =  false;
  public boolean adapterHasUplinks =  false;
  public boolean adapterHasTagInfo =  false;
  public boolean adapterHasSpotDepths =  false;
  public boolean adapterHasCTD = false;
  public boolean adapterHasDerivedPeriodData = false;
  public boolean adapterHasDerivedPointData = false;
  public boolean adapterHasMisc =  false;
  public boolean makeAutoQuery = true;
  public String[] columnNames;
  /**
   * Result set of the latest performQuery call; each call replaces it.
   */
  public ResultSet crs;

  public SMRUUCanAccessDatabaseAdapter(String dbFilePath) {
    try {
    	
      this.dbFilePath = dbFilePath;
       
    	// load access driver
    	
        Class.forName(drv);
                
        // set up properties first; keepMirror keeps a mirror of the database next to the file
        
        connectionProp = new Properties();
        
    	connectionProp.setProperty("user", user);
    	connectionProp.setProperty("password", pw);
    	connectionProp.setProperty("memory", "false");
    	// keepMirror gets the file path up to its last dot, e.g. C:/tags/ct1.mdb gives
    	// C:/tags/ct1; a path with no dot makes substring throw, which the outer catch reports,
    	// leaving the adapter unconnected.
    	connectionProp.setProperty("keepMirror",this.dbFilePath.substring(0, this.dbFilePath.lastIndexOf('.')));
        
    	  try {
        // set connections to ucanaccess URL 
        
        String dburl = "jdbc:ucanaccess://" + this.dbFilePath;
        
        System.out.println(dburl);
        // If this fails, dbConnect stays null, so the setAutoCommit call below throws and the
        // outer catch skips the table scan, leaving every adapterHas flag false.
        this.dbConnect = DriverManager.getConnection(dburl,connectionProp);

    } catch (SQLException s) {
      Status.warning("Problem connecting to the access data base using just *.mdb driver");
      Status.warning("Exception was " + s);
    }
    
    // With auto-commit off, changes made through this connection stay uncommitted until commit is
    // called on dbConnect.
    this.dbConnect.setAutoCommit(false);
    
 
    
    DatabaseMetaData dbmd = null;

 // Get the DatbaseMetadata object and list the tables:
 
    
    dbmd = this.dbConnect.getMetaData();   
      // No catalog, schema, name or type filter is given, so every table the driver reports is
      // listed.
      ResultSet rs = dbmd.getTables(null, null,  null,
             null);
      tableNamesVector = new Vector();
                while (rs.next()) {
                  String tableName = rs.getString("TABLE_NAME");
                  System.out.println(tableName);
                  tableNamesVector.add(tableName);
                }
    
           rs.close();
           
// try and find out what kinds of tables we have

           if(tableNamesVector.contains(dbDiagTable)) adapterHasArgosLocations = true;
           // contains is an exact, case-sensitive match, so a table reported as GPS would not set
           // adapterHasGPS; every check in this block works the same way.
           if(tableNamesVector.contains(dbGPSTable))  adapterHasGPS = true;
           if(tableNamesVector.contains(dbDiveTable)) adapterHasDives = true;
           if(tableNamesVector.contains(dbTimelineTable)) adapterHasTimelines = true;
           if(tableNamesVector.contains(dbDepthUsageHistogramTable)) adapterHasDepthUsageHistograms = true;
           if(tableNamesVector.contains(dbCruiseTable)) adapterHasCruises = true;
           if(tableNamesVector.contains(dbHauloutTable)) adapterHasHaulouts = true;   
           if(tableNamesVector.contains(dbSummaryTable)) adapterHasSummaries = true;
           if(tableNamesVector.contains(dbSpotDepthTable)) adapterHasSpotDepths = true;
           if(tableNamesVector.contains(dbUplinkTable)) adapterHasUplinks = true;
           if(tableNamesVector.contains(dbTagInfoTable)) adapterHasTagInfo = true;  
           if(tableNamesVector.contains(dbCTDTable)) adapterHasCTD = true;
           if(tableNamesVector.contains(dbDerivedPeriodDataTable)) adapterHasDerivedPeriodData = true;
           if(tableNamesVector.contains(dbDerivedPointDataTable)) adapterHasDerivedPointData = true;

} catch (Exception e) {
    Status.warning("Problem connecting to the access data base");
    Status.warning("Exception was " + e);
        	    e.printStackTrace();

}
  }
  
  /**
   * Closes dbConnect and replaces it with a new connection built from the stored path and
   * connectionProp, with auto-commit off again. Under JDBC, closing a connection also closes its
   * statements and result sets. The URL goes into the dburl field here, while the constructor uses
   * a local variable. If close throws, no new connection is made.
   */
  public void closeAndReopenConnection() {
    
    System.out.println("!!!Close and reopen connection!!!");
        
          try {
            dbConnect.close();
            
            // set connections
            
            dburl = "jdbc:ucanaccess://" + this.dbFilePath;
            dbConnect = DriverManager.getConnection(this.dburl,connectionProp);
                        
            dbConnect.setAutoCommit(false);
       
          }
          catch (SQLException s) {
            Status.warning("Problem connecting to the access data base using just *.mdb driver");
            Status.warning("Exception was " + s);
          }
  
  }
  
    public boolean doesTableExist(String tableName)  {
      // wokring through Vector of table records - but possibly cheaper to try the query on the table?
      // Note that the "tableName" returned in Vector is often uppercase while
      // the query may not be, so check both lower and upper case forms.
        
        boolean isFound = false;
        // Example: doesTableExist("Tag_Info") tests "tag_info" and "TAG_INFO" but not the
        // mixed-case form as given.
        String tableName1 = tableName.toLowerCase();
        String tableName2 = tableName.toUpperCase();
        
        if( tableNamesVector.contains(tableName1) || tableNamesVector.contains(tableName2) ){ 
            isFound = true;
        }//if
    return isFound;

    }//doesTableExist
        
  
    /**
     * Column names come from DatabaseMetaData.getColumns for exactly this tableName, and the final
     * contains is case-sensitive; if the metadata call fails the vector stays empty and the method
     * returns false.
     */
    public boolean doesTableHaveColumn(String tableName,String columnName) {
        // checks for a named column in a named table
        // used when columns have been added in different version of the database
      boolean doesHaveColumn = false;
      Vector _columnNamesVector = new Vector();
      
             try {
               DatabaseMetaData dbmd = null;  
                dbmd = dbConnect.getMetaData();   
                ResultSet rs1 = dbmd.getColumns(null, null,  tableName, null);
                while (rs1.next()) {
                  _columnNamesVector.add(rs1.getString("COLUMN_NAME"));
                }
                           rs1.close();
             } catch (SQLException s) {
        
          System.out.println("SQL Exception:");
                  s.printStackTrace();
                       }  
      
      doesHaveColumn = _columnNamesVector.contains(columnName);             
        
    return doesHaveColumn;

    }//doesTableHaveColumn
    
    
    //A simple method that will close connection
   public void closeConnection()
    {
       try {
        // dbConnect still references the closed connection afterwards; closeAndReopenConnection
        // can replace it.
        dbConnect.close();
             } catch(SQLException s) {
                    
            System.out.println("SQL Exception:");
                    s.printStackTrace(); 
                    
                }
    }

  // A simple method that will send query and return resultset
    public ResultSet performQuery(String  query)
    {
         try {

        // Scroll-insensitive and read-only so callers can use last() and beforeFirst() to count
        // rows, as getRangeOfTimeColumnFromDBtable does; the new statement replaces the previous
        // SQLstatement reference.
        SQLstatement  = this.dbConnect.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);

            Status.info("Doing query " + query);
     crs = SQLstatement.executeQuery(query);
     
         } catch(SQLException s) {
      
        System.out.println("SQL Exception:");
            System.out.println(s);
                System.out.println(query);
                s.printStackTrace();
                // Returns null on failure while crs keeps the earlier result, so callers need to
                // test for null before using the result.
                return null;
            }
     
     return crs;
    
}

   /**
    * Each close sits in its own try, so a failure closing crs still lets SQLstatement close; if
    * either field is already null, the resulting exception is only logged as a warning.
    */
   public void closeResultSetAndStatement() {
      // close the current result set and statement to free resources
      // when many result sets are used in succession
      
      try { crs.close(); crs = null; } catch(Exception ex) { Status.warning("Problem closing ResultSet"); Status.warning("Exception was " + ex); }
      try { SQLstatement.close(); SQLstatement = null; } catch(Exception ex) { Status.warning("Problem closing Statement:"); Status.warning("Exception was " + ex); }
      
  }
   
   // A simple method that will return resultset metadata
public  ResultSetMetaData getQueryMetaData() {
  
     try {
    
     // Reads the metadata of the latest performQuery result; on failure the previously cached
     // metaData is returned unchanged.
     metaData = crs.getMetaData();
     
       } catch(SQLException s) {
      
        System.out.println("SQL Exception:");
                s.printStackTrace(); 
            }
    return metaData;
          
}
/**
 * Works like the no-argument form but on any result set passed in, and it also overwrites the
 * shared metaData field.
 */
public  ResultSetMetaData getQueryMetaData(ResultSet dbResSet) {
  
     try {
    
     metaData = dbResSet.getMetaData();
       } catch(SQLException s) {
      
        System.out.println("SQL Exception:");
                s.printStackTrace(); 
            }
    
    return metaData;
          
}
// A simple method that will return resultset column names
public  String[] getResultSetColNames()  {
  try {
    // JDBC columns are 1-based, so entry i holds column i+1; labels are used so aliases such as
    // FIRST_x from fetchRecordsfromDBtable appear instead of the raw names.
    ResultSetMetaData md = this.crs.getMetaData();
    int numberCols = md.getColumnCount();
    columnNames = new String[numberCols];
    for (int i = 0; i < numberCols; i++) {
      columnNames[i] = md.getColumnLabel(i+1);
    }
    } catch(SQLException s) {

   System.out.println("SQL Exception:");
           s.printStackTrace();
       }

  // If crs is null or reading the metadata fails, the array from the previous call (or null) is
  // returned; a failure partway through leaves the later entries null.
  return columnNames;

  }// getResultSetColNames
// A simple method that will return resultset - probably only useful when SQL was in makeQuery

   public ResultSet getResultSet() {

  return this.crs;

}

/**
 * Timestamp.toString always has a fractional part, in the form yyyy-mm-dd hh:mm:ss.f, so
 * lastIndexOf finds the dot and the result is yyyy-mm-dd hh:mm:ss, the form used inside the #...#
 * date literals; a null timestamp throws.
 */
public String stringTimeStampNoMillis(Timestamp aTimestamp) {
  String stringStamp = aTimestamp.toString();
  // find period and chop off thousandths of seconds from string
  int dotPos = stringStamp.lastIndexOf(".");
  stringStamp = stringStamp.substring(0,dotPos);
  return stringStamp;
}

// Define a method to get the range of records from a table in the DB

public long[] getRangeOfTimeColumnFromDBtable(String refName,
                                        double aDoubleNumber,
                                        Timestamp startTime,
                                        Timestamp endTime,
                                        String dbTable,
                                        String dbTimeColumn,
                                        String minTimeField,
                                        String maxTimeField) {
            // The cast truncates toward zero, e.g. 12.9 becomes 12.
            return getRangeOfTimeColumnFromDBtable(refName, (long)aDoubleNumber,  startTime, endTime,dbTable,dbTimeColumn,minTimeField,maxTimeField);
    }

public long[] getRangeOfTimeColumnFromDBtable(String refName,
                                        long aNumber,
                                        Timestamp startTime,
                                        Timestamp endTime,
                                        String dbTable,
                                        String dbTimeColumn,
                                        String minTimeField,
                                        String maxTimeField) {

        // Stays null when the table is missing, no row matches or the query fails; otherwise it
        // holds the first and last times in epoch milliseconds.
        long[] rangeData = null;

    // check it database table even exists to avoid silly query errors
    boolean doesTablExist = doesTableExist(dbTable);

    if (doesTablExist) {

      String selectClause = "MIN("+ dbTimeColumn+") AS firstTime, MAX("+ dbTimeColumn+") AS lastTime";

      // quotes in the ref are doubled so they stay inside the string literal
      String query = "SELECT " + selectClause
                     + " FROM " + dbTable
                     + " WHERE REF='" + (refName == null ? null : refName.replace("'", "''"))  + "'";
      // The end bound is added only when a start bound is also given; both bounds are inclusive
      // and written as Access date literals, e.g. AND T >= #yyyy-mm-dd hh:mm:ss#.
      if (minTimeField != null &&  startTime != null) {
          String strStartTimestamp = stringTimeStampNoMillis(startTime);
          query += " AND " +  minTimeField + " >= #" + strStartTimestamp + "#";
          if (maxTimeField != null &&  endTime != null) {
          String strEndTimestamp = stringTimeStampNoMillis(endTime);
          query += " AND " +  maxTimeField + " <= #" + strEndTimestamp + "#";
          }
      }

       // Grouping by REF while the WHERE clause fixes a single REF gives at most one row.
       query += " GROUP BY REF";

      System.out.println(query);
        try {
           // If performQuery returns null, the last() call throws and the outer catch leaves
           // rangeData null.
           ResultSet rangeRecords = performQuery(query);

            //  Find out the number of rows returned;
            rangeRecords.last();
            // Moving to the last row and reading its number counts the rows, which needs the
            // scrollable result set performQuery creates; beforeFirst then rewinds so next() lands
            // on the first row.
            int nRows = rangeRecords.getRow();
            rangeRecords.beforeFirst();

            if(nRows > 0) {
              rangeRecords.next();
              System.out.println("rangeRecords got next");
              
              Timestamp firstStamp = rangeRecords.getTimestamp("firstTime");
              Timestamp lastStamp  = rangeRecords.getTimestamp("lastTime");
              System.out.println("got stamps");
              // set to an array that's basically the time limits
                 rangeData = new long[2];
                 // getTime gives milliseconds since the epoch; a NULL MIN or MAX makes
                 // getTimestamp return null, and this line then throws into the outer catch.
                 rangeData[0] = firstStamp.getTime();
                 rangeData[1] = lastStamp.getTime();             
                 
     System.out.println("time range");
     System.out.println(rangeData[0]);
     System.out.println(rangeData[1]);
            }
     
              // Cleanup

    try {  Statement rangeRecordsStatement = rangeRecords.getStatement(); if (rangeRecordsStatement != null) rangeRecordsStatement.close(); rangeRecordsStatement = null; } catch(Exception ex) { System.out.println("Error in closing statement in getRangeOfTimeColumnFromDBtable");
    System.out.println("Exception was " + ex);
    Status.warning("Error in closing statement in getRangeOfTimeColumnFromDBtable"); Status.warning("Exception was " + ex); }

    // Only the statement is closed explicitly; under JDBC, closing a statement also closes the
    // result set it produced.
    rangeRecords = null;


        } catch(Exception e) {
        System.out.println("Error in getRangeOfTimeColumnFromDBtable was ");
    System.out.println("Exception was " + e);
    Status.warning("Error in getRangeOfTimeColumnFromDBtable was "); Status.warning("Exception was " + e);
    }
}
      return rangeData;
}

// Define generic method to fetch records from a table in the DB

public ResultSet fetchRecordsfromDBtable(String refName,
                                        double aDoubleNumber,
																			  String startTime,
																			  String endTime,
																			  String dbTable,
																			  String[] dbFields,
                                        String[] dbMinFields,
																			  String minTimeField,
                                        String maxTimeField,
                                        String dbOrderFieldName ) {
            // Delegates with the double truncated to long and ALL_RECORDS as the mode.
            return fetchRecordsfromDBtable(refName, (long)aDoubleNumber,  startTime, endTime,
            dbTable,dbFields,dbMinFields,minTimeField,maxTimeField,dbOrderFieldName, ALL_RECORDS);
    }


public ResultSet fetchRecordsfromDBtable(String refName,
                                        long refNumber,
																			  String startTime,
																			  String endTime,
																			  String dbTable,
																			  String[] dbFieldNames,
                                        String[] dbMinFieldNames,
																			  String minTimeFieldName,
                                        String maxTimeFieldName,
                                        String dbOrderByFieldName ) {
            // Same call with ALL_RECORDS as the default record mode.
            return fetchRecordsfromDBtable(refName, refNumber,  startTime, endTime,
            dbTable,dbFieldNames,dbMinFieldNames,minTimeFieldName,maxTimeFieldName,dbOrderByFieldName, ALL_RECORDS);
    }

public ResultSet fetchRecordsfromDBtable(String refName,
                                         double aDoubleNumber,
                                         String startTime,
                                         String endTime,
                                         String dbTable,
                                         String[] dbFieldNames,
                                         String[] dbMinFieldNames,
                                         String minTimeFieldName,
                                         String maxTimeFieldName,
                                         String dbOrderByFieldName,
                                         int recordMode) {
         // Truncates the double to long and passes recordMode through unchanged.
         return fetchRecordsfromDBtable(refName, (long)aDoubleNumber,  startTime,
         endTime, dbTable, dbFieldNames, dbMinFieldNames, minTimeFieldName, maxTimeFieldName, dbOrderByFieldName, recordMode);

    }




/**
 * Matches REF against the tag's REF text, as getRangeOfTimeColumnFromDBtable does. startTime and
 * endTime are inserted as given, so they must already be in the form stringTimeStampNoMillis
 * produces.
 */
public ResultSet fetchRecordsfromDBtable(String refName,
                                        long refNumber,
																			  String startTime,
																			  String endTime,
																			  String dbTable,
																			  String[] dbFieldNames,
                                        String[] dbMinFieldNames,
																			  String minTimeFieldName,
                                        String maxTimeFieldName,
                                        String dbOrderByFieldName,
                                        int recordMode ) {
    // Single quotes are doubled so the ref stays inside the SQL string literal, e.g. ab'c becomes
    // ab''c.
    String sRefName = refName == null ? null : refName.replace("'", "''");

    String startClause = "";
    String endClause = "";
    String standardClause = "";
    String strStartTimestamp = startTime;
    String strEndTimestamp = endTime;
    String useSortOrder = " ASC";
    String fieldsClause = "";
    String topClause = "";
    String aliasClause = "";
        if (recordMode == ALL_RECORDS) {
             topClause = "";
             useSortOrder = " ASC";
        }
        // FIRST_ONLY and LAST_ONLY both add TOP 1 and alias the first field as FIRST_<name> or
        // LAST_<name>, differing only in sort direction; both read dbFieldNames[0], so they need a
        // non-empty field list or an ArrayIndexOutOfBoundsException escapes this method.
        if (recordMode == FIRST_ONLY) {
             topClause = " TOP 1 ";
             aliasClause =  " AS FIRST_" + dbFieldNames[0] + " ";
             useSortOrder = " ASC";
        }
        if (recordMode == LAST_ONLY) {
             topClause = " TOP 1 ";
             useSortOrder = " DESC";
             aliasClause =  " AS LAST_" + dbFieldNames[0] + " ";
        }


    // An empty dbFieldNames array means every field in db should be fetched

		if (dbFieldNames.length == 0) {
        fieldsClause = "*";
		}
		else { // Create a list of the fields to get in the query

            StringBuffer dbFields = new StringBuffer();
	        		// The alias attaches only to the first field and the rest are comma-joined,
	        		// e.g. {DE_DATE, LAT} in LAST_ONLY gives "DE_DATE AS LAST_DE_DATE ,LAT".
	        		dbFields.append(dbFieldNames[0] + aliasClause);

			for (int f=1;f < dbFieldNames.length ;f++) {
    	    dbFields.append("," + dbFieldNames[f]);
            }

            fieldsClause = dbFields.toString();
		}

        // If no min date given, search for any ref key

        if (minTimeFieldName != null &&  startTime != null) {
            // The start bound is strict (>) here, whereas getRangeOfTimeColumnFromDBtable uses >=;
            // the end bound is inclusive and only added alongside a start bound.
            startClause = " AND " +  minTimeFieldName + " >#" + strStartTimestamp + "#";

            if (maxTimeFieldName != null &&  endTime != null) {
              endClause = " AND " +  maxTimeFieldName + " <= #" + strEndTimestamp + "#";
            }

            standardClause = startClause + endClause;
            }

            // The ASC or DESC choice made by recordMode only takes effect when an order field is
            // given.
            if (dbOrderByFieldName != null) {
            standardClause += " ORDER BY " + dbOrderByFieldName + useSortOrder; }

        // Example: ref ab, LAST_ONLY, fields {DE_DATE}, no times and order DE_DATE give SELECT TOP
        // 1 DE_DATE AS LAST_DE_DATE FROM diag WHERE REF='ab' ORDER BY DE_DATE DESC.
        String query = "SELECT " + topClause +   fieldsClause
         + " FROM " + dbTable
         + " WHERE REF='"    +  sRefName + "'"
         + standardClause;

           // Runs through performQuery, so the result also becomes crs and is null if the query
           // fails.
           ResultSet fetchedRecords = performQuery(query);
           return fetchedRecords;

    }




}
