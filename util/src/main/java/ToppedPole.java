/*
 * Builds a Java 3D shape: an open cylinder along the z axis with a sphere at its upper end.
 * createShape3D works out the cylinder's z range from verticalJustification and lays a ring of
 * vertex pairs into one triangle strip. It then generates normals, stripifies the strip and
 * installs it as the shape's first geometry, and appends a sphere made by SphereAt. Each
 * constructor sets toppedPoleAppearance before calling createShape3D, because that method alters
 * and uses it. Only the last constructor sets verticalJustification, so the others leave it at 0,
 * which is CENTRED_ON_ZERO.
 */
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;
import com.sun.j3d.utils.geometry.Stripifier;

import javax.media.j3d.Appearance;
import javax.media.j3d.Geometry;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

/**
 * A Shape3D object of a cylinder with a sphere on top.
 */

public class  ToppedPole extends Shape3D {
    /////////////////////////////////////////////////////////////////////////
    //                        CLASS VARIABLES                              //
    /////////////////////////////////////////////////////////////////////////
    public static final int CENTRED_ON_ZERO = 0;
    /**
     * For height 1.0, BELOW_ZERO spans z from -1 to 0, ABOVE_ZERO from 0 to 1, and CENTRED_ON_ZERO
     * from -0.5 to 0.5.
     */
    public static final int BELOW_ZERO = -1;
    public static final int ABOVE_ZERO = 1;

    /////////////////////////////////////////////////////////////////////////
    //                INSTANCE VARIABLES                                   //
    /////////////////////////////////////////////////////////////////////////

    public int      verticalJustification;

    /**
     * Static, so one Material object is shared by every pole that falls back on it; the arguments
     * are ambient, emissive, diffuse and specular colours, then shininess 1.0.
     */
    private static final Material toppedPoleMaterial =
        new Material(new Color3f(ColourConstants.red),
                new Color3f(ColourConstants.darkred),
                new Color3f(ColourConstants.black),
                new Color3f(ColourConstants.blue), 1.0f);

    private Appearance toppedPoleAppearance;

    /////////////////////////////////////////////////////////////////////////
    //                        PUBLIC METHODS                               //
    /////////////////////////////////////////////////////////////////////////


    /**
     * Creates and sets the geometry array of the underlying leaf Shape3D
     * node.
     */
    public void createShape3D() {
        // The default pole is 1.0 long with radius 0.1, and its sphere radius is twice that, 0.2.
        float DEFAULT_RADIUS = 0.10f;
        createShape3D(1.0f, DEFAULT_RADIUS, 2*DEFAULT_RADIUS);
    }

    /**
     * Creates and sets the geometry array of the underlying leaf Shape3D
     * node.
     */
    public void createShape3D(float height, float poleRadius, float arrowRadius) {

        int	numVerts;
        int i;

        // 17 angle steps give 16 side segments; the last pair lands at angle 2π and repeats the
        // first pair, which closes the ring.
        numVerts = 17;
        float       cylZ1, cylZ2;
        // Any value other than the three constants falls to default and is treated as centred.
        switch (verticalJustification) {
            case BELOW_ZERO:
                cylZ1 = -height;
                cylZ2 = 0.0f;
                break;
            case CENTRED_ON_ZERO:
                cylZ1 = -0.5f*height;
                cylZ2 = 0.5f*height;
                break;
            case ABOVE_ZERO:
                cylZ1 = 0.0f;
                cylZ2 = height;
                break;
            default:
                cylZ1 = -0.5f*height;
                cylZ2 = 0.5f*height;
                break;
        }

        // Create the arrow stick
        Point3f[] coords = new Point3f[numVerts*2];
        // One strip of 34 vertices, alternating bottom and top edge points, yields 32 triangles
        // around the side.
        int[]	stripCounts = new int[1];
        stripCounts[0] = numVerts*2;

        double angle = 0.0;
        i = 0;
        int vertNum = 1;
        while ( i < numVerts ) {
            float X1 =  (float)(poleRadius * Math.cos(angle));
            float Y1 =  (float)(poleRadius * Math.sin(angle));

            coords[2*i]   =  new Point3f( X1, Y1, cylZ1);
            coords[2*i+1] =  new Point3f( X1, Y1, cylZ2);

            // Bump up the angle
            i=i+1;
            // The step is 2π/16; for example i=4 gives π/2, which puts the pair at (0,
            // poleRadius).
            angle = Math.PI * 2.0 / (numVerts-1) * i;
            vertNum = vertNum + 1;
        }

        // Make sure that the normals are outward sloping.
        PolygonAttributes polygonAttributes = new PolygonAttributes();
        // No culling plus flipped back-face normals lights both sides, so the tube shows whichever
        // way the strip winds.
        polygonAttributes.setCullFace(PolygonAttributes.CULL_NONE);
        polygonAttributes.setBackFaceNormalFlip(true);
        // When a caller passes in an Appearance, that same object is changed here: its polygon
        // attributes are replaced, and it gets the shared material if it has none.
        toppedPoleAppearance.setPolygonAttributes(polygonAttributes);
        if (toppedPoleAppearance.getMaterial() == null)
            toppedPoleAppearance.setMaterial(toppedPoleMaterial);

        GeometryInfo gInfo = new GeometryInfo(GeometryInfo.TRIANGLE_STRIP_ARRAY);
        gInfo.setCoordinates(coords);
        gInfo.setStripCounts(stripCounts);

        // Create Normal Generator:
        NormalGenerator normalGenerator = new NormalGenerator();
        // Normals are computed while the data is still the single strip; the Stripifier then
        // regroups the triangles.
        normalGenerator.generateNormals(gInfo);

        // Create Stripifier:
        Stripifier dataStripifier = new Stripifier();
        dataStripifier.stripify(gInfo);

        setAppearance(toppedPoleAppearance);
        // setGeometry replaces only the geometry at index 0, while addGeometry below appends, so
        // each further call of createShape3D keeps the earlier spheres.
        setGeometry(gInfo.getGeometryArray());

        // Create the arrowhead sphere
        Point3f  arrowCentre = new Point3f(0.0f,0.0f,cylZ2);
        Geometry spiky;
        spiky = new SphereAt(arrowCentre,arrowRadius).getGeometry();

        addGeometry(spiky);
    }

    /////////////////////////////////////////////////////////////////////////
    //                        CONSTRUCTORS                                 //
    /////////////////////////////////////////////////////////////////////////

    public ToppedPole() {
        toppedPoleAppearance = new Appearance();
        toppedPoleAppearance.setMaterial(toppedPoleMaterial);
        createShape3D();
    }

    public ToppedPole(Material material) {
        toppedPoleAppearance = new Appearance();
        // If material is null, createShape3D substitutes the shared toppedPoleMaterial.
        toppedPoleAppearance.setMaterial(material);
        createShape3D();
    }

    public ToppedPole(Appearance superAppearance) {
        toppedPoleAppearance = superAppearance;
        createShape3D();
    }

    public ToppedPole(float length, float radius, Appearance superAppearance) {
        toppedPoleAppearance = superAppearance;
        createShape3D(length,radius, 2*radius);
    }

    public ToppedPole(float length, float radius, float arrowRadius,
            int justification, Appearance superAppearance) {
        toppedPoleAppearance = superAppearance;
        verticalJustification = justification;
        createShape3D(length, radius, arrowRadius);
    }

}
