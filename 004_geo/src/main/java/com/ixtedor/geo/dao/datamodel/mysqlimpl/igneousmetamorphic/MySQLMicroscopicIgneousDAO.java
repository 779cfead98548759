/*
 * Subclasses DefaultMicroscopicIgneousDAO and adds only constructors. A session-only constructor
 * delegates to a connection-plus-session constructor, which passes both values to the superclass,
 * so every method used on this object is inherited.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMicroscopicIgneousDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLMicroscopicIgneousDAO
    extends DefaultMicroscopicIgneousDAO {

    // Constructor.
    public MySQLMicroscopicIgneousDAO(UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Passes null for the alternative connection, reusing the two-argument constructor as the
        // single path to the superclass.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLMicroscopicIgneousDAO(DBAlternativeConnection pcDBAltConn,
                                 UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Forwards both arguments unchanged. SQLException, NamingException or SessionException
        // from the superclass abort construction.
        super(pcDBAltConn, pcSessionID);
    }
}
