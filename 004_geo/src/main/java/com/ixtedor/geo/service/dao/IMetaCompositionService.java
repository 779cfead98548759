/*
 * Declares the lookup lists behind composition entries, split into Diagenetic, Primary and
 * Porosity groups: constituent sets, constituent names for a nominal amount, locations and
 * modifiers for each group, habits for Diagenetic only, ParagRelation lists for Diagenetic and
 * Porosity, the nominal amounts themselves, and a map from set ids to constituent ids.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IMetaCompositionService {

	Collection<OntologyDefinedValueString> getDiageneticConstituentSet(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getPrimaryConstituentSet(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getPorosityConstituentSet(final UUID serverID) throws GenericException;
	
	/**
	 * Each ConstituentName method takes a nominalAmount of the type getNominalAmount returns, so
	 * names are looked up per amount.
	 */
	Collection<OntologyDefinedValueString> getDiageneticConstituentName(final UUID serverID, OntologyDefinedValueString nominalAmount) throws GenericException;
	
	Collection<OntologyDefinedValueString> getPrimaryConstituentName(final UUID serverID, OntologyDefinedValueString nominalAmount) throws GenericException;
	
	Collection<OntologyDefinedValueString> getPorosityConstituentName(final UUID serverID, OntologyDefinedValueString nominalAmount) throws GenericException;
	
	Collection<OntologyDefinedValueString> getDiageneticLocation(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getPrimaryLocation(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getPorosityLocation(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getDiageneticModifier(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getPrimaryModifier(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getPorosityModifier(final UUID serverID) throws GenericException;
	
	/**
	 * Habit exists only for the Diagenetic group, and ParagRelation only for Diagenetic and
	 * Porosity; Primary has neither.
	 */
	Collection<OntologyDefinedValueString> getDiageneticHabit(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getDiageneticParagRelation(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getPorosityParagRelation(final UUID serverID) throws GenericException;
	
	Collection<OntologyDefinedValueString> getNominalAmount(final UUID serverID) throws GenericException;
	
	/**
	 * Returns Integer ids rather than ontology values, with the same signature as in
	 * IMetaCompositionIgneMetaService.
	 */
	Map<Integer,List<Integer>> getMapSetIdToConstIds(final UUID serverID) throws GenericException;
}
