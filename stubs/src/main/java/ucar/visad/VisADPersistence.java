// Replacement for IDV's ucar.visad.VisADPersistence, which no registry serves: the members this
// program calls, written from its callers.
package ucar.visad;

import java.util.List;

import org.w3c.dom.Element;

import visad.CommonUnit;
import visad.Real;
import visad.RealTupleType;
import visad.RealType;
import visad.TextType;
import visad.Unit;
import visad.data.units.Parser;
import ucar.unidata.xml.XmlDelegate;
import ucar.unidata.xml.XmlEncoder;

/**
 * XML delegates for the VisAD objects the program stores: RealType, TextType, RealTupleType and
 * Real.
 */
public class VisADPersistence {

    private static final String ATTR_NAME = "name";
    private static final String ATTR_UNIT = "unit";
    private static final String PROMISCUOUS = "promiscuous";

    public static void init(XmlEncoder encoder) {
        encoder.addDelegateForClass(RealType.class, new XmlDelegate() {
            public Element createElement(XmlEncoder encoder, Object o) {
                RealType type = (RealType) o;
                Element e = encoder.createObjectElement(RealType.class);
                e.setAttribute(ATTR_NAME, type.getName());
                setUnit(e, type.getDefaultUnit());
                return e;
            }

            public Object createObject(XmlEncoder encoder, Element e) {
                return RealType.getRealType(e.getAttribute(ATTR_NAME), getUnit(e));
            }
        });
        encoder.addDelegateForClass(TextType.class, new XmlDelegate() {
            public Element createElement(XmlEncoder encoder, Object o) {
                Element e = encoder.createObjectElement(TextType.class);
                e.setAttribute(ATTR_NAME, ((TextType) o).getName());
                return e;
            }

            public Object createObject(XmlEncoder encoder, Element e) {
                return TextType.getTextType(e.getAttribute(ATTR_NAME));
            }
        });
        encoder.addDelegateForClass(RealTupleType.class, new XmlDelegate() {
            public Element createElement(XmlEncoder encoder, Object o) {
                Element e = encoder.createObjectElement(RealTupleType.class);
                for (RealType component : ((RealTupleType) o).getRealComponents()) {
                    e.appendChild(encoder.createElement(component));
                }
                return e;
            }

            public Object createObject(XmlEncoder encoder, Element e) {
                try {
                    return new RealTupleType(realTypes(encoder, e));
                } catch (visad.VisADException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
        });
        encoder.addDelegateForClass(Real.class, new XmlDelegate() {
            public Element createElement(XmlEncoder encoder, Object o) {
                Real real = (Real) o;
                Element e = encoder.createObjectElement(Real.class);
                e.setAttribute(XmlEncoder.ATTR_VALUE, Double.toString(real.getValue()));
                setUnit(e, real.getUnit());
                e.appendChild(encoder.createElement(real.getType()));
                return e;
            }

            public Object createObject(XmlEncoder encoder, Element e) {
                RealType type = (RealType) encoder.createObject(XmlEncoder.getElements(e).get(0));
                double value = Double.parseDouble(e.getAttribute(XmlEncoder.ATTR_VALUE));
                try {
                    return new Real(type, value, getUnit(e));
                } catch (visad.VisADException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
        });
    }

    /** The RealTypes written as the child elements of e. */
    public static RealType[] realTypes(XmlEncoder encoder, Element e) {
        List<Element> children = XmlEncoder.getElements(e);
        RealType[] types = new RealType[children.size()];
        for (int i = 0; i < types.length; i++) types[i] = (RealType) encoder.createObject(children.get(i));
        return types;
    }

    private static void setUnit(Element e, Unit unit) {
        if (unit == CommonUnit.promiscuous) {
            e.setAttribute(ATTR_UNIT, PROMISCUOUS);
        } else if (unit != null) {
            e.setAttribute(ATTR_UNIT, unit.getDefinition());
        }
    }

    private static Unit getUnit(Element e) {
        if (!e.hasAttribute(ATTR_UNIT)) return null;
        String spec = e.getAttribute(ATTR_UNIT);
        if (spec.equals(PROMISCUOUS)) return CommonUnit.promiscuous;
        try {
            return Parser.parse(spec);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Unknown unit " + spec, ex);
        }
    }
}
