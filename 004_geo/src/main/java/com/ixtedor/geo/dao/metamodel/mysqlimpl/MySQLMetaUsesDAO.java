/*
 * Lets a MySQL uses DAO be built with or without an alternative connection; both routes end in
 * DefaultMetaUsesDAO's constructor.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaUsesDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaUsesDAO.
 */
public class MySQLMetaUsesDAO extends DefaultMetaUsesDAO {

    /**
     * Passes null as the connection; the superclass decides what a null connection means.
     */
    public MySQLMetaUsesDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public MySQLMetaUsesDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
