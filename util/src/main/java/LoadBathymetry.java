import java.io.IOException;
import java.rmi.RemoteException;

import visad.DataImpl;
import visad.DataReferenceImpl;
import visad.FieldImpl;
import visad.FlatField;
import visad.FunctionType;
import visad.Gridded2DSet;
import visad.Linear1DSet;
import visad.LinearLatLonSet;
import visad.MathType;
import visad.RealTupleType;
import visad.RealType;
import visad.VisADException;
import visad.data.netcdf.Plain;
import visad.data.netcdf.in.Strategy;

/**
 * Open topo file and make data reference.
 */
public class LoadBathymetry {

    // earth bathymetry
    private RealType bathIsoAltType, bathAltType;
    private MathType DT;
    private FunctionType FT;
    private RealTupleType RTT;
    private RealTupleType domain2Dbath;
    private FunctionType isoFuncTuple;
    private FunctionType bathFuncTuple;
    private DataImpl earthDataImpl;
    private FieldImpl earthFieldImpl;
    private DataImpl testEarth;
    private FlatField isoEarth;
    private FlatField newEarth;
    private DataReferenceImpl earthRef;
    private DataReferenceImpl isoEarthRef;
    private LinearLatLonSet testEarthDomSet;
    private MamvisDataTypes mvdt;
    
    private double minVal=0;
    private double maxVal=0;

    private DataReferenceImpl[] retvals;

    public void LoadBathymetry() {
    }

