/*
 * Serves the picture data-access interface by forwarding calls to the picture service that
 * ServiceFactory supplies for this DAO's session, so no query runs in this class. Most methods
 * reduce the StandardDescription to its ID code, or to null when it has no ID, add the picture's
 * own id where one is involved, and pass these with the session id to the service. File uploads
 * first read the whole file into an IxtedorFile through makeIxtedorFile. Pictures cross the
 * service boundary through two adapters, Picture to IIdentifiedPicture and back. How a service
 * GenericException reaches the caller differs per method: it is rethrown, rewrapped as
 * SQLException, or passed to ExceptionHandler.process.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.IIxtedorImage;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.io.FileHelper;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.IPetrobrIxtedorImage;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.adapter.IdentifiedPictureToPictureAdapter;
import com.ixtedor.geo.model.datamodel.adapter.PictureToIdentifiedPictureAdapter;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPictureService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPictureServiceDao extends BaseDao implements PictureDAO {

    /**
     * Set once in the constructor; every later call passes the inherited sessionId field to it.
     */
    private final IPictureService service;

    /**
     * The service is looked up through the factory instance for the same session id that is handed
     * to BaseDao.
     */
    public PetrobrPictureServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        service = ServiceFactory.getInstance(sessionId).getPictureService();
    }

    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Integer frameOrigin) throws GenericException {
        // Keeps the file's own name as the stored name, so the service receives the same string as
        // both newFileName and pictureFileName.
        return addPicture(stdDescr, pictureFile, frameOrigin, pictureFile.getName());
    }

    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Integer frameOrigin, String newFileName) throws GenericException {
        Double idDescr;
        // stdDescr itself must not be null, since getID is called on it directly; a description
        // without an ID is sent as a null description id, and this pattern repeats in the methods
        // below.
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Picture picture = null;
        try {
            IxtedorFile ixtedorFilePicture = makeIxtedorFile(pictureFile);
            // A new picture id is requested from the service before the upload and handed back to
            // it in the add call, so each call makes two service calls in this order.
            Double pictureId = service.newPictureID(super.sessionId, idDescr);
            String pictureFileName = pictureFile.getName();
            // With a description ID code of 12.0, file core.png and newFileName thin1.png, the
            // service receives 12.0, the packed bytes, the fresh id, frameOrigin, thin1.png and
            // core.png.
            picture = this.service.addPicture(super.sessionId, idDescr, ixtedorFilePicture, pictureId, frameOrigin, newFileName, pictureFileName);
            return picture;
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Picture addPicture(StandardDescription stdDescr, String documentGUID, String thumbGUID, String documentName, String suffix, Integer frameOrigin) throws GenericException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Picture picture = this.service.addPicture(super.sessionId, idDescr, documentGUID, thumbGUID, documentName, suffix, frameOrigin);
        // Only this overload links the returned picture to stdDescr; the file-based overloads
        // return the service's picture without setting a parent, and a null result is returned
        // unchanged.
        if(picture != null){
            picture.setParent(stdDescr);
        }
        return picture;
    }

    @Override
    public boolean addThinPicture(StandardDescription stdDescr, File pictureFile) throws GenericException, SessionException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        boolean addedThinPicture = false;
        try {
            IxtedorFile ixtedorFilePicture = makeIxtedorFile(pictureFile);
            addedThinPicture = service.addThinPicture(super.sessionId, idDescr, ixtedorFilePicture);
            return addedThinPicture;
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Picture updatePicture(StandardDescription stdDescr, Picture photo) throws GenericException, SessionException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        // photo must also implement IPictureFileBase, or the cast throws ClassCastException; the
        // adapter turns it into the identified form the service accepts.
        IIdentifiedPicture identifiedPicture = new PictureToIdentifiedPictureAdapter((IPictureFileBase) photo).toPictureIdentified();
        IIdentifiedPicture returnedIdentifiedPicture = this.service.updatePicture(super.sessionId, idDescr, identifiedPicture);
        // The service's result, not photo, is wrapped back as a Picture, so the returned object
        // reflects what the service gave back.
        return new IdentifiedPictureToPictureAdapter(returnedIdentifiedPicture);
    }

    @Override
    public void copyPictures(Double fromDescr, Double toDescr) throws GenericException {
        // Takes raw description ids, so no StandardDescription or null-ID handling happens here.
        this.service.copyPictures(super.sessionId, fromDescr, toDescr);
    }

    @Override
    public Picture getPictureByID(StandardDescription stdDescr, Double pictureID) throws SQLException, NamingException, SessionException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Picture picture = null;
        try {
            picture = service.getPictureByID(super.sessionId, idDescr, pictureID);
        } catch (GenericException ex) {
            // The exception goes to ExceptionHandler.process instead of propagating, so unless the
            // handler throws, the caller receives the initial null.
            ExceptionHandler.process(ex, null);
        }
        return picture;
    }

    @Override
    public Picture getPictureByID(Double idDescr, Double pictureID) throws SQLException, NamingException, SessionException {
        Picture picture = null;
        try {
            picture = this.service.getPictureByID(super.sessionId, idDescr, pictureID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return picture;
    }

    @Override
    public void loadThumbnailImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public void loadPictureImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public String getPictureNotes(StandardDescription stdDescr, Picture picture) throws SQLException, NamingException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        // picture must not be null; only its id is sent, so other fields of the passed object do
        // not affect the lookup.
        Double pictureId = picture.getPictureID();
        String pictureNotes = null;
        try {
            pictureNotes = this.service.getPictureNotes(super.sessionId, idDescr, pictureId);
        } catch (GenericException ex) {
            // As in getPictureByID, a failure leaves pictureNotes null unless the handler throws.
            ExceptionHandler.process(ex, null);
        }
        return pictureNotes;
    }

    @Override
    public Collection<Shape> getPictureShapes(StandardDescription stdDescr, Picture picture) throws SQLException, NamingException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Double pictureId = picture.getPictureID();
        Collection<Shape> pictureShapes;
        try {
            pictureShapes = this.service.getPictureShapes(super.sessionId, idDescr, pictureId);
        } catch (GenericException ex) {
            // Unlike the notes lookup, a service failure here is rethrown as SQLException with the
            // same message and cause, so callers see the failure rather than a null.
            throw new SQLException(ex.getMessage(), ex);
        }
        return pictureShapes;
    }

    @Override
    public List<Picture> getPictures(StandardDescription stdDescr, Integer frame, Locale loc) throws Exception {
        // The locale is ignored; the result is the same as without it.
        return getPictures(stdDescr, frame);
    }

    @Override
    public List<Picture> getPictures(StandardDescription stdDescr, Integer frame) throws Exception {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        List<IIdentifiedPicture> identifiedPictures = this.service.getPictures(super.sessionId, idDescr, frame);

        // Each returned picture gets stdDescr as parent before it is wrapped, so the adapters wrap
        // pictures that already point at the description.
        for (IIdentifiedPicture p : identifiedPictures) {
            p.setParent(stdDescr);
        }

        // One adapter per service picture, in the service's order; an empty service list gives an
        // empty result.
        List<Picture> pictures = new ArrayList<>(identifiedPictures.size());

        for (IIdentifiedPicture i : identifiedPictures) {
            pictures.add(new IdentifiedPictureToPictureAdapter(i));
        }

        return pictures;
    }

    @Override
    public <T extends IIxtedorImage> T getThinPicture(StandardDescription stdDescr) throws GenericException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }

        // The cast to T is unchecked here; the caller's target type must match the
        // IPetrobrIxtedorImage the service returns, or the mismatch shows up where the caller uses
        // the result.
        IPetrobrIxtedorImage thinPicture = this.service.getThinPicture(super.sessionId, idDescr);
        return (T) thinPicture;
    }

    @Override
    public void removePicture(StandardDescription stdDescr, Picture picture) throws GenericException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        // Only the picture's id, together with the description id, identifies what the service
        // removes.
        Double pictureId = picture.getPictureID();
        this.service.removePicture(super.sessionId, idDescr, pictureId);
    }

    @Override
    public boolean removeThinPicture(StandardDescription stdDescr) throws GenericException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        // The service's flag is returned unchanged.
        return this.service.removeThinPicture(super.sessionId, idDescr);
    }

    @Override
    public void updatePictureDescription(StandardDescription stdDescr, Picture picture, String newDescription) throws SQLException, NamingException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Double pictureId = picture.getPictureID();
        try {
            this.service.updatePictureDescription(super.sessionId, idDescr, pictureId, newDescription);
        } catch (GenericException ex) {
            // A failed description update is passed to the handler, so unless it throws, the
            // method returns normally.
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void updatePictureNotes(StandardDescription stdDescr, Picture picture, String newNotes) throws SQLException, NamingException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Double pictureId = picture.getPictureID();
        try {
            this.service.updatePictureNotes(super.sessionId, idDescr, pictureId, newNotes);
        } catch (GenericException ex) {
            // Unlike the description update above, a failed notes update is rethrown as
            // SQLException with the original as cause.
            throw new SQLException(ex.getMessage(), ex);
        }
    }

    @Override
    public void updatePictureShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> shapes) throws SQLException, NamingException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Double pictureId = picture.getPictureID();
        try {
            this.service.updatePictureShapes(super.sessionId, idDescr, pictureId, shapes);
        } catch (GenericException ex) {
            // Shape updates route failures to the handler, as the description update does.
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void updatePictureAnnotatedShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> colShapes) throws SQLException, NamingException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Double pictureId = picture.getPictureID();
        try {
            this.service.updatePictureAnnotatedShapes(super.sessionId, idDescr, pictureId, colShapes);
        } catch (GenericException ex) {
            // Annotated shapes follow the same failure path as plain shapes.
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void updatePictureGeneralAnnotation(StandardDescription stdDescr, Picture picture, Collection<Annotation> annotations) throws SQLException, NamingException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Double pictureId = picture.getPictureID();
        try {
            this.service.updatePictureGeneralAnnotation(super.sessionId, idDescr, pictureId, annotations);
        } catch (GenericException ex) {
            // General annotations also route failures to the handler rather than throwing.
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void updateThumbnail(StandardDescription stdDescr, Picture picture, BufferedImage bfrImage) throws GenericException, SessionException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }

        Double pictureId = picture.getPictureID();
        // No try here: a GenericException or SessionException from the service reaches the caller
        // unchanged.
        this.service.updateThumbnail(super.sessionId, idDescr, pictureId, bfrImage);
    }

    @Override
    public void updatePicturePurposes(StandardDescription stdDescr, Picture picture, Collection<OntologyDefinedValueString> purposes) throws GenericException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Double pictureId = picture.getPictureID();
        // The purposes collection is forwarded as given, and failures propagate unchanged.
        this.service.updatePicturePurposes(super.sessionId, idDescr, pictureId, purposes);
    }

    @Override
    public Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription stdDescr, Picture picture) throws GenericException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Double pictureId = picture.getPictureID();
        // Failures propagate as GenericException, and the service's collection is returned
        // unchanged.
        Collection<OntologyDefinedValueString> picturePurposes = this.service.getPicturePurposes(super.sessionId, idDescr, pictureId);
        return picturePurposes;
    }

    @Override
    public List<Annotation> getPictureGeneralAnnotation(StandardDescription stdDescr, Picture picture) throws GenericException {
        Double idDescr;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }
        Double pictureId = picture.getPictureID();
        // The annotation list comes straight from the service; failures propagate.
        return this.service.getPictureGeneralAnnotation(super.sessionId, idDescr, pictureId);
    }

    /**
     * Packs the file's prefix, suffix and full content into an IxtedorFile. The whole file is
     * held in memory as one byte array, so very large files cost as much heap.
     */
    private static IxtedorFile makeIxtedorFile(File file) throws IOException {
        String picturePrefix = FileHelper.getPrefix(file);
        String pictureSuffix = FileHelper.getSuffix(file);
        byte[] pictureFileBytes = FileHelper.getByteArrayFromFile(file);
        return new IxtedorFile(picturePrefix, pictureSuffix, pictureFileBytes);
    }//end makeIxtedorFile
}//end class
