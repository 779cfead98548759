package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultTotalIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Interface de acesso a dados para a análise percentual modal de quartzo-feldspato-plagioclásio
 * ...e a teoria do triangulo de Streckeisen
 *
 * Esta classe é a oracle implementation
 */
public class OracleTotalIgneMetaDAO
    extends DefaultTotalIgneMetaDAO {

    /**
     * Construtor da classe OracleTotalIgneMetaDAO
     * @param sessionID session id
     * @throws java.sql.SQLException banco de dados
     */
    public OracleTotalIgneMetaDAO(UUID sessionID)
        throws SQLException {
        // Delegates with a null alternative connection.
        this(null, sessionID);
    }

    /**
     * Construtor da classe OracleTotalIgneMetaDAO
     * @param dbAltConn      conexão
     * @param sessionID      session id
     * @throws java.sql.SQLException banco de dados
     */
    public OracleTotalIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
        throws SQLException {
        // All modal analysis access is inherited. This class contributes only the constructors,
        // passing both arguments through unchanged.
        super(dbAltConn, sessionID);
    }
}