    /**
     * load earth data and display
     *
     * @param fn name of netcdf-bathymetry
     *
     * @return DataReferenceImpl array
     *
     * @exception VisADException on badness
     */
    public DataReferenceImpl[] getRefArray(String fn, double lon1, double lat1,
            double lon2, double lat2, boolean dual)
            throws VisADException {

        try {
            // The cast below needs this to yield a single FlatField whose domain is a
            // LinearLatLonSet; any other result throws ClassCastException.
            earthDataImpl = new Plain().open(fn, Strategy.MERGED_FILE_FLAT_FIELDS);
        } catch (IOException e) {
            System.out.println("IO problem with Bathymetry " + e);
            throw new VisADException("IO problem with Bathymetry " + e);
        }

        System.out.println("Loaded " + fn);
        earthFieldImpl = (FlatField) earthDataImpl;

        /* figure out where the edges are, then resample the dataset */

        LinearLatLonSet llls = (LinearLatLonSet) earthFieldImpl.getDomainSet();
        // Component 0 of the lat-lon domain is longitude and component 1 latitude; each axis is
        // evenly spaced, so one step describes it.
        Linear1DSet longitudes = llls.getLinear1DComponent(0);
        /* getStep takes the distance between two consecutive sample points */
        double Lstep = longitudes.getStep();
        int indexesBetweenLon1 = longitudes.getLength();

        float[][] gridNumber = new float[1][1];
        gridNumber[0][0] = (float) lon1;
        /* valueToGrid finds the location of a value in units of array index; */
        /* the (int) cast truncates it to a grid index */
        int[] indexedLowestLon = new int[1];
        // Example: first -180, step 0.5, lon1 -10.3 gives grid 339.4, truncated to 339, which maps
        // back to -10.5, the sample at or below lon1.
        indexedLowestLon[0] = (int) longitudes.valueToGrid(gridNumber)[0][0];

        /* redo calculation in reverse, this will snap to the grid. */
        double trueLowestLon = longitudes.indexToValue(indexedLowestLon)[0][0];

        float[][] gridNumber2 = new float[1][1];
        gridNumber2[0][0] = (float) lon2;
        int[] indexedMaxLon = new int[1];
        double first = longitudes.getFirst();
        double last = longitudes.getLast();
        double trueMaxLon;

        // An upper bound at or past the last sample is clamped to the last cell, the index before
        // the last sample, so the half-step shift onto cell centres below stays inside the axis;
        // the lower bound has no such clamp.
        if (last <= lon2) {
            indexedMaxLon[0] = indexesBetweenLon1 - 2;
            trueMaxLon = last - Lstep;
        } else {
            indexedMaxLon[0] = (int) longitudes.valueToGrid(gridNumber2)[0][0];
            trueMaxLon = longitudes.indexToValue(indexedMaxLon)[0][0];
        }

        // Inclusive sample count, the same whichever bound is larger: indices 339 and 380 give 42
        // samples.
        int newLonLength = Math.abs(indexedMaxLon[0] - indexedLowestLon[0]) + 1;

        System.out.println("looked up lons " + " " + lon1 + " " + lon2 + " " +
                first + " " + last + " " + Lstep + " " + trueLowestLon +
                "  " + trueMaxLon + " " + newLonLength + " " + indexedLowestLon[0] +
                " " + indexedMaxLon[0]);

        /* find a new latitude value*/
        Linear1DSet latitudes = llls.getLinear1DComponent(1);
        double Bstep = latitudes.getStep();

        int indexesBetweenLat1 = latitudes.getLength();
        float[][] gridNumber3 = new float[1][1];
        gridNumber3[0][0] = (float) lat1;
        int[] indexedLowestLat = new int[1];
        indexedLowestLat[0] = (int) latitudes.valueToGrid(gridNumber3)[0][0];
        double trueLowestLat = latitudes.indexToValue(indexedLowestLat)[0][0];

        float[][] gridNumber4 = new float[1][1];
        gridNumber4[0][0] = (float) lat2;
        int[] indexedMaxLat = new int[1];
        double first2 = latitudes.getFirst();
        double last2 = latitudes.getLast();
        double trueMaxLat;

        // Same clamping of the upper bound as for longitude.
        if (last2 <= lat2) {
            indexedMaxLat[0] = indexesBetweenLat1 - 2;
            trueMaxLat = last2 - Bstep;
        } else {
            indexedMaxLat[0] = (int) latitudes.valueToGrid(gridNumber4)[0][0];
            trueMaxLat = latitudes.indexToValue(indexedMaxLat)[0][0];
        }

        int newLatLength = Math.abs(indexedMaxLat[0] - indexedLowestLat[0]) +
                1;
        System.out.println("looked up lats " + lat1 + " " + lat2 + " " +
                first2 + " " + last2 + " " + Bstep + " " + trueLowestLat +
                "  " + trueMaxLat + " " + newLatLength + " " + indexedLowestLat[0] +
                " " + indexedMaxLat[0]);

        // The new domain reuses the file's own domain type, so the resample target matches the
        // field it is applied to.
        DT = earthDataImpl.getType();
        RTT = ((FunctionType) DT).getDomain();
        domain2Dbath = RTT;
        mvdt = MamvisDataTypes.getInstance();
        // Both function types share the domain and differ only in range type, so the same samples
        // can be mapped once as bathAltType and once as bathIsoAltType.
        isoFuncTuple = new FunctionType(domain2Dbath, mvdt.getRealType("bathIsoAltType"));
        bathFuncTuple = new FunctionType(domain2Dbath, mvdt.getRealType("bathAltType"));

        /* pad the longitude-latitude grid to be centered on the cell*/
        testEarthDomSet =
                new LinearLatLonSet(domain2Dbath, trueLowestLon + Lstep / 2,
                trueMaxLon + Lstep / 2, newLonLength,
                trueLowestLat + Bstep / 2, trueMaxLat + Bstep / 2,
                newLatLength);

        /* resample the dataset, which subsets/crops it, to the new bounds */
        try {
            // The target domain keeps the sample counts but is shifted by half a step: with step
            // 0.5 and trueLowestLon -10.5 the first longitude becomes -10.25.
            testEarth = (FlatField) earthFieldImpl.resample(testEarthDomSet);
            earthFieldImpl = (FieldImpl) testEarth;
            double[][] values = earthFieldImpl.getValues(false);

            // Rewraps the resampled values under bathAltType; the file's own range type is not
            // carried over.
            newEarth = new FlatField(bathFuncTuple, earthFieldImpl.getDomainSet());
            newEarth.setSamples(values);
            earthDataImpl = null;

            if (newLatLength != 0 && newLatLength != 0) {
                testEarth = null;
            }

            earthRef = new DataReferenceImpl("earthRef");
            earthRef.setData(newEarth);

            /* now for the second map projection on the same dataset*/
            if (dual) {

                isoEarth = new FlatField(isoFuncTuple, earthFieldImpl.getDomainSet());
                isoEarth.setSamples(values);

                isoEarthRef = new DataReferenceImpl("isoEarthRef");
                isoEarthRef.setData(isoEarth);

                // Order is fixed: the bathymetry reference first, the iso reference second.
                DataReferenceImpl retval[] = {earthRef, isoEarthRef};
                retvals = retval;
            } else {
                DataReferenceImpl retval[] = {earthRef};
                retvals = retval;
            }
        } catch (RemoteException re) {
        }

        System.out.println("Returning data refs ");
        
        
        return retvals;
    }
    
    
    /**
     * Range from the most recent getTiledRefArray call; getRefArray leaves it untouched. Both ends
     * start at 0, so tiles spanning -5000 to -10 report {-5000, 0}.
     */
    public double[] getLastBathRange() {	
    	return new double[]{minVal,maxVal};
    }
    

