/*
 * Carbonate classification controller: it runs the base class's graph evaluation and DAO
 * delegation against the carbonate classification DAO. Its reclassification warning depends on the
 * share of primary carbonates among the primary constituents.
 */
package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerTotalCalculator;
import com.ixtedor.geo.dao.inference.graphinference.GraphInferenceDAOFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;

import java.sql.SQLException;
import java.util.UUID;

public class ControllerCarbonateClassificationImpl extends AbstractControllerClassificationGraph {

    public ControllerCarbonateClassificationImpl(UUID sessionID) throws GenericException {
        this(null, sessionID);
    }

    /**
     * The base class leaves the DAO fields null, so the factory and the carbonate DAO are fetched
     * here; a SQLException from the factory is rethrown as GenericException.
     */
    public ControllerCarbonateClassificationImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        super(dbAltConnect, sessionID);
        try {
            dao = GraphInferenceDAOFactory.getDAOFactory(dbAltConnect, sessionID);
            classificationDAO = dao.getCarbonateClassificationDAO(sessionID);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean checkWarning(PetrographicDescription pgdDescr) throws GenericException, SessionException {
        if (!checkCarbonateAmount(pgdDescr)) {
            return false;
        }
        return true;
    }

    private boolean checkCarbonateAmount(PetrographicDescription pgdDescr) throws GenericException, SessionException {
        IControllerTotalCalculator control = ControllerFactory.getInstance().getControllerTotalCalculator(dbAltConn, sessionID);
        // Uses the total already stored on the description when there is one, and otherwise
        // computes it with the total calculator obtained for this connection and session.
        Total total = pgdDescr.getTotal();
        if (total == null) {
            total = control.calculate(pgdDescr);
        }
        TotalIntrabasinalConstituents intra = total.getIntrabasinalConstituents();
        TotalVolume volume = total.getVolume();

        float totalPrimaryCarbonates = intra.getTotalPresentPrimaryCarbonateConstituents();
        float totalPrimary = volume.getTotalPrimaryConstituents();
        // Passes when carbonates make up at least a third of the primary constituents: 20 of 60
        // gives 0.33333334 and passes, while 19 of 60 gives about 0.317 and fails. With zero
        // primary constituents the float division gives NaN for zero carbonates, which fails, and
        // Infinity otherwise, which passes.
        if (!(totalPrimaryCarbonates / totalPrimary >= 0.33333334f)) {
            return false;
        }
        return true;
    }
}
