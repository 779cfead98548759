/*
 * Adapts a per-session thin identification service to the controller interface, forwarding each
 * lookup together with the stored alternative database connection and session ID. Each method
 * wraps its service call in the same two recovery paths. A remote access failure shows a try-again
 * dialog and, on a yes answer, calls the same method again. A missing property file is first
 * registered through the system configuration controller, and then the service call is made once
 * more. Failures on that second attempt go to ExceptionHandler and become null, false or a plain
 * return, so callers must expect null results.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerThinIdentification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.service.IOldThinIdentificationService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.swing.JOptionPane;

/**
 * Only the constructor assigns the connection and the session ID, so one instance stays bound to a
 * single session for its lifetime.
 */
@Deprecated
public class ControllerThinIdentificationServiceImpl implements IControllerThinIdentification {

    /**
     * Package-private and non-final, unlike the other two fields. It is set once in the
     * constructor from the factory instance for the session and then reused by every method.
     */
    IOldThinIdentificationService service;

    /**
     * Never used directly here; it is passed unchanged to each service call alongside sessionID.
     */
    private DBAlternativeConnection dbAltConn;
    private UUID sessionID;

    /**
     * Package-private, so only classes in this package can create it. The service is looked up
     * once, for the given session, and both arguments are kept for every later call.
     */
    ControllerThinIdentificationServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        service = OldServiceFactory.getInstance(sessionID).
                getThinIdentificationService();
        this.dbAltConn = dbAltConnect;
        this.sessionID = sessionID;
    }

    /**
     * Shows the recovery pattern the later methods repeat. A RemoteAccessException on the first
     * call offers a retry, and a PropertyFileMissingException leads to one register-and-retry
     * step. Any other exception from the first call propagates as declared.
     */
    @Override
    public ThinIdentification getThinIdentification(Thin the_Thin)
            throws GenericException, SessionException {
        try {
            return service.getThinIdentification(the_Thin, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            // This method calls showTryAgainPane and compares the result to 0, while most methods
            // call showTryAgainPaneWait and compare to JOptionPane.YES_OPTION. YES_OPTION is 0, so
            // both tests accept the same answer.
            if (TryAgainServerConnection.showTryAgainPane() == 0) {
                // The retry is a recursive call, so it runs through the full catch logic again.
                // Example: fail, yes, fail, yes, fail, no makes three service calls. The third
                // exception is thrown from the innermost frame and passes straight out through the
                // two outer frames, because an exception thrown inside a catch block is not caught
                // by the other clauses of the same try.
                return getThinIdentification(the_Thin);
            } else {
                // Declining rethrows the original RemoteAccessException. It is an unchecked Spring
                // exception, so it needs no throws clause.
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {
                
                // The properties file from the session's SystemConfigImpl must be registered
                // before the second call, because that second call is the whole purpose of this
                // branch.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // This second attempt is made once and without the retry dialog, so a
                // RemoteAccessException here leaves the method directly.
                return service.getThinIdentification(the_Thin, dbAltConn, sessionID);
            } catch (GenericException e) {
                // An error raised while registering the file or on the second call is passed to
                // ExceptionHandler with a null second argument and then swallowed. The method
                // returns null instead of throwing.
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }
    }

    /**
     * Takes no argument, so a yes answer simply calls it again. A failed fallback yields null,
     * which callers must check before reading the array.
     */
    @Override
    public IDObject[] getBasins()
            throws SessionException {
        try {
            return service.getBasins(dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getBasins();
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getBasins(dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }
    }

    /**
     * The basin object is forwarded to the service as received. The same null-on-failed-fallback
     * rule applies.
     */
    @Override
    public IDObject[] getFields(IDObject cbasin)
            throws SessionException {
        try {
            return service.getFields(cbasin, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getFields(cbasin);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getFields(cbasin, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }
    }

    /**
     * Declares only SessionException. Failures on the property-file fallback are handled locally
     * and give null.
     */
    @Override
    public IDObject[] getOrigins()
            throws SessionException {
        try {
            return service.getOrigins(dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getOrigins();
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getOrigins(dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }

    }

    /**
     * Declares GenericException, but the fallback branch still catches it and returns null. Only a
     * GenericException from the first call reaches the caller.
     */
    @Override
    public IDObject[] getOutcrops(IDObject cbasin, IDObject cfield)
            throws GenericException, SessionException {

        try {
            return service.getOutcrops(cbasin, cfield, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getOutcrops(cbasin, cfield);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getOutcrops(cbasin, cfield, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }
    }

    /**
     * Overload that searches by a partial name string instead of basin and field. The string goes
     * to the service untouched, so null or empty input is left for the service to handle.
     */
    @Override
    public IDObject[] getOutcrops(String partialName)
            throws GenericException, SessionException {
        try {
            return service.getOutcrops(partialName, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getOutcrops(partialName);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getOutcrops(partialName, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }

        }
    }

    @Override
    public IDObject[] getThinFromOutcrop(IDObject coutcrop)
            throws SessionException {

        try {
            return service.getThinFromOutcrop(coutcrop, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            // A yes answer repeats the lookup with the same outcrop object, and each further
            // remote failure shows the dialog again.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getThinFromOutcrop(coutcrop);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getThinFromOutcrop(coutcrop, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }
    }

    @Override
    public IDObject[] getThinFromWell(IDObject cwell)
            throws SessionException {
        try {
            return service.getThinFromWell(cwell, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getThinFromWell(cwell);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            
          // Same fallback as the other lookups: register the properties file, call the service
          // once more, and turn either failure into null.
          try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getThinFromWell(cwell, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    /**
     * Forwards the thin list as is and returns the service's map from Double keys to strings. A
     * failed fallback gives null, not an empty map.
     */
    @Override
    public Map<Double, String> getThinDepthFromWell(List<IDObject> the_Thins) throws SessionException {
        try {
            return service.getThinDepthFromWell(the_Thins, this.dbAltConn, this.sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getThinDepthFromWell(the_Thins);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getThinDepthFromWell(the_Thins, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }
    }

    /**
     * Outcrop counterpart of getThinDepthFromWell with identical recovery. Null, not an empty map,
     * signals a failed fallback.
     */
    @Override
    public Map<Double, String> getThinDepthFromOutcrop(List<IDObject> the_Thins) throws SessionException {
        try {
            return service.getThinDepthFromOutcrop(the_Thins, this.dbAltConn, this.sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getThinDepthFromOutcrop(the_Thins);
            } else {
                throw ex;
            }

        } catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getThinDepthFromOutcrop(the_Thins, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        } 

    }

    /**
     * Lists wells for a basin and field pair. As with getOutcrops, a GenericException from the
     * first call propagates, while one from the fallback becomes null.
     */
    @Override
    public IDObject[] getWells(IDObject cbasin, IDObject cfield)
            throws GenericException, SessionException {

        try {
            return service.getWells(cbasin, cfield, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getWells(cbasin , cfield);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getWells(cbasin, cfield, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }
    }

    @Override
    public IDObject[] getWells(String partialName, String partialLocation)
            throws GenericException, SessionException {

        try {
            return service.getWells(partialName, partialLocation, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            // One of the methods that uses showTryAgainPane compared to 0 rather than the waiting
            // variant.
            if (TryAgainServerConnection.showTryAgainPane() == 0) {
                return getWells(partialName, partialLocation );
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getWells(partialName, partialLocation, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }

    }

    /**
     * Unlike most methods here, a GenericException from the first call is also caught, by the last
     * clause, then reported and turned into null.
     */
    @Override
    public IDObject[] getUnits(IDObject cBasin, IDObject cField, IDObject cOrigin) throws SessionException {
        try {
            return service.getUnits(cBasin, cField, cOrigin, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getUnits(cBasin,  cField,  cOrigin);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getUnits(cBasin, cField, cOrigin, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        } catch (GenericException e) {
            ExceptionHandler.process(e,null);
            return null;
        }
    }

    /**
     * Same structure as getUnits, with the unit added as a fourth filter argument. A
     * GenericException from the first call also ends in null here.
     */
    @Override
    public IDObject[] getThins(IDObject cBasin, IDObject cField, IDObject cOrigin, IDObject cUnit) throws SessionException {
        try {
            return service.getThins(cBasin, cField, cOrigin, cUnit, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return  getThins(cBasin,  cField,  cOrigin,  cUnit);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getThins(cBasin, cField, cOrigin, cUnit, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        } catch (GenericException e) {
            ExceptionHandler.process(e,null);
            return null;
        }
    }

    /**
     * Resolves the basin for a well. It uses the immediate dialog compared to 0, like
     * getFieldFromWell below.
     */
    @Override
    public IDObject getBasinFromWell(IDObject cwell) throws SessionException {

       try {
           return service.getBasinFromWell(cwell, dbAltConn, sessionID);
       } catch (org.springframework.remoting.RemoteAccessException ex) {
           if (TryAgainServerConnection.showTryAgainPane() == 0) {
               return getBasinFromWell(cwell);
           } else {
               throw ex;
           }

       }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getBasinFromWell(cwell, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }

    }

    /**
     * Field counterpart of getBasinFromWell, with the same dialog and the same null result on a
     * failed fallback.
     */
    @Override
    public IDObject getFieldFromWell(IDObject cwell) throws SessionException {

       try {
           return service.getFieldFromWell(cwell, dbAltConn, sessionID);
       } catch (org.springframework.remoting.RemoteAccessException ex) {
           if (TryAgainServerConnection.showTryAgainPane() == 0) {
               return getFieldFromWell(cwell);
           } else {
               throw ex;
           }

       }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getFieldFromWell(cwell, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }

    }

    /**
     * Outcrop version of getBasinFromWell, except that it uses the waiting dialog variant and
     * YES_OPTION.
     */
    @Override
    public IDObject getBasinFromOutcrop(IDObject coutcrop) throws SessionException {
       try {
           return service.getBasinFromOutcrop(coutcrop, dbAltConn, sessionID);
       } catch (org.springframework.remoting.RemoteAccessException ex) {
           if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
               return getBasinFromOutcrop(coutcrop);
           } else {
               throw ex;
           }

       }
        catch (PropertyFileMissingException ex) {
            try {
                
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getBasinFromOutcrop(coutcrop, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }

    }

    /**
     * Matches getBasinFromOutcrop for the field; only the service method differs.
     */
    @Override
    public IDObject getFieldFromOutcrop(IDObject coutcrop) throws SessionException {
           try {
               return service.getFieldFromOutcrop(coutcrop, dbAltConn, sessionID);
           } catch (org.springframework.remoting.RemoteAccessException ex) {
               if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                   return getFieldFromOutcrop(coutcrop);
               } else {
                   throw ex;
               }

           }
            catch (PropertyFileMissingException ex) {
                try {

                    ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                        addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                    return service.getFieldFromOutcrop(coutcrop, dbAltConn, sessionID);
                } catch (GenericException e) {
                    ExceptionHandler.process(e,null);
                    return null;
                } catch (PropertyFileMissingException e) {
                    ExceptionHandler.process(e,null);
                    return null;
                }
            }
    }

    /**
     * Returns nothing, so a failed fallback cannot be signalled by value. After ExceptionHandler
     * runs, the method returns normally, and the caller cannot tell from the return that the
     * fallback failed.
     */
    @Override
    public void transferTemplate(PetrographicDescription template, PetrographicDescription pds) throws GenericException,
            SessionException {

        try {
            service.transferTemplate(template, pds, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // With no value to return, control simply falls off the end after the retried
                // call. Its outcome becomes the method's outcome.
                transferTemplate(template,pds );
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.transferTemplate(template, pds, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);

            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);

            }
        }

    }

    /**
     * Looks up the operational unit for a thin object. Recovery matches the other single-object
     * lookups.
     */
    @Override
    public IDObject getOperationalUnit(IDObject the_Thin) throws SessionException {

       try {
           return service.getOperationalUnit(the_Thin, dbAltConn, sessionID);
       } catch (org.springframework.remoting.RemoteAccessException ex) {
           if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
               return getOperationalUnit(the_Thin);
           } else {
               throw ex;
           }

       }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getOperationalUnit(the_Thin, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }

    }

    /**
     * Returns a primitive boolean, so a failed fallback gives false. Callers cannot tell that
     * apart from a genuine negative answer.
     */
    @Override
    public boolean isPhotographicRecord(IDObject cthingid) throws SessionException {

       try {
           return service.isPhotographicRecord(cthingid, dbAltConn, sessionID);
       } catch (org.springframework.remoting.RemoteAccessException ex) {
           if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
               return isPhotographicRecord(cthingid);
           } else {
               throw ex;
           }

       }
        catch (PropertyFileMissingException ex) {
            try {

                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.isPhotographicRecord(cthingid, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                return false;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return false;
            }
        }
    }
}
