/*
 * Maps the picture DAO interface onto the session-bound picture service from ServiceFactory,
 * adding the session id to each call. Most methods pass their arguments straight through, or first
 * unpack a Picture or StandardDescription into ids and collections, and let GenericException
 * propagate. A few methods instead catch GenericException, pass it to ExceptionHandler.process and
 * return a fallback of false, null or an empty list. Callers of those methods must handle the
 * fallbacks. Full-size image loading and the search for photos by annotation go through
 * WSFileBaseHelper rather than the service.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.adapter.PictureToIdentifiedPictureAdapter;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IRockviewerPictureService;
import com.ixtedor.geo.util.WSFileBaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrRockviewerPictureServiceDao extends BaseDao implements RockviewerPictureDAO {
    
    /**
     * Resolved once per instance from the factory for the constructor's session.
     */
    private final IRockviewerPictureService service;
    
    public PetrobrRockviewerPictureServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getRockViewerPictureService();
    }
    
    @Override
    public Picture addPhoto(IxtedorFile photoFile, Double idPicture, int origin, StandardDescription descOrigin, Double idPictOrigin) throws GenericException {
        // Only the numeric code of the description's id reaches the service. descOrigin and its id
        // must both be non-null, or a NullPointerException is thrown before the call.
        Double descOriginId = descOrigin.getID().getCode();
        return service.addPhoto(sessionId, photoFile, idPicture, origin, descOriginId, idPictOrigin);
    }
    
    @Override
    public Picture save(Picture photo, int origin) throws GenericException, SessionException {
        // Returns the Picture the service hands back. Callers should use that object rather than
        // assume the argument was updated in place.
        return service.save(sessionId, photo, origin);
    }
    
    @Override
    public void updateEditorPhoto(Picture photo) throws GenericException, SessionException {
        // The editor update sends the picture's id together with its current shapes and general
        // annotations, so those collections should be filled before calling.
        final Double photoId = photo.getPictureID();
        final Collection<Shape> shapes = photo.getShapes();
        final Collection<Annotation> annotations = photo.getGeneralAnnotation();
        service.updateEditorPhoto(sessionId, photoId, shapes, annotations);
    }
    
    @Override
    public boolean removePhotoById(Double idPicture, int origin) throws GenericException {
        return service.removePhotoById(sessionId, idPicture, origin);
    }
    
    @Override
    public boolean removePhotoByDescription(String description, int origin) throws GenericException {
        return service.removePhotoByDescription(sessionId, description, origin);
    }
    
    @Override
    public boolean markToRemove(Double idPicture) throws SQLException, NamingException {
        // Stays false when the service call fails, so false means either "not marked" or "call
        // failed".
        boolean removed = false;
        try {
            removed = service.markToRemove(sessionId, idPicture);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return removed;
    }
    
    @Override
    public Picture loadPhotoById(Double idPicture, int origin) throws SQLException, NamingException {
        // Stays null on service failure, so callers must null-check the result.
        Picture photo = null;
        try {
            photo = service.loadPhotoById(sessionId, idPicture, origin);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return photo;
    }
    
    @Override
    public Picture loadPhotoByDescription(String photoDescr, int origin, DataUser author) throws GenericException {
        return service.loadPhotoByDescription(sessionId, photoDescr, origin, author);
    }
    
    @Override
    public List<Shape> getPhotoShapes(Picture photo) throws GenericException {
        return service.getPhotoShapes(sessionId, photo);
    }
    
    @Override
    public List<Annotation> getPhotoGeneralAnnotation(Picture photo) throws GenericException {
        return service.getPhotoGeneralAnnotation(sessionId, photo);
    }
    
    @Override
    public ImageIconIxtedor getPhotoImage(Picture photo, int origin) throws GenericException {
        // Loads the image into the photo object first, then reads it back. Reversing these two
        // steps would read the icon before it has been loaded. The origin argument is not
        // consulted on this path.
        final WSFileBaseHelper wsFileBaseHelper = new WSFileBaseHelper(sessionId);
        wsFileBaseHelper.loadPictureImage(photo);
        try {
            return photo.getPictureImageIcon();
        } catch (SessionException ex) {
            // SessionException is wrapped, keeping its message and cause, because this method only
            // declares GenericException.
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public ImageIconIxtedor getPhotoThumbnail(Picture photo, int origin) throws GenericException {
        final Double photoId = photo.getPictureID();
        // Unlike the full image, the thumbnail comes straight from the service and is looked up by
        // picture id and origin.
        return service.getPhotoThumbnail(sessionId, photoId, origin);
    }
    
    @Override
    public Collection<Shape> savePhotoShapes(Picture photo) throws SQLException, NamingException, GenericException, SessionException {
        final Double photoId = photo.getPictureID();
        final Collection<Shape> shapes = photo.getShapes();
        // Returns the collection the service sends back, not the photo's own shapes, so any values
        // the service set come back to the caller.
        final Collection<Shape> returnedShapes = service.savePhotoShapes(sessionId, photoId, shapes);
        return returnedShapes;
    }
    
    @Override
    public List<Annotation> savePhotoGeneralAnnotation(Picture photo) throws SQLException, NamingException, GenericException, SessionException {
        final Double photoId = photo.getPictureID();
        final Collection<Annotation> annotations = photo.getGeneralAnnotation();
        // Copied into an ArrayList so that the List return type holds whatever Collection the
        // service returns.
        final List<Annotation> returnedAnnotations = new ArrayList<Annotation>(service.savePhotoGeneralAnnotation(sessionId, photoId, annotations));
        return returnedAnnotations;
    }
    
    @Override
    public List<Picture> loadPhotos(int origin, boolean removed) throws SQLException, NamingException {
        List<Picture> photos;
        try {
            photos = service.loadPhotos(sessionId, origin, removed);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // An empty list stands in for a failed load, so the result is never null.
            photos = new ArrayList<Picture>(0);
        }
        return photos;
    }
    
    @Override
    public List<Picture> loadPhotosFromUser(int origin, boolean removed, DataUser user) throws GenericException, SQLException, NamingException, SessionException {
        return service.loadPhotosFromUser(sessionId, origin, removed, user);
    }
    
    @Override
    public List<Picture> loadNotPublishedPhotosFromUser(int origin, boolean removed, DataUser user) throws GenericException, SQLException, NamingException, SessionException {
        return service.loadNotPublishedPhotosFromUser(sessionId, origin, removed, user);
    }
    
    @Override
    public void publishPhoto(Picture photo, boolean published) throws GenericException, SessionException {
        // The photo must also implement IPictureFileBase, or the cast throws ClassCastException.
        // The adapter turns it into the identified-picture form that the service's publish call
        // takes.
        service.publishPhoto(sessionId, new PictureToIdentifiedPictureAdapter((IPictureFileBase)photo).toPictureIdentified(), published);
    }
    
    @Override
    public void removePhotoFromViewer(Double pictureID) throws GenericException {
        service.removePhotoFromViewer(sessionId, pictureID);
    }
    
    @Override
    public Double saveOnViewer(Picture photo) throws GenericException, SessionException {
        return service.saveOnViewer(sessionId, photo);
    }
    
    @Override
    public List<Picture> getPhotosHavingAnnotations(List<Annotation> annotations) throws GenericException {
        final WSFileBaseHelper wsFileBaseHelper = new WSFileBaseHelper(sessionId);
        // The search runs through WSFileBaseHelper for this session, not through the picture
        // service.
        return wsFileBaseHelper.getPhotosHavingAnnotations(annotations);
    }
    
    @Override
    public Double getNextPhotoID() throws SQLException, NamingException {
        // Null is returned if the service fails, so a caller that allocates ids must check for it
        // before use.
        Double nextPhotoId = null;
        try {
            nextPhotoId = service.getNextPhotoID(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return nextPhotoId;
    }
    
    @Override
    public Double getNextGeneralAnnotationID() throws SQLException, NamingException {
        // Same fallback as the photo id: null when the service call fails.
        Double nextGeneralAnnotationId = null;
        try {
            nextGeneralAnnotationId = service.getNextGeneralAnnotationID(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return nextGeneralAnnotationId;
    }
    
    @Override
    public List<Double> getDescriptionPhotosID(int origin, boolean removed, StandardDescription stdDescr) throws SQLException, NamingException {
        List<Double> descriptionPhotosIds;
        try {
            // The lookup sits inside the try, but a null stdDescr or id raises
            // NullPointerException, which this catch does not intercept. Only GenericException
            // yields the empty list.
            final Double stdDescrId = stdDescr.getID().getCode();
            descriptionPhotosIds = service.getDescriptionPhotosID(sessionId, origin, removed, stdDescrId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            descriptionPhotosIds = new ArrayList<Double>(0);
        }
        return descriptionPhotosIds;
    }
    
    @Override
    public Double getRockviewerEditorPictureID(boolean removed, StandardDescription stdDescr, Double descPictureID) throws SQLException, NamingException {
        Double pictureId = null;
        Double stdDescrId;
        // Here a description without an id is allowed and sent as a null id, but stdDescr itself
        // must be non-null.
        if (stdDescr.getID() != null) {
            stdDescrId = stdDescr.getID().getCode();
        } else {
            stdDescrId = null;
        }
        try {
            pictureId = service.getRockviewerEditorPictureID(sessionId, removed, stdDescrId, descPictureID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return pictureId;
    }
    
    @Override
    public int countPhotosEditor() throws GenericException {
        return service.countPhotosEditor(sessionId);
    }
    
    @Override
    public Picture addPhoto(IxtedorFile filePhoto, String guidPicture, String guidThumbPicture, int origin) throws GenericException {
        // Overload that passes already-known file-base GUIDs for the image and its thumbnail,
        // rather than an id and a description origin.
        return service.addPhoto(sessionId, filePhoto, guidPicture, guidThumbPicture, origin);
    }
    
    @Override
    public void updateViewerReference(Double pictureID, String guidPicture, String guidThumbnail) throws GenericException {
        service.updateViewerReference(sessionId, pictureID, guidPicture, guidThumbnail);
    }
    
    @Override
    public String[] getViewerFileBaseGUIDs(Double pictureID) throws GenericException {
        return service.getViewerFileBaseGUIDs(sessionId, pictureID);
    }
    
    @Override
    public Picture addPhoto(String fileName, Double idPhoto, String guidPicture, String guidThumb, int origin, StandardDescription descOrigin, Double idPictOrigin) throws GenericException {
        // Same id extraction and non-null requirement as the file-based overload above.
        Double descOriginId = descOrigin.getID().getCode();
        return service.addPhoto(sessionId, fileName, idPhoto, guidPicture, guidThumb, origin, descOriginId, idPictOrigin);
    }

    @Override
    public Picture addPhoto(IxtedorFile photoFile, Double idPicture, int origin) throws GenericException {
        // Overload without description origin or source picture id, passing only the file, id and
        // origin.
        return service.addPhoto(sessionId, photoFile, idPicture, origin);
    }
    
}
