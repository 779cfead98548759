/*
 * Builds the inherited DAO for a session; the one-argument form chains to the two-argument form,
 * and that form forwards both values to the superclass.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaPicturePurposeIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaPicturePurposeIgneMetaDAO.
 */
public class OracleMetaPicturePurposeIgneMetaDAO extends DefaultMetaPicturePurposeIgneMetaDAO
{
    public OracleMetaPicturePurposeIgneMetaDAO(  UUID sessionID ) throws SQLException
    {
        this( null, sessionID );
    }

    /**
     * Only SQLException is declared because it is the sole checked exception the superclass
     * constructor can raise, and it reaches callers unchanged.
     */
    public OracleMetaPicturePurposeIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super (dbAltConn, sessionID);
    }
}
