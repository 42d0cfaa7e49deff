import houston.Status;
import java.rmi.RemoteException;
import brivinia.Data;
import brivinia.DateTime;
import brivinia.FieldImpl;
import brivinia.FlatField;
import brivinia.FunctionType;
import brivinia.Gridded1DDoubleSet;
import brivinia.Gridded2DDoubleSet;
import brivinia.Gridded2DSet;
import brivinia.Gridded3DDoubleSet;
import brivinia.GriddedSet;
import brivinia.Integer1DSet;
import brivinia.Real;
import brivinia.RealTupleType;
import brivinia.RealType;
import brivinia.SetType;
import brivinia.BriviNiaException;

/**
 * This class holds the location data of a single marine animal tracking device.
 * The track can be from Argos or GPS. The data is kept in multiple arrays and flatfields
 * for the various display views.
 */
public class TrackData  implements MamvisDisplayDataAttributes, Cloneable {
	/**
	 * These are the starting values before any dive data is seen, and are returned unchanged by
	 * the getters until then.
	 */
	private double shallowestDetailedDivePoint = -10000, shallowestDetailedDiveStartEndPoint = -10000, deepestDetailedDivePoint = 0, deepestSummaryDive = 0, deepestCTDProfile = 0;

	public FlatField trackFlatField, trackFlatFieldFiltered, trackFlatFieldFilteredTimePosition,
		GPStrackFlatField, GPStrackFlatFieldFiltered, GPStrackFlatFieldFilteredTimePosition,
		ArgosTrackFlatField, ArgosTrackFlatFieldFiltered, ArgosTrackFlatFieldFilteredTimePosition;
	// store all the times and locations (non derived parameters)
	public double[] allGPSTimes, allArgosTimes;

	public double[][] allArgosSurfaceLocations, allArgosPointParameters,
		allGPSSurfaceLocations, allGPSPointParameters;

	public double[] timeVector;
	public double[] filteredLatRange, filteredLongRange, filteredArgosLatRange, filteredArgosLongRange, filteredGPSLatRange, filteredGPSLongRange;
	protected MamvisDataTypes mvdt;
	private Data selectedSurfaceTrackPointsFlatField;

	// the various sets of locations which relate to the flatfields
	public Gridded3DDoubleSet filteredTLLSet, TLLSet, filteredGPSTLLSet, GPSTLLSet, filteredArgosTLLSet, ArgosTLLSet;
	public Gridded1DDoubleSet filteredTimeSet, filteredGPSTimeSet, filteredArgosTimeSet;
	public Gridded2DSet filteredLLSet, filteredGPSLLSet, filteredArgosLLSet;
	public boolean hasLocations = false, hasGPSLocations = false;

	private String source, description;
	private boolean visible = true;
	private float lineWidth = 2f;
	private float pointSize = 3f;
	private int lineStyle = 0;
	private float spacing = 0f;
	private double pushPinHeight = 0.01d;
	private double timeOffset = 0.00d; // if the start times of the tracks need to be moved around in time
	boolean hasNonZeroTimeOffset = false;

	/* setter and getters for the attributes */

