/*
 * MySQL variant of the general composition DAO. It is used for rock classes outside the
 * igneous/metamorphic group and only forwards an optional alternative connection and a session ID
 * to DefaultMetaCompositionDAO.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaCompositionDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLMetaCompositionDAO extends DefaultMetaCompositionDAO
{
    public MySQLMetaCompositionDAO( UUID sessionID  ) throws SQLException, NamingException
    {
        // This session-only form passes null as the alternative connection and leaves any
        // connection choice to the superclass.
        this( null, sessionID );
    }

    public MySQLMetaCompositionDAO( DBAlternativeConnection dbAltConn, UUID sessionID  ) throws SQLException, NamingException
    {
        super( dbAltConn, sessionID );
    }

}
