import houston.Status;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;
import brivinia.Data;
import brivinia.DateTime;
import brivinia.FieldImpl;
import brivinia.FlatField;
import brivinia.FunctionType;
import brivinia.Gridded1DDoubleSet;
import brivinia.Gridded3DDoubleSet;
import brivinia.Irregular1DDoubleSet;
import brivinia.RealType;
import brivinia.SampledSet;
import brivinia.BriviNiaException;

/**
 * Holds display fields derived from one track; setters keep the references they are given.
 * trackFlatFieldFiltered and trackFlatFieldFilteredTimePosition must be set before
 * processCruiseData or processHauloutData is called.
 */
public class TrackData implements MamvisDisplayDataAttributes, Cloneable
{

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
	    // Counting needs a scrollable result set for last(), getRow() and beforeFirst(). If any of
	    // them throws, the method returns without touching the cruise fields or hasCruises. An
	    // empty set gives row number 0.
	    rs.last();
	    count = rs.getRow();
	    rs.beforeFirst();
	}catch(Exception e){System.out.println(e); return;}
	
	// Level drawn for every cruise point. With the default diveDepthThreshold of 4.0 and a
	// depthFactor of 1.0 it is 0.5*1.0*4.0 = 2.0.
	double depthValue=0.5*depthFactor*diveDepthThreshold;
	
	String startName="S_DATE";
	String endName="E_DATE";
	String cruiseName="CRUISE_NUMBER";
	
	final double TIME_BUFFER=0.001;
	
	Status.info("Processing cruises");

        Gridded1DDoubleSet cruiseTimeSet=filteredTimeSet; 
	
	// Create the set for the endpoints of the lines (i.e. on each side of each cruise)
	double [][] cruiseTimes = new double[1][2];
	// Capacity covers the four fixed points per cruise. Interior track samples grow the vectors
	// beyond it.
	Vector timesVector = new Vector( count*(4) );
	Vector latitudesVector = new Vector( count*(4) );
	Vector longitudesVector = new Vector( count*(4) );
	Vector appendageAngleDegreesVector =  new Vector( count*(4) );
	Vector timeNumbersVector = new Vector( count*(4) );
	Vector cruiseNumbersVector =  new Vector( count*(4) );
	// No records: both cruise fields are cleared and hasCruises becomes false.
	if(count <= 0){
	    setCruiseData(null);
	    setLLCruiseData(null);
	    hasCruises=false;
	}else{
	    try{
		
	      	// The track domain must hold longitude at index 1 and latitude at index 2. Its first
	      	// range component must hold the sample time, in the same units as the cruise times.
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
			FlatField ff = (FlatField ) trackFlatFieldFilteredTimePosition.resample(cruiseTimeSet, 101, 202);  
			
			if (ff!=null) 
			{
			    // The position field's range is read as longitude in row 0 and latitude in row 1.
			    // Column 0 is the start, column 1 the end.
			    double[][] fd=ff.getValues();	
			    startLongitude = fd[0][0];
			    startLatitude  = fd[1][0];
			    endLongitude   = fd[0][1];
			    endLatitude    = fd[1][1];
			}
			    
			// Cruise times	
			timesVector.addElement(new Double(startDoubleTime));
			// Each cruise is written as: start with NaN, start+0.001 with depthValue, the track
			// samples inside it, end with depthValue, end+0.001 with NaN. For start 1000, end 1005
			// and samples at 1002 and 1004 the times are 1000, 1000.001, 1002, 1004, 1005,
			// 1005.001. The NaN outer points mark where one cruise stops and the next begins.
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
			// Track samples with start <= time < end become interior points of this cruise. The
			// scan only moves forward and keeps its position across cruises, so records must come
			// in ascending start order and values[0] must be ascending. A cruise that starts
			// before the previous one ended gets none of the samples already passed.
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
              	// Every step above adds one element to each vector, so all arrays have the same
              	// length. Adding to one vector without the others breaks the field construction
              	// below.
              	double   []   timeArray = ArrayUtils.toPrimitive((Double[])timesVector.toArray(new Double[0]));	
		double   [] latitudes = ArrayUtils.toPrimitive((Double[] )latitudesVector.toArray(  new Double[0])) ;
		double   [] longitudes = ArrayUtils.toPrimitive((Double[] )longitudesVector.toArray(  new Double[0])) ;
		double   [] appendageAngleDegreesArray = ArrayUtils.toPrimitive((Double[] )appendageAngleDegreesVector.toArray(  new Double[0])) ;	
		ArrayUtils.toPrimitive((Double[] )timeNumbersVector.toArray(  new Double[0])) ;
		double   [] cruiseNumbersArray = ArrayUtils.toPrimitive(  (Double[] ) cruiseNumbersVector.toArray( new Double[0] )) ;
		
	    	// Create the field for altitude vs time
		Irregular1DDoubleSet id    = new Irregular1DDoubleSet((RealType)argosTimeRT,  new double[][] { timeArray });
                FlatField cruiseField =  new FlatField(argosDepthTimeFT, id);
		// false passes the array without copying, so it must not be changed after this call.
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
	// Haulout points are all drawn at level 0, not scaled by depthFactor.
	double appendageAngleDegreesHaulout = 0;

        int count=0;
	
	//determine number of haulout records
	try{
	    // Same scrollable-set counting as for cruises. On an exception the haulout fields and
	    // hasHaulouts are left unchanged.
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
	// No records: both haulout fields are cleared and hasHaulouts becomes false.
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
		    FlatField ff            = (FlatField ) trackFlatFieldFilteredTimePosition.resample(hauloutTimeSet, 101, 202);
		    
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
		Irregular1DDoubleSet id         = new Irregular1DDoubleSet((RealType) argosTimeRT,  new double[][] { timeArray });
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
	    }
	}
	Status.info("Finished processing haulouts");
    }
    
    /**
     * Once a field is stored, this appends rather than replaces. The result has the new samples
     * first, then the stored ones, and keeps the stored field's type. Both domains must be
     * Irregular1DDoubleSet; any other kind throws an uncaught ClassCastException. The number of
     * range rows comes from the new field, so the stored field needs at least as many. On BriviNia or
     * remote errors the stored field stays as it was.
     */
    public void setDiveProfileData(FieldImpl diveField)
    {
        if(diveProfilesFieldImpl!=null){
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

            }catch(BriviNiaException exc){
                System.out.println("Trouble in setDiveProfileData "+exc);
            }catch(RemoteException ee){
                System.out.println("Trouble in setDiveProfileData "+ee);
            }


        }else{
            // Nothing stored yet: the argument is kept as given, null included.
            diveProfilesFieldImpl = diveField;
        }
    }
    public FieldImpl getDiveProfileData(){
        return diveProfilesFieldImpl;
    }
    
    /**
     * Appends to the stored maximum-duration field in the same way as setDiveProfileData, new
     * samples first.
     */
    public void setDiveMaxDuratioData(FieldImpl diveField)
    {
        if(diveMaxDurationFieldImpl!=null){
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
            }catch(BriviNiaException exc){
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
                                                                                                  

    
    private   SampledSet         temperatureLLProfilesSet;
    public   FieldImpl          salinityLLProfilesFieldImpl;
    

 
    public Gridded1DDoubleSet    filteredTimeSet;

    public FlatField trackFlatFieldFiltered;
    public FlatField trackFlatFieldFilteredTimePosition;

    public FlatField bottomLLProfilesFlatField;
    public Data      bottomProfilesSet;
    public FieldImpl temperatureProfilesFieldImplFill;
    public FieldImpl salinityProfilesFieldImplFill;
    public FieldImpl temperatureProfilesFieldImplIso;
    public FieldImpl salinityProfilesFieldImplIso;
		    
    private FlatField [] interpolatedTempProfFlatFields;
    private FlatField [] interpolatedSalProfFlatFields;

    protected MamvisDataTypes mvdt;
    private String  bottomProfilesBathSourceName;
    /**
     * Sets the level of cruise points in processCruiseData.
     */
    public  float   diveDepthThreshold=4.0f;

    public FieldImpl diveProfilesFieldImpl;
    public FieldImpl diveMaxDurationFieldImpl;
    public boolean hasCruises = false;
    public boolean hasHaulouts = false;
    
    /**
     * When true, cruise and haulout times are shifted by applyTimeOffSet before use.
     */
    boolean hasNonZeroTimeOffset=false;
}
