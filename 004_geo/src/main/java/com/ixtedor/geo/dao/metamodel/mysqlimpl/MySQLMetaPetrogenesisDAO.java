/*
 * Lets a MySQL petrogenesis DAO be built with or without an alternative connection; both routes
 * end in DefaultMetaPetrogenesisDAO's constructor.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPetrogenesisDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaPetrogenesisDAO.
 */
public class MySQLMetaPetrogenesisDAO extends DefaultMetaPetrogenesisDAO {

    /**
     * Passes null as the connection; the superclass decides what a null connection means.
     */
    public MySQLMetaPetrogenesisDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public MySQLMetaPetrogenesisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
