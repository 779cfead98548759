/*
 * Laboratorial analysis DAO that inherits its work from DefaultLaboratorialAnalysisDAO and
 * forwards the optional alternative connection and the session to it.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultLaboratorialAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLLaboratorialAnalysisDAO extends DefaultLaboratorialAnalysisDAO {

    /** Creates a new instance of MySQLLaboratorialAnalysisDAO */
    public MySQLLaboratorialAnalysisDAO(UUID sessionID) throws SQLException, SessionException {
        // A null connection is forwarded to the parent constructor.
        this(null, sessionID);
    }

    public MySQLLaboratorialAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
    }

    /**
     * A call to this override ends in UnsupportedOperationException instead of the inherited
     * behaviour.
     */
    @Override
    protected Double getNextRequestID() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
