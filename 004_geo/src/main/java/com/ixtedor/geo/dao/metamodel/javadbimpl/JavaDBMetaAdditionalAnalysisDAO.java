/*
 * Adds no behaviour to DefaultMetaAdditionalAnalysisDAO. Both constructors forward to it, the
 * session-only one passing a null alternative connection.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaAdditionalAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBMetaAdditionalAnalysisDAO extends DefaultMetaAdditionalAnalysisDAO {
    public JavaDBMetaAdditionalAnalysisDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }
    
    public JavaDBMetaAdditionalAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }
    
}
