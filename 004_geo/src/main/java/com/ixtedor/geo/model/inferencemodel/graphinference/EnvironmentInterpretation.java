/*
 * Contract for a stored environment interpretation, holding full and partial interpretations as
 * ontology values plus analyst observations; it is cloneable and redeclares equals and hashCode.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

public interface EnvironmentInterpretation extends GeologicalObject, Part, Cloneable {

    public void setInterpretations(Collection<OntologyDefinedValueString> interpretations);

    public Collection<OntologyDefinedValueString> getInterpretations();

    public void setPartialInterpretations(Collection<OntologyDefinedValueString> partialInterpretations);

    public Collection<OntologyDefinedValueString> getPartialInterpretations();

    // Any observation from the analyst related with arguably mis-classification.
    public void setObservations(String observations);

    public String getObservations();

    /**
     * Implementations must keep equals and hashCode consistent with each other, as the Object
     * contract requires.
     */
    public boolean equals(Object other);

    public int hashCode();

    /**
     * Public covariant clone; since no checked exception is declared, implementations cannot throw
     * CloneNotSupportedException.
     */
    public EnvironmentInterpretation clone();
}
