/*
 * Subclasses DefaultMacroscopicIgneousDAO and overrides nothing. A session-only constructor
 * delegates to a connection-plus-session constructor that passes both values to that superclass,
 * so every query and update method is the inherited one.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMacroscopicIgneousDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLMacroscopicMetamorphicDAO
    extends DefaultMacroscopicIgneousDAO {

    // Constructor.
    public MySQLMacroscopicMetamorphicDAO(UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Supplies null as the alternative connection so both constructors reach the superclass
        // through the same call.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLMacroscopicMetamorphicDAO(DBAlternativeConnection pcDBAltConn,
                                 UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Forwards both arguments unchanged. Any exception from the superclass constructor
        // propagates and no instance results.
        super(pcDBAltConn, pcSessionID);
    }
}
