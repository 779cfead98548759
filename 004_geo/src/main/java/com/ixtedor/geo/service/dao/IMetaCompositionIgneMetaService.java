/*
 * Declares the lookup lists behind igneous and metamorphic composition entries: constituent sets,
 * constituent names for a nominal amount, locations, modifiers, habits, ParagRelation entries and
 * their constituents, the nominal amounts, and a map from set ids to constituent ids. All take the
 * server UUID and report failures as GenericException.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IMetaCompositionIgneMetaService {
	/**
	 * get the constituents of a metamorphous occurrence
	 * @param serverID
	 * @return
	 * @throws GenericException
	 */
	Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentSet(final UUID serverID) throws GenericException;
	
	/**
	 * Takes a nominalAmount of the same OntologyDefinedValueString type that getNominalAmount
	 * returns.
	 */
	Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentName(final UUID serverID, OntologyDefinedValueString nominalAmount) throws GenericException;
	
	Collection<OntologyDefinedValueString> getIgneousMetamorphicLocation(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getIgneousMetamorphicModifier(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getIgneousMetamorphicHabit(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelation(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentSet(final UUID serverID) throws GenericException;
	
	/**
	 * Same pattern as getIgneousMetamorphicConstituentName, for the ParagRel constituents.
	 */
	Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentName(final UUID serverID, OntologyDefinedValueString nominalAmount) throws GenericException;
	
	Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentLoc(final UUID serverID) throws GenericException;
	
	/**
	 * Returns ids only, as Integer set id to List of Integer constituent ids, not ontology values.
	 */
	Map<Integer,List<Integer>> getMapSetIdToConstIds(final UUID serverID) throws GenericException;

	Collection<OntologyDefinedValueString> getNominalAmount(final UUID serverID) throws GenericException;
}
