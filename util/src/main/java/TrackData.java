/*
 * Builds and holds VisAD display data for one tracked tag: Argos or GPS surface tracks, dive and
 * timeline profiles, cruises, haulouts, summary periods, derived values, uplinks and spot depths.
 * setArgosLocations and setGPSLocations mask fixes by thresholds from MamvisDataTypes defaults,
 * unwrap longitudes and build filtered and hi-res tracks, and setVisibleTrackFromArgosOrGPS points
 * the generic track fields at one type. The processors read scrollable JDBC result sets and place
 * events using the generic time-position field, so a track should be loaded and made visible
 * first. Several dive and uplink setters append rather than replace, and TimeSpanCell drives
 * updateTimeDependantDataItems to redraw the current-position marker.
 */
import java.awt.Color;
import java.sql.Timestamp;

import visad.CellImpl;
import visad.ConstantMap;
import visad.Data;
import visad.DataReferenceImpl;
import visad.DateTime;
import visad.Display;
import visad.FieldImpl;
import visad.FlatField;
import visad.Gridded1DDoubleSet;
import visad.Gridded2DSet;
import visad.Gridded3DDoubleSet;
import visad.GriddedSet;
import visad.Real;
import visad.RealTuple;
import visad.SampledSet;
import visad.VisADException;
import visad.FunctionType;
import visad.Gridded1DSet;
import visad.Gridded2DDoubleSet;
import visad.Integer1DSet;
import visad.Irregular1DDoubleSet;
import visad.Linear1DSet;
import visad.RealTupleType;
import visad.RealType;
import visad.SetType;
import visad.Text;
import visad.TextType;
import houston.Status;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Vector;
import org.apache.commons.lang.ArrayUtils;

/**
 * Implements the display attribute getters and setters of MamvisDisplayDataAttributes. The clone
 * is shallow, so a clone shares every array, field, set and DataReferenceImpl with its source.
 * Setters that replace a field on one copy do not affect the other, while in-place edits such as
 * those made by resetVisibleLocations reach both.
 */
public class TrackData implements MamvisDisplayDataAttributes, Cloneable {
    
      
    public long PTT;
    
    public long bodyNumber;
    
    /**
     * Starts far below any depth, so the first value compared with > replaces it.
     * processTimelineData and processDiveData raise it to the largest detailed depth they see, and
     * processDiveData also floors it at the scaled dive threshold.
     */
    private double shallowestDetailedDivePoint               = -10000.0;
    /**
     * Raised only from profile end points: the first depth of the combined timeline array, and the
     * first and last detailed points of each dive in processDiveData.
     */
    private double shallowestDetailedDiveStartEndPoint       = -10000.0;
    /**
     * Starts at 0.0 and only moves when a smaller depth is seen with <, so it stays 0.0 unless
     * some depth is below zero.
     */
    private double deepestDetailedDivePoint                  = 0.0;   
    private double deepestSummaryDive                        = 0.0;
    private double deepestCTDProfile                         = 0.0;
    /**
     * Lowered by setDeepestDiveDepthValue from row 1 of diveMaxDepthField, from the same 0.0 start
     * as the detailed extremes.
     */
    private double deepestDiveDepthValue                     = 0.0;  
    /**
     * Generic unfiltered track, pointed by setVisibleTrackFromArgosOrGPS at ArgosTrackFlatField or
     * GPStrackFlatField. Its range rows are the point-parameter rows of that type, and its length
     * bounds the loop in resetVisibleLocations, so it must match the visible type.
     */
    public FlatField trackFlatField;    
    /**
     * Generic filtered track: the domain is (altitude, longitude, latitude) and the one range
     * value is the time. processCruiseData, processHauloutData and setSummaryData read domain rows
     * 1 and 2 and range row 0 in step. With the hi-res path on, it holds the interpolated track.
     */
    public FlatField trackFlatFieldFiltered;    
    /**
     * Built by setSpotDepths: index to (time, depth).
     */
    public FlatField indexedSpotDepthField;
    /**
     * Built by setSpotDepths: time to depth on an irregular time set.
     */
    public FlatField spotDepthField;
    /**
     * Generic time to (longitude, latitude) field of the visible filtered track. The timeline,
     * cruise, haulout and summary processors resample it at event times, processDiveData samples
     * it on its time grid, and updateTimeDependantDataItems resamples it for the current marker.
     * It is null until a track is made visible.
     */
    public FlatField trackFlatFieldFilteredTimePosition;    
    // GPS Tracks
    public FlatField GPStrackFlatField;    
    /**
     * Filtered GPS track, replaced by the hi-res track when the hi-res path is used.
     */
    public FlatField GPStrackFlatFieldFiltered;    
    /**
     * GPS time to (longitude, latitude), built from the unwrapped, shifted filtered fixes; the
     * hi-res step does not replace it.
     */
    public FlatField GPStrackFlatFieldFilteredTimePosition;    
    // Argos Tracks
    public FlatField ArgosTrackFlatField;    
    /**
     * Filtered Argos track, replaced by the hi-res track when the hi-res path is used.
     */
    public FlatField ArgosTrackFlatFieldFiltered;    
    /**
     * Argos time to (longitude, latitude) of the unwrapped, shifted filtered fixes.
     */
    public FlatField ArgosTrackFlatFieldFilteredTimePosition;
    public double[] adjustedVMask;      
    /**
     * Mask used to filter Argos fixes: either the array given to setArgosLocations, kept as it is,
     * or one derived from location quality and position. Row 6 of allArgosPointParameters carries
     * its values.
     */
    public double[] adjustedArgosVMask; 
    /**
     * GPS counterpart, copied into row 7 of allGPSPointParameters. An array passed in is kept
     * itself, not copied.
     */
    public double[] adjustedGPSVMask;
	
    public double[] doubleTimes;
    public double[] doubleVMask;
    public double[] displayedTimes;
    public double[] allTimes;
    public double[] allDaylights;
    public double[] goodTransTimes;
    public double[] badTransTimes;
    
	/**
	 * Set by setTagInfoData; only stored.
	 */
	public double[] tagInfoTimes;
    
    // GPS times
    public double[] doubleGPSTimes;
    public double[] doubleGPSVMask;     
    /**
     * Times of the GPS fixes that passed filtering, after each non-increasing time is nudged up by
     * 0.001 s.
     */
    public double[] displayedGPSTimes;
    /**
     * The same array as doubleGPSTimes (row 0 of allGPSPointParameters) when at least one fix
     * passes, otherwise null.
     */
    public double[] allGPSTimes;
    public double[] goodGPSTransTimes;
    public double[] badGPSTransTimes;
    
    // Argos times
    public double[] doubleArgosTimes;     
    public double[] doubleArgosVMask; 
    /**
     * Argos counterpart of displayedGPSTimes: kept fix times after the 0.001 s nudge.
     */
    public double[] displayedArgosTimes;
    /**
     * The same array as row 0 of allArgosPointParameters when at least one fix passes, otherwise
     * null.
     */
    public double[] allArgosTimes;
    public double[] goodArgosTransTimes;
    public double[] badArgosTransTimes;
	
    // Locations
    public double[][] allSurfaceLocations;
    
    public double[][] timesLQs;
    public double[][] allPointParameters;
    
    // Argos Locations
    public double[][] allArgosSurfaceLocations;
    /**
     * Rows (time, location quality), sharing the arrays of rows 0 and 3 of
     * allArgosPointParameters.
     */
    public double[][] ArgosTimesLQs;
    /**
     * Seven rows per Argos fix in POINT_ order: time, longitude, latitude, location quality,
     * database mask, display quality (NaN when excluded) and the mask actually used. Rows 5 and 6
     * are rewritten in place by resetVisibleLocations.
     */
    public double[][] allArgosPointParameters;
    
    // GPS Locations
    public double[][] allGPSSurfaceLocations;
    /**
     * Rows (time, raw residual), sharing rows 0 and 4 of allGPSPointParameters.
     */
    public double[][] GPStimesResiduals;
    /**
     * Eight rows per GPS fix in GPS_POINT_ order: time, longitude, latitude, satellite count,
     * residual, database mask, display residual (NaN when excluded) and the mask actually used.
     */
    public double[][] allGPSPointParameters;
    
    // orginal index of values after filtering of location data
    public int[] orginalIndex;
    
    // orginal index of values after filtering of GPS location data
    public int[] orginalGPSIndex;
    
    // orginal index of values after filtering of Argos location data
    public int[] orginalArgosIndex;
    
    /**
     * The constructor stores three values, but setTimeVector replaces the array with a two-element
     * one, so readers should rely only on elements 0 and 1.
     */
    public double[] timeVector;
    /**
     * {minimum, maximum} latitude of the visible filtered track. After
     * setVisibleTrackFromArgosOrGPS it is the same array object as the Argos or GPS range, or null
     * when that type had no passing fix.
     */
    public double[] filteredLatRange;
    /**
     * Longitude counterpart. Its constructor default {-90, 90} equals the latitude default, and
     * getLongLatRange returns null while either range is null.
     */
    public double[] filteredLongRange;
    
    /**
     * Set by setArgosLocations from the unwrapped, base-shifted filtered fixes; null when no fix
     * passes.
     */
    public double[] filteredArgosLatRange;
    public double[] filteredArgosLongRange;
    
    /**
     * Set by setGPSLocations from the unwrapped, base-shifted filtered fixes; null when no fix
     * passes.
     */
    public double[] filteredGPSLatRange;
    public double[] filteredGPSLongRange;

    public DateTime[] times;
    /**
     * Shared registry from MamvisDataTypes.getInstance(). Every VisAD type and every default
     * threshold used in this class is looked up in it by name.
     */
    protected MamvisDataTypes mvdt;
    
    /**
     * Detailed dive and timeline profiles, time to (depth, daylight). setDiveProfileData puts new
     * samples before those already stored.
     */
    public FieldImpl diveProfilesFieldImpl;
    /**
     * Dives without detailed points (see processDiveData), merged the same way by
     * setDiveMaxDuratioData.
     */
    public FieldImpl diveMaxDurationFieldImpl;
    /**
     * (depth, longitude, latitude) to (time, daylight) for detailed profiles; setLLDiveProfileData
     * merges into it.
     */
    public FieldImpl diveProfilesLLFieldImpl;
    /**
     * Positional counterpart of diveMaxDurationFieldImpl, merged by setLLDiveMaxDurationData.
     */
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
            
    /**
     * Index to (time, depth, longitude, latitude, daylight), one sample per dive record;
     * setDiveMaxDepthData appends to it.
     */
    public FlatField diveMaxDepthField;
    
    public FlatField bottomProfilesFlatField; 
    public FlatField bottomLLProfilesFlatField;
    
    /**
     * Time to height of the cruise band, built by processCruiseData.
     */
    public FlatField cruiseField;     
    /**
     * (height, longitude, latitude) to (time, cruise number), built by processCruiseData.
     */
    public FlatField cruiseLLField;
    
    /**
     * Time to height of the haulout band, built by processHauloutData.
     */
    public FlatField hauloutField;    
    /**
     * (height, longitude, latitude) to (time, haulout number), built by processHauloutData.
     */
    public FlatField hauloutLLField;  
        
    /**
     * Time to depth with five samples per summary period, from setSummaryData or
     * setMaxDepthsInSummaryPeriods.
     */
    public FlatField maxDepthInPeriodFF;
    /**
     * Positional version built by setSummaryData, with filtered track samples threaded between the
     * summary times.
     */
    public FlatField maxDepthInPeriodLLFF;
    
    /**
     * (depth, longitude, latitude) to (time, daylight) for the detailed dive points of the latest
     * processDiveData call. Unlike diveProfilesLLFieldImpl, it is replaced rather than merged.
     */
    public FlatField diveProfilesDaylightAgainst3DPosition;
    
    public Data bottomProfilesSet;    
    private String bottomProfilesBathSourceName;     
    
    /**
     * Current surface-track selection: index to (time, altitude, longitude, latitude, original
     * index), laid out as getTrackLocationsSubSet builds it. It starts as the one-sample NaN
     * placeholder.
     */
    private Data     selectedSurfaceTrackPointsFlatField;
    
    /**
     * Latest dive selection as given; selectedDiveTimeDepthPoints holds what the reference
     * actually shows.
     */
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
    
    /**
     * Time to (altitude, longitude, latitude) of the filtered GPS track and source of the hi-res
     * resampling; replaced by the resampled field when the hi-res path is used.
     */
    private FlatField GPStrackFlatFieldFilteredTimePosition3D;
    /**
     * Argos counterpart of GPStrackFlatFieldFilteredTimePosition3D.
     */
    private FlatField ArgosTrackFlatFieldFilteredTimePosition3D;
    
    // hires versions of above    
    public FlatField trackFlatFieldFilteredHiRes;
    /**
     * Argos hi-res track: interpolated (altitude, longitude, latitude) at merged regular and fix
     * times, to time. Null when no fix passes.
     */
    public FlatField ArgosTrackFlatFieldFilteredHiRes;
    /**
     * GPS hi-res track built the same way; null when no fix passes.
     */
    public FlatField GPStrackFlatFieldFilteredHiRes;
    
    public Gridded2DSet timesLQsSet;
    /**
     * (time, residual) set over all GPS fixes.
     */
    public  Gridded2DSet GPStimesResidualsSet;
    /**
     * (time, location quality) set over all Argos fixes.
     */
    public  Gridded2DSet ArgosTimesLQsSet;
    /**
     * Generic filtered (altitude, longitude, latitude) set, re-pointed by
     * setVisibleTrackFromArgosOrGPS.
     */
    public Gridded3DDoubleSet filteredTLLSet;
    /**
     * Generic unfiltered 3D set, re-pointed the same way.
     */
    public Gridded3DDoubleSet TLLSet;
    /**
     * Filtered GPS 3D set with unwrapped longitudes; its altitude row is copied from surface row
     * 0, which is 0.0.
     */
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
    /**
     * Generic time set of the visible filtered track. updateTimeDependantDataItems does nothing
     * while it is null, and processDiveData maps dive times onto its grid.
     */
    public Gridded1DDoubleSet filteredTimeSet;
    /**
     * Filtered GPS times after the 0.001 s nudge, so they strictly increase.
     */
    public Gridded1DDoubleSet filteredGPSTimeSet;
    /**
     * Filtered Argos times after the 0.001 s nudge.
     */
    public Gridded1DDoubleSet filteredArgosTimeSet;
    /**
     * Generic (longitude, latitude) set of the visible filtered track.
     */
    public Gridded2DSet filteredLLSet;
    public Gridded2DSet filteredGPSLLSet;
    public Gridded2DSet filteredArgosLLSet;
    
    public FlatField goodTransTimesFlatField;
    public FlatField badTransTimesFlatField;
    /**
     * Index to (time, checksum) of uplinks. It starts as the one-sample NaN placeholder that
     * getDummyUplinkPoints stores here, and setUplinkTimes then replaces or extends it.
     */
    public FlatField allTransTimesFlatField;
    
    /**
     * What the dive selection reference shows: the selection when it has samples, otherwise a
     * placeholder.
     */
    public Data selectedDiveTimeDepthPoints;
                    
    /**
     * Marker samples with rows (time, height, longitude, latitude, marker, marker size), rebuilt
     * by updateTimeDependantDataItems.
     */
    public GriddedSet positionAtGivenTimeSet;
    /**
     * Two-point vertical pin from height 0 to pushPinHeight at the marker position.
     */
    public Gridded3DDoubleSet pinAtGivenTimeSet;
    /**
     * One-sample text field that places the track name at the marker.
     */
    public FieldImpl positionLabelAtGivenTimeFF;
    
    //**************************************************************************
    // Summary data
    //**************************************************************************
    
	public Object[][] summaryData;
	public Timestamp[][] summaryDateData;
	public String[] summaryCols;
	public String[] summaryDateCols;
	
