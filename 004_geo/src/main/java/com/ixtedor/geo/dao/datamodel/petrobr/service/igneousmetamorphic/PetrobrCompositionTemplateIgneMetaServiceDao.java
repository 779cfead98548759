/*
 * Saves and loads igneous/metamorphic composition templates through a template service that
 * ServiceFactory supplies for the session. Saving takes the description ID from the composition's
 * parent and falls back to null at each missing link. Exceptions from saving reach the caller.
 * Loading instead hands GenericException and SessionException to ExceptionHandler.process and
 * returns null.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.CompositionTemplateDAO;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ICompositionTemplateIgneMetaService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrCompositionTemplateIgneMetaServiceDao extends BaseDao implements CompositionTemplateDAO {
    private final ICompositionTemplateIgneMetaService service;

    public PetrobrCompositionTemplateIgneMetaServiceDao(
        DBAlternativeConnection dbAltConn,
        UUID sessionId
    ){
        super(dbAltConn, sessionId);
        
        // Resolved once per DAO instance for the given session and reused by both methods.
        service = ServiceFactory.getInstance(sessionId).getCompositionTemplateIgneMetaService();
    }


    @Override
    public void saveCompositionTemplate(Composition composition) throws GenericException, SessionException{
        PetrographicDescription petrDescr;


        // A null composition is not rejected here; it reaches the service together with a null
        // description ID.
        if (composition != null) {
            petrDescr = (PetrographicDescription) composition.getParent();
        }
        else{
            petrDescr = null;
        }

        Double idDescr;

        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        else {
            idDescr = null;
        }
        
        // There is no catch here, so GenericException and SessionException reach the caller,
        // unlike in getCompositionTemplate.
        service.saveCompositionTemplate(sessionId, idDescr, composition);
    }
    
    @Override
    public Composition getCompositionTemplate(Double idTemplate) throws SQLException, NamingException {
        try {
            return service.getCompositionTemplate(sessionId, idTemplate);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
          ExceptionHandler.process(ex, null);
        }
        // Reached only after one of the two exceptions has been handled.
        return null;
    }

}
