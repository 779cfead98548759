/*
 * Declares Rockviewer photo operations on IIdentifiedPicture objects. It reads editor photo lists
 * and loads image, thumbnail, shapes, annotations and identification into a photo. It also adds,
 * updates, publishes, removes and saves photos, and builds locale-keyed subtitles and annotation
 * queries. The load methods take a photo and return an IIdentifiedPicture, so a caller can pass
 * one result to the next load. Parameter types vary: some methods end with a session UUID, while
 * others take an int named sessionID and a UUID named operationalUnitID. Callers must pass
 * arguments in the declared type and order.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

import org.springframework.remoting.RemoteAccessException;

public interface IOldRockViewerPictureService {
    IIdentifiedPicture getEditorPhotoTextualDataByDescription(String descriptionID, DataUser userClass, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * The only method here that declares Spring's unchecked RemoteAccessException. Callers need
     * not catch it, but it can still surface.
     */
    IIdentifiedPicture setPhotoPublished(IIdentifiedPicture baseRockViewerPictureData, boolean published, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException, RemoteAccessException;

    /**
     * Has the same parameters as its siblings loadPhotoImage and loadPhotoThumbnail.
     */
    IIdentifiedPicture loadPhotoImageAndThumbnail(IIdentifiedPicture photoData, int sessionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture loadPhotoImage(IIdentifiedPicture photoData, int sessionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture loadPhotoThumbnail(IIdentifiedPicture photoData, int sessionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * The shapes and general-annotation loads take no int sessionID, only the operational-unit
     * UUID.
     */
    IIdentifiedPicture loadPhotoShapes(IIdentifiedPicture photoData, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture loadPhotoGeneralAnnotation(IIdentifiedPicture photoData, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture loadPhotoIdentification(IIdentifiedPicture photoData, int sessionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Three list queries take only a session UUID: all editor photos, unpublished photos and
     * removed photos.
     */
    List<IIdentifiedPicture> getEditorPhotosTextualData(UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    List<IIdentifiedPicture> getEditorNotPublishedPhotosTextualData(UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    List<IIdentifiedPicture> getEditorRemovedPhotos(UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Photos can be removed by Double ID or by description ID string. markToRemove takes the photo
     * object instead.
     */
    void removePhotoById(Double photoID, int sessionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture getPhotoByID(Double id, int sessionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    void removePhotoByDescription(String descriptionID, int sessionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    void markToRemove(IIdentifiedPicture photoDataOnEditor, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * One overload also takes PictureIdentification data, and the other takes the photo alone.
     */
    IIdentifiedPicture addPhoto(IIdentifiedPicture photoDataOnViewer, PictureIdentification photoSPIREData, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture addPhoto(IIdentifiedPicture photoDataOnViewer, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture updatePhoto(IIdentifiedPicture photoDataOnViewer, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Takes a Double photo ID together with new and old description ID strings.
     */
    void updateViewerReference(Double photoID, String newDescriptionID, String oldDescriptionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Both createNewPhoto overloads take a file, a photo ID, and rocktype and description IDs.
     * This one gets the annotations, shapes and identification from an existing photo, and the
     * other takes them as separate arguments.
     */
    IIdentifiedPicture createNewPhoto(IIdentifiedPicture photo, IxtedorFile ixtedorFile, Double photoID, String rocktypeID, String descriptionID, int sessionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture createNewPhoto(List<Annotation> annotations, List<Shape> shapes, PictureIdentification pictureIdentification, IxtedorFile ixtedorFile, Double photoID, String rocktypeID, String descriptionID, int sessionID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture savePhotoViewer(IIdentifiedPicture baseRockViewerPictureData, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * The photo ID is an int here and in savePhotoViewerIdentification. It is a Double in
     * savePhotoViewerSubtitle, getPhotoByID and removePhotoById.
     */
    void savePhotoViewerAnnotations(List<Annotation> annotations, int photoID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Unlike the other save methods, this one declares NamingException.
     */
    void savePhotoViewerSubtitle(Double photoID, Map<Locale, String> string, UUID operationalUnitID) throws GenericException, NamingException, PropertyFileMissingException, SessionException;

    void savePhotoViewerIdentification(PictureIdentification data, int photoID, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    AnnotationsCache getUsedAnnotations(UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    Map<Locale, String> generatePhotoIdentificationSubtitle(IIdentifiedPicture description, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    Map<Locale, String> generatePhotoObservationSubtitle(IIdentifiedPicture description, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Takes a list of annotations and returns a list of photos.
     */
    List<IIdentifiedPicture> getPhotosHavingAnnotations(List<Annotation> annotations, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture fillPhotoQuerySubtitle(IIdentifiedPicture call, List<Annotation> annotations, UUID operationalUnitID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture loadViewerPhotoByDescription(String descriptionID, DataUser userClass, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void saveFromEditorToViewer(IIdentifiedPicture photo, DataUser dataUser, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;
}
