// Replacement for IDV's ucar.unidata.xml.XmlDelegate, which no registry serves: the members this
// program calls, written from its callers.
package ucar.unidata.xml;

import org.w3c.dom.Element;

/**
 * Writes objects of one class as XML elements and reads them back, for an XmlEncoder.
 */
public interface XmlDelegate {

    /** The element for the object; nested objects are written with encoder.createElement. */
    Element createElement(XmlEncoder encoder, Object object);

    /** The object an element made by createElement stands for. */
    Object createObject(XmlEncoder encoder, Element element);
}
