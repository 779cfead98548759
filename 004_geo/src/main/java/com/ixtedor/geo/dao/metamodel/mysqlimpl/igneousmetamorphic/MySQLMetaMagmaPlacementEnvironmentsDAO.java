/*
 * Makes the inherited DAO for a session, with or without an alternative connection, by delegating
 * every construction step to the superclass.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMagmaPlacementEnvironmentsDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaMagmaPlacementEnvironmentsDAO.
 */
public class MySQLMetaMagmaPlacementEnvironmentsDAO extends DefaultMetaMagmaPlacementEnvironmentsDAO
{
    public MySQLMetaMagmaPlacementEnvironmentsDAO(  UUID sessionID ) throws SQLException
    {
        this( null, sessionID );
    }

    /**
     * Only SQLException is declared, matching the checked exceptions of the superclass constructor
     * this call reaches; both arguments pass through unchanged.
     */
    public MySQLMetaMagmaPlacementEnvironmentsDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super (dbAltConn, sessionID);
    }
}
