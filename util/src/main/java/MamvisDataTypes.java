import java.util.ArrayList;
import java.util.Hashtable;

import ucar.unidata.xml.XmlEncoder;
import ucar.unidata.xml.XmlObjectStore;
import ucar.unidata.xml.XmlResourceCollection;
import ucar.visad.VisADPersistence;

import visad.EarthVectorType;
import visad.FunctionType;
import visad.RealTupleType;
import visad.RealType;

/**
 * Process-wide registry of VisAD types and default objects, read once from XML resource files
 * under the MamBriviNia home directory.
 */
public class MamvisDataTypes {
	
	public  Hashtable mamvisRealTypesHT;
	public  Hashtable mamvisRealTupleTypesHT;
	public  Hashtable mamvisFunctionTypesHT;
	public  Hashtable mamvisDefaultsHT;
	public  Hashtable mamvisTrackDefaultsHT;
	
	
	private static volatile MamvisDataTypes _instance;
	
	private int globalInteger;
	private int idCounter;

	
	private MamvisDataTypes(){
	  	initGlobals();	
	}
	
    /**
     * single instance version of singleton method:
     *
     * @return the shared instance
     */
     public static MamvisDataTypes getInstance() {
    	 if ( _instance == null ){
    		 synchronized ( MamvisDataTypes.class ) {
    			 // Checked again under the lock so threads racing on first use construct only one
    			 // instance.
    			 if ( _instance == null ){
    				 _instance = new MamvisDataTypes();
    			 }
    		 }
    	 }
         return _instance;
     }


	
	private void initGlobals(){

		java.util.List xmlResourceList = new ArrayList();
		java.util.List xmlTrackResourceList = new ArrayList();
		
		
		// Get MamBriviNia HOME environment variable
		
		String mamvisHomeDir = System.getenv("MamBriviNia_HOME");
		System.out.println("In initGlobals: using MamBriviNia_HOME environment variable to set mamvisHomeDir=" + mamvisHomeDir);

		// If MamBriviNia_HOME not set, then set to default location on Windows.

		if (mamvisHomeDir == null) {
			mamvisHomeDir = "C:/MamBriviNia";
		}

		// Without MamBriviNia_HOME both resource files are read from C:/MamBriviNia/MamBriviNia_App/.
		String fullMamvisPath = mamvisHomeDir + "/MamBriviNia_App/mamvisresources.xml";
		xmlResourceList.add(fullMamvisPath);
		
		String fullMamvisTrackPath = mamvisHomeDir + "/MamBriviNia_App/mamvistrackresources.xml";
		xmlTrackResourceList.add(fullMamvisTrackPath);
		
		

		// the encoder will scan the mamvisresources.xml file
		XmlEncoder xmlEncoder = new XmlEncoder();
		// Only xmlEncoder receives the VisAD persistence setup and the two delegates; the track
		// store decodes with a plain encoder.
		XmlEncoder xmlEncoderTracks = new XmlEncoder();

		// init the visad persistence handler
		VisADPersistence.init(xmlEncoder);

		MamvisFunctionTypeXMLDelegate mamvisFunctionTypeXMLDelegate;
		MamvisEarthVectorTypeXMLDelegate mamvisEarthVectorTypeXMLDelegate;

		// create our custom delegate
		mamvisFunctionTypeXMLDelegate = new MamvisFunctionTypeXMLDelegate();
		mamvisEarthVectorTypeXMLDelegate = new MamvisEarthVectorTypeXMLDelegate();

		// add it to the encoder
		
		xmlEncoder.addDelegateForClass(FunctionType.class, mamvisFunctionTypeXMLDelegate);
		
		
		xmlEncoder.addDelegateForClass(EarthVectorType.class, mamvisEarthVectorTypeXMLDelegate);

		// init the xml resource store
		XmlObjectStore xstore = new XmlObjectStore(xmlEncoder);
		XmlObjectStore xstoreTracks = new XmlObjectStore(xmlEncoderTracks);

		// create the collection from the list we made
		XmlResourceCollection xrc = new XmlResourceCollection("Mamvisresources", "mamvisresources.xml", xmlResourceList);

		XmlResourceCollection xrcTracks = new XmlResourceCollection("MamvisTrackresources", "mamvistrackresources.xml", xmlTrackResourceList);

		// and register this collection to the source
		xstore.init(xrc);
		xstoreTracks.init(xrcTracks);
		
		
		System.out.println("xstore initiated");
		
		// Each table is looked up by its key in the resource file; a missing key yields null.
		this.mamvisRealTypesHT = (Hashtable)xstore.get("mamvisRealTypesHT");
		this.mamvisRealTupleTypesHT = (Hashtable)xstore.get("mamvisRealTupleTypesHT");
		this.mamvisFunctionTypesHT = (Hashtable)xstore.get("mamvisFunctionTypesHT");
		this.mamvisDefaultsHT = (Hashtable)xstore.get("mamvisDefaultsHT");
		this.mamvisTrackDefaultsHT = (Hashtable)xstoreTracks.get("mamvisTrackDefaultsHT");
		// Track defaults are merged into the general defaults and win on any shared key; if either
		// table is missing this throws NullPointerException.
		this.mamvisDefaultsHT.putAll(this.mamvisTrackDefaultsHT);
		
		
		
    globalInteger = 5;
	idCounter=0;

	}

    /**
     * Returns null for an unknown key; callers such as LoadBathymetry pass the result straight
     * into new VisAD types.
     */
    public RealType getRealType(String key){
    	RealType rt = (RealType)mamvisRealTypesHT.get(key);
    	return rt;
    }
    
    public RealTupleType getRealTupleType(String key){
    	RealTupleType rtt = (RealTupleType)mamvisRealTupleTypesHT.get(key);
    	return rtt;
    }
    
    public FunctionType getFunctionType(String key){
    	FunctionType ft = (FunctionType)mamvisFunctionTypesHT.get(key);
    	return ft;
    }
    
    public Object getDefaultObject(String key){
    	  	Object obj = mamvisDefaultsHT.get(key);
    		obj = mamvisDefaultsHT.get(key);
    		return obj;
    }
    /**
     * A Hashtable holds no null values, so null here always means the key is absent.
     */
    public Object getDefaultObject(String key, Object defaultObj){
  	  	Object obj = mamvisDefaultsHT.get(key);
  	  	if (obj == null)
  	  		obj =defaultObj;
  		return obj;
    }
    

	/**
	 * @return the globalInteger
	 */
	public int getGlobalInteger() {
		return globalInteger;
	}

	/**
	 * @param globalInteger the globalInteger to set
	 */
	public void setGlobalInteger(int globalInteger) {
		this.globalInteger = globalInteger;
	}
    /**
     * Synchronized so concurrent callers get distinct IDs; the first ID is 1.
     */
    public synchronized int getUniqueID() {
    	this.idCounter++;
        return idCounter;
      }
}
