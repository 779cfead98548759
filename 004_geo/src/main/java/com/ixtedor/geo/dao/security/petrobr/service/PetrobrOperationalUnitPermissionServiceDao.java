/*
 * Answers permission and client-access-license questions for one session by forwarding every call
 * to the access-permission service that ServiceFactory gives for that session. The sessionId is
 * always passed as the first argument. No other collaborator is kept: the permission-clause
 * builders, the user-type checks, canCreateDescription and the license methods all reach the same
 * service. No exception is caught, so GenericException and SessionException from the service reach
 * the caller unchanged.
 */
package com.ixtedor.geo.dao.security.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.security.ItfAccessPermission;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IAccessPermissionService;

import java.util.UUID;

public class PetrobrOperationalUnitPermissionServiceDao 
                extends BaseDao 
                implements ItfAccessPermission, IClientAccessLicenseManagement {

    //  Atributos globais
    //      Classes Service
    public final IAccessPermissionService service;

    /** Construtor da classe PetrobrOperationalUnitPermissionServiceDao() */
    public PetrobrOperationalUnitPermissionServiceDao(DBAlternativeConnection dbAltConn, 
            UUID sessionId) {
        super(dbAltConn, sessionId);
        //  Obtém o service
        this.service = ServiceFactory.getInstance(sessionId).getAccessPermissionService();
        
    }

    @Override
    public String insertDescriptionPermission(ItfSessionUser usr, String where) 
            throws GenericException, SessionException {
        // The user and the where text are passed unchanged, and the returned string is built
        // entirely by the service.
        return this.service.insertDescriptionPermission(this.sessionId, usr, where);
    }

    @Override
    public String insertOperationalUnitPermission(ItfSessionUser usr, String where) 
            throws GenericException, SessionException {
        return this.service.insertOperationalUnitPermission(this.sessionId, usr, where);
    }

    @Override
    public String insertOperationalUnitQueryPermission(ItfSessionUser usr, String where) 
            throws GenericException, SessionException {
        return this.service.insertOperationalUnitQueryPermission(this.sessionId, usr, where);
    }

    public boolean isDescriptionUser(ItfSessionUser usr) 
            throws GenericException, SessionException {
        // Unlike its neighbours this method has no @Override, but it forwards in the same way.
        return this.service.isDescriptionUser(this.sessionId, usr);
    }

    @Override
    public boolean isQueryUser(ItfSessionUser usr) 
            throws GenericException, SessionException {
        return this.service.isQueryUser(this.sessionId, usr);
    }

    @Override
    public boolean isSystemUser(ItfSessionUser usr) 
            throws GenericException, SessionException {
        return this.service.isSystemUser(this.sessionId, usr);
    }

    @Override
    public boolean canCreateDescription(ItfSessionUser usr, IDObject idOperationalUnit) 
            throws GenericException, SessionException {
        // The service makes the check for the given operational unit ID; this class adds only the
        // session.
        return this.service.canCreateDescription(this.sessionId, usr, idOperationalUnit);
    }

    @Override
    public boolean isFreeCAL() throws GenericException {
        // License calls take only the sessionId, with no user, so their results depend on the
        // session alone.
        return this.service.isFreeCAL(this.sessionId);
    }

    @Override
    public boolean updateLastTimeCALUsage() throws GenericException {
        return this.service.updateLastTimeCALUsage(this.sessionId);
    }

    @Override
    public void unassignCAL() throws GenericException {
        this.service.unassignCAL(this.sessionId);
    }

}
