/*
 * Group composition item for pores, built on GroupCompositionItem. Its ontology-defined porosity,
 * location, modifier and ParagRelation fields and its free-text description match those of
 * PoreCompositionItem.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.composition.GroupCompositionItem;

public interface PoreGroupCompositionItem extends GroupCompositionItem {

    /**
     * These accessors repeat the ones in PoreCompositionItem without a shared interface, so a
     * field added to one type must also be added to the other.
     */
    public OntologyDefinedValueString getPorosity();

    public void setPorosity(OntologyDefinedValueString porosityOVD);

    public OntologyDefinedValueString getLocation();

    public void setLocation(OntologyDefinedValueString location);

    public void setModifier(OntologyDefinedValueString modifierOVD);

    public OntologyDefinedValueString getModifier();

    /**
     * ParagRelation and its Constituent, ConstituentSet and ConstituentLoc values are set one by
     * one, not together.
     */
    public void setParagRelation(OntologyDefinedValueString paragRelationOVD);

    public OntologyDefinedValueString getParagRelation();

    public void setParagRelationConstituent(OntologyDefinedValueString paragRelationConstituentOVD);

    public OntologyDefinedValueString getParagRelationConstituent();

    public void setParagRelationConstituentSet(OntologyDefinedValueString paragRelationConstituentSetOVD);

    public OntologyDefinedValueString getParagRelationConstituentSet();

    public void setParagRelationConstituentLoc(OntologyDefinedValueString paragRelationConstituentLocOVD);

    public OntologyDefinedValueString getParagRelationConstituentLoc();

    public void setDescription(String description);

    public String getDescription();
}
