import java.util.ArrayList;
import java.util.Hashtable;

import ucar.unidata.xml.XmlEncoder;
import ucar.unidata.xml.XmlObjectStore;
import ucar.unidata.xml.XmlResourceCollection;
import ucar.visad.VisADPersistence;

import visad.EarthVectorType;
import visad.FunctionType;
import visad.MathType;
import visad.Real;
import visad.RealTupleType;
import visad.RealType;
import visad.TextType;
import visad.UnitException;
import visad.data.units.DefaultUnitsDB;
import visad.data.units.UnitsDB;

// java code to save all of the RealTypes, RealTupleTypes, and FunctionTypes

public class saveMamvisDataTypes {

  /**
   * All tables are public and stay null until saveData creates them. The add methods below need
   * mamvisRealTypesHT and their target table to exist first.
   */
  public Hashtable mamvisRealTypesHT;  // a Hashtable filled with the realTypes used within MamBriviNia
  public Hashtable mamvisRealTupleTypesHT;  // a Hashtable filled with the realTupleTypes used within MamBriviNia
  public Hashtable mamvisFunctionTypesHT;  // a Hashtable filled with the functions used within MamBriviNia
  public Hashtable mamvisDefaultsHT; // a Hashtable filled with the default variables used within MamBriviNia
  public Hashtable mamvisTrackDefaultsHT;  // a Hashtable filled with default variables used to filter data
  /**
   * These fields are not changed by saveData. The values stored in mamvisDefaultsHT at lines
   * 585-586 are separate entries that mirror them.
   */
  public boolean verticalUpPostive = true;  // flag to indicate if vertical axis is up is positive (or down positive)
  public double depthFactor = -1.0; // factor indicating if need to multiple depth by -1 (when the vertical axis is up set to true)
  
  public UnitsDB defUnitDB; // The database of units

  // add a real tuple type to the HT 
  public void addRTTtoHT( String realTupleTypeName, String[] realTypeListInput){

    // Builds a RealTupleType from RealType keys, in the order given, and stores it under
    // realTupleTypeName. An existing key is replaced.
    RealType[] realTypeList = new RealType[realTypeListInput.length];
    for (int q=0; q<realTypeListInput.length; q++){
      // A name missing from mamvisRealTypesHT leaves a null slot in this array. "argosTextRT"
      // holds a TextType, so this cast throws a ClassCastException. That exception is not caught
      // here, because only VisADException is caught below.
      realTypeList[q] = ((RealType)mamvisRealTypesHT.get(realTypeListInput[q]));
    }  

    try{
    // Hashtable.put replaces any tuple already stored under this name.
    mamvisRealTupleTypesHT.put(realTupleTypeName, new RealTupleType(realTypeList));
    System.out.println("realTupleTypeName="+realTupleTypeName+" got="+((RealTupleType)mamvisRealTupleTypesHT.get(realTupleTypeName)));
    }  catch(visad.VisADException e){
      // A failed tuple is only printed and never put. Later addFTtoHT calls that name it then fall
      // through to mamvisRealTypesHT and get null.
      System.out.println(e);
    }

  }

  // add an earth vector type to the HT
  public void addEVTtoHT( String earthVectorTypeName, String[] realTypeListInput){

    // Same lookup as addRTTtoHT, with the same null and cast rules, but it builds an
    // EarthVectorType and stores it in the tuple table.
    RealType[] realTypeList = new RealType[realTypeListInput.length];
    for (int q=0; q<realTypeListInput.length; q++){
      realTypeList[q] = ((RealType)mamvisRealTypesHT.get(realTypeListInput[q]));
    }

    try{
      mamvisRealTupleTypesHT.put(earthVectorTypeName, new EarthVectorType(realTypeList));
      System.out.println("earthVectorTypeName="+earthVectorTypeName+" got="+((EarthVectorType)mamvisRealTupleTypesHT.get(earthVectorTypeName)));
    }  catch(visad.VisADException e){
      System.out.println(e);
    }

  }

  // add a real function type to the HT
  public void addFTtoHT( String realFunctionTypeName, String domainRTName, String rangeRTName){

    // Builds domain -> range and stores it in mamvisFunctionTypesHT under realFunctionTypeName.
    // Any earlier entry with that name is replaced.
    try{
      // the lookups work since all of the keys in the different HT are different
      MathType domainRT = null;
      // The domain is looked up in the tuple types first and then the real types, never the
      // function types. A name that is in both tables resolves to the tuple. A name in neither
      // leaves domainRT null and still goes on to the FunctionType constructor.
      if (mamvisRealTupleTypesHT.containsKey(domainRTName)){
        domainRT = ((MathType) mamvisRealTupleTypesHT.get(domainRTName));
      }  else {
        domainRT = ((MathType) mamvisRealTypesHT.get(domainRTName));
      }

      MathType rangeRT = null;
      // The range is looked up in the function types first, then the tuple types, then the real
      // types. A function type can be used as a range only after it has been added, so nested
      // calls must come after their inner call, e.g. line 366 needs line 353 first. A name found
      // in no table leaves rangeRT null.
      if (mamvisFunctionTypesHT.containsKey(rangeRTName)){
        rangeRT = ((MathType) mamvisFunctionTypesHT.get(rangeRTName));
      }  else {
          if (mamvisRealTupleTypesHT.containsKey(rangeRTName)){
            rangeRT = ((MathType) mamvisRealTupleTypesHT.get(rangeRTName));
          }  else {
              rangeRT = ((MathType) mamvisRealTypesHT.get(rangeRTName));
          } // end of if statement
      }

      System.out.println("domain="+domainRTName+" range="+rangeRTName);
      System.out.println(domainRT);
      System.out.println(rangeRT);
     
      // A null domain or range makes this constructor fail, and the failure is only printed below,
      // so the function type is missing from the table.
      mamvisFunctionTypesHT.put(realFunctionTypeName, new FunctionType(domainRT, rangeRT));
      
    }  catch(visad.VisADException e){
      System.out.println(e);
    }

  } // end of addFTtoHT procedure 


