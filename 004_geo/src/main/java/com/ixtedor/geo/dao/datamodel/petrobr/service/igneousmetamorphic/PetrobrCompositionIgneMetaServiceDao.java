/*
 * Loads, saves and checks for an igneous/metamorphic rock composition by passing each call to a
 * composition service that ServiceFactory supplies for the session. Before each call, the domain
 * objects are reduced to plain keys. These are the petrographic description's ID code, which is
 * null while the description has no ID, and, for loading, the integer index of the rock class. A
 * GenericException from the service goes to ExceptionHandler.process and is not rethrown, so the
 * caller gets null or false instead.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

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
import com.ixtedor.geo.service.dao.ICompositionIgneMetaService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrCompositionIgneMetaServiceDao extends BaseDao implements CompositionDAO {

    /**
     * Looked up once in the constructor, after super has taken the session. Every method calls it
     * with the inherited sessionId.
     */
    private final ICompositionIgneMetaService service;

    public PetrobrCompositionIgneMetaServiceDao(
            DBAlternativeConnection dbAltConn,
            UUID sessionId) throws SQLException {

        super(dbAltConn, sessionId);

        service = ServiceFactory.getInstance(sessionId).getCompositionIgneMetaService();
    }

    @Override
    public Composition getComposition(PetrographicDescription petdescr) throws SQLException, NamingException {
        // Stays null for a description without an ID yet, and the service receives that null as
        // is.
        Double idDesc = null;

        if (petdescr.getPetrographicDescriptionID() != null) {
            idDesc = petdescr.getPetrographicDescriptionID().getCode();
        }

        // The description's identification must be set, and its rock class must be an
        // OntologyDefinedValueIndex. Only the integer index is sent to the service.
        Integer intRockClass = ((OntologyDefinedValueIndex)petdescr.getIdentification().getRockClass()).getIndex();

        Composition result = null;
        try {
            result = service.loadComposition(sessionId, idDesc, intRockClass);
            // Linking the loaded composition back to petdescr lets saveComposition later recover
            // the description ID through getParent.
            result.setParent(petdescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        
        return result;
    }

    @Override
    public Composition getComposition(PetrographicDescription petdescr, Locale loc) throws SQLException, NamingException {
        // The locale is not used; both overloads load the same composition.
        return getComposition(petdescr);
    }

    @Override
    public void saveComposition(Composition composition) throws SQLException, NamingException {
        try {
            // The parent must be a PetrographicDescription or null. A null parent, or one without
            // an ID, is saved with a null descId.
            PetrographicDescription pDesc = (PetrographicDescription) composition.getParent();
            Double descId = null;

            if (pDesc != null && pDesc.getPetrographicDescriptionID() != null) {
                descId = pDesc.getPetrographicDescriptionID().getCode();
            }
            service.saveComposition(sessionId, descId, composition);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public boolean existsComposition(IDObject description) throws SQLException, NamingException {
        Double descID = description.getCode();
        
        // Remains false if the service throws, because the exception is handled and not rethrown.
        boolean result = false;
        try{
            result = service.existsComposition(sessionId, descID);
        }  catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        
        return result;
    }
}
