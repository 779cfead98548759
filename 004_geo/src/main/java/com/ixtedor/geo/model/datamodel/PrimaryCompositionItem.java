/*
 * Composition item for a primary constituent. Its constituent, location, modifier and constituent
 * set are ontology-defined strings, and a free-text description goes with them.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;

public interface PrimaryCompositionItem extends CompositionItem {

    public OntologyDefinedValueString getConstituent();

    public void setConstituent(OntologyDefinedValueString constituentOVD);

    public OntologyDefinedValueString getLocation();

    public void setLocation(OntologyDefinedValueString location);

    public void setModifier(OntologyDefinedValueString modifierOVD);

    public OntologyDefinedValueString getModifier();

    /**
     * The constituent set is held apart from the constituent, and each one is written by its own
     * setter.
     */
    public void setConstituentSet(OntologyDefinedValueString constituentSetOVD);

    public OntologyDefinedValueString getConstituentSet();

    public void setDescription(String description);

    public String getDescription();
}
