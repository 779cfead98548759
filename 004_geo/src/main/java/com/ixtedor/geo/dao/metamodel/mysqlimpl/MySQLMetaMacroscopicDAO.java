/*
 * Lets a MySQL macroscopic DAO be built with or without an alternative connection; both routes end
 * in DefaultMetaMacroscopicDAO's constructor.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaMacroscopicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaMacroscopicDAO.
 */
public class MySQLMetaMacroscopicDAO extends DefaultMetaMacroscopicDAO {

    /**
     * Passes null as the connection; the superclass decides what a null connection means.
     */
    public MySQLMetaMacroscopicDAO( UUID sessionID) throws SQLException, NamingException   {
        this(null, sessionID);
    }

    public MySQLMetaMacroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
