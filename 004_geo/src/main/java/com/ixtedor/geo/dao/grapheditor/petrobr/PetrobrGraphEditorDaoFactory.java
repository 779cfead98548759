/*
 * Creates a PetrobrGraphManagementDao for a session and returns it typed as
 * IPetrobrGraphManagementDao.
 */
package com.ixtedor.geo.dao.grapheditor.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.grapheditor.petrobr.impl.PetrobrGraphManagementDao;

import java.sql.SQLException;
import java.util.UUID;

public class PetrobrGraphEditorDaoFactory
{
  public PetrobrGraphEditorDaoFactory()
  {
  }

  public static IPetrobrGraphManagementDao newGraphManagementDao(UUID sessionId)
    throws GenericException
  {
    try
    {
      IPetrobrGraphManagementDao petrobrGraphManagementDao = new PetrobrGraphManagementDao(sessionId);

      return petrobrGraphManagementDao;
    }
    catch (SQLException ex) {
      // Converts the constructor's SQLException into GenericException, keeping its message and
      // attaching it as the cause.
      throw new GenericException(ex.getMessage(), ex);
    }
  }
}
