/*
 * Implements MicroscopicDAO through an IMicroscopicService taken from the session's
 * ServiceFactory. A load sends the description's ID code together with the rock class index from
 * its identification, then links the result back to the description. A save recovers the
 * description through getParent and sends its code, or null, after the Microscopic argument. A
 * GenericException goes to ExceptionHandler.process, so a failed load yields null.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.MicroscopicDAO;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMicroscopicService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMicroscopicServiceDao extends BaseDao implements MicroscopicDAO {

    
    
    
      private final IMicroscopicService service;

  
    public PetrobrMicroscopicServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn,sessionId);
        
        service= ServiceFactory.getInstance(sessionId).getMicroscopicService();
        
    }  

    
   
    
      @Override
    public Microscopic getMicroscopic(PetrographicDescription petdescr) throws SQLException, NamingException {
      Double descId = null;        
      // A null petdescr is allowed here: both the ID and the rock class index then go to the
      // service as null.
      if (petdescr != null && petdescr.getPetrographicDescriptionID() != null) descId = petdescr.getPetrographicDescriptionID().getCode();
      // A description requires an identification whose rock class is an
      // OntologyDefinedValueIndex; its index goes to the service with the id, and null without one.
      Integer intRockClass = null;
      if (petdescr != null) intRockClass =((OntologyDefinedValueIndex)petdescr.getIdentification().getRockClass()).getIndex();
      Microscopic result = null;        
      try {
            result = service.loadMicroscopic(sessionId,descId, intRockClass);
            // With a null petdescr, this sets the parent to null, and a later save then sends a
            // null description ID.
            result.setParent(petdescr);
        } catch (GenericException ex) {
           ExceptionHandler.process(ex, null);
        }
        return result;        
        
    }

    @Override
    public Microscopic getMicroscopic(PetrographicDescription petdescr, Locale loc) throws SQLException, NamingException {
       // The locale is not used.
       return getMicroscopic(petdescr);
    }

    @Override
    public void saveMicroscopic(Microscopic microscopic) throws SQLException, NamingException {
        try {
            PetrographicDescription pDesc =(PetrographicDescription)microscopic.getParent();
            Double descId = null;
            // The parent and its ID are both checked, so a microscopic without a saved description
            // is sent with a null ID.
            if (pDesc != null && pDesc.getPetrographicDescriptionID() != null) descId = pDesc.getPetrographicDescriptionID().getCode();
            // This service takes the Microscopic before the description ID, unlike the composition
            // and additional analysis services.
            service.saveMicroscopic(sessionId, microscopic, descId);

        } catch (GenericException ex) {            
            ExceptionHandler.process(ex, null);
        }    
        

    }

}
