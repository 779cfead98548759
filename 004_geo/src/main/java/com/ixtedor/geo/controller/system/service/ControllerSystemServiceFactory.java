package com.ixtedor.geo.controller.system.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.controller.system.IControllerSystem;

import java.util.UUID;

/**
 * Factory para acessar services de controle do sistema
 *
 */
@Deprecated
public class ControllerSystemServiceFactory {

    /**
     * Instancia unica da classe
     */
    private static ControllerSystemServiceFactory instance = null;

    /**
     * Construtor default privado para implementacao de singleton
     */
    private ControllerSystemServiceFactory() {
    }

    /**
     * Retorna a instancia da classe
     * @return a instancia unica
     */
    public static ControllerSystemServiceFactory getInstance() {
        // Created on first call. The factory keeps no state besides this field, so any instance
        // hands out the same kind of controller.
        if (instance == null) {
            instance = new ControllerSystemServiceFactory();
        }
        return instance;
    }

    @Deprecated
    public IControllerSystem getControllerSystem(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // Each call builds a new controller, which fetches its service again; nothing here is
        // cached per connection or session.
        return new ControllerSystemServiceImpl(dbAltConnect, sessionID);

    }
}
