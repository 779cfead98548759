package com.ixtedor.common.ontology.metamodel;

import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.assertNull;

/**
 * A defined value made from one text, as PointCounter makes its element names, has no
 * translations: asked for a locale it has no text for it.
 */
public class OntologySingleValueTest {

    @Test
    public void aValueMadeFromOneTextHasNoTranslationForALocale() {
        OntologyDefinedValueString quartz = MetaModelFactory.getMetaModelFactory().newOntologyDefinedValueString("Quartz");

        assertNull(quartz.getValue(new Locale("pt", "BR")));
    }
}
