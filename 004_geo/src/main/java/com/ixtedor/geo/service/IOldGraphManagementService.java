/*
 * Declares lookups of ontology metadata for graph nodes and two update operations. The lookups
 * cover concepts, a Concept's attributes, an Attribute's source table, table, column and values,
 * and the int index of a defined value within a named table. loadAttributes is keyed by a Concept,
 * and the table, column and value lookups by an Attribute. Unlike the other services here, no
 * method takes a database connection; the UUID session id is the only context passed.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.List;
import java.util.UUID;

public interface IOldGraphManagementService {
	public List<OntologyDefinedValueString> loadConcepts(UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	
	public List<OntologyDefinedValueString> loadAttributes(Concept concept, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	
	/**
	 * A boolean check that can be made before loadSourceTable, which returns the source table as a
	 * String.
	 */
	public boolean hasSourceTable(Attribute attribute, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	
	public String loadSourceTable(Attribute attribute, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	
	public String loadTable(Attribute attribute, UUID interfaceSessionId) throws GenericException,  PropertyFileMissingException;
	
	public String loadColumn(Attribute attribute, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	
	public List<OntologyDefinedValueString> loadValues(Attribute attribute, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	
	/**
	 * Takes the defined value together with a table name as a plain String and returns a primitive
	 * int, so no null result is possible.
	 */
	public int loadIndex(OntologyDefinedValueString ontologyDefinedValueString, String definedByTable, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;

	/**
	 * Returns nothing; its only inputs are the List<Graph>, the int okIndentation and the session
	 * id.
	 */
	public void loadOntologyNames(List<Graph> graphs, int okIndentation, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	
	public String update(IEnvironmentInterpretationMethod interpretationMethod, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	
	/**
	 * Overload of update for a ClassificationGraphs with an int index; the other overload takes an
	 * IEnvironmentInterpretationMethod, and both return a String.
	 */
	public String update(ClassificationGraphs classificationGraphs, int index, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
}
