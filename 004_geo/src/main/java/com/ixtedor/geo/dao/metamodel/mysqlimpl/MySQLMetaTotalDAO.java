/*
 * Lets a MySQL total DAO be built with or without an alternative connection, through
 * DefaultMetaTotalDAO's constructor.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaTotalDAO;

import java.util.UUID;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaTotalDAO.
 */
public class MySQLMetaTotalDAO extends DefaultMetaTotalDAO {

    /**
     * Passes null as the connection; neither constructor declares a checked exception.
     */
    public MySQLMetaTotalDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public MySQLMetaTotalDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }

}
