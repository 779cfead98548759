/*
 * Lists operational units, either all of them from PLEN_OPERATIONAL_UNIT or the ones a user may
 * access. The per-user list goes through a PetrobrOperationalUnitPermissionDao created with the
 * same connection and session. Unit IDs are carried as Double inside IDObject in both lists.
 */
package com.ixtedor.geo.dao.security.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.petrobr.IPetrobrManageOperationalUnitDao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrManageOperationalUnitDao implements IPetrobrManageOperationalUnitDao {

  private static final String FIELD_OPUN_ID = "ID_OPERATIONAL_UNIT";
  private static final String FIELD_OPUN_NAME = "NM_OPERATIONAL_UNIT";

  private final PetrobrOperationalUnitPermissionDao permissionDAO;
  private UUID sessionID;
  private DBAlternativeConnection dbAltConn;

  public PetrobrManageOperationalUnitDao(UUID sessionID) {
    this(null, sessionID);
  }

  public PetrobrManageOperationalUnitDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
    this.dbAltConn = dbAltConn;
    this.sessionID = sessionID;
    // Always the plain permission DAO, whatever the execution environment, unlike
    // PetrobrSecurityDAOFactory.
    this.permissionDAO = new PetrobrOperationalUnitPermissionDao(dbAltConn, sessionID);
  }

  @Override
  public List<IDObject> getOperationalUnits() throws SQLException, NamingException {
    // Sorted by name; an empty table gives an empty list, never null.
    final List<IDObject> lstOpers = new ArrayList<IDObject>();
    final String sqlQuery =
        "SELECT "
            + FIELD_OPUN_ID
            + ", "
            + FIELD_OPUN_NAME
            + " FROM PLEN_OPERATIONAL_UNIT ORDER BY "
            + FIELD_OPUN_NAME;

    Connection connData = null;

    Statement stmt = null;
    ResultSet rs = null;
    try {

      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
      stmt = connData.createStatement();

      rs = stmt.executeQuery(sqlQuery);

      while (rs.next()) {
        // Column 1 is the ID and column 2 the name, matching the SELECT order; a NULL ID reads as
        // 0.0.
        lstOpers.add(new IDObject(Double.valueOf(rs.getDouble(1)), rs.getString(2)));
      }

    } finally {

      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
      }

      ConnectionHelper.requestClose(connData, sessionID);
    }

    return lstOpers;
  }

  /**
   * Units for which the user holds either of the two permission codes, converted from Long to
   * Double IDs with null names. A null result from the permission DAO is passed on as null rather
   * than an empty list.
   */
  @Override
  public List<IDObject> getOperationalUnits(String usrID) throws SQLException {

    List<IDObject> lstIDs = null;

    List<Long> lstOper =
        permissionDAO.getUserOperationalUnits(usrID, "DESCRICAO_PETRO", "CONSULTA_PETRO");

    if (lstOper != null) {
      lstIDs = new ArrayList<IDObject>();
      for (Long id : lstOper) {
        lstIDs.add(new IDObject(Double.valueOf(id.doubleValue()), null));
      }
    }

    return lstIDs;
  }

  @Override
  public boolean saveOperationalUnits(String usrID, List<IDObject> operUnits) throws SQLException {

    if (SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment()
        == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT) {
      return true;

    } else {
      throw new UnsupportedOperationException("Not implemented yet");
    }
  }
}
