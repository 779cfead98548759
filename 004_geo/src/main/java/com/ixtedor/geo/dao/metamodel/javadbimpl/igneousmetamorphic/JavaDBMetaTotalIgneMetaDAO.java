/*
 * JavaDB variant of the igneous/metamorphic total DAO. It only forwards an optional alternative
 * connection and a session ID to DefaultMetaTotalIgneMetaDAO.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaTotalIgneMetaDAO;

import java.util.UUID;

public class JavaDBMetaTotalIgneMetaDAO extends DefaultMetaTotalIgneMetaDAO
{
    public JavaDBMetaTotalIgneMetaDAO( UUID sessionID )
    {
        // Delegates with a null alternative connection; neither constructor declares a checked
        // exception.
        this( null, sessionID );
    }

    public JavaDBMetaTotalIgneMetaDAO( DBAlternativeConnection dbAltConn, UUID sessionID )
    {
        super( dbAltConn, sessionID );
    }

}
