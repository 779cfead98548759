/*
 * Petrogenesis DAO that inherits all behaviour from DefaultPetrogenesisDAO. The factory returns it
 * for every rock class.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrogenesisDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLPetrogenesisDAO extends DefaultPetrogenesisDAO {

    /** Creates a new instance of MySQLPetrogenesisDAO */
    public MySQLPetrogenesisDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        // Delegates to the two-argument constructor with a null alternative connection.
        this(null, sessionID);
    }

    public MySQLPetrogenesisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
        super(dbAltConn, sessionID);
    }
}
