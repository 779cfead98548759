/*
 * Forwards log calls to the remote system log service fetched for one session, adding the stored
 * session ID to each call.
 */
package com.ixtedor.geo.controller.log.service;

import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.controller.log.IControllerLog;
import com.ixtedor.geo.service.IOldSystemLogService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

/**
 * Implementation of ControllerLog in combination with a Service. Deprecated
 * @see ControllerLogImpl
 *
 */
@Deprecated
public class ControllerLogServiceImpl implements IControllerLog {

    /**
     * Package-private, unlike sessionID, so other classes in this package can reach it directly.
     */
    IOldSystemLogService service;
    private UUID sessionID;

    ControllerLogServiceImpl(UUID sessionID) {
        this.service = OldServiceFactory.getInstance(sessionID).getSystemLogService();
        this.sessionID = sessionID;
    }

    @Override
    public void log(ItfSessionUser actor, String action) {
        // Unlike ControllerLogImpl, a null actor and any service exception are passed straight
        // through without handling.
        service.log(actor, action, sessionID);
    }
}
