/*
 * Bridges TotalDAO for igneous and metamorphic petrographic descriptions to a session-bound
 * ITotalIgneMetaService, sending the description's ID code with each call. getTotal sets the
 * description as the parent of the total it loads, and saveTotal reads that parent back to find
 * the code, so a loaded total can be saved without passing its description again. A
 * GenericException from the service is processed by ExceptionHandler and swallowed; getTotal then
 * returns null. getCustomTotals never consults the service.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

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
import com.ixtedor.geo.service.dao.ITotalIgneMetaService;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * @see TotalDAO
 */
public class PetrobrTotalIgneMetaServiceDao extends BaseDao implements TotalDAO {

    private final ITotalIgneMetaService service;

    public PetrobrTotalIgneMetaServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        service = ServiceFactory.getInstance(sessionId).getTotalIgneMetaService();
    }

    @Override
    public Total getTotal(PetrographicDescription petdescr) throws SQLException, NamingException, SessionException {
        // descId stays null when there is no description or it has no ID, and the service is still
        // called with that null code.
        Double descId = null;
        try {
            if (petdescr != null && petdescr.getPetrographicDescriptionID() != null) {
                descId = petdescr.getPetrographicDescriptionID().getCode();
            }
            Integer intRockClass = null;
            if (petdescr != null) {
                // The rock class of the description's identification must be an
                // OntologyDefinedValueIndex; its index is sent to the service.
                intRockClass = ((OntologyDefinedValueIndex) petdescr.getIdentification().getRockClass()).getIndex();
            }
            Total result = null;
            result = service.getTotal(sessionId, descId, intRockClass);
            // This parent link is what saveTotal reads back through total.getParent() to find the
            // description code.
            result.setParent(petdescr);
            return result;
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public void saveTotal(Total total) throws SQLException, NamingException, SessionException {
        try {
            // A total with no parent is saved with a null descId.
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
    public void saveCustomTotal(OntologyTotalCustom total, Double value, PetrographicDescription pDesc) throws SQLException, NamingException {
        try {
            Double descId = null;
            // A null pDesc sends a null descId; otherwise the description's ID code is used, as in
            // removeCustomTotal.
            if (pDesc != null) {
                descId = pDesc.getPetrographicDescriptionID().getCode();
            }
            service.saveCustomTotal(sessionId, total, value, descId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void removeCustomTotal(OntologyTotalCustom total, PetrographicDescription pDesc) throws SQLException, NamingException {
        try {
            Double descId = null;
            if (pDesc != null) {
                descId = pDesc.getPetrographicDescriptionID().getCode();
            }
            service.removeCustomTotal(sessionId, total, descId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public Map<OntologyTotalCustom, Double> getCustomTotals(PetrographicDescription petdescr) throws SQLException,
            NamingException, SessionException {
        // Always returns an immutable empty map without calling the service, so custom totals
        // saved through saveCustomTotal are not read back here.
        return Collections.emptyMap();
    }
}
