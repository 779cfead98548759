/*
 * Declares photo operations for a photo editor and a photo viewer, all working on Picture objects.
 * The editor side lists photos (all, unpublished, removed) and loads image, thumbnail, shapes,
 * general annotations and identification into a Picture. It also adds, updates, publishes and
 * removes photos, saves viewer data, builds per-Locale subtitles and searches photos by
 * annotations. Many methods take an int hash index alongside the picture or its ID. The methods
 * that look a photo up by its description text, and the editor-to-viewer save, also take a
 * DataUser.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;

public interface IControllerRockViewerPicture 
{
	/*
	 * Photo Editor section
	 */
	public Picture getEditorPhotoTextualDataByDescription(String key, DataUser user) throws GenericException, SessionException;
	public Picture setPhotoPublished(Picture picture, boolean published) throws GenericException, SessionException;
	/**
	 * Declared alongside separate image-only and thumbnail-only loaders, and all three take the
	 * same int hash index.
	 */
	public void loadPhotoImageAndThumbnail(Picture picture, int hashIndex) throws GenericException, SessionException;
	public void loadPhotoImage(Picture picture, int hashIndex) throws GenericException, SessionException;
	public void loadPhotoThumbnail(Picture picture, int hashIndex) throws GenericException, SessionException;
	public void loadPhotoShapes(Picture picture) throws GenericException, SessionException;
	public void loadPhotoGeneralAnnotation(Picture picture) throws GenericException, SessionException;
	public void loadPhotoIdentification(Picture picture, int hashIndex) throws GenericException, SessionException;
	public List<Picture> getEditorPhotosTextualData() throws GenericException, SessionException;
	public List<Picture> getEditorNotPublishedPhotosTextualData() throws GenericException, SessionException;
	public List<Picture> getEditorRemovedPhotos() throws GenericException, SessionException;
	public void removePhotoById(Double pictureId, int hasIndex) throws GenericException, SessionException;
	public Picture getPhotoByID(Double pictureId, int hasIndex) throws GenericException, SessionException;
	public void removePhotoByDescription(String photoDescription, int hasIndex) throws GenericException, SessionException;
	/**
	 * Declares only SessionException, unlike the other removal methods, and takes the Picture
	 * itself rather than an ID or description text.
	 */
	public void markToRemove(Picture picture) throws SessionException;
	/**
	 * The two addPhoto overloads differ only in whether a PictureIdentification is passed along
	 * with the photo.
	 */
	public Picture addPhoto(Picture photo, PictureIdentification pi) throws GenericException, SessionException;
	public Picture addPhoto(Picture photo) throws GenericException, SessionException;
	public Picture updatePhoto(Picture photo) throws GenericException, SessionException;
	/**
	 * The hash type arrives here as a String, while most other methods in this interface take an
	 * int hash index.
	 */
	public void updateViewerReference(Double pictureID, String newValue, String hashType) throws GenericException, SessionException;
	/**
	 * Builds the photo from a Picture and an IxtedorFile. The deprecated overload passes
	 * annotations, shapes and identification separately instead.
	 */
	public Picture createNewPhoto(Picture photo, IxtedorFile ef, Double descriptionID, String originLocale, String alternateLocale, int hashIndex) 
			throws GenericException, SessionException;
	@Deprecated
	public Picture createNewPhoto(List<Annotation> annots, List<Shape> shapes, PictureIdentification pi, IxtedorFile ef, Double descriptionID, String originLocale, String alternateLocale, int hashIndex) 
			throws GenericException, SessionException;
	public Picture savePhotoViewer(Picture photo) throws GenericException, SessionException;
	/**
	 * Takes only the annotation list and a hash index, with no photo ID, unlike
	 * savePhotoViewerSubtitle below.
	 */
	public void savePhotoViewerAnnotations(List<Annotation> annots, int hashIndex) throws GenericException, SessionException;
	/**
	 * Also declares NamingException, so callers must handle JNDI lookup failures for this save as
	 * well.
	 */
	public void savePhotoViewerSubtitle(Double photoId, Map<Locale, String> subtitle) throws GenericException, NamingException, SessionException;
	public void savePhotoViewerIdentification(PictureIdentification newPictureIdentification, int hashIndex) throws GenericException, SessionException;
	public AnnotationsCache getUsedAnnotations() throws GenericException, SessionException;
	public Map<Locale, String> generatePhotoIdentificationSubtitle(Picture picture) throws GenericException, SessionException;
	public Map<Locale, String> generatePhotoObservationSubtitle(Picture picture) throws GenericException, SessionException;
	/**
	 * Takes the annotations to search for and returns the matching Picture list;
	 * fillPhotoQuerySubtitle then takes a Picture together with an annotation list.
	 */
	public List<Picture> getPhotosHavingAnnotations(List<Annotation> annotationsToBeFound) throws GenericException, SessionException;
	public void fillPhotoQuerySubtitle(Picture picture, List<Annotation> annots) throws GenericException, SessionException;
	/*
	 * Photo Viewer Section --> les methods are the same used on the photo editor, but the datasource is diff
	 */
	public Picture loadViewerPhotoByDescription(String photoDescription, DataUser user) throws GenericException, SessionException;
	
	/**
	 * Takes a DataUser, as loadViewerPhotoByDescription and getEditorPhotoTextualDataByDescription
	 * do.
	 */
	public void saveFromEditorToViewer(Picture picture, DataUser user) throws GenericException, SessionException;
}
