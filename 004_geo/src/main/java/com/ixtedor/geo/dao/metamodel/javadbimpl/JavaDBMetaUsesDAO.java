/*
 * Binds the generic uses metamodel DAO for rock classes outside the igneous or metamorphic group.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaUsesDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaUsesDAO extends DefaultMetaUsesDAO {

    /**
     * Delegates with a null alternative connection to the two-argument form.
     */
    public JavaDBMetaUsesDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public JavaDBMetaUsesDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
