/*
 * Inherits all of DefaultMetaCompositionDAO unchanged. Its two constructors forward to the parent,
 * the session-only one with a null alternative connection, and pass on the parent's SQLException
 * and NamingException.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaCompositionDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaCompositionDAO extends DefaultMetaCompositionDAO {
    
    public JavaDBMetaCompositionDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }
    
    public JavaDBMetaCompositionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
    }
    
}
