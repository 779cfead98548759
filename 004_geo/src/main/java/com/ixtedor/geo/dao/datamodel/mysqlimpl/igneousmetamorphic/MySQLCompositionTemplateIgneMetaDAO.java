/*
 * Subclasses DefaultCompositionTemplateIgneMetaDAO and adds two constructors, one taking a session
 * ID alone and one taking an alternative connection plus a session ID. The first delegates to the
 * second, which hands both values to the superclass. It also overrides the protected
 * getNextID(double, String, String) hook, so inherited code calling that hook through this object
 * reaches this version.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultCompositionTemplateIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLCompositionTemplateIgneMetaDAO
        extends DefaultCompositionTemplateIgneMetaDAO {

    // Constructor.
    public MySQLCompositionTemplateIgneMetaDAO(UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Supplies null for the alternative connection so that both constructors converge on one
        // superclass call. How null is handled is left to the superclass constructor.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLCompositionTemplateIgneMetaDAO(DBAlternativeConnection pcDBAltConn,
                                 UUID pcSessionID)
    throws SQLException, NamingException, SessionException {
        // Hands both arguments to the superclass unchanged. Its checked exceptions (SQLException,
        // NamingException, SessionException) pass straight through to whoever constructs this
        // object.
        super(pcDBAltConn, pcSessionID);
    }

    // Utilitaires:
    @Override
    protected Integer getNextID(double pdblId, String psTable, String psIDField)
    throws SQLException {
        throw new RuntimeException("Not implemented");
    }
}
