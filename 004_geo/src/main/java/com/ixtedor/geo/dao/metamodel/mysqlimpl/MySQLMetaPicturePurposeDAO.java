/*
 * Lets a MySQL picture purpose DAO be built with or without an alternative connection; both routes
 * end in the superclass constructor.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPicturePurposeDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaPicturePurposeDAO.
 */
public class MySQLMetaPicturePurposeDAO extends DefaultMetaPicturePurposeDAO {

    /**
     * Passes null as the connection; both constructors declare only SQLException.
     */
    public MySQLMetaPicturePurposeDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public MySQLMetaPicturePurposeDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

}
