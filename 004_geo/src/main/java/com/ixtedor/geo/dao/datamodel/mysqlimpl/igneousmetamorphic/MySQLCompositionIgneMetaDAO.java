/*
 * Subclasses DefaultCompositionIgneMetaDAO and adds two constructors, one taking a session ID
 * alone and one taking an alternative connection plus a session ID. Both end in the same
 * superclass constructor. It also overrides the protected getNextID(double, String, String) hook,
 * so any inherited code that calls that hook through this object runs this version.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultCompositionIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLCompositionIgneMetaDAO extends DefaultCompositionIgneMetaDAO {

    // Constructor.
    public MySQLCompositionIgneMetaDAO(UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Passes null as the alternative connection, so the session-only form and the two-argument
        // form share one construction path. What a null connection means is decided by the
        // superclass.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLCompositionIgneMetaDAO(DBAlternativeConnection pcDBAltConn,
                                 UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Forwards both arguments unchanged. Any SQLException, NamingException or SessionException
        // from the superclass constructor propagates to the caller and no instance is produced.
        super(pcDBAltConn, pcSessionID);
    }

    // Utilitaires:
    @Override
    protected Integer getNextID(double pdblId, String psTable, String psIDField)
    throws SQLException {
        throw new RuntimeException("Not implemented");
    }
}
