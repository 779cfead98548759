/*
 * Lazily created singleton that hands out service-backed log controllers and builds a new one on
 * every call.
 */
package com.ixtedor.geo.controller.log.service;

import com.ixtedor.geo.controller.log.IControllerLog;

import java.util.UUID;

/**
 * Deprecated Factory to create Controller for Logging
 * @see ControllerLogFactory
 *
 */
@Deprecated
public class ControllerLogServiceFactory {

    private static ControllerLogServiceFactory instance = null;

    // Singleton
    private ControllerLogServiceFactory() {
    }

    public static ControllerLogServiceFactory getInstance() {
        // The instance is created on the first call and reused on later calls.
        if (instance == null) {
            instance = new ControllerLogServiceFactory();
        }
        return instance;
    }

    @Deprecated
    public IControllerLog getControllerLog(final UUID sessionID) {
        // Each call creates a separate controller, which resolves the log service for the session
        // in its own constructor.
        return new ControllerLogServiceImpl(sessionID);
    }

}
