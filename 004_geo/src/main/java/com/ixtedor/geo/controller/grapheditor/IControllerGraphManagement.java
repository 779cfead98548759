/*
 * Declares the operations a graph editor uses to read ontology concepts and attributes, the
 * tables, columns and values behind an attribute, and the index of a value within a table. It also
 * saves interpretation and classification graphs. Every operation reports failure as
 * GenericException.
 */
package com.ixtedor.geo.controller.grapheditor;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.List;

public interface IControllerGraphManagement {
    /**
     * Returns nothing, so any result can only come back through the graphs in the given list.
     */
    public void loadOntologyNames(List<Graph> engines, int rockClass) throws GenericException;
    public List<OntologyDefinedValueString> loadConcepts() throws GenericException;
    public List<OntologyDefinedValueString> loadAttributes(Concept parent) throws GenericException;
    public boolean hasSourceTable(Attribute attribute) throws GenericException;
    public String loadSourceTable(Attribute attribute) throws GenericException;
    public String loadTable(Attribute attribute) throws GenericException;
    public String loadColumn(Attribute attribute) throws GenericException;
    public List<OntologyDefinedValueString> loadValues(Attribute attribute) throws GenericException;
    /**
     * Takes the table name as a plain string, separate from the attribute-based lookups above.
     */
    public int loadIndex(OntologyDefinedValueString value, String table) throws GenericException;
    /**
     * Two overloads: one saves an environment interpretation method, the other saves
     * classification graphs for a given rock class; both return a String.
     */
    public String update(IEnvironmentInterpretationMethod engine) throws GenericException;
    public String update(ClassificationGraphs engine, int rockClass) throws GenericException;
}
