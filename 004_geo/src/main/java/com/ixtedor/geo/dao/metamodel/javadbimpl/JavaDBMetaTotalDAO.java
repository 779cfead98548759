/*
 * Binds the generic total metamodel DAO for clients other than CLIENT_PETROBR and non-igneous rock
 * classes.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaTotalDAO;

import java.util.UUID;

public class JavaDBMetaTotalDAO extends DefaultMetaTotalDAO {

    /**
     * Declares no checked exceptions, unlike its sibling DAOs.
     */
    public JavaDBMetaTotalDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public JavaDBMetaTotalDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }

}
