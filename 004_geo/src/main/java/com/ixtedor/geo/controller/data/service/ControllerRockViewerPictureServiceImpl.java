/*
 * Wraps each photo operation of a per-session delegate in two recovery paths that the client user
 * can steer. Every method passes its arguments unchanged to the delegate. If the call throws
 * RemoteAccessException, a try-again dialog appears; if the user accepts, the same method runs
 * again, and otherwise the exception is rethrown. If it throws PropertyFileMissingException, the
 * method adds the session's properties file to the system-config controller and calls the delegate
 * once more. When that second call fails with GenericException or PropertyFileMissingException,
 * ExceptionHandler gets the error and the method returns null, or simply returns if it is void.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerRockViewerPicture;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;
import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Client implementation of IControllerRockViewerPicture whose only state is its session ID and its
 * delegate, so each call is independent of earlier ones. The constructor is package-private, so
 * instances can only be created by code in this package.
 */
@Deprecated
public class ControllerRockViewerPictureServiceImpl implements IControllerRockViewerPicture {
	/**
	 * Session key that every PropertyFileMissingException handler uses to look up both the
	 * system-config controller and the SystemConfigImpl whose properties file is added.
	 */
	private final UUID sessionID;
	/**
	 * First receiver of every call. It is built once in the constructor for the same session and
	 * never replaced.
	 */
	private final ControllerRockViewerPictureServiceDelegate delegate;
	
	/**
	 * A GenericException thrown while building the delegate escapes the constructor, so the caller
	 * never receives a wrapper without a delegate.
	 */
	ControllerRockViewerPictureServiceImpl(final UUID sessionID)
			throws GenericException{
		this.sessionID = sessionID;
		delegate = new ControllerRockViewerPictureServiceDelegate(sessionID);
	}

