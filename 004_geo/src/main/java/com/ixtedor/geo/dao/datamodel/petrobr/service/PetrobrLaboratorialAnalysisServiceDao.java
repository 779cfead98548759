/*
 * Fulfils LaboratorialAnalysisDAO by forwarding to an ILaboratorialAnalysisService from the
 * session's ServiceFactory, passing the session ID as the last argument. Nothing is caught here,
 * so GenericException and SessionException from the service reach the caller. A single request is
 * fetched by description, request and analysis IDs, while request sets are loaded and saved by the
 * numeric code of the owning description's ID. No parent is set on a loaded set here, yet the save
 * reads one, so the parent must be present by the time a set is saved.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.LaboratorialAnalysisDAO;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ILaboratorialAnalysisService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrLaboratorialAnalysisServiceDao extends BaseDao implements LaboratorialAnalysisDAO {

      /**
       * Built after the BaseDao constructor has set sessionId, because field initialisers run
       * after the super call.
       */
      private final ILaboratorialAnalysisService service = ServiceFactory.getInstance(this.sessionId)
              .getLaboratorialAnalysisService();
     
    
    
    public PetrobrLaboratorialAnalysisServiceDao(UUID sessionId) throws SQLException, NamingException, SessionException {
        // Passes a null alternative connection on to BaseDao.
        this(null, sessionId);
    }
    
    public PetrobrLaboratorialAnalysisServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException, NamingException, SessionException {
        super(dbAltConn, sessionId);
    } 

    @Override
    public LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(
            Double descrID,
            Double requestID,
            Integer analysisID) throws GenericException, SQLException, NamingException, SessionException {
        // All three IDs are passed through unchanged, with no null checks here.
        return service.getLaboratorialAnalysisRequest(descrID, requestID, analysisID,sessionId);
    }

    @Override
    public LaboratorialAnalysisRequestSet loadLaboratorialAnalysis(PetrographicDescription petrdescr, Locale loc) throws GenericException, SQLException, NamingException, SessionException {
        // The locale is not used.
        return loadLaboratorialAnalysis(petrdescr);
    }

    @Override
    public LaboratorialAnalysisRequestSet loadLaboratorialAnalysis(PetrographicDescription petrDescr) throws GenericException, SQLException, NamingException, SessionException {
        Double idDescr;
        // petrDescr must be non-null; only its ID may be missing, in which case null is sent.
        if(petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }
        // The service result is returned as is.
        return service.loadLaboratorialAnalysis(idDescr, sessionId);
    }

    @Override
    public void saveLaboratorialAnalysis( LaboratorialAnalysisRequestSet analysis) throws GenericException, SQLException, NamingException {
        // The set's parent must be a non-null PetrographicDescription, since its ID is read
        // without a null check; only that ID may be null.
        PetrographicDescription pgDescr = (PetrographicDescription)analysis.getParent();
        Double parentId ;
        if (pgDescr.getPetrographicDescriptionID()!=null) {
            parentId = pgDescr.getPetrographicDescriptionID().getCode();
        }else {
            parentId = null;
        }
        service.saveLaboratorialAnalysis(analysis, parentId, sessionId);
    }  
    
}
