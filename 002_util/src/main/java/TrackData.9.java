import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.Calendar;

import brivinia.CellImpl;
import brivinia.Data;
import brivinia.DataReferenceImpl;
import brivinia.DateTime;
import brivinia.FlatField;
import brivinia.FunctionType;
import brivinia.Gridded1DDoubleSet;
import brivinia.Gridded3DDoubleSet;
import brivinia.Integer1DSet;
import brivinia.Irregular1DDoubleSet;
import brivinia.Real;
import brivinia.RealTuple;
import brivinia.RealTupleType;
import brivinia.RealType;

public class TrackData implements MamvisDisplayDataAttributes, Cloneable {
  public FlatField trackFlatFieldFiltered;
  public FlatField trackFlatFieldFilteredTimePosition;
  boolean hasNonZeroTimeOffset = false;

  /*
   *
   * 2.2 Summary Data etc.
   */


  public Real[] summaryStartTimes;
  public Real[] summaryEndTimes;
  public Real[] summaryDeltaTimes;
  public Real[] summaryTransNumbers;
  public Real[][] summaryCategories;
  protected MamvisDataTypes mvdt;
  private Data selectedCTDconductivityPoints;
  private Data selectedCTDchlorophyllPoints;
  public DataReferenceImpl selectedCTDConductivityPointsRef;
  public DataReferenceImpl selectedCTDChlorophyllPointsRef;

  public DataReferenceImpl uplinksPointsRef;

  public boolean uplinksLoaded = false;

  public FlatField maxDepthInPeriodFF;
  public FlatField maxDepthInPeriodLLFF;

  /**
   * The display reference gets placeholder points when null is passed, but the getter still
   * returns null. selectedCTDConductivityPointsRef must be assigned before this is called.
   */
  public void setSelectedCTDconductivityPoints(Data selCOds) {
    selectedCTDconductivityPoints = selCOds;
    Data thePoints;
    if (selectedCTDconductivityPoints == null) {
      thePoints = getDummySelectedPoints();
    }
    else {
      thePoints = selectedCTDconductivityPoints;
    }
    try {
      selectedCTDConductivityPointsRef.setData(thePoints);
    }
    catch (Exception e) {
      System.out.println(e);
    }
  }

  public Data getSelectedCTDconductivityPoints() {
    return selectedCTDconductivityPoints;
  }

  /**
   * The same null handling applies as for conductivity: the reference shows placeholder points,
   * and the getter returns null.
   */
  public void setSelectedCTDchlorophyllPoints(Data selChloro) {
    selectedCTDchlorophyllPoints = selChloro;
    Data thePoints;
    if (selectedCTDchlorophyllPoints == null) {
      thePoints = getDummySelectedPoints();
    }
    else {
      thePoints = selectedCTDchlorophyllPoints;
    }
    try {
      selectedCTDChlorophyllPointsRef.setData(thePoints);
    }
    catch (Exception e) {
      System.out.println(e);
    }
  }

  public Data getSelectedCTDchlorophyllPoints() {
    return selectedCTDchlorophyllPoints;
  }

