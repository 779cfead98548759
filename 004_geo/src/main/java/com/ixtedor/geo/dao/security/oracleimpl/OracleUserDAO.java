/*
 * Thin subclass of DefaultUserDAO adding no behavior; OracleSecurityDAO.getAuthUserDAO returns it
 * when both Petrobr flags are off, and the session-only constructor passes a null connection.
 */
package com.ixtedor.geo.dao.security.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultUserDAO;

import java.util.UUID;

/**
 * @Implements ItfUserDAO
 */
public class OracleUserDAO extends DefaultUserDAO{

    public OracleUserDAO (UUID sessionID){
      this(null, sessionID);
    }

    public OracleUserDAO (DBAlternativeConnection dbAltConn, UUID sessionID){
        super(dbAltConn, sessionID);
    }
}
