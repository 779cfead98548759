/*
 * Gives DefaultGraphManagementDAO's database access the IPetrobrGraphManagementDao type without
 * adding code of its own.
 */
package com.ixtedor.geo.dao.grapheditor.petrobr.impl;

import com.ixtedor.geo.dao.grapheditor.defaultimpl.DefaultGraphManagementDAO;
import com.ixtedor.geo.dao.grapheditor.petrobr.IPetrobrGraphManagementDao;

import java.sql.SQLException;
import java.util.UUID;

public class PetrobrGraphManagementDao extends DefaultGraphManagementDAO
  implements IPetrobrGraphManagementDao
{
  /**
   * An SQLException from the DefaultGraphManagementDAO constructor propagates, which
   * PetrobrGraphEditorDaoFactory then wraps.
   */
  public PetrobrGraphManagementDao(UUID sessionId)
    throws SQLException
  {
    super(sessionId);
  }
}
