/*
 * Subclasses DefaultThinIdentificationIgneMetaDAO and adds only constructors. A session-only
 * constructor delegates to a connection-plus-session constructor, which passes both values to the
 * superclass, so all behaviour comes from that superclass.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultThinIdentificationIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLThinIdentificationIgneMetaDAO extends DefaultThinIdentificationIgneMetaDAO {

    // Constructor.
    public MySQLThinIdentificationIgneMetaDAO(UUID pcSessionID) throws SQLException, SessionException {
        // Uses a null alternative connection so both constructors meet in one superclass call.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLThinIdentificationIgneMetaDAO(DBAlternativeConnection pcDBAltConn,
                                              UUID pcSessionID) throws SQLException, SessionException {
        // Forwards both arguments unchanged. SQLException or SessionException from the superclass
        // propagates to the caller.
        super(pcDBAltConn, pcSessionID);
    }
}
