/*
 * Declares the same graph data operations as GraphManagementDAO, with identical signatures, as a
 * separate interface. PetrobrGraphEditorDaoFactory hands it out. PetrobrGraphManagementDao
 * satisfies it entirely with methods inherited from DefaultGraphManagementDAO. Because the
 * signatures match, each inherited method serves both interfaces at once.
 */
package com.ixtedor.geo.dao.grapheditor.petrobr;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public abstract interface IPetrobrGraphManagementDao
{
  /**
   * Void like its GraphManagementDAO counterpart, so results can only come back through the passed
   * graphs list.
   */
  public abstract void loadOntologyNames(List<Graph> graphs, int graphId)
    throws SQLException, NamingException;

  public abstract List<OntologyDefinedValueString> loadConcepts()
    throws SQLException, NamingException;

  public abstract List<OntologyDefinedValueString> loadAttributes(Concept concept)
    throws SQLException, NamingException;

  public abstract boolean hasSourceTable(Attribute attribute)
    throws SQLException, NamingException;

  public abstract String loadSourceTable(Attribute attribute)
    throws SQLException, NamingException;

  public abstract String loadTable(Attribute attribute)
    throws SQLException, NamingException;

  public abstract String loadColumn(Attribute attribute)
    throws SQLException, NamingException;

  public abstract List<OntologyDefinedValueString> loadValues(Attribute attribute)
    throws SQLException, NamingException;

  /**
   * The parameter is named table here but column in GraphManagementDAO. One inherited method
   * implements both, so the same string reaches it whichever interface the caller uses.
   */
  public abstract int loadIndex(OntologyDefinedValueString value, String table)
    throws SQLException, NamingException;

  public abstract String update(IEnvironmentInterpretationMethod method)
    throws SQLException, NamingException;

  /**
   * Takes the graph id separately from the ClassificationGraphs object being saved.
   */
  public abstract String update(ClassificationGraphs engine, int graphId)
    throws SQLException, NamingException;
}
