import houston.Status;
import brivinia.Data;
import brivinia.FlatField;
import brivinia.Gridded1DDoubleSet;
import brivinia.Gridded2DDoubleSet;
import brivinia.Gridded2DSet;
import brivinia.Gridded3DDoubleSet;
import brivinia.GriddedSet;
import brivinia.Integer1DSet;
import brivinia.Linear1DSet;

public class TrackData implements MamvisDisplayDataAttributes, Cloneable {

	// ==================== DATA FIELDS ====================


	// ---------- GPS Traces ----------

	// flat field holding all the input GPS fixes and their parameters, indexed by original position
	public FlatField GPStrackFlatField;

	// flat fields built from the filtered GPS fixes
	//    a) only fixes with acceptable vmask values are included
	//    b) GPStrackFlatFieldFilteredTimePosition3D is the source for the resampled GPStrackFlatFieldFilteredHiRes flat field
	public FlatField GPStrackFlatFieldFiltered;
	public FlatField GPStrackFlatFieldFilteredTimePosition;
	private FlatField GPStrackFlatFieldFilteredTimePosition3D;
	// and this resampled version
	public FlatField GPStrackFlatFieldFilteredHiRes;


	// ---------- GPS Positions -----------

	public Gridded2DSet GPStimesResidualsSet;  						// contains the argosTimeLocQualityRTT values
	public Gridded3DDoubleSet filteredGPSTLLSet;  						// contains the filtered argosAltLonLatRTT values
	public Gridded3DDoubleSet GPSTLLSet;  						// contains all the argosAltLonLatRTT values

	public GriddedSet filteredGPSLLTResidualSet;			// contains the filtered positions with their times and residuals

	public Gridded1DDoubleSet       	 filteredGPSTimeSet; 				// for filtered GPS positions
	public Gridded2DSet     filteredGPSLLSet; 				// for filtered GPS positions


	public float diveDepthThreshold = (float)4.0;

	// ==================== GPS ARRAYS ====================

	public double[] doubleGPSTimes;   			// times of all the GPS fixes

	public double[] displayedGPSTimes;   		// times of the filtered fixes

	public double[] allGPSTimes;   				// times of all the GPS fixes

	public double[][] allGPSSurfaceLocations;   // alt/lon/lat values
	
	public double[][] GPStimesResiduals;   
	
	public double[][] allGPSPointParameters; 

	public int[] orginalGPSIndex;   			// input index of each filtered fix

	public int[] orginalArgosIndex;

	public boolean hasGPSLocations = false;		// set when filtered GPS locations are present


	// ====================OTHER TRACK DETAILS ======================

	private double baseLongitude;

	private double VMaskLowerThreshold;
	private double VMaskUpperThreshold;

	private double residualLowerThreshold; 
	private double residualUpperThreshold; 

	private double numSatsLowThreshold;

	// additional selection fields and associated values

	private boolean gpsIgnoreZeroNaNResiduals;  // flag telling setGPSLocations to ignore zero and NaN residuals

	private boolean gpsIgnoreVMask;  // flag telling setGPSLocations to ignore the vmask values from the database
	private boolean gpsIgnoreAllResiduals;  // flag telling setGPSLocations not to use residuals when adjusting the vmask
	private boolean gpsIgnoreNumSats;	    // flag telling setGPSLocations not to set vmask to 999 for numSats values below the threshold

	public double[] adjustedGPSVMask; // mask values used to filter the GPS fixes

	public String refName;
	public double[] filteredGPSLatRange;
	public double[] filteredGPSLongRange;

	protected MamvisDataTypes mvdt;


	// ========= hi res path settings ============= 
	private double hiResPathStepNumSecs;
	private boolean useHiResPath;
	private int hiResPathStepMaxNumSteps;
	

	/**
	 * get original indices 
	 * @return original indices of the filtered GPS or Argos fixes
	 */
	public int[] getFilteredTrackOriginalIndex(){
		// The GPS indices are returned only when filtered GPS locations were built.
		if(hasGPSLocations) {
			return orginalGPSIndex;
		}else{
			return orginalArgosIndex;
		}
	}
		

