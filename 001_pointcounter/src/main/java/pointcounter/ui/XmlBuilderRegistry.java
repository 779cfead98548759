package pointcounter.ui;

import com.ixtedor.common.xml.XMLBuilder;

import java.util.Collection;
import java.util.Locale;

public class XmlBuilderRegistry extends XmlBuilderFactory {

    @Override
    public XMLBuilder createXmlBuilder(Class clazz, Locale locale) {
        XMLBuilder instance;
        if (clazz == PetrographicDescription.class) {
            instance = new DescriptionXmlBuilder(locale);
            return instance;
        }
        if (clazz == ConstituentElement.class) {
            instance = new CompositionItemXmlBuilder(locale);
            return instance;
        }
        throw new RuntimeException("XMLBuilder not found.");
    }

    @Override
    public DescriptionRenderer createCompositionSource() {
        DescriptionRenderer instance = new DescriptionXmlWriter();
        return instance;
    }

    @Override
    public XMLBuilder createPairXmlBuilder(Class clazz, Class part, Locale locale) {
        XMLBuilder instance;
        if (clazz == Collection.class && part == ConstituentElement.class) {
            instance = new CompositionXmlBuilder(locale);
            return instance;
        }
        throw new RuntimeException("XMLBuilder not found.");
    }
}
