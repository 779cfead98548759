/*
 * Declares operations for the environment interpretation of a petrographic description. It reads
 * observations, computes interpretations, loads graphs with or without sub-graphs, and validates
 * graphs or a single Concept against a description. It also saves and copies results.
 * validateGraphs returns an IEnvironmentInterpretationResult, which is the type both
 * saveInterpretations and saveObservations accept, so a validation result can be passed straight
 * to either save method. Every method takes a DBAlternativeConnection and a UUID session id and
 * declares PropertyFileMissingException and GenericException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.List;
import java.util.UUID;

public interface IOldEnvironmentInterpretationService {
	/**
	 * Takes the broader IDObject type, where the other methods here take a
	 * PetrographicDescription, and returns the observations as a single String.
	 */
	public String getObservations(IDObject petrographicDescription, DBAlternativeConnection connection,UUID interfaceSessionId) throws PropertyFileMissingException, GenericException;

	public EnvironmentInterpretation getInterpretations(PetrographicDescription petrographicDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, GenericException;
	
	/**
	 * This overload takes no flag; the one below adds a boolean getSubGraphs argument.
	 */
	public List<Graph> getGraphs(DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, GenericException;
	
	public List<Graph> getGraphs(boolean getSubGraphs, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, GenericException;
	
	public IEnvironmentInterpretationResult validateGraphs(IEnvironmentInterpretationMethod interpretationMethod, PetrographicDescription petrographicDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, GenericException;
	
	/**
	 * Source and target are identified by Double IDs rather than by description objects. Both have
	 * the same type, so the compiler cannot catch them passed in swapped order.
	 */
	public void copyObservations(Double sourceID, Double targetID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, GenericException;
	
	public void saveInterpretations(IEnvironmentInterpretationResult result, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, GenericException;
	
	public void saveObservations(IEnvironmentInterpretationResult result, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, GenericException;
	
	/**
	 * Gives a boolean verdict for one Concept, whereas validateGraphs returns a full result
	 * object.
	 */
	public boolean validateConcept(Concept concept, PetrographicDescription petrographicDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, GenericException;
}