    /**
     * load earth data and display
     *
     * @param fn file name prefix of the netcdf bathymetry tiles
     *
     * @return DataReferenceImpl array
     *
     * @exception VisADException on badness
     */
    public DataReferenceImpl[] getTiledRefArray(String fn, int tiles, boolean dual)
            throws VisADException {

        String longFileName = "";

        
        mvdt = MamvisDataTypes.getInstance();
        // Reset per call so the range covers only this call's tiles.
        minVal=0;
        maxVal=0;
        try {
            // If we have a dual projection then both Bath and IsoBath are done in the same array,
            // Bath first then IsoBath
        	if (dual) {
        		// With dual, tile k sits at index 2k (bath) and 2k+1 (iso); three tiles give six
        		// entries.
        		retvals = new DataReferenceImpl[tiles*2];
        	} else {
        		retvals = new DataReferenceImpl[tiles];
        	}
        	
        	int tilesIndex = 0;
            for (int fntiles=0;fntiles<tiles;fntiles++) {
                try {

                    // Tiles are numbered from 0: prefix "bath" with three tiles reads bath0.nc,
                    // bath1.nc and bath2.nc.
                    longFileName = fn + Integer.toString(fntiles) + ".nc";

                    // Opened with the default strategy; the cast below needs each tile to yield a
                    // single FlatField.
                    earthDataImpl = new Plain().open(longFileName);
                } catch (IOException e) {
                    System.out.println("IO problem with Bathymetry " + e);
                    throw new VisADException("IO problem with Bathymetry " + e);
                }

                System.out.println("Loaded " + longFileName);
                earthFieldImpl = (FlatField) earthDataImpl;
                // The function types use the registry's bathLonType and bathLatType rather than
                // the file's domain type, so every tile gets the same domain type.
                domain2Dbath = new RealTupleType(mvdt.getRealType("bathLonType"), mvdt.getRealType("bathLatType"));
                float flaterval[][] = earthFieldImpl.getDomainSet().getSamples();
                System.out.println("sizes " + flaterval.length + " " + flaterval[0].length);
                isoFuncTuple = new FunctionType(domain2Dbath, mvdt.getRealType("bathIsoAltType"));
                bathFuncTuple = new FunctionType(domain2Dbath, mvdt.getRealType("bathAltType"));

                float values[][] = earthFieldImpl.getFloats(false);
                
                // Throws ClassCastException unless the tile's domain is a Gridded2DSet; the set is
                // only printed.
                Gridded2DSet g2ds = (Gridded2DSet) earthFieldImpl.getDomainSet();
                System.out.println(g2ds);
                
                newEarth = new FlatField(bathFuncTuple, earthFieldImpl.getDomainSet());
                newEarth.setSamples(values, false);
                
                // computeRanges gives one min/max pair per requested type: [0][0] is the minimum,
                // [0][1] the maximum.
                double[][] mmRetValsForMax = newEarth.computeRanges(new RealType[]{mvdt.getRealType("bathAltType")});
                
                if (mmRetValsForMax[0][0]<minVal)
                	minVal = mmRetValsForMax[0][0];
                if (mmRetValsForMax[0][1]>maxVal)
                	maxVal = mmRetValsForMax[0][1];

                earthDataImpl = null;
                // The tile index in the name keeps the references of different tiles apart.
                earthRef = new DataReferenceImpl("earthRef"+Integer.toString(fntiles));
                earthRef.setData(newEarth);
                retvals[tilesIndex]=earthRef;
                tilesIndex++;
     
                /* now for the second map projection on the same dataset*/
                if (dual) {
                    isoEarth = new FlatField(isoFuncTuple, earthFieldImpl.getDomainSet());
                    isoEarth.setSamples(values, false);
                    isoEarthRef = new DataReferenceImpl("isoEarthRef"+Integer.toString(fntiles));
                    isoEarthRef.setData(isoEarth);
                    
                    retvals[tilesIndex]=isoEarthRef;
                    tilesIndex++;
                }
            }
            
            
        } catch (RemoteException re) {
        }
        System.out.println("Returning data refs ");

        return retvals;
    }

}
