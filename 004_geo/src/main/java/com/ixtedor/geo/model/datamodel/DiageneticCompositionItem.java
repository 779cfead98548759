/*
 * A diagenetic composition item described by ontology-defined values: constituent and constituent
 * set, location, modifier and habit. It also holds a ParagRelation group and one free-text
 * description.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;

public interface DiageneticCompositionItem extends CompositionItem {

	public void setConstituent(OntologyDefinedValueString constituent);
	
	public OntologyDefinedValueString getConstituent();
	
	public void setLocation(OntologyDefinedValueString location);
	
	public OntologyDefinedValueString getLocation();
	
	public void setModifier(OntologyDefinedValueString modifier);
	
	public OntologyDefinedValueString getModifier();
	
	/**
	 * ParagRelation is paired with its own constituent, constituent set and location values, each
	 * a separate OntologyDefinedValueString with its own setter and getter.
	 */
	public void setParagRelation(OntologyDefinedValueString paragRelation);
	
	public OntologyDefinedValueString getParagRelation();
	
	public void setParagRelationConstituent(
			OntologyDefinedValueString paragRelationConstituent);
	
	public OntologyDefinedValueString getParagRelationConstituent();

	public void setConstituentSet(OntologyDefinedValueString constituentSet);

	public OntologyDefinedValueString getConstituentSet();

	public void setParagRelationConstituentSet(
			OntologyDefinedValueString paragRelationConstituentSet);

	public OntologyDefinedValueString getParagRelationConstituentSet();

	public void setParagRelationConstituentLoc(
			OntologyDefinedValueString paragRelationConstituentLoc);

	public OntologyDefinedValueString getParagRelationConstituentLoc();

	/**
	 * Description is the only plain String here; every other property is an
	 * OntologyDefinedValueString.
	 */
	public void setDescription(String description);
	
	public String getDescription();

	public void setHabit(OntologyDefinedValueString habit);
	
	public OntologyDefinedValueString getHabit();
}
