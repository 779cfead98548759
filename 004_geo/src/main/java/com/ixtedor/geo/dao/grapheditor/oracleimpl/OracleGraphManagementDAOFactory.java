/*
 * Supplies graph DAOs for Oracle. It normally returns the database-backed
 * OracleGraphManagementDAO. Under one client configuration it returns a DAO that forwards every
 * call to the graph management service instead.
 */
package com.ixtedor.geo.dao.grapheditor.oracleimpl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.geo.dao.grapheditor.GraphManagementDAO;
import com.ixtedor.geo.dao.grapheditor.GraphManagementDAOFactory;
import com.ixtedor.geo.dao.grapheditor.petrobr.service.PetrobrGraphManagementServiceDao;

import java.sql.SQLException;
import java.util.UUID;

public class OracleGraphManagementDAOFactory extends GraphManagementDAOFactory
{
  private final UUID sessionID;

  public OracleGraphManagementDAOFactory(UUID sessionID)
  {
    this.sessionID = sessionID;
  }

  /**
   * True only when all three hold: the configured client is CLIENT_PETROBR, hasDataSourceServer is
   * true, and isServerSide is false.
   */
  private boolean isPetrobrWithDataSourceAtClientSide(UUID sessionID)
  {
    return ((SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) && (SystemConfigImpl.getInstance(sessionID).hasDataSourceServer()) && (!SystemConfigImpl.getInstance(sessionID).isServerSide()));
  }

  public GraphManagementDAO getGraphManagementDAO() throws SQLException
  {
    // The service DAO is built with a null alternate connection, so BaseDao receives no
    // DBAlternativeConnection.
    if (isPetrobrWithDataSourceAtClientSide(this.sessionID)) {
      return new PetrobrGraphManagementServiceDao(null, this.sessionID);
    }
    return new OracleGraphManagementDAO(this.sessionID);
  }
}
