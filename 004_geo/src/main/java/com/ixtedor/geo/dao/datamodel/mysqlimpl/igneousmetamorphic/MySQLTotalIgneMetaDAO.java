/*
 * Subclasses DefaultTotalIgneMetaDAO and adds only constructors. The session-only constructor
 * delegates to the connection-plus-session one, which hands both values to the superclass, so all
 * behaviour is inherited.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultTotalIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLTotalIgneMetaDAO extends DefaultTotalIgneMetaDAO {

    // Constructor.
    public MySQLTotalIgneMetaDAO(UUID pcSessionID) throws SQLException {
        // Passes null for the alternative connection, reusing the two-argument constructor.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLTotalIgneMetaDAO(DBAlternativeConnection pcDBAltConn,
                                 UUID pcSessionID) throws SQLException {
        // Forwards both arguments unchanged. A SQLException from the superclass propagates.
        super(pcDBAltConn, pcSessionID);
    }
}
