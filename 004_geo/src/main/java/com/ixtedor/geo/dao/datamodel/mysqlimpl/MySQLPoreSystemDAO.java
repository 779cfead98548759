/*
 * MySQL variant of the pore system DAO that inherits every operation from DefaultPoreSystemDAO.
 * Unlike most of its siblings, its constructors also declare NamingException and SessionException,
 * which callers must handle.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPoreSystemDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLPoreSystemDAO extends DefaultPoreSystemDAO {
    /**
     * @throws NamingException
     * @throws SQLException
     */
    public MySQLPoreSystemDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        // Delegates with a null connection, so both constructors share the parent call and its
        // exceptions.
        this(null, sessionID);
    }

    /**
     * @param dbAltConn
     */
    public MySQLPoreSystemDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
        super(dbAltConn, sessionID);
    }
}
