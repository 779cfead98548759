/*
 * Reads and saves operational units through the session's manage-operational-unit service, adding
 * the sessionId to each call. A GenericException from the service is passed to ExceptionHandler
 * and replaced by a fallback value. The two list reads then return null and the save returns
 * false, so callers must handle a null list.
 */
package com.ixtedor.geo.dao.security.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.security.ItfManageOperationalUnitDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IManageOperationalUnitService;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrManageOperationalUnitServiceDao extends BaseDao
        implements ItfManageOperationalUnitDAO<String> {

    //  Atributos globais
    //      Classes Service
    public IManageOperationalUnitService service;

    /** Construtor da classe PetrobrManageOperationalUnitServiceDao() */
    public PetrobrManageOperationalUnitServiceDao(DBAlternativeConnection dbAltConn,
                                                  UUID sessionId) {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory
                .getInstance(sessionId).getManageOperationalUnitService();
    }

    @Override
    public List getOperationalUnits() throws SQLException, NamingException {
        // operationalUnits stays null if the service throws GenericException, so callers get null
        // rather than an empty list.
        List operationalUnits = null;
        try {
            operationalUnits = this.service.getOperationalUnits(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return operationalUnits;
    }

    @Override
    public List<IDObject> getOperationalUnits(String usrID) throws SQLException {
        // Returns the units for one user ID, or null, not an empty list, when the service fails.
        List<IDObject> operationalUnits = null;
        try {
            operationalUnits = this.service.getOperationalUnits(this.sessionId, usrID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return operationalUnits;
    }

    @Override
    public boolean saveOperationalUnits(String usrID, List<IDObject> operUnits)
            throws SQLException {
        try {
            return this.service.saveOperationalUnits(this.sessionId, usrID, operUnits);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        // This line is reached only after a GenericException, so false means either a failed save
        // or a service that answered false.
        return false;
    }

}
