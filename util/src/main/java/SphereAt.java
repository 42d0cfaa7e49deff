/*
 * Builds the triangle-strip geometry of a sphere of any radius around a given point. It uses 8
 * latitude bands from pole to pole, each cut into 16 slices of longitude. pointAt turns a latitude
 * and longitude on that sphere into a point, and Java 3D's NormalGenerator fills in the normals
 * that lighting needs.
 */
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import javax.media.j3d.Geometry;
import javax.vecmath.Point3f;

/**
 * The geometry of a sphere of the given radius centred at a point, as latitude bands of triangle
 * strips.
 */
public class SphereAt {

    private static final int BANDS = 8;
    private static final int SIDES = 16;

    private final Point3f centre;
    private final float radius;

    public SphereAt(Point3f centre, float radius) {
        this.centre = centre;
        this.radius = radius;
    }

    public Geometry getGeometry() {
        // Each band needs two points per side plus a repeat to close the ring: 2 × (16 + 1) = 34
        // points, and 8 × 34 = 272 in all.
        int perStrip = 2 * (SIDES + 1);
        Point3f[] coords = new Point3f[BANDS * perStrip];
        int[] stripCounts = new int[BANDS];
        int n = 0;
        for (int band = 0; band < BANDS; band++) {
            // Bands run from -π/2 to π/2, so band 0 spans -90° to -67.5°.
            double lat1 = Math.PI * band / BANDS - Math.PI / 2;
            double lat2 = Math.PI * (band + 1) / BANDS - Math.PI / 2;
            // side runs up to SIDES, so the last pair repeats longitude 0 (as 2π) and closes the
            // strip.
            for (int side = 0; side <= SIDES; side++) {
                double lon = 2.0 * Math.PI * side / SIDES;
                // The upper point comes before the lower one in each pair; this order sets the
                // triangles' winding, and with it which way their faces and generated normals
                // point.
                coords[n++] = pointAt(lat2, lon);
                coords[n++] = pointAt(lat1, lon);
            }
            stripCounts[band] = perStrip;
        }
        GeometryInfo gInfo = new GeometryInfo(GeometryInfo.TRIANGLE_STRIP_ARRAY);
        gInfo.setCoordinates(coords);
        gInfo.setStripCounts(stripCounts);
        new NormalGenerator().generateNormals(gInfo);
        return gInfo.getGeometryArray();
    }

    private Point3f pointAt(double lat, double lon) {
        return new Point3f(centre.x + (float) (radius * Math.cos(lat) * Math.cos(lon)),
                centre.y + (float) (radius * Math.cos(lat) * Math.sin(lon)),
                centre.z + (float) (radius * Math.sin(lat)));
    }
}
