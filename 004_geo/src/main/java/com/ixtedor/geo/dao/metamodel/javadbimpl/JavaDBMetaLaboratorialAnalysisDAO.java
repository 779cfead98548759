/*
 * Binds the default laboratorial-analysis metamodel DAO into this package, adding no behaviour of
 * its own.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaLaboratorialAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBMetaLaboratorialAnalysisDAO extends DefaultMetaLaboratorialAnalysisDAO {


    /**
     * Delegates with a null alternative connection; only SQLException is declared.
     */
    public JavaDBMetaLaboratorialAnalysisDAO( UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public JavaDBMetaLaboratorialAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

}
