/*
 * Chooses an XML builder by class. createXmlBuilder serves descriptions and constituent elements,
 * and createPairXmlBuilder serves only a Collection of constituent elements. Both throw
 * RuntimeException for any other class.
 */
package pointcounter.ui;

import com.ixtedor.common.xml.XMLBuilder;

import java.util.Collection;
import java.util.Locale;

public class XmlBuilderRegistry extends XmlBuilderFactory {

    @Override
    public XMLBuilder createXmlBuilder(Class clazz, Locale locale) {
        // Matches on exact class identity with ==, so subclasses of these types get no builder and
        // end in the exception.
        if (clazz == PetrographicDescription.class) {
            return new DescriptionXmlBuilder(locale);
        }
        if (clazz == ConstituentElement.class) {
            return new CompositionItemXmlBuilder(locale);
        }
        throw new RuntimeException("XMLBuilder not found.");
    }

    @Override
    public DescriptionRenderer createCompositionSource() {
        return new DescriptionXmlWriter();
    }

    @Override
    public XMLBuilder createPairXmlBuilder(Class clazz, Class part, Locale locale) {
        if (clazz == Collection.class && part == ConstituentElement.class) {
            return new CompositionXmlBuilder(locale);
        }
        throw new RuntimeException("XMLBuilder not found.");
    }
}
