/*
 * Group composition item for primary constituents, built on GroupCompositionItem. It has
 * ontology-defined constituent, location, modifier and constituent-set values plus a free-text
 * description, matching PrimaryCompositionItem field for field.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.composition.GroupCompositionItem;

public interface PrimaryGroupCompositionItem extends GroupCompositionItem {

    public OntologyDefinedValueString getConstituent();

    public void setConstituent(OntologyDefinedValueString constituentOVD);

    public OntologyDefinedValueString getLocation();

    public void setLocation(OntologyDefinedValueString location);

    public void setModifier(OntologyDefinedValueString modifierOVD);

    public OntologyDefinedValueString getModifier();

    public void setConstituentSet(OntologyDefinedValueString constituentSetOVD);

    public OntologyDefinedValueString getConstituentSet();

    public void setDescription(String description);

    public String getDescription();
}
