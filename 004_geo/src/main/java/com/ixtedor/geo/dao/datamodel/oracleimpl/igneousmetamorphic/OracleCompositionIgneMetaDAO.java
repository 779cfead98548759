/*
 * Oracle variant of the igneous/metamorphic composition DAO that replaces getNextID with a
 * per-description counter. getNextID opens a data connection through ConnectionHelper, selects the
 * highest value of the given ID column among rows of the given table whose ID_DESCR matches, adds
 * one, and turns a missing or zero result into 1. The result set, statement and connection are
 * released in the finally block whether or not the query fails.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultCompositionIgneMetaDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class OracleCompositionIgneMetaDAO extends
        DefaultCompositionIgneMetaDAO {

    public OracleCompositionIgneMetaDAO(UUID pSessionID) throws SQLException,
            NamingException, SessionException {
        this(null, pSessionID);
    }

    public OracleCompositionIgneMetaDAO(DBAlternativeConnection pDBAltConn,
            UUID pSessionID) throws SQLException, NamingException,
            SessionException {
        super(pDBAltConn, pSessionID);
    }

    @Override
    protected Integer getNextID(double idDescr, String table, String idField)
            throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Integer id = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn,
                    sessionID);
            // Table and column names cannot be bound as JDBC parameters, so they are concatenated
            // into the SQL text; only the description ID is bound.
            String strQuery = "SELECT MAX(" + idField + ") "
                    + "+ 1 FROM " + table
                    + " WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            // An aggregate with no GROUP BY returns one row even when nothing matches; its value
            // is then NULL, and getInt reports SQL NULL as 0.
            if (rs.next()) {
                id = rs.getInt(1);
            }
            // Example: no rows for the description gives NULL, read as 0 and stored as 1; a
            // highest existing value of 5 gives 6.
            if (id == null) {
                id = 1;
            } else if (id == 0) {
                id = 1;
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            // Resources close in reverse order of opening, and the connection is handed back to
            // ConnectionHelper even when the query threw.
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return id;

    }
}
