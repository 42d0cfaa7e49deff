// Replacement for IDV's ucar.unidata.xml.XmlEncoder, which no registry serves: the members this
// program calls, written from its callers.
package ucar.unidata.xml;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Turns objects into XML and back. Hashtables, Strings, Booleans, Integers, Longs, Doubles,
 * float[] and float[][] are written here; any other class needs a delegate, found by the object's
 * class or its nearest superclass.
 */
public class XmlEncoder {

    public static final String TAG_OBJECT = "object";
    public static final String ATTR_CLASS = "class";
    public static final String ATTR_VALUE = "value";
    private static final String TAG_ENTRY = "entry";

    private final Map<Class, XmlDelegate> delegates = new LinkedHashMap<>();
    private Document document;

    public void addDelegateForClass(Class c, XmlDelegate delegate) {
        delegates.put(c, delegate);
    }

    private XmlDelegate delegateFor(Class c) {
        for (; c != null; c = c.getSuperclass()) {
            XmlDelegate d = delegates.get(c);
            if (d != null) return d;
        }
        return null;
    }

    /** A new, empty element for an object of class c. */
    public Element createObjectElement(Class c) {
        Element e = document.createElement(TAG_OBJECT);
        e.setAttribute(ATTR_CLASS, c.getName());
        return e;
    }

    /** The element for any object this encoder can write (null too). */
    public Element createElement(Object o) {
        if (o == null) return document.createElement("null");
        XmlDelegate d = delegateFor(o.getClass());
        if (d != null) {
            Element e = d.createElement(this, o);
            e.setAttribute(ATTR_CLASS, o.getClass().getName());
            return e;
        }
        Element e = createObjectElement(o.getClass());
        if (o instanceof Hashtable) {
            for (Map.Entry en : ((Hashtable<?, ?>) o).entrySet()) {
                Element entry = document.createElement(TAG_ENTRY);
                entry.appendChild(createElement(en.getKey()));
                entry.appendChild(createElement(en.getValue()));
                e.appendChild(entry);
            }
        } else if (o instanceof float[]) {
            StringBuilder sb = new StringBuilder();
            for (float f : (float[]) o) sb.append(sb.length() == 0 ? "" : " ").append(f);
            e.setAttribute(ATTR_VALUE, sb.toString());
        } else if (o instanceof float[][]) {
            for (float[] row : (float[][]) o) e.appendChild(createElement(row));
        } else if (o instanceof String || o instanceof Boolean || o instanceof Integer
                || o instanceof Long || o instanceof Double) {
            e.setAttribute(ATTR_VALUE, o.toString());
        } else {
            // In this stub, any class without a delegate that is not listed above is rejected.
            // IDV's XmlEncoder instead encodes such objects by reflection, through their bean get
            // and set methods and public fields.
            throw new IllegalArgumentException("No XML encoding for " + o.getClass().getName());
        }
        return e;
    }

    /** The object an element from createElement stands for. */
    public Object createObject(Element e) {
        if (e.getTagName().equals("null")) return null;
        String className = e.getAttribute(ATTR_CLASS);
        Class c;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new IllegalArgumentException("Unknown class in XML: " + className, cnfe);
        }
        XmlDelegate d = delegateFor(c);
        if (d != null) return d.createObject(this, e);
        String value = e.getAttribute(ATTR_VALUE);
        List<Element> children = getElements(e);
        if (c == Hashtable.class) {
            Hashtable table = new Hashtable();
            for (Element entry : children) {
                List<Element> kv = getElements(entry);
                table.put(createObject(kv.get(0)), createObject(kv.get(1)));
            }
            return table;
        }
        if (c == float[].class) {
            String[] parts = value.trim().isEmpty() ? new String[0] : value.trim().split(" ");
            float[] values = new float[parts.length];
            for (int i = 0; i < parts.length; i++) values[i] = Float.parseFloat(parts[i]);
            return values;
        }
        if (c == float[][].class) {
            float[][] rows = new float[children.size()][];
            for (int i = 0; i < rows.length; i++) rows[i] = (float[]) createObject(children.get(i));
            return rows;
        }
        if (c == String.class) return value;
        if (c == Boolean.class) return Boolean.valueOf(value);
        if (c == Integer.class) return Integer.valueOf(value);
        if (c == Long.class) return Long.valueOf(value);
        if (c == Double.class) return Double.valueOf(value);
        // Decoding likewise supports only the classes listed above, where IDV's encoder rebuilds
        // other classes by reflection.
        throw new IllegalArgumentException("No XML decoding for " + className);
    }

    /** The child elements of an element, in order. */
    public static List<Element> getElements(Element parent) {
        List<Element> list = new java.util.ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }

    /** The object written as an XML document. */
    public synchronized String toXml(Object o) {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(createElement(o));
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(document), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write XML", e);
        }
    }

    /** The object an XML document from toXml stands for. */
    public synchronized Object toObject(String xml) {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
            return createObject(document.getDocumentElement());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read XML", e);
        }
    }
}
