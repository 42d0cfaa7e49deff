import java.awt.Color;
import java.sql.Timestamp;

import brivinia.CellImpl;
import brivinia.ConstantMap;
import brivinia.Data;
import brivinia.DataReferenceImpl;
import brivinia.DateTime;
import brivinia.Display;
import brivinia.FieldImpl;
import brivinia.FlatField;
import brivinia.Gridded1DDoubleSet;
import brivinia.Gridded2DSet;
import brivinia.Gridded3DDoubleSet;
import brivinia.GriddedSet;
import brivinia.Real;
import brivinia.RealTuple;
import brivinia.SampledSet;
import brivinia.BriviNiaException;

/**
 * Holds one tag's loaded track, dive, CTD, summary and timeline data, together with the BriviNia
 * references and display attributes used to draw them. Most track fields come in separate Argos
 * and GPS versions.
 */
public class TrackData implements MamvisDisplayDataAttributes, Cloneable {
    
      
    public long PTT;
    
    public long bodyNumber;
    
    private double shallowestDetailedDivePoint               = -10000.0;
    private double shallowestDetailedDiveStartEndPoint       = -10000.0;
    private double deepestDetailedDivePoint                  = 0.0;   
    private double deepestSummaryDive                        = 0.0;
    private double deepestCTDProfile                         = 0.0;
    private double deepestDiveDepthValue                     = 0.0;  
    public FlatField trackFlatField;    
    public FlatField trackFlatFieldFiltered;    
    public FlatField indexedSpotDepthField;
    public FlatField spotDepthField;
    public FlatField trackFlatFieldFilteredTimePosition;    
    // GPS Tracks
    public FlatField GPStrackFlatField;    
    public FlatField GPStrackFlatFieldFiltered;    
    public FlatField GPStrackFlatFieldFilteredTimePosition;    
    // Argos Tracks
    public FlatField ArgosTrackFlatField;    
    public FlatField ArgosTrackFlatFieldFiltered;    
    public FlatField ArgosTrackFlatFieldFilteredTimePosition;
    public double[] adjustedVMask;      
    public double[] adjustedArgosVMask; 
    public double[] adjustedGPSVMask;
	
    public double[] doubleTimes;
    public double[] doubleVMask;
    public double[] displayedTimes;
    public double[] allTimes;
    public double[] allDaylights;
    public double[] goodTransTimes;
    public double[] badTransTimes;
    
	public double[] tagInfoTimes;
    
    // GPS times
    public double[] doubleGPSTimes;
    public double[] doubleGPSVMask;     
    public double[] displayedGPSTimes;
    public double[] allGPSTimes;
    public double[] goodGPSTransTimes;
    public double[] badGPSTransTimes;
    
    // Argos times
    public double[] doubleArgosTimes;     
    public double[] doubleArgosVMask; 
    public double[] displayedArgosTimes;
    public double[] allArgosTimes;
    public double[] goodArgosTransTimes;
    public double[] badArgosTransTimes;
	
    // Locations
    public double[][] allSurfaceLocations;
    
    public double[][] timesLQs;
    public double[][] allPointParameters;
    
    // Argos Locations
    public double[][] allArgosSurfaceLocations;
    public double[][] ArgosTimesLQs;
    public double[][] allArgosPointParameters;
    
    // GPS Locations
    public double[][] allGPSSurfaceLocations;
    public double[][] GPStimesResiduals;
    public double[][] allGPSPointParameters;
    
    // orginal index of values after filtering of location data
    public int[] orginalIndex;
    
    // orginal index of values after filtering of GPS location data
    public int[] orginalGPSIndex;
    
    // orginal index of values after filtering of Argos location data
    public int[] orginalArgosIndex;
    
    public double[] timeVector;
    public double[] filteredLatRange;
    public double[] filteredLongRange;
    
    public double[] filteredArgosLatRange;
    public double[] filteredArgosLongRange;
    
    public double[] filteredGPSLatRange;
    public double[] filteredGPSLongRange;

    public DateTime[] times;
    protected MamvisDataTypes mvdt;
    
    public FieldImpl diveProfilesFieldImpl;
    public FieldImpl diveMaxDurationFieldImpl;
    public FieldImpl diveProfilesLLFieldImpl;
    public FieldImpl diveMaxDurationLLFieldImpl;
    public FieldImpl temperatureLLProfilesFieldImpl;
    public FieldImpl salinityLLProfilesFieldImpl;
    public FieldImpl conductivityLLProfilesFieldImpl;
    public FieldImpl chlorophyllLLProfilesFieldImpl; 
    
