/*
 * Adapts PetrophysicsDAO for the PETROBR datamodel on top of an IPetrophysicsService taken from
 * the session's ServiceFactory. Reading goes through the service: a petrophysics record is loaded
 * by the code of the petrographic description that owns the given AdditionalAnalysis. The loaded
 * record is then re-parented to that analysis. The locale overload adds nothing beyond the plain
 * read.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.PetrophysicsDAO;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Petrophysics;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPetrophysicsService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementation of {@link PetrophysicsDAO} for PETROBR datamodel, backed by
 * {@link IPetrophysicsService}.
 *
 */
public class PetrobrPetrophysicsServiceDao extends BaseDao implements PetrophysicsDAO {
    private final IPetrophysicsService service;

    /**
     * Convenience constructor with no alternative connection. The service is still resolved from
     * sessionId.
     */
    public PetrobrPetrophysicsServiceDao(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public PetrobrPetrophysicsServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getPetrophysicsService();
    }
    
    
    @Override
    public void savePetrophysics(Petrophysics petrophysics) throws SQLException {
        // intentionally does nothing
    }
    
    @Override
    public Petrophysics getPetrophysics(Double idDescr) throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Petrophysics getPetrophysics(AdditionalAnalysis additional) throws SQLException, NamingException {
        // The description code is found one level up: the analysis's parent is cast to
        // PetrographicDescription and its id's code is used. If either is absent, idDescr stays
        // null and is still sent to the service.
        Double idDescr = null;
        PetrographicDescription petrDescr = null;

        if (additional.getParent() != null) {
            petrDescr = (PetrographicDescription) additional.getParent();
        }
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        Petrophysics result = null;
        try {
            result = this.service.loadPetrophysics(this.sessionId, idDescr);
            // Links the loaded record back to the analysis passed in, so that analysis's object
            // graph reaches it.
            result.setParent(additional);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return result;
    }

    @Override
    public Petrophysics getPetrophysics(AdditionalAnalysis additional, Locale loc) throws SQLException, NamingException {
        return this.getPetrophysics(additional);
    }
}
