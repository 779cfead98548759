/*
 * Declares the security operations a controller offers: checking a user name and password, adding
 * permission conditions to a where string, checking user classes and roles, managing session
 * lifecycle by UUID, and querying or releasing a CAL. It is Serializable, so implementations can
 * be serialized.
 */
package com.ixtedor.geo.controller.security;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;

import java.io.Serializable;
import java.util.UUID;

import javax.security.auth.login.LoginException;

import org.springframework.remoting.RemoteAccessException;

public interface IControllerSecurity extends Serializable {
	ItfSessionUser authUser(String user, String pass) throws LoginException;
	/**
	 * Takes a where string and returns a string built from it for the given user.
	 */
	String insertOperationalUnitPermission(ItfSessionUser usr, String where) throws GenericException, SessionException;
	String insertOperationalUnitQueryPermission(ItfSessionUser usr, String where) throws GenericException, SessionException;
	String insertDescriptionPermission(ItfSessionUser usr, String where) throws GenericException, SessionException;
	boolean hasUserClass(Object usrID, Integer classID) throws GenericException, SessionException;
	/**
	 * The session methods take the session ID as an argument and do not depend on the session an
	 * implementation was built for.
	 */
	UUID createSession(String systemID);
	void updateSessionUser(UUID sessionID, ItfSessionUser user);
	void killSession(UUID sessionID);
	/**
	 * RemoteAccessException is unchecked, so implementations may leave it out of their own throws
	 * clause.
	 */
	void setSessionAlive(UUID sessionID) throws RemoteAccessException;
	boolean canCreateDescription(ItfSessionUser usr, IDObject idOperationalUnit) throws GenericException, SessionException;
	boolean isSystemUser(ItfSessionUser usr) throws GenericException, SessionException;
	boolean isQueryUser(ItfSessionUser usr) throws GenericException, SessionException;
	boolean isFreeCAL() throws GenericException;
	boolean updateLastTimeCALUsage() throws GenericException;
	void unassignCAL() throws GenericException;
}
