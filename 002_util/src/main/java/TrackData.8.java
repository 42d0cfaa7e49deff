import java.rmi.RemoteException;
import brivinia.Data;
import brivinia.DataReferenceImpl;
import brivinia.FieldImpl;
import brivinia.FlatField;
import brivinia.FunctionType;
import brivinia.Gridded1DSet;
import brivinia.Gridded3DDoubleSet;
import brivinia.Integer1DSet;
import brivinia.SampledSet;
import brivinia.BriviNiaException;

/**
 * Holds the BriviNia data for one track display. Most setters replace a field outright, but the LL
 * dive-profile, LL max-duration and max-depth setters merge new samples with any already stored.
 */
public class TrackData implements MamvisDisplayDataAttributes, Cloneable {

    // Starts at 0; setDeepestDiveDepthValue keeps the lowest depth value found.
    private double deepestDiveDepthValue = 0.0;

    /**
     * Must be set before setDiveMaxDepthData or either placeholder builder is called, because they
     * look up types through it.
     */
    protected MamvisDataTypes mvdt;

    public FieldImpl diveProfilesLLFieldImpl,
            diveMaxDurationLLFieldImpl,
            conductivityLLProfilesFieldImpl,
            chlorophyllLLProfilesFieldImpl,
            conductivityProfilesFieldImplFill,
            chlorophyllProfilesFieldImplFill,
            conductivityProfilesFieldImplIso,
            chlorophyllProfilesFieldImplIso;

    public FlatField diveMaxDepthField,
            cruiseField,
            cruiseLLField,
            hauloutField,
            hauloutLLField;


    private Data
            selectedSurfaceTrackPointsFlatField,
            selectedDivePointsFlatField,
            selectedHauloutPoints,
            selectedCruisePoints,
            selectedCTDtemperaturePoints,
            selectedCTDsalinityPoints;

    private FlatField[] interpolatedCondProfFlatFields,
            interpolatedChloroProfFlatFields,
            derivedPeriodDataFlatFieldArray,
            derivedPointDataFlatFieldArray;


    public FlatField allTransTimesFlatField;


    public Data selectedDiveTimeDepthPoints;
    /**
     * These must be assigned before the matching selection setters run, since those setters push
     * data into these references.
     */
    public DataReferenceImpl selectedTrackPointsRef,
            selectedDivePointsRef,
            selectedHauloutPointsRef,
            selectedCruisePointsRef,
            selectedCTDTemperaturePointsRef,
            selectedCTDSalinityPointsRef;

    public boolean hasDerivedPeriodData = false, hasDerivedPointData = false;

    private SampledSet salinityLLProfilesSet,
            conductivityLLProfilesSet,
            chlorophyllLLProfilesSet;


    public void setSalinityProfilesSet(SampledSet salinityLLProfilesSet) {
        this.salinityLLProfilesSet = salinityLLProfilesSet;
    }

    public SampledSet getSalinityProfilesSet() {
        return salinityLLProfilesSet;
    }

    public void setConductivityInterpolatedTimeSeriesDataFill(FieldImpl conductivityProfilesFieldImplFill) {
        this.conductivityProfilesFieldImplFill = conductivityProfilesFieldImplFill;
    }

    public FieldImpl getConductivityInterpolatedTimeSeriesDataFill() {
        return conductivityProfilesFieldImplFill;
    }

    public void setConductivityInterpolatedTimeSeriesDataIso(FieldImpl conductivityProfilesFieldImplIso) {
        this.conductivityProfilesFieldImplIso = conductivityProfilesFieldImplIso;
    }

    public FieldImpl getConductivityInterpolatedTimeSeriesDataIso() {
        return conductivityProfilesFieldImplIso;
    }

    public void setConductivityInterpolatedLatLonData(FlatField[] interpolatedCondProfFlatFields) {
        this.interpolatedCondProfFlatFields = interpolatedCondProfFlatFields;
    }

    public FlatField[] getConductivityInterpolatedLatLonData() {
        return interpolatedCondProfFlatFields;
    }

