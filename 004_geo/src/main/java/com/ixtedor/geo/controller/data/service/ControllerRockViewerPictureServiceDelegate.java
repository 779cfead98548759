/*
 * Wraps a session-bound picture service so controller code can work with Picture objects. Each
 * call converts the Picture to an IIdentifiedPicture through PictureToIdentifiedPictureAdapter,
 * forwards it with the stored session ID, and wraps the reply in
 * IdentifiedPictureToPictureAdapter. The client setting read from SystemConfigImpl chooses the
 * route for image, thumbnail and annotation-search loads: one client reads and writes viewer files
 * through WSFileBaseHelper, and the others go through the service. On that client, publishing also
 * rebuilds the viewer files and their annotations. Every conversion casts the Picture to
 * IPictureFileBase, so callers must pass pictures that implement that interface.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.xml.AttributeValue;
import com.ixtedor.filebase.ws.model.IFileGUIDVersion;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.adapter.IdentifiedPictureToPictureAdapter;
import com.ixtedor.geo.model.datamodel.adapter.PictureToIdentifiedPictureAdapter;
import com.ixtedor.geo.service.IOldRockViewerPictureService;
import com.ixtedor.geo.service.OldServiceFactory;
import com.ixtedor.geo.util.PictureUtil;
import com.ixtedor.geo.util.WSFileBaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * NOTE: DEPRECATED
 * 
 * @deprecated
 *
 */
@SuppressWarnings("deprecation")
@Deprecated
class ControllerRockViewerPictureServiceDelegate {

	/**
	 * Picture service, obtained once per session in the constructor; every call below passes
	 * sessionID back to it.
	 */
	private final IOldRockViewerPictureService service;
	/**
	 * Session this delegate was built for; the service, the file-base helper and each
	 * SystemConfigImpl lookup all use it.
	 */
	private final UUID sessionID;
	/**
	 * File-base helper, used only on the client branch that keeps viewer files outside the
	 * service.
	 */
	private final WSFileBaseHelper wsFileBaseHelper;

	/**
	 * Any GenericException from obtaining the service or building the helper is thrown here,
	 * before any other method can be called.
	 */
	ControllerRockViewerPictureServiceDelegate (UUID sessionID) throws GenericException {
		this.service = OldServiceFactory.getInstance(sessionID).getRockViewerPictureService();
		this.sessionID = sessionID;
		wsFileBaseHelper = new WSFileBaseHelper(this.sessionID);
	}

	Picture getEditorPhotoTextualDataByDescription(String photoDescr, DataUser user) throws GenericException, SessionException, PropertyFileMissingException {

		IIdentifiedPicture picture = service.getEditorPhotoTextualDataByDescription(photoDescr, user, sessionID);
		return new IdentifiedPictureToPictureAdapter(picture);
	}

	/**
	 * Sends the publish flag to the service first. The returned picture is then rewrapped with the
	 * caller's image and thumbnail icons, so the file-base work below sees the service's updated
	 * state.
	 */
	Picture setPhotoPublished(Picture photo, boolean published) throws GenericException, SessionException, PropertyFileMissingException {

		IIdentifiedPicture identifiedPicture = this.service.setPhotoPublished(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(),
				published, sessionID);
		photo = new IdentifiedPictureToPictureAdapter(identifiedPicture, photo.getPictureImageIcon(), photo.getThumbnailImageIcon());

		// Client mode 0 keeps the viewer files on the file base directly.
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			// On this branch the viewer copies are always deleted first. An unpublish therefore
			// leaves the picture and thumbnail GUIDs and versions null, and a publish replaces
			// them with fresh files.
			IPictureFileBase pictFileBase = (IPictureFileBase) photo;
			wsFileBaseHelper.deleteFile(pictFileBase.getPictureViewerGUID(), pictFileBase.getPictureViewerFileVersion());
			pictFileBase.setPictureViewerGUID(null);
			pictFileBase.setPictureViewerFileVersion(null);

			wsFileBaseHelper.deleteFile(pictFileBase.getThumbnailViewerGUID(), pictFileBase.getThumbnailViewerFileVersion());
			pictFileBase.setThumbnailViewerGUID(null);
			pictFileBase.setThumbnailViewerFileVersion(null);
			if (published) {
				// Entry 0 is passed as the picture GUID and entry 1 as the thumbnail GUID of
				// updateViewerReference, so the array must hold at least two entries in that
				// order.
				IFileGUIDVersion[] fileGUIDVersions = wsFileBaseHelper.savePictureOnViewer(photo);
				this.service.updateViewerReference(photo.getPictureID(), fileGUIDVersions[0].getGUID(), fileGUIDVersions[1].getGUID(), sessionID);

				// Annotations are built from the just-saved photo, first as an attribute map and
				// then as Annotation records tied to the picture ID.
				Map<String, List<AttributeValue>> mapAnnot = PictureUtil.generateViewerAnnotations(photo, sessionID);
				List<Annotation> annotations = PictureUtil.generateListAnnotations(photo.getPictureID(), mapAnnot, sessionID);
				// Writing the annotations into the picture file yields a new file version; storing
				// it on the returned photo keeps its picture version in step with the file base.
				Integer newFileVersion = wsFileBaseHelper.saveRockViewerQueryAnnotations(fileGUIDVersions[0], annotations, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
				((IPictureFileBase) photo).setPictureViewerFileVersion(newFileVersion);
			}
		}
		// Returns the new wrapper built above rather than the argument, so callers must use the
		// return value.
		return photo;
	}

