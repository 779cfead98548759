/*
 * Declares lookups used to build and edit inference graphs: the concepts, the attributes of a
 * concept, and for an attribute its index, column, table, source table and values, plus filling
 * ontology names into a list of graphs. Two update overloads, one for an environment
 * interpretation method and one for classification graphs, return a String to the caller.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.List;
import java.util.UUID;

public interface IGraphManagementService {

	public List<OntologyDefinedValueString> loadConcepts(UUID serverID) throws GenericException;

	public List<OntologyDefinedValueString> loadAttributes(UUID serverID, Concept concept) throws GenericException;

	/**
	 * The index is looked up from an attribute together with a scheme string.
	 */
	public int loadIndex(UUID serverID, OntologyDefinedValueString attribute, String scheme) throws GenericException;

	public String loadColumn(UUID serverID, Attribute attribute) throws GenericException;
	
	public String loadSourceTable(UUID serverID, Attribute attribute) throws GenericException;
	
	/**
	 * Takes the same Attribute argument as loadSourceTable.
	 */
	public boolean hasSourceTable(UUID serverID, Attribute attribute) throws GenericException;

	public String loadTable(UUID serverID, Attribute attribute) throws GenericException;

	public List<OntologyDefinedValueString> loadValues(UUID serverID, Attribute attribute) throws GenericException;

	/**
	 * Returns void, so its effect reaches the caller only through the graphs list passed in or
	 * other state; year is given as an int.
	 */
	public void loadOntologyNames(UUID serverID, List<Graph> graphs, int year) throws GenericException;

	public String update(UUID serverID, IEnvironmentInterpretationMethod environmentInterpretationMethod) throws GenericException;

	/**
	 * This overload takes an int graphId alongside the ClassificationGraphs.
	 */
	public String update(UUID serverID, ClassificationGraphs graphs, int graphId) throws GenericException;
	
}