	/**
	 * Per summary row, set by setSummaryData after any time offset is applied.
	 */
	public Real[] summaryStartTimes;
	public Real[] summaryMidTimes;
	public Real[] summaryEndTimes;
	/**
	 * End minus start, in seconds.
	 */
	public Real[] summaryDeltaTimes;
	/**
	 * Taken from the N_CYCLES column.
	 */
	public Real[] summaryTransNumbers;
	/**
	 * Each row holds the dive, surface and haulout times in that order, or three zero Reals when
	 * those columns fail to read.
	 */
	public Real[][] summaryCategories;
    
    /**
     * Dive depth threshold.
     */
    public float diveDepthThreshold = 4.0f;
    
    /** Keeps track of display data for currently selected surface track 
     * points */
    public DataReferenceImpl selectedTrackPointsRef;
    
    /**
     * Reference shown for dive selections; its name repeats the suffix used by the surface
     * selection reference.
     */
    public DataReferenceImpl selectedDivePointsRef;
    
    public DataReferenceImpl selectedHauloutPointsRef;
    
    public DataReferenceImpl selectedCruisePointsRef;
    
    public DataReferenceImpl selectedCTDTemperaturePointsRef;
    public DataReferenceImpl selectedCTDSalinityPointsRef;
    public DataReferenceImpl selectedCTDConductivityPointsRef;
    public DataReferenceImpl selectedCTDChlorophyllPointsRef;
    
    /**
     * This reference and the two after it are refreshed by updateTimeDependantDataItems, which
     * skips any that is null.
     */
    public DataReferenceImpl positionAtGivenTimeRef;
    public DataReferenceImpl positionLabelAtGivenTimeRef;
    public DataReferenceImpl pinAtGivenTimeRef;
    
    /**
     * Uplink display reference; setUplinkTimes points it at allTransTimesFlatField after each
     * non-empty call.
     */
    public DataReferenceImpl uplinksPointsRef;
    
    /**
     * False until setUplinkTimes first builds a real uplink field, so the constructor's
     * placeholder is replaced rather than extended.
     */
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
    /**
     * Dives without detailed points from processDiveData, held here before being passed to
     * setDiveMaxDuratioData.
     */
    public FlatField diveMaxDurationAgainstTime;
    public FlatField diveAllPointsAgainstTime;
    /**
     * Timeline profiles from processTimelineData; set back to null once handed to
     * setDiveProfileData.
     */
    public FlatField timelineProfilesAgainstTime;      
    
        
    //**************************************************************************
    // Data descripting this object
    //**************************************************************************
        
    public String name;
    /**
     * Used as a prefix in the status messages about how the mask is chosen.
     */
    public String refName;
    
    private String source;
    private String description;
    
    
    //**************************************************************************
    // Display implementation details
    //**************************************************************************
    
    private Color trackColor = Color.WHITE;
    /**
     * These values and trackColor are what getConstantMapArray turns into constant maps; visible
     * is only stored and returned.
     */
    private boolean visible = true;
    private float lineWidth = 2.0f;
    private float pointSize = 3.0f;
    private int lineStyle = 0;
    
    /**
     * Only stored and returned.
     */
    private float spacing = 0.0f;
    
    /**
     * Height of the pin top, the marker and the label in updateTimeDependantDataItems. The
     * constructor overwrites this initial value with the defaultMarkerHeight default.
     */
    private double pushPinHeight = 0.01;
            
    private SampledSet temperatureLLProfilesSet;
    private SampledSet salinityLLProfilesSet;
    private SampledSet conductivityLLProfilesSet;
    private SampledSet chlorophyllLLProfilesSet;

    
    //**************************************************************************
    // Data type constants
    //**************************************************************************

    private double baseLongitude;
    /**
     * Argos location quality limits for a derived mask: a fix below the lower one gets mask 999,
     * and a fix above the upper one gets mask 0.
     */
    private double lqLowerThreshold;
    private double lqUpperThreshold;
    /**
     * Exclusion window on the mask of both fix types: a fix is dropped when its mask is below the
     * lower limit or above the upper one.
     */
    private double VMaskLowerThreshold;
    private double VMaskUpperThreshold;
    /**
     * GPS residual limits: a residual below the lower one resets the derived mask to 0, and one
     * above the upper one marks the fix for mask 999.
     */
    private double residualLowerThreshold;
    private double residualUpperThreshold;
    /**
     * GPS fixes with fewer satellites than this get mask 999 unless gpsIgnoreNumSats is set.
     */
    private double numSatsLowThreshold;
    /**
     * When set, NaN or non-positive residuals also mark a GPS fix for mask 999.
     */
    private boolean gpsIgnoreZeroNaNResiduals;
    /**
     * When set and no mask is passed in, the GPS mask starts from zeros instead of the database
     * values.
     */
    private boolean gpsIgnoreVMask;
    /**
     * Argos equivalent of gpsIgnoreVMask.
     */
    private boolean argosIgnoreVMask;
    /**
     * When set, residuals never change the derived GPS mask.
     */
    private boolean gpsIgnoreAllResiduals;
    private boolean gpsIgnoreNumSats;
    

    /**
     * Seconds added, through applyTimeOffSet, to each date the processors read from result sets.
     */
    private double timeOffset = 0.0;
    /**
     * Kept in step with timeOffset by setTimeOffset; the processors test it before applying the
     * offset.
     */
    boolean hasNonZeroTimeOffset = false;
    
    /**
     * Seconds between hi-res path steps. setArgosLocations and setGPSLocations double it in place
     * until the step count fits hiResPathStepMaxNumSteps, and the doubled value stays for later
     * calls.
     */
    private double hiResPathStepNumSecs;
    private boolean useHiResPath;
    /**
     * Upper limit on the number of regular hi-res steps.
     */
    private int  hiResPathStepMaxNumSteps;
    
    private DateTime onDate  = null;
    private DateTime offDate = null;
    
    /**
     * Row indices of allArgosPointParameters and of the Argos track field, as filled by
     * setArgosLocations. Much of the code indexes these rows with equal literal numbers instead of
     * the names.
     */
    public static final int POINT_TIME            = 0;
    public static final int POINT_LONGITUDE       = 1;
    public static final int POINT_LATITUDE        = 2;
    public static final int POINT_LQ              = 3;
    public static final int POINT_VMASK           = 4;
    public static final int POINT_DISPLAY_LQ      = 5;
    public static final int POINT_ACTUAL_MASK     = 6;

    /**
     * Row indices of allGPSPointParameters and of the GPS track field, as filled by
     * setGPSLocations.
     */
    public static final int GPS_POINT_TIME            = 0;
    public static final int GPS_POINT_LONGITUDE       = 1;
    public static final int GPS_POINT_LATITUDE        = 2;
    public static final int GPS_POINT_NUM_SATS        = 3;
    public static final int GPS_POINT_RESIDUAL        = 4;
    public static final int GPS_POINT_VMASK           = 5;
    public static final int GPS_POINT_DISPLAY_RESIDUAL= 6;
    public static final int GPS_POINT_ACTUAL_MASK     = 7;
    
    /**
     * visibleTrackType is compared both with these names and with the literals 0 and 1.
     */
    public static final int USE_ARGOS  = 0;
    public static final int USE_GPS    = 1;
    /**
     * Public and starts as Argos. setVisibleTrackFromArgosOrGPS sets it to 0 or 1 and switches the
     * generic fields to match.
     */
    public int visibleTrackType = USE_ARGOS;
    
    /**
     * Created in the constructor without a reference; addTimeReference must be called before it
     * can react.
     */
    public CellImpl timeSpanCellInstance;
    
    /**
     * Shallow copy of this object; returns null if cloning is not supported.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    
    /**
     * Stores the identifiers and fills every selection with a NaN placeholder. It then copies the
     * filtering thresholds, marker height and hi-res settings from the registry defaults, and
     * creates the display references and the time cell. The casts assume each default has the type
     * named, so a null or differently typed default throws here.
     */
    public TrackData(String name, String refName, long PTT) {
        
        this.name   = name;
        this.refName  = refName;
        this.PTT      = PTT;
                
        // Must come before the placeholder calls below, which build their fields from types looked
        // up in this registry.
        mvdt = MamvisDataTypes.getInstance();
                
        // With this placeholder, getNumberOfSelectedLocations reports one location rather than
        // zero before any selection is made.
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
        // These two bound Argos location quality when setArgosLocations derives a mask.
        lqUpperThreshold = (Double)mvdt.getDefaultObject("ArgosLocationQualityKeepAboveThreshold");
        
        // Read by setGPSLocations when it derives a GPS mask.
        residualLowerThreshold = (Double)mvdt.getDefaultObject("GPSResidualKeepBelowThreshold");
        residualUpperThreshold = (Double)mvdt.getDefaultObject("GPSResidualExcludeAboveThreshold");
        numSatsLowThreshold = (Double)mvdt.getDefaultObject("GPSNumSatsExcludeBelowThreshold");
        
        // The window applied to the adjusted mask of both Argos and GPS fixes.
        VMaskLowerThreshold = (Double)mvdt.getDefaultObject("VMaskExcludeBelowThreshold");
        VMaskUpperThreshold = (Double)mvdt.getDefaultObject("VMaskExcludeAboveThreshold");
        
        gpsIgnoreZeroNaNResiduals = (Boolean)mvdt.getDefaultObject("GPSIgnoreZeroNaNResiduals");
        gpsIgnoreVMask            = (Boolean)mvdt.getDefaultObject("GPSIgnoreVMask") ;
        gpsIgnoreAllResiduals     = (Boolean)mvdt.getDefaultObject("GPSIgnoreAllResiduals");
        gpsIgnoreNumSats          = (Boolean)mvdt.getDefaultObject("GPSIgnoreNumSats");
        argosIgnoreVMask          = (Boolean)mvdt.getDefaultObject("argosIgnoreVMask");
        
        pushPinHeight = (Double) mvdt.getDefaultObject("defaultMarkerHeight");
        
        // Both ranges start as {-90, 90}; setVisibleTrackFromArgosOrGPS later swaps in the ranges
        // of the loaded track.
        filteredLatRange     = new double[]{-90.0, 90.0};
        filteredLongRange    = new double[]{-90.0, 90.0};
        // Three elements here, whereas setTimeVector stores only two.
        timeVector           = new double[]{0.0, 0.0, 1E10};
                        
        useHiResPath            = (Boolean)mvdt.getDefaultObject("defaultUseHiResPath");
        hiResPathStepNumSecs    = (Double)mvdt.getDefaultObject("defaultInterpolatedPathSecondsPerStep");
        // The default is stored as a Long, so it is unboxed and then narrowed to int.
        hiResPathStepMaxNumSteps= (int)(long)(Long)mvdt.getDefaultObject("defaultInterpolatedPathMaxExtraSteps");

        
        // uplinksPointsRef is created first, and getDummyUplinkPoints also stores its placeholder
        // in allTransTimesFlatField. Any failure in this block is printed, and the references
        // after the failing one stay null.
        try {
                
                // create Refs
                uplinksPointsRef            = new DataReferenceImpl(name + "_uplinkPoints");
                
                // set position to dummy, as we are not loading data initially
                uplinksPointsRef.setData(getDummyUplinkPoints());
                
                // Each reference gets its own placeholder FlatField, so a later setData on one
                // does not touch the others.
                selectedTrackPointsRef      = new DataReferenceImpl(name + "_selectedPoints");
                
                // set position to dummy, as we are not loading data initially
                selectedTrackPointsRef.setData(getDummySelectedPoints());
                
                // Reuses the name suffix of selectedTrackPointsRef.
                selectedDivePointsRef      = new DataReferenceImpl(name + "_selectedPoints");
                
                // set position to dummy, as we are not loading data initially
                selectedDivePointsRef.setData(getDummySelectedPoints());
                
                selectedHauloutPointsRef      = new DataReferenceImpl(name + "_selectedHauloutPoints");
                
                // set position to dummy, as we are not loading data initially
                selectedHauloutPointsRef.setData(getDummySelectedPoints());
                

                selectedCruisePointsRef      = new DataReferenceImpl(name + "_selectedCruisePoints");
                
                // set position to dummy, as we are not loading data initially
                selectedCruisePointsRef.setData(getDummySelectedPoints());
                
                selectedCTDTemperaturePointsRef= new DataReferenceImpl(name + "_selected_CTD_Temperature_Points");
                
                // set position to dummy, as we are not loading data initially
                selectedCTDTemperaturePointsRef.setData(getDummySelectedPoints());
                
                selectedCTDSalinityPointsRef = new DataReferenceImpl(name + "_selected_CTD_Salinity_Points");
                
                // set position to dummy, as we are not loading data initially
                selectedCTDSalinityPointsRef.setData(getDummySelectedPoints());
                
                
                selectedCTDConductivityPointsRef = new DataReferenceImpl(name + "_selected_CTD_Conductivity_Points");
                
                // set position to dummy, as we are not loading data initially
                selectedCTDConductivityPointsRef.setData(getDummySelectedPoints());
                
                
                selectedCTDChlorophyllPointsRef = new DataReferenceImpl(name + "_selected_CTD_Chlorophyll_Points");
                
                // set position to dummy, as we are not loading data initially
                selectedCTDChlorophyllPointsRef.setData(getDummySelectedPoints());
                
                
                // This reference and the two after it start with the generic placeholder and are
                // replaced by updateTimeDependantDataItems.
                positionAtGivenTimeRef = new DataReferenceImpl(name + "_Position_At_Given_Time");
                
                // set position to dummy, as we are not loading data initially
                positionAtGivenTimeRef.setData(getDummySelectedPoints());
				
				positionLabelAtGivenTimeRef = new DataReferenceImpl(name + "_Label");
                
                // set position to dummy, as we are not loading data initially
                positionLabelAtGivenTimeRef.setData(getDummySelectedPoints());
                
                
                pinAtGivenTimeRef = new DataReferenceImpl(name + "_Position_At_Given_Time_Pin");
                
                // set position to dummy, as we are not loading data initially
                pinAtGivenTimeRef.setData(getDummySelectedPoints());
                
                // No reference is attached yet; addTimeReference must supply one before doAction
                // can read it.
                timeSpanCellInstance = new TimeSpanCell();
                
        } catch(Exception e) {
                
        System.out.println(e);
                
        }
        
    }
    
    /**
     * Returns a new float array with every element NaN. A length of 0 gives an empty array, and a
     * negative length throws NegativeArraySizeException.
     */
    public float[] getFloat1DArrayOfNaNs(int length) {
        
        float[] VisADValuesArray = new float[length];
        
        int i = 0;
        // set all to NaN
        while(i<length) {
            
            VisADValuesArray[i] = Float.NaN;
            
            i++;
        }
        
        return VisADValuesArray;
    }
    
    /**
     * Double counterpart of getFloat1DArrayOfNaNs, with the same length rules.
     */
    public double[] getDouble1DArrayOfNaNs(int length) {
        
        double[] VisADValuesArray = new double[length];
        
        int i = 0;
        // set all to NaN
        while(i<length) {
            
            VisADValuesArray[i] = Double.NaN;
            
            i++;
        }
        
        return VisADValuesArray;
    }
    
    /**
     * Merges two arrays already in ascending order into a new one of the combined length, keeping
     * duplicates; on equal values the element from firstArray goes first. For example, [1, 3] and
     * [2, 3] give [1, 2, 3, 3]. Null arguments throw NullPointerException.
     */
    public double[] mergeTwoOrderedDoubleArrays(double[] firstArray, double[] secondArray) {

        int i = 0, j = 0, k = 0;
        int len1 = firstArray.length;
        int len2 = secondArray.length;
        
        double[] combinedArray = new double[len1 + len2];
        
        // Stops as soon as either array runs out, so at most one of them still has elements
        // afterwards.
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

        // When firstArray is used up, i equals len1, so the else branch copies whatever
        // secondArray still holds, possibly nothing.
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
        
        float[] colorVec;
        ConstantMap[] constantMapArray;
        
        // generate a base set of display conditions
        colorVec =  trackColor.getRGBComponents(null);
        
        try {
        
            // lineStyle is widened to a double for its constant map; the other values map
            // directly.
            constantMapArray = new ConstantMap[] {
		    new ConstantMap(lineStyle, Display.LineStyle),
		    new ConstantMap(lineWidth, Display.LineWidth),
		    new ConstantMap(pointSize, Display.PointSize),
		    new ConstantMap(colorVec[0], Display.Red),
		    new ConstantMap(colorVec[1], Display.Green),
		    new ConstantMap(colorVec[2], Display.Blue),
		    new ConstantMap(colorVec[3], Display.Alpha)};
        
        } catch(VisADException ve) {
        
        // A VisADException from any ConstantMap gives an empty array, so callers get no attributes
        // rather than a partial set.
        constantMapArray = new ConstantMap[] {};
        
        }
        
        return constantMapArray;
    }
      