	/**
	 * Loads both the full image and the thumbnail. On the file-base branch, origin is forwarded to
	 * the thumbnail load; otherwise it goes to the service.
	 */
	void loadPhotoImageAndThumbnail(Picture photo, int origin) throws GenericException, SessionException, PropertyFileMissingException {

		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			wsFileBaseHelper.loadPictureImage((IPictureFileBase) photo);
			wsFileBaseHelper.loadPictureThumbnail((IPictureFileBase) photo, origin);
		} else { // By Service Layer
			IIdentifiedPicture identifiedPicture = new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified();
			identifiedPicture = service.loadPhotoImageAndThumbnail(identifiedPicture, origin, sessionID);
			// set applies the service reply to the caller's instance, which is why nothing is
			// returned.
			photo.set(new IdentifiedPictureToPictureAdapter(identifiedPicture));
		}
	}

	/**
	 * Same routing as loadPhotoImageAndThumbnail, but for the full image alone.
	 */
	void loadPhotoImage(Picture photo, int origin) throws GenericException, SessionException, PropertyFileMissingException {
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			wsFileBaseHelper.loadPictureImage(photo);
		} else { // By Service Layer
			photo.set(new IdentifiedPictureToPictureAdapter(this.service.loadPhotoImage(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(),
					origin, sessionID)));
		}
	}

	/**
	 * Thumbnail-only counterpart of loadPhotoImage, using the same client check.
	 */
	void loadPhotoThumbnail(Picture photo, int origin) throws GenericException, SessionException, PropertyFileMissingException {

		// Client mode 0 reads the viewer thumbnail from the file base; otherwise the service is used.
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			wsFileBaseHelper.loadPictureThumbnail(photo, RockviewerPictureDAO.ATLAS_VIEWER_ORIGIN);
		} else { // By Service Layer
			photo.set(new IdentifiedPictureToPictureAdapter(this.service.loadPhotoThumbnail(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo)
					.toPictureIdentified(), origin, sessionID)));
		}
	}
	
	void loadPhotoShapes(Picture photo) throws GenericException, SessionException, PropertyFileMissingException {
		// Registers the session's property file before loading the shapes.
		ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		IIdentifiedPicture identifiedPicture = service.loadPhotoShapes(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), sessionID);
		// The caller's current icons are handed to the new wrapper, so images loaded earlier are
		// carried along while the shapes are refreshed.
		photo.set(new IdentifiedPictureToPictureAdapter(identifiedPicture, photo.getPictureImageIcon(), photo.getThumbnailImageIcon()));

	}
	
	/**
	 * Follows the loadPhotoShapes pattern for the picture's general annotation, without the
	 * property-file step.
	 */
	void loadPhotoGeneralAnnotation(Picture photo) throws GenericException, SessionException, PropertyFileMissingException  {
		IIdentifiedPicture identifiedPicture = service.loadPhotoGeneralAnnotation(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), sessionID);
		photo.set(new IdentifiedPictureToPictureAdapter(identifiedPicture, photo.getPictureImageIcon(), photo.getThumbnailImageIcon()));

	}
	
	/**
	 * Same pattern again for identification data, with origin forwarded to the service.
	 */
	void loadPhotoIdentification(Picture photo, int origin) throws GenericException, SessionException, PropertyFileMissingException {
		IIdentifiedPicture identifiedPicture = service.loadPhotoIdentification(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), origin, sessionID);
		photo.set(new IdentifiedPictureToPictureAdapter(identifiedPicture, photo.getPictureImageIcon(), photo.getThumbnailImageIcon()));
	}
	
	/**
	 * The three list queries differ only in which service call supplies the pictures; each result
	 * is converted by identifiedPictureListToPictureList.
	 */
	List<Picture> getEditorPhotosTextualData() throws GenericException, SessionException, PropertyFileMissingException {
		return identifiedPictureListToPictureList(service.getEditorPhotosTextualData(sessionID));
	}

	List<Picture> getEditorNotPublishedPhotosTextualData() throws GenericException, SessionException, PropertyFileMissingException {
		return identifiedPictureListToPictureList(service.getEditorNotPublishedPhotosTextualData(sessionID));
	}

	List<Picture> getEditorRemovedPhotos() throws GenericException, SessionException, PropertyFileMissingException {
		return identifiedPictureListToPictureList(service.getEditorRemovedPhotos(sessionID));
	}	

	/**
	 * Removal by ID and by description is forwarded unchanged; nothing is done on the file base
	 * here.
	 */
	void removePhotoById(Double photoId, int origin) throws GenericException, SessionException, PropertyFileMissingException {
		service.removePhotoById(photoId, origin, sessionID);
	}

	/**
	 * Wraps the service result without icons.
	 */
	Picture getPhotoByID(Double id, int origin) throws GenericException, SessionException, PropertyFileMissingException {
		return new IdentifiedPictureToPictureAdapter(service.getPhotoByID(id, origin, sessionID));
	}

	void removePhotoByDescription(String desc, int origin) throws GenericException, SessionException, PropertyFileMissingException {
		service.removePhotoByDescription(desc, origin,sessionID);
	}

	/**
	 * Sends the converted photo only; it returns nothing and does not call set, so any change
	 * stays on the service side.
	 */
	void markToRemove(Picture photo) throws SessionException, GenericException, PropertyFileMissingException {
		service.markToRemove(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), sessionID);
	}

	/**
	 * This overload returns a new wrapper and does not call set on the argument, unlike
	 * addPhoto(Picture), which updates the argument through set and returns it.
	 */
	Picture addPhoto(Picture photo, PictureIdentification identification) throws GenericException, SessionException, PropertyFileMissingException {

		IIdentifiedPicture identifiedPicture = service.addPhoto(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), identification,
				sessionID);
		return new IdentifiedPictureToPictureAdapter(identifiedPicture, photo.getPictureImageIcon(), photo.getThumbnailImageIcon());
	}
	
	Picture addPhoto(Picture photo) throws GenericException, SessionException, PropertyFileMissingException {

		IIdentifiedPicture identifiedPicture = service.addPhoto(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), sessionID);
		photo.set(new IdentifiedPictureToPictureAdapter(identifiedPicture, photo.getPictureImageIcon(), photo.getThumbnailImageIcon()));
		return photo;
	}
	
	/**
	 * The reply is applied through set without passing the caller's icons, unlike loadPhotoShapes;
	 * the same instance is returned.
	 */
	Picture updatePhoto(Picture photo) throws GenericException, SessionException, PropertyFileMissingException {

		photo.set(new IdentifiedPictureToPictureAdapter(service.updatePhoto(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), sessionID)));
		return photo;
	}



	/**
	 * Returns a fresh wrapper around the service reply; set is not called on the argument.
	 */
	Picture savePhotoViewer(Picture photo) throws GenericException, SessionException, PropertyFileMissingException {
		return new IdentifiedPictureToPictureAdapter(service.savePhotoViewer(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(),
				sessionID));
	}
	
	/**
	 * This and the next two saves pass annotations, subtitles or identification straight to the
	 * service; savePhotoViewerSubtitle also declares NamingException from that call.
	 */
	void savePhotoViewerAnnotations(List<Annotation> annots, int origin) throws GenericException, SessionException, PropertyFileMissingException {
		service.savePhotoViewerAnnotations(annots, origin, sessionID);
	}
	
	void savePhotoViewerSubtitle(Double photoId, Map<Locale, String> subtitles) throws GenericException, NamingException, SessionException, PropertyFileMissingException {
		service.savePhotoViewerSubtitle(photoId, subtitles, sessionID);
	}

	void savePhotoViewerIdentification(PictureIdentification photoIdent, int origin) throws GenericException, SessionException, PropertyFileMissingException {
		service.savePhotoViewerIdentification(photoIdent, origin, sessionID);
	}

	/**
	 * Returns the service's annotation cache as it comes.
	 */
	AnnotationsCache getUsedAnnotations() throws GenericException, SessionException, PropertyFileMissingException {
		return service.getUsedAnnotations(sessionID);
	}
	
	/**
	 * Both subtitle generators convert the photo and return the service's map of texts per Locale,
	 * without calling set on the photo.
	 */
	Map<Locale, String> generatePhotoIdentificationSubtitle(Picture photo) throws GenericException, SessionException, PropertyFileMissingException {
		return service.generatePhotoIdentificationSubtitle(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), sessionID);
	}
	
	Map<Locale, String> generatePhotoObservationSubtitle(Picture photo) throws GenericException, SessionException, PropertyFileMissingException {
		return service.generatePhotoObservationSubtitle(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), sessionID);
	}
	
	/**
	 * Uses the same client check as the loaders. The file-base helper builds Pictures itself,
	 * while the service result still needs converting.
	 */
	List<Picture> getPhotosHavingAnnotations(List<Annotation> annotations) throws GenericException, SessionException, PropertyFileMissingException {
		List<Picture> lstResult;
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			lstResult = wsFileBaseHelper.getPhotosHavingAnnotations(annotations);
		} else { // By Service Layer
			lstResult = identifiedPictureListToPictureList(service.getPhotosHavingAnnotations(annotations, sessionID));
		}
		return lstResult;
	}

	/**
	 * The service fills the query subtitle for the given annotations; the reply is applied through
	 * set with the caller's icons kept.
	 */
	void fillPhotoQuerySubtitle(Picture photo, List<Annotation> annotations) throws GenericException, SessionException, PropertyFileMissingException {
		IIdentifiedPicture identifiedPicture = service
				.fillPhotoQuerySubtitle(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), annotations, sessionID);
		photo.set(new IdentifiedPictureToPictureAdapter(identifiedPicture, photo.getPictureImageIcon(), photo.getThumbnailImageIcon()));
	}
	
	/**
	 * Looks up a viewer photo for the given user by description and wraps it without icons.
	 */
	Picture loadViewerPhotoByDescription(java.lang.String description, DataUser user) throws GenericException, SessionException, PropertyFileMissingException {
		return new IdentifiedPictureToPictureAdapter(service.loadViewerPhotoByDescription(description, user, sessionID));
	}
	
	/**
	 * previousUser is forwarded to the service together with the converted photo; nothing is
	 * returned or set.
	 */
	void saveFromEditorToViewer(Picture photo, DataUser previousUser)
		throws GenericException, SessionException, PropertyFileMissingException {
		service.saveFromEditorToViewer(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), previousUser, sessionID);
	}
	
	/**
	 * Same service call that setPhotoPublished makes after saving the viewer files, exposed for
	 * callers that create those files themselves.
	 */
	void updateViewerReference(Double pictureID, String guidPicture, String guidThumbnail) throws GenericException, SessionException, PropertyFileMissingException {
		service.updateViewerReference(pictureID, guidPicture, guidThumbnail, sessionID);
	}
	
	/**
	 * Builds a new photo from an existing Picture plus the file, ID and GUIDs; the reply keeps the
	 * argument's icons.
	 */
	Picture createNewPhoto(Picture photo, IxtedorFile photoFile, Double id, String guidPicture, String guidThumbPicture, int origin) throws GenericException, SessionException, PropertyFileMissingException {
		
		IIdentifiedPicture identifiedPicture = service
				.createNewPhoto(new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified(), photoFile, id, guidPicture, guidThumbPicture, origin, sessionID);
				
		return new IdentifiedPictureToPictureAdapter(identifiedPicture, photo.getPictureImageIcon(), photo.getThumbnailImageIcon());
	}
	
	/**
	 * Overload that starts from loose parts instead of a Picture, so there are no icons to carry
	 * and the reply is wrapped alone.
	 */
	Picture createNewPhoto(List<Annotation> generalAnnotation, List<Shape> shapes, PictureIdentification identification, IxtedorFile photoFile, Double idPhoto, String guidPicture, String guidThumbPicture, int origin) 
			throws GenericException, SessionException, PropertyFileMissingException {
		
		IIdentifiedPicture identifiedPicture = service
				.createNewPhoto(generalAnnotation, shapes, identification, photoFile, idPhoto, guidPicture, guidThumbPicture, origin, sessionID);
				
		return new IdentifiedPictureToPictureAdapter(identifiedPicture);
	}
	
	
	/**
	 * Converts in list order into a new ArrayList. An empty input yields an empty list, and a null
	 * input throws NullPointerException in the loop.
	 */
	private List<Picture> identifiedPictureListToPictureList(List<IIdentifiedPicture> pictList) throws GenericException, SessionException {
		
		List<Picture> lstPicture = new ArrayList<>();
		
		for (IIdentifiedPicture identifiedPicture : pictList) {
			lstPicture.add(new IdentifiedPictureToPictureAdapter(identifiedPicture));
		}
		
		return lstPicture;
	}

}
