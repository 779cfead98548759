/*
 * Declares storing and reading environment interpretations for a laboratorial analysis: the
 * available graphs, the result and selected graphs, free-text observations, and concept
 * validation. Each call takes the server UUID first and reports failures as GenericException.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.List;
import java.util.UUID;

public interface IEnvironmentInterpretationService {

	public void copyObservations(UUID serverID, Double sourceID, Double targetID) throws GenericException;

	public List<Graph> getGraphs(UUID serverID) throws GenericException;

	/**
	 * Overload of getGraphs that adds an isSedimentaryEnvironment flag.
	 */
	public List<Graph> getGraphs(UUID serverID, boolean isSedimentaryEnvironment) throws GenericException;

	public EnvironmentInterpretation getInterpretations(UUID serverID, Double laboratorialAnalysisId) throws GenericException;

	/**
	 * Reads observations through an IDObject, while saveObservations takes a plain Double id.
	 */
	public String getObservations(UUID serverID, IDObject laboratorialAnalysis) throws GenericException;

	/**
	 * The result graphs and the selected graphs are passed as two separate lists.
	 */
	public void saveInterpretations(UUID serverID, Double laboratorialAnalysisId, List<Graph> result, List<Graph> selected) throws GenericException;

	public void saveObservations(UUID serverID, Double laboratorialAnalysisId, String observations) throws GenericException;
	
	public boolean validateConcept(UUID serverID, Concept concept, Double laboratorialAnalysisId) throws GenericException;
}