	/**
	 * setup a new set of gps positions from supplied arrays filtering for vmask and residual values
	 * @param times gps times
	 * @param longitudes gps longitudes
	 * @param latitudes gps latitudes
	 * @param numSats number of satellites value
	 * @param residualsArray residuals array	
	 * @param vmaskArray vmask array	
	 * @param adjustedVmaskDisplayArray adjusted mask to use instead of deriving one, may be null
	 */
	public void setGPSLocations(double[] times, double[] longitudes, double[] latitudes, double[] numSats, double[] residualsArray, double[] vmaskArray,  double[]adjustedVmaskDisplayArray) {
		try {
			int numLocations = times.length;
		

			boolean adjustedVmaskDisplaySourceArrayInput = true;

			if(adjustedVmaskDisplayArray != null){
				// An input mask is used as given, and no residual, numSats or lat/lon adjustment
				// is applied to it.
				adjustedGPSVMask = adjustedVmaskDisplayArray;
				adjustedVmaskDisplaySourceArrayInput = true; // set if the adjusted input mask is available
				System.out.println("new input mask");

			}else{


				if(gpsIgnoreVMask) {
					Status.info(refName+": no input mask and ignoring values in database");
					System.out.println(refName+": no input mask and ignoring values in database");
					// All masks start at 0, so fixes are kept unless a later check sets 999 or 0
					// is outside the thresholds.
					adjustedGPSVMask = new double[numLocations];  // inits to 0.0
				}else{
					Status.info(refName+": using vmask values in database");
					System.out.println(refName+": using vmask values in database");
					// Cloned so the adjustments below do not alter vmaskArray, whose raw values
					// are kept in row 5.
					adjustedGPSVMask = vmaskArray.clone(); // start off using contents of vmask field directly
				}

				adjustedVmaskDisplaySourceArrayInput = false; // set if the adjusted input mask is NOT available 
			}

			boolean[] filteredMatch = new boolean[numLocations];
			int matchingCount=0;
			// Row 0 (altitude) is never written here and stays 0.0.
			allGPSSurfaceLocations = new double[3][numLocations];
			GPStimesResiduals = new double[2][numLocations];

			// Sized for all fixes, but only the first matchingCount entries are filled with input
			// positions of kept fixes.
			orginalGPSIndex = new int[numLocations]; 

			// Rows: 0 time, 1 lon, 2 lat, 3 numSats, 4 raw residual, 5 database vmask, 6 residual
			// for display (NaN when excluded), 7 adjusted mask.
			allGPSPointParameters =  new double[8][numLocations];  // the last row holds the adjusted mask values

			// Step One - filter data 
			for(int i=0; i< numLocations; i++) {
				allGPSPointParameters[0][i] = times[i]; 
				allGPSPointParameters[1][i] = longitudes[i]; 
				allGPSPointParameters[2][i] = latitudes[i]; 
				allGPSPointParameters[3][i] = numSats[i]; 
				allGPSPointParameters[4][i] = residualsArray[i];
				allGPSPointParameters[5][i] = vmaskArray[i]; 
				allGPSPointParameters[6][i] = residualsArray[i];


				// NaN compares false, so a NaN longitude or latitude makes the position a problem.
				// Latitude must lie in [-90, 90] and longitude must be at least -360.
				boolean latLonProblem = !(longitudes[i] >= -360.0 && latitudes[i] >= -90. && latitudes[i] <= 90.);

				// if both are within 10^-2 degrees of zero the position is treated as invalid
				if(latLonProblem==false && Math.abs(longitudes[i])<0.01 && Math.abs(latitudes[i])<0.01) {  latLonProblem = true;}

				// residualsArray could be NaN
				boolean ignorePacket = Boolean.FALSE;			
				// A NaN or non-positive residual only marks the fix as ignored when
				// gpsIgnoreZeroNaNResiduals is set. A residual above residualUpperThreshold always
				// does, but a NaN residual never exceeds it.
				if(gpsIgnoreZeroNaNResiduals == true) {
					ignorePacket = ignorePacket || Double.isNaN(residualsArray[i]);
					ignorePacket = ignorePacket || (residualsArray[i]<= 0.);
				}
				ignorePacket = ignorePacket || (residualsArray[i] > residualUpperThreshold);

				// adjust the derived vmask using flags plus presently set background database vmask values IF NOT using preadjusted mask Array
				if(adjustedVmaskDisplaySourceArrayInput == false) {
					// Order matters here: the low-residual reset to 0 overrides a 999 from
					// ignorePacket. The numSats and lat/lon checks that follow override both.
					if(gpsIgnoreAllResiduals == false) {
						if(ignorePacket) { adjustedGPSVMask[i] = 999.; } 
						// a residual below residualLowerThreshold resets the mask to 0
						if(residualsArray[i] < residualLowerThreshold) { adjustedGPSVMask[i] = 0.; }
					}	

					if(gpsIgnoreNumSats == false) {
						if(numSats[i] < numSatsLowThreshold) { adjustedGPSVMask[i] = 999.; }
					}	
					// junk if there is a lat/long problem
					if(latLonProblem){adjustedGPSVMask[i] = 999. ;} 
				} // using preadjusted mask

				// filtered out if the mask is not between the limits
				filteredMatch[i] = (adjustedGPSVMask[i] < VMaskLowerThreshold) || (adjustedGPSVMask[i] > VMaskUpperThreshold);
				if(filteredMatch[i]) {
					allGPSPointParameters[6][i] = Double.NaN;					

				} else {
					allGPSPointParameters[6][i] = residualsArray[i]; 					
					matchingCount++;
				}
				allGPSPointParameters[7][i] = adjustedGPSVMask[i]; 	
			} // for loop one
			// These assignments share the row arrays of allGPSPointParameters rather than copying
			// them.
			allGPSSurfaceLocations[1] = allGPSPointParameters[1]; 
			allGPSSurfaceLocations[2] = allGPSPointParameters[2]; 
			doubleGPSTimes = allGPSPointParameters[0]; 
			GPStimesResiduals[0] = allGPSPointParameters[0]; 
			GPStimesResiduals[1] = allGPSPointParameters[4]; 
			
			double[] rawResiduals = allGPSPointParameters[4]; 
			double[] displayResiduals = allGPSPointParameters[6];

			
			try {
			// all locations, times and residuals
			
			GPSTLLSet = new Gridded3DDoubleSet(mvdt.getRealTupleType("argosAltLonLatRTT"), allGPSSurfaceLocations, numLocations );			
			GPStimesResidualsSet = new Gridded2DDoubleSet(mvdt.getRealTupleType("argosTimeLocQualityRTT"), GPStimesResiduals, numLocations );
			
			Integer1DSet originalIndexSet = new Integer1DSet(mvdt.getRealType("orginalIndexRT"), numLocations);
			
			GPStrackFlatField = new FlatField(
					mvdt.getFunctionType("argosOrginalIndex_argosTimeLonLatNumSatsResidualsVmaskDisplayResidualsActualmaskFT"), originalIndexSet);
			GPStrackFlatField.setSamples(allGPSPointParameters, false);

			} catch (Exception e) {
				System.out.println("error in setGPSLocations "+e);
			}

			// Filtered sets and fields are built only when at least one fix passes the mask test.
			if(matchingCount > 0) {
				double[][] surfaceLocationArray = new double[3][matchingCount];
				double[][] timeParmsArray = new double[3][matchingCount];
				float[][] LonLatTimeParmsDisplayArray = new float[4][matchingCount];
				float[][] LonLatPart = new float[2][matchingCount];
				double[][] surfaceLLTParmsArray = new double[4][matchingCount];
				double[][] doubleLonLatPart = new double[2][matchingCount];

				double lastLon = 0.0;
				int idx=0;
				double lastVMask = 0.0;
				// lonMax/latMax start high and end up holding the lowest value, and lonMin/latMin
				// end up holding the highest, despite their names.
				double lonMax = 9999.0;
				double lonMin = -9999.0;
				double latMax = 9999.0;
				double latMin = -9999.0;
				for(int i=0; i< numLocations; i++) {
					if(filteredMatch[i] == false)  {
						surfaceLocationArray[0][idx] = allGPSSurfaceLocations[0][i];
						surfaceLocationArray[1][idx] = allGPSSurfaceLocations[1][i];

						// set lon to suit prev pts using 2*pi = 360 degree
						if(idx > 0){
							// Longitudes are unwrapped against the previous kept fix so the track
							// does not jump at the date line. Java's % keeps the dividend's sign,
							// giving (-360, 360), which is then folded into [-180, 180]. For
							// example, previous 179 and current -179 gives -358, which becomes +2,
							// so the current fix is stored as 181.
							double deltaLon = (surfaceLocationArray[1][idx] - surfaceLocationArray[1][idx-1]) % 360.0; 
							// now bodge into range x+= +/- 180 (carefull of Java sign of modulus here!) 
							if(deltaLon > 180.){deltaLon -= 360.;}
							if(deltaLon < -180.){deltaLon += 360.;}
							surfaceLocationArray[1][idx] = surfaceLocationArray[1][idx-1] + deltaLon;
						}
						surfaceLocationArray[2][idx] = allGPSSurfaceLocations[2][i];

						if(surfaceLocationArray[1][idx] < lonMax) {lonMax = surfaceLocationArray[1][idx];} // keep lowest lon for offset test
						if(surfaceLocationArray[1][idx] > lonMin) {lonMin = surfaceLocationArray[1][idx];} // keep highest lon for offset test
						if(surfaceLocationArray[2][idx] < latMax) {latMax = surfaceLocationArray[2][idx];} // keep lowest lat for offset test
						if(surfaceLocationArray[2][idx] > latMin) {latMin = surfaceLocationArray[2][idx];} // keep highest lat for offset test

						timeParmsArray[0][idx] = doubleGPSTimes[i];
						// test for two successive identical times
						if(idx > 0){
							// Equal or backward times are nudged to 0.001 after the previous one,
							// so the time sets and fields built from them are strictly increasing.
							// For example, 100, 100, 100 becomes 100, 100.001, 100.002. These
							// adjusted times are also what displayedGPSTimes holds.
							if(timeParmsArray[0][idx] <= timeParmsArray[0][idx-1]){
								timeParmsArray[0][idx] = timeParmsArray[0][idx-1]+0.001;
							}
						}

						timeParmsArray[1][idx] = rawResiduals[i]; 

						// This is the database vmask, not the adjusted one.
						timeParmsArray[2][idx] = allGPSPointParameters[5][i]; 

						LonLatPart[0][idx] = (float)surfaceLocationArray[1][idx];
						LonLatPart[1][idx] = (float)surfaceLocationArray[2][idx];
						
						LonLatTimeParmsDisplayArray[0][idx] = (float)surfaceLocationArray[1][idx];
						LonLatTimeParmsDisplayArray[1][idx] = (float)surfaceLocationArray[2][idx];
						LonLatTimeParmsDisplayArray[2][idx] = (float)timeParmsArray[0][idx]; 
						LonLatTimeParmsDisplayArray[3][idx] = (float)timeParmsArray[1][idx]; 
						
						doubleLonLatPart[0][idx] = (double)surfaceLocationArray[1][idx];  
						doubleLonLatPart[1][idx] = (double)surfaceLocationArray[2][idx] ; 
						
						surfaceLLTParmsArray[0][idx] = (double)surfaceLocationArray[1][idx];  
						surfaceLLTParmsArray[1][idx] = (double)surfaceLocationArray[2][idx] ; 
						surfaceLLTParmsArray[2][idx] = (double)timeParmsArray[0][idx] ; 
						surfaceLLTParmsArray[3][idx] = (double)timeParmsArray[1][idx] ; 

						orginalGPSIndex[idx] = i;

						idx++;
					}	
				}
				// Shifts every kept longitude by a whole number of 360 degree turns so the lowest
				// one is not below baseLongitude. For example, base 0 and lowest -10 gives scalar
				// 1 and +360, so the lowest becomes 350. Only the longitude rows and the range are
				// shifted.
				if((lonMax < baseLongitude)) {
					int scalar = (int)(((baseLongitude - lonMax)/360.)+1);
					double LonScalar = scalar * 360.0;

					for(int j=0; j<idx; j++){

						surfaceLocationArray[1][j] = (surfaceLocationArray[1][j]+LonScalar);
						

						LonLatPart[0][j] = (float)surfaceLocationArray[1][j];
						
						LonLatTimeParmsDisplayArray[0][j] = (float)surfaceLocationArray[1][j];
						
						doubleLonLatPart[0][j] =  (double)surfaceLocationArray[1][j]  ; 

						surfaceLLTParmsArray[0][j] =  (double)surfaceLocationArray[1][j]  ;  

					}
					lonMax += LonScalar;
					lonMin += LonScalar;
				}

				// create the sets and flat fields used for track plotting
				try {

					// filtered set of locations, times and residuals
					filteredGPSTLLSet = new Gridded3DDoubleSet(mvdt.getRealTupleType("argosAltLonLatRTT"), surfaceLocationArray, matchingCount );			


					// filtered set of gps lon/lat/time/residual values
					filteredGPSLLTResidualSet= new GriddedSet(mvdt.getRealTupleType("argosLonLatTimeResidualDisplayRTT"), LonLatTimeParmsDisplayArray, new int[] {matchingCount});

					filteredGPSLLSet = new Gridded2DSet(mvdt.getRealTupleType("argosLonLatRTT"), LonLatPart, matchingCount );		
					filteredGPSTimeSet = new Gridded1DDoubleSet(mvdt.getRealType("argosTimeRT"), new double[][]{surfaceLLTParmsArray[2]}, matchingCount); 					

						
		
					// idx equals matchingCount here, so these are the first and last kept times.
					updateTimeDependantDataItems(timeParmsArray[0][0], timeParmsArray[0][idx-1]);
										
					GPStrackFlatFieldFiltered = new FlatField(
							mvdt.getFunctionType("argosAltLonLat_TimeFT"), filteredGPSTLLSet);
					GPStrackFlatFieldFiltered.setSamples(new double[][]{timeParmsArray[0]});
					
					
					GPStrackFlatFieldFilteredTimePosition = new FlatField(mvdt.getFunctionType("argosTime_LonLatFT"), filteredGPSTimeSet);

					GPStrackFlatFieldFilteredTimePosition.setSamples(new double[][]{surfaceLLTParmsArray[0], surfaceLLTParmsArray[1]});
					
					
					
					GPStrackFlatFieldFilteredTimePosition3D = new FlatField(mvdt.getFunctionType("argosTime_RadLonLatFT"), filteredGPSTimeSet);
					GPStrackFlatFieldFilteredTimePosition3D.setSamples(surfaceLocationArray);					

					
					
					if( useHiResPath) {
						// create the hi res track flat field					
						int numHiRedInterpSteps = 1 + (int)(((double)filteredGPSTimeSet.getHiX()-filteredGPSTimeSet.getLowX())/hiResPathStepNumSecs);
						// stop hi res tracks getting too big by doubling the step length
						if(numHiRedInterpSteps > hiResPathStepMaxNumSteps) {
							double origInterpSteps = numHiRedInterpSteps;
							double origInterpTime = hiResPathStepNumSecs;
							// This changes the hiResPathStepNumSecs field itself, so later calls
							// start from the doubled step.
							while((1 + (int)(((double)filteredGPSTimeSet.getHiX()-filteredGPSTimeSet.getLowX())/hiResPathStepNumSecs)) > hiResPathStepMaxNumSteps){
								hiResPathStepNumSecs *= 2.;
							}
							numHiRedInterpSteps = 1 + (int)(((double)filteredGPSTimeSet.getHiX()- filteredGPSTimeSet.getLowX())/hiResPathStepNumSecs);
							Status.warning("A "+origInterpTime+" second interval track would need "+origInterpSteps+" steps but a value of "+hiResPathStepNumSecs+" secs has been used instead to keep to the hiResPathStepMaxNumSteps limit of "+hiResPathStepMaxNumSteps);
						}

						// build a 1 set holding the new times in
						Linear1DSet hiResTimeSet1d= new Linear1DSet(mvdt.getRealType("argosTimeRT"), 
								filteredGPSTimeSet.getLowX(), filteredGPSTimeSet.getLowX()+(numHiRedInterpSteps-1)*hiResPathStepNumSecs ,  numHiRedInterpSteps);



						// add the irregular source samples to the resampling set to stop wild interpolation over long gaps
						int origLength = filteredGPSTimeSet.getLengthX();
						double[] origInterpTimes = filteredGPSTimeSet.getDoubles(false)[0];
						double[] origHiResTimes = hiResTimeSet1d.getDoubles(false)[0];
						

						// merged time set of the regular steps and the original times
						int totalNormalPts = origLength + numHiRedInterpSteps;
						double[] normalHiResTimes = new double[totalNormalPts];

						int origIdx = 0; int hiResLatIdx = 0; 
						for(int i=0; i<totalNormalPts; i++){ 
							// test to see of original or intermediate point is next 
							if((hiResLatIdx < numHiRedInterpSteps) && ((origIdx >= origLength) || (origHiResTimes[hiResLatIdx] < origInterpTimes[origIdx]))) {
								normalHiResTimes[i] = origHiResTimes[hiResLatIdx];hiResLatIdx++;
							}else{if(origIdx < origLength){normalHiResTimes[i] = origInterpTimes[origIdx]; origIdx++;}}
						} 		

						// trim the array if fewer points were written
						int realHiResNumKept = hiResLatIdx+ origIdx;

						// Trims to the number of times actually written.
						if(realHiResNumKept < totalNormalPts) {

							double[] trimHiResArray = new double[realHiResNumKept];
							System.arraycopy(normalHiResTimes,0,trimHiResArray,0,realHiResNumKept);
							normalHiResTimes = null;
							totalNormalPts = realHiResNumKept;
							normalHiResTimes = trimHiResArray;

						}
						Gridded1DDoubleSet hiResTimeSet = new Gridded1DDoubleSet(mvdt.getRealType("argosTimeRT"), new double[][]{normalHiResTimes}, totalNormalPts);

						
						// Interpolates alt/lon/lat at every merged time from the filtered 3D
						// track.
						FlatField resampledHiResTrackFunction = (FlatField)GPStrackFlatFieldFilteredTimePosition3D.resample(hiResTimeSet,Data.WEIGHTED_AVERAGE, Data.DEPENDENT);
						Gridded3DDoubleSet GPStrackFlatFieldFilteredHiResLatLongTimeSet = new Gridded3DDoubleSet(mvdt.getRealTupleType("argosAltLonLatRTT"), resampledHiResTrackFunction.getValues(), totalNormalPts);

						// NEW SET OF HI RES INTERPOLATED LONG LAT TIME VALUES
						GPStrackFlatFieldFilteredHiRes = new FlatField(mvdt.getFunctionType("argosAltLonLat_TimeFT"), GPStrackFlatFieldFilteredHiResLatLongTimeSet);
						GPStrackFlatFieldFilteredHiRes.setSamples(hiResTimeSet.getDoubles(),true);

						// With the hi res path on, the filtered field and the 3D field are
						// replaced by the resampled versions, so later users see the interpolated
						// track.
						GPStrackFlatFieldFiltered = GPStrackFlatFieldFilteredHiRes;
						GPStrackFlatFieldFilteredTimePosition3D = resampledHiResTrackFunction;
						resampledHiResTrackFunction = null;

					}

					// Both ranges are stored as {lowest, highest}.
					filteredGPSLatRange = new double[] { latMax, latMin };
					filteredGPSLongRange = new double[] { lonMax, lonMin };

				} catch (Exception e) {
					System.out.println("Exception in GPS Surface Track");
					System.out.println(e);
				}

				allGPSTimes = doubleGPSTimes;   
				displayedGPSTimes = timeParmsArray[0];  // times of the filtered fixes
				hasGPSLocations = true;			
			} else { // set fields to null when no matches found

				filteredGPSTLLSet=null; 
				filteredGPSLLTResidualSet = null;
				
				filteredGPSLLSet  = null; 
				filteredGPSTimeSet=null; 
				GPStrackFlatFieldFiltered = null; 
				GPStrackFlatFieldFilteredTimePosition  = null; 
				filteredGPSLatRange= null;
				filteredGPSLongRange= null;
				allGPSTimes = null;
				displayedGPSTimes = null; 
				hasGPSLocations = false;

			}
		}	catch (Exception e) {
			System.out.println("In setGPSLocations");
			System.out.println(e);
		}

	}



