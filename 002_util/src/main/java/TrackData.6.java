import houston.Status;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Calendar;
import brivinia.DateTime;
import brivinia.FlatField;
import brivinia.FunctionType;
import brivinia.Gridded1DDoubleSet;
import brivinia.Gridded3DDoubleSet;
import brivinia.Integer1DSet;
import brivinia.Irregular1DDoubleSet;
import brivinia.RealTuple;
import brivinia.RealTupleType;
import brivinia.RealType;

 /**
  * Builds BriviNia fields of dive depth, time, position and daylight from a dive result set, placing
  * each dive on the filtered track by interpolating along it.
  */
 public class TrackData implements MamvisDisplayDataAttributes, Cloneable{
	 
	protected MamvisDataTypes mvdt;

	/**
	* Filtered track positions (longitude, latitude) against time
	*/
	public FlatField trackFlatFieldFilteredTimePosition;

	 /**
	* Time set of the filtered track, used to locate dive times on the track
	*/
	public Gridded1DDoubleSet filteredTimeSet;
	
	/**
	* Depth and daylight against time for dives without a detailed depth profile
	*/
	public FlatField diveMaxDurationAgainstTime;
	
	/**
	* Depth and daylight against time for dives with a detailed depth profile
	*/
	public FlatField diveProfilesAgainstTime;
	/**
	* Time and daylight against depth, longitude and latitude for dives with a detailed depth profile
	*/
	public FlatField diveProfilesDaylightAgainst3DPosition;
    
	/**
	 * Depth threshold in the units of the input, before depthFactor is applied; each profile
	 * begins and ends at this depth.
	 */
	public float diveDepthThreshold = 4;
    public boolean hasDives = false;

	/**
	 * When false, dive-end timestamps are used exactly as read.
	 */
	boolean hasNonZeroTimeOffset = false;
	
	/**
	 * These start at sentinels and only move towards the data: shallow values only increase, the
	 * deepest value only decreases.
	 */
	private double shallowestDetailedDivePoint = -10000;
	private double shallowestDetailedDiveStartEndPoint = -10000;
    private double deepestDetailedDivePoint = 0;
	
/**
 * The result set must be scrollable, because the rows are counted by jumping to the last row. Each
 * record is one dive, read by column name. A record that fails is skipped without stopping the
 * rest.
 */
public void processDiveData(ResultSet includeInOptimsed){
    double depthFactor = ((Double) mvdt.getDefaultObject("depthFactor")).doubleValue();
    //create relevant types
    RealType argosTimeType = mvdt.getRealType("argosTimeRT");
    RealTupleType argosTimeDepthDaylightType = mvdt.getRealTupleType("argosTimeDepthDaylightRTT");
    RealTupleType argosTimeDepthLonLatDaylightType= mvdt.getRealTupleType("argosTimeDepthLonLatDaylightRTT");

    //function types
    FunctionType argosDepthTimeFT = mvdt.getFunctionType("argosDepthTimeFT");
    FunctionType argosDepthDaylightTimeFT = mvdt.getFunctionType("argosDepthDaylightTimeFT");

   // Scaled into the same sign and units as the depths. For example, with depthFactor -1 a
   // threshold of 4 becomes -4.
   float depthThreshold = diveDepthThreshold * (float) depthFactor;

    String depthColumn = "DEPTH_STR";
    String speedColumn = "SPEED_STR";
    String propnColumn = "PROPN_STR";
    String nDepthsColumn = "N_DEPTHS";
    String nSpeedsColumn = "N_SPEEDS";
    String maxDepColumn = "MAX_DEP";
    String deDateColumn = "DE_DATE";
    String diveDurColumn = "DIVE_DUR";
    String surfDurColumn = "SURF_DUR";

    int depthColIndex = 0;
    int speedColIndex = 0;
    int propnColIndex = 0;
    int nDepthsColIndex = 0;
    int nSpeedsColIndex = 0;
    int maxDepColIndex = 0;
    int deDateColIndex = 0;
    int diveDurColIndex = 0;
    int surfDurColIndex = 0;

    //reset variables
    int numDiveRecords = 0;
    try {
      ResultSetMetaData rsmd = includeInOptimsed.getMetaData();
      int colcount = rsmd.getColumnCount();

      // Column names must match exactly. A column that is not found keeps index 0, so every read
      // from it throws and each record is dropped by the per-record catch.
      for (int col = 1; col < colcount + 1; col++) {
        String columnName = rsmd.getColumnName(col);
        if(columnName.equals(depthColumn)){
          depthColIndex = col;
        }
        if(columnName.equals(speedColumn)){
          speedColIndex = col;
        }
        if(columnName.equals(propnColumn)){
          propnColIndex = col;
        }
        if(columnName.equals(nDepthsColumn)){
          nDepthsColIndex = col;
        }
        if(columnName.equals(nSpeedsColumn)){
          nSpeedsColIndex = col;
        }
        if(columnName.equals(maxDepColumn)){
          maxDepColIndex = col;
        }
        if(columnName.equals(deDateColumn)){
          deDateColIndex = col;
        }
        if(columnName.equals(diveDurColumn)){
          diveDurColIndex = col;
        }
        if(columnName.equals(surfDurColumn)){
          surfDurColIndex = col;
        }
      }

      // getRow() on the last row gives the row count, and 0 for an empty set. beforeFirst()
      // rewinds so the loop's first next() lands on row one. A forward-only result set throws here
      // and the method returns without changing anything.
      int rows = 0;
      includeInOptimsed.last();
      rows = includeInOptimsed.getRow();
      includeInOptimsed.beforeFirst();
      numDiveRecords = rows;

      Status.info("Number of New Dive Records=" + numDiveRecords);
      }
    catch(Exception e){
      System.out.println(e);
       return;
    }

    double[] diveSample = new double[3];
    double[] diveSample4 = new double[5];
    // With no records, every display field is cleared and no dives are reported.
    if(numDiveRecords<=0){
      //set them all to null then return
      setDiveMaxDepthData(null);
      setDiveProfileData(null);
      setDiveMaxDuratioData(null);
      setLLDiveProfileData(null);
      setLLDiveMaxDurationData(null);
      hasDives = false;
    }else{
        FlatField diveMaxDepthField;
        try{
            // One sample per record, indexed 0 to numDiveRecords-1, filled in record order.
            Integer1DSet diveMaxDepthSet = new Integer1DSet(mvdt.getRealType("indexRT"),numDiveRecords);
            diveMaxDepthField =    new  FlatField(mvdt.getFunctionType("argosIndexedDepthTimeLonLatDaylightFT"), diveMaxDepthSet);
        }catch(Exception e){
            System.out.println("numDiveRecords=0" + e);
            return;
        }
        //end of creation of the empty dive max depth field


        //per dive arrays, later split into detailed and non-detailed profile fields
        double[][] allDiveTimes = new double[numDiveRecords][];
        double[][] allDiveDepths = new double[numDiveRecords][];
        double[][] allDiveLons = new double[numDiveRecords][];
        double[][] allDiveLats = new double[numDiveRecords][];

        int totalnumberOfSamples = 0;
        int totalnumberOfShallowDivePoints = 0;
        int totalnumberOfDeepDivePoints = 0;
        int numberOfShallowDives = 0;
        int numberOfDeepDives = 0;
        boolean[] shallowFlags = new boolean[numDiveRecords];  //true when the dive has no detailed depth points

        // Reused buffers. profileTimes, posDives and preAttD are reallocated for every dive, so
        // the rows stored per dive never share arrays.
        double[][] diveTimes = new double[1][3];
        double[][] profileTimes = new double[1][1];
        double[][] positionDouble = new double[1][3];
        double[][] timesDouble= new double[1][1];
        Calendar cal = Calendar.getInstance();
        /***********************************************
        *Reapply time offset and sum the number of samples
        ************************************************/
          for (int i=0; i<numDiveRecords; i++) {
           try {

              includeInOptimsed.next();

              DateTime tim = new DateTime(includeInOptimsed.getTimestamp(deDateColIndex));
              if (hasNonZeroTimeOffset) { //if they are zero no point
                tim = applyTimeOffSet(tim);
              }


              // The floors of 0.1 for surface time and 0.9 for dive time keep every profile time
              // below strictly increasing. The start, the start+0.001 point, the max-depth points
              // 0.1 inside the dive, and end-0.05 would otherwise collide or reorder.
              double surf = includeInOptimsed.getDouble(surfDurColIndex);
              if (surf < 0.1){surf = 0.1;}
              double dive = includeInOptimsed.getDouble(diveDurColIndex);
              if(dive<0.9){dive = 0.9;}
              double mdepth = includeInOptimsed.getDouble(maxDepColIndex);
              mdepth = mdepth * depthFactor; //adjust sign if needed
              int minDiveDepthIndex = -1;

              positionDouble[0][0] = Double.NaN;
              positionDouble[0][1] = Double.NaN;
              positionDouble[0][2] = Double.NaN;
              timesDouble[0][0] = Double.NaN;

              // The record's timestamp is the end of the dive. For example, tim=1000, dive=60 and
              // surf=30 give start 940, peak 1000 and end 1030.
              DateTime diveStart = new DateTime(tim.getReal().getValue()-dive);
              DateTime diveEnd = new DateTime(tim.getReal().getValue()+surf);

              int numberOfSpeeds = (int) includeInOptimsed.getLong(nDepthsColIndex);
              int numberOfDepths = (int) includeInOptimsed.getLong(nSpeedsColIndex);

              diveTimes[0][0] = diveStart.getValue();    //start time
              diveTimes[0][1] = tim.getValue();  //times
              diveTimes[0][2] = diveEnd.getValue();   //end time

              // Needs the three times strictly increasing, which the clamping above guarantees.
              Gridded1DDoubleSet diveTimesSet = new Gridded1DDoubleSet(argosTimeType, diveTimes, diveTimes[0].length);

              double lon1=Double.NaN;
              double lon2=Double.NaN;
              double lon3=Double.NaN;
              double lat1=Double.NaN;
              double lat2=Double.NaN;
              double lat3=Double.NaN;

              try{

                  if (trackFlatFieldFilteredTimePosition != null) {
                      double tval0 = Double.NaN;
                      double tval1 = Double.NaN;
                      double tval2 = Double.NaN;

                     FlatField debugTable=(FlatField)trackFlatFieldFilteredTimePosition.resample( diveTimesSet ,101,202);

                     //positions of the dive times on the filtered track time grid
                     double[][] result = filteredTimeSet.doubleToGrid(diveTimes);
                     long l1 =  new Double(result[0][0]).longValue();
                     long u1 = l1+1;
                     long l2 =  new Double(result[0][1]).longValue();
                     long u2 = l2+1;
                     long l3 =  new Double(result[0][2]).longValue();
                     long u3 = l3+1;
                     RealTuple d1 = (RealTuple)trackFlatFieldFilteredTimePosition.getSample((int)l1);
                     RealTuple d2 = (RealTuple)trackFlatFieldFilteredTimePosition.getSample((int)u1);

                     RealTuple e1 = (RealTuple)trackFlatFieldFilteredTimePosition.getSample((int)l2);
                     RealTuple e2 = (RealTuple)trackFlatFieldFilteredTimePosition.getSample((int)u2);

                     RealTuple f1 = (RealTuple)trackFlatFieldFilteredTimePosition.getSample((int)l3);
                     RealTuple f2 = (RealTuple)trackFlatFieldFilteredTimePosition.getSample((int)u3);

                            double ratio;  //0 at the lower grid sample, 1 at the upper one
                            double one = 1d;
                            double interP1;
                            double interP2;

                        // If either neighbouring track sample is missing, that position stays NaN
                        // rather than being taken from one side only.
                        if(d1.isMissing() || d2.isMissing()){
                            lon1=Double.NaN;
                            lat1=Double.NaN;
                        }else{
                            double[] dt =  d1.getValues();
                            double[] cg = d2.getValues();
                            ratio = (result[0][0]-l1);
                            interP1 = dt[0]*(one - ratio);
                            interP2 = cg[0]*(ratio);
                            lon1= interP1 + interP2 ;
                            interP1 = dt[1]*(one - ratio);
                            interP2 = cg[1]*(ratio);
                            lat1= interP1 + interP2;
                        }

                      if(e1.isMissing()|| e2.isMissing()){
                          lon2=Double.NaN;
                          lat2=Double.NaN;
                      }else{
                          double[] dt =  e1.getValues();
                          double[] cg = e2.getValues();
                          ratio = (result[0][1]-l2);
                          interP1 = dt[0]*(one - ratio);
                          interP2 = cg[0]*(ratio);
                          lon2= interP1 + interP2 ;
                          interP1 = dt[1]*(one - ratio);
                          interP2 = cg[1]*(ratio);
                          lat2= interP1 + interP2;
                      }
                      if(f1.isMissing() || f2.isMissing()){
                          lon3=Double.NaN;
                          lat3=Double.NaN;
                      }else {
                          double[] dt = f1.getValues();

                          double[] cg = f2.getValues();


                          ratio = (result[0][2] - l3);
                          interP1 = dt[0] * (one - ratio);
                          interP2 = cg[0] * (ratio);
                          lon3 = interP1 + interP2;
                          interP1 = dt[1] * (one - ratio);
                          interP2 = cg[1] * (ratio);
                          lat3 = interP1 + interP2;
                      }
                  }


              }catch(Exception e){
                System.out.println("processDiveData dive loop lats and longs" + e);
                lon1=Double.NaN;
                lat1=Double.NaN;
                lon2=Double.NaN;
                lat2=Double.NaN;
                lon3=Double.NaN;
                lat3=Double.NaN;
              }
               // Point count is 2 start points, plus one per detailed depth, plus 3 closing
               // points. Without detail there are 2 max-depth points instead. For example, 4
               // depths give 9 points: 0-1 start, 2-5 detail, 6-8 closing.
               int timePositionCount;


               if (numberOfSpeeds > 0) {
                timePositionCount = numberOfSpeeds+5;
               } else {
                 timePositionCount = 7;
               }

               profileTimes = new double[1][timePositionCount];
               double[][] posDives = new double[3][timePositionCount];
               double[][] preAttD = new double[1][timePositionCount];

               //put in a basic profile
                   double startTime = diveStart.getValue();

                   double peakTime = startTime+dive;


                  // The first point has a NaN depth, so each dive's curve is broken from the
                  // previous one. The second point, 0.001 later, starts it at the threshold.
                  profileTimes[0][0] = startTime;
                  preAttD[0][0] =  Double.NaN;
                  posDives[0][0] = depthThreshold;
                  posDives[1][0] = lon1;
                  posDives[2][0] = lat1;
                  profileTimes[0][1] = startTime+0.001;
                  preAttD[0][1] = depthThreshold;
                  posDives[0][1] = depthThreshold;
                  posDives[1][1] = lon1;
                  posDives[2][1] = lat1;

                  // Detailed points are placed on the straight line between the start position and
                  // the peak position, in proportion to their time.
                  double lon3minus1 = lon2-lon1;
                  double lat3minus1 = lat2-lat1;
                  if (numberOfSpeeds > 0) {
                    //detailed depth points start at index 2
                    int ii = 0;
                    double propnOfDepth;
                    double[] speedV;
                    double[] propnV;

	          speedV = splitAtCommasToDblArr(includeInOptimsed.getString(depthColIndex), numberOfSpeeds); //get depths
              propnV = splitAtCommasToDblArr(includeInOptimsed.getString(propnColIndex), numberOfSpeeds); //get the proportions

                         double[][] propDateTime = new double[1][1];

	          	          for (int j = 0; j < numberOfSpeeds; j++ ) {
	          	              ii=j+2;
	          		          // Proportions are read as percentages of the dive duration.
	          		          propnOfDepth = propnV[j]/100.0;
	          		          //place the point at its proportion of the dive duration
	          		          profileTimes[0][ii] = peakTime-dive*(1.0-propnOfDepth);
	          		          propDateTime[0][0] = profileTimes[0][ii];

	          	              preAttD[0][ii] =  depthFactor * speedV[j];

		          		      posDives[0][ii] =  preAttD[0][ii];
		          	          posDives[1][ii] =  lon1+lon3minus1*propnOfDepth;
		          	          posDives[2][ii] =  lat1+lat3minus1*propnOfDepth;

                              // Keeps the smallest scaled value and its index. mdepth starts at
                              // the scaled MAX_DEP, so the index stays -1 unless some detailed
                              // point reaches or passes it.
                              if(preAttD[0][ii]<=mdepth){
                                  mdepth = preAttD[0][ii];
                                  minDiveDepthIndex = ii;
                              }
	                    }//end of for number speed loop

                        // Only the first (index 2) and last (index numberOfSpeeds+1) detailed
                        // points feed this running maximum.
                        shallowestDetailedDiveStartEndPoint = Math.max(preAttD[0][2],shallowestDetailedDiveStartEndPoint);
                        shallowestDetailedDiveStartEndPoint = Math.max(preAttD[0][numberOfSpeeds+1],shallowestDetailedDiveStartEndPoint);

                        // The summary time and position come from a detailed point only under this
                        // condition. Otherwise they stay NaN, and the max-depth sample gets a NaN
                        // time, longitude and latitude.
                        if(minDiveDepthIndex >-1 && mdepth < (depthThreshold*2)){

                            positionDouble[0][0] = posDives[0][minDiveDepthIndex];
                            positionDouble[0][1] = posDives[1][minDiveDepthIndex];
                            positionDouble[0][2] = posDives[2][minDiveDepthIndex];
                            timesDouble[0][0] =  profileTimes[0][minDiveDepthIndex];

                        }
                        shallowFlags[i] =false;

                        numberOfDeepDives++;
                        totalnumberOfDeepDivePoints += timePositionCount;
                     }else{
                        // Without detail, a flat bottom at MAX_DEP is drawn from 0.1 after the
                        // start to 0.1 before the peak.
                        profileTimes[0][2] = startTime+0.1;
                        preAttD[0][2] = mdepth;
                        posDives[0][2] = mdepth;
                        posDives[1][2] = lon1;
                        posDives[2][2] = lat1;

                       profileTimes[0][3] = peakTime-0.1;
                       preAttD[0][3] = mdepth;
                       posDives[0][3] = mdepth;
                       posDives[1][3] = lon2;
                       posDives[2][3] = lat2;

                       // Summary point at the middle of the bottom segment, midway between the
                       // start and peak positions.
                       positionDouble[0][0] = mdepth;
                       positionDouble[0][1] = (lon2+lon1)*0.5;
                       positionDouble[0][2] = (lat2+lat1)*0.5;
                       timesDouble[0][0] =  (startTime+peakTime)*0.5;


                       shallowFlags[i] =true;
                       numberOfShallowDives++;
                       totalnumberOfShallowDivePoints += timePositionCount;
                    }


                    // The three closing points are the peak at the threshold, 0.05 before the end,
                    // and the end itself with a NaN depth to break the curve before the next dive.
                    profileTimes[0][timePositionCount-3] =  peakTime;
                    preAttD[0][timePositionCount-3] = depthThreshold;
                    posDives[0][timePositionCount-3] = depthThreshold;
                    posDives[1][timePositionCount-3] = lon2;
                    posDives[2][timePositionCount-3] = lat2;

                    profileTimes[0][timePositionCount-2] =  diveEnd.getValue()-0.05;
                    preAttD[0][timePositionCount-2] = depthThreshold;
                    posDives[0][timePositionCount-2] = depthThreshold;
                    posDives[1][timePositionCount-2] = lon3;
                    posDives[2][timePositionCount-2] = lat3;

                    profileTimes[0][timePositionCount-1] =  diveEnd.getValue();
                    posDives[0][timePositionCount-1] = depthThreshold;
                    posDives[1][timePositionCount-1] = lon3;
                    posDives[2][timePositionCount-1] = lat3;
                    preAttD[0][timePositionCount-1] = Double.NaN;

	        double timeToCompare = profileTimes[0][timePositionCount-1];
	        double currentTime = new DateTime(tim.getReal()).getValue()-dive/2.0;

            //store dive record
            diveSample4[0] = timesDouble[0][0];


            try {
                // A max depth of exactly zero is stored as missing.
                if (mdepth == 0) {
                    diveSample4[1] = Double.NaN;
                } else {
                    diveSample4[1] = mdepth;

                }
            }catch(Exception e){
                System.out.println("exception test:" + mdepth);
                System.out.println(e);
                diveSample4[1] = Double.NaN;
            }


            // DateTime values are seconds and Calendar takes milliseconds. A NaN time casts to 0
            // ms.
            cal.setTimeInMillis((long) (timesDouble[0][0] * 1000.0));

            diveSample4[2] =  positionDouble[0][1];
            diveSample4[3] =  positionDouble[0][2];


            // howDaylight takes latitude first, then longitude.
            diveSample4[4] =  DayOrNight.howDaylight(positionDouble[0][2],positionDouble[0][1],cal);

            // A record that throws before this line leaves sample i unset, and its allDive rows
            // stay null.
            diveMaxDepthField.setSample(i, new RealTuple(argosTimeDepthLonLatDaylightType, diveSample4));

          allDiveTimes[i] = profileTimes[0];
          allDiveDepths[i] = preAttD[0];
		      allDiveLons[i] = posDives[1];
          allDiveLats[i] = posDives[2];


          // Counted only for records that got this far, so the totals match the rows that are
          // non-null.
          totalnumberOfSamples = totalnumberOfSamples + timePositionCount;

      }
      catch(Exception e) {
               System.out.println("processDiveData dive loop " + e);
	       e.printStackTrace();
               // Prints the profile times of the last dive that reached the profile stage.
               for(int k = 0;k<profileTimes[0].length;k++){
		System.out.println("dive processing " + profileTimes[0][k]);
	       }
            }


         }//end of looping through each unique dive event
/**********************************************************************************************************
                          now create a single arrays to put in to new fields
    *********************************************************************************************************/
          try {
            // Sized from the totals above, so k, l and m end exactly at the array lengths.
            double[][] _allDepths        = new double[1][totalnumberOfSamples];
            double[][] _allTimes        = new double[1][totalnumberOfSamples];
            double[][] _allDaylightTimes        = new double[1][totalnumberOfSamples];


            float[][] _allTimesFloat        = new float[1][totalnumberOfSamples];
            double[][] _allRealTupPositions = new double[3][totalnumberOfSamples];
            //from all time points
            double[][] _allDepthsDive        = new double[1][totalnumberOfDeepDivePoints];
            double[][] _allTimesDive        = new double[1][totalnumberOfDeepDivePoints];
            double[][] _allDaylightTimesDive        = new double[1][totalnumberOfDeepDivePoints];


            float[][] _allTimesDiveFloat        = new float[1][totalnumberOfDeepDivePoints];
            double[][] _allRealTupPositionsDive = new double[3][totalnumberOfDeepDivePoints];


            double[][] _allDepthsShallowDive        = new double[1][totalnumberOfShallowDivePoints];
            double[][] _allDaylightTimesShallowDive        = new double[1][totalnumberOfShallowDivePoints];
            double[][] _allTimesShallowDive        = new double[1][totalnumberOfShallowDivePoints];


            float[][] _allTimesShalDiveFloat        = new float[1][totalnumberOfShallowDivePoints];
            double[][] _allRealTupPositionsShalDive = new double[3][totalnumberOfShallowDivePoints];


            int k =0;
            int l = 0;
            int m = 0;

            Calendar cal2 = Calendar.getInstance();
            // Dives are concatenated in result-set order, and each dive goes to either the deep or
            // the shallow arrays according to shallowFlags.
            for (int i=0; i<numDiveRecords; i++) {
            if(allDiveTimes[i]!=null){
              for(int n=0;n<allDiveTimes[i].length;n++){

               _allTimes[0][k] = allDiveTimes[i][n];

               _allTimesFloat[0][k] = (float) allDiveTimes[i][n];


               _allDepths[0][k] = allDiveDepths[i][n];
               _allRealTupPositions[0][k] = allDiveDepths[i][n];
               _allRealTupPositions[1][k] = allDiveLons[i][n];
               _allRealTupPositions[2][k] = allDiveLats[i][n];

                cal2.setTimeInMillis((long)(allDiveTimes[i][n]*1000));
               _allDaylightTimes[0][k]  =   DayOrNight.howDaylight(allDiveLats[i][n],allDiveLons[i][n],cal2);

                if(!shallowFlags[i]){

                    _allTimesDive[0][l] = allDiveTimes[i][n];
                    _allTimesDiveFloat[0][l] = (float) allDiveTimes[i][n];
                    _allDepthsDive[0][l] = allDiveDepths[i][n];

                    _allRealTupPositionsDive[0][l] = allDiveDepths[i][n];
                    _allRealTupPositionsDive[1][l] = allDiveLons[i][n];
                    _allRealTupPositionsDive[2][l] = allDiveLats[i][n];

                   cal2.setTimeInMillis((long)(allDiveTimes[i][n]*1000));
                   _allDaylightTimesDive[0][l]  =   DayOrNight.howDaylight(allDiveLats[i][n],allDiveLons[i][n],cal2);

                   l++;
                }else{
                    _allTimesShallowDive[0][m] = allDiveTimes[i][n];
                    _allTimesShalDiveFloat[0][m] = (float) allDiveTimes[i][n];
                    _allDepthsShallowDive[0][m] = allDiveDepths[i][n];

                    _allRealTupPositionsShalDive[0][m] = allDiveDepths[i][n];
                    _allRealTupPositionsShalDive[1][m] = allDiveLons[i][n];
                    _allRealTupPositionsShalDive[2][m] = allDiveLats[i][n];

                    cal2.setTimeInMillis((long)(allDiveTimes[i][n]*1000));
                    _allDaylightTimesShallowDive[0][m]  =   DayOrNight.howDaylight(allDiveLats[i][n],allDiveLons[i][n],cal2);

                    m++;
                }
               k++;
            }
            //end n loop
            }else{
               Status.warning("No times!!");
            }
            }//end of looping through including the gaps made by filtering


              //diveProfilesAgainstTime = deep dives
              //diveMaxDurationAgainstTime  = shallow dives
              //diveProfilesDaylightAgainst3DPosition = deep dive points with daylight

              shallowestDetailedDivePoint = Math.max(depthThreshold, shallowestDetailedDivePoint);

              if(totalnumberOfDeepDivePoints > 0){

                 // Times from all deep dives form one set, so a dive's times follow directly after
                 // the previous dive's.
                 Irregular1DDoubleSet diveProfileTimeSet = new Irregular1DDoubleSet (argosTimeType , _allTimesDive);

                  diveProfilesAgainstTime = new  FlatField(argosDepthDaylightTimeFT, diveProfileTimeSet);
                  // With false, the arrays are passed without copying, so they must not be changed
                  // afterwards.
                  diveProfilesAgainstTime.setSamples(new double[][] {_allDepthsDive[0], _allDaylightTimesDive[0]}, false);
                  for(int u =0;u<_allDepthsDive[0].length;u++){
                      if(!Double.isNaN(_allDepthsDive[0][u] )){
                          // A larger value is treated as shallower and a smaller one as deeper,
                          // matching the sentinels' starting values.
                          if (_allDepthsDive[0][u] > shallowestDetailedDivePoint){
                              shallowestDetailedDivePoint = _allDepthsDive[0][u];
                          }
                          if (_allDepthsDive[0][u] < deepestDetailedDivePoint){
                              deepestDetailedDivePoint = _allDepthsDive[0][u];
                          }
                          if(u==0 && _allDepthsDive[0][u] > shallowestDetailedDiveStartEndPoint){
                              shallowestDetailedDiveStartEndPoint = _allDepthsDive[0][u];
                          }
                      }//end of not na
                  }//end of for loop showing each depth
             	 } else {
               diveProfilesAgainstTime = null;
              }


                if(totalnumberOfShallowDivePoints > 0){
                    Irregular1DDoubleSet diveDurationTimeSet = new Irregular1DDoubleSet (argosTimeType , _allTimesShallowDive);
                    diveMaxDurationAgainstTime = new FlatField (argosDepthDaylightTimeFT, diveDurationTimeSet);
                    diveMaxDurationAgainstTime.setSamples(new double[][] {_allDepthsShallowDive[0], _allDaylightTimesShallowDive[0]}, false);
                } else {
                    diveMaxDurationAgainstTime = null;
                }

                if(totalnumberOfSamples>0 ){
                  RealTupleType irregular3DPosAltLatLonRT = mvdt.getRealTupleType("argosAltLonLatRTT");
                  // A 1D path through depth, longitude and latitude with one vertex per profile
                  // point.
                  Gridded3DDoubleSet locAltLatLonSet = new Gridded3DDoubleSet(irregular3DPosAltLatLonRT, _allRealTupPositions, _allRealTupPositions[0].length);
                  FlatField locDay_AltLatLonFF = new FlatField(mvdt.getFunctionType("argosAltLonLat_TimeDaylightFT"), locAltLatLonSet);
                  double[][] flatFieldValues = new double[2][_allDaylightTimes[0].length];
                  flatFieldValues[0] = _allTimes[0];
                  flatFieldValues[1] = _allDaylightTimes[0];
                  locDay_AltLatLonFF.setSamples(flatFieldValues,false);
               }


              if( totalnumberOfDeepDivePoints>0 ){
		RealTupleType irregular3DPosAltLatLonRTD = mvdt.getRealTupleType("argosAltLonLatRTT");
                Gridded3DDoubleSet locAltLatLonSetD = new Gridded3DDoubleSet(irregular3DPosAltLatLonRTD, _allRealTupPositionsDive, _allRealTupPositionsDive[0].length);
                FlatField locDay_AltLatLonFFD = new  FlatField(mvdt.getFunctionType("argosAltLonLat_TimeFT"), locAltLatLonSetD);
                locDay_AltLatLonFFD.setSamples(_allTimesDive, false);

                diveProfilesDaylightAgainst3DPosition = new FlatField(mvdt.getFunctionType("argosAltLonLat_TimeDaylightFT"), locAltLatLonSetD);
                double[][] flatFieldValues = new double[2][_allDaylightTimesDive[0].length];
                flatFieldValues[0] = _allTimesDive[0];
                flatFieldValues[1] = _allDaylightTimesDive[0];
                diveProfilesDaylightAgainst3DPosition.setSamples(flatFieldValues,false);


              } else{
                  diveProfilesDaylightAgainst3DPosition = null;

              }

              FlatField locDay_AltLatLonFFS;
              if(totalnumberOfShallowDivePoints>0 ){
                  RealTupleType irregular3DPosAltLatLonRTS = mvdt.getRealTupleType("argosAltLonLatRTT");
                  Gridded3DDoubleSet locAltLatLonSetS = new Gridded3DDoubleSet(irregular3DPosAltLatLonRTS, _allRealTupPositionsShalDive, _allRealTupPositionsShalDive[0].length);
                  locDay_AltLatLonFFS = new FlatField(mvdt.getFunctionType("argosAltLonLat_TimeDaylightFT"), locAltLatLonSetS);
                  double[][] flatFieldValues2 = new double[2][_allDaylightTimesShallowDive[0].length];
                  flatFieldValues2[0] = _allTimesShallowDive[0];
                  flatFieldValues2[1] = _allDaylightTimesShallowDive[0];
                  locDay_AltLatLonFFS.setSamples(flatFieldValues2,false);

              } else {
                  locDay_AltLatLonFFS = null;
              }


              if(diveMaxDepthField!=null){
                      setDiveMaxDepthData(diveMaxDepthField);
              }

              if(diveProfilesAgainstTime!=null){
                    setDiveProfileData(diveProfilesAgainstTime);
              }

              if(diveMaxDurationAgainstTime!=null){
                  setDiveMaxDuratioData(diveMaxDurationAgainstTime);
              }

              if( diveProfilesDaylightAgainst3DPosition!=null ){
                setLLDiveProfileData(diveProfilesDaylightAgainst3DPosition);
              }
              if( locDay_AltLatLonFFS!=null ){
                    setLLDiveMaxDurationData(locDay_AltLatLonFFS);
              }
                // These public fields are handed to the setters first and then cleared, so after
                // this method they are always null.
                diveProfilesAgainstTime = null;
                diveMaxDurationAgainstTime = null;
                hasDives = true;
              }catch(Exception e){
                   System.out.println("processDiveData: Error whilst processing dives " + e);
                    e.printStackTrace();
                }

  }
     // Reached after both branches and after any caught failure, but not after the early returns.
     Status.info("Finished processing dive profiles");


  }
}
