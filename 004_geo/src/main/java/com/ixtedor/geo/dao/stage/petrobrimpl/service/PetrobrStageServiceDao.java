/*
 * Implements StageDAO by sending each thin-point call to the session's IStageService rather than
 * running its own queries. Every method turns its StandardDescription into a numeric ID with
 * getStandardDescriptionId, then calls the service with the session ID, that description ID and
 * its other arguments unchanged. A GenericException from the service goes to
 * ExceptionHandler.process and the catch block does not rethrow it. OracleStageDAOFactory picks
 * this class first, when the configuration reports Petrobr services used at client side.
 */
package com.ixtedor.geo.dao.stage.petrobrimpl.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.stage.StageDAO;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IStageService;

import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrStageServiceDao extends BaseDao implements StageDAO {

    /**
     * Fetched once in the constructor from the session's ServiceFactory and used by every call
     * afterwards.
     */
    private final IStageService service;

    public PetrobrStageServiceDao(final DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);

        service = ServiceFactory.getInstance(sessionID).getStageService();
    }

    @Override
    public ThinPointTable loadThinPoints(StandardDescription stdDescr, Map<Integer, Map<Integer, Integer>> mapRowsInfo) throws SQLException, NamingException, SessionException {
        final Double idDescr = getStandardDescriptionId(stdDescr);
        ThinPointTable thinPointTable = null;
        try {
            thinPointTable = service.loadThinPoints(this.sessionId, idDescr, mapRowsInfo);
            // Links the loaded table back to the description the caller passed in; if the service
            // returns null, this line throws NullPointerException.
            thinPointTable.setParent(stdDescr);
        } catch (GenericException ex) {
            // If process returns, the method goes on and returns null, so callers must allow a
            // null table when the service fails.
            ExceptionHandler.process(ex, null);
        }
        return thinPointTable;
    }

    @Override
    public void saveThinPoints(StandardDescription stdDescr, ThinPointTable completeThinPoints, int[] compositionalClasses) throws SQLException, NamingException {
        final Double idDescr = getStandardDescriptionId(stdDescr);

        try {
            // Save, update and clear handle failures alike: the catch block does not rethrow, so
            // the caller gets a normal return once process returns.
            service.saveThinPoints(this.sessionId, idDescr, completeThinPoints, compositionalClasses);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void updateThinPoint(StandardDescription stdDescr, ThinPoint thinPoint) throws SQLException, NamingException {
        final Double idDescr = getStandardDescriptionId(stdDescr);
        try {
            service.updateThinPoint(this.sessionId, idDescr, thinPoint);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void clearThinPoints(StandardDescription stdDescr, boolean clearPictures) throws SQLException, NamingException {
        final Double idDescr = getStandardDescriptionId(stdDescr);
        try {
            service.clearThinPoints(this.sessionId, idDescr, clearPictures);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    private static Double getStandardDescriptionId(final StandardDescription stdDescr) {
        final Double idDescr;
        // A description without an ID yields a null ID, which is still sent to the service; an ID
        // whose code is 12.0 gives 12.0. A null stdDescr throws NullPointerException here.
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        return idDescr;
    }
}
