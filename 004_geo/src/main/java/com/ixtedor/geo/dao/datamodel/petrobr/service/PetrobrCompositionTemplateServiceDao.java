/*
 * Bridges CompositionTemplateDAO to an ICompositionTemplateService obtained for the session. A
 * save passes the composition with its parent description's code, or null when the composition,
 * its parent or the parent's ID is missing, and lets GenericException and SessionException reach
 * the caller. A fetch by template ID instead hands both exceptions to ExceptionHandler.process and
 * returns null.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.CompositionTemplateDAO;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ICompositionTemplateService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrCompositionTemplateServiceDao extends BaseDao implements CompositionTemplateDAO {
    
    private final ICompositionTemplateService service;
    
    public PetrobrCompositionTemplateServiceDao(final DBAlternativeConnection dbAltConn, final UUID sessionId) {
        super(dbAltConn, sessionId);
        service=ServiceFactory.getInstance(sessionId).getCompositionTemplateService();
    }
    
    
    @Override
    public void saveCompositionTemplate(final Composition composition) throws GenericException, SessionException {
        
        PetrographicDescription petrDescr;
        // A null composition is still sent to the service with a null description ID; nothing here
        // rejects it.
        if(composition != null) {
            petrDescr = (PetrographicDescription)composition.getParent();
        } else {
            petrDescr = null;
        }
        
        Double idDescr;
        if(petrDescr!=null&&petrDescr.getPetrographicDescriptionID()!=null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }else {
            idDescr = null;
        }    
        service.saveCompositionTemplate(sessionId, idDescr, composition);
    }
    
    
    
    
    @Override
    public Composition getCompositionTemplate(Double idTemplate) throws SQLException, NamingException {
      
      try{
          // idTemplate is passed on unchanged, so a null ID is left to the service.
          return service.getCompositionTemplate(sessionId, idTemplate);
      }catch ( GenericException  ex) {            
            ExceptionHandler.process(ex, null);
        } catch(SessionException ex){
            ExceptionHandler.process(ex,null);
        }
        
        // Reached only after one of the two exceptions has been processed.
        return null;    
    }
}
