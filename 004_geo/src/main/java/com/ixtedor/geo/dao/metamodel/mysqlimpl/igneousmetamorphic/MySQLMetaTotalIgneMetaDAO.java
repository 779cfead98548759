/*
 * Creates the inherited DAO for a session, with or without an alternative connection, through one
 * superclass call.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaTotalIgneMetaDAO;

import java.util.UUID;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaTotalIgneMetaDAO.
 */
public class MySQLMetaTotalIgneMetaDAO extends DefaultMetaTotalIgneMetaDAO
{
    public MySQLMetaTotalIgneMetaDAO( UUID sessionID )
    {
        this( null, sessionID );
    }

    /**
     * No throws clause is needed, because the superclass constructor declares no checked
     * exceptions.
     */
    public MySQLMetaTotalIgneMetaDAO( DBAlternativeConnection dbAltConn, UUID sessionID )
    {
        super( dbAltConn, sessionID );
    }

}
