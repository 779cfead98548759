/*
 * Lets a MySQL microscopic DAO be built with or without an alternative connection; both routes end
 * in DefaultMetaMicroscopicDAO's constructor.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaMicroscopicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaMicroscopicDAO.
 */
public class MySQLMetaMicroscopicDAO extends DefaultMetaMicroscopicDAO {

    /**
     * Passes null as the connection; the superclass decides what a null connection means.
     */
    public MySQLMetaMicroscopicDAO( UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public MySQLMetaMicroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
