/*
 * Loads and saves a thin's position through the session's IThinPositionService. Each position is
 * keyed by the code of its thin's ID, and a save sends the depth and the two displacement values
 * as separate arguments. A GenericException is passed to ExceptionHandler.process, and a load then
 * returns null.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.ThinPositionDAO;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPosition;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IThinPositionService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrThinPositionServiceDao extends BaseDao implements ThinPositionDAO {

    private final IThinPositionService service;

    public PetrobrThinPositionServiceDao(DBAlternativeConnection dbAltConn, UUID sessionID)
            throws SQLException {
        super(dbAltConn, sessionID);
        this.service = ServiceFactory.getInstance(sessionID).getThinPositionService();
    }

    @Override
    public ThinPosition loadThinPosition(Thin thin, Locale loc)
            throws SQLException, NamingException {
        // The locale is ignored, and this delegates to the one-argument load.
        return loadThinPosition(thin);
    }

    @Override
    public ThinPosition loadThinPosition(Thin thin)
            throws SQLException, NamingException {
        // A thin without an ID is looked up with a null code rather than being rejected here.
        Double thinId = null;
        if (thin.getThinID() != null) {
            thinId = thin.getThinID().getCode();
        }
        ThinPosition thinPosition = null;
        try {
            thinPosition = service.loadThinPosition(sessionId, thinId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return thinPosition;
    }

    @Override
    public void saveThinPosition(ThinPosition thinPosition)
            throws SQLException, NamingException {
        // The position's parent must be a non-null Thin; a null parent throws NullPointerException
        // before the service is reached. A parent without an ID is saved with a null code.
        Thin thinPositionParent = (Thin) thinPosition.getParent();
        Double thinPositionParentId = null;
        if (thinPositionParent.getThinID() != null) {
            thinPositionParentId = thinPositionParent.getThinID().getCode();
        }
        Float thinVd = thinPosition.getTvd();
        Float thinDispEw = thinPosition.getDispEw();
        Float thinDispNs = thinPosition.getDispNs();
        try {
            // The order is tvd, east-west, then north-south displacement, and any unset field is
            // sent as null.
            service.saveThinPosition(sessionId, thinPositionParentId, thinVd, thinDispEw, thinDispNs);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
}
