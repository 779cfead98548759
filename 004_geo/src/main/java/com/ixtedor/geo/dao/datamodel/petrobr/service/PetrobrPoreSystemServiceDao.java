/*
 * Loads and saves a petrographic description's pore system through the session's pore-system
 * service. getPoreSystem sets the description as the loaded pore system's parent, and
 * savePoreSystem later reads that parent back to find the description id, so a pore system saved
 * without a PetrographicDescription parent is sent with a null id. Service failures go to
 * ExceptionHandler.process in both paths.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.PoreSystemDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreSystem;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPoreSystemService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPoreSystemServiceDao extends BaseDao implements PoreSystemDAO {

    private final IPoreSystemService service;

    public PetrobrPoreSystemServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        service = ServiceFactory.getInstance(sessionId).getPoreSystemService();
    }

    @Override
    public PoreSystem getPoreSystem(PetrographicDescription petdescr) throws SQLException, NamingException {
        // petdescr must not be null; when it has no ID, the service is asked with a null id.
        Double idDescr = null;
        if(petdescr.getPetrographicDescriptionID() != null){
            idDescr = petdescr.getPetrographicDescriptionID().getCode();
        }

        PoreSystem result = null;
        try {
            result = service.loadPoreSystem(super.sessionId, idDescr);
            result.setParent(petdescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return result;
    }

    @Override
    public PoreSystem getPoreSystem(PetrographicDescription petdescr, Locale loc) throws SQLException, NamingException {
        // The locale is not used.
        return getPoreSystem(petdescr);
    }

    @Override
    public void savePoreSystem(PoreSystem poreSystem) throws SQLException, NamingException {
        try {

            // The parent must be a PetrographicDescription or null, or the cast throws
            // ClassCastException; the catch below handles only GenericException.
            PetrographicDescription pDescr = (PetrographicDescription) poreSystem.getParent();
            Double descId = null;
            if(pDescr != null && pDescr.getPetrographicDescriptionID() != null){
                descId = pDescr.getPetrographicDescriptionID().getCode();
            }

            // The pore system itself is sent whole, alongside its description id.
            service.savePoreSystem(super.sessionId, descId, poreSystem);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
}//end class
