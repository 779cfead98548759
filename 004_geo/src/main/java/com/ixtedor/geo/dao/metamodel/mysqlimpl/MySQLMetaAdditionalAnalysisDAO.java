/*
 * MySQL variant of the additional analysis DAO. It adds no behaviour and forwards an optional
 * alternative connection and a session ID to DefaultMetaAdditionalAnalysisDAO.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaAdditionalAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLMetaAdditionalAnalysisDAO extends DefaultMetaAdditionalAnalysisDAO
{
    public MySQLMetaAdditionalAnalysisDAO( UUID sessionID ) throws SQLException
    {
        // Delegates with a null alternative connection, so callers without one need only the
        // session ID.
        this( null, sessionID );
    }

    public MySQLMetaAdditionalAnalysisDAO( DBAlternativeConnection dbAltConn, UUID sessionID ) throws SQLException
    {
        super( dbAltConn, sessionID );
    }

}
