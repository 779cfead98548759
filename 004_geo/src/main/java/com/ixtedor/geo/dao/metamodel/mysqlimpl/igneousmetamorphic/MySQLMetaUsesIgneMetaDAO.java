/*
 * Builds the inherited DAO for one session; the connectionless constructor chains into the full
 * one, which passes both arguments to the superclass unchanged.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaUsesIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaUsesIgneMetaDAO.
 */
public class MySQLMetaUsesIgneMetaDAO extends DefaultMetaUsesIgneMetaDAO
{

    public MySQLMetaUsesIgneMetaDAO( UUID sessionID ) throws SQLException, NamingException
    {
        // The null connection is forwarded untouched; how construction proceeds without one is
        // decided by the superclass constructor.
        this( null, sessionID );
    }

    public MySQLMetaUsesIgneMetaDAO( DBAlternativeConnection dbAltConn, UUID sessionID  ) throws SQLException, NamingException
    {
        super( dbAltConn, sessionID );
    }

}
