/*
 * Abstract factory for XML builders and the composition source; getInstance returns a new
 * XmlBuilderRegistry on every call and keeps no shared instance.
 */
package pointcounter.ui;

import com.ixtedor.common.xml.XMLBuilder;

import java.util.Locale;

public abstract class XmlBuilderFactory {

    public abstract XMLBuilder createXmlBuilder(Class constituentClass, Locale locale);

    public abstract XMLBuilder createPairXmlBuilder(Class petrographicDescriptionClass, Class constituentClass, Locale locale);

    public abstract DescriptionRenderer createCompositionSource();

    public static XmlBuilderFactory getInstance() {
        return new XmlBuilderRegistry();
    }
}
