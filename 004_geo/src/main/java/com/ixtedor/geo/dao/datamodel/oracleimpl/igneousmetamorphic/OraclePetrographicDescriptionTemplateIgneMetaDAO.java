/*
 * Supplies the Oracle way of allocating identifiers for thin-section description templates, on top
 * of the inherited default DAO. getNextID draws values from a database sequence and checks each
 * one against the template table, drawing again until it finds one no row uses yet. Each call
 * opens its own data connection through ConnectionHelper with the session id and releases it
 * before returning. The constructors only hand the optional alternative connection and the session
 * id to the parent.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultPetrographicDescriptionTemplateIgneMetaDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Interface Oracle para template de descrição petrografia sobre lamina
 */
public class OraclePetrographicDescriptionTemplateIgneMetaDAO
    extends DefaultPetrographicDescriptionTemplateIgneMetaDAO
    implements PetrographicDescriptionTemplateDAO {

    /**
     * Construtor
     * @param sessionID      session id
     */
    public OraclePetrographicDescriptionTemplateIgneMetaDAO(UUID sessionID) {
        this(null, sessionID);
    }

    /**
     * Construtor
     * @param dbAltConn      conexão
     * @param sessionID      session id
     */
    public OraclePetrographicDescriptionTemplateIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }

    /**
     * @see com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO#getNextID()
     * Retorna o proxim ID para o template da descrição de laminas
     * @return id
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public Double getNextID()
    throws
        SQLException,
        NamingException {

        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        final String strQuery = "SELECT SQ_PDTP_CD_DES_PET_LAM_TPL.NEXTVAL FROM dual";
        final String strQueryVerify = "SELECT ID_TEMPLATE FROM THIN_PETROG_DESCR_TEMPLATE WHERE ID_TEMPLATE = ?";
        Double id = null;
        try {
            // One connection serves every sequence draw and check in the loop, and the finally
            // block returns it to ConnectionHelper even when a query throws.
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Repeats until the drawn value is absent from THIN_PETROG_DESCR_TEMPLATE; for
            // example, if the sequence yields 41 and a template with ID 41 exists, id is reset and
            // the next sequence value is tried.
            while (id == null) {
                stmt = connData.createStatement();
                rs = stmt.executeQuery(strQuery);
                if (rs.next()) {
                    id = rs.getDouble(1);
                    PreparedStatement pstmtVerify = connData.prepareStatement(strQueryVerify);
                    pstmtVerify.setDouble(1, id);
                    ResultSet rsVerify = pstmtVerify.executeQuery();
                    // A matching row means the value is already taken, so clearing id forces
                    // another pass.
                    if (rsVerify.next()) {
                        id = null;
                    }
                    rsVerify.close();
                    pstmtVerify.close();
                }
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
        // The loop exits only with a non-null id, so callers receive a value unless a query
        // throws.
        return id;
    }
}
