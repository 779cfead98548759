/*
 * Oracle variant of the igneous/metamorphic composition template DAO that overrides getNextID to
 * number entries within one template. It opens a data connection through ConnectionHelper, takes
 * the largest value of the named ID column among rows of the named table whose ID_TEMPLATE equals
 * the given ID, adds one, and maps a missing or zero result to 1. The finally block releases the
 * result set, statement and connection on both success and failure.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultCompositionTemplateIgneMetaDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class OracleCompositionTemplateIgneMetaDAO extends
        DefaultCompositionTemplateIgneMetaDAO {

    public OracleCompositionTemplateIgneMetaDAO(UUID pSessionID)
            throws SQLException, NamingException, SessionException {
        this(null, pSessionID);
    }

    public OracleCompositionTemplateIgneMetaDAO(DBAlternativeConnection pDBAltConn,
            UUID pSessionID) throws SQLException,
            NamingException, SessionException {
        super(pDBAltConn, pSessionID);
    }

    @Override
    public Integer getNextID(double idDescr, String table, String idField)
            throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Integer id = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn,
                    sessionID);
            // The parameter is named idDescr but is bound against ID_TEMPLATE; table and column
            // names are concatenated because JDBC cannot bind identifiers.
            String strQuery = "SELECT MAX(" + idField + ") + 1 FROM "
                    + table + " WHERE ID_TEMPLATE = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            // MAX without GROUP BY always yields one row; when no template rows match its value is
            // NULL, which getInt returns as 0.
            if (rs.next()) {
                id = rs.getInt(1);
            }
            // Example: an empty template gives NULL, read as 0 and returned as 1; if the largest
            // existing value is 3, the result is 4.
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
            // Runs even when the query fails, so the connection is returned to ConnectionHelper in
            // every case.
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return id;

    }
}
