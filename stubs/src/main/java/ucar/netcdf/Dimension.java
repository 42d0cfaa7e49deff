// Replacement for the old netCDF Java API (package ucar.netcdf), which no registry serves: the
// members that VisAD's netCDF reader calls between Plain.open and a FlatField, reading through
// netCDF-Java (ucar.nc2, edu.ucar:netcdf:4.2).
package ucar.netcdf;

/**
 * A named dimension of a given length; two with the same name and length are equal.
 */
public class Dimension {

    private final String name;
    private final int length;

    Dimension(ucar.nc2.Dimension dimension) {
        name = dimension.getName();
        length = dimension.getLength();
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    public boolean equals(Object o) {
        return o instanceof Dimension && ((Dimension) o).name.equals(name) && ((Dimension) o).length == length;
    }

    public int hashCode() {
        return name.hashCode() ^ length;
    }

    public String toString() {
        return name + " = " + length;
    }
}
