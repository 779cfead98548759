/*
 * Declares the persistence operations for graph-based classification. It loads the classification
 * graphs, or one method's graph, into a ClassificationEngine. It reads and saves a description's
 * results and observations, fetches messages, removes a single result and copies observations
 * between descriptions. GraphInferenceDAOFactory supplies one implementation for each
 * classification kind: carbonate, volcaniclastic and metamorphic.
 */
package com.ixtedor.geo.dao.inference.graphinference;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;

import java.io.Serializable;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Extends Serializable, so any fields an implementation keeps must also be serializable for the
 * DAO to be serialized with its holder.
 */
public interface ClassificationDAO extends Serializable {
	public ClassificationGraphs loadGraphs(boolean onlyHeaders)
			throws SQLException, NamingException, GenericException;

	public ClassificationEngine loadGraph(OntologyDefinedValueString method)
			throws SQLException, NamingException, GenericException;

	/**
	 * loadStrings is an extra load option; the volcaniclastic implementation stores it on the DAO
	 * before delegating the load to its superclass.
	 */
	public ClassificationEngine loadGraph(OntologyDefinedValueString method,
			boolean loadStrings) throws SQLException, NamingException,
			GenericException;

	public String getObservations(ClassificationEngine cEngine)
			throws SQLException, NamingException, GenericException;

	public boolean validateConcept(Concept currentConcept,
			PetrographicDescription petrographicDescription)
			throws SQLException, NamingException, GenericException;

	public Classification loadClassifications(PetrographicDescription descr)
			throws SQLException, NamingException, SessionException,
			GenericException;

	public void saveClassification(ClassificationEngine cEngine)
			throws SQLException, NamingException, GenericException;

	public void saveObservations(ClassificationEngine cEngine)
			throws SQLException, NamingException, GenericException;

	public ClassificationMessageSet getMessages(ClassificationEngine cEngine)
			throws SQLException, NamingException, GenericException;

	public void removeResult(PetrographicDescription descr,
			ClassificationResult result) throws SQLException, NamingException,
			GenericException;

	/**
	 * Takes description IDs as Double, source first and target second; the volcaniclastic
	 * implementation replaces the target's existing rows rather than merging into them.
	 */
	public void copyObservations(Double fromDescr, Double toDescr)
			throws SQLException, NamingException, GenericException;
}
