/*
 * Serves laboratorial analysis records to callers of MetaLaboratorialAnalysisDAO and
 * MetaLaboratorialAnalysisD2D, either the full list or one record by integer id, through a
 * session-bound service. The service comes from ServiceFactory in the constructor. Each method
 * passes the inherited session id and turns a GenericException into a null result after handing it
 * to ExceptionHandler.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisD2D;
import com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisDAO;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaLaboratorialAnalysisService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaLaboratorialAnalysisServiceDao extends BaseDao
        implements MetaLaboratorialAnalysisDAO, MetaLaboratorialAnalysisD2D {

    /**
     * Not final, but in this class only the constructor assigns it.
     */
    private IMetaLaboratorialAnalysisService service;

    public PetrobrMetaLaboratorialAnalysisServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getMetaLaboratorialAnalysisService();

    }

    @Override
    public Collection<LaboratorialAnalysis> getLaboratorialAnalysis() throws SQLException, NamingException {
        try {
            return service.getLaboratorialAnalysis(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Callers get null for a failed list query, never an empty collection; on success the
            // service's return value passes through untouched.
            return null;
        }
    }

    /**
     * The int id goes to the service unchanged; there is no range check here, so zero or negative
     * ids are left for the service to handle.
     */
    @Override
    public LaboratorialAnalysis getLaboratorialAnalysisByID(int id) throws SQLException, NamingException {
        try {
            return service.getLaboratorialAnalysisByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }
}
