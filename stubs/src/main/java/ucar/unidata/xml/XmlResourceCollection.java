// Replacement for IDV's ucar.unidata.xml.XmlResourceCollection, which no registry serves: the
// members this program calls, written from its callers.
package ucar.unidata.xml;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of XML resource files. The first is the writable one; reading takes the first
 * that exists.
 */
public class XmlResourceCollection {

    private final String id;
    private final String description;
    private final List<String> paths;
    private String writableXml;

    public XmlResourceCollection(String id, List paths) {
        this(id, id, paths);
    }

    public XmlResourceCollection(String id, String description, List paths) {
        this.id = id;
        this.description = description;
        this.paths = new ArrayList<String>(paths);
    }

    /** The path of the writable resource, or null when the list is empty. */
    public String getWritable() {
        return paths.isEmpty() ? null : paths.get(0);
    }

    public boolean hasWritableResource() {
        if (getWritable() == null) return false;
        File f = new File(getWritable()).getAbsoluteFile();
        return f.exists() ? f.canWrite() : f.getParentFile() != null && f.getParentFile().canWrite();
    }

    /** The text of the first resource that exists, or null when none does. */
    public String read() throws IOException {
        for (String path : paths) {
            File f = new File(path);
            if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        return null;
    }

    /** Sets the XML that writeWritable writes. */
    public void setWritableXml(String xml) {
        writableXml = xml;
    }

    /** Writes the XML last given to the writable resource. */
    public void writeWritable() throws IOException {
        if (writableXml == null) return;
        if (!hasWritableResource()) throw new IOException("Not writable: " + getWritable() + " (" + description + ")");
        Files.write(new File(getWritable()).toPath(), writableXml.getBytes(StandardCharsets.UTF_8));
    }

    public String toString() {
        return id + " " + paths;
    }
}