	public void setDiveDepthThreshold(float threshold)  {
		this.diveDepthThreshold = threshold;		
	}

	public float getDiveDepthThreshold()  {
		return diveDepthThreshold;		
	}

	/**
	 * Splits into exactly numEls strings, and numEls must be at least 1. Empty fields give "" and
	 * missing ones are padded with "". After numEls-1 commas the rest goes into the last entry,
	 * commas included. For example, "a,b,c,d" with 3 gives {"a","b","c,d"}, and "a,,b" gives
	 * {"a","","b"}.
	 */
	public String[]  splitAtCommasToStrArr(String listStr, int numEls)  {
		int comma = ',';
		String[] outArr = new String[numEls];
		int idx = 0;
		int idx1 = 0;
		int len = listStr.length();
		int lessOne = numEls - 1;
		int eve =  0;
		while(idx < len && eve < lessOne) {
			if( listStr.charAt(idx) == comma )  {
				if(idx1 == idx)  { outArr[eve++] = "";} 
				else {outArr[eve++] = listStr.substring(idx1, idx);} 
				idx1=idx+1;	
			}
			idx++;
		} // while
		outArr[eve++] = listStr.substring(idx1);  // puts trailing end of string in.
		while(eve < numEls) {outArr[eve++] = "";} 												
		return(outArr);
	}	