  /**
   * The result set must be scrollable, because its length is found with last() and then rewound.
   * No rows clears every summary array and both depth fields. A row that throws is printed and
   * skipped, leaving null entries in the Real arrays and zeros in time and depth.
   */
  public void setSummaryData(ResultSet rs, ResultSetMetaData rsmd) {
    try {
      rs.last();
      int rows = rs.getRow();
      int nc = rsmd.getColumnCount();
      rs.beforeFirst();

      // The default must be a Double, or the cast throws and nothing is built.
      Object dpthFactO = mvdt.getDefaultObject("depthFactor");
      double depthFactor = ( (Double) dpthFactO).doubleValue();

      if (rows <= 0) {
        summaryStartTimes = null;
        summaryEndTimes = null;
        summaryDeltaTimes = null;
        summaryTransNumbers = null;
        summaryCategories = null;
        maxDepthInPeriodFF = null;
        maxDepthInPeriodLLFF = null;
      }
      else {
        summaryStartTimes = new Real[rows];
        summaryEndTimes = new Real[rows];
        summaryDeltaTimes = new Real[rows];
        summaryTransNumbers = new Real[rows];
        summaryCategories = new Real[rows][3];
        double time[] = new double[rows * 5];
        double depth[] = new double[rows * 5];
        for (int i = 0; i < rows; i++) {
          try {
            rs.next();
            Timestamp st = rs.getTimestamp("S_DATE");
            Timestamp et = rs.getTimestamp("E_DATE");
            Real rDiveTime, rSurfaceTime, rHaulTime;
            double maxDpth;
            try {
              rDiveTime = new Real(rs.getFloat("DIVE_TM"));
              rHaulTime = new Real(rs.getFloat("HAUL_TM"));
              rSurfaceTime = new Real(rs.getFloat("SURF_TM"));
              maxDpth = ( (double) rs.getDouble("MAX_DEPTH")) * depthFactor;
            }
            catch (Exception e) {
              rDiveTime = new Real(0.0);
              rHaulTime = new Real(0.0);
              rSurfaceTime = new Real(0.0);
              maxDpth = Double.NaN;
            }
            summaryTransNumbers[i] = new Real(rs.getFloat("N_CYCLES"));
            DateTime startDT = new DateTime(st);
            DateTime endDT = new DateTime(et);
             // The offset is applied before the delta is taken, so summaryDeltaTimes is unaffected
             // by it.
             if (hasNonZeroTimeOffset) {
              startDT = applyTimeOffSet(startDT);
              endDT = applyTimeOffSet(endDT);
            }
            summaryStartTimes[i] = startDT.getReal();
            summaryEndTimes[i] = endDT.getReal();
            summaryDeltaTimes[i]
                = new Real(endDT.getReal().getValue() -
                           startDT.getReal().getValue());
            // Each summary row becomes 5 samples: three at the start time and two at the end time,
            // so the depth line drops at the start, stays at the maximum, and rises at the end.
            time[ (i * 5)] = summaryStartTimes[i].getValue();
            time[ (i * 5) + 1] = summaryStartTimes[i].getValue();
            time[ (i * 5) + 2] = summaryStartTimes[i].getValue();
            time[ (i * 5) + 3] = summaryEndTimes[i].getValue();
            time[ (i * 5) + 4] = summaryEndTimes[i].getValue();
            // The leading sample only carries a depth when this period starts less than 2 seconds
            // after the previous one ended. Otherwise it is NaN, which breaks the line between
            // periods that are not adjacent.
            if (i > 1 &&
                Math.abs(summaryStartTimes[i].getValue() -
                         summaryEndTimes[i - 1].getValue()) < 2.0) {
              depth[ (i * 5)] = maxDpth;
            }
            else {
              depth[ (i * 5)] = Double.NaN;
            }
            // The rise points are capped at diveDepthThreshold. With the default of 4.0, a maxDpth
            // of 3.0 gives 3.5, and a maxDpth of 10 gives 4.0.
            depth[ (i * 5) + 1] = Math.min(diveDepthThreshold, maxDpth + 0.5);
            depth[ (i * 5) + 2] = maxDpth;
            depth[ (i * 5) + 3] = maxDpth;
            depth[ (i * 5) + 4] = Math.min(diveDepthThreshold, maxDpth + 0.5);
            summaryCategories[i][0] = rDiveTime;
            summaryCategories[i][1] = rSurfaceTime;
            summaryCategories[i][2] = rHaulTime;
          }
          catch (Exception e) {
            System.out.println(e);
          }
        }
        RealType timeType = mvdt.getRealType("argosTimeRT");
        RealTupleType argosTimeDepthRTT = mvdt.getRealTupleType(
            "argosTimeDepthRTT");
        FunctionType timeFT = mvdt.getFunctionType("argosDepthTimeFT");
        Gridded1DDoubleSet timeSet = new Gridded1DDoubleSet(timeType,
            new double[][] {
            time}, time.length);
        maxDepthInPeriodFF = new FlatField(timeFT, timeSet);
        maxDepthInPeriodFF.setSamples(new double[][] {
                                      depth});

        // for 3D flatfield
        // find LongLat positions based on time stamps
        double[][] tfSDoms = trackFlatFieldFiltered.getDomainSet().getDoubles();
        double[][] tfSVals = trackFlatFieldFiltered.getValues();
        // Resampling onto the breakpoint times gives an interpolated longitude (row 0) and
        // latitude (row 1) for each of the time entries.
        double[][] positionPoints = ( (FlatField) trackFlatFieldFilteredTimePosition.
                                     resample(timeSet, FlatField.WEIGHTED_AVERAGE,
                                              FlatField.DEPENDENT)).getValues();
        int fSCount=0;
        int tCount=0;
        int k=0;
        int i2=0;
        int timeCount=time.length;
        int tfSLength =tfSVals[0].length;
        while(fSCount<tfSLength && (tfSVals[0][fSCount]<time[0])) fSCount++;
        while((fSCount+tCount)<tfSLength
             && (tfSVals[0][fSCount+tCount]<time[timeCount-1])) tCount++;

        // add the points in the time length
        int finalSize= time.length + tCount;
        double[] altLons = new double[finalSize];
        double[] altLats = new double[finalSize];
        double[] altTimes = new double[finalSize];
        double[] depths = new double[finalSize];
         double[] daylightArray = new double[finalSize];
        int fifCount=fSCount;
        Calendar thisCal = Calendar.getInstance();
        // Merges the breakpoint times and the track fixes into one time-ordered list. Each fix
        // lying before breakpoint i2 is written first and takes that breakpoint's depth. The
        // breakpoint itself follows, at its resampled position. finalSize counts exactly these
        // entries, so k ends at finalSize.
        while(i2<time.length) {
          // add any of the time stamps that are between the break points
          while((fifCount<(fSCount+tCount)) && (tfSVals[0][fifCount]<time[i2])) {
            altTimes[k] = tfSVals[0][fifCount];
            altLons[k] = tfSDoms[1][fifCount];
            altLats[k] =  tfSDoms[2][fifCount];
            depths[k] = depth[i2];
            // DateTime values are in seconds, so they are multiplied by 1000 to get the
            // milliseconds the Calendar expects.
            thisCal.setTimeInMillis((long)(altTimes[k]*1000.0));
            daylightArray[k]=DayOrNight.howDaylight(altLats[k], altLons[k], thisCal);

            k++;
            fifCount++;
          }
          // add the time found in element i2
          altTimes[k] = time[i2];
          altLons[k] = positionPoints[0][i2];
          altLats[k] = positionPoints[1][i2];
          depths[k] = depth[i2];
          thisCal.setTimeInMillis((long)(altTimes[k]*1000.0));
          daylightArray[k]=DayOrNight.howDaylight(altLats[k], altLons[k], thisCal);
          k++;
          i2++;
        }
        Gridded3DDoubleSet argosAltLonLatRTTSet = new Gridded3DDoubleSet(mvdt.
            getRealTupleType("argosAltLonLatRTT"),
            new double[][] {depths,altLons,altLats},
            altLats.length);

        maxDepthInPeriodLLFF = new FlatField(mvdt.getFunctionType(
            "argosAltLonLat_TimeFT"), argosAltLonLatRTTSet);
        maxDepthInPeriodLLFF.setSamples(new double[][] {altTimes});


      }

    }
    catch (Exception e) {
      System.out.println(e);
    }
  }

