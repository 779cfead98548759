/*
 * Serves the analysis type names behind MetaAdditionalAnalysisDAO by passing the call to a
 * per-session service instead of querying the connection itself. The service is fetched once when
 * the object is built and reused after that. A GenericException from the service is handed to
 * ExceptionHandler and becomes a null result.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaAdditionalAnalysisDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaAdditionalAnalysisService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

public class PetrobrMetaAdditionalAnalysisServiceDao extends BaseDao
        implements MetaAdditionalAnalysisDAO {

    private final IMetaAdditionalAnalysisService service;

    public PetrobrMetaAdditionalAnalysisServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getMetaAdditionalAnalysisService();
    }

    @Override
    public Collection<String> getAnalysisTypes() throws SQLException {
        try {
            // Only GenericException is caught here, so any unchecked exception from the service
            // reaches the caller unchanged.
            return service.getAnalysisTypes(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }
}
