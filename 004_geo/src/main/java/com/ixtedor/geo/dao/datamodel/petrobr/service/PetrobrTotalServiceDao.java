/*
 * Reads and writes the totals of a petrographic description through the session's ITotalService.
 * Descriptions are keyed by the code of their ID, and a null description or ID becomes a null
 * code. getTotal also sends the rock class index of the description's identification and links the
 * returned Total back to the description. saveTotal finds the description through the total's
 * parent. Custom totals are saved, removed and listed per description, with a GenericException
 * passed to ExceptionHandler.process and null returned by the getters.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.TotalDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ITotalService;

import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrTotalServiceDao extends BaseDao implements TotalDAO {

    private final ITotalService service;

    public PetrobrTotalServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId)
            throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getTotalService();
    }

    @Override
    public Total getTotal(PetrographicDescription petdescr)
            throws SQLException, NamingException, SessionException {
        try {
            Double descId = null;
            // Both a null description and a description without an ID give descId null, which is
            // still sent to the service.
            if (petdescr != null && petdescr.getPetrographicDescriptionID() != null) {
                descId = petdescr.getPetrographicDescriptionID().getCode();
            }
            Integer intRockClass = null;
            if (petdescr != null) {
                // Only for a non-null description: its identification must be non-null and its
                // rock class must be an OntologyDefinedValueIndex, whose integer index is sent.
                // Otherwise a NullPointerException or ClassCastException leaves the method
                // uncaught.
                intRockClass = ((OntologyDefinedValueIndex) petdescr.getIdentification().getRockClass()).getIndex();
            }
            Total result = null;
            result = service.getTotal(sessionId, descId, intRockClass);
            // Sets the parent so that a later saveTotal can recover the description's code from
            // the total itself.
            result.setParent(petdescr);
            return result;
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public void saveTotal(Total total)
            throws SQLException, NamingException, SessionException {
        try {
            // The description comes from the total's parent, so a total loaded by getTotal saves
            // back to the same description.
            PetrographicDescription pDesc = (PetrographicDescription) total.getParent();
            Double descId = null;
            if (pDesc != null && pDesc.getPetrographicDescriptionID() != null) {
                descId = pDesc.getPetrographicDescriptionID().getCode();
            }
            service.saveTotal(sessionId, total, descId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void saveCustomTotal(OntologyTotalCustom total, Double value, PetrographicDescription pDesc)
            throws SQLException, NamingException {
        try {
            Double descId = null;
            // Unlike getTotal, this only checks that the description is non-null; it must then
            // also have a non-null ID.
            if (pDesc != null) {
                descId = pDesc.getPetrographicDescriptionID().getCode();
            }
            service.saveCustomTotal(sessionId, total, value, descId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void removeCustomTotal(OntologyTotalCustom total, PetrographicDescription pDesc)
            throws SQLException, NamingException {
        try {
            Double descId = null;
            // The same rule as saveCustomTotal: a non-null description must carry an ID, and a
            // null description sends a null code.
            if (pDesc != null) {
                descId = pDesc.getPetrographicDescriptionID().getCode();
            }
            service.removeCustomTotal(sessionId, total, descId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public Map<OntologyTotalCustom, Double> getCustomTotals(PetrographicDescription petdescr)
            throws SQLException, NamingException, SessionException {
        try {
            Double descId = null;
            if (petdescr != null && petdescr.getPetrographicDescriptionID() != null) {
                descId = petdescr.getPetrographicDescriptionID().getCode();
            }
            // The map from custom total to value is returned as the service gives it, or null when
            // the call fails.
            return service.getCustomTotals(sessionId, descId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }

    }

}
