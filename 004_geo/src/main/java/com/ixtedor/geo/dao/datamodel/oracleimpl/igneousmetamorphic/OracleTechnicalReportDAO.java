package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultTechnicalReportDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Interface de acesso a dados para Relatórios técnicos.
 *
 * Esta classe é oracle implementation
 */
public class OracleTechnicalReportDAO
    extends DefaultTechnicalReportDAO {

    /**
     * Construtor da classe OracleTechnicalReportDAO
     * @param sessionID session id
     * @throws java.sql.SQLException banco de dados
     * @throws javax.naming.NamingException nomes
     */
    public OracleTechnicalReportDAO(UUID sessionID)
        throws SQLException,
               NamingException {
        // Delegates with a null alternative connection.
        this(null, sessionID);
    }

    /**
     * Construtor da classe OracleTechnicalReportDAO
     * @param dbAltConn      conexão
     * @param sessionID      session id
     * @throws java.sql.SQLException banco de dados
     * @throws javax.naming.NamingException nomes
     */
    public OracleTechnicalReportDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
    throws
        SQLException,
        NamingException {
        // All data access is inherited from DefaultTechnicalReportDAO. This class adds only these
        // constructors and passes both arguments through unchanged.
        super(dbAltConn, sessionID);
    }
}
