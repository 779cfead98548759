/*
 * Implements the security operations by forwarding each call to a DAO or service created for one
 * session. The constructor gets a SecurityDAO for the given connection and session ID, then takes
 * the user, permission, CAL and class verifier DAOs from it. The session methods go to a session
 * service instead. That service exists only when the system config says services run at the client
 * side. Without it, every session method throws IllegalStateException, while the other methods
 * still work.
 */
package com.ixtedor.geo.controller.security.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.security.ItfAccessPermission;
import com.ixtedor.common.security.ItfAuthUser;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.controller.security.IControllerSecurity;
import com.ixtedor.geo.dao.security.SecurityDAO;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ISessionService;

import java.util.UUID;

import javax.security.auth.login.LoginException;

public class ControllerSecurityImpl implements IControllerSecurity {
	private final ItfAuthUser userDAO;
	private final ItfAccessPermission permDAO;
	private final IClientAccessLicenseManagement calDAO;
	private final ItfClassVerifier classVerifierDAO;
	/**
	 * Not final because it is assigned only when the client-side services check passes; otherwise
	 * it stays null.
	 */
	private ISessionService sessionService;
	/**
	 * Session ID given to the constructor and used to obtain every DAO, the config and the service
	 * factory.
	 */
	private final UUID sessionID;
	
	public ControllerSecurityImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
		this.sessionID = sessionID;
		// All four DAOs come from this one factory, so they share the same connection and session.
		SecurityDAO secDAO = SecurityDAOFactory.getDAOFactory(dbAltConn, this.sessionID);
		userDAO = secDAO.getAuthUserDAO(this.sessionID);
		permDAO = secDAO.getAccessPermissionDAO(this.sessionID);
		calDAO = secDAO.getClientAccessLicenseDAO(this.sessionID);
		classVerifierDAO = secDAO.getClassVerifierDAO(this.sessionID);
		
		final SystemConfigImpl sysConfig = SystemConfigImpl.getInstance(this.sessionID);
		// The decision is made once here and never revisited, so a config change after
		// construction does not attach or detach the session service.
		if (sysConfig.isSystemUsingServicesAtClientSide(dbAltConn, this.sessionID)) {
			sessionService = ServiceFactory.getInstance(this.sessionID).getSessionService();
		}
	}
	
	@Override
	public ItfSessionUser authUser(String user, String pass) throws LoginException {
		return userDAO.authUser(user, pass);
	}

	@Override
	public String insertOperationalUnitPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
		return permDAO.insertOperationalUnitPermission(usr, where);
	}

	@Override
	public String insertOperationalUnitQueryPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
		return permDAO.insertOperationalUnitQueryPermission(usr, where);
	}
	
	@Override
	public String insertDescriptionPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
		return permDAO.insertDescriptionPermission(usr, where);
	}
	
	@Override
	public boolean hasUserClass(Object usrID, Integer classID) throws GenericException, SessionException {
		return classVerifierDAO.isClass(usrID, classID);
	}

	@Override
	public UUID createSession(String systemID) {
		// The same null check guards all four session methods, so calling any of them on an
		// instance built without client-side services fails at once rather than with a
		// NullPointerException.
		if (sessionService == null) {
			throw new IllegalStateException("Session not initialized.");
		}
		return sessionService.createSession(systemID);
	}

	@Override
	public void updateSessionUser(UUID sessionID, ItfSessionUser user) {
		if (sessionService == null) {
			throw new IllegalStateException("Session not initialized.");
		}
		sessionService.updateSessionUser(sessionID, user);		
	}

	@Override
	public void killSession(UUID sessionID) {
		if (sessionService == null) {
			throw new IllegalStateException("Session not initialized.");
		}
		// Unlike the other session methods, failures while killing a session are handed to
		// ExceptionHandler instead of reaching the caller.
		try {
			sessionService.killSession(sessionID);
		} catch (Exception ex) {
			ExceptionHandler.process(ex, null);
		}
	}

	@Override
	public void setSessionAlive(UUID sessionID) {
		if (sessionService == null) {
			throw new IllegalStateException("Session not initialized.");
		}
		sessionService.setSessionAlive(sessionID);
	}

	@Override
	public boolean canCreateDescription(ItfSessionUser usr, IDObject idOperationalUnit) throws GenericException, SessionException {
		return permDAO.canCreateDescription(usr, idOperationalUnit);
	}

	/**
	 * Role checks such as this one and isQueryUser go to the same permission DAO that builds the
	 * where conditions.
	 */
	@Override
	public boolean isSystemUser(ItfSessionUser usr) throws GenericException, SessionException {
		return permDAO.isSystemUser(usr);
	}

	@Override
	public boolean isQueryUser(ItfSessionUser usr) throws GenericException, SessionException {
		return permDAO.isQueryUser(usr);
	}

	/**
	 * The CAL methods return whatever the CAL DAO reports, with no caching here.
	 */
	@Override
	public boolean isFreeCAL() throws GenericException {
		return calDAO.isFreeCAL();
	}

	@Override
	public boolean updateLastTimeCALUsage() throws GenericException {
		return calDAO.updateLastTimeCALUsage();
	}

	@Override
	public void unassignCAL() throws GenericException {
		calDAO.unassignCAL();
	}


}
