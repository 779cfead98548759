/*
 * JavaDB variant of the igneous/metamorphic uses DAO. It adds no behaviour and forwards an
 * optional alternative connection and a session ID to DefaultMetaUsesIgneMetaDAO.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaUsesIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaUsesIgneMetaDAO extends DefaultMetaUsesIgneMetaDAO
{

    public JavaDBMetaUsesIgneMetaDAO( UUID sessionID ) throws SQLException, NamingException
    {
        // This session-only form passes null as the alternative connection and leaves any
        // connection choice to the superclass.
        this( null, sessionID );
    }

    public JavaDBMetaUsesIgneMetaDAO( DBAlternativeConnection dbAltConn, UUID sessionID  ) throws SQLException, NamingException
    {
        super( dbAltConn, sessionID );
    }

}
