/*
 * Keeps one auth manager per session UUID in a static map, creating it on first request through
 * getInstance and dropping it with destroyInstance. getSession returns the public ssnLive field,
 * which callers must assign first.
 */
package com.ixtedor.common.security.impl;

import com.ixtedor.common.security.ItfAuthManager;
import com.ixtedor.common.security.ItfSession;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.login.LoginException;

public class DefaultAuthManagerImpl implements ItfAuthManager {

    /**
     * Public so that callers can attach the session from outside; getSession throws while it is
     * still null.
     */
    public ItfSession ssnLive=null;
    private DefaultAuthManagerImpl() {
        //never use it
    }
    private static Map<UUID, ItfAuthManager> mapInstance = new
            ConcurrentHashMap();

    /**
     * Lazily creates and stores a manager for a session ID not yet seen; repeated calls with the
     * same ID return the same object.
     */
    public static ItfAuthManager getInstance(UUID sessionID) {
        ItfAuthManager instance = mapInstance.get(sessionID);
        if (instance == null) {
            instance = new DefaultAuthManagerImpl();
            mapInstance.put(sessionID, instance);
        }
        return instance;
    }

    public static void destroyInstance(UUID sessionID) {
        mapInstance.remove(sessionID);
    }

    public void canLogin(String user, String pass) throws LoginException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean testUser(String user, String pass) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public ItfSession getSession() {
        if(ssnLive==null)throw new RuntimeException("Session does not exist.");
        return ssnLive;
    }
}
