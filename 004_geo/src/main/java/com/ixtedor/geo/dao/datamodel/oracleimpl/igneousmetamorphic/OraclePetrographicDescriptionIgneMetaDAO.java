/*
 * Oracle variant of the igneous/metamorphic petrographic description DAO that overrides how a new
 * description row is saved and how its ID is drawn. savePetrographicDescription acts only when the
 * descriptor has no code: it gets a fresh ID from getNextID, inserts the row into
 * THIN_PETROG_DESCR, stores the ID on the descriptor, and then links the descriptor to the current
 * user through the security DAO factory. getNextID pulls values from an Oracle sequence until it
 * finds one not yet used as ID_DESCR.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultPetrographicDescriptionIgneMetaDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

public class OraclePetrographicDescriptionIgneMetaDAO
        extends DefaultPetrographicDescriptionIgneMetaDAO
        implements PetrographicDescriptionDAO {

    public OraclePetrographicDescriptionIgneMetaDAO(UUID pSessionID) throws SQLException,
            SessionException {
        this(null, pSessionID);
    }

    public OraclePetrographicDescriptionIgneMetaDAO(DBAlternativeConnection pDBAltConn,
            UUID pSessionID) throws SQLException, SessionException {
        super(pDBAltConn, pSessionID);
    }

    @Override
    public IDObject savePetrographicDescription(IDObject idDescr, Integer idRockClass, Thin thin,
            Date firstEditionDate) throws SQLException, NamingException {
        // A descriptor that already has a code is returned untouched, with no insert and no user
        // relation.
        if (idDescr == null || idDescr.getCode() == null) {
            Connection connData = null;
            PreparedStatement pstmt = null;
            try {
                connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
                // The system date comes from the inherited sysDAO and is cast to java.sql.Date,
                // the type setDate takes.
                java.sql.Date sysDate = (java.sql.Date) sysDAO.getSystemDate();
                // The code is set only after the insert succeeds, so if the insert throws, the
                // caller's object keeps no code.
                Double newCode = getNextID();
                String strQuery = "INSERT INTO THIN_PETROG_DESCR" + " (ID_DESCR,"
                        + " NM_DESCR," + " DT_BEGIN_DESCR," + " DT_END_DESCR,"
                        + " ID_ROCK_CLASS)" + " VALUES (?, ?, ?, ?, ?)";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, newCode);
                pstmt.setString(2, idDescr.getName());
                pstmt.setDate(3, sysDate);
                // Start and end dates both receive the same system date at creation.
                pstmt.setDate(4, sysDate);
                // idRockClass is unboxed here, so it must not be null; the thin argument is not
                // used in this method.
                pstmt.setDouble(5, idRockClass);
                pstmt.executeUpdate();
                idDescr.setCode(newCode);
            } finally {
                if (pstmt != null) {
                    pstmt.close();
                }
                ConnectionHelper.requestClose(connData, sessionID);
            }

            // Establish user - descriptor relation
            SecurityAdminDAOFactory.getDAOFactory(dbAltConn, sessionID).getManageUserDescriptionDAO(sessionID).saveRelation(usrCurrent, idDescr);
        }
        return idDescr;
    }

    /**
     * Get next descriptor ID available, skipping sequence values already in use
     * @return Next available descriptor ID
     * @throws SQLException Thrown in cases of data source connectivity or consistency errors
     */
    @Override
    protected Double getNextID() throws SQLException, NamingException {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        Double id = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // NEXTVAL is read from Oracle's one-row dual table, so each pass consumes exactly one
            // sequence value.
            String strQuery = "SELECT SQ_PDPL_CD_DES_PET_LAM.NEXTVAL FROM dual";
            String strQueryVerify = "SELECT ID_DESCR FROM THIN_PETROG_DESCR"
                    + " WHERE ID_DESCR = ?";
            // Repeats until a sequence value is found that no THIN_PETROG_DESCR row uses as
            // ID_DESCR.
            while (id == null) {
                stmt = connData.createStatement();
                rs = stmt.executeQuery(strQuery);
                if (rs.next()) {
                    id = rs.getDouble(1);
                    PreparedStatement pstmtVerify = connData.prepareStatement(strQueryVerify);
                    pstmtVerify.setDouble(1, id);
                    ResultSet rsVerify = pstmtVerify.executeQuery();
                    // Example: the sequence yields 100 and a row with ID_DESCR 100 exists, so id
                    // goes back to null and the next pass tries 101; if 101 is free it is
                    // returned.
                    if (rsVerify.next()) {
                        // Already exists; increase it anyhow
                        id = null;
                    }
                    rsVerify.close();
                    pstmtVerify.close();
                }
                // Each pass opens a new Statement, so the previous one is closed here before the
                // loop repeats.
                rs.close();
                stmt.close();
            }
        } finally {
            // These close the last pass's objects again; closing an already closed JDBC result set
            // or statement has no effect, and the same lines cover an exception thrown mid-pass.
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return id;

    }
}
