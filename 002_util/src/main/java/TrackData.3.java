import houston.Status;
import brivinia.Data;
import brivinia.DataReferenceImpl;
import brivinia.FieldImpl;
import brivinia.FlatField;
import brivinia.Gridded1DDoubleSet;
import brivinia.Gridded2DDoubleSet;
import brivinia.Gridded2DSet;
import brivinia.Gridded3DDoubleSet;
import brivinia.GriddedSet;
import brivinia.Integer1DSet;
import brivinia.Linear1DSet;
import brivinia.Text;
import brivinia.TextType;

/**
 * A class which contains track data.
 */
public class TrackData implements MamvisDisplayDataAttributes, Cloneable {

    public FlatField trackFlatFieldFilteredTimePosition;
    
    public FlatField ArgosTrackFlatField;
    public FlatField ArgosTrackFlatFieldFiltered;
    public FlatField ArgosTrackFlatFieldFilteredTimePosition;
    
    public double[] adjustedArgosVMask;
    
    public double[] doubleArgosTimes;
    public double[] displayedArgosTimes;
    public double[] allArgosTimes;
    public double[][] allArgosSurfaceLocations;
    public double[][] ArgosTimesLQs;
    public double[][] allArgosPointParameters;
    public int[] orginalArgosIndex;
    
    public double[] filteredArgosLatRange;
    public double[] filteredArgosLongRange;
    
    protected MamvisDataTypes mvdt;
    
    private FlatField ArgosTrackFlatFieldFilteredTimePosition3D;
    
    public FlatField ArgosTrackFlatFieldFilteredHiRes;
    
    //the rendered sets
    public Gridded2DSet ArgosTimesLQsSet;
    public Gridded3DDoubleSet filteredArgosTLLSet;
    public Gridded3DDoubleSet ArgosTLLSet;
    public GriddedSet filteredArgosLLTLQSet;
    public Gridded1DDoubleSet filteredTimeSet;
    public Gridded1DDoubleSet filteredArgosTimeSet;
    public Gridded2DSet filteredArgosLLSet;
    public Gridded1DDoubleSet positionAtGivenTimeSet;
    public Gridded1DDoubleSet pinAtGivenTimeSet;
    public FieldImpl positionLabelAtGivenTimeFF;
    
    //the rendered references
    public DataReferenceImpl positionAtGivenTimeRef;
    public DataReferenceImpl positionLabelAtGivenTimeRef;
    public DataReferenceImpl pinAtGivenTimeRef;
    
    public boolean hasArgosLocations = false;

    public String name;
    public String refName;
    
    /**
     * Display height of the pin top, the marker series and the label.
     */
    private double pushPinHeight = 0.01;
    
    private double baseLongitude;
    private double lqLowerThreshold;
    private double lqUpperThreshold;
    private double VMaskLowerThreshold;
    private double VMaskUpperThreshold;
    private boolean argosIgnoreVMask;

    private double hiResPathStepNumSecs;
    private boolean useHiResPath;
    private int hiResPathStepMaxNumSteps;
    
    public int getHiResPathMaxSteps(){
        return hiResPathStepMaxNumSteps;
    }
    
    /**
     * Sets whether {@link #setArgosLocations} also calculates the
     * hi-resolution path.
     * @param useHiResPath boolean
     */
    public void setUseHiResPath(boolean useHiResPath){
        this.useHiResPath = useHiResPath;
    }
    
    public boolean getUseHiResPath(){
        return this.useHiResPath;
    }

