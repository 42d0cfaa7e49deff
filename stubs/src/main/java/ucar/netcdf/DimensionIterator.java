// Replacement for the old netCDF Java API (package ucar.netcdf), which no registry serves: the
// members that VisAD's netCDF reader calls between Plain.open and a FlatField, reading through
// netCDF-Java (ucar.nc2, edu.ucar:netcdf:4.2).
package ucar.netcdf;

public interface DimensionIterator {

    Dimension next();
}