    // Filled CTD profiles
    public FieldImpl temperatureProfilesFieldImplFill;
    public FieldImpl salinityProfilesFieldImplFill;
    public FieldImpl conductivityProfilesFieldImplFill;
    public FieldImpl chlorophyllProfilesFieldImplFill;
    
    // Isosmoothed CTD profiles
    public FieldImpl temperatureProfilesFieldImplIso;
    public FieldImpl salinityProfilesFieldImplIso;
    public FieldImpl conductivityProfilesFieldImplIso;
    public FieldImpl chlorophyllProfilesFieldImplIso;
            
    public FlatField diveMaxDepthField;
    
    public FlatField bottomProfilesFlatField; 
    public FlatField bottomLLProfilesFlatField;
    
    public FlatField cruiseField;     
    public FlatField cruiseLLField;
    
    public FlatField hauloutField;    
    public FlatField hauloutLLField;  
        
    public FlatField maxDepthInPeriodFF;
    public FlatField maxDepthInPeriodLLFF;
    
    public FlatField diveProfilesDaylightAgainst3DPosition;
    
    public Data bottomProfilesSet;    
    private String bottomProfilesBathSourceName;     
    
    private Data     selectedSurfaceTrackPointsFlatField;
    
    private Data     selectedDivePointsFlatField;
    
    private Data     selectedHauloutPoints;
    
    private Data     selectedCruisePoints;
    
    private Data     selectedCTDtemperaturePoints;
    private Data     selectedCTDsalinityPoints;
    private Data     selectedCTDconductivityPoints;
    private Data     selectedCTDchlorophyllPoints;
    
    private FlatField[] interpolatedTempProfFlatFields;
    private FlatField[] interpolatedSalProfFlatFields;
    private FlatField[] interpolatedCondProfFlatFields;
    private FlatField[] interpolatedChloroProfFlatFields;
    
    private FlatField[] derivedPeriodDataFlatFieldArray;
    private FlatField[] derivedPointDataFlatFieldArray;    
    
    private FlatField GPStrackFlatFieldFilteredTimePosition3D;
    private FlatField ArgosTrackFlatFieldFilteredTimePosition3D;
    
    // hires versions of above    
    public FlatField trackFlatFieldFilteredHiRes;
    public FlatField ArgosTrackFlatFieldFilteredHiRes;
    public FlatField GPStrackFlatFieldFilteredHiRes;
    
    public Gridded2DSet timesLQsSet;
    public  Gridded2DSet GPStimesResidualsSet;
    public  Gridded2DSet ArgosTimesLQsSet;
    public Gridded3DDoubleSet filteredTLLSet;
    public Gridded3DDoubleSet TLLSet;
    public Gridded3DDoubleSet filteredGPSTLLSet;
    public Gridded3DDoubleSet GPSTLLSet;
    public Gridded3DDoubleSet filteredArgosTLLSet;
    public  Gridded3DDoubleSet ArgosTLLSet;
    public GriddedSet filteredLLTLQSet;
    public GriddedSet filteredTLQSet;
    public  GriddedSet filteredGPSLLTResidualSet;
    public  GriddedSet filteredGPSTResidualSet;
    public  GriddedSet filteredArgosLLTLQSet;
    public  GriddedSet filteredArgosTLQSet;
    public Gridded1DDoubleSet filteredTimeSet;
    public Gridded1DDoubleSet filteredGPSTimeSet;
    public Gridded1DDoubleSet filteredArgosTimeSet;
    public Gridded2DSet filteredLLSet;
    public Gridded2DSet filteredGPSLLSet;
    public Gridded2DSet filteredArgosLLSet;
    
    public FlatField goodTransTimesFlatField;
    public FlatField badTransTimesFlatField;
    public FlatField allTransTimesFlatField;
    
    public Data selectedDiveTimeDepthPoints;
                    
    public Gridded1DDoubleSet positionAtGivenTimeSet;
    public Gridded1DDoubleSet pinAtGivenTimeSet;
    public FieldImpl positionLabelAtGivenTimeFF;
    
    //**************************************************************************
    // Summary data
    //**************************************************************************
    
	public Object[][] summaryData;
	public Timestamp[][] summaryDateData;
	public String[] summaryCols;
	public String[] summaryDateCols;
	
