/*
 * Adds nothing to DefaultGraphManagementDAO; it is the DAO type MySQLGraphManagementDAOFactory
 * returns.
 */
package com.ixtedor.geo.dao.grapheditor.mysqlimpl;

import com.ixtedor.geo.dao.grapheditor.defaultimpl.DefaultGraphManagementDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLGraphManagementDAO extends DefaultGraphManagementDAO
{
  public MySQLGraphManagementDAO(UUID sessionID)
    throws SQLException
  {
    super(sessionID);
  }
}
