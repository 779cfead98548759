/*
 * Forwards each picture operation of IControllerPicture to a ControllerPictureServiceDelegate
 * bound to one session, and wraps every call in the same two recovery paths. When the remote call
 * fails with RemoteAccessException, TryAgainServerConnection asks the user whether to retry. OK
 * re-enters the same public method; any other answer rethrows, except in countPhotosEditor, which
 * throws a SessionException. When the delegate reports a missing property file, the session's
 * properties file is registered with the system-config controller and the delegate is called once
 * more. If that call fails too, the error goes to ExceptionHandler.process and the method falls
 * back to null, false, Integer.MAX_VALUE or a plain return, depending on its return type.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.IIxtedorImage;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * This class deals with picture passed as thumbnail or picture itself using session ID.
 */
@Deprecated
public class ControllerPictureServiceImpl implements IControllerPicture {
    /**
     * Kept so the missing-property-file path can look up this session's SystemConfigImpl instance
     * and the matching system-config controller; the delegate receives the same ID when it is
     * built.
     */
    private final UUID sessionID;
    /**
     * Built once per instance and reused by every method, so all remote work goes through one
     * delegate and this class adds only retry and recovery handling around it.
     */
    private final ControllerPictureServiceDelegate delegate;


    /**
     * Package-private, so only code in this package can create the wrapper; a GenericException
     * from building the delegate propagates and no instance is produced.
     */
    ControllerPictureServiceImpl(UUID sessionID) throws GenericException {
        this.sessionID = sessionID;
        delegate = new ControllerPictureServiceDelegate(sessionID);
    }


