/*
 * User lookup for the client access license setup. Authentication is handed to a PetrobrCAUser
 * built with the same alternative connection and session. getUserByID reads the name straight from
 * PLEN_USER and wraps it through the session's DataModelFactory.
 */
package com.ixtedor.geo.dao.security.petrobr.impl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.dao.security.petrobr.IPetrobrUserDao;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.security.petrobr.PetrobrCAUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.naming.NamingException;
import javax.security.auth.login.LoginException;

public class PetrobrCAUserDao implements IPetrobrUserDao {

  private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
  private final DataModelFactory dmFactory;
  private UUID sessionID;
  private DBAlternativeConnection dbAltConn;
  private final PetrobrCAUser caUser;

  public PetrobrCAUserDao(UUID sessionID) {
    this(null, sessionID);
  }

  public PetrobrCAUserDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
    this.dbAltConn = dbAltConn;
    this.sessionID = sessionID;
    this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    this.caUser = new PetrobrCAUser(dbAltConn, sessionID);
  }

  @Override
  public ItfSessionUser<String> authUser(String name, String pass) throws LoginException {
    return this.caUser.authUser(name, pass);
  }

  /**
   * Returns null when no PLEN_USER row has this ID, and uses only the first row if several match.
   * SQL and naming exceptions propagate unwrapped.
   */
  @Override
  public DataUser<String> getUserByID(String id) throws SQLException, NamingException {
    Connection connData = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    DataUser<String> objID = null;
    try {
      connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

      String strQuery = "SELECT ID_USER, NM_USER FROM PLEN_USER WHERE ID_USER = ?";
      pstmt = connData.prepareStatement(strQuery);
      pstmt.setString(1, id);
      rs = pstmt.executeQuery();
      if (rs.next()) {
        objID = this.dmFactory.newDataUser(rs.getString("ID_USER"), rs.getString("NM_USER"));
      }
    } finally {
      // Closed in reverse order of opening before the connection is handed back to
      // ConnectionHelper.
      if (rs != null) rs.close();
      if (pstmt != null) pstmt.close();
      ConnectionHelper.requestClose(connData, this.sessionID);
    }
    return objID;
  }
}
