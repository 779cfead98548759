/*
 * Hands out query services through one shared factory instance, created on the first getInstance
 * call. getUtilQuery builds a new UtilQueryServiceImpl on every call for the given connection and
 * session.
 */
package com.ixtedor.geo.controller.query.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.controller.query.IUtilQuery;

import java.util.UUID;

/**
 * Factory for query services
 */
@Deprecated
public class ControllerQueryServiceFactory {
    private static ControllerQueryServiceFactory instance = null;

    private ControllerQueryServiceFactory() {
    }

    public static ControllerQueryServiceFactory getInstance() {
        if (instance == null) {
            instance = new ControllerQueryServiceFactory();
        }
        return instance;
    }

    @Deprecated
    public IUtilQuery getUtilQuery(DBAlternativeConnection dbAltConnect,
                                    UUID sessionID) {
        
        return new UtilQueryServiceImpl(dbAltConnect, sessionID);
    }
}