    /**
     * Rebuilds the marker series, pin and label for the window ending at endTime. startTime is
     * used only to test whether the window overlaps the filtered times. Nothing is done when
     * filteredTimeSet is null, and errors are only logged.
     */
    public void updateTimeDependantDataItems(double startTime, double endTime) {

        try {
			// reset the position flatField
			this.pinAtGivenTimeSet = null;
			this.positionAtGivenTimeSet = null;
            this.positionLabelAtGivenTimeFF = null;
			
			// now render the current position of the animal
			if (this.filteredTimeSet != null) {

			// record the max time for comparison with the time dependent path
			double maxTime = filteredTimeSet.getDoubleHiX();
            
            // check that the time is in range before doing anything else
            if (endTime < filteredTimeSet.getDoubleLowX() || startTime > maxTime) {

                // we need to clear the renderers rather than exit.
                double t1 = endTime;
                // NaN longitude and latitude give sets that draw nothing, so the references are
                // replaced rather than left showing a stale position.
                double[][] pinData = new double[][] { { 0f, pushPinHeight },
                        { Float.NaN, Float.NaN }, { Float.NaN, Float.NaN } };

                // Six components in the order of the tuple type: time, display height, lon, lat,
                // marker, marker size.
                double[][] markerPositionData = new double[][] { { t1 },
                        { 0f }, { Float.NaN }, { Float.NaN }, { 0f }, { 0f } };

                positionAtGivenTimeSet = new Gridded1DDoubleSet(
                        mvdt
                                .getRealTupleType("argosTimeDispHeightArgosLonLatPosMarkerMarkerSizeRTT"),
                        markerPositionData, 1);
                // Two samples at the same lon/lat, at heights 0 and pushPinHeight, form the
                // vertical pin.
                pinAtGivenTimeSet = new Gridded1DDoubleSet(mvdt
                        .getRealTupleType("dispHeightArgosLonLatRTT"), pinData,
                        2);

                GriddedSet labelLocationSet = new Gridded1DDoubleSet(mvdt
                        .getRealTupleType("argosTimeDispHeightArgosLonLatRTT"),
                        new double[][] { { t1 }, { pushPinHeight },
                                { Float.NaN }, { Float.NaN } }, 1);
                positionLabelAtGivenTimeFF = new FieldImpl(mvdt
                        .getFunctionType("argosTimeDispHeightLonLat_TextFT"),
                        labelLocationSet);
                positionLabelAtGivenTimeFF.setSample(0, new Text(
                        TextType.getTextType("argosTextRT"), "   " + name));

            } else {

				// time values are between minimum and maximum so proceed

				// set the track data for the position at the selected time:
				// 1. generate a series of times at regular intervals back
				// from the specified endTime (limited to the maximum time)
				// 2. construct a 1D set from those times
				// 3. resample the time-position flatfield using the 1D set

				// 30 minutes
				double timeDelay = 60 * 30;
				double t1, t2, dt;

                // With a 30-minute timeDelay this is 1800 / 1800 = 1, so the series holds only the
                // point at t2. A longer delay would add one point per 30 minutes before t2.
                int numbPtsSeries = (int) (timeDelay / 1800);

                double[] TimesArray = new double[numbPtsSeries];
                double[] heightsArray = new double[numbPtsSeries];
                double[] markersArray = new double[numbPtsSeries];
                double[] markerSizesArray = new double[numbPtsSeries];

                // The position cannot be resampled past the end of the filtered track, so the
                // window end is clamped to its last time.
                if (endTime > maxTime) {
                    t2 = maxTime;
                } else {
                    t2 = endTime;
                }
                t1 = t2 - 60 * 30;
                dt = 60 * 30;
                for (int i = 0; i < numbPtsSeries; i++) {
                    // The times ascend and the last one equals t2; marker sizes grow by 0.5 per
                    // point (2, 2.5, ...), so the newest point is the largest.
                    TimesArray[i] = t2 - dt * (numbPtsSeries - i - 1);
                    heightsArray[i] = pushPinHeight;
                    markersArray[i] = 1f;
                    markerSizesArray[i] = 2f + i * .5f;
                }

                // 2. construct a 1D set from those times
                Gridded1DDoubleSet timeSeriesSet = new Gridded1DDoubleSet(mvdt
                        .getRealType("argosTimeRT"), new double[][] { TimesArray },
                        numbPtsSeries);
                // 3. resample the time-position flatfield using the 1D set
                FlatField timeSeriesFF = null;
                double[][] timeSeriesSetVals = null;
                try {
                    if (trackFlatFieldFilteredTimePosition != null) {
                        // A weighted-average resample interpolates the position between the
                        // filtered fixes at each series time.
                        timeSeriesFF = (FlatField) trackFlatFieldFilteredTimePosition
                                .resample(timeSeriesSet,
                                        Data.WEIGHTED_AVERAGE,
                                        Data.DEPENDENT);
                        // get the grid index and time for the selected time
                        int iA = (int) this.filteredTimeSet
                                .doubleToGrid(new double[][] { { t2 } })[0][0];
                        double et2 = this.filteredTimeSet
                                .indexToDouble(new int[] { iA })[0][0];
                    } else {
                        timeSeriesFF = null;
                    }
                } catch (Exception ie) {
                    // On failure timeSeriesFF stays null, and the else branch below clears all
                    // three outputs.
                    System.out
                            .println("error in updateTimeDependantDataItems "
                                    + ie);
                }

                // get the values from the resampled surface
                if (timeSeriesFF != null) {
                    timeSeriesSetVals = timeSeriesFF.getValues();
                    // adjust the longitude range
                    int jj;
                    for (jj = 0; jj < numbPtsSeries; jj++) {
                        // Longitudes are adjusted relative to baseLongitude, so the marker uses
                        // the same longitude range as the shifted track.
                        timeSeriesSetVals[0][jj] = MamBriviNiaFlatFieldUtils
                                .adjustLongitudeRange(timeSeriesSetVals[0][jj],
                                        baseLongitude);
                    }

                    if (timeSeriesSetVals != null) {
                        double[][] currPositionValues = new double[][] {
                                TimesArray, heightsArray, timeSeriesSetVals[0],
                                timeSeriesSetVals[1], markersArray,
                                markerSizesArray };

                        // The pin and the label use the last series point, which is the position
                        // at t2.
                        double[][] pinData = new double[][] {
                                { 0f, pushPinHeight },
                                { timeSeriesSetVals[0][numbPtsSeries - 1],
                                        timeSeriesSetVals[0][numbPtsSeries - 1] },
                                { timeSeriesSetVals[1][numbPtsSeries - 1],
                                        timeSeriesSetVals[1][numbPtsSeries - 1] } };

                        this.positionAtGivenTimeSet = new Gridded1DDoubleSet(
                                mvdt
                                        .getRealTupleType("argosTimeDispHeightArgosLonLatPosMarkerMarkerSizeRTT"),
                                currPositionValues, numbPtsSeries);
                        this.pinAtGivenTimeSet = new Gridded1DDoubleSet(mvdt
                                .getRealTupleType("dispHeightArgosLonLatRTT"),
                                pinData, 2);

                        GriddedSet labelLocationSet = new Gridded1DDoubleSet(
                                mvdt
                                        .getRealTupleType("argosTimeDispHeightArgosLonLatRTT"),
                                new double[][] { { t2 },
                                        { pushPinHeight },
                                        { timeSeriesSetVals[0][numbPtsSeries - 1] },
                                        { timeSeriesSetVals[1][numbPtsSeries - 1] } },
                                1);
                        this.positionLabelAtGivenTimeFF = new FieldImpl(mvdt
                                .getFunctionType("argosTimeDispHeightLonLat_TextFT"),
                                labelLocationSet);

                        Text txt = new Text(TextType
                                .getTextType("argosTextRT"), " " + name);

                        // set the data
                        this.positionLabelAtGivenTimeFF.setSample(0, txt);
                    } // end if timeSeriesSetVals is not null

                } else {
                    // Nothing is drawn when there is no time-position field to resample.
                    this.pinAtGivenTimeSet = null;
                    this.positionAtGivenTimeSet = null;
                    this.positionLabelAtGivenTimeFF = null;
                }
            }

			// now update the data references
			if (this.pinAtGivenTimeRef != null)
				this.pinAtGivenTimeRef.setData(this.pinAtGivenTimeSet);
			// References that were never attached are skipped; attached ones receive the new set
			// or null.
			if (this.positionAtGivenTimeRef != null)
				this.positionAtGivenTimeRef
						.setData(this.positionAtGivenTimeSet);
			if (this.positionLabelAtGivenTimeRef != null)
				this.positionLabelAtGivenTimeRef
						.setData(this.positionLabelAtGivenTimeFF);
		}
		} catch (Exception dae) {
			System.out.println("error in updateTimeDependantDataItems " + dae);
		}
	}
    