    /**
     * Returns the Picture the delegate creates from the local file; frameOrigin is handed on
     * unchanged, null included, on the first call and on every retry.
     */
    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Integer frameOrigin) throws GenericException, SessionException {
        try {
            return delegate.addPicture(stdDescr, pictureFile, frameOrigin);
        } catch (RemoteAccessException ex) {
            // Only JOptionPane.OK_OPTION returned by showTryAgainPaneWait leads to a retry; any
            // other returned value ends the attempt by rethrowing the original exception.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                // The retry re-enters this public method instead of the delegate, so a repeated
                // RemoteAccessException shows the pane again. Example: OK twice, then the server
                // answers, gives three nested calls, and the Picture from the innermost one is
                // returned up through all of them.
                return addPicture(stdDescr, pictureFile, frameOrigin);
            } else {
                // RemoteAccessException is an unchecked Spring exception, so it can leave the
                // method without being listed in the throws clause.
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Order matters here: the session's properties file is registered with the
                // system-config controller first, and only then is the delegate asked again.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // This second attempt runs inside the catch block, outside the outer try, so a
                // RemoteAccessException raised here gets no try-again pane and propagates straight
                // to the caller.
                return delegate.addPicture(stdDescr, pictureFile, frameOrigin);
            } catch (GenericException e) {
                // Catches a GenericException from the config lookup, the file registration or the
                // repeated call; it is passed to ExceptionHandler.process with a null second
                // argument, and the caller receives null instead of throwing.
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                // Caught in its own clause because PropertyFileMissingException cannot be a
                // GenericException subtype, or this catch would be unreachable and fail to
                // compile. A second missing-file failure ends recovery with null rather than
                // looping.
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }


    /**
     * Same handling as the frame-origin variant, except that newFileName also goes to the delegate
     * on the first call, on user-approved retries and on the retry after configuration.
     */
    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Integer frameOrigin, String newFileName) throws GenericException, SessionException {
        try {
            return delegate.addPicture(stdDescr, pictureFile, frameOrigin, newFileName);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return addPicture(stdDescr, pictureFile, frameOrigin, newFileName);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Retried with the same newFileName as the failed first attempt; nothing is
                // recomputed between the two calls.
                return delegate.addPicture(stdDescr, pictureFile, frameOrigin, newFileName);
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
     * Creates the picture from document and thumbnail GUIDs, a document name and a suffix rather
     * than from a local file; all six arguments are forwarded verbatim on each attempt.
     */
    @Override
    public Picture addPicture(StandardDescription stdDescr, String documentGUID, String strThumbGUID, String documentName, String strSuffix, Integer frameOrigin) throws GenericException, SessionException {
        try {
            return delegate.addPicture(stdDescr, documentGUID, strThumbGUID, documentName, strSuffix, frameOrigin);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return addPicture(stdDescr, documentGUID, strThumbGUID, documentName, strSuffix, frameOrigin);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.addPicture(stdDescr, documentGUID, strThumbGUID, documentName, strSuffix, frameOrigin);
            } catch (GenericException e) {
                // Failure is reported only through ExceptionHandler, so a caller of this overload
                // must handle a null result rather than an exception.
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }


    /**
     * The boolean comes straight from the delegate; false is also what the caller sees when
     * property-file recovery fails, so false alone does not show which step went wrong.
     */
    @Override
    public boolean addThinPicture(StandardDescription stdDescr, File pictureFile) throws GenericException, SessionException {
        try {
            return delegate.addThinPicture(stdDescr, pictureFile);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                // Each approved retry returns the nested call's boolean unchanged.
                return addThinPicture(stdDescr, pictureFile);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.addThinPicture(stdDescr, pictureFile);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return false;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return false;
            }
        }

    }


    /**
     * Source and target descriptions are identified by Double values here rather than
     * StandardDescription objects, and both are passed through without checks.
     */
    @Override
    public void copyPictures(Double fromDescr, Double toDescr) throws GenericException, SessionException {
        try {
            delegate.copyPictures(fromDescr, toDescr);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                // A void retry: once the nested call returns, this catch block ends and the method
                // returns normally, with no result to pass back.
                copyPictures(fromDescr, toDescr);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.copyPictures(fromDescr, toDescr);
            } catch (GenericException e) {
                // After a failed recovery the method still returns normally, so the caller gets no
                // signal that nothing was copied apart from the ExceptionHandler report.
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

    }


    /**
     * Returns nothing; the only outcome is whatever the delegate does with the given picture, so
     * after a swallowed failure callers cannot assume the icon was loaded.
     */
    @Override
    public void loadPictureImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {
        try {
            delegate.loadPictureImageIcon(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                loadPictureImageIcon(stdDescr, picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.loadPictureImageIcon(stdDescr, picture);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

    }


    /**
     * The public name differs from the delegate call loadPictures; frame is forwarded unchanged,
     * and the result is the delegate's list or null after failed recovery.
     */
    @Override
    public List<Picture> getPictures(StandardDescription stdDescr, Integer frame) throws GenericException, SessionException {
        try {
            return delegate.loadPictures(stdDescr, frame);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return getPictures(stdDescr, frame);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // The same registration as in the other methods, with the chained call split over
                // two lines.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                        addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.loadPictures(stdDescr, frame);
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
     * Maps to delegate.loadThinPicture and returns its IIxtedorImage; null here means recovery
     * from a missing property file failed or the delegate itself returned null.
     */
    @Override
    public IIxtedorImage getThinPicture(StandardDescription stdDescr) throws GenericException, SessionException {
        try {
            return delegate.loadThinPicture(stdDescr);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return getThinPicture(stdDescr);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.loadThinPicture(stdDescr);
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
     * Follows the same pattern as loadPictureImageIcon, but calls the delegate's thumbnail loader;
     * no value is returned on success or after a swallowed failure.
     */
    @Override
    public void loadThumbnailImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {
        try {
            delegate.loadThumbnailImageIcon(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                loadThumbnailImageIcon(stdDescr, picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.loadThumbnailImageIcon(stdDescr, picture);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }


    /**
     * Void, so a failure swallowed after the property-file retry leaves the caller unaware whether
     * anything was removed; removePictureOnRockviewerEditor returns a boolean instead.
     */
    @Override
    public void removePicture(StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {
        try {
            delegate.removePicture(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                removePicture(stdDescr, picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.removePicture(stdDescr, picture);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

    /**
     * If successful, it returns true, otherwise it returns false inside a try-catch block.
     *
     * @param stdDescr the Standard Description.
     * @param picture  the picture in Standard Description.
     * @return True: the picture has been removed. False: an error occurred.
     */
    @Override
    public boolean removePictureOnRockviewerEditor(StandardDescription stdDescr, Picture picture) throws GenericException,
                                                                                                         SessionException {
        try {
            return delegate.removePictureOnRockviewerEditor(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return removePictureOnRockviewerEditor(stdDescr, picture);
            } else {
                // A declined retry rethrows the RemoteAccessException instead of turning it into
                // false, so callers still have to handle the unchecked exception.
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.removePictureOnRockviewerEditor(stdDescr, picture);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                // Both failed-recovery branches map to false, the same value the delegate may
                // return for a failed removal.
                return false;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return false;
            }
        }
    }


    /**
     * Returns the delegate's boolean; on failed recovery the result is false, matching the
     * picture-removal variant above.
     */
    @Override
    public boolean removeThinPicture(StandardDescription stdDescr) throws GenericException, SessionException {
        try {
            return delegate.removeThinPicture(stdDescr);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return removeThinPicture(stdDescr);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.removeThinPicture(stdDescr);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return false;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return false;
            }
        }

    }


    /**
     * newDescription is passed to the delegate as given, null or empty included; no trimming or
     * validation happens in this wrapper.
     */
    @Override
    public void updatePictureDescription(StandardDescription stdDescr, Picture picture, String newDescription) throws GenericException, SessionException {
        try {
            delegate.updatePictureDescription(stdDescr, picture, newDescription);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                // A retry sends the same description text again, so an update that reached the
                // server before the connection failed may be applied a second time.
                updatePictureDescription(stdDescr, picture, newDescription);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.updatePictureDescription(stdDescr, picture, newDescription);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

    }


    /**
     * Mirrors updatePictureDescription but calls the delegate's notes update with newNotes;
     * failure handling is identical.
     */
    @Override
    public void updatePictureNotes(StandardDescription stdDescr, Picture picture, String newNotes) throws GenericException, SessionException {
        try {
            delegate.updatePictureNotes(stdDescr, picture, newNotes);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                updatePictureNotes(stdDescr, picture, newNotes);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.updatePictureNotes(stdDescr, picture, newNotes);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

    }


    /**
     * The shape collection is forwarded by reference on each attempt; this wrapper neither copies
     * nor inspects it.
     */
    @Override
    public void updatePictureShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> shapes) throws GenericException, SessionException {
        try {
            delegate.updatePictureShapes(stdDescr, picture, shapes);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                updatePictureShapes(stdDescr, picture, shapes);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.updatePictureShapes(stdDescr, picture, shapes);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

    }


    /**
     * Takes the same Collection<Shape> type as updatePictureShapes but routes it to the delegate's
     * annotated-shapes update, so the two methods are not interchangeable.
     */
    @Override
    public void updatePictureAnnotatedShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> shapes) throws GenericException, SessionException {
        try {
            delegate.updatePictureAnnotatedShapes(stdDescr, picture, shapes);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                updatePictureAnnotatedShapes(stdDescr, picture, shapes);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.updatePictureAnnotatedShapes(stdDescr, picture, shapes);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }


    /**
     * Forwards a collection of Annotation objects for the picture; a failed recovery is swallowed,
     * as in the other void update methods.
     */
    @Override
    public void updatePictureGeneralAnnotation(StandardDescription stdDescr, Picture picture, Collection<Annotation> annotations)
            throws GenericException, SessionException {
        try {
            delegate.updatePictureGeneralAnnotation(stdDescr, picture, annotations);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                updatePictureGeneralAnnotation(stdDescr, picture, annotations);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.updatePictureGeneralAnnotation(stdDescr, picture, annotations);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

    /**
     * Passes the BufferedImage to the delegate unchanged; the image is not scaled or encoded here.
     */
    @Override
    public void updateThumbnail(StandardDescription stdDescr, Picture picture, BufferedImage bfrImage) throws GenericException, SessionException {
        try {
            delegate.updateThumbnail(stdDescr, picture, bfrImage);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                updateThumbnail(stdDescr, picture, bfrImage);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.updateThumbnail(stdDescr, picture, bfrImage);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }


    /**
     * Returns the delegate's shape collection, or null after failed recovery, so a caller
     * iterating over it must check for null first.
     */
    @Override
    public Collection<Shape> getPictureShapes(StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {
        try {
            return delegate.getPictureShapes(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return getPictureShapes(stdDescr, picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getPictureShapes(stdDescr, picture);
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
     * Returns the general annotations as a List, unlike the Collection accepted by
     * updatePictureGeneralAnnotation; the result is null after failed recovery.
     */
    @Override
    public List<Annotation> getPictureGeneralAnnotation(StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {

        try {
            return delegate.getPictureGeneralAnnotation(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return getPictureGeneralAnnotation(stdDescr, picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getPictureGeneralAnnotation(stdDescr, picture);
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
     * Needs only the picture, with no StandardDescription, and returns the delegate's per-Locale
     * subtitle map, or null if property-file recovery fails.
     */
    @Override
    public Map<Locale, String> generatePictureIdentificationSubtitle(Picture picture) throws GenericException, SessionException {
        try {
            return delegate.generatePictureIdentificationSubtitle(picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return generatePictureIdentificationSubtitle(picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.generatePictureIdentificationSubtitle(picture);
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
     * The observation counterpart of the identification subtitle method, with the same Map<Locale,
     * String> result and the same null fallback.
     */
    @Override
    public Map<Locale, String> generatePictureObservationSubtitle(Picture picture) throws GenericException, SessionException {
        try {
            return delegate.generatePictureObservationSubtitle(picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return generatePictureObservationSubtitle(picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.generatePictureObservationSubtitle(picture);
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
     * This overload pairs a local file with an existing Picture object rather than a frame origin
     * or GUIDs, and returns the delegate's Picture.
     */
    @Override
    public Picture addPicture(StandardDescription stdDescr, File photoFile, Picture photo) throws GenericException, SessionException {
        try {
            return delegate.addPicture(stdDescr, photoFile, photo);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return addPicture(stdDescr, photoFile, photo);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.addPicture(stdDescr, photoFile, photo);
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
     * Returns the delegate's PictureIdentification for the picture, or null after failed recovery.
     */
    @Override
    public PictureIdentification getPictureIdentification(StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {
        try {
            return delegate.getPictureIdentification(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return getPictureIdentification(stdDescr, picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getPictureIdentification(stdDescr, picture);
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
     * Takes no arguments, so each retry simply calls this method again; the collection of purposes
     * is null only when recovery fails.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPhotoPurposesGUI() throws GenericException, SessionException {
        try {
            return delegate.getPhotoPurposesGUI();
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return getPhotoPurposesGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getPhotoPurposesGUI();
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
     * All five arguments, including both GUID strings and the IxtedorFile, go to the delegate
     * unchanged on every attempt.
     */
    @Override
    public void moveToRockviewerEditor(StandardDescription stdDescr, Picture picture, IxtedorFile ixtedorFile, String guidPicture, String guidThumbnail)
            throws GenericException, SessionException {
        try {
            delegate.moveToRockviewerEditor(stdDescr, picture, ixtedorFile, guidPicture, guidThumbnail);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                moveToRockviewerEditor(stdDescr, picture, ixtedorFile, guidPicture, guidThumbnail);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.moveToRockviewerEditor(stdDescr, picture, ixtedorFile, guidPicture, guidThumbnail);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }


    /**
     * Returns the delegate's list of Double IDs for the description; null after failed recovery,
     * not an empty list.
     */
    @Override
    public List<Double> getSubmittedPicturesID(StandardDescription stdDescr) throws GenericException, SessionException {
        try {
            return delegate.getSubmittedPicturesID(stdDescr);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return getSubmittedPicturesID(stdDescr);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getSubmittedPicturesID(stdDescr);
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
     * Void; whether the picture was updated is visible to the caller only through an exception on
     * the remote path.
     */
    @Override
    public void updatePictureOnRockviewerEditor(StandardDescription stdDescr, Picture picture)
            throws GenericException, SessionException {
        try {
            delegate.updatePictureOnRockviewerEditor(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                updatePictureOnRockviewerEditor(stdDescr, picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.updatePictureOnRockviewerEditor(stdDescr, picture);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }


    /**
     * Returns the purposes recorded for one picture, while getPhotoPurposesGUI returns a
     * collection without any picture argument.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription stdDescr, Picture picture)
            throws GenericException, SessionException {
        try {
            return delegate.getPicturePurposes(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return getPicturePurposes(stdDescr, picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getPicturePurposes(stdDescr, picture);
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
     * The purposes collection is forwarded unchanged; a retry after a RemoteAccessException sends
     * the same collection again.
     */
    @Override
    public void updatePicturePurposes(StandardDescription stdDescr, Picture picture, Collection<OntologyDefinedValueString> purposes)
            throws GenericException, SessionException {
        try {
            delegate.updatePicturePurposes(stdDescr, picture, purposes);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                updatePicturePurposes(stdDescr, picture, purposes);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.updatePicturePurposes(stdDescr, picture, purposes);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

    }


    /**
     * Unlike the other methods, the remote path here can end in a checked SessionException, and
     * failed recovery yields a sentinel int instead of null.
     */
    @Override
    public int countPhotosEditor() throws GenericException, SessionException {
        try {
            return delegate.countPhotosEditor();
        } catch (RemoteAccessException ex) {
            // Uses showTryAgainPane rather than the showTryAgainPaneWait variant that every other
            // method calls.
            if (TryAgainServerConnection.showTryAgainPane() == JOptionPane.OK_OPTION) {
                return countPhotosEditor();
            } else {
                // Throws a new SessionException with a fixed message instead of rethrowing, and
                // the original RemoteAccessException is not attached to it.
                throw new SessionException("Server not available");
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.countPhotosEditor();
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                // An int method cannot return null, so Integer.MAX_VALUE stands in for a count;
                // adding any positive number to it wraps to a negative int.
                return Integer.MAX_VALUE;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return Integer.MAX_VALUE;
            }
        }
    }


    /**
     * Returns the delegate's Picture for the given description and picture, or null after failed
     * recovery; the passed picture is only forwarded.
     */
    @Override
    public Picture loadPhotoByIdOnRockviewerEditor(StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {
        try {
            return delegate.loadPhotoByIdOnRockviewerEditor(stdDescr, picture);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return loadPhotoByIdOnRockviewerEditor(stdDescr, picture);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.loadPhotoByIdOnRockviewerEditor(stdDescr, picture);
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
     * The primitive id cannot be null and is reused unchanged by each retry; the purpose returned
     * is null only when recovery fails.
     */
    @Override
    public OntologyDefinedValueString getPicturePurposeByID(int id) throws GenericException, SessionException {
        try {
            return delegate.getPicturePurposeByID(id);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return getPicturePurposeByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getPicturePurposeByID(id);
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
