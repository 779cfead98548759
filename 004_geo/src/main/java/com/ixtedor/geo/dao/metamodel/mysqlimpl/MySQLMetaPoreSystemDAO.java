/*
 * Lets a MySQL pore system DAO be built with or without an alternative connection; both routes end
 * in DefaultMetaPoreSystemDAO's constructor.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPoreSystemDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaPoreSystemDAO.
 */
public class MySQLMetaPoreSystemDAO extends DefaultMetaPoreSystemDAO {

    /**
     * Passes null as the connection; the superclass decides what a null connection means.
     */
    public MySQLMetaPoreSystemDAO(UUID sessionID) throws SQLException, NamingException  {
        this(null, sessionID);
    }

    public MySQLMetaPoreSystemDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
