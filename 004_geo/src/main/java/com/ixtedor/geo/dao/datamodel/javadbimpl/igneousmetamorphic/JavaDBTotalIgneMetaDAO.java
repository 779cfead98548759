/*
 * Binds the igneous/metamorphic totals DAO to JavaDB; all its behaviour is inherited from the
 * default implementation.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultTotalIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBTotalIgneMetaDAO extends DefaultTotalIgneMetaDAO {

    /**
     * Delegates with a null alternative connection to the two-argument form.
     */
    public JavaDBTotalIgneMetaDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public JavaDBTotalIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }
    
}
