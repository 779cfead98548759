/*
 * Describes one item of an igneous or metamorphic group composition, built on
 * GroupCompositionItem. It carries the same ontology-defined values as the plain composition item:
 * constituent, location, modifier, habit, constituent set, and a paragRelation with its own
 * constituent, constituent set and location, plus a free-text description.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.composition.GroupCompositionItem;

public interface IgneousMetamorphicGroupCompositionItem extends
		GroupCompositionItem {

	public OntologyDefinedValueString getConstituent();

	public void setConstituent(OntologyDefinedValueString constituent);

	/**
	 * Location and the description pair are redeclared from GroupCompositionItem, and the other
	 * accessors are new at this level.
	 */
	@Override
	public OntologyDefinedValueString getLocation();

	@Override
	public void setLocation(OntologyDefinedValueString location);

	public void setModifier(OntologyDefinedValueString modifier);

	public OntologyDefinedValueString getModifier();

	public void setParagRelation(OntologyDefinedValueString paragRelation);

	public OntologyDefinedValueString getParagRelation();

	public void setParagRelationConstituent(
			OntologyDefinedValueString paragRelationConstituent);

	public OntologyDefinedValueString getParagRelationConstituent();

	/**
	 * The constituent set is a separate value from the constituent and from the paragRelation
	 * constituent set, and each has its own setter.
	 */
	public void setConstituentSet(OntologyDefinedValueString constituentSet);

	public OntologyDefinedValueString getConstituentSet();

	public void setParagRelationConstituentSet(
			OntologyDefinedValueString paragRelationConstituentSet);

	public OntologyDefinedValueString getParagRelationConstituentSet();

	public void setParagRelationConstituentLoc(
			OntologyDefinedValueString paragRelationConstituentLoc);

	public OntologyDefinedValueString getParagRelationConstituentLoc();

	@Override
	public void setDescription(String description);

	@Override
	public String getDescription();

	public void setHabit(OntologyDefinedValueString habit);

	public OntologyDefinedValueString getHabit();
}
