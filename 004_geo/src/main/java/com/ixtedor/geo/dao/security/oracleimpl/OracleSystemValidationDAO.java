/*
 * Thin subclass of DefaultSystemValidationDAO with no added behavior, returned by
 * OracleSecurityDAO when client-side services are off; the session-only constructor forwards a
 * null connection.
 */
package com.ixtedor.geo.dao.security.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultSystemValidationDAO;

import java.util.UUID;

public class OracleSystemValidationDAO extends DefaultSystemValidationDAO{
    
    public OracleSystemValidationDAO(UUID sessionID){
        this(null, sessionID);
    }
    
    public OracleSystemValidationDAO(DBAlternativeConnection dbAltConn, UUID sessionID){
        super(dbAltConn, sessionID);
    }

}