	/**
	 * Returns the delegate's picture for a description and user. On a remote failure it calls
	 * showTryAgainPane and compares the answer with 0, the value of JOptionPane.YES_OPTION, while
	 * most other methods here use showTryAgainPaneWait. A GenericException or SessionException
	 * from the first attempt reaches the caller unchanged.
	 */
	@Override
	public Picture getEditorPhotoTextualDataByDescription(final String photoDescr,
			final DataUser user) throws GenericException, SessionException {
		try{
			return delegate.getEditorPhotoTextualDataByDescription(photoDescr, user);
		}catch(RemoteAccessException ex){
			// Accepting recurses into this method, so each new failure shows the dialog again and
			// adds one stack level. Any other answer rethrows the original exception to the
			// caller.
			if(TryAgainServerConnection.showTryAgainPane() == 0)
				return getEditorPhotoTextualDataByDescription(photoDescr,user);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            // Recovery for a missing properties file: register the session's file, then call the
            // delegate exactly once more. A second PropertyFileMissingException is not retried; it
            // goes to ExceptionHandler instead.
            try {
                // Both the config controller and SystemConfigImpl are looked up by sessionID, so
                // the file that is added belongs to this session's configuration, and it is added
                // before the repeated call.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // A RemoteAccessException or SessionException thrown by this second attempt is not
                // caught by the handlers below, so it reaches the caller without any retry dialog.
                return delegate.getEditorPhotoTextualDataByDescription(photoDescr, user);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		// Reached only when the recovery call failed and ExceptionHandler processed the error. The
		// null then covers that case as well as any null the delegate itself returns.
		return null;
	}
	
	/**
	 * Passes the publish flag for the photo and returns the delegate's Picture. From here on, most
	 * methods retry only when showTryAgainPaneWait returns JOptionPane.YES_OPTION.
	 */
	@Override
	public Picture setPhotoPublished(Picture photo, boolean published) throws GenericException, SessionException {
		try{
			return delegate.setPhotoPublished(photo, published);
		}catch(RemoteAccessException ex){
			// The retry resends the same photo and flag, so the repeated request is identical to
			// the one that failed.
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return setPhotoPublished(photo, published);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.setPhotoPublished(photo, published);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		// A null here means the repeated delegate call failed and was reported through
		// ExceptionHandler.
		return null;
	}
	
	/**
	 * Void method that passes the photo and origin through. If the property-file recovery fails,
	 * the caller gets neither a result nor an exception, only whatever ExceptionHandler does with
	 * the error.
	 */
	@Override
	public void loadPhotoImageAndThumbnail(final Picture photo, final int origin) throws GenericException, SessionException {
		try {
			delegate.loadPhotoImageAndThumbnail(photo, origin);
		} catch (RemoteAccessException ex) {
			// After an accepted retry, the outcome of the recursive call is final and control
			// falls off the end of the method.
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				loadPhotoImageAndThumbnail(photo, origin);
			else
				throw ex;
		} catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Single repeat after the properties file is registered. If it fails, the failure
                // is only reported, so the method then returns normally.
                delegate.loadPhotoImageAndThumbnail(photo, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Same forwarding and recovery as the image-and-thumbnail loader, with photo and origin passed
	 * unchanged. A RemoteAccessException whose retry the user declines is rethrown as it is.
	 */
	@Override
	public void loadPhotoImage(final Picture photo, final int origin) throws GenericException, SessionException {
		try {
			delegate.loadPhotoImage(photo, origin);
		} catch (RemoteAccessException ex) {
			// Each accepted retry nests one more call to this method, and each nested failure asks
			// the user again.
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				loadPhotoImage(photo, origin);
			else
				throw ex;
		} catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Repeated once with the same photo and origin. A GenericException or
                // PropertyFileMissingException from this attempt is absorbed by the two handlers
                // below.
                delegate.loadPhotoImage(photo, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Uses the same control flow as the image loaders. Nothing here checks photo or origin before
	 * passing them on, so null handling is left to the delegate.
	 */
	@Override
	public void loadPhotoThumbnail(final Picture photo, final int origin) throws GenericException, SessionException {
		try {
			delegate.loadPhotoThumbnail(photo, origin);
		} catch (RemoteAccessException ex) {
			// Declining rethrows the caught RemoteAccessException, so the caller still sees the
			// remote failure.
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				loadPhotoThumbnail(photo, origin);
			else
				throw ex;
		} catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.loadPhotoThumbnail(photo, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Takes only the photo, with no origin. It follows the same pattern: retry dialog on remote
	 * failure, one repeat after registering the properties file, and a silent return after a
	 * handled failure.
	 */
	@Override
	public void loadPhotoShapes(final Picture photo)
			throws GenericException, SessionException {
		try {
			delegate.loadPhotoShapes(photo);
		} catch (RemoteAccessException ex) {
			// An accepted retry calls this method again with the same photo.
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				loadPhotoShapes(photo);
			else
				throw ex;
		} catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.loadPhotoShapes(photo);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Same structure as loadPhotoShapes, with a single photo argument and no return value.
	 */
	@Override
	public void loadPhotoGeneralAnnotation(final Picture photo)
			throws GenericException, SessionException {
		try {
			delegate.loadPhotoGeneralAnnotation(photo);
		} catch (RemoteAccessException ex) {
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				loadPhotoGeneralAnnotation(photo);
			else
				throw ex;
		} catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The repeat runs only after the session's properties file has been added. A
                // failure is reported through ExceptionHandler and not rethrown.
                delegate.loadPhotoGeneralAnnotation(photo);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Passes photo and origin to the delegate. A GenericException or SessionException from the
	 * first call propagates, because only remote and property-file failures are caught here.
	 */
	@Override
	public void loadPhotoIdentification(final Picture photo, final int origin) throws GenericException, SessionException {
		try {
			delegate.loadPhotoIdentification(photo, origin);
		} catch (RemoteAccessException ex) {
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				loadPhotoIdentification(photo, origin);
			else
				throw ex;
		} catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Second and last delegate attempt on the property-file path.
                delegate.loadPhotoIdentification(photo, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Returns the delegate's list directly. After a failed recovery it returns null, not an empty
	 * list, so callers that iterate the result must check for null.
	 */
	@Override
	public List<Picture> getEditorPhotosTextualData()
			throws GenericException, SessionException {
		try{
			return delegate.getEditorPhotosTextualData();
		}catch(RemoteAccessException ex){
			// A retry returns the recursive call's list, or rethrows if the user declines.
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return getEditorPhotosTextualData();
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getEditorPhotosTextualData();
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		// Null only after the repeated call failed and was reported.
		return null;
	}
	
	/**
	 * List-returning method with the same contract as getEditorPhotosTextualData: the delegate's
	 * list on success, null after a handled recovery failure.
	 */
	@Override
	public List<Picture> getEditorNotPublishedPhotosTextualData() throws GenericException, SessionException {
		try{
			return delegate.getEditorNotPublishedPhotosTextualData();
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return getEditorNotPublishedPhotosTextualData();
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getEditorNotPublishedPhotosTextualData();
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		// Callers must expect null here rather than an empty list.
		return null;
	}
	
	/**
	 * Returns the delegate's list of photos. The recovery rules and null result are identical to
	 * the other list queries.
	 */
	@Override
	public List<Picture> getEditorRemovedPhotos() throws GenericException, SessionException {
		try{
			return delegate.getEditorRemovedPhotos();
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return getEditorRemovedPhotos();
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getEditorRemovedPhotos();
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		// Null after the repeated call failed and was reported through ExceptionHandler.
		return null;
	}
	
	/**
	 * Passes a Double id and origin to the delegate. If the user accepts the retry, the request is
	 * sent again with the same id and origin.
	 */
	@Override
	public void removePhotoById(final Double photoId, final int origin) throws GenericException, SessionException {
		try{
			delegate.removePhotoById(photoId, origin);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				removePhotoById(photoId, origin);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Repeated once after the properties file is registered. If it fails, the method
                // returns normally after ExceptionHandler has processed the error.
                delegate.removePhotoById(photoId, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Unlike the other value-returning methods, the result goes into a local that starts as null,
	 * so the recovery path falls through to the single return below. The retry path still returns
	 * the recursive result directly.
	 */
	@Override
	public Picture getPhotoByID(final Double id, final int origin) throws GenericException, SessionException {
		Picture picture = null;
		try{
			picture = delegate.getPhotoByID(id, origin);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return getPhotoByID(id, origin);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                picture = delegate.getPhotoByID(id, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		
		// Null when recovery failed; otherwise the delegate's result from either the first or the
		// repeated call.
		return picture;
	}
	
	/**
	 * Passes the description string and origin to the delegate, with the same retry and one-repeat
	 * recovery as removePhotoById.
	 */
	@Override
	public void removePhotoByDescription(final String desc, final int origin) throws GenericException, SessionException {
		try{
			delegate.removePhotoByDescription(desc, origin);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				removePhotoByDescription(desc, origin);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.removePhotoByDescription(desc, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * The only method whose signature omits GenericException. The extra catch below sends a
	 * GenericException from the first delegate call to ExceptionHandler instead of the caller, so
	 * apart from a rethrown RemoteAccessException or a SessionException, failures are reported
	 * only through the handler.
	 */
	@Override
	public void markToRemove(final Picture photo) throws SessionException {
		try {
			delegate.markToRemove(photo);
		} catch (RemoteAccessException ex) {
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				markToRemove(photo);
			else
				throw ex;
		} catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.markToRemove(photo);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
	}
	
	/**
	 * Two-argument overload that also passes the identification. It returns the delegate's
	 * Picture, or null after a handled recovery failure.
	 */
	@Override
	public Picture addPhoto(
			final Picture photo,
			final PictureIdentification identification)
					throws GenericException, SessionException {
		try{
			return delegate.addPhoto(photo, identification);
		}catch(RemoteAccessException ex){
			// An accepted retry resends both the photo and its identification.
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return addPhoto(photo, identification);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.addPhoto(photo, identification);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Single-argument overload. It is the only method that prints the remote exception's stack
	 * trace before asking the user, so every failed attempt, including each retried one, writes a
	 * trace to standard error.
	 */
	@Override
	public Picture addPhoto(final Picture photo) throws GenericException, SessionException {
		try{
			return delegate.addPhoto(photo);
		}catch(RemoteAccessException ex){
			ex.printStackTrace();
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return addPhoto(photo);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Single repeat after registering the properties file. Its failure leads to the
                // null below.
                return delegate.addPhoto(photo);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Returns the delegate's Picture for the given photo, or null if the property-file recovery
	 * failed.
	 */
	@Override
	public Picture updatePhoto(final Picture photo)
			throws GenericException, SessionException {
		try{
			return delegate.updatePhoto(photo);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return updatePhoto(photo);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The repeated call receives the same photo object as the first attempt.
                return delegate.updatePhoto(photo);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Returns the delegate's result for the photo. On a remote failure it uses the same YES_OPTION
	 * check as most methods, and it returns null after a handled recovery failure.
	 */
	@Override
	public Picture savePhotoViewer(final Picture photo)
			throws GenericException, SessionException {
		try{
			return delegate.savePhotoViewer(photo);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return savePhotoViewer(photo);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.savePhotoViewer(photo);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Passes the annotation list and origin to the delegate as given. The list is neither copied
	 * nor checked here.
	 */
	@Override
	public void savePhotoViewerAnnotations(
			final List< Annotation > annots, final int origin)
					throws GenericException, SessionException {
		try{
			delegate.savePhotoViewerAnnotations(annots, origin);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				savePhotoViewerAnnotations(annots, origin);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Repeated once with the same list and origin. If it fails, the method returns
                // normally.
                delegate.savePhotoViewerAnnotations(annots, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Also declares NamingException, which no handler in this method catches, so one thrown by
	 * either delegate call goes straight to the caller.
	 */
	@Override
	public void savePhotoViewerSubtitle(
			final Double photoId, final Map< Locale, String > subtitles)
					throws GenericException, NamingException, SessionException {
		try{
			// Passes the photo id and the locale-to-subtitle map unchanged.
			delegate.savePhotoViewerSubtitle(photoId, subtitles);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				savePhotoViewerSubtitle(photoId, subtitles);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.savePhotoViewerSubtitle(photoId, subtitles);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Passes the identification and origin to the delegate. The retry and recovery paths are the
	 * same as for the other void save methods.
	 */
	@Override
	public void savePhotoViewerIdentification(
			final PictureIdentification photoIdent, final int origin)
					throws GenericException, SessionException {
		try {
			delegate.savePhotoViewerIdentification(
					photoIdent, origin);
		} catch (RemoteAccessException ex) {
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				savePhotoViewerIdentification(photoIdent, origin);
			else
				throw ex;
		} catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.savePhotoViewerIdentification(photoIdent, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Returns the delegate's AnnotationsCache, or null after a handled recovery failure, so
	 * callers must check for null before using it.
	 */
	@Override
	public AnnotationsCache getUsedAnnotations()
			throws GenericException, SessionException {
		try{
			return delegate.getUsedAnnotations();
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return getUsedAnnotations();
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getUsedAnnotations();
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Like the description lookup at the top, this method asks with showTryAgainPane and retries
	 * when the answer equals 0. It returns the delegate's locale-to-subtitle map, or null after a
	 * failed recovery.
	 */
	@Override
	public Map< Locale, String > generatePhotoIdentificationSubtitle(
			final Picture pic) throws GenericException, SessionException {
		try{
			return delegate.generatePhotoIdentificationSubtitle(pic);
		}catch(RemoteAccessException ex){
			// 0 is the value of JOptionPane.YES_OPTION, so this check accepts the same answer as
			// the showTryAgainPaneWait checks.
			if(TryAgainServerConnection.showTryAgainPane() == 0)
				return generatePhotoIdentificationSubtitle(pic);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.generatePhotoIdentificationSubtitle(pic);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Same dialog choice and recovery as generatePhotoIdentificationSubtitle, but it calls the
	 * delegate's observation-subtitle method.
	 */
	@Override
	public Map< Locale, String > generatePhotoObservationSubtitle(
			final Picture pic) throws GenericException, SessionException {
		try{
			return delegate.generatePhotoObservationSubtitle(pic);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPane() == 0)
				return generatePhotoObservationSubtitle(pic);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.generatePhotoObservationSubtitle(pic);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Returns the delegate's list for the given annotations. A null result means the property-file
	 * recovery failed.
	 */
	@Override
	public List<Picture> getPhotosHavingAnnotations(
			final List<Annotation> annotations)
					throws GenericException, SessionException {
		try{
			return delegate.getPhotosHavingAnnotations(annotations);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return getPhotosHavingAnnotations(annotations);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.getPhotosHavingAnnotations(annotations);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Void method that passes the photo and annotations through. Any effect on the photo comes
	 * from the delegate, and this method adds nothing to the arguments.
	 */
	@Override
	public void fillPhotoQuerySubtitle(
			final Picture photo, final List<Annotation> annotations)
					throws GenericException, SessionException {
		try{
			delegate.fillPhotoQuerySubtitle(photo, annotations);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				fillPhotoQuerySubtitle(photo, annotations);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.fillPhotoQuerySubtitle(photo, annotations);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Returns the delegate's picture for a description and user. Unlike
	 * getEditorPhotoTextualDataByDescription, it asks with showTryAgainPaneWait and compares
	 * against YES_OPTION.
	 */
	@Override
	public Picture loadViewerPhotoByDescription(
			final String description, final DataUser user)
					throws GenericException, SessionException {
		try{
			return delegate.loadViewerPhotoByDescription(description, user);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return loadViewerPhotoByDescription(description, user);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.loadViewerPhotoByDescription(description, user);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Passes the photo and previousUser unchanged. A handled recovery failure ends the call
	 * without any exception.
	 */
	@Override
	public void saveFromEditorToViewer(final Picture photo, final DataUser previousUser)
			throws GenericException, SessionException {
		try{
			delegate.saveFromEditorToViewer(photo, previousUser);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				saveFromEditorToViewer(photo, previousUser);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                delegate.saveFromEditorToViewer(photo, previousUser);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Passes the picture id and the two GUID strings as given. No format check happens here.
	 */
	@Override
	public void updateViewerReference(
			final Double pictureID,
			final String guidPicture,
			final String guidThumbnail)
					throws GenericException, SessionException {
		try{
			delegate.updateViewerReference(pictureID, guidPicture, guidThumbnail);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				updateViewerReference(pictureID, guidPicture, guidThumbnail);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Single repeat with the same three values after the properties file is
                // registered.
                delegate.updateViewerReference(pictureID, guidPicture, guidThumbnail);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
	}
	
	/**
	 * Six-argument creation overload. It returns the delegate's Picture, or null after a handled
	 * recovery failure. An accepted retry resends all six arguments, including the same file
	 * object.
	 */
	@Override
	public Picture createNewPhoto(
            final Picture photo,
            final IxtedorFile photoFile,
            final Double id,
            final String guidPicture,
            final String guidThumbPicture, final int origin)
		throws GenericException, SessionException {
		try{
			return delegate.createNewPhoto(photo, photoFile, id, guidPicture, guidThumbPicture, origin);
		}catch(RemoteAccessException ex){
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return createNewPhoto(photo, photoFile, id, guidPicture, guidThumbPicture, origin);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.createNewPhoto(photo, photoFile, id, guidPicture, guidThumbPicture, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		return null;
	}
	
	/**
	 * Eight-argument creation overload built from annotations, shapes and identification. It
	 * follows the same one-retry-dialog, one-repeat recovery, with null as the failure result.
	 */
	@Override
	public Picture createNewPhoto(
            final List<Annotation> generalAnnotation,
            final List<Shape> shapes,
            final PictureIdentification identification,
            final IxtedorFile photoFile, final Double idPhoto, final String guidPicture,
            final String guidThumbPicture, final int origin)
		throws GenericException, SessionException {
		try{
			return delegate.createNewPhoto(generalAnnotation, shapes, identification, photoFile, idPhoto,
					guidPicture, guidThumbPicture, origin);
		}catch(RemoteAccessException ex){
			// The recursive retry passes all eight arguments in the same order as the first
			// attempt.
			if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION)
				return createNewPhoto(generalAnnotation, shapes, identification, photoFile, idPhoto,
						guidPicture, guidThumbPicture, origin);
			else
				throw ex;
		}catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return delegate.createNewPhoto(generalAnnotation, shapes, identification, photoFile, idPhoto,
                        guidPicture, guidThumbPicture, origin);
            }catch(GenericException e){
                ExceptionHandler.process(e, null);
            }catch(PropertyFileMissingException e){
                ExceptionHandler.process(e, null);
            }
		}
		// Null after the repeated call failed and ExceptionHandler processed the error.
		return null;
	}	
}
