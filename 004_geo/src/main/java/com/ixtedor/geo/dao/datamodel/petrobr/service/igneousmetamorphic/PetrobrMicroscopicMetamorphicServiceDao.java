/*
 * Loads and saves the microscopic data of a metamorphic petrographic description through
 * IMicroscopicMetamorphicService from ServiceFactory. Loading sends the description ID code and
 * the rock class ontology index, both null when no description is given, and records the
 * description as the parent of the result. Saving reads the ID back from that parent. A
 * GenericException is passed to ExceptionHandler.process and not rethrown, so a failed load gives
 * null and a failed save returns normally.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.MicroscopicDAO;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMicroscopicMetamorphicService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMicroscopicMetamorphicServiceDao extends BaseDao implements MicroscopicDAO {

    /**
     * Obtained once in the constructor for the session and used by every call with the inherited
     * sessionId.
     */
    private final IMicroscopicMetamorphicService service;

    public PetrobrMicroscopicMetamorphicServiceDao(
            DBAlternativeConnection dbAltConn,
            UUID sessionId
    ) throws SQLException {

        super(dbAltConn, sessionId);

        service = ServiceFactory.getInstance(sessionId).getMicroscopicMetamorphicService();
    }

    @Override
    public Microscopic getMicroscopic(PetrographicDescription petdescr) throws SQLException, NamingException {
        Double descId = null;

        // A null petdescr is accepted. It leaves descId null, and the rock class index below null
        // too.
        if (petdescr != null && petdescr.getPetrographicDescriptionID() != null) {
            descId = petdescr.getPetrographicDescriptionID().getCode();
        }

        // The rock class is sent as its ontology index, or null without a description. A
        // description's identification must be set, and its rock class must be an
        // OntologyDefinedValueIndex.
        Integer intRockClass = null;
        if (petdescr != null) {
            intRockClass = ((OntologyDefinedValueIndex)petdescr.getIdentification().getRockClass()).getIndex();
        }

        Microscopic result = null;
        try {
            result = service.loadMicroscopic(sessionId, descId, intRockClass);
            // The parent link lets saveMicroscopic find the description ID later. A null petdescr
            // sets a null parent.
            result.setParent(petdescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return result;
    }

    @Override
    public Microscopic getMicroscopic(PetrographicDescription petdescr,
                                      Locale loc) throws SQLException, NamingException {
        // The locale is ignored, so this returns what the one-argument overload returns.
        return getMicroscopic(petdescr);
    }

    @Override
    public void saveMicroscopic(Microscopic microscopic) throws SQLException, NamingException {
        try {
            // A parent description without an ID yet is saved with a null id.
            PetrographicDescription pDesc = (PetrographicDescription) microscopic.getParent();
            Double intID = null;
            if (pDesc != null && pDesc.getPetrographicDescriptionID() != null) intID = pDesc.getPetrographicDescriptionID().getCode();
            // The argument order is session, Microscopic, then ID, with the ID last.
            service.saveMicroscopic(sessionId, microscopic, intID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
}