    public void setConductivityLLProfileData(FieldImpl conductivityLLProfilesFieldImpl) {
        this.conductivityLLProfilesFieldImpl = conductivityLLProfilesFieldImpl;
    }

    public FieldImpl getConductivityLLProfileData() {
        return conductivityLLProfilesFieldImpl;
    }

    public void setConductivityProfilesSet(SampledSet conductivityLLProfilesSet) {
        this.conductivityLLProfilesSet = conductivityLLProfilesSet;
    }

    public SampledSet getConductivityProfilesSet() {
        return conductivityLLProfilesSet;
    }

    public void setChlorophyllInterpolatedTimeSeriesDataFill(FieldImpl chlorophyllProfilesFieldImplFill) {
        this.chlorophyllProfilesFieldImplFill = chlorophyllProfilesFieldImplFill;
    }

    public FieldImpl getChlorophyllInterpolatedTimeSeriesDataFill() {
        return chlorophyllProfilesFieldImplFill;
    }

    public void setChlorophyllInterpolatedTimeSeriesDataIso(FieldImpl chlorophyllProfilesFieldImplIso) {
        this.chlorophyllProfilesFieldImplIso = chlorophyllProfilesFieldImplIso;
    }

    public FieldImpl getChlorophyllInterpolatedTimeSeriesDataIso() {
        return chlorophyllProfilesFieldImplIso;
    }

    public void setChlorophyllInterpolatedLatLonData(FlatField[] interpolatedChloroProfFlatFields) {
        this.interpolatedChloroProfFlatFields = interpolatedChloroProfFlatFields;
    }

    public FlatField[] getChlorophyllInterpolatedLatLonData() {
        return interpolatedChloroProfFlatFields;
    }

    public void setChlorophyllLLProfileData(FieldImpl chlorophyllLLProfilesFieldImpl) {
        this.chlorophyllLLProfilesFieldImpl = chlorophyllLLProfilesFieldImpl;
    }

    public FieldImpl getChlorophyllLLProfileData() {
        return chlorophyllLLProfilesFieldImpl;
    }

    public void setChlorophyllProfilesSet(SampledSet chlorophyllLLProfilesSet) {
        this.chlorophyllLLProfilesSet = chlorophyllLLProfilesSet;
    }

    public SampledSet getChlorophyllProfilesSet() {
        return chlorophyllLLProfilesSet;
    }


    // Appends the samples of the existing field after the new ones, or stores the new field if none exists yet.
    public void setLLDiveProfileData(FieldImpl diveProfilesLLFieldImpl) {
        if (this.diveProfilesLLFieldImpl != null) {
            try {
                // The casts require both domain sets to be Gridded3DDoubleSet. A
                // ClassCastException is not caught here and reaches the caller, whereas
                // setLLDiveMaxDurationData catches it.
                Gridded3DDoubleSet ds1 =
                        (Gridded3DDoubleSet) this.diveProfilesLLFieldImpl.getDomainSet();
                double[][] original = ds1.getDoubles(),
                        shape = this.diveProfilesLLFieldImpl.getValues();

                Gridded3DDoubleSet ds2 =
                        (Gridded3DDoubleSet) diveProfilesLLFieldImpl.getDomainSet();
                double[][] orgin = ds2.getDoubles(),
                        shape2 = diveProfilesLLFieldImpl.getValues();


                // w is the domain dimension and h is the merged sample count. For example, 4
                // stored samples plus 3 new ones give h = 7, with the new samples at 0..2 and the
                // stored ones at 3..6.
                int w = orgin.length,
                        h = shape2[0].length + shape[0].length,
                        hs = shape2[0].length,
                        hs1 = shape[0].length;
                double[][] nds = new double[w][h];
                for (int i = 0; i < w; i++) {
                    System.arraycopy(orgin[i], 0, nds[i], 0, hs);
                    System.arraycopy(original[i], 0, nds[i], hs, hs1);
                }

                Gridded3DDoubleSet nds3d = new Gridded3DDoubleSet(ds1.getType(), nds, h);
                // Rows follow the new field's range count, so the stored field needs at least as
                // many range components.
                double[][] nds2 = new double[shape2.length][h];
                for (int i = 0; i < shape2.length; i++) {
                    System.arraycopy(shape2[i], 0, nds2[i], 0, hs);
                    System.arraycopy(shape[i], 0, nds2[i], hs, hs1);
                }
                // The merged field takes the stored field's type, and the result is always a
                // FlatField even if a plain FieldImpl was stored before.
                FlatField newEmptyFlatField =
                        new FlatField((FunctionType) this.diveProfilesLLFieldImpl.getType(), nds3d);
                newEmptyFlatField.setSamples(nds2);
                // This is assigned only after every step has succeeded, so on any caught exception
                // the stored field is left unchanged.
                this.diveProfilesLLFieldImpl = newEmptyFlatField;
            } catch (BriviNiaException e) {
                System.out.println("setLLDiveProfileData: Trouble make dummy selection point " + e);

            } catch (RemoteException e) {
                System.out.println("setLLDiveProfileData: Trouble make dummy selection point " + e);
            }


        } else {
            this.diveProfilesLLFieldImpl = diveProfilesLLFieldImpl;
        }

    }