    //**************************************************************************
    // implement MamvisDisplayDataAttributes Interface methods
    //**************************************************************************
    
    public void updateWithAttributeValues() {
        // Each setter below only assigns its field, so this call stores the current values again.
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
     * VisAD cell that reacts to changes of its one reference. It passes the first two components
     * of the referenced RealTuple to updateTimeDependantDataItems as the start and end times.
     */
    public class TimeSpanCell extends CellImpl { 

	public DataReferenceImpl ref;
        
	/**
	 * Stores r without registering it with the cell, so a cell built this way is not triggered by
	 * r until addTimeReference is called.
	 */
	public TimeSpanCell(DataReferenceImpl r) { 
            ref = r; 
	}

        public TimeSpanCell(){
            ref = null;
        }
        
        /**
         * Replaces ref and registers it, so later changes to its data run doAction. A failure is
         * printed, and ref stays set even if registration failed.
         */
        public void addTimeReference(DataReferenceImpl r) {
            
            try 
            {
                ref = r;
                
                this.addReference(ref);
            } catch (Exception e) { System.out.println("error in updateTimeDependantDataItems " + e); }
            
        }
        
	public void doAction() { 
            // The referenced data must be a RealTuple with at least two values, or the cast or the
            // index throws inside the cell.
            TrackData.this.updateTimeDependantDataItems(((RealTuple) ref.getData()).getValues()[0],// mid
                            ((RealTuple) ref.getData()).getValues()[1]);// time
        }
    }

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

	/**
	 * Keeps only the first two elements, so tv needs at least two; a third element, as in the
	 * constructor default, is dropped.
	 */
	public void setTimeVector(double[] tv) {
		timeVector = new double[] {tv[0], tv[1]};
	}

	/**
	 * Records whether the offset is nonzero, so the processors can skip applyTimeOffSet when it
	 * would change nothing.
	 */
	public void setTimeOffset(double toffset) {
		timeOffset = toffset;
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

	/**
	 * Returns the same value as hasNonZeroTimeOffset.
	 */
	public boolean hasTrackNonZeroTimeOffset() {
		if (hasNonZeroTimeOffset) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a new DateTime shifted by timeOffset seconds; with an offset of 3600, a time of
	 * 10:00 becomes 11:00. If the shifted value cannot be built, the error is printed and the
	 * input is returned unchanged.
	 */
	private DateTime applyTimeOffSet(DateTime dateTime) {
		DateTime newDateTime = null;

		try {
			double t = dateTime.getReal().getValue();

			newDateTime = new DateTime(t + timeOffset);
		} catch (VisADException e) {
			System.out.println("Error making new DataTime from " + dateTime);
			System.out.println(e);

			return dateTime; // on failure the original time is returned unchanged
		}

		return newDateTime;
	}

	public double[] getTimeVector() {
		return timeVector;

	}

	/**
	 * Returns a new array {minimum longitude, minimum latitude, maximum longitude, maximum
	 * latitude} for the visible filtered track, or null while either range is missing.
	 */
	public double[] getLongLatRange() {
		if (filteredLongRange == null || filteredLatRange == null) {
			return null;
		} else {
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
		// keep[n] records whether selectedLocations[n] survives.
		boolean[] keep;
		// sizeOfNanArray counts the kept indices and sizes the result.
		int size = selectedLocations.length, sizeOfNanArray = 0;

		if (size > 0) { // we need to examine each one
			// GPS tests row 6 (display residual) and Argos tests row 5 (display quality); each is
			// NaN for fixes hidden by filtering. A value differs from itself only when it is NaN,
			// and every index must be valid for the chosen rows.
			if (visibleTrackType == 1) { // show GPS track
				double[][] pointParameters = allGPSPointParameters;

				keep = new boolean[size];

				for (int defaultLoop = 0; defaultLoop < size; defaultLoop++) {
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
					if (pointParameters[5][selectedLocations[defaultLoop]] != pointParameters[5][selectedLocations[defaultLoop]]) { // set to NaN
						keep[defaultLoop] = false;
					} else {
						keep[defaultLoop] = true;
						sizeOfNanArray++;
					}
				}
			}

			// For example, indices {2, 5, 7} with only fix 5 hidden give {2, 7}. If all are
			// hidden, the result is null, not an empty array.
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

		// An empty input also gives null.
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
			// Argos rows: display quality 5, original quality 3, applied mask 6. The GPS branch
			// switches to display residual 6, raw residual 4 and mask 7.
			defaultLatRangeIndex = 5;
			oringinalLatRangeIndex = 3;
			differentFlatField = 0;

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
					// Only sets a flag: if any selected fix is hidden, the fields are rewritten at
					// the end even when the pass below changes nothing.
					if (pointParameters[defaultLatRangeIndex][selectedLocations[defaultLoop]] != pointParameters[defaultLatRangeIndex][selectedLocations[defaultLoop]]) {
						differentFlatField = 1;
					}
				}
			}

			// Iterates up to trackFlatField's length but indexes the visible type's rows, so the
			// generic field must be the one for that type.
			for (int defaultLoop = 0; defaultLoop < trackFlatField.getLength(); defaultLoop++) {
				// Uses a fixed 0.1 cut rather than the mask window. A mask of 999 hides the fix,
				// and a mask of 0 shows it again with its original value.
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

			// Applied after the mask pass, so selected fixes become visible even where the mask
			// hides them.
			if (selectedLocations != null && selectedLocations.length > 0) {
				for (int defaultLoop = 0; defaultLoop < selectedLocations.length; defaultLoop++) {
					pointParameters[defaultLatRangeIndex][selectedLocations[defaultLoop]] = pointParameters[oringinalLatRangeIndex][selectedLocations[defaultLoop]];
				}
			}

			// pointParameters is the same array as the type's parameter field, so the assignment
			// keeps the reference. setSamples then pushes the edited rows into both the
			// type-specific track field and the generic one.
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
		} catch (VisADException e) {
			System.out.println("Error resetting visible locations VisADException " + e);
		} catch (RemoteException e) {
			System.out.println("Error resetting visible locations RemoteException " + e);
		} catch (Exception e) {
			System.out.println("Error resetting visible locations Exception " + e);
			e.printStackTrace();
		}

		// Reported even when an exception was printed above.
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
			numberOfLocations = ((FlatField)selectedSurfaceTrackPointsFlatField).getLength();
			selectedLocationIndices = new int[numberOfLocations];

			int defaultLoop;
			// Row 4 holds the original fix index written by getTrackLocationsSubSet.
			double[] tempDoubleArray = ((FlatField)selectedSurfaceTrackPointsFlatField).getValues()[4];

			for (defaultLoop = 0; defaultLoop < numberOfLocations; defaultLoop++) {
				// The double-to-int cast truncates, and a NaN, as in the placeholder, becomes 0.
				selectedLocationIndices[defaultLoop] = (int)tempDoubleArray[defaultLoop];
			}
		} catch (VisADException vae) {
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
		// The one-sample placeholder counts as one location.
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
		// A null array throws NullPointerException here.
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
						// The positional field's domain has three components (depth, longitude,
						// latitude), so indexToDouble returns three rows of one value; the time
						// field's domain has one. Both fields must have a sample at currentIndex,
						// so they need to have been built and merged in step.
						tempDoubleArray2d = getLLDiveProfileData().getDomainSet().indexToDouble(new int[] {currentIndex});
						tempDoubleArray = getDiveProfileData().getDomainSet().indexToDouble(new int[] {currentIndex})[0];

						// Result rows: time, the three positional domain values, then the index
						// itself.
						realLocationArray[0][defaultLoop] = tempDoubleArray[0];
						realLocationArray[1][defaultLoop] = tempDoubleArray2d[0][0];
						realLocationArray[2][defaultLoop] = tempDoubleArray2d[1][0];
						realLocationArray[3][defaultLoop] = tempDoubleArray2d[2][0];
						realLocationArray[4][defaultLoop] = currentIndex;
					}

					// Uses sample positions 0..n-1 as the domain; the original index travels in
					// range row 4.
					Integer1DSet trackIntegerSet = new Integer1DSet(mvdt.getRealType("indexRT"), selectedIndicesLength);
					FlatField subsetLocations = new FlatField(mvdt.getFunctionType("argosIndexedLLRadTimeOrginalIndexFT"), trackIntegerSet);

					// Without copying, the field keeps realLocationArray itself.
					subsetLocations.setSamples(realLocationArray, false); // to avoid copying the samples

					return subsetLocations;
				} catch (VisADException e) {
					System.out.println("Trouble subsetting track locations " + e);
				} catch (RemoteException es) {
					System.out.println("Trouble subsetting track locations " + es);
				}
			} // if (selectedIndicesLength > 0)
		}

