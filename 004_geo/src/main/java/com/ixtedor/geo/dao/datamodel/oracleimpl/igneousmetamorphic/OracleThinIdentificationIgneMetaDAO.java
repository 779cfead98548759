package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultThinIdentificationIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Interface de acesso a dados para Identificaçao e classificação de laminas óticas
 *
 * Esta classe é a oracle implementation
 */
public class OracleThinIdentificationIgneMetaDAO
    extends DefaultThinIdentificationIgneMetaDAO {

    /**
     * Construtor da classe OracleThinIdentificationIgneMetaDAO
     * @param sessionID  session id
     * @throws java.sql.SQLException banco de dados
     * @throws com.ixtedor.common.exception.SessionException sessão
     */
    public OracleThinIdentificationIgneMetaDAO(UUID sessionID)
        throws SQLException,
               SessionException {
        // Delegates with a null alternative connection.
        this(null, sessionID);
    }

    /**
     * Construtor da classe OracleThinIdentificationIgneMetaDAO
     * @param dbAltConn      conexão
     * @param sessionID      session id
     * @throws java.sql.SQLException banco de dados
     * @throws com.ixtedor.common.exception.SessionException sessão
     */
    public OracleThinIdentificationIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
    throws
        SQLException,
        SessionException {
        // All identification and classification access is inherited from
        // DefaultThinIdentificationIgneMetaDAO. This class contributes only the constructors,
        // which pass both arguments straight through.
        super(dbAltConn, sessionID);
    }
}
