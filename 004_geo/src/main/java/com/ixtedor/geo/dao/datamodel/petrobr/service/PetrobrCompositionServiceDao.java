/*
 * Serves CompositionDAO through an ICompositionService bound to the session, turning a
 * PetrographicDescription into the numeric description code the service expects. A load also needs
 * the rock class index from the description's identification, so the identification must have its
 * rock class set before a composition can be loaded. A save sends the parent's code, or null for
 * an absent or unsaved parent, and existsComposition queries the service directly by code. A
 * GenericException goes to ExceptionHandler.process, after which a load returns null and an
 * existence check returns false.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.CompositionDAO;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ICompositionService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrCompositionServiceDao extends BaseDao implements CompositionDAO {
    
    
    
      private final ICompositionService service;    
    
  
  
    public PetrobrCompositionServiceDao(final DBAlternativeConnection dbAltConn, final UUID sessionId) throws SQLException {
        super(dbAltConn,sessionId);
       service=ServiceFactory.getInstance(sessionId).getCompositionService();
        
        
    }
 

    
     
   @Override
    public Composition getComposition(final PetrographicDescription petdescr) throws SQLException, NamingException {
      Double idDesc = null;        
      if (petdescr.getPetrographicDescriptionID() != null) {
          idDesc = petdescr.getPetrographicDescriptionID().getCode();
      }
      // The rock class must be an OntologyDefinedValueIndex, and petdescr must have an
      // identification; the service takes the integer index, not the value itself, together with
      // the ID.
      Integer intRockClass =((OntologyDefinedValueIndex)petdescr.getIdentification().getRockClass()).getIndex();
      Composition result = null;        
      try {
            result = service.loadComposition(sessionId,idDesc, intRockClass);
            // The parent link is what lets saveComposition rebuild the description ID from the
            // composition alone.
            result.setParent(petdescr);
        } catch (GenericException ex) {
           ExceptionHandler.process(ex, null);
        }
        return result;        
        
    }

    @Override
    public Composition getComposition(final PetrographicDescription petdescr, final Locale loc) throws SQLException, NamingException {
       // The locale is not used.
       return getComposition(petdescr);
    }

    @Override
    public void saveComposition(final Composition composition) throws SQLException, NamingException {
       try {
            PetrographicDescription pDesc =(PetrographicDescription)composition.getParent();
            Double descId = null;
            // Both the parent and its ID are checked, so a composition whose description has not
            // been saved yet is sent with a null ID.
            if (pDesc != null && pDesc.getPetrographicDescriptionID() != null) descId = pDesc.getPetrographicDescriptionID().getCode();
            service.saveComposition(sessionId, descId, composition);

        } catch (GenericException ex) {            
            ExceptionHandler.process(ex, null);
        }

    }
    
       @Override
     public boolean existsComposition(final IDObject description) throws SQLException, NamingException {
         // description must be non-null; a null code is passed on as it is.
         Double descID = description.getCode();
         // It stays false when the service throws, so a failed check reads the same as having no
         // composition.
         boolean result =false;
         try{
            result = service.existsComposition(sessionId, descID);
         }catch(GenericException ex){
              ExceptionHandler.process(ex, null);
         }
          return result;
        }       
}