	/**
	 * Like splitAtCommasToStrArr, but empty or missing fields give NaN. A field that is not a
	 * number, including a last entry holding surplus commas, throws NumberFormatException. For
	 * example, "1,,3" with 3 gives {1, NaN, 3}.
	 */
	public float[]  splitAtCommasToFltArr(String listStr, int numEls)  {
		int comma = ',';
		float[] outArr = new float[numEls];
		int idx = 0;
		int idx1 = 0;
		int len = listStr.length();
		int lessOne = numEls - 1;
		int eve =  0;
		while(idx < len && eve < lessOne) {
			if( listStr.charAt(idx) == comma )  {
				if(idx1 == idx)  {outArr[eve++] = Float.NaN;} 
				else { outArr[eve++] = Float.valueOf(listStr.substring(idx1, idx));} 
				idx1=idx+1;	
			}
			idx++;
		} // while
		// puts trailing end of string in, an empty end gives NaN
		outArr[eve++] = (idx1 >= len) ? Float.NaN : Float.valueOf(listStr.substring(idx1));
		while(eve < numEls) {outArr[eve++] = Float.NaN;} 															
		return(outArr);
	}	
	
	/**
	 * Same results as splitAtCommasToFltArr in double precision, finding commas with indexOf.
	 */
	public static double[]  splitAtCommasToDblArr(String listStr, int numEls)  {
		int comma = ',';
		double[] outArr = new double[numEls];
		int idx = 0;
		int idx1 = 0;
		int len = listStr.length();
		int lessOne = numEls - 1;
		int eve =  0;
		while(idx > -1 && eve < lessOne) {
			idx = listStr.indexOf(comma, idx1); 	
			if(idx == -1) {break;}
			if(idx1 == idx)  {outArr[eve++] = Double.NaN;} 
			else { outArr[eve++] = Double.valueOf(listStr.substring(idx1, idx));} 
			idx1=idx+1;	
		} // while
		// puts trailing end of string in, an empty end gives NaN
		outArr[eve++] = (idx1 >= len) ? Double.NaN : Double.valueOf(listStr.substring(idx1));
		while(eve < numEls) {outArr[eve++] = Double.NaN;} 															
		return(outArr);
	}

}
