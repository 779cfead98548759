/*
 * JavaDB variant of the igneous/metamorphic composition DAO. It adds no behaviour of its own and
 * only forwards an optional alternative connection and a session ID to
 * DefaultMetaCompositionIgneMetaDAO.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaCompositionIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaCompositionIgneMetaDAO extends DefaultMetaCompositionIgneMetaDAO
{

    public JavaDBMetaCompositionIgneMetaDAO( UUID sessionID  ) throws SQLException, NamingException
    {
        // This session-only form passes null as the alternative connection and leaves any
        // connection choice to the superclass.
        this( null, sessionID );
    }

    public JavaDBMetaCompositionIgneMetaDAO( DBAlternativeConnection dbAltConn, UUID sessionID ) throws SQLException, NamingException
    {
        super( dbAltConn, sessionID );
    }

}
