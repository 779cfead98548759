/*
 * Declares storage of photos, each tagged with an int origin such as ATLAS_EDITOR_ORIGIN or
 * ATLAS_VIEWER_ORIGIN. Many load, remove, image and listing methods take that origin alongside the
 * photo id. Photos are added from an IxtedorFile or from a file key and URL, then saved, updated,
 * published, soft-deleted with markToRemove or removed outright. Shapes and general annotations
 * are read from, and saved back through, the Picture itself. Viewer copies are made with
 * saveOnViewer and tracked through the viewer reference methods.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import javax.naming.NamingException;

/**
 *  Abstraction for fetching items related to pictures (rock viewer, geo-pics, gis) on relational databases.
 */

public interface RockviewerPictureDAO extends Serializable {

    /**
     * These are Integer constants, while the origin parameters are int. Passing them unboxes the
     * value, so a null here would throw NullPointerException.
     */
    public static final Integer ATLAS_EDITOR_ORIGIN = 2;
    public static final Integer ATLAS_VIEWER_ORIGIN = 3;

    /**
     * addPhoto overloads: by file and Double id, optionally with a description and picture set; by
     * file, title and String id; or by fileKey and fileURL with no IxtedorFile.
     */
    public Picture addPhoto( IxtedorFile source, Double pictureId, int origin ) throws GenericException;

    /**
     * Extends the first overload by also binding the photo to a StandardDescription and a picture
     * set id.
     */
    public Picture addPhoto( IxtedorFile source, Double pictureId, int origin, StandardDescription description, Double pictureSetId )
            throws GenericException;

    /**
     * Identifies the photo by a String id rather than a Double pictureId.
     */
    public Picture addPhoto( IxtedorFile source, String title, String id, int origin ) throws GenericException;

    /**
     * Takes no IxtedorFile. The photo is named by fileKey, fileURL and fileName.
     */
    public Picture addPhoto( String fileKey, Double descriptionID, String fileURL, final String fileName, int origin,
            StandardDescription description, Double pictureSetId ) throws GenericException;

    /**
     * Returns a Picture, so callers use the returned object after saving rather than the one they
     * passed in.
     */
    public Picture save( Picture picture, int origin ) throws GenericException, SessionException;

    public void updateEditorPhoto( Picture picture ) throws GenericException, SessionException;

    public boolean removePhotoById( Double pictureId, int origin ) throws GenericException;

    /**
     * Takes the description id as a String, while addPhoto takes descriptionID as a Double, so
     * callers convert between the two.
     */
    public boolean removePhotoByDescription( String descriptionID, int origin ) throws GenericException;

    /**
     * Marks the picture to be removed later. Equivalent to a soft deletion of the picture.
     */
    public boolean markToRemove( Double pictureId ) throws SQLException, NamingException;

    public Picture loadPhotoById( Double pictureId, int origin ) throws SQLException, NamingException;

    /**
     * Unlike loadPhotoById, this also takes the DataUser making the request and can throw
     * SessionException.
     */
    public Picture loadPhotoByDescription( String descriptionID, int origin, DataUser user )
            throws GenericException, SessionException;

    public List<Shape> getPhotoShapes( Picture picture ) throws GenericException;

    public List<Annotation> getPhotoGeneralAnnotation( Picture picture ) throws GenericException;

    public ImageIconIxtedor getPhotoImage( Picture picture, int origin ) throws GenericException;

    public ImageIconIxtedor getPhotoThumbnail( Picture picture, int origin ) throws GenericException;

    /**
     * Takes only the Picture, so the shapes to save are read from it. The saved shapes come back
     * as the return value.
     */
    public Collection<Shape> savePhotoShapes( Picture picture ) throws SQLException, NamingException, GenericException, SessionException;

    public List<Annotation> savePhotoGeneralAnnotation( Picture picture ) throws SQLException, NamingException, GenericException,
            SessionException;

    public List<Picture> loadPhotos( int origin, boolean isEditor ) throws SQLException, NamingException;

    public List<Picture> loadPhotosFromUser( int origin, boolean isEditor, DataUser user ) throws GenericException, SQLException,
            NamingException, SessionException;

    /**
     * Returns the photos of a user that are not yet published, which is the flag publishPhoto sets
     * or clears.
     */
    public List<Picture> loadNotPublishedPhotosFromUser( int origin, boolean isEditor, DataUser user ) throws GenericException,
            SQLException, NamingException, SessionException;

    public void publishPhoto( Picture picture, boolean published ) throws GenericException, SessionException;

    public void removePhotoFromViewer( Double photoID ) throws GenericException;

    /**
     * Returns a Double, the id under which the photo is stored on the viewer.
     */
    public Double saveOnViewer( Picture picture ) throws GenericException, SessionException;

    /**
     * Looks up photos by a list of annotations and returns the matching pictures.
     */
    public List<Picture> getPhotosHavingAnnotations( List<Annotation> annotations ) throws GenericException;

    /**
     * Takes no arguments, so the new id comes from the store and not from the caller.
     */
    public Double getNextPhotoID() throws SQLException, NamingException;

    public Double getNextGeneralAnnotationID() throws SQLException, NamingException;

    public List<Double> getDescriptionPhotosID( int origin, boolean isEditor, StandardDescription description ) throws SQLException,
            NamingException;

    /**
     * The thin flag together with the description and picture id chooses which editor picture id
     * is returned.
     */
    public Double getRockviewerEditorPictureID( boolean thin, StandardDescription description, Double pictureID ) throws SQLException,
            NamingException;

    public int countPhotosEditor() throws GenericException;

    public void updateViewerReference( Double pictureID, String base, String type ) throws GenericException;

    /**
     * Returns a String array for a picture id. Its entries are written through
     * updateViewerReference's base and type arguments.
     */
    public String[] getViewerFileBaseGUIDs( Double pictureID ) throws GenericException;

}
