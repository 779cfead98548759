/*
 * Serializes one ConstituentElement into a CompositionItem XML fragment with name, percent,
 * points, observation and hex colour tags, and writes it through a TextWriter. Both toXML entry
 * points cast their argument to ConstituentElement and end in buildXml. The writing path also
 * records the writer's directory in outputDir.
 */
package pointcounter.ui;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.io.TextWriter;
import com.ixtedor.common.xml.XMLBuilder;
import com.ixtedor.common.xml.XMLStringBuilder;
import com.ixtedor.common.xml.XMLHelper;

import java.awt.Color;
import java.io.IOException;
import java.util.Locale;

public class CompositionItemXmlBuilder implements XMLBuilder {
    private Locale locale = null;
    private String outputDir = null;

    public CompositionItemXmlBuilder(Locale lc) {
        this.locale = lc;
    }

    public String buildXml(ConstituentElement load) {
        XMLStringBuilder xmlBuff = new XMLStringBuilder("<CompositionItem>");
        String hexColor = "";

        // A null element yields null rather than an empty CompositionItem element, and writeItem
        // then writes nothing.
        if (load == null){
            return null;
        }

        xmlBuff.append(XMLHelper.buildTagInfo("Name", load.getElementName()));
        xmlBuff.append(XMLHelper.buildTagInfo("PercentAmount", load.getPercentText()));
        xmlBuff.append(XMLHelper.buildTagInfo("PointAmount", load.getPointsAmount()));
        xmlBuff.append(XMLHelper.buildTagInfo("Observation", load.getObservations()));

        Color col = load.getColor();
        // Masking keeps the low 24 bits with no zero padding: Color(255,0,0) gives "ff0000" but
        // Color(0,0,255) gives "ff". A null colour leaves the tag empty.
        if(col != null) {
            // RGB without the alpha channel
            hexColor = Integer.toHexString(col.getRGB() & 0xffffff);
        }
        xmlBuff.append(XMLHelper.buildTagInfo("Color", hexColor));

        xmlBuff.append("</CompositionItem>");
        return xmlBuff.toString();
    }

    private boolean writeItem(ConstituentElement load, TextWriter ps) {
        try {
            String fileContent = buildXml(load);
            outputDir = ps.getPathDir();

            if (fileContent != null) {
                ps.write(fileContent);
            }
            // Returns true even when buildXml gave null and nothing was written; only an
            // IOException from write yields false.
            return true;

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return false;
    }

    /**
     * The export config is not consulted; the call goes straight to the two-argument overload.
     */
    public boolean writeItem(ConstituentElement load, TextWriter ps, ExportConfig config) {
        return writeItem(load, ps);

    }

    public boolean toXML(Object load, TextWriter ps, ExportConfig config) {
        return writeItem((ConstituentElement) load, ps, config);
    }

    public String toXML(Object load) {
        return buildXml((ConstituentElement) load);
    }
}
