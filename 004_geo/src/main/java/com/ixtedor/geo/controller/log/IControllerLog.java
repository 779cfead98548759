package com.ixtedor.geo.controller.log;

import com.ixtedor.common.security.ItfSessionUser;

/**
 * Controller for Logging
 * @see ControllerLogImpl
 *
 */
public interface IControllerLog {

    /**
     * logs an action of a user
     * @param usr the user who acted ...
     * @param action ... with this action
     */
    void log(final ItfSessionUser usr, final String action);
}
