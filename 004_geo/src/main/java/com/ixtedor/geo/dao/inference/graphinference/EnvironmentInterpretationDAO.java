/*
 * Declares persistence for environment interpretation. It loads interpretation graphs, reads a
 * description's interpretations and observations, checks a concept against a description, and
 * saves or copies results and observations. Unlike ClassificationDAO it is not Serializable. Its
 * graph loaders report only GenericException, while the other methods report SQLException and
 * NamingException.
 */
package com.ixtedor.geo.dao.inference.graphinference;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface EnvironmentInterpretationDAO {
	public List<Graph> getGraphs(boolean onlyHeaders) throws GenericException;

	public List<Graph> getGraphs() throws GenericException;

	public String getObservations(IDObject evEngine) throws SQLException,
			NamingException;

	public boolean validateConcept(Concept currentConcept,
			PetrographicDescription descr) throws SQLException, NamingException;

	public EnvironmentInterpretation getInterpretations(
			PetrographicDescription descr) throws SQLException, NamingException;

	public void saveInterpretations(IEnvironmentInterpretationResult evEngine)
			throws SQLException, NamingException;

	public void saveObservations(IEnvironmentInterpretationResult evEngine)
			throws SQLException, NamingException;

	/**
	 * Description IDs are passed as Double, source first and target second.
	 */
	public void copyObservations(Double idDescrFrom, Double idDescrTo)
			throws SQLException, NamingException;
}
