/*
 * Routes AdditionalAnalysisDAO calls to an IAdditionalAnalysisService obtained for the session, so
 * no SQL is issued here. In both directions the owning PetrographicDescription is reduced to the
 * numeric code of its ID, or null when it has none, and sent with the session ID. A
 * GenericException from the service goes to ExceptionHandler.process, so a failed load gives the
 * caller null rather than the exception.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.AdditionalAnalysisDAO;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IAdditionalAnalysisService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrAdditionalAnalysisServiceDao extends BaseDao implements AdditionalAnalysisDAO {
     
   
     
      /**
       * Set once in the constructor from the ServiceFactory instance for this session; every call
       * reuses it.
       */
      private final IAdditionalAnalysisService service;    
    
   
  
    public PetrobrAdditionalAnalysisServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);       
       service= ServiceFactory.getInstance(sessionId).getAdditionalAnalysisService();
    }   
    
    @Override
    public AdditionalAnalysis getAdditionalAnalysis(PetrographicDescription petdescr) throws SQLException, NamingException {
      Double idDesc = null;        
      if (petdescr.getPetrographicDescriptionID() != null) idDesc = petdescr.getPetrographicDescriptionID().getCode();
      AdditionalAnalysis result = null;        
      try {
            result = service.loadAdditionalAnalysis(sessionId,idDesc);
            // Linking the loaded analysis to petdescr lets saveAdditionalAnalysis later recover
            // the description ID through getParent.
            result.setParent(petdescr);
        } catch (GenericException ex) {
           ExceptionHandler.process(ex, null);
        }
        return result;        
        
    }

    @Override
    public AdditionalAnalysis getAdditionalAnalysis(PetrographicDescription petdescr, Locale loc) throws SQLException, NamingException {
       // The locale is not used; both overloads give the same result.
       return getAdditionalAnalysis(petdescr);
    }

    @Override
    public void saveAdditionalAnalysis(AdditionalAnalysis analysis) throws SQLException, NamingException {
        try {
            PetrographicDescription pDesc =(PetrographicDescription)analysis.getParent();
            Double descId = null;
            // Unlike the load path, only a null parent is checked here, so a non-null parent is
            // expected to carry an ID.
            if (pDesc != null) descId = pDesc.getPetrographicDescriptionID().getCode();
            service.saveAdditionalAnalysis(sessionId, descId, analysis);

        } catch (GenericException ex) {            
            ExceptionHandler.process(ex, null);
        }

    }

}
