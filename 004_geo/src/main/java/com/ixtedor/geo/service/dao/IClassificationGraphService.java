/*
 * Declares the data operations behind graph-based classification of a laboratorial analysis:
 * loading classification graphs and engines, storing and reading observations and results by
 * index, recording a classification for a geologic unit, and validating concepts. Every method
 * takes a server UUID first and may throw SQLException and NamingException as well as
 * GenericException, so callers must handle database and naming lookup failures along with
 * application errors.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public interface IClassificationGraphService {
	
	/**
	 * Copies observations from the analysis identified by sourceID to the one identified by
	 * targetID; both are Double ids, so swapping them reverses the direction of the copy.
	 */
	public void copyObservations(UUID serverID, Double sourceID, Double targetID) throws SQLException, NamingException, GenericException ;

	public ClassificationMessageSet getMessages(UUID serverID, Double laboratorialAnalysisId, Integer setID, Integer classificationID) throws SQLException, NamingException, GenericException ;

	public String getObservations(UUID serverID, Double laboratorialAnalysisId, Integer index) throws SQLException, NamingException, GenericException ;
	
	/**
	 * Keyed by a geologic unit id rather than a laboratorial analysis id, and this is the only
	 * method here that also declares SessionException.
	 */
	public Classification loadClassifications(UUID serverID, Double geologicUnitID) throws SQLException, NamingException, SessionException, GenericException ;

	public ClassificationEngine loadGraph(UUID serverID, OntologyDefinedValueString classification) throws SQLException, NamingException, GenericException ;

	/**
	 * Overload of loadGraph that takes an extra petrologyGraph flag alongside the classification
	 * value.
	 */
	public ClassificationEngine loadGraph(UUID serverID, OntologyDefinedValueString classification, boolean petrologyGraph) throws SQLException, NamingException, GenericException ;

	public ClassificationGraphs loadGraphs(UUID serverID, final boolean isMaterialAvailable) throws SQLException, NamingException, GenericException ;

	public void removeResult(UUID serverID, Double laboratorialAnalysisId, Integer index) throws SQLException, NamingException, GenericException ;

	/**
	 * Stores a classification for a geologic unit from an id, a start and a count, with the
	 * petrographer given as an ontology value.
	 */
	public void saveClassification(UUID serverID, Double geologicUnitID, Integer id, Integer start, Integer count,
			OntologyDefinedValueString petrographer) throws SQLException, NamingException, GenericException ;

	/**
	 * Observations are keyed by analysis id plus index, the same pair that getObservations and
	 * removeResult take.
	 */
	public void saveObservations(UUID serverID, Double laboratorialAnalysisId, Integer index, String observations)throws SQLException, NamingException, GenericException ;
	
	public boolean validateConcept(final UUID serverID,final Concept concept,final Double laboratorialAnalysisID)throws SQLException, NamingException, GenericException ;
	
}
