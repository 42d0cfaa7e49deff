/*
 * Writes small NetCDF depth grids to temporary directories and checks what LoadBathymetry makes of
 * them: a crop to a lon/lat box, optional iso references holding the same values, tiled files
 * loaded in order with their overall depth range, and a VisADException for missing input. Depths
 * come from a formula that gives every grid point its own value, so each expected sample can be
 * traced back to the point it came from.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import visad.VisADException;
import visad.DataReferenceImpl;
import visad.FlatField;
import visad.FunctionType;
import ucar.ma2.ArrayDouble;
import ucar.ma2.ArrayFloat;
import ucar.ma2.DataType;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFileWriteable;

public class LoadBathymetryTest {

  /** Depth at a grid point: -100 * (1 + lon index) - lat index. */
  static float depth(int latIndex, int lonIndex) {
    // The lon index weighs 100 and the lat index 1, so depth(2, 3) is -402, and no two points of a
    // small grid share a value.
    return -100f * (1 + lonIndex) - latIndex;
  }

  /** A grid of depths on lat -60..-58 (step 0.5) by lon 10..12.5 (step 0.5). */
  static File grid(File file, float offset) throws Exception {
    // The offset shifts every depth, so two tiles built from the same grid can be told apart.
    return grid(file, -60, 10, 5, 6, (i, j) -> depth(i, j) + offset);
  }

  interface Depths {
    float at(int latIndex, int lonIndex);
  }

  /** A grid of lats by lons depths from (lat0, lon0), 0.5 degrees apart. */
  static File grid(File file, double lat0, double lon0, int lats, int lons, Depths depths) throws Exception {
    // Writing needs this order: dimensions, variables and attributes are declared first, create()
    // ends the definition, then the coordinate and elevation arrays are written and close()
    // completes the file.
    NetcdfFileWriteable nc = NetcdfFileWriteable.createNew(file.getPath(), false);
    Dimension lat = nc.addDimension("lat", lats);
    Dimension lon = nc.addDimension("lon", lons);
    nc.addVariable("lat", DataType.DOUBLE, new Dimension[] {lat});
    nc.addVariableAttribute("lat", "units", "degrees_north");
    nc.addVariable("lon", DataType.DOUBLE, new Dimension[] {lon});
    nc.addVariableAttribute("lon", "units", "degrees_east");
    List<Dimension> dims = new ArrayList<>(Arrays.asList(lat, lon));
    // Elevation is indexed (lat, lon), matching the values array filled below.
    nc.addVariable("elevation", DataType.FLOAT, dims);
    nc.addVariableAttribute("elevation", "units", "m");
    nc.create();
    ArrayDouble.D1 latValues = new ArrayDouble.D1(lats);
    for (int i = 0; i < lats; i++) latValues.set(i, lat0 + 0.5 * i);
    ArrayDouble.D1 lonValues = new ArrayDouble.D1(lons);
    for (int i = 0; i < lons; i++) lonValues.set(i, lon0 + 0.5 * i);
    ArrayFloat.D2 values = new ArrayFloat.D2(lats, lons);
    for (int i = 0; i < lats; i++) for (int j = 0; j < lons; j++) values.set(i, j, depths.at(i, j));
    nc.write("lat", latValues);
    nc.write("lon", lonValues);
    nc.write("elevation", values);
    nc.close();
    return file;
  }

  static File dir() throws Exception {
    return Files.createTempDirectory("bath").toFile();
  }

  @Test
  public void cropsTheGridToTheBoxUnderBathAltType() throws Exception {
    File f = grid(new File(dir(), "bath.nc"), 0f);
    LoadBathymetry lb = new LoadBathymetry();
    DataReferenceImpl[] refs = lb.getRefArray(f.getPath(), 10.6, -59.4, 11.6, -58.6, false);
    assertEquals(1, refs.length);
    FlatField ff = (FlatField) refs[0].getData();
    assertEquals(MamvisDataTypes.getInstance().getRealType("bathAltType"), ((FunctionType) ff.getType()).getRange());
    // lon indices 1..3, lat indices 1..2, sampled at cell centres: means of the four corners
    double[][] samples = ff.getDomainSet().getDoubles();
    assertEquals(3 * 2, samples[0].length);
    assertEquals(10.75, samples[0][0], 1e-6);
    assertEquals(-59.25, samples[1][0], 1e-6);
    float[][] values = ff.getFloats();
    // Worked example: depth(1,1) = -201, depth(1,2) = -301, depth(2,1) = -202 and depth(2,2) =
    // -302 average to -251.5, the value at the first cell centre (10.75, -59.25).
    double corners = (depth(1, 1) + depth(1, 2) + depth(2, 1) + depth(2, 2)) / 4.0;
    assertEquals(corners, values[0][0], 1e-3);
  }

  @Test
  public void aBoxReachingTheLastSampleHasNoNaN() throws Exception {
    File f = grid(new File(dir(), "bath.nc"), 0f);
    // A box wider than the grid yields every cell, 4 lat by 5 lon, with the last row and column
    // read without NaN; the true flag adds the iso reference.
    DataReferenceImpl[] refs = new LoadBathymetry().getRefArray(f.getPath(), 10.0, -60.0, 20.0, -50.0, true);
    assertEquals(2, refs.length);
    float[][] values = ((FlatField) refs[0].getData()).getFloats();
    assertEquals(5 * 4, values[0].length);
    for (float v : values[0]) assertFalse(Float.isNaN(v));
    FlatField iso = (FlatField) refs[1].getData();
    assertEquals(MamvisDataTypes.getInstance().getRealType("bathIsoAltType"), ((FunctionType) iso.getType()).getRange());
    assertArrayEquals(values[0], iso.getFloats()[0], 0f);
  }

  @Test
  public void tilesGiveBathAndIsoReferencesInOrderAndTheirRange() throws Exception {
    File d = dir();
    grid(new File(d, "tile0.nc"), 0f);
    grid(new File(d, "tile1.nc"), -1000f);
    LoadBathymetry lb = new LoadBathymetry();
    // Files are found as the prefix plus the tile index plus .nc, here tile0.nc and tile1.nc, and
    // each tile gives a bath reference followed by an iso reference.
    DataReferenceImpl[] refs = lb.getTiledRefArray(new File(d, "tile").getPath(), 2, true);
    assertEquals(4, refs.length);
    assertEquals("earthRef0", refs[0].getName());
    assertEquals("isoEarthRef0", refs[1].getName());
    assertEquals("earthRef1", refs[2].getName());
    assertEquals("isoEarthRef1", refs[3].getName());
    // The lowest depth is tile1's depth(4, 5) - 1000 = -1604, and the upper end of the range is 0.
    assertArrayEquals(new double[] {depth(4, 5) - 1000.0, 0.0}, lb.getLastBathRange(), 1e-3);
    float[][] tile1 = ((FlatField) refs[2].getData()).getFloats();
    // Tiled values are the raw grid points: tile1's first value is depth(0,0) - 1000 = -1100, not
    // a mean of corners.
    assertEquals(depth(0, 0) - 1000f, tile1[0][0], 1e-3);
  }

  @Test
  public void aMissingFileOrTileIsReportedAsAnIOProblem() throws Exception {
    File d = dir();
    LoadBathymetry lb = new LoadBathymetry();
    lb.getRefArray(grid(new File(d, "bath.nc"), 0f).getPath(), 10.6, -59.4, 11.6, -58.6, false);
    try {
      lb.getRefArray(new File(d, "none.nc").getPath(), 0, 0, 1, 1, false);
      fail("a missing file leaves no data to crop");
    } catch (VisADException expected) {
      // The FileNotFoundException text is carried inside the VisADException message.
      assertTrue(expected.getMessage().contains("IO problem with Bathymetry java.io.FileNotFoundException"));
    }
    grid(new File(d, "tile0.nc"), 0f);
    try {
      // Only tile0.nc exists, so asking for two tiles fails on the second.
      lb.getTiledRefArray(new File(d, "tile").getPath(), 2, false);
      fail("tile1.nc is missing");
    } catch (VisADException expected) {
      assertTrue(expected.getMessage().contains("IO problem with Bathymetry"));
    }
  }
}
