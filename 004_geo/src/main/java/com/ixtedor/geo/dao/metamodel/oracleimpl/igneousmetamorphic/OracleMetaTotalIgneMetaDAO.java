/*
 * Creates the inherited DAO for a session, with or without an alternative connection, through one
 * superclass call.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaTotalIgneMetaDAO;

import java.util.UUID;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaTotalIgneMetaDAO.
 */
public class OracleMetaTotalIgneMetaDAO extends DefaultMetaTotalIgneMetaDAO
{
    public OracleMetaTotalIgneMetaDAO( UUID sessionID )
    {
        this( null, sessionID );
    }

    /**
     * No throws clause is needed, because the superclass constructor declares no checked
     * exceptions.
     */
    public OracleMetaTotalIgneMetaDAO( DBAlternativeConnection dbAltConn, UUID sessionID )
    {
        super( dbAltConn, sessionID );
    }

}
