/*
 * Binds the additional analysis DAO to MySQL; all its behaviour is inherited from the default
 * implementation.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultAdditionalAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLAdditionalAnalysisDAO extends DefaultAdditionalAnalysisDAO {

    /**
     * Delegates with a null alternative connection to the two-argument form.
     */
    public MySQLAdditionalAnalysisDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public MySQLAdditionalAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

}
