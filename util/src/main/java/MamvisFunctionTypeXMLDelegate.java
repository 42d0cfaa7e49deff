/*
 * Writes a FunctionType as one element holding two children, the domain first and the range
 * second, each encoded by whatever delegate the encoder has for its class. createObject decodes
 * the children in that same order and builds a new FunctionType from them.
 */
import java.util.List;

import org.w3c.dom.Element;

import ucar.unidata.xml.XmlDelegate;
import ucar.unidata.xml.XmlEncoder;

import visad.FunctionType;
import visad.MathType;

/**
 * Writes a FunctionType as its domain and range elements, each written by the encoder's own
 * delegate for its class (a range may itself be a FunctionType), and reads it back.
 */
public class MamvisFunctionTypeXMLDelegate implements XmlDelegate {

	public Element createElement(XmlEncoder encoder, Object object) {
		FunctionType functionType = (FunctionType) object;
		Element element = encoder.createObjectElement(FunctionType.class);
		element.appendChild(encoder.createElement(functionType.getDomain()));
		element.appendChild(encoder.createElement(functionType.getRange()));
		return element;
	}

	public Object createObject(XmlEncoder encoder, Element element) {
		// Needs both children: an element with fewer than two makes get throw.
		List<Element> children = XmlEncoder.getElements(element);
		try {
			return new FunctionType((MathType) encoder.createObject(children.get(0)),
					(MathType) encoder.createObject(children.get(1)));
		} catch (visad.VisADException e) {
			// Rethrown unchecked, because createObject declares no checked exceptions.
			throw new IllegalArgumentException(e);
		}
	}
}
