/*
 * Declares the data operations the graph editor works through. It loads ontology names into
 * graphs, lists concepts, attributes and values, and resolves an attribute's source table, table
 * and column. It also finds an index for a value and saves data with two update overloads.
 * GraphManagementDAOFactory hands out implementations: the DefaultGraphManagementDAO subclasses
 * for each database, or PetrobrGraphManagementServiceDao, which forwards to a service.
 */
package com.ixtedor.geo.dao.grapheditor;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface GraphManagementDAO
{
  /**
   * Returns nothing, so anything it loads reaches the caller only through the passed list or the
   * graphs in it.
   */
  public void	loadOntologyNames(List<Graph> graphs, int graphId)throws SQLException, NamingException; 

  public List<OntologyDefinedValueString>	loadConcepts()throws SQLException, NamingException; 

  public List<OntologyDefinedValueString>	loadAttributes(Concept concept)throws SQLException, NamingException; 

  public boolean	hasSourceTable(Attribute attribute)throws SQLException, NamingException; 

  public String	loadSourceTable(Attribute attribute)throws SQLException, NamingException; 

  public String	loadTable(Attribute attribute)throws SQLException, NamingException; 

  public String	loadColumn(Attribute attribute)throws SQLException, NamingException; 

  public List<OntologyDefinedValueString>	loadValues(Attribute attribute)throws SQLException, NamingException; 

  /**
   * The second argument is a column name here; IPetrobrGraphManagementDao declares the same
   * signature with the parameter named table.
   */
  public int	loadIndex(OntologyDefinedValueString value, String column)throws SQLException, NamingException; 

  public String	update(IEnvironmentInterpretationMethod graph)throws SQLException, NamingException; 

  /**
   * Unlike the other overload, the target graph id is passed separately from the
   * ClassificationGraphs object.
   */
  public String	update(ClassificationGraphs engine, int graphId)throws SQLException, NamingException; 
}
