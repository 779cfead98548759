/*
 * Declares ontology lookups for composition data, keyed only by a UUID session id, with no
 * database connection. Some lookups return a Collection<OntologyDefinedValueString>: constituent
 * sets and names by attribute ID and their ParagRel variants, attribute values filtered by a
 * String, and nominal amounts. A long series of ByID getters maps an int ontology ID back to one
 * OntologyDefinedValueString, grouped by prefix into Primary, IgneousMetamorphic, Diagenetic and
 * Porosity families plus unprefixed ones. getConstituentSetOfConstituent maps one value to
 * another. Every method declares GenericException, SessionException and
 * PropertyFileMissingException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.UUID;

public interface IOldMetaCompositionService {
	/**
	 * Single value in, single value out: given a component's OntologyDefinedValueString, it
	 * returns one OntologyDefinedValueString for its constituent set.
	 */
	public OntologyDefinedValueString getConstituentSetOfConstituent(OntologyDefinedValueString componentName, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;

	/**
	 * Takes an int attribute ID and returns a collection; the ParagRel variant below has the same
	 * signature, so only the method name decides which family comes back.
	 */
	public Collection<OntologyDefinedValueString> getConstituentSet(int attributeID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public Collection<OntologyDefinedValueString> getParagRelConstituentSet(int attributeID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	
	/**
	 * Takes an attribute ID and an OntologyDefinedValueString; the ParagRel variant below takes
	 * the same types, with its second parameter named conTSub.
	 */
	public Collection<OntologyDefinedValueString> getConstituentName(int attributeID, OntologyDefinedValueString conT, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public Collection<OntologyDefinedValueString> getParagRelConstituentName(int attributeID, OntologyDefinedValueString conTSub, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	
	/**
	 * The second argument is a plain String rather than an OntologyDefinedValueString, unlike
	 * getConstituentName.
	 */
	public Collection<OntologyDefinedValueString> getAttributeValues(int attributeID, String oValue, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	
	/**
	 * Takes no ID at all, only the session id; getNominalAmountByID below is its single-value
	 * counterpart.
	 */
	public Collection<OntologyDefinedValueString> getNominalAmount(UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;

	/**
	 * The ByID getters from here on share one shape: a primitive int ontologyID in, one
	 * OntologyDefinedValueString out. Because every getter takes the same parameter type, the
	 * compiler cannot tell an ID meant for one family from an ID meant for another.
	 */
	public OntologyDefinedValueString getNominalAmountByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	/**
	 * Primary family: constituent set, modifier, location and constituent name.
	 */
	public OntologyDefinedValueString getPrimaryConstituentSetByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getPrimaryModifierByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getPrimaryLocationByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getPrimaryConstituentNameByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	/**
	 * Unprefixed getters for location, constituent set and constituent name, separate from the
	 * Primary ones above.
	 */
	public OntologyDefinedValueString getLocationByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getConstituentSetByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getConstituentNameByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	/**
	 * IgneousMetamorphic family: four ParagRelation getters (constituent set, constituent loc,
	 * constituent and the relation itself), then modifier, habit, location, constituent name and
	 * constituent set.
	 */
	public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentSetByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentLocByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getIgneousMetamorphicParagRelationByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getIgneousMetamorphicModifierByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getIgneousMetamorphicHabitByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getIgneousMetamorphicLocationByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getIgneousMetamorphicConstituentNameByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getIgneousMetamorphicConstituentSetByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	/**
	 * Diagenetic family: modifier, location, habit, ParagRelation, constituent set and constituent
	 * name.
	 */
	public OntologyDefinedValueString getDiageneticModifierByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getDiageneticLocationByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getDiageneticHabitByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getDiageneticParagRelationByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getDiageneticConstituentSetByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getDiageneticConstituentNameByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	/**
	 * Porosity family, which has modifier, location, ParagRelation and constituent name getters
	 * but no constituent set or habit getter.
	 */
	public OntologyDefinedValueString getPorosityModifierByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getPorosityLocationByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getPorosityParagRelationByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
	public OntologyDefinedValueString getPorosityConstituentNameByID(int ontologyID, UUID interfaceSessionId) throws GenericException, SessionException, PropertyFileMissingException;
}
