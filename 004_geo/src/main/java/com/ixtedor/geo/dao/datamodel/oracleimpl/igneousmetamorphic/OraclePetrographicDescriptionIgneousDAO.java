package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultPetrographicDescriptionIgneousDAO;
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

/**
 * Interface Oracle para descrição e outros dados de lamina otica - amostra ígnea
 */
public class OraclePetrographicDescriptionIgneousDAO
    extends DefaultPetrographicDescriptionIgneousDAO
    implements PetrographicDescriptionDAO {

    /**
     * Construtor
     * @param sessionID session id
     * @throws java.sql.SQLException banco de dados
     * @throws com.ixtedor.common.exception.SessionException sessão
     */
    public OraclePetrographicDescriptionIgneousDAO(UUID sessionID)
        throws SQLException,
               SessionException {
        // Delegates with no alternative connection, so dbAltConn stays null for every later
        // ConnectionHelper request.
        this(null, sessionID);
    }

    /**
     * Construtor
     * @param dbAltConn      conexão
     * @param sessionID      session id
     * @throws java.sql.SQLException banco de dados
     * @throws com.ixtedor.common.exception.SessionException sessão
     */
    public OraclePetrographicDescriptionIgneousDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
    throws
        SQLException,
        SessionException {
        super(dbAltConn, sessionID);
    }

    /**
     * Metodo que salva descrição
     * @param idDescr     objeto contendo o código com a descrição
     * @param idRockClass classificação da rocha
     * @param thin        lamina ótica
     * @param firstEditionDate data de abertura ou primeiro update dessa descrição
     * @return returna código gerado
     */
    public IDObject savePetrographicDescription(IDObject idDescr, Integer idRockClass, Thin thin, Date firstEditionDate)
    throws
        SQLException,
        NamingException {
        // A description that already has a code is returned unchanged: nothing is inserted and no
        // user relation is saved. Past this check idDescr must not be null, because its code is
        // set below.
        if ((idDescr != null) && (idDescr.getCode() != null)) {
            return idDescr;
        }

        Connection connData = null;
        PreparedStatement pstmt = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The cast needs getSystemDate to return a java.sql.Date instance, or a
            // ClassCastException is thrown. This one date fills both the begin and end columns.
            java.sql.Date sysDate = (java.sql.Date) sysDAO.getSystemDate();
            String strQuery =
                "INSERT INTO THIN_PETROG_DESCR (ID_DESCR, NM_DESCR, DT_BEGIN_DESCR, " +
                "DT_END_DESCR, ID_ROCK_CLASS) " +
                "VALUES " +
                "(?, ?, ?, ?, ?)";

            // getNextID requests and releases its own connection. The new code is stored on the
            // caller's object only after the insert succeeds.
            Double newCode = getNextID();

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, newCode);
            pstmt.setString(2, idDescr.getName());
            pstmt.setDate(3, sysDate);
            pstmt.setDate(4, sysDate);
            // idRockClass is unboxed here, so it must not be null.
            pstmt.setDouble(5, idRockClass);

            pstmt.executeUpdate();
            idDescr.setCode(newCode);
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            // Runs even when the insert throws, so the data connection is handed back on every
            // path.
            ConnectionHelper.requestClose(connData, sessionID);
        }
        // Reached only after a successful insert and after the connection is closed. It links the
        // current user to the new description.
        SecurityAdminDAOFactory.getDAOFactory(dbAltConn, sessionID).getManageUserDescriptionDAO(sessionID).saveRelation(usrCurrent,
            idDescr);
        return idDescr;
    }

    /**
     * Retorna o proximo ID para descrição
     * @return descried generated id
     * @throws SQLException
     * @throws NamingException
     */
    protected Double getNextID()
    throws
        SQLException,
        NamingException {

        // A sequence value that already exists as ID_DESCR is discarded, and another one is drawn.
        final String strQuery = "SELECT SQ_PDPL_CD_DES_PET_LAM.NEXTVAL FROM dual";
        final String strQueryVerify = "SELECT ID_DESCR FROM THIN_PETROG_DESCR WHERE ID_DESCR = ?";
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        Double id = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // A null id means no free value has been found yet.
            while (id == null) {
                stmt = connData.createStatement();
                rs = stmt.executeQuery(strQuery);
                if (rs.next()) {
                    id = rs.getDouble(1);
                    PreparedStatement pstmtVerify = connData.prepareStatement(strQueryVerify);
                    pstmtVerify.setDouble(1, id);
                    ResultSet rsVerify = pstmtVerify.executeQuery();
                    if (rsVerify.next()) {
                        id = null;
                    }
                    rsVerify.close();
                    pstmtVerify.close();
                }
                // A new statement is created on each pass, so each one is closed here. Closing
                // them again in finally has no effect in JDBC.
                rs.close();
                stmt.close();
            }

        } finally {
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
