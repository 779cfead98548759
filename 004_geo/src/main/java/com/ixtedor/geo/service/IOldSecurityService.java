/*
 * Declares login, permission, role and session operations. authUser checks credentials.
 * createSession, updateSessionUser, setSessionAlive and killSession work on session UUIDs. The CAL
 * methods check, update and release the CAL state for one UUID. The permission inserts return a
 * String and take the session user and a String ID.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;

import java.util.UUID;

import javax.security.auth.login.LoginException;

public interface IOldSecurityService {
    /**
     * Login failure comes as a LoginException. This method does not declare SessionException.
     */
    ItfSessionUser authUser(String login, String password, UUID sessionID) throws LoginException, PropertyFileMissingException;

    String insertOperationalUnitPermission(ItfSessionUser itfSessionUser, String operationalUnitID1, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    String insertOperationalUnitQueryPermission(ItfSessionUser itfSessionUser, String operationalUnitID2, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    String insertDescriptionPermission(ItfSessionUser itfSessionUser, String descriptionID, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Takes the user as a plain Object, while the other user checks take an ItfSessionUser.
     */
    boolean hasUserClass(Object itfSessionUser, Integer userClassID, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Returns a UUID built from a user ID and a passed session UUID.
     */
    UUID createSession(String userID, UUID sessionID) throws PropertyFileMissingException;

    void updateSessionUser(UUID caNew, ItfSessionUser unprivilegedUser) throws PropertyFileMissingException;

    void killSession(UUID sessionId) throws PropertyFileMissingException;

    void setSessionAlive(UUID ca) throws PropertyFileMissingException;

    boolean canCreateDescription(ItfSessionUser userId, IDObject base, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    boolean isSystemUser(ItfSessionUser operationalUnit, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    boolean isQueryUser(ItfSessionUser operationalUnit, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * The CAL methods take only a UUID and do not declare SessionException.
     */
    boolean isFreeCAL(UUID ca) throws PropertyFileMissingException, GenericException;

    boolean updateLastTimeCALUsage(UUID ca) throws PropertyFileMissingException, GenericException;

    void unassignCAL(UUID ca) throws PropertyFileMissingException, GenericException;
}