    public FieldImpl getLLDiveProfileData() {
        return diveProfilesLLFieldImpl;
    }

    // Appends the samples of the existing field after the new ones, or stores the new field if none exists yet.
    public void setLLDiveMaxDurationData(FieldImpl diveMaxDurationLLFieldImpl) {
        if (this.diveMaxDurationLLFieldImpl != null) {
            try {
                // The same rules apply as in setLLDiveProfileData: the new samples go first, both
                // domains must be Gridded3DDoubleSet, and the stored field is replaced only on
                // success.
                Gridded3DDoubleSet ds1 =
                        (Gridded3DDoubleSet) this.diveMaxDurationLLFieldImpl.getDomainSet();
                double[][] original = ds1.getDoubles(),
                        shape = this.diveMaxDurationLLFieldImpl.getValues();

                Gridded3DDoubleSet ds2 =
                        (Gridded3DDoubleSet) diveMaxDurationLLFieldImpl.getDomainSet();
                double[][] orgin = ds2.getDoubles(),
                        shape2 = diveMaxDurationLLFieldImpl.getValues();
                // For example, 2 stored samples and 5 new ones give h = 7, with the new samples at
                // 0..4 and the stored ones at 5..6.
                int w = orgin.length,
                        h = shape2[0].length + shape[0].length,
                        hs = shape2[0].length,
                        hs1 = shape[0].length;
                double[][] nds = new double[w][h];
                for (int i = 0; i < w; i++) {
                    System.arraycopy(orgin[i], 0, nds[i], 0, hs);
                    System.arraycopy(original[i], 0, nds[i], hs, hs1);
                }

                Gridded3DDoubleSet nds3d = new Gridded3DDoubleSet(ds1.getType(), nds, h);
                double[][] nds2 = new double[shape2.length][h];
                for (int i = 0; i < shape2.length; i++) {
                    System.arraycopy(shape2[i], 0, nds2[i], 0, hs);
                    System.arraycopy(shape[i], 0, nds2[i], hs, hs1);
                }
                FlatField newEmptyFlatField =
                        new FlatField((FunctionType) this.diveMaxDurationLLFieldImpl.getType(), nds3d);
                newEmptyFlatField.setSamples(nds2);
                this.diveMaxDurationLLFieldImpl = newEmptyFlatField;
            } catch (BriviNiaException e) {
                System.out.println("error in setLLDiveMaxDurationData" + e);
            } catch (RemoteException e) {
                System.out.println("error in setLLDiveMaxDurationData " + e);
            } catch (Exception e) {
                System.out.println("error in setLLDiveMaxDurationData " + e);
            }


        } else {
            this.diveMaxDurationLLFieldImpl = diveMaxDurationLLFieldImpl;
        }


    }


    public FieldImpl getLLDiveMaxDurationData() {
        return diveMaxDurationLLFieldImpl;
    }


