/*
 * Adds nothing to DefaultGraphManagementDAO; it is the DAO type OracleGraphManagementDAOFactory
 * returns by default.
 */
package com.ixtedor.geo.dao.grapheditor.oracleimpl;

import com.ixtedor.geo.dao.grapheditor.defaultimpl.DefaultGraphManagementDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleGraphManagementDAO extends DefaultGraphManagementDAO
{
  public OracleGraphManagementDAO(UUID sessionID)
    throws SQLException
  {
    super(sessionID);
  }
}
