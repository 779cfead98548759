package com.ixtedor.geo.dao;

import com.ixtedor.common.db.DBAlternativeConnection;

import java.util.UUID;

/**
 * Base de implementacao de daos antigos que sao usados atraves de services.
 *
 */
public class BaseDao {

    protected UUID sessionId;
    protected DBAlternativeConnection dbAltConn;

    /**
     * Leaves dbAltConn null, so subclasses built this way must cope without a connection.
     */
    public BaseDao(UUID sessionId) {
        this(null, sessionId);
    }

    public BaseDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
        this.dbAltConn = dbAltConn;
        this.sessionId = sessionId;
    }

}