    // Appends the new samples after the existing ones, or stores the new field if none exists yet.
    public void setDiveMaxDepthData(FlatField diveMaxDepthField) {
        // Needs mvdt to be set before the first call.
        mvdt.getRealTupleType("argosTimeDepthDaylightRTT");
        if (this.diveMaxDepthField != null) {
            try {
                // Unlike the LL merges, stored samples come first and new ones after. For example,
                // firstLen 10 and secondLen 4 give an index set 0..13, with the new samples at
                // 10..13.
                int firstLen = this.diveMaxDepthField.getDomainSet().getLength();
                int secondLen = diveMaxDepthField.getDomainSet().getLength();
                int length = firstLen + secondLen;
                Integer1DSet newIndexSet =
                        new Integer1DSet(
                                mvdt.getRealType("indexRT"),
                                length);

                // Both value arrays are read before the field is replaced below, because
                // afterwards the stored samples are no longer reachable.
                double[][] points = this.diveMaxDepthField.getValues();
                double[][] shape = diveMaxDepthField.getValues();
                // Assumes exactly five range components in both fields, matching the
                // argosIndexedDepthTimeLonLatDaylightFT range that the rebuilt field uses.
                double[][] nds = new double[5][length];

                // From here the field holds the new index set with no samples until setSamples
                // runs. A failure in the copies leaves it that way.
                this.diveMaxDepthField =
                        new FlatField(
                                mvdt.getFunctionType("argosIndexedDepthTimeLonLatDaylightFT"),
                                newIndexSet);
                System.arraycopy(points[0], 0, nds[0], 0, firstLen);
                System.arraycopy(shape[0], 0, nds[0], firstLen, secondLen);

                System.arraycopy(points[1], 0, nds[1], 0, firstLen);
                System.arraycopy(shape[1], 0, nds[1], firstLen, secondLen);

                System.arraycopy(points[2], 0, nds[2], 0, firstLen);
                System.arraycopy(shape[2], 0, nds[2], firstLen, secondLen);

                System.arraycopy(points[3], 0, nds[3], 0, firstLen);
                System.arraycopy(shape[3], 0, nds[3], firstLen, secondLen);

                System.arraycopy(points[4], 0, nds[4], 0, firstLen);
                System.arraycopy(shape[4], 0, nds[4], firstLen, secondLen);


                this.diveMaxDepthField.setSamples(nds);
            } catch (BriviNiaException e) {
                System.out.println("Trouble in setDiveMaxDepthData " + e);
            } catch (RemoteException e) {
                System.out.println("Trouble in setDiveMaxDepthData " + e);
            } catch (Exception e) {
                System.out.println("Trouble in setDiveMaxDepthData " + e);
            }
        } else {
            this.diveMaxDepthField = diveMaxDepthField;
        }
    }

    public FlatField getDiveMaxDepthData() {
        return diveMaxDepthField;
    }

    /**
     * Scans range component 1 of the max-depth field and keeps the smallest value, so deeper dives
     * are more negative numbers. Because the running value starts at 0 and is never reset, only
     * negative depths change it, and repeated calls can only lower it. NaN depths never pass the
     * comparison. diveMaxDepthField must be non-null, since a NullPointerException is not caught.
     */
    public void setDeepestDiveDepthValue() {
        try {
            double[] depths = diveMaxDepthField.getValues()[1];
            for (int i = 0; i < depths.length; i++) {
                if (depths[i] < deepestDiveDepthValue) {
                    deepestDiveDepthValue = depths[i];
                }
            }
        } catch (BriviNiaException e) {
            System.out.println("Trouble in setDeepestDiveDepthValue " + e);
        }

    }

    public double getDeepestDiveDepthValue() {
        return deepestDiveDepthValue;
    }


    public void setCruiseData(FlatField cruiseField) {
        this.cruiseField = cruiseField;
    }

    public FlatField getCruiseData() {
        return cruiseField;
    }

    public void setLLCruiseData(FlatField cruiseLLField) {
        this.cruiseLLField = cruiseLLField;
    }

    public FlatField getLLCruiseData() {
        return cruiseLLField;
    }

    public void setHauloutData(FlatField hauloutField) {
        this.hauloutField = hauloutField;
    }