	public Real[] summaryStartTimes;
	public Real[] summaryMidTimes;
	public Real[] summaryEndTimes;
	public Real[] summaryDeltaTimes;
	public Real[] summaryTransNumbers;
	public Real[][] summaryCategories;
    
    /**
     * Dive depth threshold.
     */
    public float diveDepthThreshold = 4.0f;
    
    /** Keeps track of display data for currently selected surface track 
     * points */
    public DataReferenceImpl selectedTrackPointsRef;
    
    public DataReferenceImpl selectedDivePointsRef;
    
    public DataReferenceImpl selectedHauloutPointsRef;
    
    public DataReferenceImpl selectedCruisePointsRef;
    
    public DataReferenceImpl selectedCTDTemperaturePointsRef;
    public DataReferenceImpl selectedCTDSalinityPointsRef;
    public DataReferenceImpl selectedCTDConductivityPointsRef;
    public DataReferenceImpl selectedCTDChlorophyllPointsRef;
    
    public DataReferenceImpl positionAtGivenTimeRef;
    public DataReferenceImpl positionLabelAtGivenTimeRef;
    public DataReferenceImpl pinAtGivenTimeRef;
    
    public DataReferenceImpl uplinksPointsRef;
    
    public boolean uplinksLoaded = false;
    
    /** Flag to tell whether we have location data */
    public boolean hasLocations          = false;
    
    /** Flag to tell whether we have Argos locations */
    public boolean hasArgosLocations     = false;
    
    /** Flag to tell whether we have GPS locations */
    public boolean hasGPSLocations       = false;
    
    /** Flag to tell whether we have dive data */
    public boolean hasDives              = false;      
    
    /** Flag to tell whether we have timeline data */
    public boolean hasTimelines          = false;
    
    /** Flag to tell whether we have cruise data */
    public boolean hasCruises            = false;
    
    /** Flag to tell whether we have haulout data */
    public boolean hasHaulouts           = false;
	
	/** Flag to tell whether we have summary data */
    public boolean hasSummaries          = false;
    
    /** Flag to tell whether we have uplinks data */
    public boolean hasUplinks            = false; 
    
    /** Flag to tell whether we have spotdepths data */
    public boolean hasSpotDepths         = false;
    
    /** Flag to tell whether we have CTD data */
    public boolean hasCTD                = false;
    
    /** Flag to tell whether we have derived period data */
    public boolean hasDerivedPeriodData    = false;
    
    /** Flag to tell whether we have derived point data */
    public boolean hasDerivedPointData     = false;    
            
    /** Flag to tell whether we have misc data */
    public boolean hasMisc               = false;
    
    /** Flag to tell whether we only loaded surface data */
    public boolean onlySurfaceTrackLoaded = false;    
    
    //**************************************************************************
    // Timeline data
    //**************************************************************************

    public FlatField diveProfilesAgainstTime;
    public FlatField diveMaxDurationAgainstTime;
    public FlatField diveAllPointsAgainstTime;
    public FlatField timelineProfilesAgainstTime;      
    
        
    //**************************************************************************
    // Data descripting this object
    //**************************************************************************
        
    public String name;
    public String refName;
    
    private String source;
    private String description;
    
    
    //**************************************************************************
    // Display implementation details
    //**************************************************************************
    
    private Color trackColor = Color.WHITE;
    private boolean visible = true;
    private float lineWidth = 2.0f;
    private float pointSize = 3.0f;
    private int lineStyle = 0;
    
    private float spacing = 0.0f;
    
    private double pushPinHeight = 0.01;
            
    private SampledSet temperatureLLProfilesSet;
    private SampledSet salinityLLProfilesSet;
    private SampledSet conductivityLLProfilesSet;
    private SampledSet chlorophyllLLProfilesSet;

    
    //**************************************************************************
    // Data type constants
    //**************************************************************************

    private double baseLongitude;
    private double lqLowerThreshold;
    private double lqUpperThreshold;
    private double VMaskLowerThreshold;
    private double VMaskUpperThreshold;
    private double residualLowerThreshold;
    private double residualUpperThreshold;
    private double numSatsLowThreshold;
    private boolean gpsIgnoreZeroNaNResiduals;
    private boolean gpsIgnoreVMask;
    private boolean argosIgnoreVMask;
    private boolean gpsIgnoreAllResiduals;
    private boolean gpsIgnoreNumSats;
    

