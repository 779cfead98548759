/*
 * Subclasses DefaultMicroscopicMetamorphicDAO and overrides nothing. The session-only constructor
 * delegates to the connection-plus-session constructor, and that one passes both values to the
 * superclass, which provides all the data access methods callers use through this type.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMicroscopicMetamorphicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLMicroscopicMetamorphicDAO
    extends DefaultMicroscopicMetamorphicDAO {

    // Constructor.
    public MySQLMicroscopicMetamorphicDAO(UUID pcSessionID)
        throws SQLException, NamingException, SessionException {
        // Delegates with a null alternative connection so both constructors converge on one
        // superclass call.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLMicroscopicMetamorphicDAO(DBAlternativeConnection pcDBAltConn,
                                          UUID pcSessionID)
        throws SQLException, NamingException, SessionException {
        // Forwards both arguments unchanged. Checked exceptions from the superclass constructor
        // propagate to the caller and no object is created.
        super(pcDBAltConn, pcSessionID);
    }
}
