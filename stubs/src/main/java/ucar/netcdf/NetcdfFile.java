// Replacement for the old netCDF Java API (package ucar.netcdf), which no registry serves: the
// members that VisAD's netCDF reader calls between Plain.open and a FlatField, reading through
// netCDF-Java (ucar.nc2, edu.ucar:netcdf:4.2).
package ucar.netcdf;

import java.io.IOException;
import java.util.Iterator;

/**
 * A netCDF file opened for reading.
 */
public class NetcdfFile implements Netcdf {

    private final ucar.nc2.NetcdfFile file;

    /** Opens the file at path; it is only read, whatever readonly says. */
    public NetcdfFile(String path, boolean readonly) throws IOException {
        if (!new java.io.File(path).isFile()) throw new java.io.FileNotFoundException(path);
        file = ucar.nc2.NetcdfFile.open(path);
    }

    public VariableIterator iterator() {
        final Iterator<ucar.nc2.Variable> vars = file.getVariables().iterator();
        return new VariableIterator() {
            public boolean hasNext() {
                return vars.hasNext();
            }

            public Variable next() {
                return new Variable(vars.next());
            }
        };
    }

    public Variable get(String name) {
        ucar.nc2.Variable v = file.findVariable(name);
        return v == null ? null : new Variable(v);
    }

    public Attribute getAttribute(String name) {
        return Attribute.of(file.findGlobalAttribute(name));
    }

    public void close() throws IOException {
        file.close();
    }
}
