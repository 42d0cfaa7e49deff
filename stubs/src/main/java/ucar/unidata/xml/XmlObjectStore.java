// Replacement for IDV's ucar.unidata.xml.XmlObjectStore, which no registry serves: the members
// this program calls, written from its callers.
package ucar.unidata.xml;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

/**
 * A table of named objects read from the first existing file of an XmlResourceCollection and saved,
 * through an XmlEncoder, to its writable file.
 */
public class XmlObjectStore {

    private final XmlEncoder encoder;
    private XmlResourceCollection resources;
    private Hashtable table = new Hashtable();

    public XmlObjectStore(XmlEncoder encoder) {
        this.encoder = encoder;
    }

    /** Reads the objects of the first resource that exists; none gives an empty store. */
    public void init(XmlResourceCollection resources) {
        this.resources = resources;
        table = new Hashtable();
        try {
            String xml = resources.read();
            if (xml != null) table = (Hashtable) encoder.toObject(xml);
        } catch (IOException e) {
            System.out.println("XmlObjectStore: cannot read " + resources + ": " + e);
        }
    }

    public Object get(String key) {
        return table.get(key);
    }

    public void put(String key, Object value) {
        table.put(key, value);
    }

    /** Writes every object of the store to the collection's writable resource. */
    public void save() {
        resources.setWritableXml(encoder.toXml(table));
        try {
            resources.writeWritable();
        } catch (IOException e) {
            System.out.println("XmlObjectStore: cannot save " + resources + ": " + e);
        }
    }

    /** Writes the object stored under key, alone, to a file of that name in the user directory. */
    public void putFile(String fileName, String key) {
        Hashtable one = new Hashtable();
        one.put(key, table.get(key));
        try {
            Files.write(new File(getUserDirectory(), fileName).toPath(),
                    encoder.toXml(one).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("XmlObjectStore: cannot write " + fileName + ": " + e);
        }
    }

    /** The folder of the writable resource. */
    public File getUserDirectory() {
        return new File(resources.getWritable()).getAbsoluteFile().getParentFile();
    }

    public File getUserTmpDirectory() {
        return new File(System.getProperty("java.io.tmpdir"));
    }
}