  /**
   * Built by setSummaryData, and null when the last summary had no rows.
   */
  public FlatField getSummary3DDiveData() {
    return maxDepthInPeriodLLFF ;

  }

  public FlatField buildDerivedPeriodData(ResultSet rs, ResultSetMetaData rsmd, String
      colName, double multFac,double yOffset) {
    try {
      rs.last();
      int rows = rs.getRow();
      int nc = rsmd.getColumnCount();
      rs.beforeFirst();

      if (rows <= 0) {
        return null;
      }
      else {
        double startTimes[] = new double[rows];
        double endTimes[] = new double[rows];
        double deltaTimes[] = new double[rows];
        Real vals[] = new Real[rows];
        double time[] = new double[rows * 3];
        double depth[] = new double[rows * 3];
        for (int i = 0; i < rows; i++) {
          try {
            rs.next();
            Timestamp st = rs.getTimestamp("S_DATE");
            Timestamp et = rs.getTimestamp("E_DATE");
            double val;
            try {
              val = rs.getDouble(colName)*multFac;
            }
            catch (Exception e) {
              val = Double.NaN;
            }
            DateTime startDT = new DateTime(st);
            DateTime endDT = new DateTime(et);
            if(hasNonZeroTimeOffset) {
              startDT=applyTimeOffSet(startDT);
              endDT=applyTimeOffSet(endDT);
            }
            startTimes[i]
                = new Real(startDT.getReal().getValue()).getValue();
            endTimes[i] = new Real(endDT.getReal().getValue()).getValue();
            deltaTimes[i] = new Real(endDT.getReal().getValue() -
                                     startDT.getReal().getValue()).getValue();
            // Each row gives 3 samples: two at the start and one at the end. yOffset shifts the
            // time values, not the data values. For 2 rows, 6 samples are produced.
            time[ (i * 3)] = startTimes[i]+yOffset;
            time[ (i * 3) + 1] = startTimes[i]+yOffset;
            time[ (i * 3) + 2] = endTimes[i]+yOffset;
            // The gap rule is the same as in setSummaryData: the leading value is NaN unless this
            // period starts within 2 seconds of the previous end.
            if (i > 1 &&
                Math.abs(startTimes[i] - endTimes[i - 1]) < 2.0) {
              depth[ (i * 3)] = val;
            }
            else {
              depth[ (i * 3)] = Double.NaN;
            }
            depth[ (i * 3) + 1] = val;
            depth[ (i * 3) + 2] = val;

          }
          catch (Exception e) {
            System.out.println(e);
          }
        }
        RealType timeType = mvdt.getRealType("argosTimeRT");
        RealTupleType argosTimeDepthRTT = mvdt.getRealTupleType(
            "argosTimeDepthRTT");
        FunctionType timeFT = mvdt.getFunctionType("argosDepthTimeFT");
        Irregular1DDoubleSet timeSet = new Irregular1DDoubleSet(timeType,
            new double[][] {
            time});
        FlatField diveDurationData = new FlatField(timeFT, timeSet);
        diveDurationData.setSamples(new double[][] {
                                    depth});
        return diveDurationData;
      }
    }
    catch (Exception e) {
      System.out.println(e);
      return null;
    }

  }

