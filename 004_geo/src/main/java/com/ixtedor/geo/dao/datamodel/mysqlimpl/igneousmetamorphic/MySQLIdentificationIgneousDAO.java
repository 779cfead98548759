/*
 * Subclasses DefaultIdentificationIgneousDAO without adding behaviour of its own. It offers a
 * session-only constructor that delegates to a connection-plus-session constructor, which in turn
 * hands both values to the superclass. Every other method is inherited as is.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultIdentificationIgneousDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLIdentificationIgneousDAO
    extends DefaultIdentificationIgneousDAO {

    // Constructor.
    public MySQLIdentificationIgneousDAO(UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Uses null as the alternative connection, funnelling this form into the two-argument
        // constructor so there is a single path to the superclass.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLIdentificationIgneousDAO(DBAlternativeConnection pcDBAltConn,
                                 UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Forwards both arguments unchanged. Exceptions from the superclass constructor propagate
        // and abort construction.
        super(pcDBAltConn, pcSessionID);
    }
}
