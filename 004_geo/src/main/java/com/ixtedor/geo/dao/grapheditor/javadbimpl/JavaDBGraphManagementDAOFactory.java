/*
 * Creates JavaDBGraphManagementDAO instances bound to the session id given at construction.
 */
package com.ixtedor.geo.dao.grapheditor.javadbimpl;

import com.ixtedor.geo.dao.grapheditor.GraphManagementDAO;
import com.ixtedor.geo.dao.grapheditor.GraphManagementDAOFactory;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBGraphManagementDAOFactory extends GraphManagementDAOFactory
{
  private final UUID sessionID;

  public JavaDBGraphManagementDAOFactory(UUID sessionID)
  {
    this.sessionID = sessionID;
  }

  /**
   * Builds a new DAO on every call; an SQLException from the DAO constructor reaches the caller
   * unchanged.
   */
  public GraphManagementDAO getGraphManagementDAO() throws SQLException
  {
    return new JavaDBGraphManagementDAO(this.sessionID);
  }
}
