/*
 * Microscopic DAO that inherits all behaviour from DefaultMicroscopicDAO. The factory returns it
 * whenever the rock class matches neither the igneous nor the metamorphic constant.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultMicroscopicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * <b>Description</b>
 * MySQL microscopic description DAO object.
 */
public class MySQLMicroscopicDAO extends DefaultMicroscopicDAO {

    public MySQLMicroscopicDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        // Delegates to the two-argument constructor with a null alternative connection.
        this(null, sessionID);
    }

    /**
     * Creates a new instance of MySQLMicroscopicDAO
     */
    public MySQLMicroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
        super(dbAltConn, sessionID);
    }

}
