/*
 * Adds nothing to DefaultGraphManagementDAO; it is the DAO type JavaDBGraphManagementDAOFactory
 * returns for JavaDB and H2 databases.
 */
package com.ixtedor.geo.dao.grapheditor.javadbimpl;

import com.ixtedor.geo.dao.grapheditor.defaultimpl.DefaultGraphManagementDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBGraphManagementDAO extends DefaultGraphManagementDAO
{
  public JavaDBGraphManagementDAO(UUID sessionID)
    throws SQLException
  {
    super(sessionID);
  }
}
