/*
 * Forwards magma placement environment lookups, the full collection or one entry by int ID, to the
 * session's IOldMetaMagmaPlacementService. Each call carries the stored rock class, alternative
 * connection and session ID. Unlike its sibling controllers, this class catches no
 * RemoteAccessException and shows no retry prompt, so remote failures reach the caller directly. A
 * missing properties file is handled by registering the properties file from SystemConfigImpl with
 * the controller system config and retrying once. A second missing-file error goes to
 * ExceptionHandler and null is returned.
 */
package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaMagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;
import com.ixtedor.geo.service.IOldMetaMagmaPlacementService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.Collection;
import java.util.UUID;

/**
 * TODO: This is DEPRECATED! 
 * @deprecated 
 */
@Deprecated
public class ControllerMetaMagmaPlacementServiceImpl implements IControllerMetaMagmaPlacement {

    private final IOldMetaMagmaPlacementService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConnect;
    /**
     * Rock class forwarded unchanged with both lookups.
     */
    private final Integer rockClass;

    ControllerMetaMagmaPlacementServiceImpl(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.service = OldServiceFactory.getInstance(sessionID).getMetaMagmaPlacementService();
        this.sessionID = sessionID;
        this.dbAltConnect = dbAltConnect;
        this.rockClass = rockClass;
    }

    @Override
    public Collection<MagmaPlacementEnvironments> getMagmaPlacementEnvironments() throws GenericException, SessionException {
        try {
            return service.getMagmaPlacementEnvironments(rockClass, dbAltConnect, sessionID);
        } catch (PropertyFileMissingException ex) {
            try {
                // Registration happens before the single retry below; without it the retry would
                // repeat the same call under the same configuration.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getMagmaPlacementEnvironments(rockClass, dbAltConnect, sessionID);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    @Override
    public MagmaPlacementEnvironments getMagmaPlacementEnvironmentsByID(int id) throws GenericException, SessionException {
        try {
            return service.getMagmaPlacementEnvironmentsByID(id, rockClass, dbAltConnect, sessionID);
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getMagmaPlacementEnvironmentsByID(id, rockClass, dbAltConnect, sessionID);
            } catch (PropertyFileMissingException e) {
                // Only a repeated missing-file error is converted to null; any other failure of
                // the retry propagates.
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }
}
