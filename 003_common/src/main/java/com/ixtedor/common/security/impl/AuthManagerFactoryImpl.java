/*
 * Holds one AuthManagerFactory per session UUID in a static map. createInstance registers a
 * supplied factory for a session, getInstance looks it up and fails if none is registered, and
 * destroyInstance removes it. newAuthManager forwards to whichever factory is registered for the
 * given session.
 */
package com.ixtedor.common.security.impl;

import com.ixtedor.common.security.AuthManagerFactory;
import com.ixtedor.common.security.ItfAuthManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Retrieves and creates <code>ItfAuthManager</code> objects according
 * to the underlying implementation
 */
public class AuthManagerFactoryImpl implements AuthManagerFactory {

    private static Map<UUID, AuthManagerFactory> mapInstance = new
            ConcurrentHashMap();

    protected AuthManagerFactoryImpl() {
    }

    /**
     * The first factory registered for a session wins: later calls return that factory and ignore
     * inst.
     */
    public static AuthManagerFactory createInstance(UUID sessionID, AuthManagerFactory inst){
        AuthManagerFactory instance=mapInstance.get(sessionID);
        if (instance== null) {
            instance = inst;
            mapInstance.put(sessionID, inst);
        }
        return instance;
    }

    /**
     * Unlike createInstance, this never registers anything; it throws RuntimeException when the
     * session has no factory.
     */
    public static AuthManagerFactory getInstance(UUID sessionID) {
        AuthManagerFactory instance=mapInstance.get(sessionID);
        if (instance== null)
            throw(new RuntimeException("Authentication manager not initialized!"));
        return instance;
    }

    public static void destroyInstance(UUID sessionID) {
        mapInstance.remove(sessionID);
    }

    public ItfAuthManager newAuthManager(UUID sessionID) {
        // delegates to the factory registered for this session
        AuthManagerFactory instance=mapInstance.get(sessionID);
        return instance.newAuthManager(sessionID);
    }
}
