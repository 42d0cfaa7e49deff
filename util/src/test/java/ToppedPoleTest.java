/*
 * Checks the geometry and appearance of ToppedPole: one test builds a pole standing above zero and
 * measures the z range of its tube and sphere, the other checks that a given Material reaches the
 * appearance.
 */
import static org.junit.Assert.*;

import javax.media.j3d.Appearance;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Material;
import javax.vecmath.Point3f;

import org.junit.Test;

public class ToppedPoleTest {

  /**
   * Returns the lowest z, the highest z and, despite the name, the sum of squared distances from
   * the z axis over all vertices; that sum is positive whenever any vertex lies off the axis.
   */
  private static float[] zRangeAndCentre(GeometryArray g) {
    float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE, sum = 0;
    Point3f p = new Point3f();
    for (int i = 0; i < g.getVertexCount(); i++) {
      g.getCoordinate(i, p);
      lo = Math.min(lo, p.z);
      hi = Math.max(hi, p.z);
      sum += p.x * p.x + p.y * p.y;
    }
    return new float[] {lo, hi, sum};
  }

  @Test
  public void aboveZeroPoleRunsFromZeroToHeightWithSphereOnTop() {
    ToppedPole pole = new ToppedPole(2f, 0.1f, 0.2f, ToppedPole.ABOVE_ZERO, new Appearance());
    assertEquals(2, pole.numGeometries());
    float[] tube = zRangeAndCentre((GeometryArray) pole.getGeometry(0));
    assertEquals(0f, tube[0], 1e-6);
    assertEquals(2f, tube[1], 1e-6);
    float[] sphere = zRangeAndCentre((GeometryArray) pole.getGeometry(1));
    // With height 2 and sphere radius 0.2 the sphere is centred on the top, so its z runs from 2 -
    // 0.2 = 1.8 to 2 + 0.2 = 2.2.
    assertEquals(1.8f, sphere[0], 1e-5);
    assertEquals(2.2f, sphere[1], 1e-5);
    assertTrue(sphere[2] > 0);
  }

  @Test
  public void aPoleBuiltWithAMaterialKeepsIt() {
    Material material = new Material();
    assertSame(material, new ToppedPole(material).getAppearance().getMaterial());
  }
}
