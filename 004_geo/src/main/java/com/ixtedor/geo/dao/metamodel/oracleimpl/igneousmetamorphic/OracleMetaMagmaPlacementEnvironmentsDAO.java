/*
 * Makes the inherited DAO for a session, with or without an alternative connection, by delegating
 * every construction step to the superclass.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMagmaPlacementEnvironmentsDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaMagmaPlacementEnvironmentsDAO.
 */
public class OracleMetaMagmaPlacementEnvironmentsDAO extends DefaultMetaMagmaPlacementEnvironmentsDAO
{
    public OracleMetaMagmaPlacementEnvironmentsDAO(  UUID sessionID ) throws SQLException
    {
        this( null, sessionID );
    }

    /**
     * Only SQLException is declared, matching the checked exceptions of the superclass
     * constructor; both arguments pass through unchanged.
     */
    public OracleMetaMagmaPlacementEnvironmentsDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super (dbAltConn, sessionID);
    }
}
