/*
 * The database calls the loader relies on: raw SQL queries, one tag's records from a named table
 * with chosen fields and order, result-set metadata, and closing the current result set and
 * statement.
 */
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * What the program asks of a SMRU tag database.
 */
public interface SMRUDatabaseInterface {

	public ResultSet performQuery(String query);

	public ResultSet fetchRecordsfromDBtable(String refName, long refNumber, String startTime,
			String endTime, String dbTable, String[] dbFieldNames, String[] dbMinFieldNames,
			String minTimeFieldName, String maxTimeFieldName, String dbOrderByFieldName);

	public ResultSetMetaData getQueryMetaData(ResultSet dbResSet);

	public void closeResultSetAndStatement();
}
