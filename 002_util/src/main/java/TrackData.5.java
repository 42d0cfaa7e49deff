import houston.Status;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Calendar;
import brivinia.DateTime;
import brivinia.FlatField;
import brivinia.FunctionType;
import brivinia.Gridded1DDoubleSet;
import brivinia.Gridded3DDoubleSet;
import brivinia.Irregular1DDoubleSet;
import brivinia.RealType;

/**
 * Holds a filtered track position field and the timeline dive profiles drawn against time and
 * position.
 */
public class TrackData implements MamvisDisplayDataAttributes, Cloneable
{

    /**
     * Shallowest keeps the largest depth value seen and deepest the smallest. With these starts,
     * any depth above -10000 replaces the shallowest value, and only depths below zero replace the
     * deepest.
     */
    private double shallowestDetailedDivePoint = -10000;
    private double shallowestDetailedDiveStartEndPoint = -10000;
    private double deepestDetailedDivePoint = 0;

    public FlatField trackFlatFieldFilteredTimePosition;

    protected MamvisDataTypes mvdt;


    public boolean hasTimelines = false;

    public FlatField timelineProfilesAgainstTime;

    boolean hasNonZeroTimeOffset = false;

    /**
     * Method processTimelineData
     * 
     * @param resultSet
     */
    public void processTimelineData(ResultSet resultSet)
    {
        // This scales every depth, and the default must be a Double or the cast throws.
        final double depthFactor = ((Double) mvdt.getDefaultObject("depthFactor")).doubleValue();
        float extraSfcDraw = 0.00f;
        extraSfcDraw *= (float) depthFactor;

        RealType argosTimeRT = mvdt.getRealType("argosTimeRT");
        FunctionType argosDepthDaylightFT = mvdt.getFunctionType("argosDepthDaylightTimeFT");

        // Scan columns names until we know which column index is where
        int numColumns;

        String depthColumnNameStr    = "DEPTH_STR";
        String speedColumnNameStr    = "SPEED_STR";
        String propnColumnNameStr    = "PROPN_STR";
        String ndepthsColumnNameStr  = "NDEPTHS";
        String depColumnNameStr      = "MIN_DEPTH";
        String depbColumnNameStr     = "MAX_DEPTH";
        String endDateColumnNameStr  = "END_DATE";
        String durationColumnNameStr = "DUR";
        String countColumnNameStr    = "CNT";
        String resolutionColumnNameStr  = "RES";

        int depthColumn    = 0;
        int speedColumn    = 0;
        int propnColumn    = 0;
        int ndepthsColumn  = 0;
        int depColumn      = 0;
        int depbColumn     = 0;
        int endDateColumn  = 0;
        int durationColumn = 0;
        int countColumn    = 0;
        int resolutionColumn = 0;

        int rowCount=0;
        try
        {
            ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
            numColumns = resultSetMetaData.getColumnCount();
            numColumns = resultSetMetaData.getColumnCount();
            // JDBC columns are 1-based. A name that is not found keeps index 0, so its getter
            // throws and the row-level catch drops each row. A name that appears twice keeps the
            // last index.
            for (int f=1; f<numColumns+1;f++)
            {
                String thisColumn=resultSetMetaData.getColumnName(f);
                if (thisColumn.equals(depthColumnNameStr)) 
                    depthColumn=f;
                if (thisColumn.equals(speedColumnNameStr))
                    speedColumn=f;
                if (thisColumn.equals(propnColumnNameStr)) 
                    propnColumn=f;
                if (thisColumn.equals(ndepthsColumnNameStr))
                    ndepthsColumn=f;
                if (thisColumn.equals(depColumnNameStr))
                    depColumn=f;
                if (thisColumn.equals(depbColumnNameStr))
                    depbColumn=f;
                if (thisColumn.equals(endDateColumnNameStr))
                    endDateColumn=f;
                if (thisColumn.equals(durationColumnNameStr))
                    durationColumn=f;
                if (thisColumn.equals(countColumnNameStr))
                    countColumn=f;
                if (thisColumn.equals(resolutionColumnNameStr))
                    resolutionColumn=f;

            }
            // get number of records
            resultSet.last();
            rowCount=resultSet.getRow();
            resultSet.beforeFirst();
            Status.info("Number of Timeline records=" + rowCount);
        }catch(Exception e){System.out.println("timesline number records error."+e);return;}

        // With no rows, both profiles are cleared.
        if (rowCount<=0)
        {
            this.setDiveProfileData(null);
            this.setLLDiveProfileData(null);
            hasTimelines=false;
        }
        else
        {
            // arrays to hold returned data
            double[][] allTheTimesTotalForDraw = new double[rowCount][];
            double[][] allTheDepthsTotalForDraw = new double[rowCount][];
            double[][] allTheLonsTotalForDraw = new double[rowCount][];
            double[][] allTheLatsTotalForDraw = new double[rowCount][];

            int totalLength = 0; // number of elements stored in above arrays

            for (int f = 0; f < rowCount; f++) {
                // Read time,min depth,max depth, %dive, duration for each row

                try
                {
                    resultSet.next();

                    //=== time of dive
                    DateTime thisTSTime = new DateTime(resultSet.getTimestamp(endDateColumn));

                    double thisTime =thisTSTime.getReal().getValue();

                    // This runs only when a non-zero offset has been flagged.
                    if (hasNonZeroTimeOffset)
                    {
                        applyTimeOffSet(thisTSTime);
                    }
                    double durationSimple = resultSet.getDouble(durationColumn);
                    double depthMinTemp=resultSet.getDouble(depColumn);
                    double depthMaxTemp=resultSet.getDouble(depbColumn);

                    // The duration has a floor so that points with different proportions get
                    // distinct times. A zero duration would put every point of the row at the end
                    // time, but the gridded set built from these times needs ascending values.
                    if (durationSimple<0.9){durationSimple=0.9;}

                    int nDepth=(int)resultSet.getLong(ndepthsColumn);
                    // Don't add points for cases where no depth info
                    if (nDepth<=0){continue;}
                    // Simple depth and time data
                    double[][] tA=new double[1][nDepth+1];
                    double[][] dA=new double[1][nDepth+1];
                    double[][] instantSpeeds=new double[1][nDepth+1];

                    double[][] dALatLon=new double[3][nDepth+1];

                    double propInSpace, propInTime;

                    // first point of each profile has no depth so the drawn line breaks there
                    dA[0][0]= Double.NaN;
                    dALatLon[0][0] = 0.0;
                    dALatLon[1][0] = 0.0;
                    dALatLon[2][0] = 0.0;
                    // Time zero puts the break point before every real instant of the row. The
                    // row's times then stay ascending as long as the proportions rise.
                    tA[0][0] = 0.0;

                    //---Parse depthstring and propnstring

                    double[] depthStringDbl= splitAtCommasToDblArr(resultSet.getString(depthColumn), nDepth);
                    double[] propnStringDbl= splitAtCommasToDblArr(resultSet.getString(propnColumn), nDepth);
                    double[][] speedStringDbl = new double[1][1];

                    int jCount=0;
                    for (int g=0;g<nDepth;g++)
                    {
                        jCount=g+1;
                        // DEPTH_STR and PROPN_STR values are read as thousandths. Example:
                        // END_DATE T, DUR 120, PROPN 250, DEPTH 500, MIN_DEPTH 10, MAX_DEPTH 50
                        // gives time T-90 and depth 30*depthFactor.
                        propInTime=propnStringDbl[g]/1000.0;
                        propInSpace=depthStringDbl[g]/1000.0;
                        //---Calculate the instant time and depth
                        tA[0][jCount] = thisTime-durationSimple*(1.0-propInTime);
                        dA[0][jCount] = depthFactor*((depthMinTemp*(1.0-propInSpace)) + (depthMaxTemp*(propInSpace)));
                        dALatLon[0][jCount]=dA[0][jCount];

                    }

                    if (trackFlatFieldFilteredTimePosition!=null)
                    {
                        //=== create 1Dset for resampling Alt Lon Lat Time
                        Gridded1DDoubleSet argosAltLonLatTimeGSet1D =
                            new Gridded1DDoubleSet(argosTimeRT, tA, nDepth+1);
                        // Samples the track at each instant of this profile to get a position per
                        // point. The indexing below expects lon then lat in the track's range.
                        FlatField resampledAltLonLatFFTime =
                            (FlatField) trackFlatFieldFilteredTimePosition.resample(
                                    argosAltLonLatTimeGSet1D, 101, 202);
                        //--extract the values
                        allTheLonsTotalForDraw[f] = resampledAltLonLatFFTime.getValues()[0];
                        allTheLatsTotalForDraw[f] = resampledAltLonLatFFTime.getValues()[1];
                    }

                    allTheTimesTotalForDraw[f] = tA[0];
                    allTheDepthsTotalForDraw[f] = dA[0];

                    // This is counted only after the row's arrays are stored, so it equals the
                    // number of values the merge loop below copies from non-null rows.
                    totalLength = totalLength + nDepth + 1;

                }
                catch(Exception e) {System.out.println("processTimelineData main loop "+e);e.printStackTrace();}
            } // for f (rows in timelineTable)

            // Have done the above (f row) loop so close and free the SQL resultset
            try {
                // The statement is fetched before the result set is closed. This method closes
                // both, so the caller must not reuse them afterwards.
                Statement stmt = resultSet.getStatement();
                resultSet.close();
                stmt.close();
            } catch (Exception sqle) {
                System.out.println("Problems closing timeline resultSet " + sqle);
            }

            try
            {
                //---------------------------------
                // Now create arrays for drawing from ... different data
                // eg allTheTimesForDraw has all times but as 1 array not rows

                double[][] allTheDepthsForDraw = new double[1][totalLength];
                double[][] allTheTimesForDraw = new double[1][totalLength];
                double [][] isDaylight = new double [1][totalLength];
                float[][]  xAxisTimeTempFloat  = new float[1][totalLength];

                // rows: depth, lon, lat
                double[][] allDepthLonLat = new double[3][totalLength];

                int arrayPos = 0;

                Calendar rightNow = Calendar.getInstance();
                for (int f = 0; f < rowCount; f++)
                {
                    // A null entry means the row had no depths or failed while it was read.
                    if (allTheTimesTotalForDraw[f] != null)
                    {
                        for (int g = 0; g < allTheTimesTotalForDraw[f].length; g++)
                        {
                                allTheTimesForDraw[0][arrayPos] = allTheTimesTotalForDraw[f][g];
                                xAxisTimeTempFloat[0][arrayPos] = (float) allTheTimesTotalForDraw[f][g];
                                allTheDepthsForDraw[0][arrayPos] = allTheDepthsTotalForDraw[f][g];
                                allDepthLonLat[0][arrayPos] = allTheDepthsTotalForDraw[f][g];
                                allDepthLonLat[1][arrayPos] = allTheLonsTotalForDraw[f][g];
                                allDepthLonLat[2][arrayPos] = allTheLatsTotalForDraw[f][g];

                                // check for day or night
                                rightNow.setTimeInMillis((long)(1000* allTheTimesTotalForDraw[f][g]));
                                isDaylight[0][arrayPos] = DayOrNight.howDaylight(allTheLatsTotalForDraw[f][g],
                                    allTheLonsTotalForDraw[f][g], rightNow);

                                arrayPos++;
                        }
                    } else {
                        Status.warning("No times!!");
                    }
                }
                // have all depths and times stored
                // setup for drawing graph

                if (totalLength>0){

                // time and depth field
                Irregular1DDoubleSet ArgosAltTimeSet1D =
                    new Irregular1DDoubleSet(argosTimeRT, allTheTimesForDraw);

                timelineProfilesAgainstTime = new FlatField(argosDepthDaylightFT,
                                                 ArgosAltTimeSet1D);
                double[][] TempDoubleAltTime = {allTheDepthsForDraw[0],isDaylight[0]};
                timelineProfilesAgainstTime.setSamples(TempDoubleAltTime, false);

                }

                // NaN break points are excluded. These extremes are not reset here, so they carry
                // over between calls.
                for (int f=0; f<allTheDepthsForDraw[0].length;f++)
                {
                    if (!Double.isNaN(allTheDepthsForDraw[0][f]))
                    {
                        if (allTheDepthsForDraw[0][f]>shallowestDetailedDivePoint)
                        {
                            shallowestDetailedDivePoint=allTheDepthsForDraw[0][f];
                        }
                        if (allTheDepthsForDraw[0][f]<deepestDetailedDivePoint)
                        {
                            deepestDetailedDivePoint=allTheDepthsForDraw[0][f];
                        }
                        // check the first depth
                        if ((f==0) && (allTheDepthsForDraw[0][f]>shallowestDetailedDiveStartEndPoint))
                        {
                            shallowestDetailedDiveStartEndPoint=allTheDepthsForDraw[0][f];
                        }
                    }

                }

                FlatField AltLonLatTimeFF = null;

                if (totalLength>0){

                //Triplet of alt,lon,lat for position as function of time
                Gridded3DDoubleSet ArgosAltLonLatTimeSet3D =
                    new Gridded3DDoubleSet(mvdt.getRealTupleType("argosAltLonLatRTT"), allDepthLonLat,  totalLength);

                AltLonLatTimeFF =
                    new FlatField(mvdt.getFunctionType("argosAltLonLat_TimeDaylightFT"), ArgosAltLonLatTimeSet3D);
                double[][] TempDoubleAltAgainstTime = {allTheTimesForDraw[0],isDaylight[0]};
                AltLonLatTimeFF.setSamples(TempDoubleAltAgainstTime, false);

                }

                if (timelineProfilesAgainstTime!=null)
                {
                    this.setDiveProfileData(timelineProfilesAgainstTime);
                }
                if (AltLonLatTimeFF!=null)
                {
                    this.setLLDiveProfileData(AltLonLatTimeFF);
                }

                // The public field is null once this method returns; the data stays with what the
                // setters stored.
                timelineProfilesAgainstTime = null;

                // This is set even when no row had depths and no field was built.
                hasTimelines=true;

            }catch(Exception e){System.out.println("processTimelineData: Error whilst processing dives "+e);

                e.printStackTrace();
            }
        }
        Status.info("Finished processing timeline profiles");
    }

}
