/*
 * Implements GraphManagementDAO by forwarding each call to an IGraphManagementService from
 * ServiceFactory. The session id inherited from BaseDao is added as the first argument of every
 * call. When the service throws GenericException, the method passes it to ExceptionHandler.process
 * with a null second argument. If that call returns, the method returns a fallback: null for
 * strings and lists, false for hasSourceTable, -1 for loadIndex, and a plain return for
 * loadOntologyNames. OracleGraphManagementDAOFactory creates it when the configured client is
 * CLIENT_PETROBR, a data source server exists, and the process is not the server side.
 */
package com.ixtedor.geo.dao.grapheditor.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.grapheditor.GraphManagementDAO;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IGraphManagementService;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrGraphManagementServiceDao extends BaseDao
  implements GraphManagementDAO
{
  /**
   * Assigned in the constructor and used by every method; because it is public, reassigning it
   * redirects all calls.
   */
  public IGraphManagementService service;

  public PetrobrGraphManagementServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId)
    throws SQLException
  {
    super(dbAltConn, sessionId);
    // BaseDao's constructor runs first, so an SQLException there stops construction before the
    // service is looked up.
    this.service = ServiceFactory.getInstance(sessionId).getGraphManagementService();
  }

  public void loadOntologyNames(List<Graph> graphs, int graphId) throws SQLException, NamingException
  {
    try
    {
      // The caller's own list object goes to the service, together with the graph id.
      this.service.loadOntologyNames(this.sessionId, graphs, graphId);
    }
    catch (GenericException ex)
    {
      // Nothing to fall back to because the method is void; if process returns, the caller sees a
      // normal return.
      ExceptionHandler.process(ex, null);
    }
  }

  public List<OntologyDefinedValueString> loadConcepts()
    throws SQLException, NamingException
  {
    try
    {
      return this.service.loadConcepts(this.sessionId);
    }
    catch (GenericException ex)
    {
      // Reached only when GenericException was caught and process returned. A null here can mean a
      // handled failure as well as a null from the service.
      ExceptionHandler.process(ex, null);
    }return null;
  }

  public List<OntologyDefinedValueString> loadAttributes(Concept concept)
    throws SQLException, NamingException
  {
    try
    {
      // The concept is forwarded unchanged along with the session id.
      return this.service.loadAttributes(this.sessionId, concept);
    }
    catch (GenericException ex)
    {
      ExceptionHandler.process(ex, null);
    }return null;
  }

  public boolean hasSourceTable(Attribute attribute) throws SQLException, NamingException
  {
    try
    {
      return this.service.hasSourceTable(this.sessionId, attribute);
    }
    catch (GenericException ex)
    {
      // The false fallback is the same answer as for an attribute with no source table, so a
      // handled failure cannot be told apart from that case.
      ExceptionHandler.process(ex, null);
    }return false;
  }

  public String loadSourceTable(Attribute attribute)
    throws SQLException, NamingException
  {
    try
    {
      return this.service.loadSourceTable(this.sessionId, attribute);
    }
    catch (GenericException ex)
    {
      // After a handled failure, null is returned in place of the source table name.
      ExceptionHandler.process(ex, null);
    }return null;
  }

  public String loadTable(Attribute attribute) throws SQLException, NamingException
  {
    try
    {
      return this.service.loadTable(this.sessionId, attribute);
    }
    catch (GenericException ex)
    {
      // After a handled failure, null is returned in place of the table name.
      ExceptionHandler.process(ex, null);
    }return null;
  }

  public String loadColumn(Attribute attribute)
    throws SQLException, NamingException
  {
    try
    {
      return this.service.loadColumn(this.sessionId, attribute);
    }
    catch (GenericException ex)
    {
      // After a handled failure, null is returned in place of the column name.
      ExceptionHandler.process(ex, null);
    }return null;
  }

  public List<OntologyDefinedValueString> loadValues(Attribute attribute)
    throws SQLException, NamingException
  {
    try
    {
      return this.service.loadValues(this.sessionId, attribute);
    }
    catch (GenericException ex)
    {
      // After a handled failure, null is returned, not an empty list.
      ExceptionHandler.process(ex, null);
    }return null;
  }

  public int loadIndex(OntologyDefinedValueString value, String table)
    throws SQLException, NamingException
  {
    try
    {
      // The table string is forwarded as the third argument, after the session id and the value.
      return this.service.loadIndex(this.sessionId, value, table);
    }
    catch (GenericException ex)
    {
      // After a handled GenericException, -1 is returned instead of an index from the service.
      ExceptionHandler.process(ex, null);
    }return -1;
  }

  public String update(IEnvironmentInterpretationMethod graph)
    throws SQLException, NamingException
  {
    try
    {
      // The service's result string is passed through unchanged.
      return this.service.update(this.sessionId, graph);
    }
    catch (GenericException ex)
    {
      // After a handled failure, the update returns null instead of the service's string.
      ExceptionHandler.process(ex, null);
    }return null;
  }

  public String update(ClassificationGraphs engine, int graphId)
    throws SQLException, NamingException
  {
    try
    {
      // The graph id goes to the service together with the engine, after the session id.
      return this.service.update(this.sessionId, engine, graphId);
    }
    catch (GenericException ex)
    {
      // After a handled failure, null is returned for this overload as well.
      ExceptionHandler.process(ex, null);
    }return null;
  }
}
