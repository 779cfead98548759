/*
 * JavaDB variant of the igneous/metamorphic picture purpose DAO. It adds no behaviour and forwards
 * an optional alternative connection and a session ID to DefaultMetaPicturePurposeIgneMetaDAO.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaPicturePurposeIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBMetaPicturePurposeIgneMetaDAO extends DefaultMetaPicturePurposeIgneMetaDAO
{
    public JavaDBMetaPicturePurposeIgneMetaDAO(  UUID sessionID ) throws SQLException
    {
        // Delegates with a null alternative connection; only SQLException can escape from either
        // constructor.
        this( null, sessionID );
    }

    public JavaDBMetaPicturePurposeIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super (dbAltConn, sessionID);
    }
}
