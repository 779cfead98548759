package com.ixtedor.common.ontology;

import com.ixtedor.common.i18n.I18NProviderCommon;

import java.util.Locale;

/**
 * Class that stands for helper methods for queries from the ontology classes.
 */
public class OntologyQueryHelper {

    /**
     * Discover the template language.
     * 
     * @param template
     *            Template name.
     * @return The Locale associated to the template.
     */
    public static final Locale getTemplateLanguage(String template) {
        Locale loc = null;
        // Markers must include the trailing dot, as in "x_ENUS.xml". ENUS wins if both appear,
        // other names give null, and a null template throws NullPointerException.
        if (template.contains("_ENUS.")) {
            loc = I18NProviderCommon.ENUS;
        } else if (template.contains("_PTBR.")) {
            loc = I18NProviderCommon.PTBR;
        }
        return loc;
    }

}