    private double timeOffset = 0.0;
    boolean hasNonZeroTimeOffset = false;
    
    private double hiResPathStepNumSecs;
    private boolean useHiResPath;
    private int  hiResPathStepMaxNumSteps;
    
    private DateTime onDate  = null;
    private DateTime offDate = null;
    
    /**
     * Index positions for an Argos point's parameters. From slot 3 on they differ from the
     * GPS_POINT_ layout below: 3 is LQ here but the number of satellites there. A row must be read
     * with the set that matches its source.
     */
    public static final int POINT_TIME            = 0;
    public static final int POINT_LONGITUDE       = 1;
    public static final int POINT_LATITUDE        = 2;
    public static final int POINT_LQ              = 3;
    public static final int POINT_VMASK           = 4;
    public static final int POINT_DISPLAY_LQ      = 5;
    public static final int POINT_ACTUAL_MASK     = 6;

    /**
     * Index positions for a GPS point's parameters. This layout has one more slot than the Argos
     * one and ends at 7 rather than 6.
     */
    public static final int GPS_POINT_TIME            = 0;
    public static final int GPS_POINT_LONGITUDE       = 1;
    public static final int GPS_POINT_LATITUDE        = 2;
    public static final int GPS_POINT_NUM_SATS        = 3;
    public static final int GPS_POINT_RESIDUAL        = 4;
    public static final int GPS_POINT_VMASK           = 5;
    public static final int GPS_POINT_DISPLAY_RESIDUAL= 6;
    public static final int GPS_POINT_ACTUAL_MASK     = 7;
    
    public static final int USE_ARGOS  = 0;
    public static final int USE_GPS    = 1;
    /**
     * Holds USE_ARGOS or USE_GPS, and starts as USE_ARGOS.
     */
    public int visibleTrackType = USE_ARGOS;
    
    /**
     * Created in the constructor with no reference. It reacts to time changes only once
     * addTimeReference has given it one.
     */
    public CellImpl timeSpanCellInstance;
    
