/*
 * MySQL-specific DAO for petrographic description templates. It inherits all data access from
 * DefaultPetrographicDescriptionTemplateDAO and changes only ID generation: its getNextID override
 * throws UnsupportedOperationException on every call. Both constructors end in the parent
 * constructor with a connection and a session ID.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionTemplateDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLPetrographicDescriptionTemplateDAO
        extends DefaultPetrographicDescriptionTemplateDAO
        implements PetrographicDescriptionTemplateDAO {

    /**
     * @throws SQLException 
     */
    public MySQLPetrographicDescriptionTemplateDAO(UUID sessionID) throws SQLException {
        // Chains to the two-argument constructor with a null connection, so both construction
        // paths share one parent call.
        this(null, sessionID);
    }

    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLPetrographicDescriptionTemplateDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

    @Override
    protected Double getNextID() throws SQLException {
        throw new UnsupportedOperationException("Not supported.");
    }
}
