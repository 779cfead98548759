/*
 * Lets a picture file base be used where an identified picture is expected. The GUID and
 * file-version methods of PictureIdentifiedAdapter are redirected to a field holding the same
 * object the superclass wraps. toPictureIdentified builds a separate IdentifiedPictureImpl filled
 * with copies of the wrapped picture's fields. Later changes to either object are not seen by the
 * other.
 */
package com.ixtedor.geo.model.datamodel.adapter;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.petrobrimpl.IdentifiedPictureImpl;

import java.util.Iterator;
import java.util.Locale;

public class PictureToIdentifiedPictureAdapter extends PictureIdentifiedAdapter implements IIdentifiedPicture {

    
    /**
     * The same reference the superclass stores, kept with the IPictureFileBase type.
     */
    private IPictureFileBase concretePicture;

    /**
     * The superclass and this field both hold the argument, so every forwarded call, here or
     * inherited, reaches one object.
     */
    public PictureToIdentifiedPictureAdapter(IPictureFileBase picture) {
        super(picture);
        concretePicture = picture;
    }
    
    /**
     * Returns null only when the adapter was built with a null picture. Each call builds a new
     * detached object. GenericException and SessionException from the getters pass straight out.
     */
    public IIdentifiedPicture toPictureIdentified() throws GenericException, SessionException {
        if (concretePicture == null) {
            return null;
        }
        // -1 is given to the constructor when the ID is null. The later setPictureID call
        // overwrites it with the real value, which may be null again.
        Double picID = concretePicture.getPictureID();
        if (picID == null) {
            picID = new Double(-1);
        }
        IIdentifiedPicture identifiedPicture = new IdentifiedPictureImpl(picID, concretePicture.getSuffix(), concretePicture.getDescription());
        // The parent must be a StandardDescription or the cast throws ClassCastException. A null
        // parent casts without error and is left unset.
        StandardDescription parent = (StandardDescription) concretePicture.getParent();
        if (parent != null) {
            identifiedPicture.setParent(parent);
        }
        identifiedPicture.setPictureID(concretePicture.getPictureID());
        identifiedPicture.setPictureGUID(concretePicture.getPictureGUID());
        identifiedPicture.setPictureFileVersion(concretePicture.getPictureFileVersion());
        identifiedPicture.setThumbnailGUID(concretePicture.getThumbnailGUID());
        identifiedPicture.setThumbnailFileVersion(concretePicture.getThumbnailFileVersion());
        identifiedPicture.setPictureViewerGUID(concretePicture.getPictureViewerGUID());
        identifiedPicture.setPictureViewerFileVersion(concretePicture.getPictureViewerFileVersion());
        identifiedPicture.setThumbnailViewerGUID(concretePicture.getThumbnailViewerGUID());
        identifiedPicture.setThumbnailViewerFileVersion(concretePicture.getThumbnailViewerFileVersion());
        identifiedPicture.setGeneralAnnotation(concretePicture.getGeneralAnnotation());
        identifiedPicture.setIdentification(concretePicture.getIdentification());
        identifiedPicture.setNotes(concretePicture.getNotes());
        identifiedPicture.setPublished(concretePicture.isPublished());
        identifiedPicture.setPurposes(concretePicture.getPurposes());
        identifiedPicture.setRemoved(concretePicture.isRemoved());
        identifiedPicture.setShapes(concretePicture.getShapes());
        // Subtitles are copied one locale at a time, so an empty map adds none.
        Iterator<Locale> itLocale = concretePicture.getSubtitles().keySet().iterator();
        while (itLocale.hasNext()) {
            Locale loc = itLocale.next();
            identifiedPicture.setSubtitle(loc, concretePicture.getSubtitle(loc));
        }
        return identifiedPicture;
    }

    
    /**
     * These overrides act on concretePicture, the same object the superclass field refers to, so
     * they behave just like the inherited versions.
     */
    @Override
    public void setPictureGUID(String guid) {
        concretePicture.setPictureGUID(guid);
    }

    @Override
    public String getPictureGUID() {
        return concretePicture.getPictureGUID();
    }

    @Override
    public void setPictureFileVersion(Integer version) {
        concretePicture.setPictureFileVersion(version);
    }

    @Override
    public Integer getPictureFileVersion() {
        return concretePicture.getPictureFileVersion();
    }

    @Override
    public void setThumbnailGUID(String guid) {
        concretePicture.setThumbnailGUID(guid);
    }

    @Override
    public String getThumbnailGUID() {
        return concretePicture.getThumbnailGUID();
    }

    @Override
    public void setThumbnailFileVersion(Integer version) {
        concretePicture.setThumbnailFileVersion(version);
    }

    @Override
    public Integer getThumbnailFileVersion() {
        return concretePicture.getThumbnailFileVersion();
    }

    @Override
    public void setPictureViewerGUID(String guid) {
        concretePicture.setPictureViewerGUID(guid);
    }

    @Override
    public String getPictureViewerGUID() {
        return concretePicture.getPictureViewerGUID();
    }

    @Override
    public void setPictureViewerFileVersion(Integer version) {
        concretePicture.setPictureViewerFileVersion(version);
    }

    @Override
    public Integer getPictureViewerFileVersion() {
        return concretePicture.getPictureViewerFileVersion();
    }

    @Override
    public void setThumbnailViewerGUID(String guid) {
        concretePicture.setThumbnailViewerGUID(guid);
    }

    @Override
    public String getThumbnailViewerGUID() {
        return concretePicture.getThumbnailViewerGUID();
    }

    @Override
    public void setThumbnailViewerFileVersion(Integer version) {
        concretePicture.setThumbnailViewerFileVersion(version);
    }

    @Override
    public Integer getThumbnailViewerFileVersion() {
        return concretePicture.getThumbnailViewerFileVersion();
    }


}