    public FlatField getHauloutData() {
        return hauloutField;
    }

    public void setLLHauloutData(FlatField hauloutLLField) {

        this.hauloutLLField = hauloutLLField;

    }

    public FlatField getLLHauloutData() {
        return hauloutLLField;
    }


    /**
     * The flag always mirrors whether the array is non-null. An empty array still counts as
     * present.
     */
    public void setDerivedPeriodData(FlatField[] derivedPeriodDataFlatFieldArray) {
        if (derivedPeriodDataFlatFieldArray == null) {
            hasDerivedPeriodData = false;
            this.derivedPeriodDataFlatFieldArray = null;
        } else {
            this.derivedPeriodDataFlatFieldArray = derivedPeriodDataFlatFieldArray;
            hasDerivedPeriodData = true;
        }
    }

    public FlatField[] getDerivedPeriodData() {
        return derivedPeriodDataFlatFieldArray;
    }


    /**
     * The flag always mirrors whether the array is non-null. An empty array still counts as
     * present.
     */
    public void setDerivedPointData(FlatField[] derivedPointDataFlatFieldArray) {
        if (derivedPointDataFlatFieldArray == null) {

            hasDerivedPointData = false;
            this.derivedPointDataFlatFieldArray = null;
        } else {
            this.derivedPointDataFlatFieldArray = derivedPointDataFlatFieldArray;
            hasDerivedPointData = true;
        }
    }

    public FlatField[] getDerivedPointData() {
        return derivedPointDataFlatFieldArray;
    }


