/*
 * Thin subclass of DefaultAccessPermissionDAO that adds no behavior of its own; OracleSecurityDAO
 * returns it for sessions that are not the Petrobr version.
 */
package com.ixtedor.geo.dao.security.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultAccessPermissionDAO;

import java.util.UUID;

/**
 * Padrão de acesso(Access Permission) ao Banco de Dados ORACLE.
 */
public class OracleAccessPermissionDAO extends DefaultAccessPermissionDAO{

    public OracleAccessPermissionDAO (UUID sessionID){
        // The session-only form forwards a null alternative connection to the superclass.
        this(null, sessionID);
    }

    public OracleAccessPermissionDAO (DBAlternativeConnection dbAltConn, UUID sessionID){
        super(dbAltConn, sessionID);
    }
}
