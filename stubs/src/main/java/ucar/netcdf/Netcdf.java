// Replacement for the old netCDF Java API (package ucar.netcdf), which no registry serves: the
// members that VisAD's netCDF reader calls between Plain.open and a FlatField, reading through
// netCDF-Java (ucar.nc2, edu.ucar:netcdf:4.2).
package ucar.netcdf;

/**
 * An open netCDF dataset: its variables and global attributes.
 */
public interface Netcdf {

    /** The variables, in file order. */
    VariableIterator iterator();

    /** The variable of that name, or null. */
    Variable get(String name);

    /** The global attribute of that name, or null. */
    Attribute getAttribute(String name);
}
