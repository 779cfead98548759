/*
 * Answers permission and client-access-license questions for one session through two collaborators
 * that the constructor builds once. The permission-clause builders, the user-type checks and
 * canCreateDescription all forward to a PetrobrCAOperationalUnitPermission bound to the same
 * connection and session. The three license methods go to the access-permission service looked up
 * for that session. No state changes after construction, and every GenericException or
 * SessionException raised by either collaborator reaches the caller unchanged.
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
import com.ixtedor.geo.security.petrobr.PetrobrCAOperationalUnitPermission;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IAccessPermissionService;

import java.util.UUID;

public class PetrobrCAOperationalUnitPermissionServiceDao
        extends BaseDao
        implements ItfAccessPermission, IClientAccessLicenseManagement {

    //  Atributos globais
    //      Classes Service
    public final IAccessPermissionService service;
    //      Membros globais
    private final PetrobrCAOperationalUnitPermission operUnitPerm;

    /** Construtor da classe PetrobrCAOperationalUnitPermissionServiceDao() */
    public PetrobrCAOperationalUnitPermissionServiceDao(DBAlternativeConnection dbAltConn,
            UUID sessionId) {
        super(dbAltConn, sessionId);
        //  Obtém o service
        this.service = ServiceFactory.getInstance(sessionId).getAccessPermissionService();
        // This object is built with the same connection and session as this DAO, so its permission
        // checks run in the same session context. It is created once and shared by every
        // permission call below.
        this.operUnitPerm = new PetrobrCAOperationalUnitPermission(dbAltConn, sessionId);

    }

    @Override
    public String insertDescriptionPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
        // The user and the where text are passed straight through. The returned string is whatever
        // the permission object builds, and no exception is caught here.
        return operUnitPerm.insertDescriptionPermission(usr, where);
    }

    @Override
    public String insertOperationalUnitPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
        return operUnitPerm.insertOperationalUnitPermission(usr, where);
    }

    @Override
    public String insertOperationalUnitQueryPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
        return operUnitPerm.insertOperationalUnitQueryPermission(usr, where);
    }

    public boolean isDescriptionUser(ItfSessionUser usr) throws GenericException, SessionException {
        return operUnitPerm.isDescriptionUser(usr);
    }

    @Override
    public boolean isQueryUser(ItfSessionUser usr) throws GenericException, SessionException {
        return operUnitPerm.isQueryUser(usr);
    }

    @Override
    public boolean isSystemUser(ItfSessionUser usr) throws GenericException, SessionException {
        return operUnitPerm.isSystemUser(usr);
    }

    @Override
    public boolean canCreateDescription(ItfSessionUser usr, IDObject idOperationalUnit) throws GenericException, SessionException {
        return operUnitPerm.canCreateDescription(usr, idOperationalUnit);
    }

    @Override
    public boolean isFreeCAL() throws GenericException {
        // License calls bypass operUnitPerm and pass only this DAO's sessionId, so their answers
        // depend on the session and not on any user argument.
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
