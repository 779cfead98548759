/*
 * Chooses a database-specific GraphManagementDAOFactory; callers then call getGraphManagementDAO
 * on the result to get a DAO. By default the running data database type decides. An alternate
 * connection's DB key overrides that, and an isPetrobrVersion check overrides both by forcing
 * Oracle. Types not listed in the switch produce null.
 */
package com.ixtedor.geo.dao.grapheditor;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.geo.dao.grapheditor.javadbimpl.JavaDBGraphManagementDAOFactory;
import com.ixtedor.geo.dao.grapheditor.mysqlimpl.MySQLGraphManagementDAOFactory;
import com.ixtedor.geo.dao.grapheditor.oracleimpl.OracleGraphManagementDAOFactory;

import java.sql.SQLException;
import java.util.UUID;

public abstract class GraphManagementDAOFactory
{
  /**
   * Same as passing no alternate connection, so only the running data database type and the
   * isPetrobrVersion check decide.
   */
  public static GraphManagementDAOFactory getDAOFactory(UUID sessionID)
  {
    return getDAOFactory(null, sessionID);
  }

  public static GraphManagementDAOFactory getDAOFactory(DBAlternativeConnection dbAltConnect, UUID sessionID)
  {
    int databaseType = RunningDBType.getInstance().getDataDBType();

    // This check runs first, so when it is true any alternate connection's own database type is
    // ignored.
    if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConnect, sessionID)) {
      databaseType = DBType.ORACLE9I;
    }
    else if (dbAltConnect != null)
    {
      databaseType = RunningDBType.getInstance().getDatabaseType(dbAltConnect.getDBKey());
    }

    switch (databaseType)
    {
    case DBType.ORACLE9I:
      return new OracleGraphManagementDAOFactory(sessionID);
    case DBType.MYSQL5:
      return new MySQLGraphManagementDAOFactory(sessionID);
    case DBType.JAVADB10_EMBEDDED:
    case DBType.JAVADB10_SERVER:
    case DBType.H2_EMBEDDED:
    case DBType.H2_SERVER:
      // JavaDB and H2, embedded or server, all share one factory.
      return new JavaDBGraphManagementDAOFactory(sessionID);
    }
    // Every database type outside the listed cases ends here, so callers must be ready for null.
    return null;
  }

  public abstract GraphManagementDAO getGraphManagementDAO()
    throws SQLException;
}
