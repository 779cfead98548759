/*
 * Turns a PetrographicDescription into XML, either returned as a string or streamed to a
 * TextWriter. Both paths wrap the description's part list between the same header and footer. The
 * list is rendered by a pair builder from XmlBuilderFactory for Collection/ConstituentElement and
 * this builder's locale. The XMLBuilder toXML methods cast their argument to
 * PetrographicDescription, so any other type throws ClassCastException.
 */
package pointcounter.ui;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.io.TextWriter;
import com.ixtedor.common.xml.XMLBuilder;
import com.ixtedor.common.xml.XMLHelper;
import com.ixtedor.common.xml.XMLStringBuilder;

import java.io.IOException;
import java.util.Collection;
import java.util.Locale;

public class DescriptionXmlBuilder implements XMLBuilder {
    private XmlBuilderFactory converterFactory;
    private Locale locale = null;

    /**
     * The locale must not be null, since buildHeader writes locale.toString() into the root
     * element.
     */
    public DescriptionXmlBuilder(Locale newLocale) {
        locale = newLocale;
        converterFactory = XmlBuilderFactory.getInstance();
    }

    /**
     * A null description gives null. Otherwise getPartContainer must return a container, since its parts
     * are read directly.
     */
    public String buildDescriptionXml(PetrographicDescription description) {
        if (description == null)
            return null;

        XMLStringBuilder xml = new XMLStringBuilder();

        // build header
        xml.append(buildHeader(description));

        xml.append("\n");

        // build content
        xml.append(converterFactory.createPairXmlBuilder(Collection.class, ConstituentElement.class, locale).
                toXML(description.getPartContainer().getPartList()));

        xml.append("\n");

        xml.append(buildFooter());

        return xml.toString();
    }

    private String buildHeader(PetrographicDescription description) {
        XMLStringBuilder header = new XMLStringBuilder();

        header.append("<?xml version='1.0' encoding='UTF-8'?>");

        // The DOCTYPE system id is the classpath URL of the bundled DTD, so if that resource is
        // absent getResource returns null and toString throws.
        String dtdPath = this.getClass().getResource("/pointcounter/dtd/counterledge_description_2_0_0.dtd").toString();
        String dtd = "<!DOCTYPE Description PUBLIC \"IXTEDOR//Description 2.0.0//EN \" \"" + dtdPath + "\">";
        header.append(dtd);

        header.append("\n");

        header.append("<Description ");
        header.append("language=\"");
        // Locale.toString gives the attribute value, for example en_US for English in the United
        // States.
        header.append(locale.toString());
        header.append("\"");
        header.append(">");

        header.append(XMLHelper.buildTagInfo("DescriptionID", description.getID().getName()));
        header.append(XMLHelper.buildTagInfo("Observations", description.getName(), false));

        return header.toString();
    }

    private String buildFooter() {
        return "</Description>";
    }

    /**
     * A null description writes nothing and counts as success. If the header fails, the content is
     * skipped but the footer is still attempted, and status ends false if any step failed. Unlike
     * buildDescriptionXml, no newlines are written between the parts.
     */
    private boolean writeDescription(PetrographicDescription description,
                                     TextWriter writer) {
        boolean status = true;

        if (description == null) {
            return status;
        }

        // build header
        try {
            writer.write(buildHeader(description));
        } catch (IOException e) {
            e.printStackTrace();
            status = false;
        }

        //write content
        if (status) {
            status &= converterFactory.createPairXmlBuilder(Collection.class, ConstituentElement.class, locale).
                    toXML(description.getPartContainer().getPartList(), writer, null);
        }

        // write footer
        try {
            writer.write(buildFooter());
        } catch (IOException e) {
            e.printStackTrace();    
            status = false;
        }

        return status;
    }

    /**
     * The config argument is not passed on; the result is writeDescription's status.
     */
    public boolean exportDescription(PetrographicDescription description, TextWriter writer, ExportConfig config) {
        boolean status = false;

        status = writeDescription(description, writer);

        return status;
    }

    public boolean toXML(Object topLevelObject, TextWriter writer, ExportConfig config) {
        return exportDescription((PetrographicDescription) topLevelObject, writer, config);
    }

    public String toXML(Object topLevelObject) {
        return buildDescriptionXml((PetrographicDescription) topLevelObject);
    }
}
