/*
 * Sends configuration to the server-side system configuration service for one session: the
 * properties file that the other controllers upload after a missing-property-file error, and the
 * execution environment. A remote failure offers a retry, and any other exception is wrapped in a
 * GenericException that keeps the original message and cause.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.data.IControllerSystemConfig;
import com.ixtedor.geo.service.ISystemConfigService;
import com.ixtedor.geo.service.ServiceFactory;

import java.util.Properties;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

public class ControllerSystemConfigServiceImpl implements IControllerSystemConfig {

    /**
     * Comes from ServiceFactory, not from the older factory used by the deprecated controllers.
     */
    ISystemConfigService service;
    private UUID sessionID;

    ControllerSystemConfigServiceImpl(UUID sessionID) {
        this.sessionID = sessionID;
        this.service = ServiceFactory.getInstance(sessionID).getSystemConfigService();
    }

    @Override
    public void addPropertyFile(Properties prop) throws GenericException {
        try {
            service.addPropertyFile(prop, sessionID);
        } catch (RemoteAccessException ex) {
            ex.printStackTrace();
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                addPropertyFile(prop);
            } else {
                // This is thrown from inside a catch clause, so the catch (Exception) below does
                // not wrap it, and the caller receives the RemoteAccessException itself.
                throw ex;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void setExecutionEnvironment(EnumExecutionEnvironment execEnv) throws GenericException {
        try {
            service.setExecutionEnvironment(execEnv, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                setExecutionEnvironment(execEnv);
            } else {
                throw ex;
            }
        } catch (Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
