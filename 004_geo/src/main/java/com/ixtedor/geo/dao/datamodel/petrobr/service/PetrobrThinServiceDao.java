/*
 * Reads, saves and looks up the register value of thins through the session's IThinService. It
 * passes thin objects and IDs straight through, with the session id as the last argument. On a
 * GenericException, ExceptionHandler.process runs and the getters return null.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.ThinDAO;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IThinService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrThinServiceDao extends BaseDao implements ThinDAO {

    private final IThinService service;

    public PetrobrThinServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId)
            throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getThinService();
    }

    @Override
    public Thin getThin(IDObject thinID)
            throws SQLException, NamingException {
        try {
            // The ID object goes unchanged to the service; a null result and a handled failure
            // look the same to the caller.
            return service.getThin(thinID, sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public void saveThin(Thin thin)
            throws SQLException {
        try {
            // A failed save is not reported to the caller, who cannot tell it apart from a
            // successful one.
            service.saveThin(thin, sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public Double getThinRegister(IDObject thinID)
            throws SQLException, NamingException {
        try {
            // Returns the service's Double as is, or null when the call fails.
            return service.getThinRegister(thinID, sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }
}
