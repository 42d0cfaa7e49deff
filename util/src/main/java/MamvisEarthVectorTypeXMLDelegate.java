/*
 * Writes an EarthVectorType for the XmlEncoder as one element tagged with that class, holding one
 * child per component RealType in component order. createObject reads those children back through
 * VisADPersistence.realTypes and rebuilds the vector type from them.
 */
import org.w3c.dom.Element;

import ucar.unidata.xml.XmlDelegate;
import ucar.unidata.xml.XmlEncoder;
import ucar.visad.VisADPersistence;

import visad.EarthVectorType;
import visad.RealType;

/**
 * Writes an EarthVectorType as its component RealTypes, so that it reads back as an
 * EarthVectorType and not as a plain RealTupleType.
 */
public class MamvisEarthVectorTypeXMLDelegate implements XmlDelegate {

	public Element createElement(XmlEncoder encoder, Object object) {
		Element element = encoder.createObjectElement(EarthVectorType.class);
		for (RealType component : ((EarthVectorType) object).getRealComponents()) {
			element.appendChild(encoder.createElement(component));
		}
		return element;
	}

	public Object createObject(XmlEncoder encoder, Element element) {
		try {
			return new EarthVectorType(VisADPersistence.realTypes(encoder, element));
		} catch (visad.VisADException e) {
			// Rethrown unchecked, because createObject declares no checked exceptions.
			throw new IllegalArgumentException(e);
		}
	}
}
