/*
 * Builds the inherited DAO for one session through two constructors: the one without a connection
 * chains into the one with it, which passes both arguments to the superclass unchanged.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaCompositionIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaCompositionIgneMetaDAO.
 */
public class MySQLMetaCompositionIgneMetaDAO extends DefaultMetaCompositionIgneMetaDAO
{

    public MySQLMetaCompositionIgneMetaDAO( UUID sessionID  ) throws SQLException, NamingException
    {
        // The null connection is passed on untouched, so how a missing connection is handled is
        // decided by the superclass constructor.
        this( null, sessionID );
    }

    public MySQLMetaCompositionIgneMetaDAO( DBAlternativeConnection dbAltConn, UUID sessionID ) throws SQLException, NamingException
    {
        super( dbAltConn, sessionID );
    }

}
