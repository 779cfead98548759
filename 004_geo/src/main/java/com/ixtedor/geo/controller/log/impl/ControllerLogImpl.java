/*
 * Writes user actions to the system log through a DAO resolved once for the session, and hands any
 * failure to ExceptionHandler instead of throwing.
 */
package com.ixtedor.geo.controller.log.impl;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.controller.log.IControllerLog;
import com.ixtedor.geo.dao.system.ItfLogDAO;
import com.ixtedor.geo.dao.system.SystemLogDAOFactory;

import java.util.UUID;

/**
 * Implementation of ControllerLog in combination with a DAO
 *
 */
public class ControllerLogImpl implements IControllerLog {

    /**
     * Set only in the constructor, so every log call on this object writes through the same DAO.
     */
    private ItfLogDAO logDAO;

    public ControllerLogImpl(UUID sessionID) {
        logDAO = SystemLogDAOFactory.getDAO(sessionID).getLogDAO(sessionID);
    }

    @Override
    public void log(ItfSessionUser usr, String action) {
        try {
            // A null user is logged under the name "undefined", so the action is still recorded.
            String strUser = usr == null ? "undefined" : usr.getUsername();
            logDAO.log(strUser, action);
        } catch (Exception ex) {
            // Catching Exception means DAO failures, including runtime ones, never propagate out
            // of log.
            ExceptionHandler.process(ex, null);
        }
    }
}
