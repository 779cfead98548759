/*
 * Lazily creates one shared factory and, on each request, builds a custom query controller bound
 * to the given alternative connection and session.
 */
package com.ixtedor.geo.controller.petroquery.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.controller.petroquery.IControllerCustomQuery;

import java.util.UUID;

/**
 * Factory of controllers
 */
@Deprecated
public class ControllerPetroQueryServiceFactory {

    private static ControllerPetroQueryServiceFactory instance = null;

    private ControllerPetroQueryServiceFactory() {
    }

    public static ControllerPetroQueryServiceFactory getInstance() {
        if (instance == null) {
            instance = new ControllerPetroQueryServiceFactory();
        }
        return instance;
    }

    /**
     * Get the controller responsible for the management of the custom queries
     *
     * @return IControllerCustomQuery
     */
    @Deprecated
    public IControllerCustomQuery getControllerCustomQuery(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // Returns a new controller on every call; nothing is cached per session.
        return new ControllerCustomQueryServiceImpl(dbAltConnect, sessionID);
    }


}
