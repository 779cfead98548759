/*
 * Declares picture handling for a StandardDescription. It covers adding pictures, loading
 * pictures, images, thumbnails and thin pictures, and updating text, notes, shapes, annotations
 * and purposes. It also generates subtitles keyed by Locale. A group of methods moves a
 * description's pictures to and from the Rockviewer editor and reads back their IDs, purposes and
 * count. Every method ends with a session UUID, and none takes a DBAlternativeConnection or
 * operational-unit ID. Only the addPicture overloads that take an Integer and loadPictures take a
 * user class ID.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.IIxtedorImage;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public interface IOldPictureService {
    /**
     * There are four addPicture overloads: from a File with a user class, the same plus a role ID,
     * from metadata strings with no File, and from a File plus an existing picture's data.
     */
    IIdentifiedPicture addPicture(StandardDescription description, File pictureFile,
                                  Integer userClassID, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture addPicture(StandardDescription description, File pictureFile,
                                  Integer userClassID, String roleID, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Builds the picture from strings only: role, text, file name and format. No image content is
     * among the parameters.
     */
    IIdentifiedPicture addPicture(StandardDescription description, String roleID,
                                  String pictureDescription, String fileName, String format, Integer userClassID, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Thin pictures have their own add, load and remove methods. These return a boolean or an
     * IIxtedorImage rather than an IIdentifiedPicture.
     */
    boolean addThinPicture(StandardDescription description, File imageFile, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Works on raw Double description IDs instead of StandardDescription objects.
     */
    void copyPictures(Double sourceDescriptionID, Double destinationDescriptionID, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Returns void and takes the picture object, so the loaded icon can only come back through
     * that picture. loadThumbnailImageIcon follows the same pattern.
     */
    void loadPictureImageIcon(StandardDescription description, IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    List<IIdentifiedPicture> loadPictures(StandardDescription standardDescription, Integer userClassID, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    IIxtedorImage loadThinPicture(StandardDescription description, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void loadThumbnailImageIcon(StandardDescription description, IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void removePicture(StandardDescription description, IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    boolean removeThinPicture(StandardDescription description, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void updatePictureDescription(StandardDescription description, IIdentifiedPicture picture, String newText, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void updatePictureNotes(StandardDescription description, IIdentifiedPicture picture, String note, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Plain shapes and annotated shapes are updated by separate methods, even though both take a
     * Collection<Shape>.
     */
    void updatePictureShapes(StandardDescription description, IIdentifiedPicture picture, Collection<Shape> shapes, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void updatePictureAnnotatedShapes(StandardDescription description, IIdentifiedPicture picture, Collection<Shape> shapes, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void updatePictureGeneralAnnotation(StandardDescription description, IIdentifiedPicture picture, Collection<Annotation> annotations, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void updateThumbnail(StandardDescription description, IIdentifiedPicture picture, BufferedImage thumbnailImage, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    Collection<Shape> getPictureShapes(StandardDescription description, IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    List<Annotation> getPictureGeneralAnnotation(StandardDescription description, IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Subtitles come back as one string per Locale.
     */
    Map<Locale, String> generatePictureIdentificationSubtitle(IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    Map<Locale, String> generatePictureObservationSubtitle(IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Takes the image File together with picture data from another picture, the Rockviewer data
     * named in the parameter.
     */
    IIdentifiedPicture addPicture(StandardDescription originDescription, File imageFile, IIdentifiedPicture documentationPictureRockViewerData, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    PictureIdentification getPictureIdentification(StandardDescription description, IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Keyed by an ItfSessionUser, not by a description. getPicturePurposes, by contrast, takes a
     * description and a picture.
     */
    Collection<OntologyDefinedValueString> getPhotoPurposesGUI(ItfSessionUser userID, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Sends the picture to the editor together with a file, a rocktypeCaitegory string and a
     * tooltip string.
     */
    void moveToRockviewerEditor(StandardDescription description, IIdentifiedPicture picture, IxtedorFile file, String rocktypeCaitegory, String tooltip, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    List<Double> getSubmittedPicturesID(StandardDescription description, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void updatePictureOnRockviewerEditor(StandardDescription description, IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription baseDescription, IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    boolean removePictureOnRockviewerEditor(StandardDescription description, IIdentifiedPicture picture, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void updatePicturePurposes(StandardDescription description, IIdentifiedPicture picture, Collection<OntologyDefinedValueString> photoPurposes, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Takes only the session UUID, so no description argument limits the count.
     */
    int countPhotosEditor(UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    IIdentifiedPicture loadPhotoByIdOnRockviewerEditor(StandardDescription basicDescription, IIdentifiedPicture picture, UUID sessionID) throws GenericException, SessionException, PropertyFileMissingException;

    /**
     * Looks up a purpose by an int ID, while the other IDs in this interface are Double.
     */
    OntologyDefinedValueString getPicturePurposeByID(int purposeID, UUID sessionID) throws GenericException, SessionException, PropertyFileMissingException;

}
