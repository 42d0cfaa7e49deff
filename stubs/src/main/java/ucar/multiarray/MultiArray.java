// Replacement for the old netCDF Java API's ucar.multiarray.MultiArray, which no registry serves.
// VisAD's Plain names it in its save path; the JVM needs the type to load Plain at all, and the
// reader calls none of its members.
package ucar.multiarray;

public interface MultiArray {
}
