/*
 * Binds the generic picture-purpose metamodel DAO for rock classes outside the igneous or
 * metamorphic group.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPicturePurposeDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBMetaPicturePurposeDAO extends DefaultMetaPicturePurposeDAO {

    /**
     * Delegates with a null alternative connection.
     */
    public JavaDBMetaPicturePurposeDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public JavaDBMetaPicturePurposeDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

}
