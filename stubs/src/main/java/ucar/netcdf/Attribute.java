// Replacement for the old netCDF Java API (package ucar.netcdf), which no registry serves: the
// members that VisAD's netCDF reader calls between Plain.open and a FlatField, reading through
// netCDF-Java (ucar.nc2, edu.ucar:netcdf:4.2).
package ucar.netcdf;

/**
 * A named attribute holding a string or numbers.
 */
public class Attribute {

    private final ucar.nc2.Attribute attribute;

    Attribute(ucar.nc2.Attribute attribute) {
        this.attribute = attribute;
    }

    static Attribute of(ucar.nc2.Attribute attribute) {
        return attribute == null ? null : new Attribute(attribute);
    }

    /** The first value. */
    public Number getNumericValue() {
        return attribute.getNumericValue();
    }

    public Number getNumericValue(int index) {
        return attribute.getNumericValue(index);
    }

    /** The text of a string attribute; a numeric one throws ClassCastException. */
    public String getStringValue() {
        if (!attribute.isString()) {
            throw new ClassCastException("Attribute " + attribute.getName() + " is not a string");
        }
        return attribute.getStringValue();
    }
}
