/*
 * Grain analysis DAO whose behaviour comes entirely from DefaultGrainAnalysisDAO; the constructors
 * only forward the optional alternative connection and the session.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultGrainAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * <em>This class provides interface to grain analysis DAO object </em>
 */
public class MySQLGrainAnalysisDAO extends DefaultGrainAnalysisDAO{

    public MySQLGrainAnalysisDAO(UUID sessionID) throws SQLException {
        // A null connection is passed on to the parent constructor.
        this(null, sessionID);
    }

    public MySQLGrainAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

}