	@Override
	public boolean getVisible() {
		return visible;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public void setSource(String s) {
		source = s;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String s) {
		description = s;
	}

	@Override
	public float getLineWidth() {
		return lineWidth;
	}

	@Override
	public void setLineWidth(float f) {
		lineWidth = f;
	}

	@Override
	public float getPointSize() {
		return pointSize;
	}

	@Override
	public void setPointSize(float f) {
		pointSize = f;
	}

	@Override
	public int getLineStyle() {
		return lineStyle;
	}

	@Override
	public void setLineStyle(int i) {
		lineStyle = i;
	}

	@Override
	public float getSpacing() {
		return spacing;
	}

	@Override
	public void setSpacing(float f) {
		spacing = f;
	}

	public double getPushPinHeight() {
		return pushPinHeight;
	}

	public void setPushPinHeight(double d) {
		pushPinHeight = d;
	}

	public void setTimeVector(double[] tv) {
		// Only the first two entries are copied, so tv needs at least two elements. Later changes
		// to tv do not reach this object.
		timeVector = new double[] {tv[0], tv[1]};
	}

	public void setTimeOffset(double toffset) {
		timeOffset = toffset;
		// An exact comparison is used, so -0.0 counts as zero and any other value, including NaN,
		// counts as an offset.
		if (timeOffset == 0) {
			hasNonZeroTimeOffset = false;
		} else {
			hasNonZeroTimeOffset = true;
		}
	}
	public double getShallowestDetailedDiveStartEndPoint() {return shallowestDetailedDiveStartEndPoint;}
	public double getShallowestDetailedDivePoint() {return shallowestDetailedDivePoint;}
	public double getDeepestDetailedDivePoint() {return deepestDetailedDivePoint;}
	public double getDeepestSummaryDive() {return deepestSummaryDive;}
	public void setDeepestCTDProfilePoint(double deepest) {deepestCTDProfile = deepest;}
	public double getDeepestCTDProfilePoint() {return deepestCTDProfile;}

	public double getTimeOffset() {
		return timeOffset;
	}

	public boolean hasTrackNonZeroTimeOffset() {
		if (hasNonZeroTimeOffset) {
			return true;
		} else {
			return false;
		}
	}

	private DateTime applyTimeOffSet(DateTime dateTime) {
		DateTime newDateTime = null;

		try {
			double t = dateTime.getReal().getValue();

			// The offset is added directly to the DateTime value, so it must be in the same units
			// as that value.
			newDateTime = new DateTime(t + timeOffset);
		} catch (BriviNiaException e) {
			System.out.println("Error making new DataTime from " + dateTime);
			System.out.println(e);

			return dateTime; // on failure the original time is returned unchanged
		}

		return newDateTime;
	}

	public double[] getTimeVector() {
		return timeVector;

	}

	public double[] getLongLatRange() {
		// Null is returned until both filtered ranges are set.
		if (filteredLongRange == null || filteredLatRange == null) {
			return null;
		} else {
			// The order is min long, min lat, max long, max lat, assuming index 0 holds the
			// minimum. For example, long {140, 150} and lat {-45, -40} give {140, -45, 150, -40}.
			return new double[] {filteredLongRange[0], filteredLatRange[0], filteredLongRange[1], filteredLatRange[1]};
		}
	}

	/**
	 * Takes an array of locations indices and filters out the ones which are already marked as "invisible"
	 *
	 *
	 * @param selectedLocations - the array of indicies
	 * @return a new array holding only the indices which are not NaN, or null if there are none
	 */
	public int[] subsetLocationIndicesToJustCurrentlyVisible(int[] selectedLocations) {
		// loop over the given selectedLocations and see which have NaNs (remember they are indices not values
		// so it is easy to find them)
		int[] onlyNotNANLocations;
		boolean[] keep;
		int size = selectedLocations.length, sizeOfNanArray = 0;

		if (size > 0) { // we need to examine each one
			if (visibleTrackType == 1) { // show GPS track
				double[][] pointParameters = allGPSPointParameters;

				keep = new boolean[size];

				for (int defaultLoop = 0; defaultLoop < size; defaultLoop++) {
					// x != x is true only for NaN, which marks a point hidden by filtering. Row 6
					// is the GPS display row; sizeOfNanArray counts the points kept, not the NaNs.
					if (pointParameters[6][selectedLocations[defaultLoop]] != pointParameters[6][selectedLocations[defaultLoop]]) { // set to NaN
						keep[defaultLoop] = false;
					} else {
						keep[defaultLoop] = true;
						sizeOfNanArray++;
					}
				}
			} else {
				double[][] pointParameters = allArgosPointParameters;

				keep = new boolean[size];

				for (int defaultLoop = 0; defaultLoop < size; defaultLoop++) {
					// Row 5 is the Argos display row.
					if (pointParameters[5][selectedLocations[defaultLoop]] != pointParameters[5][selectedLocations[defaultLoop]]) { // set to NaN
						keep[defaultLoop] = false;
					} else {
						keep[defaultLoop] = true;
						sizeOfNanArray++;
					}
				}
			}

			// Null is returned both for empty input and when every selected point is hidden. A
			// null array throws before this point.
			if (sizeOfNanArray > 0) {
				int counter = 0;

				onlyNotNANLocations = new int[sizeOfNanArray];

				for (int defaultLoop = 0; defaultLoop < size; defaultLoop++) {
					if (keep[defaultLoop]) {
						onlyNotNANLocations[counter] = selectedLocations[defaultLoop];
						counter++;
					}
				}

				return onlyNotNANLocations;
			} else {
				return null;

			}
		}

		return null;
	}

	/**
	 * Takes the filtered track point flatfield and resets the values to the original ones (e.g restores filtered
	 * ones if location already visible or unfilters if currently filtered
	 *
	 * @param selectedLocations - an array of points to be forced to the unfiltered point if they are currently filtered
	 *
	 */

	public void resetVisibleLocations(int[] selectedLocations) {
		int FLOutsideRangeIndex, defaultLatRangeIndex, oringinalLatRangeIndex, differentFlatField;
		double[][] pointParameters;

		try {
			defaultLatRangeIndex = 5;
			oringinalLatRangeIndex = 3;
			differentFlatField = 0;

			// The row layout differs by type. GPS uses the flag in row 7, the original value in
			// row 4 and the display value in row 6. Argos uses the flag in row 6, the original
			// value in row 3 and the display value in row 5.
			if (visibleTrackType == 1) { // show GPS track
				pointParameters = allGPSPointParameters;
				FLOutsideRangeIndex = 7;
				oringinalLatRangeIndex = 4;
				defaultLatRangeIndex = 6;
			} else {
				pointParameters = allArgosPointParameters;
				FLOutsideRangeIndex = 6;
			}

			// before anything else see if any of the selected locations are currently NaN

			if (selectedLocations != null && selectedLocations.length > 0) {
				for (int defaultLoop = 0; defaultLoop < selectedLocations.length; defaultLoop++) {
					// Restoring a selected point that is currently NaN changes the samples even if
					// the range pass below changes nothing, so it must mark the flatfield for
					// refresh here.
					if (pointParameters[defaultLatRangeIndex][selectedLocations[defaultLoop]] != pointParameters[defaultLatRangeIndex][selectedLocations[defaultLoop]]) {
						differentFlatField = 1;
					}
				}
			}

			// The loop is bounded by the current track flatfield length, so pointParameters must
			// have at least that many columns in every row used.
			for (int defaultLoop = 0; defaultLoop < trackFlatField.getLength(); defaultLoop++) {
				// The flag row holds a value above 0.1 when the point lies outside the filter
				// limits. Such a point gets its display value set to NaN, and the original value
				// stays in the original row so it can be restored later.
				if (pointParameters[FLOutsideRangeIndex][defaultLoop] > 0.1) { // if it is outside range
					if (pointParameters[defaultLatRangeIndex][defaultLoop] == pointParameters[defaultLatRangeIndex][defaultLoop]) {// not NaN
						pointParameters[defaultLatRangeIndex][defaultLoop] = Double.NaN;
						differentFlatField = 1;
					}
				} else { // it is not outside range
					if (pointParameters[defaultLatRangeIndex][defaultLoop] != pointParameters[defaultLatRangeIndex][defaultLoop]) {// is NaN
						pointParameters[defaultLatRangeIndex][defaultLoop] = pointParameters[oringinalLatRangeIndex][defaultLoop];
						differentFlatField = 1;
					}
				}
			}

			// This runs after the range pass on purpose, so selected points are shown again even
			// when they lie outside the limits. Moving it before the range pass would let that
			// pass NaN them again.
			if (selectedLocations != null && selectedLocations.length > 0) {
				for (int defaultLoop = 0; defaultLoop < selectedLocations.length; defaultLoop++) {
					pointParameters[defaultLatRangeIndex][selectedLocations[defaultLoop]] = pointParameters[oringinalLatRangeIndex][selectedLocations[defaultLoop]];
				}
			}

			// The samples are pushed into both the per-type flatfield and the current track
			// flatfield. Both must be updated, because the current one was pointed at the per-type
			// one by setVisibleTrackFromArgosOrGPS.
			if (differentFlatField != 0) { // force flatfield to be correctly set
				if (visibleTrackType == 0) {
					allArgosPointParameters = pointParameters;
					ArgosTrackFlatField.setSamples(allArgosPointParameters);
					trackFlatField.setSamples(allArgosPointParameters);
				} else {
					allGPSPointParameters = pointParameters;
					GPStrackFlatField.setSamples(allGPSPointParameters);
					trackFlatField.setSamples(allGPSPointParameters);
				}
			}
		} catch (BriviNiaException e) {
			System.out.println("Error resetting visible locations BriviNiaException " + e);
		} catch (RemoteException e) {
			System.out.println("Error resetting visible locations RemoteException " + e);
		} catch (Exception e) {
			System.out.println("Error resetting visible locations Exception " + e);
			e.printStackTrace();
		}

		Status.info("Finished resetVisibleLocations");
	}

	/**
	 * Gets the indices of the currently selected locations, which are stored in the fifth range
	 * component of the selected points flatfield.
	 *
	 * @return - an array of indices or an empty array on error (size 0)
	 */
	public int[] getIndicesOfSelectedLocations() {
		int[] selectedLocationIndices;
		int numberOfLocations;

		try {
			// This requires a selection flatfield to be set; getNumberOfSelectedLocations is the
			// null-checking way to ask for a count.
			numberOfLocations = ((FlatField)selectedSurfaceTrackPointsFlatField).getLength();
			selectedLocationIndices = new int[numberOfLocations];

			int defaultLoop;
			// Range component 4 holds the original location index as a double. The cast truncates,
			// which is exact for whole-number indices.
			double[] tempDoubleArray = ((FlatField)selectedSurfaceTrackPointsFlatField).getValues()[4];

			for (defaultLoop = 0; defaultLoop < numberOfLocations; defaultLoop++) {
				selectedLocationIndices[defaultLoop] = (int)tempDoubleArray[defaultLoop];
			}
		} catch (BriviNiaException vae) {
			System.out.println("Error getting Indices Of Selected ArgosLocations");
			System.out.println(vae);
			selectedLocationIndices = new int[0];
		}

		return selectedLocationIndices;
	}

	/**
	 * Finds out how many locations have currently been selected
	 *
	 * @return number of currently selected points - 0 for none
	 */

	public int getNumberOfSelectedLocations() {
		if (selectedSurfaceTrackPointsFlatField != null) {
			return ((FlatField)selectedSurfaceTrackPointsFlatField).getLength();
		} else {
			return 0;
		}
	}

	/**
	 * Given a set of indices will build a flatfield which contains the time and
	 * location of the dive profile data and the indices in the flatfield range.
	 * For each index it looks up the domain of <code>getLLDiveProfileData</code>
	 * and <code>getDiveProfileData</code>.
	 *
	 * @param selectedIndices - the indices used for the subset
	 * @param testing - not used
	 * @return a flatfield with the time, location and index of the dive data, or null if none or on error
	 */
	public FlatField getDivesSubSet(int[] selectedIndices, boolean testing) {
		// A null array throws here; an empty one returns null.
		if (selectedIndices.length > 0) {
			int selectedIndicesLength = selectedIndices.length;
			int[] finalSelectedIndices = selectedIndices;

			if (selectedIndicesLength > 0) {
				try {
					double[][] realLocationArray = new double[5][selectedIndicesLength];
					double[] tempDoubleArray;
					double[][] tempDoubleArray2d;
					int currentIndex;

					for (int defaultLoop = 0; defaultLoop < selectedIndicesLength; defaultLoop++) {
						currentIndex = finalSelectedIndices[defaultLoop];
						// indexToDouble returns one column per requested index, so [c][0] is
						// component c of this point. The LL set supplies three components and the
						// profile set supplies time.
						tempDoubleArray2d = getLLDiveProfileData().getDomainSet().indexToDouble(new int[] {currentIndex});
						tempDoubleArray = getDiveProfileData().getDomainSet().indexToDouble(new int[] {currentIndex})[0];

						realLocationArray[0][defaultLoop] = tempDoubleArray[0];
						realLocationArray[1][defaultLoop] = tempDoubleArray2d[0][0];
						realLocationArray[2][defaultLoop] = tempDoubleArray2d[1][0];
						realLocationArray[3][defaultLoop] = tempDoubleArray2d[2][0];
						realLocationArray[4][defaultLoop] = currentIndex;
					}

					Integer1DSet trackIntegerSet = new Integer1DSet(mvdt.getRealType("indexRT"), selectedIndicesLength);
					FlatField subsetLocations = new FlatField(mvdt.getFunctionType("argosIndexedLLRadTimeOrginalIndexFT"), trackIntegerSet);

					// The new array is handed over without a copy. It is built fresh on every call
					// and never touched again here, so nothing else writes into the samples.
					subsetLocations.setSamples(realLocationArray, false); // to avoid copying the samples

					return subsetLocations;
				} catch (BriviNiaException e) {
					System.out.println("Trouble subsetting track locations " + e);
				} catch (RemoteException es) {
					System.out.println("Trouble subsetting track locations " + es);
				}
			} // if (selectedIndicesLength > 0)
		}

		return null;
	}

	public void printSinglePoint(String displayName, String callingMethod, GriddedSet g, int pointIndex) {
		try {
			float[][] lookupPoint;
			double[][] lookupPoints;
			Real non;

			RealType timeRT = mvdt.getRealType("argosTimeRT");
			RealTupleType domainRTT = ((SetType)g.getType()).getDomain();
			int numberOfDomainDimensions = domainRTT.getNumberOfRealComponents();
			RealType[] dimensions = null;

			String dataString, tempDebugString = "";

			// Double-precision sets are read with getDoubles to keep full precision; other gridded
			// sets fall back to float samples.
			if (g instanceof Gridded1DDoubleSet || g instanceof Gridded2DDoubleSet || g instanceof Gridded3DDoubleSet) {
				lookupPoints = g.getDoubles(false);

				// The dimensions array is reallocated on every pass, and only the current
				// component's entry is filled and used.
				for (int loop = 0; loop < numberOfDomainDimensions; loop++) {
					dimensions = new RealType[numberOfDomainDimensions];
					dimensions[loop] = (RealType)domainRTT.getComponent(loop);
					non = new Real(dimensions[loop], lookupPoints[loop][pointIndex]);

					// Identity comparison works because the time type is obtained from the same
					// MamvisDataTypes instance. Time components are printed as dates rather than
					// raw numbers.
					if (dimensions[loop] == timeRT) {
						dataString = " " + (new DateTime(lookupPoints[loop][pointIndex]));
					} else {
						dataString = dimensions[loop] + " " + (float)non.getValue();
					}

					tempDebugString += dataString + " ";
				}
			} else {
				lookupPoint = g.getSamples(false);

				for (int loop = 0; loop < numberOfDomainDimensions; loop++) {
					dimensions = new RealType[numberOfDomainDimensions];
					dimensions[loop] = (RealType)domainRTT.getComponent(loop);
					non = new Real(dimensions[loop], lookupPoint[loop][pointIndex]);

					if (dimensions[loop] == timeRT) {
						dataString = " " + (new DateTime(lookupPoint[loop][pointIndex]));
					} else {
						dataString = dimensions[loop] + " " + (float)non.getValue();
					}

					tempDebugString += dataString + " ";
				}
			}

			Status.info(displayName + " " + callingMethod + "\n" + tempDebugString);
		} catch (BriviNiaException e) {
			System.out.println(e);
		}
	}

	public void printSinglePoint(String displayName, String callingMethod, FieldImpl field, int pointIndex) {
		// This delegates to the FlatField version, so a FieldImpl that is not a FlatField throws
		// ClassCastException.
		printSinglePoint(displayName, callingMethod, (FlatField)field, pointIndex);
	}

	public void printSinglePoint(String displayName, String callingMethod, FlatField track, int pointIndex) {
		float[][] lookupPoint;
		Real non;
		double[][] lookupPoints;
		double[] rangePoints;

		try {
			FunctionType ft = (FunctionType)track.getType(); // get the FT of the flatfield
			GriddedSet g = (GriddedSet)track.getDomainSet();
			RealTupleType locationRTT = ft.getFlatRange(), domainRTT = ft.getDomain();
			RealType timeRT = mvdt.getRealType("argosTimeRT");
			String dataString, tempDebugString = "";
			// These are the range values of the single sample at pointIndex, printed after the
			// domain values.
			rangePoints = track.getValues(pointIndex); // get the actual point values (in an array) straight from the flatfield

			RealType[] dimensions = null;

			if (g instanceof Gridded1DDoubleSet || g instanceof Gridded2DDoubleSet || g instanceof Gridded3DDoubleSet) {
				lookupPoints = g.indexToDouble(new int[] {pointIndex});

				for (int loop = 0; loop < lookupPoints.length; loop++) {
					dimensions = new RealType[lookupPoints.length];
					dimensions[loop] = (RealType)domainRTT.getComponent(loop);
					non = new Real(dimensions[loop], lookupPoints[loop][0]);

					if (dimensions[loop] == timeRT) {
						dataString = " " + (new DateTime(lookupPoints[loop][0]));
					} else {
						dataString = dimensions[loop] + " " + (float)non.getValue();
					}

					tempDebugString += dataString + " ";
				}
			} else {
				lookupPoint = g.indexToValue(new int[] {pointIndex});

				for (int loop = 0; loop < lookupPoint.length; loop++) {
					dimensions = new RealType[lookupPoint.length];
					dimensions[loop] = (RealType)domainRTT.getComponent(loop);
					non = new Real(dimensions[loop], lookupPoint[loop][0]);

					if (dimensions[loop] == timeRT) {
						dataString = " " + (new DateTime(lookupPoint[loop][0]));
					} else {
						dataString = dimensions[loop] + " " + (float)non.getValue();
					}

					tempDebugString += dataString + " ";
				}
			}

			tempDebugString += " ";

			for (int loop = 0; loop < rangePoints.length; loop++) {
				dimensions = new RealType[rangePoints.length];
				dimensions[loop] = (RealType)locationRTT.getComponent(loop);
				non = new Real(dimensions[loop], rangePoints[loop]);

				if (dimensions[loop] == timeRT) {
					dataString = " " + (new DateTime(rangePoints[loop]));
				} else {
					dataString = dimensions[loop] + " " + (float)non.getValue();
				}

				tempDebugString += dataString + " ";
			}

			Status.info(displayName + " " + callingMethod + "\n" + tempDebugString);
		} catch (BriviNiaException e) {
			System.out.println(e);
		}
	}

	/**
	 * Will return all or a subset of the locations as a flatfield.
	 *
	 * @param selectedIndices - a set of indices (probably produced from a Location based selection) used to subset the flatfield
	 * @param filtered - just the currently filtered ones or all of them?
	 * @return a flatfield which contains the times, locations and indices. If there are no locations
	 * which are currently valid, or on error, it returns null.
	 */
	public FlatField getTrackLocationsSubSet(int[] selectedIndices, boolean filtered) {
		if (selectedIndices.length > 0) {
			int selectedIndicesLength = selectedIndices.length;
			int[] finalSelectedIndices = selectedIndices;
			double[][] pointParameters;

			int[] filteredArgosIndices;

			if (selectedIndicesLength > 0) {
				if (filtered) { // only count the selected ones which are currently not NaNed
					int defaultLatRangeIndex;

					filteredArgosIndices = new int[selectedIndicesLength];
					int counter = 0;

					int currentIndex;

					// The choice between GPS and Argos rows follows hasGPSLocations here, not
					// visibleTrackType.
					if (hasGPSLocations) {
						pointParameters = allGPSPointParameters;
						defaultLatRangeIndex = 6;
					} else {
						pointParameters = allArgosPointParameters;
						defaultLatRangeIndex = 5;
					}

					for (int defaultLoop = 0; defaultLoop < selectedIndicesLength; defaultLoop++) {
						currentIndex = finalSelectedIndices[defaultLoop];

						if (pointParameters[defaultLatRangeIndex][currentIndex] == pointParameters[defaultLatRangeIndex][currentIndex]) {
							filteredArgosIndices[counter] = currentIndex;
							counter++;
						}
					}

					selectedIndicesLength = counter;
					finalSelectedIndices = filteredArgosIndices; // only the first counter entries are valid
				}

				// If filtering removed every selected index, no flatfield is built and null is
				// returned.
				if (selectedIndicesLength > 0) {
					// note in this case we are using the static ones (not the ones that have been modified for filtering)
					double[][] realLocationArray = new double[5][selectedIndicesLength];
					int currentIndex;

					// The rows are time, the three surface location components, and the original
					// index stored as a double. For example, index 12 with GPS data gives
					// {allGPSTimes[12], loc0[12], loc1[12], loc2[12], 12.0}.
					for (int defaultLoop = 0; defaultLoop < selectedIndicesLength; defaultLoop++) {
						currentIndex = finalSelectedIndices[defaultLoop];

						if (hasGPSLocations) {
							realLocationArray[0][defaultLoop] = allGPSTimes[currentIndex];
							realLocationArray[1][defaultLoop] = allGPSSurfaceLocations[0][currentIndex];
							realLocationArray[2][defaultLoop] = allGPSSurfaceLocations[1][currentIndex];
							realLocationArray[3][defaultLoop] = allGPSSurfaceLocations[2][currentIndex];
							realLocationArray[4][defaultLoop] = currentIndex;
						} else {
							realLocationArray[0][defaultLoop] = allArgosTimes[currentIndex];
							realLocationArray[1][defaultLoop] = allArgosSurfaceLocations[0][currentIndex];
							realLocationArray[2][defaultLoop] = allArgosSurfaceLocations[1][currentIndex];
							realLocationArray[3][defaultLoop] = allArgosSurfaceLocations[2][currentIndex];
							realLocationArray[4][defaultLoop] = currentIndex;
						}
					}

					try {
						Integer1DSet trackIntegerSet = new Integer1DSet(mvdt.getRealType("indexRT"), selectedIndicesLength);
						FlatField subsetLocations = new FlatField(mvdt.getFunctionType("argosIndexedLLRadTimeOrginalIndexFT"), trackIntegerSet);

						// The array is handed over without a copy. It is local to this call, so
						// the flatfield owns it.
						subsetLocations.setSamples(realLocationArray, false); // to avoid copying the samples

						return subsetLocations;
					} catch (BriviNiaException e) {
						System.out.println("Trouble subsetting track locations " + e);
					} catch (RemoteException es) {
						System.out.println("Trouble subsetting track locations " + es);
					}
				} // if (selectedIndicesLength > 0)
			}
		}

		return null;
	}


	/**
	 * Get if the currently visible track is a GPS or an Argos
	 *
	 * @return 1 for GPS, 0 for Argos
	 */
	public int getVisibleTrackFromArgosOrGPS() {return visibleTrackType;}

	/**
	 * Sets which track type is visible and points the current track fields at its data.
	 *
	 * @param newTrackType - 1 for GPS (only if GPS locations exist), anything else for Argos
	 *
	 */

	public void setVisibleTrackFromArgosOrGPS(int newTrackType) {
		// GPS is chosen only when GPS locations exist; otherwise Argos is used. After this call
		// visibleTrackType is always 0 or 1, which the later == 0 and == 1 tests rely on.
		if (newTrackType == 1 && hasGPSLocations) {
			trackFlatFieldFiltered = GPStrackFlatFieldFiltered;
			trackFlatField = GPStrackFlatField;
			filteredLatRange = filteredGPSLatRange;
			filteredLongRange = filteredGPSLongRange;
			trackFlatFieldFilteredTimePosition = GPStrackFlatFieldFilteredTimePosition;
			filteredTimeSet = filteredGPSTimeSet;
			filteredLLSet = filteredGPSLLSet;
			filteredTLLSet = filteredGPSTLLSet;
			TLLSet = GPSTLLSet;
			visibleTrackType = 1;
			hasLocations = true;
		} else {
			trackFlatFieldFiltered = ArgosTrackFlatFieldFiltered;
			trackFlatField = ArgosTrackFlatField;
			filteredLatRange = filteredArgosLatRange;
			filteredLongRange = filteredArgosLongRange;
			trackFlatFieldFilteredTimePosition = ArgosTrackFlatFieldFilteredTimePosition;
			filteredTimeSet = filteredArgosTimeSet;
			filteredLLSet = filteredArgosLLSet;
			filteredTLLSet = filteredArgosTLLSet;
			TLLSet = ArgosTLLSet;
			visibleTrackType = 0;
			hasLocations = true;
		}
	}

	/**
	 * Reloads the GPS or Argos locations depending on which are present. This method reapplies
	 * the given filtering to the location data (regardless of if it has changed).
	 */
	public void refilterLocations(double[] limits) {
		/* this clears any selected areas */
		setSelectedSurfaceTrackPoints(null);

		try {
			// The row count passed on differs: six rows for GPS, five for Argos.
			double[][] realPointArray = trackFlatField.getValues(true);

			if (hasGPSLocations) {
				setGPSLocations(realPointArray[0], realPointArray[1], realPointArray[2], realPointArray[3], realPointArray[4], realPointArray[5], limits);
			} else {
				setArgosLocations(realPointArray[0], realPointArray[1], realPointArray[2], realPointArray[3], realPointArray[4], limits);
			}

			// The current fields are re-pointed so they follow whatever the per-type fields now
			// hold.
			setVisibleTrackFromArgosOrGPS(visibleTrackType);
		} catch (BriviNiaException ve) {
			System.out.println("Problem refiltering track " + ve);
		}
	}
	/* these are to do with the interpolation of track data to make it more step like */
    private double hiResPathStepNumSecs;
    private int hiResPathStepMaxNumSteps;

    public void setHiResPathStep(double i){hiResPathStepNumSecs = i;}
    public double getHiResPathStep() {return hiResPathStepNumSecs;}
    public void setHiResPathMaxSteps(int i) {hiResPathStepMaxNumSteps = i;}

    /**
     * 1 means GPS and 0 means Argos. setVisibleTrackFromArgosOrGPS only ever sets these two
     * values.
     */
    public int visibleTrackType = 0; // 1 for GPS, 0 for Argos
}
