/*
 * Subclasses DefaultIdentificationIgneousDAO and adds no behaviour of its own. A session-only
 * constructor delegates to a connection-plus-session constructor, which hands both values to that
 * superclass, so all data access is inherited from it.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultIdentificationIgneousDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLIdentificationMetamorphicDAO
    extends DefaultIdentificationIgneousDAO {

    // Constructor.
    public MySQLIdentificationMetamorphicDAO(UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Passes null for the alternative connection, so both constructors share the single
        // superclass call below.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLIdentificationMetamorphicDAO(DBAlternativeConnection pcDBAltConn,
                                 UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Forwards both arguments unchanged. A SQLException, NamingException or SessionException
        // from the superclass stops construction and reaches the caller.
        super(pcDBAltConn, pcSessionID);
    }
}