    /**
	 * method to set the Argos Locations.
	 * @param inputTimes double[]
	 * @param inputLongitudes double[]
	 * @param inputLatitudes double[]
	 * @param inputQLs double[]
	 * @param inputVMasks double[]
	 * @param adjustedArgosVMask double[]
	 */
	public void setArgosLocations(double[] inputTimes,
			double[] inputLongitudes, double[] inputLatitudes,
			double[] inputQLs, double[] inputVMasks,
			double[] adjustedArgosVMask) {
		int j;
        int ij, i;

        boolean[] isExcluded ;
        int nLocationsValid ;
        int ntimes;
        boolean setVMask;

        try {
			// set the original times 
			ntimes = inputTimes.length;
			System.out.println("setArgosLocations ntimes="+ntimes);
			// the exclude array
			isExcluded = new boolean[ntimes];
			nLocationsValid = 0 ;

			System.out.println("setArgosLocations inputLongitudes.length="
					+ inputLongitudes.length);

            // Three mask sources. A passed adjusted mask is stored as given and never rewritten by
            // the QL rules below. Otherwise the QL rules overwrite either a fresh array or a copy
            // of inputVMasks.
            if (adjustedArgosVMask != null) {
			    this.adjustedArgosVMask = adjustedArgosVMask;
                setVMask = true;
            }
            else if (argosIgnoreVMask) {
                // passed vmasks are null and we want to base adjustedArgosVMask 
                // on lq rather than the database value. specify the values 0 and 999 below
                Status.info(refName+": no input mask and ignoring values in database");
                // A new double array starts at 0, so points that trigger neither QL rule keep a
                // mask of 0.
                this.adjustedArgosVMask = new double[ntimes];
                setVMask = false;
            }
            else {
                Status.info(refName+": using vmask values in database");
                // Cloned so the QL overrides below do not write into the caller's inputVMasks.
                this.adjustedArgosVMask = (double[])inputVMasks.clone();
                setVMask = false;
            }

            // build the long, lat, time lq arrays that we need as inputs for the sets 

			// the following  variables are for actual data 
			this.allArgosSurfaceLocations = new double[3][ntimes];
			this.ArgosTimesLQs = new double[2][ntimes];
            this.orginalArgosIndex = new int[ntimes];
            // Rows: 0 time, 1 lon, 2 lat, 3 QL, 4 input mask, 5 QL or NaN when excluded, 6
            // adjusted mask. This is the range order of the argosOrginalIndex function type.
            this.allArgosPointParameters = new double[7][ntimes];
            
			for (i = 0; i < ntimes; i++) {
                allArgosPointParameters[0][i] = inputTimes[i];
                allArgosPointParameters[1][i] = inputLongitudes[i];
                allArgosPointParameters[2][i] = inputLatitudes[i];
                allArgosPointParameters[3][i] = inputQLs[i];
                // inputVMasks is read for every point even when an adjusted mask is passed, so it
                // and the other input arrays must be non-null and at least ntimes long. Otherwise
                // the outer catch logs the error and the fields stay partly updated.
                allArgosPointParameters[4][i] = inputVMasks[i];

                // flag locations outside the valid lat, lon range
                boolean withinLatLon = !(inputLongitudes[i] >= -360 && inputLatitudes[i] >= -90 && inputLatitudes[i] <= 90);
                boolean lowQL = false;
                if (inputQLs[i] < lqLowerThreshold) {
                    lowQL = true;
                }

                // update the vmask with default info if appropriate
                if (!setVMask) {
                    if (lowQL || withinLatLon) {
                        this.adjustedArgosVMask[i] = 999;
                    }
                    // This runs after the 999 assignment, so a QL above lqUpperThreshold sets the
                    // mask to 0 even when the point failed the lat/lon check or was below
                    // lqLowerThreshold.
                    if (inputQLs[i] > lqUpperThreshold) {
                        this.adjustedArgosVMask[i] = 0;
                    }
                }
                // A point is kept only when its mask lies within [VMaskLowerThreshold,
                // VMaskUpperThreshold]. A NaN mask fails both comparisons and so is kept.
                isExcluded[i] = this.adjustedArgosVMask[i] < VMaskLowerThreshold
                        || this.adjustedArgosVMask[i] > VMaskUpperThreshold;
                if (isExcluded[i])
                    allArgosPointParameters[5][i] = Float.NaN;
                else {
                    allArgosPointParameters[5][i] = inputQLs[i];
                    nLocationsValid++;
                }
                allArgosPointParameters[6][i] = this.adjustedArgosVMask[i];

			}
			// The rows are shared, not copied. Row 0 of allArgosSurfaceLocations stays all zeros
			// and serves as the display altitude.
			this.allArgosSurfaceLocations[1] = allArgosPointParameters[1];
			this.allArgosSurfaceLocations[2] = allArgosPointParameters[2];
			this.doubleArgosTimes = allArgosPointParameters[0];
			this.ArgosTimesLQs[0] = allArgosPointParameters[0];
			this.ArgosTimesLQs[1] = allArgosPointParameters[3];
			
			double[] allQLs = allArgosPointParameters[3];
			double[] validQLs = allArgosPointParameters[5];
            try {
                // These sets cover every point, including excluded ones. A failure here is logged
                // and the filtered part below still runs.
                this.ArgosTLLSet = new Gridded3DDoubleSet(mvdt
                        .getRealTupleType("argosAltLonLatRTT"),
                        this.allArgosSurfaceLocations, ntimes);

                // setup the 2D gridded2DSet for display of qls
                this.ArgosTimesLQsSet = new Gridded2DDoubleSet(mvdt
                        .getRealTupleType("argosTimeLocQualityRTT"),
                        this.ArgosTimesLQs, ntimes);
                // construct a 1d set with integers for indices
                Integer1DSet index1DSet = new Integer1DSet(mvdt
                        .getRealType("orginalIndexRT"), ntimes);
                this.ArgosTrackFlatField = new FlatField(mvdt
                                .getFunctionType("argosOrginalIndex_argosTimeLonLatLqVmaskDlqActualmaskFT"),
                                index1DSet);

                this.ArgosTrackFlatField
                        .setSamples(allArgosPointParameters, false);

            } catch (Exception g) {
                System.out.println("error in setArgosLocations " + g);
            }

            // --- Set values arrays for time series surface to use when
            // resampling----
            if (nLocationsValid > 0) {
                // These arrays are sized to the valid count, and j1 ends equal to nLocationsValid.
                double[][] displayValues = new double[3][nLocationsValid];
                double[][] displayValuesTLQ = new double[3][nLocationsValid];
                float[][] argosTLQV = new float[4][nLocationsValid];
                float[][] argosLL = new float[2][nLocationsValid];
                double[][] argosTLQD = new double[4][nLocationsValid];
                double[][] argosLLD = new double[2][nLocationsValid];
                double minLat = 0;
                int j1 = 0;

                double xxFP = 0;
                double longitudeMin = +9999;
                double longitudeMax = -9999;
                double latMin = +9999;
                double latMax = -9999;

                // set the valid indices into the value array
                for (j = 0, j1 = 0; j < ntimes; j++) {
                    // the longitudes are unwrapped for plotting in
                    // cartesian space
                    if (!isExcluded[j]) {
                        displayValues[0][j1] = allArgosSurfaceLocations[0][j];

                        // check for unwrapping relative to the previous
                        // valid longitude
                        if (j1 > 0) {
                            // Unwrap against the previous valid longitude so the track does not
                            // jump across the date line. Java's % keeps the sign of the dividend,
                            // so a previous 179 and a current -179 give dd = -358, then +360 = 2,
                            // and the point is stored as 181.
                            double xx = displayValues[1][j1 - 1];
                            double dd = allArgosSurfaceLocations[1][j] - xx;
                            dd = dd % 360;
                            if (dd > 180.0)
                                dd -= 360.0;
                            if (dd < -180.0)
                                dd += 360.0;
                            displayValues[1][j1] = xx + dd;

                        } else {
                            displayValues[1][j1] = allArgosSurfaceLocations[1][j];
                        }

                        displayValues[2][j1] = allArgosSurfaceLocations[2][j];

                        // fill the local longitude min and max values
                        if (displayValues[1][j1] < longitudeMin)
                            longitudeMin = displayValues[1][j1];
                        if (displayValues[1][j1] > longitudeMax)
                            longitudeMax = displayValues[1][j1];
                        if (displayValues[2][j1] < latMin)
                            latMin = displayValues[2][j1];
                        if (displayValues[2][j1] > latMax)
                            latMax = displayValues[2][j1];

                        displayValuesTLQ[0][j1] = doubleArgosTimes[j];
                        // ensure that there is no time value that is repeated
                        // by adding a small
                        // increment to the time
                        if (j1 > 0
                                && displayValuesTLQ[0][j1] <= displayValuesTLQ[0][j1 - 1]) {
                            // Bumping a repeated or earlier time to the previous time plus 0.001
                            // keeps the time values strictly increasing for the 1D time set built
                            // from them; for example 100, 100, 99 becomes 100, 100.001, 100.002.
                            displayValuesTLQ[0][j1] = displayValuesTLQ[0][j1 - 1] + 0.001;
                        }

                        // the actual time and lq values are used to update the
                        // time surface
                        displayValuesTLQ[1][j1] = allQLs[j];

                        // vmask values included
                        displayValuesTLQ[2][j1] = allArgosPointParameters[4][j];

                        // enter lat lon etc
                        argosLL[0][j1] = (float) displayValues[1][j1];
                        argosLL[1][j1] = (float) displayValues[2][j1];

                        argosTLQV[0][j1] = (float) displayValues[1][j1];
                        argosTLQV[1][j1] = (float) displayValues[2][j1];
                        // A float holds about seven significant digits, so a time near 1e9 is
                        // rounded to a multiple of 64 and the 0.001 increments vanish. The double
                        // arrays keep full precision for the time set.
                        argosTLQV[2][j1] = (float) displayValuesTLQ[0][j1]; // time
                        // value
                        argosTLQV[3][j1] = (float) displayValuesTLQ[1][j1]; // actual
                        // qd
                        // value

                        // double precision versions of the above arrays
                        argosLLD[0][j1] = displayValues[1][j1];
                        argosLLD[1][j1] = displayValues[2][j1];

                        argosTLQD[0][j1] = displayValues[1][j1]; // longitude
                        argosTLQD[1][j1] = displayValues[2][j1]; // latitude
                        argosTLQD[2][j1] = displayValuesTLQ[0][j1]; // time
                        // value
                        argosTLQD[3][j1] = displayValuesTLQ[1][j1]; // actual
                        // qd
                        // value

                        // populate the pointer array used later to index
                        // into original argos data array
                        orginalArgosIndex[j1] = j;
                        j1++;

                    } // end if there

                }

                // if minimum longitude is less than baseLongitude
                // adjust to be greater or equal to base longitude
                if (longitudeMin < baseLongitude) {
                    // Shift every valid longitude by whole turns so the minimum lands in
                    // (baseLongitude, baseLongitude + 360]. With base 0 and min -10, iii = 0 and
                    // xx = 360, so min becomes 350; with min -400, iii = 1 and xx = 720, so min
                    // becomes 320.
                    int iii = (int) ((baseLongitude - longitudeMin) / 360);
                    double xx = (iii + 1.0) * 360;
                    for (ij = 0; ij < j1; ij++) {
                        displayValues[1][ij] += xx;
                        argosLL[0][ij] = (float) displayValues[1][ij];
                        argosTLQV[0][ij] = (float) displayValues[1][ij];
                        argosLLD[0][ij] = displayValues[1][ij];
                        argosTLQD[0][ij] = displayValues[1][ij];
                    }
                    longitudeMin += xx;
                    longitudeMax += xx;
                }

                // now construct the sets using the product type that defines
                // the value types

                try {
                    // 3D longitude latitude time series surface for rendering
                    this.filteredArgosTLLSet = new Gridded3DDoubleSet(mvdt
                            .getRealTupleType("argosAltLonLatRTT"),
                            displayValues, j1);
                    this.filteredArgosLLTLQSet = new GriddedSet(mvdt
                            .getRealTupleType("argosLonLatTimeLocQualityDisplayRTT"),
                            argosTLQV, new int[] { j1 });

                    // set for constructing the time series
                    this.filteredArgosLLSet = new Gridded2DSet(mvdt
                            .getRealTupleType("argosLonLatRTT"), argosLL, j1);

                    this.filteredArgosTimeSet = new Gridded1DDoubleSet(mvdt
                            .getRealType("argosTimeRT"),
                            new double[][] { argosTLQD[2] }, j1);

                    // Passes the first and last filtered times after the 0.001 adjustment; j1 is
                    // at least 1 in this branch.
                    this.updateTimeDependantDataItems(displayValuesTLQ[0][0],
                            displayValuesTLQ[0][j1 - 1]);

                    this.ArgosTrackFlatFieldFiltered = new FlatField(
                            mvdt
                                    .getFunctionType("argosAltLonLat_TimeFT"),
                            this.filteredArgosTLLSet);
                    this.ArgosTrackFlatFieldFiltered
                            .setSamples(new double[][] { displayValuesTLQ[0] });

                    ////////////////////
                    // used for TIME device rendering
                    ////////////////////
                    this.ArgosTrackFlatFieldFilteredTimePosition = new FlatField(
                            mvdt
                                    .getFunctionType("argosTime_LonLatFT"),
                            this.filteredArgosTimeSet);
                    this.ArgosTrackFlatFieldFilteredTimePosition
                            .setSamples(new double[][] { argosTLQD[0],
                                    argosTLQD[1] });
                    this.ArgosTrackFlatFieldFilteredTimePosition3D = new FlatField(
                            mvdt
                                    .getFunctionType("argosTime_RadLonLatFT"),
                            this.filteredArgosTimeSet);
                    // displayValues rows are altitude (all 0), shifted longitude and latitude.
                    this.ArgosTrackFlatFieldFilteredTimePosition3D
                            .setSamples(displayValues);
                    
                    // =========================
                    //HiRes surface
                    // =========================
                    if(this.useHiResPath){
                        
                        double tianLow = this.filteredArgosTimeSet.getLowX();
                        double tianHi = this.filteredArgosTimeSet.getHiX();
                        double tianDiffSecs = tianHi - tianLow;
                        // Number of samples at hiResPathStepNumSecs spacing, including both ends;
                        // 86400 s at 600 s gives 145.
                        int tianSteps =  (int)(tianDiffSecs/this.hiResPathStepNumSecs)+1;
                        if(tianSteps > this.hiResPathStepMaxNumSteps){
                            //ensure many steps is within range
                            double oldSteps = this.hiResPathStepNumSecs;
                            double oldStepsProd = tianSteps;
                            // Each doubling of the step roughly halves the step count; for
                            // example, 86400 s at 600 s needs 145 steps, and with a limit of 100
                            // the step becomes 1200 s and the count 73. The doubled step stays in
                            // the field and is the starting step on later calls.
                            while(((int)(tianDiffSecs/this.hiResPathStepNumSecs)+1) > this.hiResPathStepMaxNumSteps){
                                this.hiResPathStepNumSecs*=2;
                            }
                            //overwrite to new step value
                            tianSteps =  (int)(tianDiffSecs/this.hiResPathStepNumSecs)+1;
                            Status.warning("A "+oldSteps+" second interval track would need "+oldStepsProd+" steps but a value of "+this.hiResPathStepNumSecs+" secs has been used instead to keep to the hiResPathStepMaxNumSteps limit of "+this.hiResPathStepMaxNumSteps);  
                        }
                        // The last hi-res time is tianLow + (tianSteps - 1) * step, which does not
                        // pass tianHi.
                        Linear1DSet twodPathHiResSet = new Linear1DSet(mvdt
                                .getRealType("argosTimeRT"),tianLow,tianLow+((tianSteps-1)*this.hiResPathStepNumSecs),tianSteps);
  
                        boolean autoSortSet = false;
                        // must interleave with the exisiting set and then resample etc
                        int nOrigTimes = this.filteredArgosTimeSet.getLengthX();
                        double[] mergedTimes = new double[] {};
                        double[] origDoubleTimesArray =  this.filteredArgosTimeSet.getDoubles(autoSortSet)[0];
                        double[] hiresTimes = twodPathHiResSet.getDoubles(autoSortSet)[0];

                        // now loop over the two sets and merge ensuring low to high ordering
                        int origIndex = 0;
                        int hiIndex = 0;
                        int currIndex = 0;
                        double[] interleaved = new double[tianSteps+nOrigTimes];
                        // Merge the two ascending arrays. On equal times the original time is
                        // copied before the hi-res one.
                        for(currIndex =0; currIndex < interleaved.length; currIndex++){
                            // repeat until all postions filled, check that (1) hires index does not exceed 
                            // number of items in for hires times array, if not then check (2) origIndex and if these
                            // values are the same then copy orig values first (3) if hires not copied, check (4)
                            // for orig index and if have not exceeded copy this
                            if(hiIndex < tianSteps && (origIndex >= nOrigTimes || hiresTimes[hiIndex] < origDoubleTimesArray[origIndex])){
                                interleaved[currIndex] = hiresTimes[hiIndex];
                                hiIndex++;
                            }else if(origIndex < nOrigTimes){
                                interleaved[currIndex] = origDoubleTimesArray[origIndex];
                                origIndex++;
                            }
                        }
                        int endIndex = hiIndex + origIndex;
                        if(endIndex < interleaved.length){
                            mergedTimes = new double[endIndex];
                            System.arraycopy(interleaved, 0, mergedTimes, 0, endIndex);
                        }else{
                            mergedTimes = interleaved;
                        }
                        Gridded1DDoubleSet mergedTimeSet = new Gridded1DDoubleSet(mvdt.getRealType("argosTimeRT"),new double[][]{mergedTimes},mergedTimes.length);
                        // Positions at the merged times are interpolated from the filtered fixes.
                        FlatField tempUnwrappdPathField = (FlatField)this.ArgosTrackFlatFieldFilteredTimePosition3D.resample(mergedTimeSet,Data.WEIGHTED_AVERAGE,Data.DEPENDENT);
                        //construct the HiRes ref
                        Gridded3DDoubleSet ArgosTrackFlatFieldFilteredHiResGriddedSet = new Gridded3DDoubleSet(mvdt.getRealTupleType("argosAltLonLatRTT"),tempUnwrappdPathField.getValues(),mergedTimes.length);
                        this.ArgosTrackFlatFieldFilteredHiRes = new FlatField(
                                mvdt
                                        .getFunctionType("argosAltLonLat_TimeFT"),ArgosTrackFlatFieldFilteredHiResGriddedSet);
                        // With true the sample array is copied into the field.
                        this.ArgosTrackFlatFieldFilteredHiRes
                                .setSamples(mergedTimeSet.getDoubles(),true);
                        
                        //overwrite the original field with the hiResPath field 
                        //(such that further filering of this field will work )
                        this.ArgosTrackFlatFieldFiltered = this.ArgosTrackFlatFieldFilteredHiRes;
                        this.ArgosTrackFlatFieldFilteredTimePosition3D = tempUnwrappdPathField;

                    }
                
                    // store the ranges in case these are requested
                    this.filteredArgosLatRange = new double[] { latMin, latMax };
                    this.filteredArgosLongRange = new double[] {longitudeMin, longitudeMax};

                } catch (Exception exR) {
                    System.out.println("IN ARGOS SURFACE TRACKS");
                    System.out.println(exR);
                }

                // set the all times and display times arrays which are used for
                // interactive plotting of data
                // and identifying Argos locations
                this.allArgosTimes = this.doubleArgosTimes;
                this.displayedArgosTimes = displayValuesTLQ[0];
                this.hasArgosLocations = true;

            } else {
                // With no valid points the filtered outputs are cleared. ArgosTrackFlatField and
                // ArgosTLLSet keep the unfiltered points from this call.
                this.filteredArgosTLLSet = null;
                this.filteredArgosLLTLQSet = null;
                this.filteredArgosLLSet = null;
                this.filteredTimeSet = null;
                this.ArgosTrackFlatFieldFiltered = null;
                this.ArgosTrackFlatFieldFilteredTimePosition = null;
                this.filteredArgosLatRange = null;
                this.filteredArgosLongRange = null;
                this.allArgosTimes = null;
                this.doubleArgosTimes = null;
                this.displayedArgosTimes = null;
                this.hasArgosLocations = false;
            }

        } catch (Exception e) {
			System.out.println("In setArgosLocations");
			System.out.println(e);
		}
	}

}
