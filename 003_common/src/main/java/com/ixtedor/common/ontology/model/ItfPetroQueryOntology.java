package com.ixtedor.common.ontology.model;

/**
 * Per the examples, getCentralKey joins getCentralTable and getCentralIdKey with a dot: "SAMPLE"
 * and "SAMP_ID" give "SAMPLE.SAMP_ID".
 */
public interface ItfPetroQueryOntology extends ItfOntology{

    /** @return The attribute that central records should be joined by (e.g. SAMP_ID) */
    String getJoinAttributeName();

    /** @return The name of the initial concept */
    String getInitialConceptName();

    /** @return The unique ID which identifies a main central registry (e.g. "SAMPLE.SAMP_ID") */
    String getCentralKey();

    /** @return The table name which identifies the main central registry (e.g. "SAMPLE") */
    String getCentralTable();

    /** @return The ID which identifies the main central registry (e.g. "SAMP_ID") */
    String getCentralIdKey();
}
