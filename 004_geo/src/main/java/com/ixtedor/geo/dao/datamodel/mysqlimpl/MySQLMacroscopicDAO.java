/*
 * Macroscopic description DAO that inherits everything from DefaultMacroscopicDAO. The factory
 * returns it when the rock class is neither igneous nor metamorphic.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultMacroscopicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLMacroscopicDAO extends DefaultMacroscopicDAO {

    public MySQLMacroscopicDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        // Delegates to the two-argument constructor with a null alternative connection.
        this(null, sessionID);
    }

    /** Creates a new instance of MySQLMacroscopicDAO */
    public MySQLMacroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
       super(dbAltConn, sessionID);
    }
}
