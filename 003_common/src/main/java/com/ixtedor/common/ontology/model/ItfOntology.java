package com.ixtedor.common.ontology.model;

import java.io.Serializable;
import java.util.List;

/**
 * This is a very simple ontology behaviour
 */
public interface ItfOntology extends Serializable {

    /**
     * This method allows to store a concept
     * @param conceptIn The concept to be added to ontology
     * @return <code>false</code> if the concept had already been added
     */
    boolean addConcept(ItfOntologyConcept conceptIn);

    /**
     * This method removes a concept from this ontology
     * @param concept The concept name to be removed
     * @return <code>true</code> if the <code>concept</code> has been successfully removed
     */
    boolean removeConcept(String concept);

    /**
     * This method returns the asked concept
     * Note: This should return a COPY of the required concept, to avoid side-effects issues
     * @return <code>null</code> if the concept is not in ontology, the concept otherwise:
     */
    ItfOntologyConcept getConcept(final String concept);

    /**
     * This method returns the asked concepts
     * @return A new array with the all the concepts
     */
    ItfOntologyConcept[] getConcepts();

    /**
     * This method returns the asked concepts
     * @return A new array with the concepts
     */
    ItfOntologyConcept[] getConcepts(final List<Integer> attrToBeExcluded);

    /**
     * This method returns an attribute given its ID
     * @param intParamID A {@code Integer} representing the attribute ID looked up
     * @return The {@code ItfOntologyAttribute} represented by the aforementioned ID
     */
    ItfOntologyAttribute loadAttributeByID(int intParamID);

}