		return null;
	}

	/**
	 * Writes the domain values of one sample of g to Status.info. Components of the Argos time
	 * type are printed as a DateTime, others as the type and the value as a float. All samples are
	 * read to get one, and pointIndex must be below the set length.
	 */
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

			// Double-based set classes are read with getDoubles to keep full precision; other sets
			// are read as floats with getSamples.
			if (g instanceof Gridded1DDoubleSet || g instanceof Gridded2DDoubleSet || g instanceof Gridded3DDoubleSet) {
				lookupPoints = g.getDoubles(false);

				for (int loop = 0; loop < numberOfDomainDimensions; loop++) {
					dimensions = new RealType[numberOfDomainDimensions];
					dimensions[loop] = (RealType)domainRTT.getComponent(loop);
					non = new Real(dimensions[loop], lookupPoints[loop][pointIndex]);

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
		} catch (VisADException e) {
			System.out.println(e);
		}
	}

	/**
	 * Forwards to the FlatField overload; a FieldImpl that is not a FlatField throws
	 * ClassCastException.
	 */
	public void printSinglePoint(String displayName, String callingMethod, FieldImpl field, int pointIndex) {
		printSinglePoint(displayName, callingMethod, (FlatField)field, pointIndex);
	}

	/**
	 * Prints the domain point at pointIndex followed by its range values, formatting the time type
	 * as a DateTime in both parts.
	 */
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
			// getValues(pointIndex) returns this sample's range values directly.
			rangePoints = track.getValues(pointIndex); // get the actual point values (in an array) straight from the flatfield

			RealType[] dimensions = null;

			if (g instanceof Gridded1DDoubleSet || g instanceof Gridded2DDoubleSet || g instanceof Gridded3DDoubleSet) {
				// indexToDouble returns one value per domain dimension for the single index.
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
		} catch (VisADException e) {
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
		// A null array throws, and an empty one returns null.
		if (selectedIndices.length > 0) {
			int selectedIndicesLength = selectedIndices.length;
			int[] finalSelectedIndices = selectedIndices;
			double[][] pointParameters;

			int[] filteredArgosIndices;

			if (selectedIndicesLength > 0) {
				if (filtered) { // only count the selected ones which are currently not NaNed
					int defaultLatRangeIndex;

					// Sized for every input; only the first counter entries are filled and used.
					filteredArgosIndices = new int[selectedIndicesLength];
					int counter = 0;

					int currentIndex;

					// The choice between GPS and Argos rows follows the visible track type.
					if (visibleTrackType == USE_GPS) {
						pointParameters = allGPSPointParameters;
						defaultLatRangeIndex = 6;
					} else {
						pointParameters = allArgosPointParameters;
						defaultLatRangeIndex = 5;
					}

					for (int defaultLoop = 0; defaultLoop < selectedIndicesLength; defaultLoop++) {
						currentIndex = finalSelectedIndices[defaultLoop];

						// Keeps an index only when its display value (GPS row 6, Argos row 5)
						// equals itself, meaning it is not NaN. For example, a selection of {4, 9}
						// with fix 9 filtered leaves counter at 1 and {4}.
						if (pointParameters[defaultLatRangeIndex][currentIndex] == pointParameters[defaultLatRangeIndex][currentIndex]) {
							filteredArgosIndices[counter] = currentIndex;
							counter++;
						}
					}

					// When every selected fix is hidden this becomes 0, and the method returns
					// null.
					selectedIndicesLength = counter;
					finalSelectedIndices = filteredArgosIndices; // only the first counter entries are valid
				}

				if (selectedIndicesLength > 0) {
					// note in this case we are using the static ones (not the ones that have been modified for filtering)
					double[][] realLocationArray = new double[5][selectedIndicesLength];
					int currentIndex;

					for (int defaultLoop = 0; defaultLoop < selectedIndicesLength; defaultLoop++) {
						currentIndex = finalSelectedIndices[defaultLoop];

						// Row order matches getDivesSubSet: time, altitude (surface row 0, left at
						// 0.0 by the location setters), longitude, latitude, original index. The
						// values come from the unfiltered arrays, so these longitudes are not
						// unwrapped.
						if (visibleTrackType == USE_GPS) {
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
						// Same field type as getDivesSubSet, so both kinds of selection share one
						// display form.
						Integer1DSet trackIntegerSet = new Integer1DSet(mvdt.getRealType("indexRT"), selectedIndicesLength);
						FlatField subsetLocations = new FlatField(mvdt.getFunctionType("argosIndexedLLRadTimeOrginalIndexFT"), trackIntegerSet);

						subsetLocations.setSamples(realLocationArray, false); // to avoid copying the samples

						return subsetLocations;
					} catch (VisADException e) {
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
		// GPS is used only when requested and GPS locations exist. Any other case falls back to
		// Argos, even when no Argos locations were loaded, and hasLocations is set true either
		// way. The assignments copy references, so edits through the generic fields reach the
		// type-specific objects.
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
			// getValues(true) returns copied rows, so rebuilding the type arrays does not disturb
			// the field being read.
			double[][] realPointArray = trackFlatField.getValues(true);

			if (visibleTrackType == USE_GPS) {
				// For GPS, rows 0-5 are time, longitude, latitude, satellites, residual and
				// database mask. limits is passed as the adjusted mask, so a null limits makes the
				// mask be derived again from the current thresholds.
				setGPSLocations(realPointArray[0], realPointArray[1], realPointArray[2], realPointArray[3], realPointArray[4], realPointArray[5], limits);
			} else {
				// For Argos, rows 0-4 are time, longitude, latitude, quality and database mask,
				// and limits is again passed as the adjusted mask.
				setArgosLocations(realPointArray[0], realPointArray[1], realPointArray[2], realPointArray[3], realPointArray[4], limits);
			}

			// The location setters replace the type-specific fields, so the generic fields point
			// at the old objects until this call re-points them.
			setVisibleTrackFromArgosOrGPS(visibleTrackType);
		} catch (VisADException ve) {
			System.out.println("Problem refiltering track " + ve);
		}
	}

    public void setHiResPathStep(double i){hiResPathStepNumSecs = i;}
    public double getHiResPathStep() {return hiResPathStepNumSecs;}
    public void setHiResPathMaxSteps(int i) {hiResPathStepMaxNumSteps = i;}
    
    public int getHiResPathMaxSteps(){
        return hiResPathStepMaxNumSteps;
    }
    
    /**
     * Sets whether {@link #setArgosLocations} also calculates the
     * hi-resolution path.
     * @param useHiResPath boolean
     */
    public void setUseHiResPath(boolean useHiResPath){
        // setGPSLocations reads the same flag.
        this.useHiResPath = useHiResPath;
    }
    
    public boolean getUseHiResPath(){
        return this.useHiResPath;
    }

    /**
     * Rebuilds the position marker, pin and name label for the track at endTime, clamped to the
     * last filtered time, and pushes them into their references. TimeSpanCell calls it, and so do
     * both location setters right after they build a filtered time set.
     */
    public void updateTimeDependantDataItems(double startTime, double endTime) {

        // The three outputs are cleared first, so a failure below leaves them null. Nothing else
        // happens while filteredTimeSet is null, and the references then keep their earlier data,
        // because the update at the end sits inside that check.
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
                // The requested span lies outside the track: for a track from 1000 s to 5000 s, an
                // endTime of 800 s or a startTime of 6000 s. A marker, pin and label at a NaN
                // position are still built and pushed, so the displays clear instead of showing a
                // stale position.
                double[][] pinData = new double[][] { { 0f, pushPinHeight },
                        { Float.NaN, Float.NaN }, { Float.NaN, Float.NaN } };

                // Rows: time, height 0, longitude, latitude, marker flag 0 and size 0.
                double[][] markerPositionData = new double[][] { { t1 },
                        { 0f }, { Float.NaN }, { Float.NaN }, { 0f }, { 0f } };

                positionAtGivenTimeSet = new GriddedSet(
                        mvdt
                                .getRealTupleType("argosTimeDispHeightArgosLonLatPosMarkerMarkerSizeRTT"),
                        visad.Set.doubleToFloat(markerPositionData), new int[] { 1 });
                pinAtGivenTimeSet = new Gridded3DDoubleSet(mvdt
                        .getRealTupleType("dispHeightArgosLonLatRTT"), pinData,
                        2);

                GriddedSet labelLocationSet = new GriddedSet(mvdt
                        .getRealTupleType("argosTimeDispHeightArgosLonLatRTT"),
                        new float[][] { { (float) t1 }, { (float) pushPinHeight },
                                { Float.NaN }, { Float.NaN } }, new int[] { 1 });
                positionLabelAtGivenTimeFF = new FieldImpl(mvdt
                        .getFunctionType("argosTimeDispHeightLonLat_TextFT"),
                        labelLocationSet);
                // The label text is the track name after three spaces.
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

                // 1800 / 1800 gives a single sample, so the series is only the position at t2.
                int numbPtsSeries = (int) (timeDelay / 1800);

                double[] TimesArray = new double[numbPtsSeries];
                double[] heightsArray = new double[numbPtsSeries];
                double[] markersArray = new double[numbPtsSeries];
                double[] markerSizesArray = new double[numbPtsSeries];

                // A span that runs past the track ends at the track's last time: for a track
                // ending at 5000 s and an endTime of 7000 s, t2 is 5000 s.
                if (endTime > maxTime) {
                    t2 = maxTime;
                } else {
                    t2 = endTime;
                }
                t1 = t2 - 60 * 30;
                dt = 60 * 30;
                for (int i = 0; i < numbPtsSeries; i++) {
                    // With one sample, TimesArray[0] = t2 - 1800 * 0 = t2, and its marker size is
                    // 2.0. More samples would step back 1800 s each, with sizes growing by 0.5.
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
                        // WEIGHTED_AVERAGE interpolates between neighbouring track samples: for
                        // fixes at 100 s and 200 s, a time of 150 s gets the midpoint of their
                        // positions.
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
                    System.out
                            .println("error in updateTimeDependantDataItems "
                                    + ie);
                }

                // get the values from the resampled surface
                if (timeSeriesFF != null) {
                    // Row 0 is longitude and row 1 is latitude of the resampled track.
                    timeSeriesSetVals = timeSeriesFF.getValues();
                    // adjust the longitude range
                    int jj;
                    for (jj = 0; jj < numbPtsSeries; jj++) {
                        // Each resampled longitude is passed through
                        // MamBriviNiaFlatFieldUtils.adjustLongitudeRange with baseLongitude before
                        // display.
                        timeSeriesSetVals[0][jj] = MamBriviNiaFlatFieldUtils
                                .adjustLongitudeRange(timeSeriesSetVals[0][jj],
                                        baseLongitude);
                    }

                    if (timeSeriesSetVals != null) {
                        double[][] currPositionValues = new double[][] {
                                TimesArray, heightsArray, timeSeriesSetVals[0],
                                timeSeriesSetVals[1], markersArray,
                                markerSizesArray };

                        // The pin is a two-point vertical segment from height 0 to pushPinHeight
                        // at the last sampled position.
                        double[][] pinData = new double[][] {
                                { 0f, pushPinHeight },
                                { timeSeriesSetVals[0][numbPtsSeries - 1],
                                        timeSeriesSetVals[0][numbPtsSeries - 1] },
                                { timeSeriesSetVals[1][numbPtsSeries - 1],
                                        timeSeriesSetVals[1][numbPtsSeries - 1] } };

                        // Marker rows are time, height, longitude, latitude, marker flag and size,
                        // converted to floats for the GriddedSet.
                        this.positionAtGivenTimeSet = new GriddedSet(
                                mvdt
                                        .getRealTupleType("argosTimeDispHeightArgosLonLatPosMarkerMarkerSizeRTT"),
                                visad.Set.doubleToFloat(currPositionValues), new int[] { numbPtsSeries });
                        this.pinAtGivenTimeSet = new Gridded3DDoubleSet(mvdt
                                .getRealTupleType("dispHeightArgosLonLatRTT"),
                                pinData, 2);

                        GriddedSet labelLocationSet = new GriddedSet(
                                mvdt
                                        .getRealTupleType("argosTimeDispHeightArgosLonLatRTT"),
                                visad.Set.doubleToFloat(new double[][] { { t2 },
                                        { pushPinHeight },
                                        { timeSeriesSetVals[0][numbPtsSeries - 1] },
                                        { timeSeriesSetVals[1][numbPtsSeries - 1] } }),
                                new int[] { 1 });
                        this.positionLabelAtGivenTimeFF = new FieldImpl(mvdt
                                .getFunctionType("argosTimeDispHeightLonLat_TextFT"),
                                labelLocationSet);

                        Text txt = new Text(TextType
                                .getTextType("argosTextRT"), " " + name);

                        // set the data
                        this.positionLabelAtGivenTimeFF.setSample(0, txt);
                    } // end if timeSeriesSetVals is not null

                } else {
                    // With no time-position field there is nothing to show, so all three outputs
                    // stay null.
                    this.pinAtGivenTimeSet = null;
                    this.positionAtGivenTimeSet = null;
                    this.positionLabelAtGivenTimeFF = null;
                }
            }

			// now update the data references
			if (this.pinAtGivenTimeRef != null)
				this.pinAtGivenTimeRef.setData(this.pinAtGivenTimeSet);
			// Each reference receives its new data, which may be null.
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
		// Copies the inputs into the seven rows of allArgosPointParameters, decides per fix
		// whether its mask excludes it, and builds the unfiltered Argos fields. From the kept
		// fixes it then builds unwrapped, base-shifted filtered sets, the time-position fields
		// and, optionally, the hi-res path. The four other input arrays must be at least as long
		// as inputTimes; a failure is printed and leaves whatever was built so far.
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
			// Counts the fixes that survive the mask window; the count sizes every filtered array
			// below.
			nLocationsValid = 0 ;

			System.out.println("setArgosLocations inputLongitudes.length="
					+ inputLongitudes.length);

            // The mask comes from one of three sources. A given adjusted mask is used as it
            // stands, without derivation. Otherwise the mask starts from zeros when
            // argosIgnoreVMask is set, or from a copy of the database masks, and is then adjusted
            // per fix from quality and position.
            if (adjustedArgosVMask != null) {
			    this.adjustedArgosVMask = adjustedArgosVMask;
                setVMask = true;
            }
            else if (argosIgnoreVMask) {
                // passed vmasks are null and we want to base adjustedArgosVMask 
                // on lq rather than the database value. specify the values 0 and 999 below
                Status.info(refName+": no input mask and ignoring values in database");
                // Java fills a new double array with 0.0, so every fix starts at mask 0.0.
                this.adjustedArgosVMask = new double[ntimes];
                setVMask = false;
            }
            else {
                Status.info(refName+": using vmask values in database");
                // Cloned so the per-fix adjustments do not write into the caller's inputVMasks.
                this.adjustedArgosVMask = inputVMasks.clone();
                setVMask = false;
            }

            // build the long, lat, time lq arrays that we need as inputs for the sets 

			// the following  variables are for actual data 
			this.allArgosSurfaceLocations = new double[3][ntimes];
			this.ArgosTimesLQs = new double[2][ntimes];
            this.orginalArgosIndex = new int[ntimes];
            this.allArgosPointParameters = new double[7][ntimes];
            
			for (i = 0; i < ntimes; i++) {
                allArgosPointParameters[0][i] = inputTimes[i];
                allArgosPointParameters[1][i] = inputLongitudes[i];
                allArgosPointParameters[2][i] = inputLatitudes[i];
                allArgosPointParameters[3][i] = inputQLs[i];
                // Row 4 always keeps the database mask, whichever mask source is used.
                allArgosPointParameters[4][i] = inputVMasks[i];

                // flag locations outside the valid lat, lon range
                boolean withinLatLon = !(inputLongitudes[i] >= -360 && inputLatitudes[i] >= -90 && inputLatitudes[i] <= 90);
                // lowQL and the position test just above together decide the 999 mark. The
                // position test is true when a fix is out of range: longitude below -360, or
                // latitude outside -90..90. NaN coordinates fail the comparisons and also count as
                // out of range.
                boolean lowQL = false;
                if (inputQLs[i] < lqLowerThreshold) {
                    lowQL = true;
                }

                // update the vmask with default info if appropriate
                if (!setVMask) {
                    // The upper check runs second, so a fix above lqUpperThreshold ends with mask
                    // 0 even if its position was flagged.
                    if (lowQL || withinLatLon) {
                        this.adjustedArgosVMask[i] = 999;
                    }
                    if (inputQLs[i] > lqUpperThreshold) {
                        this.adjustedArgosVMask[i] = 0;
                    }
                }
                // Example with a window of 0 to 1: a derived mask of 999 is excluded and a mask of
                // 0 is kept. A NaN mask fails both comparisons and is kept.
                isExcluded[i] = this.adjustedArgosVMask[i] < VMaskLowerThreshold
                        || this.adjustedArgosVMask[i] > VMaskUpperThreshold;
                if (isExcluded[i])
                    allArgosPointParameters[5][i] = Float.NaN;
                else {
                    // Kept fixes show their quality, while excluded ones were given NaN in row 5
                    // just above; that NaN is how the subset and reset methods recognise hidden
                    // fixes.
                    allArgosPointParameters[5][i] = inputQLs[i];
                    nLocationsValid++;
                }
                // Row 6 holds the mask actually applied; resetVisibleLocations later hides fixes
                // whose value here is above 0.1.
                allArgosPointParameters[6][i] = this.adjustedArgosVMask[i];

			}
			// These rows share the arrays of rows 1 and 2. Row 0 of allArgosSurfaceLocations stays
			// at 0.0 as allocated, so the unfiltered 3D set lies at altitude zero.
			this.allArgosSurfaceLocations[1] = allArgosPointParameters[1];
			this.allArgosSurfaceLocations[2] = allArgosPointParameters[2];
			// doubleArgosTimes is row 0 itself, not a copy.
			this.doubleArgosTimes = allArgosPointParameters[0];
			this.ArgosTimesLQs[0] = allArgosPointParameters[0];
			this.ArgosTimesLQs[1] = allArgosPointParameters[3];
			
			double[] allQLs = allArgosPointParameters[3];
			double[] validQLs = allArgosPointParameters[5];
            try {
                // Unfiltered (altitude, longitude, latitude) set of all fixes, in input order.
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
                // Indexed by original fix number, with all seven rows as the range; setSamples
                // with false keeps the parameter arrays themselves in the field.
                this.ArgosTrackFlatField = new FlatField(mvdt
                                .getFunctionType("argosOrginalIndex_argosTimeLonLatLqVmaskDlqActualmaskFT"),
                                index1DSet);

                this.ArgosTrackFlatField
                        .setSamples(allArgosPointParameters, false);

            } catch (Exception g) {
                // A failure here is printed, and the filtered part below still runs.
                System.out.println("error in setArgosLocations " + g);
            }

            // --- Set values arrays for time series surface to use when
            // resampling----
            if (nLocationsValid > 0) {
                // All arrays below hold only the kept fixes, counted by j1.
                double[][] displayValues = new double[3][nLocationsValid];
                double[][] displayValuesTLQ = new double[3][nLocationsValid];
                float[][] argosTLQV = new float[4][nLocationsValid];
                float[][] argosLL = new float[2][nLocationsValid];
                double[][] argosTLQD = new double[4][nLocationsValid];
                double[][] argosLLD = new double[2][nLocationsValid];
                double minLat = 0;
                int j1 = 0;

                double xxFP = 0;
                // The extremes start beyond any valid coordinate, so the first kept fix sets them.
                double longitudeMin = +9999;
                double longitudeMax = -9999;
                double latMin = +9999;
                double latMax = -9999;

                // set the valid indices into the value array
                for (j = 0, j1 = 0; j < ntimes; j++) {
                    // the longitudes are unwrapped for plotting in
                    // cartesian space
                    if (!isExcluded[j]) {
                        // Copies row 0 of the surface locations, 0.0, as the altitude.
                        displayValues[0][j1] = allArgosSurfaceLocations[0][j];

                        // check for unwrapping relative to the previous
                        // valid longitude
                        if (j1 > 0) {
                            // Unwraps longitude: the step from the previous kept fix is reduced
                            // into -180..180 and added to the previous unwrapped longitude.
                            // Example: previous 179 and new raw -179 give dd = -358, plus 360 = 2,
                            // so 181 is stored and the path does not jump across the map.
                            double xx = displayValues[1][j1 - 1];
                            double dd = allArgosSurfaceLocations[1][j] - xx;
                            // Java's % keeps the sign of the dividend, so dd stays within
                            // -360..360, and the two checks below finish the reduction.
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

                        // Times that do not increase are nudged: 100, 100, 100 become 100,
                        // 100.001, 100.002, so the filtered time set strictly increases.
                        displayValuesTLQ[0][j1] = doubleArgosTimes[j];
                        // ensure that there is no time value that is repeated
                        // by adding a small
                        // increment to the time
                        if (j1 > 0
                                && displayValuesTLQ[0][j1] <= displayValuesTLQ[0][j1 - 1]) {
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

                        // Float copies for the GriddedSet and Gridded2DSet below; the double
                        // copies follow.
                        argosTLQV[0][j1] = (float) displayValues[1][j1];
                        argosTLQV[1][j1] = (float) displayValues[2][j1];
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
                        // orginalArgosIndex[j1] was set just above to map the kept fix back to its
                        // input position j.
                        j1++;

                    } // end if there

                }

                // if minimum longitude is less than baseLongitude
                // adjust to be greater or equal to base longitude
                if (longitudeMin < baseLongitude) {
                    // Shifts every kept longitude by whole turns when the lowest lies below
                    // baseLongitude. With baseLongitude 0 and a lowest value of -190, iii =
                    // (int)(190 / 360) = 0, so 360 is added and the range starts at 170.
                    int iii = (int) ((baseLongitude - longitudeMin) / 360);
                    double xx = (iii + 1.0) * 360;
                    for (ij = 0; ij < j1; ij++) {
                        displayValues[1][ij] += xx;
                        argosLL[0][ij] = (float) displayValues[1][ij];
                        argosTLQV[0][ij] = (float) displayValues[1][ij];
                        argosLLD[0][ij] = displayValues[1][ij];
                        argosTLQD[0][ij] = displayValues[1][ij];
                    }
                    // The stored extremes move by the same amount, so the range matches the
                    // shifted values.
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
                    // Float set of (longitude, latitude, time, quality) for the kept fixes.
                    this.filteredArgosLLTLQSet = new GriddedSet(mvdt
                            .getRealTupleType("argosLonLatTimeLocQualityDisplayRTT"),
                            argosTLQV, new int[] { j1 });

                    // set for constructing the time series
                    this.filteredArgosLLSet = new Gridded2DSet(mvdt
                            .getRealTupleType("argosLonLatRTT"), argosLL, j1);

                    // The kept times, already nudged to increase strictly.
                    this.filteredArgosTimeSet = new Gridded1DDoubleSet(mvdt
                            .getRealType("argosTimeRT"),
                            new double[][] { argosTLQD[2] }, j1);

                    // Called with the first and last kept times. It reads the generic
                    // filteredTimeSet and trackFlatFieldFilteredTimePosition, which point at these
                    // new Argos objects only after setVisibleTrackFromArgosOrGPS.
                    this.updateTimeDependantDataItems(displayValuesTLQ[0][0],
                            displayValuesTLQ[0][j1 - 1]);

                    // The domain is the unwrapped 3D path and the range is the time of each point.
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
                    // Time to (longitude, latitude) after unwrapping and shifting; the event
                    // processors resample it once it is made generic.
                    this.ArgosTrackFlatFieldFilteredTimePosition
                            .setSamples(new double[][] { argosTLQD[0],
                                    argosTLQD[1] });
                    // Time to (altitude, longitude, latitude); the hi-res step resamples this
                    // field.
                    this.ArgosTrackFlatFieldFilteredTimePosition3D = new FlatField(
                            mvdt
                                    .getFunctionType("argosTime_RadLonLatFT"),
                            this.filteredArgosTimeSet);
                    this.ArgosTrackFlatFieldFilteredTimePosition3D
                            .setSamples(displayValues);
                    
                    // =========================
                    //HiRes surface
                    // =========================
                    if(this.useHiResPath){
                        
                        double tianLow = this.filteredArgosTimeSet.getDoubleLowX();
                        double tianHi = this.filteredArgosTimeSet.getDoubleHiX();
                        double tianDiffSecs = tianHi - tianLow;
                        // Example: times spanning 10000 s with a 600 s step give (int)(16.67) + 1
                        // = 17 steps.
                        int tianSteps =  (int)(tianDiffSecs/this.hiResPathStepNumSecs)+1;
                        if(tianSteps > this.hiResPathStepMaxNumSteps){
                            //ensure many steps is within range
                            double oldSteps = this.hiResPathStepNumSecs;
                            double oldStepsProd = tianSteps;
                            // Doubles the step until the count fits: with a limit of 10, 600 s
                            // becomes 1200 s, and 10000 / 1200 gives 8 + 1 = 9 steps. The field
                            // itself keeps 1200 s for later calls.
                            while(((int)(tianDiffSecs/this.hiResPathStepNumSecs)+1) > this.hiResPathStepMaxNumSteps){
                                this.hiResPathStepNumSecs*=2;
                            }
                            //overwrite to new step value
                            tianSteps =  (int)(tianDiffSecs/this.hiResPathStepNumSecs)+1;
                            Status.warning("A "+oldSteps+" second interval track would need "+oldStepsProd+" steps but a value of "+this.hiResPathStepNumSecs+" secs has been used instead to keep to the hiResPathStepMaxNumSteps limit of "+this.hiResPathStepMaxNumSteps);  
                        }
                        // Runs from the first time in equal steps. Its last time, low + (steps -
                        // 1) * step, may fall short of the last fix (9600 s of a 10000 s span in
                        // the example); the fix times still cover the rest.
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
                        // Has room for both series; equal times make the merged result shorter,
                        // and the tail is trimmed below.
                        double[] interleaved = new double[tianSteps+nOrigTimes];
                        int equalTimes = 0;
                        // Merge the two ascending arrays. On equal times only the original time is
                        // copied, so the merged times strictly increase.
                        for(currIndex =0; currIndex < interleaved.length; currIndex++){
                            // repeat until all postions filled, check that (1) hires index does not exceed 
                            // number of items in for hires times array, if not then check (2) origIndex and if these
                            // values are the same then copy orig values first (3) if hires not copied, check (4)
                            // for orig index and if have not exceeded copy this
                            if(hiIndex < tianSteps && (origIndex >= nOrigTimes || hiresTimes[hiIndex] < origDoubleTimesArray[origIndex])){
                                // Takes the regular time while it is earlier than the next fix
                                // time or the fix times are used up.
                                interleaved[currIndex] = hiresTimes[hiIndex];
                                hiIndex++;
                            }else if(origIndex < nOrigTimes){
                                interleaved[currIndex] = origDoubleTimesArray[origIndex];
                                // On a tie the fix time is written once and the regular one is
                                // skipped. Example: fixes {0, 700, 1300} and steps {0, 600, 1200}
                                // merge to {0, 600, 700, 1200, 1300} with one tie.
                                if(hiIndex < tianSteps && hiresTimes[hiIndex] == origDoubleTimesArray[origIndex]){hiIndex++; equalTimes++;}
                                origIndex++;
                            }
                        }
                        // Number of slots filled: in the example, 3 + 3 - 1 = 5 of 6, so the
                        // unused last slot is cut off.
                        int endIndex = hiIndex + origIndex - equalTimes;
                        if(endIndex < interleaved.length){
                            mergedTimes = new double[endIndex];
                            System.arraycopy(interleaved, 0, mergedTimes, 0, endIndex);
                        }else{
                            mergedTimes = interleaved;
                        }
                        Gridded1DDoubleSet mergedTimeSet = new Gridded1DDoubleSet(mvdt.getRealType("argosTimeRT"),new double[][]{mergedTimes},mergedTimes.length);
                        // Interpolates the 3D path at every merged time; keeping the fix times in
                        // the grid keeps the fixes themselves on the path.
                        FlatField tempUnwrappdPathField = (FlatField)this.ArgosTrackFlatFieldFilteredTimePosition3D.resample(mergedTimeSet,Data.WEIGHTED_AVERAGE,Data.DEPENDENT);
                        //construct the HiRes ref
                        Gridded3DDoubleSet ArgosTrackFlatFieldFilteredHiResGriddedSet = new Gridded3DDoubleSet(mvdt.getRealTupleType("argosAltLonLatRTT"),tempUnwrappdPathField.getValues(),mergedTimes.length);
                        this.ArgosTrackFlatFieldFilteredHiRes = new FlatField(
                                mvdt
                                        .getFunctionType("argosAltLonLat_TimeFT"),ArgosTrackFlatFieldFilteredHiResGriddedSet);
                        // The copy flag is true here, so the field holds its own copy of the
                        // merged times.
                        this.ArgosTrackFlatFieldFilteredHiRes
                                .setSamples(mergedTimeSet.getDoubles(),true);
                        
                        //overwrite the original field with the hiResPath field 
                        //(such that further filering of this field will work )
                        this.ArgosTrackFlatFieldFiltered = this.ArgosTrackFlatFieldFilteredHiRes;
                        // From here on, the filtered Argos track and its 3D time field are the
                        // hi-res versions, while the 2D time-position field stays at the fix
                        // times.
                        this.ArgosTrackFlatFieldFilteredTimePosition3D = tempUnwrappdPathField;

                    }
                
                    // store the ranges in case these are requested
                    this.filteredArgosLatRange = new double[] { latMin, latMax };
                    this.filteredArgosLongRange = new double[] {longitudeMin, longitudeMax};

                } catch (Exception exR) {
                    // A failure while building the filtered sets clears hasArgosLocations and
                    // returns, so the time arrays below are not updated.
                    System.out.println("IN ARGOS SURFACE TRACKS");
                    System.out.println(exR);
                    this.hasArgosLocations = false;
                    return;
                }

                // set the all times and display times arrays which are used for
                // interactive plotting of data
                // and identifying Argos locations
                this.allArgosTimes = this.doubleArgosTimes;
                // The nudged times of the kept fixes, in the same order as the filtered sets.
                this.displayedArgosTimes = displayValuesTLQ[0];
                this.hasArgosLocations = true;

            } else {
                // No fix passed: every filtered Argos field, range and time array is cleared,
                // while the unfiltered fields built above remain.
                this.filteredArgosTLLSet = null;
                this.filteredArgosLLTLQSet = null;
                this.filteredArgosLLSet = null;
                this.filteredArgosTimeSet = null;
                this.ArgosTrackFlatFieldFiltered = null;
                this.ArgosTrackFlatFieldFilteredTimePosition = null;
                this.ArgosTrackFlatFieldFilteredHiRes = null;
                this.ArgosTrackFlatFieldFilteredTimePosition3D = null;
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
	

	/**
	 * get original indices 
	 * @return original indices of the filtered GPS or Argos fixes
	 */
	public int[] getFilteredTrackOriginalIndex(){
		// The GPS indices are returned when the GPS track is the visible one.
		if(visibleTrackType == USE_GPS) {
			// orginalGPSIndex maps positions in the filtered GPS arrays to indices into the
			// unfiltered ones. Its length is the full fix count, and entries past the filtered
			// count stay 0.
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
		// Copies the inputs into the eight rows of allGPSPointParameters, derives or adopts a mask
		// per fix, and builds the unfiltered GPS fields. From the fixes whose mask lies inside the
		// window it then builds the unwrapped, base-shifted filtered fields and the optional
		// hi-res path. Every input array must be at least as long as times.
		try {
			int numLocations = times.length;
		

			boolean adjustedVmaskDisplaySourceArrayInput = true;

			if(adjustedVmaskDisplayArray != null){
				// The given array is kept as it is, without copying, and no derivation is applied
				// to it.
				adjustedGPSVMask = adjustedVmaskDisplayArray;
				adjustedVmaskDisplaySourceArrayInput = true; // set if the adjusted input mask is available
				System.out.println("new input mask");

			}else{


				if(gpsIgnoreVMask) {
					Status.info(refName+": no input mask and ignoring values in database");
					System.out.println(refName+": no input mask and ignoring values in database");
					// Every fix starts with mask 0.0.
					adjustedGPSVMask = new double[numLocations];  // inits to 0.0
				}else{
					Status.info(refName+": using vmask values in database");
					System.out.println(refName+": using vmask values in database");
					// Cloned so the derivation below leaves vmaskArray untouched.
					adjustedGPSVMask = vmaskArray.clone(); // start off using contents of vmask field directly
				}

				adjustedVmaskDisplaySourceArrayInput = false; // set if the adjusted input mask is NOT available 
			}

			// filteredMatch[i] is true for a fix that is excluded; matchingCount counts the rest.
			boolean[] filteredMatch = new boolean[numLocations];
			int matchingCount=0;
			allGPSSurfaceLocations = new double[3][numLocations];
			GPStimesResiduals = new double[2][numLocations];

			orginalGPSIndex = new int[numLocations]; 

			allGPSPointParameters =  new double[8][numLocations];  // the last row holds the adjusted mask values

			// Step One - filter data 
			for(int i=0; i< numLocations; i++) {
				allGPSPointParameters[0][i] = times[i]; 
				allGPSPointParameters[1][i] = longitudes[i]; 
				allGPSPointParameters[2][i] = latitudes[i]; 
				allGPSPointParameters[3][i] = numSats[i]; 
				allGPSPointParameters[4][i] = residualsArray[i];
				allGPSPointParameters[5][i] = vmaskArray[i]; 
				// Row 6 starts as the residual and becomes NaN below when the fix is excluded.
				allGPSPointParameters[6][i] = residualsArray[i];


				// True for a longitude below -360, a latitude outside -90..90 or NaN coordinates;
				// a position within 0.01 degrees of (0, 0) is added to these just below.
				boolean latLonProblem = !(longitudes[i] >= -360.0 && latitudes[i] >= -90. && latitudes[i] <= 90.);

				// if both are within 10^-2 degrees of zero the position is treated as invalid
				if(latLonProblem==false && Math.abs(longitudes[i])<0.01 && Math.abs(latitudes[i])<0.01) {  latLonProblem = true;}

				// residualsArray could be NaN
				boolean ignorePacket = Boolean.FALSE;			
				// With this flag set, a NaN or non-positive residual marks the fix. Without it, a
				// NaN residual fails both threshold comparisons, so it neither marks the fix nor
				// resets its mask.
				if(gpsIgnoreZeroNaNResiduals == true) {
					ignorePacket = ignorePacket || Double.isNaN(residualsArray[i]);
					ignorePacket = ignorePacket || (residualsArray[i]<= 0.);
				}
				// Residuals above the upper limit always mark the fix.
				ignorePacket = ignorePacket || (residualsArray[i] > residualUpperThreshold);

				// adjust the derived vmask using flags plus presently set background database vmask values IF NOT using preadjusted mask Array
				if(adjustedVmaskDisplaySourceArrayInput == false) {
					// Later rules override earlier ones: a marked residual sets 999, a residual
					// below the lower limit then resets it to 0, too few satellites sets 999
					// again, and a bad position sets 999 last. Example: a residual under the lower
					// limit with too few satellites ends at 999.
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
					// Inside the window, the display residual equals the raw one.
					allGPSPointParameters[6][i] = residualsArray[i]; 					
					matchingCount++;
				}
				// Row 7 holds the applied mask, which resetVisibleLocations reads with its 0.1
				// cut.
				allGPSPointParameters[7][i] = adjustedGPSVMask[i]; 	
			} // for loop one
			// Shared rows again; row 0 of the surface array stays 0.0, giving altitude zero.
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
			// (time, residual) set over all fixes.
			GPStimesResidualsSet = new Gridded2DDoubleSet(mvdt.getRealTupleType("argosTimeLocQualityRTT"), GPStimesResiduals, numLocations );
			
			Integer1DSet originalIndexSet = new Integer1DSet(mvdt.getRealType("orginalIndexRT"), numLocations);
			
			// Indexed by original fix number with all eight rows; the arrays are kept without
			// copying.
			GPStrackFlatField = new FlatField(
					mvdt.getFunctionType("argosOrginalIndex_argosTimeLonLatNumSatsResidualsVmaskDisplayResidualsActualmaskFT"), originalIndexSet);
			GPStrackFlatField.setSamples(allGPSPointParameters, false);

			} catch (Exception e) {
				System.out.println("error in setGPSLocations "+e);
			}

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
							// Same unwrapping as for Argos: the step from the previous kept
							// longitude is brought into -180..180, so 179 followed by raw -179 is
							// stored as 181.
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
							// Non-increasing times are raised to the previous time plus 0.001 s,
							// so duplicate fix times still give a strictly increasing time set.
							if(timeParmsArray[0][idx] <= timeParmsArray[0][idx-1]){
								timeParmsArray[0][idx] = timeParmsArray[0][idx-1]+0.001;
							}
						}

						// Kept fixes carry their raw residual.
						timeParmsArray[1][idx] = rawResiduals[i]; 

						timeParmsArray[2][idx] = allGPSPointParameters[5][i]; 

						LonLatPart[0][idx] = (float)surfaceLocationArray[1][idx];
						LonLatPart[1][idx] = (float)surfaceLocationArray[2][idx];
						
						LonLatTimeParmsDisplayArray[0][idx] = (float)surfaceLocationArray[1][idx];
						LonLatTimeParmsDisplayArray[1][idx] = (float)surfaceLocationArray[2][idx];
						LonLatTimeParmsDisplayArray[2][idx] = (float)timeParmsArray[0][idx]; 
						LonLatTimeParmsDisplayArray[3][idx] = (float)timeParmsArray[1][idx]; 
						
						doubleLonLatPart[0][idx] = surfaceLocationArray[1][idx];  
						doubleLonLatPart[1][idx] = surfaceLocationArray[2][idx] ; 
						
						surfaceLLTParmsArray[0][idx] = surfaceLocationArray[1][idx];  
						surfaceLLTParmsArray[1][idx] = surfaceLocationArray[2][idx] ; 
						surfaceLLTParmsArray[2][idx] = timeParmsArray[0][idx] ; 
						surfaceLLTParmsArray[3][idx] = timeParmsArray[1][idx] ; 

						// Maps filtered position idx back to input position i.
						orginalGPSIndex[idx] = i;

						idx++;
					}	
				}
				if((lonMax < baseLongitude)) {
					// Counts the whole turns needed to lift the lowest longitude to at least
					// baseLongitude: with base 0 and a lowest value of -190, (int)(190 / 360 + 1)
					// = 1, so 360 is added.
					int scalar = (int)(((baseLongitude - lonMax)/360.)+1);
					double LonScalar = scalar * 360.0;

					for(int j=0; j<idx; j++){

						surfaceLocationArray[1][j] = (surfaceLocationArray[1][j]+LonScalar);
						

						LonLatPart[0][j] = (float)surfaceLocationArray[1][j];
						
						LonLatTimeParmsDisplayArray[0][j] = (float)surfaceLocationArray[1][j];
						
						doubleLonLatPart[0][j] =  surfaceLocationArray[1][j]  ; 

						surfaceLLTParmsArray[0][j] =  surfaceLocationArray[1][j]  ;  

					}
					// The extreme holders move with the data, so the stored range matches.
					lonMax += LonScalar;
					lonMin += LonScalar;
				}

				// create the sets and flat fields used for track plotting
				try {

					// filtered set of locations, times and residuals
					filteredGPSTLLSet = new Gridded3DDoubleSet(mvdt.getRealTupleType("argosAltLonLatRTT"), surfaceLocationArray, matchingCount );			


					// filtered set of gps lon/lat/time/residual values
					filteredGPSLLTResidualSet= new GriddedSet(mvdt.getRealTupleType("argosLonLatTimeResidualDisplayRTT"), LonLatTimeParmsDisplayArray, new int[] {matchingCount});

					// Float (longitude, latitude) set of the kept fixes.
					filteredGPSLLSet = new Gridded2DSet(mvdt.getRealTupleType("argosLonLatRTT"), LonLatPart, matchingCount );		
					// Time set built from the nudged, strictly increasing times.
					filteredGPSTimeSet = new Gridded1DDoubleSet(mvdt.getRealType("argosTimeRT"), new double[][]{surfaceLLTParmsArray[2]}, matchingCount); 					

						
		
					// Runs against the generic track fields, which point at these GPS objects only
					// after setVisibleTrackFromArgosOrGPS.
					updateTimeDependantDataItems(timeParmsArray[0][0], timeParmsArray[0][idx-1]);
										
					// The domain is the unwrapped path and the range is the time.
					GPStrackFlatFieldFiltered = new FlatField(
							mvdt.getFunctionType("argosAltLonLat_TimeFT"), filteredGPSTLLSet);
					GPStrackFlatFieldFiltered.setSamples(new double[][]{timeParmsArray[0]});
					
					
					// Time to (longitude, latitude); the event processors resample it once it is
					// made generic.
					GPStrackFlatFieldFilteredTimePosition = new FlatField(mvdt.getFunctionType("argosTime_LonLatFT"), filteredGPSTimeSet);

					GPStrackFlatFieldFilteredTimePosition.setSamples(new double[][]{surfaceLLTParmsArray[0], surfaceLLTParmsArray[1]});
					
					
					
					// Time to (altitude, longitude, latitude), the source for the hi-res
					// resampling.
					GPStrackFlatFieldFilteredTimePosition3D = new FlatField(mvdt.getFunctionType("argosTime_RadLonLatFT"), filteredGPSTimeSet);
					GPStrackFlatFieldFilteredTimePosition3D.setSamples(surfaceLocationArray);					

					
					
					// Same hi-res construction as setArgosLocations: a regular time grid starting
					// at the first kept time, its step doubled in place until the count fits
					// hiResPathStepMaxNumSteps, merged with the kept times, and the 3D path
					// interpolated at every merged time.
					if( useHiResPath) {
						// create the hi res track flat field					
						int numHiRedInterpSteps = 1 + (int)((filteredGPSTimeSet.getDoubleHiX()-filteredGPSTimeSet.getDoubleLowX())/hiResPathStepNumSecs);
						// stop hi res tracks getting too big by doubling the step length
						if(numHiRedInterpSteps > hiResPathStepMaxNumSteps) {
							double origInterpSteps = numHiRedInterpSteps;
							double origInterpTime = hiResPathStepNumSecs;
							while((1 + (int)((filteredGPSTimeSet.getDoubleHiX()-filteredGPSTimeSet.getDoubleLowX())/hiResPathStepNumSecs)) > hiResPathStepMaxNumSteps){
								// The doubled step stays in the field for later calls.
								hiResPathStepNumSecs *= 2.;
							}
							numHiRedInterpSteps = 1 + (int)((filteredGPSTimeSet.getDoubleHiX()- filteredGPSTimeSet.getDoubleLowX())/hiResPathStepNumSecs);
							Status.warning("A "+origInterpTime+" second interval track would need "+origInterpSteps+" steps but a value of "+hiResPathStepNumSecs+" secs has been used instead to keep to the hiResPathStepMaxNumSteps limit of "+hiResPathStepMaxNumSteps);
						}

						// build a 1 set holding the new times in
						Linear1DSet hiResTimeSet1d= new Linear1DSet(mvdt.getRealType("argosTimeRT"), 
								filteredGPSTimeSet.getDoubleLowX(), filteredGPSTimeSet.getDoubleLowX()+(numHiRedInterpSteps-1)*hiResPathStepNumSecs ,  numHiRedInterpSteps);



						// add the irregular source samples to the resampling set to stop wild interpolation over long gaps
						int origLength = filteredGPSTimeSet.getLengthX();
						double[] origInterpTimes = filteredGPSTimeSet.getDoubles(false)[0];
						double[] origHiResTimes = hiResTimeSet1d.getDoubles(false)[0];
						

						// merged time set of the regular steps and the original times
						int totalNormalPts = origLength + numHiRedInterpSteps;
						double[] normalHiResTimes = new double[totalNormalPts];

						int origIdx = 0; int hiResLatIdx = 0; int equalTimes = 0;
						for(int i=0; i<totalNormalPts; i++){ 
							// test to see of original or intermediate point is next; an intermediate
							// time equal to an original one is dropped
							if((hiResLatIdx < numHiRedInterpSteps) && ((origIdx >= origLength) || (origHiResTimes[hiResLatIdx] < origInterpTimes[origIdx]))) {
								normalHiResTimes[i] = origHiResTimes[hiResLatIdx];hiResLatIdx++;
							}else{if(origIdx < origLength){normalHiResTimes[i] = origInterpTimes[origIdx];
								if((hiResLatIdx < numHiRedInterpSteps) && (origHiResTimes[hiResLatIdx] == origInterpTimes[origIdx])){hiResLatIdx++; equalTimes++;}
								origIdx++;}}
						} 		

						// trim the array if fewer points were written
						int realHiResNumKept = hiResLatIdx+ origIdx - equalTimes;

						if(realHiResNumKept < totalNormalPts) {

							double[] trimHiResArray = new double[realHiResNumKept];
							System.arraycopy(normalHiResTimes,0,trimHiResArray,0,realHiResNumKept);
							normalHiResTimes = null;
							totalNormalPts = realHiResNumKept;
							normalHiResTimes = trimHiResArray;

						}
						Gridded1DDoubleSet hiResTimeSet = new Gridded1DDoubleSet(mvdt.getRealType("argosTimeRT"), new double[][]{normalHiResTimes}, totalNormalPts);

						
						FlatField resampledHiResTrackFunction = (FlatField)GPStrackFlatFieldFilteredTimePosition3D.resample(hiResTimeSet,Data.WEIGHTED_AVERAGE, Data.DEPENDENT);
						Gridded3DDoubleSet GPStrackFlatFieldFilteredHiResLatLongTimeSet = new Gridded3DDoubleSet(mvdt.getRealTupleType("argosAltLonLatRTT"), resampledHiResTrackFunction.getValues(), totalNormalPts);

						// NEW SET OF HI RES INTERPOLATED LONG LAT TIME VALUES
						GPStrackFlatFieldFilteredHiRes = new FlatField(mvdt.getFunctionType("argosAltLonLat_TimeFT"), GPStrackFlatFieldFilteredHiResLatLongTimeSet);
						GPStrackFlatFieldFilteredHiRes.setSamples(hiResTimeSet.getDoubles(),true);

						GPStrackFlatFieldFiltered = GPStrackFlatFieldFilteredHiRes;
						GPStrackFlatFieldFilteredTimePosition3D = resampledHiResTrackFunction;
						resampledHiResTrackFunction = null;

					}

					filteredGPSLatRange = new double[] { latMax, latMin };
					filteredGPSLongRange = new double[] { lonMax, lonMin };

				} catch (Exception e) {
					System.out.println("Exception in GPS Surface Track");
					System.out.println(e);
					hasGPSLocations = false;
					return;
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
				GPStrackFlatFieldFilteredHiRes = null;
				GPStrackFlatFieldFilteredTimePosition3D = null;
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

    /**
     * Method processTimelineData
     * 
     * @param resultSet
     */
    public void processTimelineData(ResultSet resultSet)
    {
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

        if (rowCount<=0)
        {
            this.setDiveProfileData(null);
            this.setLLDiveProfileData(null);
            hasTimelines=false;
            try { Statement stmt = resultSet.getStatement(); resultSet.close(); stmt.close(); }
            catch (Exception sqle) { System.out.println("Problems closing timeline resultSet " + sqle); }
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

                    if (hasNonZeroTimeOffset)
                    {
                        thisTSTime = applyTimeOffSet(thisTSTime);
                    }

                    double thisTime =thisTSTime.getReal().getValue();
                    double durationSimple = resultSet.getDouble(durationColumn);
                    double depthMinTemp=resultSet.getDouble(depColumn);
                    double depthMaxTemp=resultSet.getDouble(depbColumn);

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
                    tA[0][0] = 0.0;

                    //---Parse depthstring and propnstring

                    double[] depthStringDbl= splitAtCommasToDblArr(resultSet.getString(depthColumn), nDepth);
                    double[] propnStringDbl= splitAtCommasToDblArr(resultSet.getString(propnColumn), nDepth);
                    double[][] speedStringDbl = new double[1][1];

                    int jCount=0;
                    for (int g=0;g<nDepth;g++)
                    {
                        jCount=g+1;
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
                        FlatField resampledAltLonLatFFTime =
                            (FlatField) trackFlatFieldFilteredTimePosition.resample(
                                    argosAltLonLatTimeGSet1D, Data.WEIGHTED_AVERAGE, Data.NO_ERRORS);
                        //--extract the values
                        allTheLonsTotalForDraw[f] = resampledAltLonLatFFTime.getValues()[0];
                        allTheLatsTotalForDraw[f] = resampledAltLonLatFFTime.getValues()[1];
                    }
                    else
                    {
                        // Without a track the profile's points have no position.
                        allTheLonsTotalForDraw[f] = new double[nDepth+1];
                        java.util.Arrays.fill(allTheLonsTotalForDraw[f], Double.NaN);
                        allTheLatsTotalForDraw[f] = allTheLonsTotalForDraw[f];
                    }

                    allTheTimesTotalForDraw[f] = tA[0];
                    allTheDepthsTotalForDraw[f] = dA[0];

                    totalLength = totalLength + nDepth + 1;

                }
                catch(Exception e) {System.out.println("processTimelineData main loop "+e);e.printStackTrace();}
            } // for f (rows in timelineTable)

            // Have done the above (f row) loop so close and free the SQL resultset
            try {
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
                        // check the first depth, which follows the break point at index 0
                        if ((f==1) && (allTheDepthsForDraw[0][f]>shallowestDetailedDiveStartEndPoint))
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

                // Both are null when no row had depths, which clears what an earlier call set.
                this.setDiveProfileData(timelineProfilesAgainstTime);
                this.setLLDiveProfileData(AltLonLatTimeFF);

                timelineProfilesAgainstTime = null;

                hasTimelines=totalLength>0;

            }catch(Exception e){System.out.println("processTimelineData: Error whilst processing dives "+e);

                e.printStackTrace();
            }
        }
        Status.info("Finished processing timeline profiles");
    }
	
public void processDiveData(ResultSet includeInOptimsed){
    double depthFactor = ((Double) mvdt.getDefaultObject("depthFactor")).doubleValue();
    //create relevant types
    RealType argosTimeType = mvdt.getRealType("argosTimeRT");
    RealTupleType argosTimeDepthDaylightType = mvdt.getRealTupleType("argosTimeDepthDaylightRTT");
    RealTupleType argosTimeDepthLonLatDaylightType= mvdt.getRealTupleType("argosTimeDepthLonLatDaylightRTT");

    //function types
    FunctionType argosDepthTimeFT = mvdt.getFunctionType("argosDepthTimeFT");
    FunctionType argosDepthDaylightTimeFT = mvdt.getFunctionType("argosDepthDaylightTimeFT");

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

              DateTime diveStart = new DateTime(tim.getReal().getValue()-dive);
              DateTime diveEnd = new DateTime(tim.getReal().getValue()+surf);

              int numberOfSpeeds = (int) includeInOptimsed.getLong(nDepthsColIndex);
              int numberOfDepths = (int) includeInOptimsed.getLong(nSpeedsColIndex);

              diveTimes[0][0] = diveStart.getValue();    //start time
              diveTimes[0][1] = tim.getValue();  //times
              diveTimes[0][2] = diveEnd.getValue();   //end time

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

                     FlatField debugTable=(FlatField)trackFlatFieldFilteredTimePosition.resample( diveTimesSet ,Data.WEIGHTED_AVERAGE, Data.NO_ERRORS);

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
	          		          propnOfDepth = propnV[j]/100.0;
	          		          //place the point at its proportion of the dive duration
	          		          profileTimes[0][ii] = peakTime-dive*(1.0-propnOfDepth);
	          		          propDateTime[0][0] = profileTimes[0][ii];

	          	              preAttD[0][ii] =  depthFactor * speedV[j];

		          		      posDives[0][ii] =  preAttD[0][ii];
		          	          posDives[1][ii] =  lon1+lon3minus1*propnOfDepth;
		          	          posDives[2][ii] =  lat1+lat3minus1*propnOfDepth;

                              if(preAttD[0][ii]<=mdepth){
                                  mdepth = preAttD[0][ii];
                                  minDiveDepthIndex = ii;
                              }
	                    }//end of for number speed loop

                        shallowestDetailedDiveStartEndPoint = Math.max(preAttD[0][2],shallowestDetailedDiveStartEndPoint);
                        shallowestDetailedDiveStartEndPoint = Math.max(preAttD[0][numberOfSpeeds+1],shallowestDetailedDiveStartEndPoint);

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

                       positionDouble[0][0] = mdepth;
                       positionDouble[0][1] = (lon2+lon1)*0.5;
                       positionDouble[0][2] = (lat2+lat1)*0.5;
                       timesDouble[0][0] =  (startTime+peakTime)*0.5;


                       shallowFlags[i] =true;
                       numberOfShallowDives++;
                       totalnumberOfShallowDivePoints += timePositionCount;
                    }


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


            cal.setTimeInMillis((long) (timesDouble[0][0] * 1000.0));

            diveSample4[2] =  positionDouble[0][1];
            diveSample4[3] =  positionDouble[0][2];


            diveSample4[4] =  DayOrNight.howDaylight(positionDouble[0][2],positionDouble[0][1],cal);

            diveMaxDepthField.setSample(i, new RealTuple(argosTimeDepthLonLatDaylightType, diveSample4));

          allDiveTimes[i] = profileTimes[0];
          allDiveDepths[i] = preAttD[0];
		      allDiveLons[i] = posDives[1];
          allDiveLats[i] = posDives[2];


          totalnumberOfSamples = totalnumberOfSamples + timePositionCount;

      }
      catch(Exception e) {
               System.out.println("processDiveData dive loop " + e);
	       e.printStackTrace();
               for(int k = 0;k<profileTimes[0].length;k++){
		System.out.println("dive processing " + profileTimes[0][k]);
	       }
            }


         }//end of looping through each unique dive event
/**********************************************************************************************************
                          now create a single arrays to put in to new fields
    *********************************************************************************************************/
          try {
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

                 Irregular1DDoubleSet diveProfileTimeSet = new Irregular1DDoubleSet (argosTimeType , _allTimesDive);

                  diveProfilesAgainstTime = new  FlatField(argosDepthDaylightTimeFT, diveProfileTimeSet);
                  diveProfilesAgainstTime.setSamples(new double[][] {_allDepthsDive[0], _allDaylightTimesDive[0]}, false);
                  for(int u =0;u<_allDepthsDive[0].length;u++){
                      if(!Double.isNaN(_allDepthsDive[0][u] )){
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
                diveProfilesAgainstTime = null;
                diveMaxDurationAgainstTime = null;
                hasDives = true;
              }catch(Exception e){
                   System.out.println("processDiveData: Error whilst processing dives " + e);
                    e.printStackTrace();
                }

  }
     Status.info("Finished processing dive profiles");


  }

    public void processCruiseData(ResultSet rs)
    {
	// Get and calculate various quantities. 
	double depthFactor = ((Double)mvdt.getDefaultObject("depthFactor")).doubleValue();

        RealType argosTimeRT=mvdt.getRealType("argosTimeRT");
	mvdt.getRealTupleType("argosTimeDepthRTT");
	FunctionType  argosDepthTimeFT=mvdt.getFunctionType("argosDepthTimeFT");

        int count=0;
	
	//determine number of cruise records
	try{
	    rs.getMetaData().getColumnCount();
	    rs.last();
	    count = rs.getRow();
	    rs.beforeFirst();
	}catch(Exception e){System.out.println(e); return;}
	
	double depthValue=0.5*depthFactor*diveDepthThreshold;
	
	String startName="S_DATE";
	String endName="E_DATE";
	String cruiseName="CRUISE_NUMBER";
	
	final double TIME_BUFFER=0.001;
	
	Status.info("Processing cruises");

        Gridded1DDoubleSet cruiseTimeSet=filteredTimeSet; 
	
	// Create the set for the endpoints of the lines (i.e. on each side of each cruise)
	double [][] cruiseTimes = new double[1][2];
	Vector timesVector = new Vector( count*(4) );
	Vector latitudesVector = new Vector( count*(4) );
	Vector longitudesVector = new Vector( count*(4) );
	Vector appendageAngleDegreesVector =  new Vector( count*(4) );
	Vector timeNumbersVector = new Vector( count*(4) );
	Vector cruiseNumbersVector =  new Vector( count*(4) );
	if(count <= 0){
	    setCruiseData(null);
	    setLLCruiseData(null);
	    hasCruises=false;
	}else{
	    try{
		
	      	double[][] xx = trackFlatFieldFiltered.getDomainSet().getDoubles();
		double[][] values = trackFlatFieldFiltered.getValues();
		// index into the track samples; carried on from one cruise to the next
		int processedCounter = 0;
		
		for(int i=0; i<count; i++){  //loop over all of the cruises
		    int timesVectorIndex = i*(4);
		    
		    if(true){
 			rs.next();
     			double startLatitude = 0.0;
     			double startLongitude = 0.0;
     			double endLatitude = 0.0;
     			double endLongitude = 0.0;
	
     			DateTime startTime = new DateTime(rs.getTimestamp(startName));
     			DateTime endTime   = new DateTime(rs.getTimestamp(endName));
     			long cruiseNumber=rs.getLong(cruiseName);
			
			if (hasNonZeroTimeOffset)
			{
			    startTime=applyTimeOffSet(startTime);
			    endTime=applyTimeOffSet(endTime);
			}

			double startDoubleTime = startTime.getReal().getValue();
			double endDoubleTime = endTime.getReal().getValue();

			// If the cruise lasts less than 1s, move its start
			// to 1s before its end.
			if (endDoubleTime-startDoubleTime<1)
			{
			    // set the start time to the end time -1s
			    startDoubleTime=endDoubleTime-1;
			    startTime = new DateTime(startDoubleTime);
 			}

			cruiseTimes[0][0]       = startDoubleTime;
			cruiseTimes[0][1]       = endDoubleTime;
			cruiseTimeSet           = new Gridded1DDoubleSet(argosTimeRT, cruiseTimes, 2);

			// Resample the track position at the start and end of this cruise
			FlatField ff = (FlatField ) trackFlatFieldFilteredTimePosition.resample(cruiseTimeSet, Data.WEIGHTED_AVERAGE, Data.NO_ERRORS);  
			
			if (ff!=null) 
			{
			    double[][] fd=ff.getValues();	
			    startLongitude = fd[0][0];
			    startLatitude  = fd[1][0];
			    endLongitude   = fd[0][1];
			    endLatitude    = fd[1][1];
			}
			    
			// Cruise times	
			timesVector.addElement(new Double(startDoubleTime));
			appendageAngleDegreesVector.addElement(new Double(Double.NaN));
			timeNumbersVector.addElement(new Double(i*1.0));
			cruiseNumbersVector.addElement(new Double( Double.NaN ));
			// Add lon, lat
			longitudesVector.addElement(new Double(startLongitude));
			latitudesVector.addElement(new Double(startLatitude));
			
			timesVector.addElement(new Double(startDoubleTime+TIME_BUFFER));
			appendageAngleDegreesVector.addElement(new Double(depthValue));
			timeNumbersVector.addElement(new Double(i*1.0));
			cruiseNumbersVector.addElement(new Double(cruiseNumber));
			// Add lon, lat
			longitudesVector.addElement(new Double(startLongitude));
			latitudesVector.addElement(new Double(startLatitude));

			
			while (processedCounter<values[0].length && values[0][processedCounter]<startDoubleTime) processedCounter++; 
			while (processedCounter<values[0].length && values[0][processedCounter]<endDoubleTime) 
			{
			    // Candidate times
			    timesVector.addElement(new Double(values[0][processedCounter]));
			    // Candidate lons, lats
			    longitudesVector.addElement(new Double(xx[1][processedCounter]));
			    latitudesVector.addElement(new Double(xx[2][processedCounter]));
			    // Other values
			    appendageAngleDegreesVector.addElement(new Double(depthValue));
			    timeNumbersVector.addElement(new Double(i*1.0));
			    cruiseNumbersVector.addElement(new Double( cruiseNumber ));
			    processedCounter++;
			}
			
			timesVector.addElement(new Double(endDoubleTime));
			appendageAngleDegreesVector.addElement(new Double(depthValue));
			timeNumbersVector.addElement(new Double(i*1.0));
			cruiseNumbersVector.addElement(new Double( cruiseNumber ));
			// Add lon, lat
			longitudesVector.addElement(new Double(endLongitude));
			latitudesVector.addElement(new Double(endLatitude));


			timesVector.addElement(new Double(endDoubleTime+TIME_BUFFER));
			appendageAngleDegreesVector.addElement(new Double(Double.NaN));
			timeNumbersVector.addElement(new Double(i*1.0));
			cruiseNumbersVector.addElement(new Double( Double.NaN ));
			// Add lon, lat
			longitudesVector.addElement(new Double(endLongitude));
			latitudesVector.addElement(new Double(endLatitude));
		    }
		}
		
	    	// Create the domain set for the rotated_altitude vs time plot
		int sizeOfVector = timesVector.size();
		Double[] altitudeVectorDouble   = new Double[sizeOfVector];
              	double   []   timeArray = ArrayUtils.toPrimitive((Double[])timesVector.toArray(new Double[0]));	
		double   [] latitudes = ArrayUtils.toPrimitive((Double[] )latitudesVector.toArray(  new Double[0])) ;
		double   [] longitudes = ArrayUtils.toPrimitive((Double[] )longitudesVector.toArray(  new Double[0])) ;
		double   [] appendageAngleDegreesArray = ArrayUtils.toPrimitive((Double[] )appendageAngleDegreesVector.toArray(  new Double[0])) ;	
		ArrayUtils.toPrimitive((Double[] )timeNumbersVector.toArray(  new Double[0])) ;
		double   [] cruiseNumbersArray = ArrayUtils.toPrimitive(  (Double[] ) cruiseNumbersVector.toArray( new Double[0] )) ;
		
	    	// Create the field for altitude vs time
		Irregular1DDoubleSet id    = new Irregular1DDoubleSet(argosTimeRT,  new double[][] { timeArray });
                FlatField cruiseField =  new FlatField(argosDepthTimeFT, id);
		cruiseField.setSamples(new double[][] { appendageAngleDegreesArray }, false);
			
		// Create the field for altidude vs time vs lon, lat
		Gridded3DDoubleSet lonLatAltiudeTimeDomainSet = new Gridded3DDoubleSet( mvdt.getRealTupleType("argosAltLonLatRTT"),new double[][] { 
				appendageAngleDegreesArray,		longitudes, latitudes},  	sizeOfVector);
                FlatField cruiseLonLatField =  new FlatField(mvdt.getFunctionType("argosAltLonLat_TimeNumberFT"), lonLatAltiudeTimeDomainSet);
		cruiseLonLatField.setSamples(new double[][] { timeArray, cruiseNumbersArray }, false); //false means don't copy
						
		setCruiseData(cruiseField);
		setLLCruiseData(cruiseLonLatField);
		hasCruises = true;
	    }catch(Exception e){
		System.out.println("Error whilst processing cruises "+e);
		e.printStackTrace();
		setCruiseData(null);
		setLLCruiseData(null);
		hasCruises=false;
	    }
	}
	Status.info("Finished processing cruises");
    }
    
    // Process the haulouts
    public void processHauloutData(ResultSet rs)
    {
	// Get and calculate various quantities. 
	((Double)mvdt.getDefaultObject("depthFactor")).doubleValue();
	RealType argosTimeRT=mvdt.getRealType("argosTimeRT");
	mvdt.getRealTupleType("argosTimeDepthRTT");
	FunctionType  argosDepthTimeFT=mvdt.getFunctionType("argosDepthTimeFT");
	double appendageAngleDegreesHaulout = 0;

        int count=0;
	
	//determine number of haulout records
	try{
	    rs.getMetaData().getColumnCount();
	    rs.last(); 
	    count = rs.getRow();
	    rs.beforeFirst(); 
	}catch(Exception e){System.out.println(e); return;}
	
	String startName="S_DATE";
	String endName="E_DATE";
	String haulOutName="HAULOUT_NUMBER";
		
	Status.info("Processing haulouts");
        Gridded1DDoubleSet hauloutTimeSet=filteredTimeSet; 
	double[][] hauloutData = new double[1][2];
	Vector timesVector             = new Vector(  count * (4) );
	Vector latitudesVector         = new Vector(  count * (4) );
	Vector longitudesVector        = new Vector(  count * (4) );
	Vector appendageAngleDegreesVector =          new           Vector( count * (4) );
	Vector timeNumbersVector       = new Vector(  count * (4) );
	Vector haulOutNumbersVector    =          new           Vector(( count * (4) ));
	if(count <= 0){
	    // No haulouts for this place.
	    setHauloutData(null);
	    setLLHauloutData(null);
	    hasHaulouts=false;
	}else{
	    try{
		
	      	double[][] xx = trackFlatFieldFiltered.getDomainSet().getDoubles();
		
		double[][] values = trackFlatFieldFiltered.getValues();

		// index into the track samples; carried on from one haulout to the next
		int i2= 0;
				
		// Process each haulout
		for(int i=0; i<count; i++){
		    rs.next();
		    
		    double startLatitudeHaulout = 0.0;
		    double startLongitudeHaulout = 0.0;
		    double endLatitudeHaulout = 0.0;
		    double endLongitudeHaulout = 0.0;
		    
		    DateTime startTime = new DateTime(rs.getTimestamp(startName));
		    DateTime endTime = new DateTime(rs.getTimestamp(endName));

		    long haulOutNumber=rs.getLong(haulOutName);


		    if (hasNonZeroTimeOffset)
		    {
			startTime=applyTimeOffSet(startTime);
			endTime=applyTimeOffSet(endTime);
		    }
		    
		    double startDoubleTime = startTime.getReal().getValue();
		    double endDoubleTime = endTime.getReal().getValue();

		    // If the haulout lasts less than 1s, move its start
		    // to 1s before its end.
		    if (endDoubleTime-startDoubleTime<1)
		    {
			// set the start time to the end time -1s
			startDoubleTime=endDoubleTime-1;
			startTime = new DateTime(startDoubleTime);
		    }
		    
		    final double CAD=0.001; //note: hardwired value (0.001)
		    
		    hauloutData[0][0]=startDoubleTime;
		    hauloutData[0][1]=endDoubleTime;
		    hauloutTimeSet	    = new Gridded1DDoubleSet( argosTimeRT, hauloutData, 2 );
		    FlatField ff            = (FlatField ) trackFlatFieldFilteredTimePosition.resample(hauloutTimeSet, Data.WEIGHTED_AVERAGE, Data.NO_ERRORS);
		    
		    if (ff!=null) {
			double[][] fd=ff.getValues();	
			startLongitudeHaulout = fd[0][0];
			startLatitudeHaulout = fd[1][0];
			endLongitudeHaulout = fd[0][1];
			endLatitudeHaulout = fd[1][1];
		    }

			// Start of a haulout period
			timesVector.addElement(new Double(startDoubleTime));
			appendageAngleDegreesVector.addElement(new Double(Double.NaN));
			timeNumbersVector.addElement(new Double(i*1.0));
			haulOutNumbersVector.addElement(new Double(Double.NaN));
			longitudesVector.addElement(new Double(startLongitudeHaulout));
			latitudesVector.addElement(new Double(startLatitudeHaulout));

			// Add CAD draping
			timesVector.addElement(new Double(startDoubleTime+CAD));
			appendageAngleDegreesVector.addElement(new Double(appendageAngleDegreesHaulout));
			timeNumbersVector.addElement(new Double(i*1.0));
			haulOutNumbersVector.addElement(new Double(haulOutNumber));
			longitudesVector.addElement(new Double(startLongitudeHaulout));
			latitudesVector.addElement(new Double(startLatitudeHaulout));

                        // Find subsequent value time in track values
			while (i2<values[0].length && values[0][i2]<startDoubleTime) i2++; 
			while (i2<values[0].length && values[0][i2]<endDoubleTime) 
			{
			    timesVector.addElement(new Double(values[0][i2]));
			    longitudesVector.addElement(new Double(xx[1][i2]));
			    latitudesVector.addElement(new Double(xx[2][i2]));
			    appendageAngleDegreesVector.addElement(new Double(appendageAngleDegreesHaulout));
			    timeNumbersVector.addElement(new Double(i*1.0));
			    haulOutNumbersVector.addElement(new Double(haulOutNumber));
			    i2++;
			}
			
			timesVector.addElement(new Double(endDoubleTime-CAD));
			appendageAngleDegreesVector.addElement(new Double(appendageAngleDegreesHaulout));
			timeNumbersVector.addElement(new Double(i*1.0));
			haulOutNumbersVector.addElement(new Double(haulOutNumber));
			longitudesVector.addElement(new Double(endLongitudeHaulout));
			latitudesVector.addElement(new Double(endLatitudeHaulout));

			// End of haulout instantaneous CAD draping
			timesVector.addElement(new Double(endDoubleTime));
			appendageAngleDegreesVector.addElement(new Double(Double.NaN));
			timeNumbersVector.addElement(new Double(i*1.0));
			haulOutNumbersVector.addElement(new Double(Double.NaN));
			longitudesVector.addElement(new Double(endLongitudeHaulout));
			latitudesVector.addElement(new Double(endLatitudeHaulout));
		    
		}
		

	    	// Create the domain set for the haulout vs time plot
		int sizeOfVector = timesVector.size();
		Double[] altitudeVectorDouble   = new Double[sizeOfVector];
	      	
		double   []   timeArray = ArrayUtils.toPrimitive((Double[])timesVector.toArray(new Double[0]));
		double   [] latitudes = ArrayUtils.toPrimitive((Double[] )latitudesVector.toArray(  new Double[0])) ;
		double   [] longitudes = ArrayUtils.toPrimitive((Double[] )longitudesVector.toArray(  new Double[0])) ;
		double   [] appendageAngleDegreesArray = ArrayUtils.toPrimitive((Double[] )appendageAngleDegreesVector.toArray(  new Double[0])) ;
		ArrayUtils.toPrimitive((Double[] )timeNumbersVector.toArray(  new Double[0])) ;
		double   [] haulOutNumbersArray = ArrayUtils.toPrimitive(  (Double[] ) haulOutNumbersVector.toArray( new Double[0] )) ;
		
	    	// Create the field for altitude vs time
		Irregular1DDoubleSet id         = new Irregular1DDoubleSet(argosTimeRT,  new double[][] { timeArray });
                FlatField hauloutField        = new FlatField(argosDepthTimeFT, id);
		hauloutField        .setSamples(new double[][] { appendageAngleDegreesArray }, false);

			
	    	// Create the field for altidude vs time vs lon, lat
		Gridded3DDoubleSet lonLatAltiudeTimeDomainSet = new Gridded3DDoubleSet( mvdt.getRealTupleType("argosAltLonLatRTT"),
									new double[][] { appendageAngleDegreesArray,
											 longitudes, latitudes},
									sizeOfVector);

                FlatField hauloutLonLatField =  new FlatField(mvdt.getFunctionType("argosAltLonLat_TimeNumberFT"), lonLatAltiudeTimeDomainSet);
		hauloutLonLatField        .setSamples(new double[][] { timeArray, haulOutNumbersArray }, false); //false means don't copy

		setHauloutData(hauloutField);
		setLLHauloutData(hauloutLonLatField);
		hasHaulouts = true;
		
		
	    }catch(Exception e){
                System.out.println("Error whilst processing haulouts"+e);
		e.printStackTrace();
		setHauloutData(null);
		setLLHauloutData(null);
		hasHaulouts=false;
	    }
	}
	Status.info("Finished processing haulouts");
    }
    
    /**
     * Once a field is stored, this appends rather than replaces. The result has the new samples
     * first, then the stored ones, and keeps the stored field's type. Both domains must be
     * Irregular1DDoubleSet; any other kind throws an uncaught ClassCastException. The number of
     * range rows comes from the new field, so the stored field needs at least as many. On VisAD or
     * remote errors the stored field stays as it was. A null field clears the stored one.
     */
    public void setDiveProfileData(FieldImpl diveField)
    {
        if(diveProfilesFieldImpl!=null && diveField!=null){
            try{
                Irregular1DDoubleSet domainSet = (Irregular1DDoubleSet)diveProfilesFieldImpl.getDomainSet();
                double [][] domainValues       = domainSet.getDoubles();
                double [][] rangeValues        = diveProfilesFieldImpl.getValues();

                Irregular1DDoubleSet domainSet2 = (Irregular1DDoubleSet)diveField.getDomainSet();
                double [][] domainValues2       = domainSet2.getDoubles();
                double [][] rangeValues2        = diveField.getValues();

                int originalRangeValCount       = rangeValues2.length;
                int originalDataLength1         = domainValues2[0].length;
                int originalDataLength2         = domainValues[0].length;
                int totalDataLength             = originalDataLength1+originalDataLength2;
                double [][] domainValCombo      = new double[1][totalDataLength];
                System.arraycopy(domainValues2[0], 0, domainValCombo[0], 0                   , originalDataLength1);
                System.arraycopy(domainValues[0] , 0, domainValCombo[0], originalDataLength1 , originalDataLength2);

                Irregular1DDoubleSet newDomainSet = new Irregular1DDoubleSet(domainSet.getType(), domainValCombo);
                double [][] rangeValCombo       = new double[originalRangeValCount][totalDataLength];
                for(int i=0; i<originalRangeValCount; i++){
                    System.arraycopy(rangeValues2[i], 0, rangeValCombo[i], 0                   , originalDataLength1);
                    System.arraycopy(rangeValues [i], 0, rangeValCombo[i], originalDataLength1 , originalDataLength2);
                }
                FlatField diveProfilesFF = new FlatField((FunctionType)diveProfilesFieldImpl.getType(), newDomainSet);
                diveProfilesFF.setSamples(rangeValCombo);
                diveProfilesFieldImpl = diveProfilesFF;
                Status.info("Number of points now="+totalDataLength);

            }catch(VisADException exc){
                System.out.println("Trouble in setDiveProfileData "+exc);
            }catch(RemoteException ee){
                System.out.println("Trouble in setDiveProfileData "+ee);
            }


        }else{
            // Nothing stored yet, or null to clear: the argument is kept as given.
            diveProfilesFieldImpl = diveField;
        }
    }
    public FieldImpl getDiveProfileData(){
        return diveProfilesFieldImpl;
    }
    
    public void setDiveMaxDuratioData(FieldImpl diveField)
    {
        if(diveMaxDurationFieldImpl!=null && diveField!=null){
            try{
                Irregular1DDoubleSet domainSet = (Irregular1DDoubleSet)diveMaxDurationFieldImpl.getDomainSet();
                double [][] domainValues       = domainSet.getDoubles();
                double [][] rangeValues        = diveMaxDurationFieldImpl.getValues();

                Irregular1DDoubleSet domainSet2 = (Irregular1DDoubleSet)diveField.getDomainSet();
                double [][] domainValues2       = domainSet2.getDoubles();
                double [][] rangeValues2        = diveField.getValues();

                int originalRangeValCount       = rangeValues2.length;
                int originalDataLength1         = domainValues2[0].length;
                int originalDataLength2         = domainValues[0].length;
                int totalDataLength             = originalDataLength1+originalDataLength2;
                double [][] domainValCombo      = new double[1][totalDataLength];
                System.arraycopy(domainValues2[0], 0, domainValCombo[0], 0                   , originalDataLength1);
                System.arraycopy(domainValues[0] , 0, domainValCombo[0], originalDataLength1 , originalDataLength2);

                Irregular1DDoubleSet newDomainSet = new Irregular1DDoubleSet(domainSet.getType(), domainValCombo);
                double [][] rangeValCombo       = new double[originalRangeValCount][totalDataLength];
                for(int i=0; i<originalRangeValCount; i++){
                    System.arraycopy(rangeValues2[i], 0, rangeValCombo[i], 0                   , originalDataLength1);
                    System.arraycopy(rangeValues [i], 0, rangeValCombo[i], originalDataLength1 , originalDataLength2);
                }
                FlatField diveMaxDurationFF = new FlatField((FunctionType)diveMaxDurationFieldImpl.getType(), newDomainSet);
                diveMaxDurationFF.setSamples(rangeValCombo);
                diveMaxDurationFieldImpl = diveMaxDurationFF;
            }catch(VisADException exc){
                System.out.println("Trouble make dummy selection point "+exc);
            }catch(RemoteException ee){
                System.out.println("Trouble make dummy selection point "+ee);
            }


        }else{
            diveMaxDurationFieldImpl = diveField;
        }
    }
    public FieldImpl getDiveMaxDuratioData(){
        return diveMaxDurationFieldImpl;
   }



    public void setTemperatureProfilesSet(SampledSet ss)
    {
        this.temperatureLLProfilesSet=ss;
    }

    public SampledSet getTemperatureProfilesSet()
    {
        return(temperatureLLProfilesSet);
    }
                                                                                                  

    // methods for bottom profiles

    public void setBottomLLProfileData(FlatField ff) {bottomLLProfilesFlatField=ff;}

    public FieldImpl getBottomLLProfileData(){return bottomLLProfilesFlatField;}
    

    public void setBottomProfileData(Data set)
    {	this.bottomProfilesSet=set;	}
	
    public void setBottomProfileDataBathSourceName(String nm)
    {	this.bottomProfilesBathSourceName=nm;	}
    
    public Data getBottomProfileData()
    {	return(bottomProfilesSet);				}

    public String getBottomProfileDataBathSourceName()
    {	return(bottomProfilesBathSourceName);			}
	

    // method for temperature time series
	
    public void  setTemperatureInterpolatedTimeSeriesDataFill(FieldImpl fi){ temperatureProfilesFieldImplFill = fi; }
    
    public FieldImpl  getTemperatureInterpolatedTimeSeriesDataFill(){ return temperatureProfilesFieldImplFill; }
	
    public void  setTemperatureInterpolatedTimeSeriesDataIso(FieldImpl fi){ temperatureProfilesFieldImplIso = fi; }
    
    public FieldImpl  getTemperatureInterpolatedTimeSeriesDataIso(){ return temperatureProfilesFieldImplIso; }

  public void  setTemperatureInterpolatedLatLonData(FlatField [] ff){ interpolatedTempProfFlatFields = ff; }

  public FlatField [] getTemperatureInterpolatedLatLonData(){ return interpolatedTempProfFlatFields; }


    // method for salinity time series
                                                                                                  
    public void  setSalinityInterpolatedTimeSeriesDataFill(FieldImpl fi){ salinityProfilesFieldImplFill = fi; }
                                                                                                  
    public FieldImpl  getSalinityInterpolatedTimeSeriesDataFill(){ return salinityProfilesFieldImplFill; }
                                                                                                  
    public void  setSalinityInterpolatedTimeSeriesDataIso(FieldImpl fi){ salinityProfilesFieldImplIso = fi; }
                                                                                                  
    public FieldImpl  getSalinityInterpolatedTimeSeriesDataIso(){ return salinityProfilesFieldImplIso; }

       public void  setSalinityInterpolatedLatLonData(FlatField [] ff){ interpolatedSalProfFlatFields = ff; }                                                                                                                                                   public FlatField [] getSalinityInterpolatedLatLonData(){ return interpolatedSalProfFlatFields; }

                                                                                                  
    public void setSalinityLLProfileData(FieldImpl ff){
        this.salinityLLProfilesFieldImpl=ff;
    }
                                                                                                  
    
    public FieldImpl getSalinityLLProfileData(){
        return(salinityLLProfilesFieldImpl);
    }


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
        if (this.diveProfilesLLFieldImpl != null && diveProfilesLLFieldImpl != null) {
            try {
                Gridded3DDoubleSet ds1 =
                        (Gridded3DDoubleSet) this.diveProfilesLLFieldImpl.getDomainSet();
                double[][] original = ds1.getDoubles(),
                        shape = this.diveProfilesLLFieldImpl.getValues();

                Gridded3DDoubleSet ds2 =
                        (Gridded3DDoubleSet) diveProfilesLLFieldImpl.getDomainSet();
                double[][] orgin = ds2.getDoubles(),
                        shape2 = diveProfilesLLFieldImpl.getValues();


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
                        new FlatField((FunctionType) this.diveProfilesLLFieldImpl.getType(), nds3d);
                newEmptyFlatField.setSamples(nds2);
                this.diveProfilesLLFieldImpl = newEmptyFlatField;
            } catch (VisADException e) {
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
        if (this.diveMaxDurationLLFieldImpl != null && diveMaxDurationLLFieldImpl != null) {
            try {
                Gridded3DDoubleSet ds1 =
                        (Gridded3DDoubleSet) this.diveMaxDurationLLFieldImpl.getDomainSet();
                double[][] original = ds1.getDoubles(),
                        shape = this.diveMaxDurationLLFieldImpl.getValues();

                Gridded3DDoubleSet ds2 =
                        (Gridded3DDoubleSet) diveMaxDurationLLFieldImpl.getDomainSet();
                double[][] orgin = ds2.getDoubles(),
                        shape2 = diveMaxDurationLLFieldImpl.getValues();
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
            } catch (VisADException e) {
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
        mvdt.getRealTupleType("argosTimeDepthDaylightRTT");
        if (this.diveMaxDepthField != null) {
            try {
                int firstLen = this.diveMaxDepthField.getDomainSet().getLength();
                int secondLen = diveMaxDepthField.getDomainSet().getLength();
                int length = firstLen + secondLen;
                Integer1DSet newIndexSet =
                        new Integer1DSet(
                                mvdt.getRealType("indexRT"),
                                length);

                double[][] points = this.diveMaxDepthField.getValues();
                double[][] shape = diveMaxDepthField.getValues();
                double[][] nds = new double[5][length];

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
            } catch (VisADException e) {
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

    public void setDeepestDiveDepthValue() {
        try {
            double[] depths = diveMaxDepthField.getValues()[1];
            for (int i = 0; i < depths.length; i++) {
                if (depths[i] < deepestDiveDepthValue) {
                    deepestDiveDepthValue = depths[i];
                }
            }
        } catch (VisADException e) {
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

            allTransTimesFlatField.setSamples(new double[][]{{Double.NaN}, {Double.NaN}}, false);
            flatfield = allTransTimesFlatField;
        } catch (VisADException e) {
            System.out.println("Trouble making dummy uplink point " + e);
        } catch (RemoteException e) {
            System.out.println("Trouble making dummy uplink point " + e);
        }
        return flatfield;
    }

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

            double[][] dummyPoints = {{Double.NaN}, {Double.NaN}, {Double.NaN}, {Double.NaN}, {Double.NaN}};

            tmp.setSamples(dummyPoints);
            flatfield = tmp;
        } catch (VisADException e) {
            System.out.println("Trouble make dummy selection point " + e);
        } catch (RemoteException e) {
            System.out.println("Trouble make dummy selection point " + e);
        }
        return flatfield;
    }

    public void setSelectedDivePoints(Data selectedDivePointsFlatField) {
        this.selectedDivePointsFlatField = selectedDivePointsFlatField;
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

  public void setSummaryData(ResultSet rs, ResultSetMetaData rsmd) {
    try {
      rs.last();
      int rows = rs.getRow();
      int nc = rsmd.getColumnCount();
      rs.beforeFirst();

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
              maxDpth = rs.getDouble("MAX_DEPTH") * depthFactor;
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
             if (hasNonZeroTimeOffset) {
              startDT = applyTimeOffSet(startDT);
              endDT = applyTimeOffSet(endDT);
            }
            summaryStartTimes[i] = startDT.getReal();
            summaryEndTimes[i] = endDT.getReal();
            summaryDeltaTimes[i]
                = new Real(endDT.getReal().getValue() -
                           startDT.getReal().getValue());
            time[ (i * 5)] = summaryStartTimes[i].getValue();
            time[ (i * 5) + 1] = summaryStartTimes[i].getValue();
            time[ (i * 5) + 2] = summaryStartTimes[i].getValue();
            time[ (i * 5) + 3] = summaryEndTimes[i].getValue();
            time[ (i * 5) + 4] = summaryEndTimes[i].getValue();
            if (i > 0 &&
                Math.abs(summaryStartTimes[i].getValue() -
                         summaryEndTimes[i - 1].getValue()) < 2.0) {
              depth[ (i * 5)] = maxDpth;
            }
            else {
              depth[ (i * 5)] = Double.NaN;
            }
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
        while(i2<time.length) {
          // add any of the time stamps that are between the break points
          while((fifCount<(fSCount+tCount)) && (tfSVals[0][fifCount]<time[i2])) {
            altTimes[k] = tfSVals[0][fifCount];
            altLons[k] = tfSDoms[1][fifCount];
            altLats[k] =  tfSDoms[2][fifCount];
            depths[k] = depth[i2];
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
            time[ (i * 3)] = startTimes[i]+yOffset;
            time[ (i * 3) + 1] = startTimes[i]+yOffset;
            time[ (i * 3) + 2] = endTimes[i]+yOffset;
            if (i > 0 &&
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

  public void setTagInfoData(double times[]) {
    tagInfoTimes = times;
  }

  public void setUplinkTimes(double times[], double checkSums[]) {
    try {
      if (times.length > 0) {

        if (allTransTimesFlatField == null || !uplinksLoaded) {
          Integer1DSet originalIndexSet1D = new Integer1DSet(mvdt.getRealType(
              "orginalIndexRT"),
              times.length);
          allTransTimesFlatField = new FlatField(mvdt.getFunctionType(
              "argosOrginalIndex_argosTimeCheckSumFT"), originalIndexSet1D);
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


    //==========================================================================
    // END CLASS
    //==========================================================================
    
}
