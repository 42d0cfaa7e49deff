// Replacement for the old netCDF Java API (package ucar.netcdf), which no registry serves: the
// members that VisAD's netCDF reader calls between Plain.open and a FlatField, reading through
// netCDF-Java (ucar.nc2, edu.ucar:netcdf:4.2).
package ucar.netcdf;

import java.io.IOException;
import java.util.Iterator;

import ucar.ma2.Array;
import ucar.ma2.DataType;
import ucar.ma2.InvalidRangeException;

/**
 * A variable of a netCDF file; its values come back as one-dimensional Java arrays in row-major
 * order.
 */
public class Variable {

    private final ucar.nc2.Variable variable;

    Variable(ucar.nc2.Variable variable) {
        this.variable = variable;
    }

    public String getName() {
        return variable.getShortName();
    }

    public int getRank() {
        return variable.getRank();
    }

    public int[] getLengths() {
        return variable.getShape();
    }

    /** The primitive class of the values (char for character data). */
    public Class getComponentType() {
        DataType type = variable.getDataType();
        return type == DataType.CHAR ? char.class : type.getPrimitiveClassType();
    }

    public Attribute getAttribute(String name) {
        return Attribute.of(variable.findAttribute(name));
    }

    public DimensionIterator getDimensionIterator() {
        final Iterator<ucar.nc2.Dimension> dims = variable.getDimensions().iterator();
        return new DimensionIterator() {
            public Dimension next() {
                return new Dimension(dims.next());
            }
        };
    }

    /** The value at an index (no index for a scalar). */
    public double getDouble(int[] index) throws IOException {
        if (index.length == 0) return variable.readScalarDouble();
        int[] ones = new int[index.length];
        java.util.Arrays.fill(ones, 1);
        return read(index, ones).getDouble(0);
    }

    /** All values. */
    public Object toArray() throws IOException {
        return variable.read().get1DJavaArray(getComponentType());
    }

    /** The values of a section, copied into anArray when given, else into a new array. */
    public Object toArray(Object anArray, int[] origin, int[] shape) throws IOException {
        Object values = read(origin, shape).get1DJavaArray(getComponentType());
        if (anArray == null) return values;
        System.arraycopy(values, 0, anArray, 0, java.lang.reflect.Array.getLength(values));
        return anArray;
    }

    private Array read(int[] origin, int[] shape) throws IOException {
        try {
            return variable.read(origin, shape);
        } catch (InvalidRangeException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public String toString() {
        return variable.getNameAndDimensions();
    }
}