  /**
   * Builds the type tables, saves them, then builds the default tables and saves both stores. The
   * type tables must be complete before the defaults, because the default Real values take their
   * types from them.
   */
  public void saveData()
  {
    System.out.println("In java code");

    // get the current working directory
    System.out.println("cd:"+System.getProperty("user.dir"));

    try  {
      // A failure here is only printed and execution goes on with defUnitDB still null.
      defUnitDB = DefaultUnitsDB.instance();
    } catch( UnitException ue )    {
      System.out.println("unit exception "+ue);
    }

    // create a resource collection and store with the current working directory
    ArrayList rescs = new ArrayList(); // make an arraylist which has the resources
    // A relative path, resolved against the working directory printed above.
    rescs.add("./mamvisresources.xml"); // add the default resource file

    // create a new resource collection for the track stuff
    ArrayList rescsTrack = new ArrayList();
    rescsTrack.add("./mamvistrackresources.xml");

    // create the coding file
    XmlEncoder encoder = new XmlEncoder();
    VisADPersistence.init(encoder);  // register the VisAD persistence delegates with the encoder

    // add delegate for the FunctionType and EarthVectorType   
    MamvisFunctionTypeXMLDelegate functionTypeDelegate = new MamvisFunctionTypeXMLDelegate();
    // Registered per class, so FunctionType values in the stored tables are written by this
    // delegate instead of the default persistence.
    encoder.addDelegateForClass(FunctionType.class, functionTypeDelegate); 

    MamvisEarthVectorTypeXMLDelegate earthVectorTypeDelegate = new MamvisEarthVectorTypeXMLDelegate();
    // EarthVectorType needs its own registration, since the delegates are keyed by class and it is
    // not FunctionType.
    encoder.addDelegateForClass(EarthVectorType.class, earthVectorTypeDelegate);


    // set the store to the default one and to include our encoder
    XmlObjectStore store = new XmlObjectStore(encoder);
    // Both stores share one encoder, so the delegates registered above apply to both. The
    // delegates must be registered before anything is put or saved.
    XmlObjectStore trackStore = new XmlObjectStore(encoder);


    XmlResourceCollection resc = new XmlResourceCollection("Mamvisresources", rescs);
    XmlResourceCollection rescTrack = new XmlResourceCollection("Mamvistrackresources", rescsTrack);

    System.out.println(resc.getWritable());
    System.out.println(rescTrack.getWritable());
    // Each store is initialised from its own collection before any put, and only later changes are
    // saved.
    store.init(resc);  // initialize the store
    trackStore.init(rescTrack);
    System.out.println("user dir:"+store.getUserDirectory());
    System.out.println("user tmp dir:"+store.getUserTmpDirectory());


    // this next part makes the HashTable with all the RealType's and the coice functions

    mamvisRealTypesHT = new Hashtable(20); // make a new Hashtable with an initial capacity of 20
    mamvisRealTupleTypesHT = new Hashtable(20);
    mamvisFunctionTypesHT = new Hashtable(20);

    System.out.println("beginning to put things in the HashTable");
    // Note:  key values should be the same as the variable names
    mamvisRealTypesHT.put("dummyRT",RealType.Generic);
    mamvisRealTypesHT.put("argosLonRT", RealType.getRealType("Longitude", visad.CommonUnit.degree));
    mamvisRealTypesHT.put("argosLatRT", RealType.getRealType("Latitude", visad.CommonUnit.degree));
    mamvisRealTypesHT.put("argosAltRT", RealType.getRealType("Altitude",visad.CommonUnit.meter));
    mamvisRealTypesHT.put("argosDaylightRT", RealType.getRealType("argosDaylightRT",visad.CommonUnit.meter));
    // argosDepthRT and argosDBarRT are the same object as argosAltRT, not separate types. Every
    // "Depth" or "DBar" tuple or function therefore has an Altitude component in that place. For
    // example, argosDepthLonLatRTT (line 283) holds the same components as argosAltLonLatRTT (line
    // 266).
    mamvisRealTypesHT.put("argosDepthRT", ((RealType)mamvisRealTypesHT.get("argosAltRT")));
    mamvisRealTypesHT.put("argosDBarRT", ((RealType)mamvisRealTypesHT.get("argosAltRT")));
    
    mamvisRealTypesHT.put("argosTimeRT", RealType.getRealType("Date/Time", visad.SI.second));
    // A TextType kept in the real type table. It can only be used through addFTtoHT, which casts
    // to MathType (line 452), and not in a tuple.
    mamvisRealTypesHT.put("argosTextRT", TextType.getTextType("argosTextRT"));
    mamvisRealTypesHT.put("argosVMaskRT", RealType.getRealType("VMask"));
    mamvisRealTypesHT.put("actualMaskRT", RealType.getRealType("Mask"));
    mamvisRealTypesHT.put("argosLocQualityRT", RealType.getRealType("LQ"));
    mamvisRealTypesHT.put("argosCheckSumRT", RealType.getRealType("CheckSum"));
    mamvisRealTypesHT.put("misc1RT", RealType.getRealType("misc1RT"));
    mamvisRealTypesHT.put("misc2RT", RealType.getRealType("misc2RT"));
    mamvisRealTypesHT.put("misc3RT", RealType.getRealType("misc3RT"));
    mamvisRealTypesHT.put("displayLocationQualityRT", RealType.getRealType("DisplayLQ"));
    mamvisRealTypesHT.put("argosNumSatsRT", RealType.getRealType("NumSats"));
    mamvisRealTypesHT.put("argosResidualRT", RealType.getRealType("Residuals"));
    mamvisRealTypesHT.put("displayResidualRT", RealType.getRealType("DisplayResiduals"));
    mamvisRealTypesHT.put("positionMarkerRT",RealType.getRealType("PositionMarkers"));
    mamvisRealTypesHT.put("markerSizeRT", RealType.getRealType("MarkerSize"));
    mamvisRealTypesHT.put("markerHeightRT", RealType.getRealType("MarkerHeight"));
    mamvisRealTypesHT.put("argosSwimSpeedRT", RealType.getRealType("Speed", visad.CommonUnit.meterPerSecond));

    mamvisRealTypesHT.put("sshTimeRT", RealType.getRealType("seaSurfHeightTime"));
    mamvisRealTypesHT.put("seaIceTimeRT", RealType.getRealType("seaIceTime"));
    mamvisRealTypesHT.put("sstTimeRT", RealType.getRealType("sstTime"));
    mamvisRealTypesHT.put("flow1TimeRT", RealType.getRealType("Flow1Time"));
    mamvisRealTypesHT.put("flow2TimeRT", RealType.getRealType("Flow2Time"));

    // Same name and unit as argosLatRT (line 164). RealType.getRealType hands back the already
    // registered type for a matching name, so both keys map to one shared type. The same holds for
    // bathLonType and argosLonRT.
    mamvisRealTypesHT.put("bathLatType",  RealType.getRealType("Latitude", visad.CommonUnit.degree));
    mamvisRealTypesHT.put("bathLonType",  RealType.getRealType("Longitude", visad.CommonUnit.degree));
    mamvisRealTypesHT.put("bathAltType",  RealType.getRealType("Altitude-Bathymetry", visad.CommonUnit.meter));
    // second RealType for Bathymetry
    mamvisRealTypesHT.put("bathAltType2",  RealType.getRealType("Altitude-Bathymetry2", visad.CommonUnit.meter));
    mamvisRealTypesHT.put("seaIceRT", RealType.getRealType("PercentSeaIce", visad.CommonUnit.dimensionless));
    mamvisRealTypesHT.put("seaIceIsoRT", RealType.getRealType("PercentSeaIceIso", visad.CommonUnit.dimensionless));
    mamvisRealTypesHT.put("sshRT", RealType.getRealType("SeaSurfaceHeight", visad.CommonUnit.dimensionless));
    mamvisRealTypesHT.put("sshIsoRT", RealType.getRealType("SeaSurfaceHeightIso", visad.CommonUnit.dimensionless));
    mamvisRealTypesHT.put("flow1URT", RealType.getRealType("Flow1Ucomp",visad.CommonUnit.meterPerSecond));
    mamvisRealTypesHT.put("flow1VRT", RealType.getRealType("Flow1Vcomp",visad.CommonUnit.meterPerSecond));
    mamvisRealTypesHT.put("flow2URT", RealType.getRealType("Flow2Ucomp",visad.CommonUnit.meterPerSecond));
    mamvisRealTypesHT.put("flow2VRT", RealType.getRealType("Flow2Vcomp",visad.CommonUnit.meterPerSecond));
    
    // RealTypes for ctd profiles
    mamvisRealTypesHT.put("temperatureRT",RealType.getRealType("Temperature",defUnitDB.get("Centigrade")));
    mamvisRealTypesHT.put("temperatureIsoRT",RealType.getRealType("TemperatureIso",defUnitDB.get("Centigrade")));
    mamvisRealTypesHT.put("salinityRT", RealType.getRealType("Salinity"));
    mamvisRealTypesHT.put("salinityIsoRT", RealType.getRealType("SalinityIso"));
    mamvisRealTypesHT.put("conductivityRT", RealType.getRealType("Conductivity"));
    mamvisRealTypesHT.put("conductivityIsoRT", RealType.getRealType("ConductivityIso"));
    mamvisRealTypesHT.put("chlorophyllRT", RealType.getRealType("Chlorophyll"));
    mamvisRealTypesHT.put("chlorophyllIsoRT", RealType.getRealType("ChlorophyllIso"));

    // second set of keys for the same RealTypes
    mamvisRealTypesHT.put("argosTemperatureRT",RealType.getRealType("Temperature",defUnitDB.get("Centigrade")));
    mamvisRealTypesHT.put("argosConductivityRT", RealType.getRealType("Conductivity"));
    mamvisRealTypesHT.put("argosChlorophyllRT", RealType.getRealType("Chlorophyll"));
    mamvisRealTypesHT.put("argosSalinityRT", RealType.getRealType("Salinity"));
    mamvisRealTypesHT.put("argosTemperatureIsoRT", RealType.getRealType("TemperatureIso",defUnitDB.get("Centigrade")));
    mamvisRealTypesHT.put("argosConductivityIsoRT", RealType.getRealType("ConductivityIso"));
    mamvisRealTypesHT.put("argosChlorophyllIsoRT", RealType.getRealType("ChlorophyllIso"));
    mamvisRealTypesHT.put("argosSalinityIsoRT", RealType.getRealType("SalinityIso"));
    
    mamvisRealTypesHT.put("heightType", RealType.getRealType("DecorationHeight"));
    mamvisRealTypesHT.put("bathIsoAltType", RealType.getRealType("Altitude-Contours", visad.SI.meter));
    mamvisRealTypesHT.put("bathIsoAltType2", RealType.getRealType("Altitude-Contours2", visad.SI.meter));
    mamvisRealTypesHT.put("indexRT", RealType.getRealType("index"));
    mamvisRealTypesHT.put("indexRT2", RealType.getRealType("index2"));
    mamvisRealTypesHT.put("indexRT3", RealType.getRealType("index3"));
    mamvisRealTypesHT.put("numberRT", RealType.getRealType("numberRT"));
    mamvisRealTypesHT.put("orginalIndexRT", RealType.getRealType("origIndex"));
    mamvisRealTypesHT.put("percentRT", RealType.getRealType("percent"));
    mamvisRealTypesHT.put("countRT", RealType.getRealType("count"));
    mamvisRealTypesHT.put("qualControlDummyRT", RealType.getRealType("qualControlDummyRT"));
    mamvisRealTypesHT.put("qualControlColRT", RealType.getRealType("qualControlCol"));
    mamvisRealTypesHT.put("categoryRT", RealType.getRealType("category"));

    mamvisRealTypesHT.put("imageIntensityRT", RealType.getRealType("imageIntensityRT"));
    mamvisRealTypesHT.put("imageRedIntensityRT", RealType.getRealType("imageRedIntensityRT"));
    mamvisRealTypesHT.put("imageGreenIntensityRT", RealType.getRealType("imageGreenIntensityRT"));
    mamvisRealTypesHT.put("imageBlueIntensityRT", RealType.getRealType("imageBlueIntensityRT"));
    mamvisRealTypesHT.put("imageAlphaRT", RealType.getRealType("imageAlphaRT"));

    System.out.println("put the RealTypes");


    // now need to put in the RealTupleTypes
    addRTTtoHT( "argosTimeLocQualityRTT", new String[]{ "argosTimeRT", "argosLocQualityRT" });
    addRTTtoHT( "argosTimeCheckSumRTT", new String[]{ "argosTimeRT", "argosCheckSumRT" });
    addRTTtoHT( "argosTimeLocQualityDisplayVMaskRTT", new String[]{ "argosTimeRT", "displayLocationQualityRT", "argosVMaskRT" });
    addRTTtoHT( "argosTimeLocQualityVMaskLocQualityDisplayRTT", new String[]{ "argosTimeRT", "argosLocQualityRT", "argosVMaskRT", "displayLocationQualityRT" });
    addRTTtoHT( "argosTimeDepthRTT", new String[]{ "argosTimeRT", "argosDepthRT" });
    addRTTtoHT( "argosTimeDaylightRTT", new String[]{ "argosTimeRT", "argosDaylightRT" });
    addRTTtoHT( "argosTimeNumberRTT", new String[]{ "argosTimeRT", "numberRT" });
    // The key ends in "RT" but holds a tuple. Line 341 finds it as a range through the tuple
    // lookup.
    addRTTtoHT( "argosDepthDaylightRT", new String[]{ "argosDepthRT", "argosDaylightRT" });
    addRTTtoHT( "argosTimeDepthDaylightRTT", new String[]{ "argosTimeRT", "argosDepthRT", "argosDaylightRT" });
    addRTTtoHT( "argosTimeDepthLonLatDaylightRTT", new String[]{ "argosTimeRT", "argosDepthRT", "argosLonRT", "argosLatRT", "argosDaylightRT" });

    addRTTtoHT( "argosLonLatRTT", new String[]{ "argosLonRT", "argosLatRT" });
    // Component order is part of a RealTupleType, so lon/lat and lat/lon need separate keys. The
    // same applies to 265 versus 266.
    addRTTtoHT( "argosLatLonRTT", new String[]{ "argosLatRT", "argosLonRT" });
    addRTTtoHT( "argosLonLatRadRTT", new String[]{ "argosLonRT", "argosLatRT", "argosAltRT" });
    addRTTtoHT( "argosAltLonLatRTT", new String[]{ "argosAltRT", "argosLonRT", "argosLatRT" });
    addRTTtoHT( "argosLonLatTimeLocQualityRTT", new String[]{ "argosLonRT", "argosLatRT", "argosTimeRT", "argosLocQualityRT" });
    addRTTtoHT( "argosLonLatTimeLocQualityDisplayRTT", new String[]{ "argosLonRT", "argosLatRT", "argosTimeRT", "displayLocationQualityRT" });
    addRTTtoHT( "argosLonLatTimeLocResidualRTT", new String[]{ "argosLonRT", "argosLatRT", "argosTimeRT", "argosResidualRT" });
    addRTTtoHT( "argosLonLatTimeResidualDisplayRTT", new String[]{ "argosLonRT", "argosLatRT", "argosTimeRT", "displayResidualRT" });
    addRTTtoHT( "argosLonLatTimeMisc1RTT", new String[]{ "argosLonRT", "argosLatRT", "argosTimeRT", "misc1RT" });
    addRTTtoHT( "argosLonLatTimeMisc2RTT", new String[]{ "argosLonRT", "argosLatRT", "argosTimeRT", "misc2RT" });
    addRTTtoHT( "argosLonLatTimeMisc3RTT", new String[]{ "argosLonRT", "argosLatRT", "argosTimeRT", "misc3RT" });
    addRTTtoHT( "argosLonLatDepthTimeMisc1RTT", new String[]{ "argosLonRT", "argosLatRT", "argosDepthRT", "argosTimeRT", "misc1RT" });
    addRTTtoHT( "argosLonLatDepthTimeMisc2RTT", new String[]{ "argosLonRT", "argosLatRT", "argosDepthRT", "argosTimeRT", "misc2RT" });
    addRTTtoHT( "argosLonLatDepthTimeMisc3RTT", new String[]{ "argosLonRT", "argosLatRT", "argosDepthRT", "argosTimeRT", "misc3RT" });

    // track with location quality, validity mask and actual mask
    addRTTtoHT( "argosTimeLonLatLqVmaskDlqActualmaskRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosLocQualityRT", "argosVMaskRT", "displayLocationQualityRT", "actualMaskRT" });
    addRTTtoHT( "argosTimeLonLatNSatsResidualsVmaskDisplayResidualsActualmaskRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosNumSatsRT", "argosResidualRT", "argosVMaskRT", "displayResidualRT", "actualMaskRT" });

    // Bathymetry realTuples
    addRTTtoHT( "argosDepthLonLatRTT", new String[]{ "argosDepthRT", "argosLonRT", "argosLatRT" });
    addRTTtoHT( "dispHeightArgosLonLatRTT", new String[]{ "heightType", "argosLonRT", "argosLatRT" });
    addRTTtoHT( "argosTimeRadLonLatRTT", new String[]{ "argosTimeRT", "argosAltRT", "argosLonRT", "argosLatRT" });
    
    addRTTtoHT( "bathLonLatRadRTT", new String[]{ "bathLonType", "bathLatType", "bathAltType" });
    // added to enable using the bathtype with both lon/lat order
    addRTTtoHT( "bathLonLatRTT", new String[]{ "bathLonType", "bathLatType" });
    addRTTtoHT( "bathLatLonRTT", new String[]{ "bathLatType", "bathLonType" });
    addRTTtoHT( "bathLonLatDisplayHeightRTT", new String[]{ "bathLonType", "bathLatType", "heightType" });
    
    addRTTtoHT( "argosTimeRadLonLatOrginalIndexRTT", new String[]{ "argosTimeRT", "argosAltRT", "argosLonRT", "argosLatRT", "orginalIndexRT" });
    addRTTtoHT( "argosTimeLonLatRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT" });
    addRTTtoHT( "argosTimeDepthLonLatRTT", new String[]{ "argosTimeRT", "argosDepthRT", "argosLonRT", "argosLatRT" });
    addRTTtoHT( "argosTimeDispHeightArgosLonLatRTT", new String[]{ "argosTimeRT", "heightType", "argosLonRT", "argosLatRT" });
    addRTTtoHT( "argosTimeDepthLonLatPosMarkerMarkerSizeRTT", new String[]{ "argosTimeRT", "argosDepthRT", "argosLonRT", "argosLatRT", "positionMarkerRT", "markerSizeRT"});
    addRTTtoHT( "argosTimeDispHeightArgosLonLatPosMarkerMarkerSizeRTT", new String[]{ "argosTimeRT", "heightType", "argosLonRT", "argosLatRT", "positionMarkerRT", "markerSizeRT"});
    // ctd data
    addRTTtoHT( "argosTimeLonLatDepthTempRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "argosTemperatureRT" });
    addRTTtoHT( "argosTimeLonLatDepthSalRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "argosSalinityRT" });
    addRTTtoHT( "argosTimeLonLatDepthCondRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "argosConductivityRT" });
    addRTTtoHT( "argosTimeLonLatDepthChloroRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "argosChlorophyllRT" });
    

    // sonde data
    addRTTtoHT( "argosDepthDummyRTT", new String[]{ "argosDepthRT", "dummyRT" });
    addRTTtoHT( "argosTimeDepthOrginalIndexRTT", new String[]{ "argosTimeRT", "argosDepthRT", "orginalIndexRT" });
    addRTTtoHT( "argosDepthOrginalIndexRTT", new String[]{ "argosDepthRT", "orginalIndexRT" });
    addRTTtoHT( "argosLonLatDepthOrginalIndexRTT", new String[]{ "argosLonRT", "argosLatRT", "argosDepthRT", "orginalIndexRT" });
    addRTTtoHT( "argosTimeLonLatDepthTempOrginalIndexRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "argosTemperatureRT", "orginalIndexRT" });
    addRTTtoHT( "argosTimeLonLatDepthOrginalIndexRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "orginalIndexRT" });
    addRTTtoHT( "argosTimeLonLatDepthSalOrginalIndexRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "argosSalinityRT", "orginalIndexRT" });
    addRTTtoHT( "argosTimeLonLatDepthCondOrginalIndexRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "argosConductivityRT", "orginalIndexRT" });
    addRTTtoHT( "argosTimeLonLatDepthChloroOrginalIndexRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "argosChlorophyllRT", "orginalIndexRT" });
    addRTTtoHT( "argosTimeLonLatDepthDummyOrginalIndexRTT", new String[]{ "argosTimeRT", "argosLonRT", "argosLatRT", "argosDepthRT", "dummyRT", "orginalIndexRT" });

    addRTTtoHT( "argosTimeTempRTT", new String[]{ "argosTimeRT", "temperatureRT" });
    addRTTtoHT( "argosTimeTempIsoRTT", new String[]{ "argosTimeRT", "temperatureIsoRT" });
    addRTTtoHT( "argosTimeSalRTT", new String[]{ "argosTimeRT", "salinityRT" });
    addRTTtoHT( "argosTimeSalIsoRTT", new String[]{ "argosTimeRT", "salinityIsoRT" });
    addRTTtoHT( "argosTimeCondRTT", new String[]{ "argosTimeRT", "conductivityRT" });
    addRTTtoHT( "argosTimeCondIsoRTT", new String[]{ "argosTimeRT", "conductivityIsoRT" });
    addRTTtoHT( "argosTimeChloroRTT", new String[]{ "argosTimeRT", "chlorophyllRT" });
    addRTTtoHT( "argosTimeChloroIsoRTT", new String[]{ "argosTimeRT", "chlorophyllIsoRT" });

    addRTTtoHT( "argosDepthTempRTT", new String[]{ "argosDepthRT", "temperatureRT" });
    addRTTtoHT( "argosDepthSalRTT", new String[]{ "argosDepthRT", "salinityRT" });
    addRTTtoHT( "argosDepthCondRTT", new String[]{ "argosDepthRT", "conductivityRT" });
    addRTTtoHT( "argosDepthChloroRTT", new String[]{ "argosDepthRT", "chlorophyllRT" });

    // now need to put in and EarthVector Type
    addEVTtoHT ("flow1EVT", new String[]{ "flow1URT", "flow1VRT" });
    addEVTtoHT ("flow2EVT", new String[]{ "flow2URT", "flow2VRT" });
    System.out.println("put the RealTupleTypes");


    // okay, now to the fun part, see if add things to the Function Types
    addFTtoHT("argosTimeDepthFT","argosDepthRT", "argosTimeRT");
    addFTtoHT("argosDepthTimeFT","argosTimeRT", "argosDepthRT");
    // "argosDepthDaylightRT" resolves to the tuple from line 259, because the tuple table is
    // searched before the real types.
    addFTtoHT("argosDepthDaylightTimeFT","argosTimeRT","argosDepthDaylightRT");
    addFTtoHT("argosLLRadTimeFT", "argosTimeRT", "argosAltLonLatRTT");
    addFTtoHT("argosLLDepthTimeFT", "argosTimeRT", "argosDepthLonLatRTT");
    addFTtoHT("argosTime_RadLonLatFT", "argosTimeRT", "argosAltLonLatRTT");
    addFTtoHT("argosTime_LonLatFT","argosTimeRT","argosLonLatRTT");
    addFTtoHT("argosTime_DepthOrginalIndexFT", "argosTimeRT", "argosDepthOrginalIndexRTT");
    addFTtoHT("argosTime_DepthLonLatOrginalIndexFT", "argosTimeRT", "argosLonLatDepthOrginalIndexRTT");
    addFTtoHT("argosTime_DepthDummyFT", "argosTimeRT", "argosDepthDummyRTT");
    addFTtoHT("argosTime_DepthTempFT","argosTimeRT","argosDepthTempRTT");
    addFTtoHT("argosTime_DepthSalFT","argosTimeRT","argosDepthSalRTT");
    addFTtoHT("argosTime_DepthCondFT","argosTimeRT","argosDepthCondRTT");
    addFTtoHT("argosTime_DepthChloroFT","argosTimeRT","argosDepthChloroRTT");
    addFTtoHT("lonLat_temperatureFT", "argosLonLatRTT", "temperatureRT");
    addFTtoHT("lonLat_temperatureIsoFT", "argosLonLatRTT", "temperatureIsoRT");
    addFTtoHT("lonLat_seaIceFT", "argosLonLatRTT", "seaIceRT");
    addFTtoHT("lonLat_seaIceIsoFT", "argosLonLatRTT", "seaIceIsoRT");
    addFTtoHT("lonLat_sshFT", "argosLonLatRTT", "sshRT");
    addFTtoHT("lonLat_sshIsoFT", "argosLonLatRTT", "sshIsoRT");
    addFTtoHT("lonLat_flow1UFT", "argosLonLatRTT", "flow1URT");
    addFTtoHT("lonLat_flow2UFT", "argosLonLatRTT", "flow2URT");
    addFTtoHT("lonLat_flow1VFT", "argosLonLatRTT", "flow1VRT");
    addFTtoHT("lonLat_flow2VFT", "argosLonLatRTT", "flow2VRT");
    addFTtoHT("lonLat_flow1FT", "argosLonLatRTT", "flow1EVT");
    addFTtoHT("lonLat_flow2FT", "argosLonLatRTT", "flow2EVT");
    addFTtoHT("lonLat_imageIntesityFT", "argosLonLatRTT", "imageIntensityRT");
    addFTtoHT("time_lonLat_temperatureFT", "argosTimeRT", "lonLat_temperatureFT");
    addFTtoHT("time_lonLat_temperatureIsoFT", "argosTimeRT", "lonLat_temperatureIsoFT");
    addFTtoHT("ssttime_lonLat_temperatureFT", "sstTimeRT", "lonLat_temperatureFT");
    addFTtoHT("ssttime_lonLat_temperatureIsoFT", "sstTimeRT", "lonLat_temperatureIsoFT");
    addFTtoHT("seaIceTime_lonLat_seaIceFT", "seaIceTimeRT", "lonLat_seaIceFT");
    addFTtoHT("seaIceTime_lonLat_seaIceIsoFT", "seaIceTimeRT", "lonLat_seaIceIsoFT");
    addFTtoHT("sshTime_lonLat_sshFT", "sshTimeRT", "lonLat_sshFT");
    addFTtoHT("sshTime_lonLat_sshIsoFT", "sshTimeRT", "lonLat_sshIsoFT");
    addFTtoHT("flow1Time_lonLat_flow1UFT", "flow1TimeRT", "lonLat_flow1UFT");
    addFTtoHT("flow2Time_lonLat_flow2UFT","flow2TimeRT","lonLat_flow2UFT");
    addFTtoHT("flow1Time_lonLat_flow1VFT", "flow1TimeRT", "lonLat_flow1VFT");
    addFTtoHT("flow2Time_lonLat_flow2VFT","flow2TimeRT","lonLat_flow2VFT");
    addFTtoHT("flow1Time_lonLat_flow1FT", "flow1TimeRT", "lonLat_flow1FT");
    addFTtoHT("flow2Time_lonLat_flow2FT","flow2TimeRT","lonLat_flow2FT");
    addFTtoHT("argosDepthLonLat_TimeFT", "argosDepthLonLatRTT", "argosTimeRT");
    addFTtoHT("argosDepthLonLat_TimeFT", "argosDepthLonLatRTT", "argosTimeRT");
    addFTtoHT("argosAltLonLat_TimeFT","argosAltLonLatRTT","argosTimeRT");
    addFTtoHT("argosAltLonLat_TimeDaylightFT", "argosAltLonLatRTT", "argosTimeDaylightRTT");
    addFTtoHT("argosAltLonLat_TimeNumberFT", "argosAltLonLatRTT", "argosTimeNumberRTT");
    addFTtoHT("argosAltLonLat_TimeLocQualityFT", "argosAltLonLatRTT", "argosTimeLocQualityRTT");
    addFTtoHT("argosAltLonLat_TimeLocQualityDisplayVMaskFT", "argosAltLonLatRTT", "argosTimeLocQualityDisplayVMaskRTT");
    addFTtoHT("argosAltLonLat_TimeLQVMaskLQDisplayFT", "argosAltLonLatRTT", "argosTimeLocQualityVMaskLocQualityDisplayRTT");
    addFTtoHT("argosAltLonLat_LocQualityFT", "argosAltLonLatRTT", "argosLocQualityRT");

    addFTtoHT("bathLonLatToSeaIceFT","bathLonLatRTT","seaIceRT");
    addFTtoHT("bathLonLatToSshFT","bathLonLatRTT","sshRT");
    addFTtoHT("bathLonLatRadToSeaIceFT","bathLonLatRadRTT","seaIceRT");
    addFTtoHT("bathLonLatRadToSshFT","bathLonLatRadRTT","sshRT");

    addFTtoHT("argosIndex_TimeLonLatDepthOrginalIndexFT", "indexRT", "argosTimeLonLatDepthOrginalIndexRTT");
    // The range must already be in a table: argosTimeRadLonLatRTT comes from line 285.
    addFTtoHT("argosIndexedLLRadTimeFT", "indexRT", "argosTimeRadLonLatRTT");	
    addFTtoHT("argosIndexedDepthTimeFT", "indexRT", "argosTimeDepthRTT");
    addFTtoHT("argosIndexedDepthTimeDaylightFT", "indexRT", "argosTimeDepthDaylightRTT");
    addFTtoHT("argosIndexedDepthTimeLonLatDaylightFT", "indexRT", "argosTimeDepthLonLatDaylightRTT");
    // Depends on line 382 having added argosAltLonLat_TimeFT to the function table.
    addFTtoHT("argosIndexedRadLLTimeFT", "indexRT", "argosAltLonLat_TimeFT");
    addFTtoHT("argosIndexedLLRadTimeFTFT", "indexRT", "argosLLRadTimeFT");
    // Depends on line 397. Likewise 403 depends on 340, 404 on 339 and 406 on 405.
    addFTtoHT("argosIndexedIndexedDepthTimeFT", "indexRT", "argosIndexedDepthTimeFT");
    addFTtoHT("argosIndexedDepthTimeFTFT","indexRT","argosDepthTimeFT");
    addFTtoHT("argosIndexedTimeDepthFTFT","indexRT","argosTimeDepthFT");
    addFTtoHT("argosIndexedLLRadTimeOrginalIndexFT","indexRT","argosTimeRadLonLatOrginalIndexRTT");
    addFTtoHT("argosIndexedIndexedLLRadTimeOrginalIndexFT", "indexRT2", "argosIndexedLLRadTimeOrginalIndexFT");
    // Display Mammal Meter/GPS lq and validity mask, and validity mask duration mask
    addFTtoHT("argosOrginalIndex_argosTimeLonLatLqVmaskDlqActualmaskFT", "orginalIndexRT", "argosTimeLonLatLqVmaskDlqActualmaskRTT");
    addFTtoHT("argosOrginalIndex_argosLonLatTimeMisc1FT", "orginalIndexRT", "argosLonLatTimeMisc1RTT");
    addFTtoHT("argosOrginalIndex_argosLonLatTimeMisc2FT", "orginalIndexRT", "argosLonLatTimeMisc2RTT");
    addFTtoHT("argosOrginalIndex_argosLonLatTimeMisc3FT", "orginalIndexRT", "argosLonLatTimeMisc3RTT");
    addFTtoHT("argosOrginalIndex_argosLonLatDepthTimeMisc1FT", "orginalIndexRT", "argosLonLatDepthTimeMisc1RTT");
    addFTtoHT("argosOrginalIndex_argosLonLatDepthTimeMisc2FT", "orginalIndexRT", "argosLonLatDepthTimeMisc2RTT");
    addFTtoHT("argosOrginalIndex_argosLonLatDepthTimeMisc3FT", "orginalIndexRT", "argosLonLatDepthTimeMisc3RTT");
    addFTtoHT("argosOrginalIndex_argosTimeLonLatNumSatsResidualsVmaskDisplayResidualsActualmaskFT", "orginalIndexRT", "argosTimeLonLatNSatsResidualsVmaskDisplayResidualsActualmaskRTT");
    addFTtoHT("argosOrginalIndex_argosTimeLonLatFT", "orginalIndexRT", "argosTimeLonLatRTT");
    addFTtoHT("argosOrginalIndex_argosTimeFT", "orginalIndexRT", "argosTimeRT");
    addFTtoHT("argosOrginalIndex_argosTimeCheckSumFT", "orginalIndexRT", "argosTimeCheckSumRTT");
    // ctd functions
    addFTtoHT("argosDBBarTempFT", "argosDBarRT", "argosTemperatureRT");
    addFTtoHT("argosDBBarCondFT", "argosDBarRT", "argosConductivityRT");
    addFTtoHT("argosDBBarSalFT", "argosDBarRT", "argosSalinityRT");
    addFTtoHT("argosDBBarChloroFT", "argosDBarRT", "argosChlorophyllRT");
    // Each nesting level needs the level below it added first: 424-427 need 420-423, and 432-435
    // need 428-431.
    addFTtoHT("argosTime_DBBarTempFT_FT", "argosTimeRT", "argosDBBarTempFT");
    addFTtoHT("argosTime_DBBarCondFT_FT", "argosTimeRT", "argosDBBarCondFT");
    addFTtoHT("argosTime_DBBarSalFT_FT", "argosTimeRT", "argosDBBarSalFT");
    addFTtoHT("argosTime_DBBarChloroFT_FT", "argosTimeRT", "argosDBBarChloroFT");
    addFTtoHT("argosLonLat_DBBarTempFT_FT", "argosLonLatRTT", "argosDBBarTempFT");
    addFTtoHT("argosLonLat_DBBarCondFT_FT", "argosLonLatRTT", "argosDBBarCondFT");
    addFTtoHT("argosLonLat_DBBarSalFT_FT", "argosLonLatRTT", "argosDBBarSalFT");
    addFTtoHT("argosLonLat_DBBarChloroFT_FT", "argosLonLatRTT", "argosDBBarChloroFT");
    addFTtoHT("argosTime_LonLat_DBBarTempFT_FT_FT", "argosTimeRT", "argosLonLat_DBBarTempFT_FT");
    addFTtoHT("argosTime_LonLat_DBBarCondFT_FT_FT", "argosTimeRT", "argosLonLat_DBBarCondFT_FT");
    addFTtoHT("argosTime_LonLat_DBBarSalFT_FT_FT", "argosTimeRT", "argosLonLat_DBBarSalFT_FT");
    addFTtoHT("argosTime_LonLat_DBBarChloroFT_FT_FT", "argosTimeRT", "argosLonLat_DBBarChloroFT_FT");
    addFTtoHT("argosTimeDepth_TempFT", "argosTimeDepthRTT", "argosTemperatureRT");
    addFTtoHT("argosTimeDepth_TempIsoFT", "argosTimeDepthRTT", "argosTemperatureIsoRT");
    addFTtoHT("argosTimeDepth_SalFT", "argosTimeDepthRTT", "argosSalinityRT");
    addFTtoHT("argosTimeDepth_SalIsoFT", "argosTimeDepthRTT", "argosSalinityIsoRT");
    addFTtoHT("argosTimeDepth_CondFT", "argosTimeDepthRTT", "argosConductivityRT");
    addFTtoHT("argosTimeDepth_CondIsoFT", "argosTimeDepthRTT", "argosConductivityIsoRT");
    addFTtoHT("argosTimeDepth_ChloroFT", "argosTimeDepthRTT", "argosChlorophyllRT");
    addFTtoHT("argosTimeDepth_ChloroIsoFT", "argosTimeDepthRTT", "argosChlorophyllIsoRT");
    addFTtoHT("argosLonLatRad_TimeTempFT", "argosLonLatRadRTT", "argosTimeTempRTT");
    addFTtoHT("argosLonLatRad_TimeTempIsoFT", "argosLonLatRadRTT", "argosTimeTempIsoRTT");
    addFTtoHT("argosLonLatRad_TimeSalFT", "argosLonLatRadRTT", "argosTimeSalRTT");
    addFTtoHT("argosLonLatRad_TimeSalIsoFT", "argosLonLatRadRTT", "argosTimeSalIsoRTT");
    addFTtoHT("argosLonLatRad_TimeCondFT", "argosLonLatRadRTT", "argosTimeCondRTT");
    addFTtoHT("argosLonLatRad_TimeCondIsoFT", "argosLonLatRadRTT", "argosTimeCondIsoRTT");
    addFTtoHT("argosLonLatRad_TimeChloroFT", "argosLonLatRadRTT", "argosTimeChloroRTT");
    addFTtoHT("argosLonLatRad_TimeChloroIsoFT", "argosLonLatRadRTT", "argosTimeChloroIsoRTT");
    addFTtoHT("argosTimeDepthLonLat_TextFT", "argosTimeDepthLonLatRTT", "argosTextRT");
    addFTtoHT("argosTimeDispHeightLonLat_TextFT", "argosTimeDispHeightArgosLonLatRTT", "argosTextRT");

    System.out.println("put the Function Types");

    // add the functionHT to the store
    store.put("mamvisFunctionTypesHT", mamvisFunctionTypesHT);
    store.put("mamvisRealTupleTypesHT", mamvisRealTupleTypesHT);
    store.put("mamvisRealTypesHT", mamvisRealTypesHT);
    System.out.println("about to save");

    // now save all of the files
    store.save(); // Save all data that has changed since XmlObjectStore.init was called.
    System.out.println("saved");

    // now some logic to put in the default values in the defaultHT
    // make a new Hashtable for all of the defaults (another one for tracks)
    mamvisDefaultsHT = new Hashtable(10);
    mamvisTrackDefaultsHT = new Hashtable(10);

    // some defaults for track
    mamvisTrackDefaultsHT.put("ArgosLocationQualityKeepAboveThreshold", new Double(2.9));
    mamvisTrackDefaultsHT.put("ArgosLocationQualityExcludeBelowThreshold", new Double(-2.1));
    // -1.1 and 0.1 bracket -1 and 0, so with both exclusions those two whole values are the ones
    // left between them.
    mamvisTrackDefaultsHT.put("VMaskExcludeBelowThreshold", new Double(-1.1));
    mamvisTrackDefaultsHT.put("VMaskExcludeAboveThreshold", new Double(0.1));
    mamvisTrackDefaultsHT.put("GPSResidualKeepBelowThreshold", new Double(1.0));
    float max_residuals = 25;   // upper end of the residual range (used instead of NaN)
    mamvisTrackDefaultsHT.put("GPSResidualExcludeAboveThreshold", new Double(max_residuals));
    // The high end comes first: the range runs from 25 down to 0. It shares max_residuals with the
    // exclude threshold above, so changing one value updates both.
    mamvisTrackDefaultsHT.put("residualRange", new float[] {max_residuals, 0.0f});
    // 4.9 lets a count of 5 satellites pass and excludes 4 and fewer.
    mamvisTrackDefaultsHT.put("GPSNumSatsExcludeBelowThreshold", new Double(4.9));
    mamvisTrackDefaultsHT.put("GPSIgnoreZeroNaNResiduals", Boolean.valueOf(true));
    mamvisTrackDefaultsHT.put("GPSIgnoreVMask", Boolean.valueOf(true));
    mamvisTrackDefaultsHT.put("GPSIgnoreAllResiduals", Boolean.valueOf(false));
    mamvisTrackDefaultsHT.put("GPSIgnoreNumSats", Boolean.valueOf(false));
    mamvisTrackDefaultsHT.put("argosIgnoreVMask", Boolean.valueOf(false));
    
    // keep the range, color ramp, and vertical setting in the same ht, but make a new entry
    mamvisTrackDefaultsHT.put("lqRange",new float[]{-9.0F,3.0F});

    // Three rows of 13 values each, one row per colour component. Each row must keep the same
    // length as the others.
    mamvisTrackDefaultsHT.put("lqColorIndices",new float[][]{ {0.5f, 0.7f, 0.7f, 0.7f, 0.7f,  0.7f, 0.7f, 0.0f, 0.1f, 0.0f, 0.0f, 1.0f, 1.0f},
                                                     {0.5f, 0.7f, 0.7f, 0.7f, 0.7f,  0.7f, 0.7f, 0.0f, 0.1f, 1.0f, 1.0f, 1.0f, 0.0f},
                                                     {0.5f, 0.7f, 0.7f, 0.7f, 0.7f,  0.7f, 0.7f, 1.0f, 0.9f, 1.0f, 0.0f, 0.0f, 0.0f} });
    // Three rows of two entries each, matching the two ends of checksumRange (0 and 1).
    mamvisTrackDefaultsHT.put("checksumColorIndices",new float[][]{ {1.0f, 1.0f}, {0.0f, 0.75f}, {0.0f, 0.75f} });

     mamvisTrackDefaultsHT.put("checksumRange",new float[]{0.0f,1.0f});

    // okay, now some defaults
    mamvisDefaultsHT.put("ctdPointSize", new Double(5.0) ); // set default size of point
    // set the default opaque/transparent for temperature and salinity bodies
    mamvisDefaultsHT.put("temperatureVariableAlpha", Boolean.valueOf(false));
    mamvisDefaultsHT.put("salinityVariableAlpha", Boolean.valueOf(false));
    
    // add default dive depth threshold
    mamvisTrackDefaultsHT.put("defaultDiveThreshold",new Double(4.0));
    // add the default initial vertical exaggeration
    mamvisDefaultsHT.put("initialVertExag", new Double(40.0));

    // add default base longitude, max size of isosurface grid, and tile size
    // just below to add the default base longitude value
    mamvisDefaultsHT.put("baseLongitude", new Double(-180.0));
    // just add default max size of the isosurface grid and how to tile it
    mamvisDefaultsHT.put("maxBathymetryGridSize", new Long(2000000L));
    mamvisDefaultsHT.put("bathymetryTileSize", new Long(1024L));
    // added some logical default values for the longitude, latitude, and altitude values
    // just below to add the default initial longitude low & high values
    mamvisDefaultsHT.put("initialLonLow", new Real(((RealType)mamvisRealTypesHT.get("argosLonRT")),-180.0));
    mamvisDefaultsHT.put("initialLonHigh",new Real(((RealType)mamvisRealTypesHT.get("argosLonRT")),180.0));
    mamvisDefaultsHT.put("initialLatLow", new Real(((RealType)mamvisRealTypesHT.get("argosLatRT")),-90.0));
    mamvisDefaultsHT.put("initialLatHigh", new Real(((RealType)mamvisRealTypesHT.get("argosLatRT")),90.0));

    // put in the default map values (just outside the valid longitude/latitude ranges)
    mamvisDefaultsHT.put("initialSelectLonLow", new Real(((RealType)mamvisRealTypesHT.get("argosLonRT")),-361.0));
    mamvisDefaultsHT.put("initialSelectLonHigh",new Real(((RealType)mamvisRealTypesHT.get("argosLonRT")),361.0));
    mamvisDefaultsHT.put("initialSelectLatLow", new Real(((RealType)mamvisRealTypesHT.get("argosLatRT")),-91.0));
    mamvisDefaultsHT.put("initialSelectLatHigh", new Real(((RealType)mamvisRealTypesHT.get("argosLatRT")),91.0));
    // put in the default map values for the variable values
    mamvisDefaultsHT.put("initialSelectBathLow", new Real(((RealType)mamvisRealTypesHT.get("bathAltType")),-15000.0)); // bathymetry
    mamvisDefaultsHT.put("initialSelectBathHigh", new Real(((RealType)mamvisRealTypesHT.get("bathAltType")),15000.0));
    mamvisDefaultsHT.put("initialSelectTempLow", new Real(((RealType)mamvisRealTypesHT.get("temperatureRT")),-100.0)); // temperature
    mamvisDefaultsHT.put("initialSelectTempHigh", new Real(((RealType)mamvisRealTypesHT.get("temperatureRT")),100.0));
    mamvisDefaultsHT.put("initialSelectSalinityLow", new Real(((RealType)mamvisRealTypesHT.get("salinityRT")),0.0)); // salinity
    mamvisDefaultsHT.put("initialSelectSalinityHigh", new Real(((RealType)mamvisRealTypesHT.get("salinityRT")),50.0));

    // add some other random defaults
    mamvisDefaultsHT.put("startingLongitude",new Real(((RealType)mamvisRealTypesHT.get("argosLonRT")),0.0));
    mamvisDefaultsHT.put("startingLatitude",new Real(((RealType)mamvisRealTypesHT.get("argosLatRT")),0.0));
    mamvisDefaultsHT.put("startingAltitude",new Real(((RealType)mamvisRealTypesHT.get("argosAltRT")),500000.0));
    // put in default starting values

    // use the systems clock to find the time in seconds
    double timeSystemsClock = ((double)System.currentTimeMillis())/1000;
    mamvisDefaultsHT.put("initialTimeHigh", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), timeSystemsClock));
    // 630720000 is 365-day years only. It falls about 5 days short of 20 calendar years because
    // leap days are not counted.
    mamvisDefaultsHT.put("initialTimeLow", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), timeSystemsClock-630720000.0)); // subtract 20 years (60*60*24*365*20)

    // add a default boolean for weather we should be using the hires path or not
    mamvisDefaultsHT.put("defaultUseHiResPath", Boolean.valueOf(true));
    // add the number of seconds to interpolate for the path (300 is 5 minutes)
    mamvisDefaultsHT.put("defaultInterpolatedPathSecondsPerStep",new Double(300.0));
    // add the default max steps of the path (need to update if change the number of seconds to interpolate)
    mamvisDefaultsHT.put("defaultInterpolatedPathMaxExtraSteps",new Long(105520L));
 

    // setup the default selected time
    mamvisDefaultsHT.put( "selectedTimeLow", mamvisDefaultsHT.get("initialTimeHigh") );
    mamvisDefaultsHT.put( "selectedTimeHigh", mamvisDefaultsHT.get("initialTimeLow") );

    // setup the default seaIce time
    mamvisDefaultsHT.put( "seaIceTimeHigh", mamvisDefaultsHT.get("initialTimeHigh") );
    // add seaIce Lag
    mamvisDefaultsHT.put( "seaIceLag", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), 2592000.0) );
    // set the lower bound to one month ago
    mamvisDefaultsHT.put( "seaIceTimeLow", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), timeSystemsClock-2592000.0) );

   
    // setup the default ssh time
    mamvisDefaultsHT.put( "sshTimeHigh", mamvisDefaultsHT.get("initialTimeHigh") );
    // add ssh Lag and set the lower bound to one month ago
    mamvisDefaultsHT.put( "sshLag", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), 2592000.0) );
    mamvisDefaultsHT.put( "sshTimeLow", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), timeSystemsClock-2592000.0) );
    
    // setup the default flow time
    mamvisDefaultsHT.put( "flow1TimeHigh", mamvisDefaultsHT.get("initialTimeHigh") );
    mamvisDefaultsHT.put( "flow2TimeHigh", mamvisDefaultsHT.get("initialTimeHigh") );
    // set the lower bound to one month ago
    // Same as seaIce Lag
    mamvisDefaultsHT.put( "flow1Lag", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), 2592000.0) );
    mamvisDefaultsHT.put( "flow2Lag", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), 2592000.0) );
    mamvisDefaultsHT.put( "flow1TimeLow", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), timeSystemsClock-2592000.0) );
    mamvisDefaultsHT.put( "flow2TimeLow", new Real(((RealType)mamvisRealTypesHT.get("argosTimeRT")), timeSystemsClock-2592000.0) );

    // put in the View that will be used when the 3Dview is first opened
    mamvisDefaultsHT.put("initialView", "Spherical");
    // put in a boolean to say if the vertical axis will be up as positive (true) or down as postive (false)
    mamvisDefaultsHT.put("verticalUpPostive", Boolean.valueOf(true));
    // A factor of -1 goes with verticalUpPostive set to true on the line above.
    mamvisDefaultsHT.put("depthFactor", new Double(-1));

    // setup some other default vaules
    mamvisDefaultsHT.put("defaultMarkerHeight",new Double(0.002));
    mamvisDefaultsHT.put("defaultMarkerSize",new Double(0.01));
    mamvisDefaultsHT.put("defaultTextSize",new Double(0.02));

    mamvisDefaultsHT.put("hauloutRGB",new float[] {0.0f,1.0f,0.0f}); // rgb for the Haulout data (default green)
    mamvisDefaultsHT.put("cruiseRGB",new float[] {0.4f,0.4f,1.0f}); // rgb for the cruise path (default blue)
    mamvisDefaultsHT.put("profileDiveRGB",new float[] {1.0f,1.0f,0.0f}); // rgb for the profile (default to yellow)
    mamvisDefaultsHT.put("bottomProfileRGB",new float[] {0.5f,0.5f,0.5f}); // rgb for the profile (default to grey)
    mamvisDefaultsHT.put("maxDepthDurationDiveRGB",new float[] {1.0f,1.0f,0.0f}); // rgb for the profile (default to yellow)
    mamvisDefaultsHT.put("maxDepthPointsDiveRGB",new float[] {1.0f,1.0f,0.0f}); // rgb for the dive points (default to yellow)
    mamvisDefaultsHT.put("maxDepthSummaryDiveRGB",new float[] {0.7f,0.7f,0.7f}); // rgb for the summary dives (default to gray)
    mamvisDefaultsHT.put("maxDepthSummaryDiveLineWidth", new Double(1.0)); // thickness of max depth summary dive lines (default value)

    // put in two ints for the mamvisDebug and mamvisVerbose values
    mamvisDefaultsHT.put("mamvisDebug", Integer.valueOf(0)); // set to not be debug mode
    mamvisDefaultsHT.put("mamvisVerbose", Integer.valueOf(0)); // set to not be in verbose mode

    // setup the default bathymethry data to be used with the one of the two default striplots
    mamvisDefaultsHT.put("defaultBathymetryToUseForStripChart",new String("ETOPO2_2006"));
    // add the default database folder
    mamvisDefaultsHT.put("",new String("$MamBriviNia_HOME/SMRUAccessDatabases/"));
    mamvisDefaultsHT.put("defaultDatabaseFolder",new String("$MamBriviNia_HOME/SMRUAccessDatabases/"));

    // add the defaults to the stores
    store.put("mamvisDefaultsHT", mamvisDefaultsHT);
    trackStore.put("mamvisTrackDefaultsHT", mamvisTrackDefaultsHT);
    store.putFile("newDef.xml", "mamvisDefaultsHT");  // set the new file name that you want to save to mamvisDefault
    trackStore.putFile("newDef.xml", "mamvisTrackDefaultsHT");

    // save both stores
    store.save();
    trackStore.save();

    // Both collections are written inside one try. If resc.writeWritable throws, rescTrack is not
    // written, and the exception is only printed.
    try{
      System.out.println("hasWritable? "+resc.hasWritableResource());  // testing if there is an default XMLresourceCollection to write files to (or more correctly, if the first XMLresourceCollection in the ArrayList can be written to)
      System.out.println("hasWritable: "+resc.getWritable());
      resc.writeWritable();
      rescTrack.writeWritable();
    } catch (Exception e){
      System.out.println(e);
    }

  }

  /**
   * Writes mamvisresources.xml and mamvistrackresources.xml into the working directory, the
   * program's MamBriviNia_App folder.
   */
  public static void main(String[] args) {
    new saveMamvisDataTypes().saveData();
  }

}