    /**
     * The stored value may stay null, but the display reference is never given null and gets the
     * one-point NaN placeholder instead. selectedTrackPointsRef must be assigned first. Otherwise
     * the exception is only printed.
     */
    public void setSelectedSurfaceTrackPoints(Data selectedSurfaceTrackPointsFlatField) {
        this.selectedSurfaceTrackPointsFlatField = selectedSurfaceTrackPointsFlatField;

        Data dummy = this.selectedSurfaceTrackPointsFlatField;
        if (this.selectedSurfaceTrackPointsFlatField == null) {
            dummy = getDummySelectedPoints();
        }

        try {
            selectedTrackPointsRef.setData(dummy);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public Data getSelectedSurfaceTrackPoints() {
        return selectedSurfaceTrackPointsFlatField;
    }

    /**
     * Side effect: this replaces allTransTimesFlatField with a one-sample field whose two range
     * values are NaN. It returns null if construction fails.
     */
    public Data getDummyUplinkPoints() {
        FlatField flatfield = null;
        try {
            Integer1DSet is1D =
                    new Integer1DSet(
                            mvdt.getRealType("orginalIndexRT"),
                            1);
            allTransTimesFlatField =
                    new FlatField(
                            mvdt.getFunctionType("argosOrginalIndex_argosTimeCheckSumFT"),
                            is1D);

            // Two rows are needed because the function type's range has two components.
            allTransTimesFlatField.setSamples(new double[][]{{Double.NaN}, {Double.NaN}}, false);
            flatfield = allTransTimesFlatField;
        } catch (BriviNiaException e) {
            System.out.println("Trouble making dummy uplink point " + e);
        } catch (RemoteException e) {
            System.out.println("Trouble making dummy uplink point " + e);
        }
        return flatfield;
    }

    /**
     * Builds a fresh one-sample placeholder on each call, with a NaN index and NaN values, so a
     * display can show nothing without a null reference. It returns null if construction fails.
     */
    public Data getDummySelectedPoints() {
        FlatField flatfield = null;
        try {
            Gridded1DSet domainSet =
                    new Gridded1DSet(
                            mvdt.getRealType("indexRT"),
                            new float[][]{{Float.NaN}},
                            1);
            FlatField tmp =
                    new FlatField(
                            mvdt.getFunctionType("argosIndexedLLRadTimeOrginalIndexFT"),
                            domainSet);

            // Five rows are needed, one for each range component of
            // argosIndexedLLRadTimeOrginalIndexFT.
            double[][] dummyPoints = {{Double.NaN}, {Double.NaN}, {Double.NaN}, {Double.NaN}, {Double.NaN}};

            tmp.setSamples(dummyPoints);
            flatfield = tmp;
        } catch (BriviNiaException e) {
            System.out.println("Trouble make dummy selection point " + e);
        } catch (RemoteException e) {
            System.out.println("Trouble make dummy selection point " + e);
        }
        return flatfield;
    }

    /**
     * A non-null argument must be a FlatField. The cast happens outside the try, so any other Data
     * type throws ClassCastException to the caller.
     */
    public void setSelectedDivePoints(Data selectedDivePointsFlatField) {
        this.selectedDivePointsFlatField = selectedDivePointsFlatField;
        // selectedDiveTimeDepthPoints never holds an empty field: null and zero-length selections
        // are both swapped for the placeholder, while the raw argument is still kept as given.
        if (selectedDivePointsFlatField == null) {
            selectedDiveTimeDepthPoints = getDummySelectedPoints();
        } else if (((FlatField) this.selectedDivePointsFlatField).getLength() > 0) {
            selectedDiveTimeDepthPoints = this.selectedDivePointsFlatField;
        } else {
            selectedDiveTimeDepthPoints = getDummySelectedPoints();
        }
        Data dummy = selectedDiveTimeDepthPoints;
        if (selectedDiveTimeDepthPoints == null) {
            dummy = getDummySelectedPoints();
        }

        try {
            // selectedDivePointsRef must be assigned before this setter is used. Otherwise the
            // exception is only printed.
            selectedDivePointsRef.setData(dummy);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public Data getSelectedDivePoints() {
        return selectedDivePointsFlatField;
    }

    public Data getSelectedDiveTimeDepthPoints() {
        return selectedDiveTimeDepthPoints;
    }

    /**
     * Null becomes the placeholder for the display reference only. The getter still returns null.
     */
    public void setSelectedHauloutPoints(Data selectedHauloutPoints) {
        this.selectedHauloutPoints = selectedHauloutPoints;
        Data dummy = this.selectedHauloutPoints;
        if (this.selectedHauloutPoints == null) {
            dummy = getDummySelectedPoints();
        }
        try {
            selectedHauloutPointsRef.setData(dummy);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public Data getSelectedHauloutPoints() {
        return selectedHauloutPoints;
    }


    /**
     * Null becomes the placeholder for the display reference only. The getter still returns null.
     */
    public void setSelectedCruisePoints(Data selectedCruisePoints) {
        this.selectedCruisePoints = selectedCruisePoints;
        Data dummy = this.selectedCruisePoints;
        if (this.selectedCruisePoints == null) {
            dummy = getDummySelectedPoints();
        }
        try {
            selectedCruisePointsRef.setData(dummy);
        } catch (Exception e) {
            System.out.println(e);
        }

    }

    public Data getSelectedCruisePoints() {
        return selectedCruisePoints;
    }

    /**
     * Null becomes the placeholder for the display reference only. The getter still returns null.
     */
    public void setSelectedCTDtemperaturePoints(Data selectedCTDtemperaturePoints) {
        this.selectedCTDtemperaturePoints = selectedCTDtemperaturePoints;
        Data dummy = this.selectedCTDtemperaturePoints;
        if (this.selectedCTDtemperaturePoints == null) {
            dummy = getDummySelectedPoints();
        }
        try {
            selectedCTDTemperaturePointsRef.setData(dummy);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public Data getSelectedCTDtemperaturePoints() {
        return selectedCTDtemperaturePoints;
    }

    /**
     * Null becomes the placeholder for the display reference only. The getter still returns null.
     */
    public void setSelectedCTDsalinityPoints(Data selectedCTDsalinityPoints) {
        this.selectedCTDsalinityPoints = selectedCTDsalinityPoints;
        Data dummy = this.selectedCTDsalinityPoints;
        if (this.selectedCTDsalinityPoints == null) {
            dummy = getDummySelectedPoints();
        }
        try {
            selectedCTDSalinityPointsRef.setData(dummy);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public Data getSelectedCTDsalinityPoints() {
        return selectedCTDsalinityPoints;
    }


}
