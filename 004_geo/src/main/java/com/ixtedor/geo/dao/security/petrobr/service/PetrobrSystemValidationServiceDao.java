/*
 * Reads and sets the installation-valid flag through the session's system-validation service. Both
 * methods turn a GenericException into a call to ExceptionHandler and a false result. A false
 * answer can therefore mean either an invalid installation or a failed call.
 */
package com.ixtedor.geo.dao.security.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.security.ItfSystemValidationDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ISystemValidationService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrSystemValidationServiceDao extends BaseDao
        implements ItfSystemValidationDAO {

    //  Atributos globais
    //      Classes Service
    public ISystemValidationService service;

    /** Construtor da classe PetrobrSystemValidationServiceDao() */
    public PetrobrSystemValidationServiceDao(DBAlternativeConnection dbAltConn,
                                             UUID sessionId){
        super(dbAltConn, sessionId);
        this.service = ServiceFactory
                .getInstance(sessionId).getSystemValidationService();
    }

    @Override
    public boolean setInstallationValid(boolean b) throws SQLException, NamingException {
        try {
            // The result is whatever the service reports for setting the flag to b.
            return this.service.setInstallationValid(this.sessionId, b);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        // After a failure the return is false, whatever value b asked for.
        return false;
    }

    @Override
    public boolean isInstallationValid() throws SQLException, NamingException {
        try {
            return this.service.isInstallationValid(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        // A failed check returns false, the same as an installation reported invalid.
        return false;
    }

}