   /**
    * One sample per row, taken at D_DATE. A failing colName read yields NaN for that row rather
    * than dropping it.
    */
   public FlatField buildDerivedPointData(ResultSet rs, ResultSetMetaData rsmd, String
      colName, double multFac, double yOffset) {
    try {
      rs.last();
      int rows = rs.getRow();
      int nc = rsmd.getColumnCount();
      rs.beforeFirst();

      if (rows <= 0) {
        return null;
      }
      else {
        double times[] = new double[rows];
        double depth[] = new double[rows];
        for (int i = 0; i < rows; i++) {
          try {
            rs.next();
            Timestamp dDate = rs.getTimestamp("D_DATE");
            double val;
            try {
              val = rs.getDouble(colName)*multFac;
            }
            catch (Exception e) {
              val = Double.NaN;
            }
            DateTime DropDT = new DateTime(dDate);
            if(hasNonZeroTimeOffset) {
              DropDT=applyTimeOffSet(DropDT);
            }
            times[i]
                = new Real(DropDT.getReal().getValue()).getValue();
            depth[i] = val;
          }
          catch (Exception e) {
            System.out.println(e);
          }

        }
        RealType timeType = mvdt.getRealType("argosTimeRT");
        RealTupleType argosTimeDepthRTT = mvdt.getRealTupleType(
            "argosTimeDepthRTT");
        FunctionType timeFT = mvdt.getFunctionType("argosDepthTimeFT");
        Irregular1DDoubleSet timeSet = new Irregular1DDoubleSet(timeType,
            new double[][] {
            times});
        FlatField diveDurationData = new FlatField(timeFT, timeSet);
        diveDurationData.setSamples(new double[][] {
                                    depth});
        return diveDurationData;
      }
    }
    catch (Exception e) {
      System.out.println(e);
      return null;
    }

  }

  public void setMaxDepthsInSummaryPeriods(FlatField newFF) {
    maxDepthInPeriodFF = newFF;

  }

  public FlatField getMaxDepthsInSummaryPeriods() {
    return maxDepthInPeriodFF;
  }

  /*
   * 2.3 Tag Data
   */

  public double tagInfoTimes[];

  public void setTagInfoData(double times[]) {
    tagInfoTimes = times;
  }

  /*
   * 2.5 Uplink Times
   */

  public FlatField allTransTimesFlatField;
  public float diveDepthThreshold = 4.0f;

