/*
 * Serializes a collection of constituent elements into one Composition XML string, handing each
 * element to the builder the factory supplies for ConstituentElement under the given locale. The
 * export entry points all funnel through writeXml, which builds the string and writes it to the
 * text writer.
 */
package pointcounter.ui;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.io.TextWriter;
import com.ixtedor.common.xml.XMLBuilder;
import com.ixtedor.common.xml.XMLStringBuilder;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * XML Builder specialized on create XML for element containner.
 */
public class CompositionXmlBuilder implements XMLBuilder
{

    private Locale locale = null;
    private XmlBuilderFactory factory = null;

    public CompositionXmlBuilder(Locale locale)
    {
        this.locale = locale;
        factory = XmlBuilderFactory.getInstance();
    }

    public String buildXml(Collection elements)
    {
        XMLStringBuilder root = new XMLStringBuilder("<Composition>");
        String xml = null;

        // Null or empty input gives null rather than an empty Composition element.
        if (elements == null) return null; else
            if (elements.size() == 0) return null;

        XMLBuilder xmlBuilder = factory.createXmlBuilder(ConstituentElement.class, locale);
        Iterator it = elements.iterator();
        // Comparing the length before and after the loop shows whether any element produced
        // output; if none did, null is returned and the closing tag is never added.
        int startLength = root.length();
        while (it.hasNext())
        {
            root.append(xmlBuilder.toXML(it.next()));
        }
        /* Nothing was appended by the elements */
        if (startLength == root.length()) return null;
        root.append("</Composition>");
        return root.toString();
    }

    private boolean writeXml(Collection elements, TextWriter writer)
    {
        boolean result = false;
        try
        {
            String xml = buildXml(elements);
            if (xml != null) writer.write(xml);
            // Success is reported even when buildXml returned null and nothing was written; only
            // an IOException from the writer gives false, after its stack trace is printed.
            result = true;
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        return result;
    }

    public boolean exportTo(Collection elements, TextWriter writer, ExportConfig config)
    {
        return writeXml(elements, writer);
    }

    public boolean toXML(Object object, TextWriter writer, ExportConfig config)
    {
        // The export config is not used, and any object that is not a Collection fails the cast.
        return exportTo((Collection) object, writer, config);
    }

    public String toXML(Object object)
    {
        return buildXml((Collection) object);
    }
}
