/*
 * Forwards petrographic description template operations to the old template service, adding the
 * rock class, alternative connection and session ID fixed at construction to every call. Each
 * method follows the same recovery path. On RemoteAccessException it re-invokes itself while
 * TryAgainServerConnection.showTryAgainPaneWait() returns YES_OPTION. On
 * PropertyFileMissingException it adds the session's properties file through the system-config
 * controller and then tries exactly once more. A failure of that second attempt goes to
 * ExceptionHandler.process instead of the caller, and the method falls back to a default value.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescriptionTemplate;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;
import com.ixtedor.geo.service.IOldPetrographicDescriptionTemplateService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerPetrographicDescriptionTemplateServiceImpl implements IControllerPetrographicDescriptionTemplate {
    /**
     * Looked up once from OldServiceFactory for the session passed to the constructor, so every
     * call on this instance goes through the same service reference.
     */
    private final IOldPetrographicDescriptionTemplateService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConn;
    /**
     * Passed unchanged as an argument to every service call, so all operations of one instance use
     * the same rock class value.
     */
    private final Integer rockclass;
    /**
     * Package-private; the service is resolved from the sessionID argument before any field is
     * set, and none of the arguments are checked for null here.
     */
    ControllerPetrographicDescriptionTemplateServiceImpl(Integer nRockclass, DBAlternativeConnection dbAltConn, UUID sessionID){
        this.service =  OldServiceFactory.getInstance(sessionID).getPetrographicDescriptionTemplateService();
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
        rockclass = nRockclass;

    }
    @Override
    public void saveTemplate(DescriptionTemplate description) throws GenericException, SessionException {
        try {
            service.saveTemplate(description,rockclass,dbAltConn,sessionID);
        }catch (RemoteAccessException ex){
            // A YES_OPTION answer re-enters saveTemplate with the same template, so retries repeat
            // until a call gets through; any other answer ends the method without saving and
            // without throwing.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION){
                saveTemplate(description);
            }
        } catch (PropertyFileMissingException ex) {
            // The session's properties file from SystemConfigImpl is added through the
            // system-config controller first, because the second save attempt needs it in place.
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.saveTemplate(description,rockclass,dbAltConn,sessionID);
            }catch (GenericException e){
                ExceptionHandler.process(e,null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
            }
        }
    }

    @Override
    public void removeTemplate(DescriptionTemplate description) throws GenericException, SessionException {
        try {
            service.removeTemplate(description,rockclass,dbAltConn,sessionID);
        }catch (RemoteAccessException ex){
            // Same retry rule as saveTemplate: declining leaves the template unremoved and the
            // method returns normally.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION){
                removeTemplate(description);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.removeTemplate(description, rockclass, dbAltConn, sessionID);
            }catch (GenericException e){
                ExceptionHandler.process(e,null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
            }
        }
    }

    @Override
    public boolean isUnique(String templateName) throws GenericException, SessionException {
        try {
            return service.isUnique(templateName, rockclass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // A YES_OPTION answer returns the result of the recursive call; any other answer
            // yields false, which the caller cannot tell apart from a service answer of false.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return isUnique(templateName);
            }
            return false;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.isUnique(templateName, rockclass, dbAltConn, sessionID);
            } catch (GenericException e) {
                // Both handled failures of the second attempt also report false after
                // ExceptionHandler has processed them.
                ExceptionHandler.process(e, null);
                return false;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return false;
            }
        }
    }

    @Override
    public Date getTemplateDate(String templateName) throws GenericException, SessionException {
        try {
            return service.getTemplateDate(templateName, rockclass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // Every unrecovered failure in this method ends in null instead of a date.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getTemplateDate(templateName);
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getTemplateDate(templateName, rockclass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    @Override
    public List<DescriptionTemplate> getAllTemplates() throws GenericException, SessionException {
        try {
            return service.getAllTemplates(rockclass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // Fallback values from this method are a fresh empty ArrayList rather than null, both
            // after a declined retry and after a failed second attempt.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getAllTemplates();
            }
            return new ArrayList<>();
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getAllTemplates(rockclass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return new ArrayList<>();
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return new ArrayList<>();
            }
        }
    }

    @Override
    public DescriptionTemplate getTemplate(String templateName) throws GenericException, SessionException {
        try {
            return service.getTemplate(templateName, rockclass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // Declining the retry, or a failed second attempt below, returns null instead of a
            // template.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getTemplate(templateName);
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getTemplate(templateName, rockclass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    @Override
    public Composition getCompositionTemplate(Double idTemplate) throws GenericException, SessionException {
        try {
            // idTemplate is forwarded unchanged as a Double, together with the rock class fixed
            // for this instance.
            return service.getCompositionTemplate(idTemplate, rockclass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getCompositionTemplate(idTemplate);
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getCompositionTemplate(idTemplate, rockclass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    @Override
    public Composition transferComposition(Composition source, Composition destination) throws GenericException, SessionException {
        try {
            // The result is the Composition the service returns for source and destination; both
            // arguments are forwarded unchanged, and null is returned on any unrecovered failure.
            return service.transferComposition(source, destination, rockclass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return transferComposition(source, destination);
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.transferComposition(source, destination, rockclass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }
}