    /**
     * Shallow copy of this object; returns null if cloning is not supported.
     */
    @Override
    public Object clone() {
        // super.clone copies field values only. The copy therefore shares every array, FlatField,
        // DataReferenceImpl and the time cell with this object, and a change to an array element
        // through one is seen by the other. The class implements Cloneable, so the catch branch is
        // not expected to run, but callers still have to allow for null.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    
    /**
     * Every default read below is cast to a fixed wrapper type (Double, Boolean or Long). A null
     * default fails on unboxing with NullPointerException, and a default of another type throws
     * ClassCastException. Either one escapes the constructor before any reference is built.
     */
    public TrackData(String name, String refName, long PTT) {
        
        this.name   = name;
        this.refName  = refName;
        this.PTT      = PTT;
                
        mvdt = MamvisDataTypes.getInstance();
                
        // Placeholders fill the selection fields before any data has been loaded. Each field gets
        // the result of its own call.
        selectedSurfaceTrackPointsFlatField = getDummySelectedPoints();
		
        // bath source name preset to empty
        bottomProfilesBathSourceName = "";
        
        selectedDivePointsFlatField = getDummySelectedPoints();
        
        // CTD
        selectedCTDtemperaturePoints   = getDummySelectedPoints();
        selectedCTDsalinityPoints      = getDummySelectedPoints();
        selectedCTDconductivityPoints  = getDummySelectedPoints();
        selectedCTDchlorophyllPoints   = getDummySelectedPoints();
        
        
        baseLongitude = (Double)mvdt.getDefaultObject("baseLongitude");
        
        // set to default from data types
        lqLowerThreshold = (Double)mvdt.getDefaultObject("ArgosLocationQualityExcludeBelowThreshold");
        lqUpperThreshold = (Double)mvdt.getDefaultObject("ArgosLocationQualityKeepAboveThreshold");
        
        residualLowerThreshold = (Double)mvdt.getDefaultObject("GPSResidualKeepBelowThreshold");
        residualUpperThreshold = (Double)mvdt.getDefaultObject("GPSResidualExcludeAboveThreshold");
        numSatsLowThreshold = (Double)mvdt.getDefaultObject("GPSNumSatsExcludeBelowThreshold");
        
        VMaskLowerThreshold = (Double)mvdt.getDefaultObject("VMaskExcludeBelowThreshold");
        VMaskUpperThreshold = (Double)mvdt.getDefaultObject("VMaskExcludeAboveThreshold");
        
        gpsIgnoreZeroNaNResiduals = (Boolean)mvdt.getDefaultObject("GPSIgnoreZeroNaNResiduals");
        gpsIgnoreVMask            = (Boolean)mvdt.getDefaultObject("GPSIgnoreVMask") ;
        gpsIgnoreAllResiduals     = (Boolean)mvdt.getDefaultObject("GPSIgnoreAllResiduals");
        gpsIgnoreNumSats          = (Boolean)mvdt.getDefaultObject("GPSIgnoreNumSats");
        argosIgnoreVMask          = (Boolean)mvdt.getDefaultObject("argosIgnoreVMask");
        
        pushPinHeight = (Double) mvdt.getDefaultObject("defaultMarkerHeight");
        
        filteredLatRange     = new double[]{-90.0, 90.0};
        filteredLongRange    = new double[]{-90.0, 90.0};
        timeVector           = new double[]{0.0, 0.0, 1E10};
                        
        useHiResPath            = (Boolean)mvdt.getDefaultObject("defaultUseHiResPath");
        hiResPathStepNumSecs    = (Double)mvdt.getDefaultObject("defaultInterpolatedPathSecondsPerStep");
        // The default is held as a Long. It is unboxed and then narrowed to int, so a value
        // outside the int range wraps.
        hiResPathStepMaxNumSteps= (int)(long)(Long)mvdt.getDefaultObject("defaultInterpolatedPathMaxExtraSteps");

        
        // All references are built in one try block. If any creation or setData call throws, the
        // exception is printed and every reference after it stays null, including the time cell.
        // The object is still returned.
        try {
                
                // create Refs
                uplinksPointsRef            = new DataReferenceImpl((String)(name + "_uplinkPoints"));
                
                // set position to dummy, as we are not loading data initially
                uplinksPointsRef.setData(getDummyUplinkPoints());
                
                selectedTrackPointsRef      = new DataReferenceImpl((String)(name + "_selectedPoints"));
                
                // set position to dummy, as we are not loading data initially
                selectedTrackPointsRef.setData(getDummySelectedPoints());
                
                selectedDivePointsRef      = new DataReferenceImpl((String)(name + "_selectedPoints"));
                
                // set position to dummy, as we are not loading data initially
                selectedDivePointsRef.setData(getDummySelectedPoints());
                
                selectedHauloutPointsRef      = new DataReferenceImpl((String)(name + "_selectedHauloutPoints"));
                
                // set position to dummy, as we are not loading data initially
                selectedHauloutPointsRef.setData(getDummySelectedPoints());
                

                selectedCruisePointsRef      = new DataReferenceImpl((String)(name + "_selectedCruisePoints"));
                
                // set position to dummy, as we are not loading data initially
                selectedCruisePointsRef.setData(getDummySelectedPoints());
                
                selectedCTDTemperaturePointsRef= new DataReferenceImpl((String)(name + "_selected_CTD_Temperature_Points"));
                
                // set position to dummy, as we are not loading data initially
                selectedCTDTemperaturePointsRef.setData(getDummySelectedPoints());
                
                selectedCTDSalinityPointsRef = new DataReferenceImpl((String)(name + "_selected_CTD_Salinity_Points"));
                
                // set position to dummy, as we are not loading data initially
                selectedCTDSalinityPointsRef.setData(getDummySelectedPoints());
                
                
                selectedCTDConductivityPointsRef = new DataReferenceImpl((String)(name + "_selected_CTD_Conductivity_Points"));
                
                // set position to dummy, as we are not loading data initially
                selectedCTDConductivityPointsRef.setData(getDummySelectedPoints());
                
                
                selectedCTDChlorophyllPointsRef = new DataReferenceImpl((String)(name + "_selected_CTD_Chlorophyll_Points"));
                
                // set position to dummy, as we are not loading data initially
                selectedCTDChlorophyllPointsRef.setData(getDummySelectedPoints());
                
                
                positionAtGivenTimeRef = new DataReferenceImpl((String)(name + "_Position_At_Given_Time"));
                
                // set position to dummy, as we are not loading data initially
                positionAtGivenTimeRef.setData(getDummySelectedPoints());
				
				positionLabelAtGivenTimeRef = new DataReferenceImpl((String)(name + "_Label"));
                
                // set position to dummy, as we are not loading data initially
                positionLabelAtGivenTimeRef.setData(getDummySelectedPoints());
                
                
                pinAtGivenTimeRef = new DataReferenceImpl((String)(name + "_Position_At_Given_Time_Pin"));
                
                // set position to dummy, as we are not loading data initially
                pinAtGivenTimeRef.setData(getDummySelectedPoints());
                
                // Built with the no-argument constructor, so it is not yet wired to any time
                // reference.
                timeSpanCellInstance = new TimeSpanCell();
                
        } catch(Exception e) {
                
        System.out.println(e);
                
        }
        
    }
    
    /**
     * Returns a new array of the given length with every element set to NaN. A length of zero
     * gives an empty array, and a negative length throws NegativeArraySizeException.
     */
    public float[] getFloat1DArrayOfNaNs(int length) {
        
        float[] BriviNiaValuesArray = new float[length];
        
        int i = 0;
        // set all to NaN
        while(i<length) {
            
            BriviNiaValuesArray[i] = Float.NaN;
            
            i++;
        }
        
        return BriviNiaValuesArray;
    }
    
    /**
     * Double version of getFloat1DArrayOfNaNs with the same length rules.
     */
    public double[] getDouble1DArrayOfNaNs(int length) {
        
        double[] BriviNiaValuesArray = new double[length];
        
        int i = 0;
        // set all to NaN
        while(i<length) {
            
            BriviNiaValuesArray[i] = Double.NaN;
            
            i++;
        }
        
        return BriviNiaValuesArray;
    }
    
    /**
     * Merges two arrays that are each sorted ascending into one new array of length len1 + len2.
     * All duplicates are kept, and on a tie the element from firstArray goes first. For example,
     * merging {1, 3, 5} with {2, 3} gives {1, 2, 3, 3, 5}, with firstArray's 3 ahead. The inputs
     * are not checked for order, so unsorted input gives unsorted output, and a null argument
     * throws NullPointerException.
     */
    public double[] mergeTwoOrderedDoubleArrays(double[] firstArray, double[] secondArray) {

        int i = 0, j = 0, k = 0;
        int len1 = firstArray.length;
        int len2 = secondArray.length;
        
        double[] combinedArray = new double[len1 + len2];
        
        while (i < len1 && j < len2) {
            if (firstArray[i] <= secondArray[j]) {
                combinedArray[k] = firstArray[i];
                i++;
            } else {
                combinedArray[k] = secondArray[j];
                j++;
            }
            k++;
        }

        // When the loop ends, at most one array has elements left. Copying the rest straight
        // across keeps the order, because each remainder is already sorted and every value in it
        // is at least the last one written. If both arrays are empty, the else loop runs zero
        // times.
        if (i < len1) { // first array still has elements
            for (int m = i; m < len1; m++) {
                combinedArray[k] = firstArray[m];
                k++;
            }
        } else { // second array still has elements
            for (int m = j; m < len2; m++) {
                combinedArray[k] = secondArray[m];
                k++;
            }
        }
        
        return combinedArray;
    }   
     
    /**
     * Builds the display constant maps from the current attribute values;
     * returns an empty array on failure.
     */
    public ConstantMap[] getConstantMapArray() {
        
        // getRGBComponents(null) returns four floats, red, green, blue and alpha, each between 0.0
        // and 1.0. That is the scale the BriviNia colour and alpha maps below take.
        float[] colorVec;
        ConstantMap[] constantMapArray;
        
        // generate a base set of display conditions
        colorVec =  trackColor.getRGBComponents(null);
        
        try {
        
            // lineStyle is an int and is widened to double here. The maps are rebuilt from the
            // current fields on every call, so setter changes show up the next time this is
            // called.
            constantMapArray = new ConstantMap[] {
		    new ConstantMap(lineStyle, Display.LineStyle),
		    new ConstantMap(lineWidth, Display.LineWidth),
		    new ConstantMap(pointSize, Display.PointSize),
		    new ConstantMap(colorVec[0], Display.Red),
		    new ConstantMap(colorVec[1], Display.Green),
		    new ConstantMap(colorVec[2], Display.Blue),
		    new ConstantMap(colorVec[3], Display.Alpha)};
        
        } catch(BriviNiaException ve) {
        
        // The result is all or nothing: a failure on any single map leaves the caller with no
        // display settings at all.
        constantMapArray = new ConstantMap[] {};
        
        }
        
        return constantMapArray;
    }
      
    //**************************************************************************
    // implement MamvisDisplayDataAttributes Interface methods
    //**************************************************************************
    
    public void updateWithAttributeValues() {
        // Pushes each stored attribute back through its own setter, so any work those setters do
        // beyond storing the value is repeated with the current values.
        setVisible(visible);
        setColor(trackColor);
        setLineWidth(lineWidth);
        setPointSize(pointSize);
        setLineStyle(lineStyle);
    }
    
    //**************************************************************************
    // Getters and setters for object data
    //**************************************************************************
    
    /** 
     * @param bodyNumber body number associated with the object
     */
    public void setBodyNumber(long bodyNumber){
        this.bodyNumber = bodyNumber;
    } 
    
    /**
     * @return body number associated with the object
     */ 
    public long getBodyNumber(){
        return bodyNumber;
    }
    
    /** Returns the tag's PTT number */
    public long getPTT(){
        return PTT;
    }
    
    /**	
     * @return Return the tag's onDate.
     */
    public DateTime getOnDate() {
        return onDate;
    }
    
    /**	
     * @return Return the tag's offDate.
     */
    public DateTime getOffDate() {
        return offDate;
    }
    
    /**	
     * @param PTT the tag's PTT number
     */
    public void setPTT(long PTT) {
        this.PTT = PTT;
    }
    
    /**	
     * @param onDate the tag's onDate.
     */
    public void setOnDate(DateTime onDate) {
        this.onDate = onDate;
    }
    
    /**	
     * @param offDate the tag's offDate.
     */
    public void setOffDate(DateTime offDate) {
        this.offDate = offDate;
    }
    
    /**
     * Returns the name of this object
     * 
     * @return name
     */
    @Override
    public String getName() {
        return name;
    }
    
    /**
     * Returns the reference name of this object
     * 
     * @return reference name
     */
    public String getRefName() {
        return refName;
    }
        
    /**
     * Returns the color of the object
     * 
     * @return track color
     */
    @Override
    public Color getColor() {
            return trackColor;
    }

    /**
     * Set the color of the object
     * 
     * @param trackColor 
     */
    @Override
    public void setColor(Color trackColor) {        
            // Any value is stored, including null. A null colour makes getConstantMapArray throw
            // NullPointerException at getRGBComponents.
            this.trackColor = trackColor;
    }
    /**
     * get flag onlySurfaceTrackLoaded
     * @return onlySurfaceTrackLoaded
     */
    public boolean getOnlySurfaceTrackLoaded() {
        return onlySurfaceTrackLoaded;
    }
    
    /**
     * set the onlySurfaceTrackLoaded flag
     * 
     * @param onlySurfaceTrackLoaded 
     */
    public void setOnlySurfaceTrackLoaded(boolean onlySurfaceTrackLoaded) {        
            this.onlySurfaceTrackLoaded = onlySurfaceTrackLoaded;
    }

    /**
     * An inner, non-static cell, so each instance belongs to one TrackData and forwards time
     * changes to that object's updateTimeDependantDataItems.
     */
    public class TimeSpanCell extends CellImpl { 

	public DataReferenceImpl ref;
        
	/**
	 * Only stores r. Unlike addTimeReference it does not register r with the cell, so changes to r
	 * do not trigger doAction.
	 */
	public TimeSpanCell(DataReferenceImpl r) { 
            ref = r; 
	}

        public TimeSpanCell(){
            ref = null;
        }
        
        /**
         * Stores the new reference and then registers it. A failure is printed, not thrown, and
         * ref keeps the new value even when registration failed.
         */
        public void addTimeReference(DataReferenceImpl r) {
            
            try 
            {
                ref = r;
                
                this.addReference(ref);
            } catch (Exception e) { System.out.println("error in updateTimeDependantDataItems " + e); }
            
        }
        
	/**
	 * Expects ref to hold a RealTuple with at least two components, and passes component 0 first
	 * and component 1 second. A null ref, data of another type, or a shorter tuple makes this
	 * throw.
	 */
	public void doAction() { 
            TrackData.this.updateTimeDependantDataItems(((RealTuple) ref.getData()).getValues()[0],// mid
                            ((RealTuple) ref.getData()).getValues()[1]);// time
        }
    }

    //==========================================================================
    // END CLASS
    //==========================================================================
    
}
