/*
 * Exposes IdentificationDAO over an IIdentificationService, loading and saving a
 * PetrographicDescription's identification by the numeric code of the description's ID. A save
 * also sends extra context to the service: the description's in-use flag, the code of the Thin
 * that holds the description, and the indexes of the identification's uses. A load links its
 * result back to the description, so a later save can reach that context through getParent. A
 * GenericException from the service goes to ExceptionHandler.process, which leaves a failed load
 * as null.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.IdentificationDAO;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IIdentificationService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrIdentificationServiceDao extends BaseDao implements IdentificationDAO {

    
    /**
     * Instance field initialisers run after the BaseDao constructor returns, so this.sessionId
     * here holds the value set by the super call.
     */
    private final IIdentificationService service = ServiceFactory.getInstance(this.sessionId).getIdentificationService();
    

    public PetrobrIdentificationServiceDao(UUID sessionId) throws SQLException, NamingException, SessionException {
        // Delegates with no alternative connection; the service is obtained the same way either
        // way.
        this(null, sessionId);
    }
    
    public PetrobrIdentificationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException, NamingException, SessionException {
        super(dbAltConn, sessionId);
    }
    
    
   
    
    
    @Override
    public Identification loadIdentification(PetrographicDescription petrDescr, Locale locale) throws SessionException, GenericException {
        // The locale is not used.
        return loadIdentification(petrDescr);
    }
    

    @Override
    public Identification loadIdentification(PetrographicDescription petrDescr) throws SessionException, GenericException {
        Double idDescr;
        // petrDescr itself must be non-null; only its ID may be missing.
        if(petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }
        
        Identification identification = null;
        try{
            identification = service.getIdentification(sessionId,idDescr);
            // The parent link lets saveIdentification reach the description and, through it, the
            // Thin.
            identification.setParent(petrDescr);
        }catch (GenericException ex) {
        ExceptionHandler.process(ex, null);
        }
        return identification;
    }

      @Override
    public void saveIdentification(Identification identification) throws SQLException, NamingException, SessionException {
        try {
            PetrographicDescription petrDescr = (PetrographicDescription)identification.getParent();
            Double descriptionId;
            // A missing parent and an unsaved parent are treated alike and both give a null
            // description ID.
            if(petrDescr == null || petrDescr.getPetrographicDescriptionID() == null) {
                descriptionId = null;
            } else {
                descriptionId = petrDescr.getPetrographicDescriptionID().getCode();
            }
            // A non-null parent must be a PetrographicDescription whose own parent is a Thin with
            // a thin ID; the in-use flag and thin id are sent with the save.
            Boolean isInUse = petrDescr == null ? null : petrDescr.inUse();
            Double idThin = petrDescr == null ? null : ((Thin)petrDescr.getParent()).getThinID().getCode();
            Collection<OntologyDefinedValueString> uses = identification.getUses();
            // uses must be non-null, since its size gives the capacity; null entries are skipped,
            // so the index list can be shorter, e.g. uses [A with index 3, null, B with index 7]
            // yields [3, 7].
            Collection<Integer> usesIndexes = new ArrayList<Integer>(uses.size());
            for(OntologyDefinedValueString use : uses) {
                if(use != null) {
                    // Every non-null use must be an OntologyDefinedValueIndex, or the cast throws
                    // ClassCastException.
                    Integer useIndex = ((OntologyDefinedValueIndex)use).getIndex();
                    usesIndexes.add(useIndex);
                }
            }         
            service.saveIdentification(sessionId, descriptionId, idThin, identification, isInUse, usesIndexes);

        } catch (GenericException ex) {            
            ExceptionHandler.process(ex, null);
        }
    }
        
  
}
