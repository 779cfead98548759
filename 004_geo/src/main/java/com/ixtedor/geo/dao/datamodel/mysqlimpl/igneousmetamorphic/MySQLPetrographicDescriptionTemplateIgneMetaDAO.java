/*
 * Subclasses DefaultPetrographicDescriptionTemplateIgneMetaDAO and also declares
 * PetrographicDescriptionTemplateDAO, so instances can be handed out through that interface type.
 * A session-only constructor delegates to a connection-plus-session constructor that passes both
 * values to the superclass. The protected no-argument getNextID is overridden, so inherited code
 * calling it through this object reaches this version.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultPetrographicDescriptionTemplateIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLPetrographicDescriptionTemplateIgneMetaDAO
        extends DefaultPetrographicDescriptionTemplateIgneMetaDAO
        implements PetrographicDescriptionTemplateDAO {

    // Constructor.
    public MySQLPetrographicDescriptionTemplateIgneMetaDAO(UUID pcSessionID) throws SQLException {
        // Passes null as the alternative connection, merging both constructors into one superclass
        // call.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLPetrographicDescriptionTemplateIgneMetaDAO(DBAlternativeConnection pcDBAltConn,
                                                      UUID pcSessionID) throws SQLException {
        // Forwards both arguments unchanged. Only SQLException is declared, and it propagates from
        // the superclass constructor.
        super(pcDBAltConn, pcSessionID);
    }

    // Utilitaires:
    @Override
    protected Double getNextID()throws SQLException {
        throw new UnsupportedOperationException("Not supported.");
    }
}