  public void setUplinkTimes(double times[], double checkSums[]) {
    try {
      // An empty times array changes nothing, not even uplinksPointsRef.
      if (times.length > 0) {

        // The first load, or any call while uplinksLoaded is false, replaces the field instead of
        // appending to it.
        if (allTransTimesFlatField == null || !uplinksLoaded) {
          Integer1DSet originalIndexSet1D = new Integer1DSet(mvdt.getRealType(
              "orginalIndexRT"),
              times.length);
          allTransTimesFlatField = new FlatField(mvdt.getFunctionType(
              "argosOrginalIndex_argosTimeCheckSumFT"), originalIndexSet1D);
          // The false flag tells BriviNia not to copy, so times and checkSums should not be modified
          // after this call.
          allTransTimesFlatField.setSamples(new double[][] {
                                            times, checkSums}, false);
          uplinksLoaded = true;
        }
        else if (allTransTimesFlatField.getLength() == 0) {
          Integer1DSet originalIndexSet1D = new Integer1DSet(mvdt.getRealType(
              "orginalIndexRT"),
              times.length);
          allTransTimesFlatField = new FlatField(mvdt.getFunctionType(
              "argosOrginalIndex_argosTimeCheckSumFT"), originalIndexSet1D);
          allTransTimesFlatField.setSamples(new double[][] {
                                            times, checkSums}, false);
        }
        else {
          // New times go in front of the ones already held. For example, 3 new and 5 old give 8
          // samples, with indices 0 to 2 holding the new ones.
          int nt = times.length;
          double oldValues[][] = allTransTimesFlatField.getValues();
          int ct = oldValues[0].length;
          int nc = nt + ct;
          Integer1DSet originalIndexSet1D = new Integer1DSet(mvdt.getRealType(
              "orginalIndexRT"),
              nc);
          double allVals[][] = new double[2][nc];
          System.arraycopy(times, 0, allVals[0], 0, nt);
          System.arraycopy(oldValues[0], 0, allVals[0], nt, ct);

          System.arraycopy(checkSums, 0, allVals[1], 0, nt);
          System.arraycopy(oldValues[1], 0, allVals[1], nt, ct);

          allTransTimesFlatField = new FlatField(mvdt.getFunctionType(
              "argosOrginalIndex_argosTimeCheckSumFT"), originalIndexSet1D);
          allTransTimesFlatField.setSamples(allVals, false);
        }
        uplinksPointsRef.setData(allTransTimesFlatField);
      }
    }
    catch (Exception e) {
      System.out.println(e);

    }
  }

  /*
   * 2.6 Spot dive depth
   */

  public FlatField spotDepthField;
  public FlatField indexedSpotDepthField;

  /**
   * depths must be at least as long as times. indexedSpotDepthField pairs each time with its depth
   * under a plain 0-based index.
   */
  public void setSpotDepths(double[] times, float[] depths) {
    double[][] timesV = new double[1][times.length];
    double[][] depthsV = new double[1][times.length];
    double[][] indexedDepths = new double[2][times.length];
    for (int i = 0; i < times.length; i++) {
      timesV[0][i] = times[i];
      depthsV[0][i] = depths[i];
      indexedDepths[0][i] = timesV[0][i];
      indexedDepths[1][i] = depths[i];
    }
    try {
      Irregular1DDoubleSet timeSet = new Irregular1DDoubleSet(mvdt.
          getRealType("argosTimeRT"), timesV);
      spotDepthField = new FlatField(mvdt.getFunctionType("argosDepthTimeFT"),
                                     timeSet);
      spotDepthField.setSamples(depthsV);
      Integer1DSet indexSet = new Integer1DSet(mvdt.getRealType("indexRT"),
                                               timesV[0].length);
      indexedSpotDepthField = new FlatField(mvdt.getFunctionType(
          "argosIndexedDepthTimeFT"), indexSet);
      indexedSpotDepthField.setSamples(indexedDepths);
    }
    catch (Exception e) {
      System.out.println(e);
    }
  }

  /*
   * Generate data on external event
   */

  public class TimeSpanCell extends CellImpl {

    public DataReferenceImpl ref;

    public TimeSpanCell() {
      ref = null;
    }

    public TimeSpanCell(DataReferenceImpl nref) {
      ref = nref;
    }

    public void addTimeReference(DataReferenceImpl nref) {
      try {
        ref = nref;
        addReference(ref);
      }
      catch (Exception e) {
        System.out.println("error in updateTimeDependantDataItems " + e);
      }
    }

    /**
     * ref must hold a RealTuple with at least two components. The no-argument constructor leaves
     * ref null until addTimeReference is called.
     */
    public void doAction() {
      updateTimeDependantDataItems( ( (RealTuple) ref.getData()).getValues()[0],
                                   ( (RealTuple) ref.getData()).getValues()[1]);
    }
  }

}
