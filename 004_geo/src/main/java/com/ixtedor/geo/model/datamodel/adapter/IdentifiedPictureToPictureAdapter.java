/*
 * Presents an identified picture as a picture file base by pairing two objects. Metadata calls go
 * through the superclass to the wrapped identified picture. Image, icon, export and Base64 calls
 * go to a separate PictureFileBaseImpl, which the constructor fills once by copying the wrapped
 * picture's fields. After construction the two objects are kept in step only by set(Picture).
 * Other setters change only the wrapped picture or only the copy.
 */
package com.ixtedor.geo.model.datamodel.adapter;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.petrobrimpl.PictureFileBaseImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

public class IdentifiedPictureToPictureAdapter extends PictureIdentifiedAdapter implements IPictureFileBase  {

    
    /**
     * Copy built in the constructor. Every image, export and Base64 call reads this object, not
     * the wrapped picture held by the superclass.
     */
    private IPictureFileBase concretePicture;
    /**
     * Loaded once when the class initialises, from the geo i18n provider. Used only for the
     * toString prefix on unpublished pictures.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();

    /**
     * A null icon argument is skipped, so the copy keeps whatever icon it was constructed with.
     * Any GenericException raised while reading the wrapped picture is rethrown unchecked.
     */
    public IdentifiedPictureToPictureAdapter(IIdentifiedPicture identifiedPicture, ImageIconIxtedor pictureImageIcon, ImageIconIxtedor thumbnailImageIcon) throws SessionException {
        super(identifiedPicture);
        try {
            // The copy's constructor is given -1 when the wrapped ID is null. The next
            // setPictureID call then writes the wrapped value over it, which may be null again.
            // For example, a null ID is constructed as -1 and then set back to null.
            Double idPic = new Double(-1);
            if (identifiedPicture.getPictureID() != null) {
                idPic = identifiedPicture.getPictureID();
            }
            concretePicture = new PictureFileBaseImpl(idPic, identifiedPicture.getSuffix(), identifiedPicture.getDescription());
            concretePicture.setPictureID(identifiedPicture.getPictureID());
            if (pictureImageIcon != null) {
                concretePicture.setPictureImageIcon(pictureImageIcon);
            }
            if (thumbnailImageIcon != null) {
                concretePicture.setThumbnailImageIcon(thumbnailImageIcon);
            }
            concretePicture.setPictureGUID(identifiedPicture.getPictureGUID());
            concretePicture.setPictureFileVersion(identifiedPicture.getPictureFileVersion());
            concretePicture.setThumbnailGUID(identifiedPicture.getThumbnailGUID());
            concretePicture.setThumbnailFileVersion(identifiedPicture.getThumbnailFileVersion());
            concretePicture.setPictureViewerGUID(identifiedPicture.getPictureViewerGUID());
            concretePicture.setPictureViewerFileVersion(identifiedPicture.getPictureViewerFileVersion());
            concretePicture.setThumbnailViewerGUID(identifiedPicture.getThumbnailViewerGUID());
            concretePicture.setThumbnailViewerFileVersion(identifiedPicture.getThumbnailViewerFileVersion());
            concretePicture.setGeneralAnnotation(identifiedPicture.getGeneralAnnotation());
            concretePicture.setIdentification(identifiedPicture.getIdentification());
            concretePicture.setNotes(identifiedPicture.getNotes());
            concretePicture.setPublished(identifiedPicture.isPublished());
            concretePicture.setPurposes(identifiedPicture.getPurposes());
            concretePicture.setRemoved(identifiedPicture.isRemoved());
            concretePicture.setShapes(identifiedPicture.getShapes());
            // Subtitles are copied one locale at a time. An empty subtitle map copies nothing and
            // leaves the copy's own subtitles as they were.
            Iterator<Locale> itLocale = identifiedPicture.getSubtitles().keySet().iterator();
            while (itLocale.hasNext()) {
                Locale loc = itLocale.next();
                concretePicture.setSubtitle(loc, identifiedPicture.getSubtitle(loc));
            }
        } catch (GenericException ex) {
            // Turning GenericException into IllegalStateException lets the constructor declare
            // only SessionException.
            throw new IllegalStateException(ex);
        }
    }
    
    /**
     * Same as the full constructor with no icons, so the copy keeps its own default icons.
     */
    public IdentifiedPictureToPictureAdapter(IIdentifiedPicture identifiedPicture) throws SessionException {
        this(identifiedPicture, null, null);
    }

    /**
     * The icon comes from the copy, so a value passed to the constructor or to setPictureImageIcon
     * is what is returned.
     */
    @Override
    public ImageIconIxtedor getPictureImageIcon() throws GenericException, SessionException {
        return concretePicture.getPictureImageIcon();
    }

    @Override
    public void setPictureImageIcon(ImageIconIxtedor newImageIcon) {
        concretePicture.setPictureImageIcon(newImageIcon);
    }

    @Override
    public ImageIconIxtedor getThumbnailImageIcon() throws GenericException, SessionException {
        return concretePicture.getThumbnailImageIcon();
    }

    @Override
    public void setThumbnailImageIcon(ImageIconIxtedor newThumbnailImageIcon) {
        concretePicture.setThumbnailImageIcon(newThumbnailImageIcon);
    }

    /**
     * The annotated flag is passed through unchanged to the copy's rendering.
     */
    @Override
    public BufferedImage getBufferedImage(boolean annotated) {
        return concretePicture.getBufferedImage(annotated);
    }

    @Override
    public void exportAsFile(File outFile) throws GenericException, SessionException {
        concretePicture.exportAsFile(outFile);
    }

    /**
     * percentSize is handed to the copy unchanged, with no range check in this class.
     */
    @Override
    public void exportAsFile(File outFile, int percentSize) throws GenericException, SessionException {
        concretePicture.exportAsFile(outFile, percentSize);
    }

    @Override
    public void exportAnnotatedAsFile(File outFile) throws GenericException, SessionException {
        concretePicture.exportAnnotatedAsFile(outFile);
    }

    @Override
    public void exportAnnotatedAsFile(File outFile, int percentSize) throws GenericException, SessionException {
        concretePicture.exportAnnotatedAsFile(outFile, percentSize);
    }

    /**
     * Only the copy is destroyed; the wrapped identified picture is left untouched.
     */
    @Override
    public void destroy() {
        concretePicture.destroy();
    }

    @Override
    public void destroyIcons() {
        concretePicture.destroyIcons();
    }

    @Override
    public String getImageBase64String() throws GenericException, SessionException {
        return concretePicture.getImageBase64String();
    }

    @Override
    public String getAnnotatedmageBase64String() throws GenericException, SessionException {
        return concretePicture.getAnnotatedmageBase64String();
    }

    @Override
    public String getImageBase64String(int percentSize) throws GenericException, SessionException {
        return concretePicture.getImageBase64String(percentSize);
    }

    @Override
    public String getAnnotatedmageBase64String(int percentSize) throws GenericException, SessionException {
        return concretePicture.getAnnotatedmageBase64String(percentSize);
    }

    /**
     * The wrapped picture is updated first, then the copy, which keeps both in step. If the
     * superclass call throws, the copy is not updated.
     */
    @Override
    public void set(Picture picture) throws GenericException, SessionException {
        super.set(picture);
        concretePicture.set(picture);
    }

    /**
     * The published flag is read from the wrapped picture and the description from the copy. An
     * unpublished picture described "Core A" gives "(" plus the bundle's Waiting_publish text plus
     * ") Core A".
     */
    @Override
    public String toString() {
        if (isPublished()) {
            return concretePicture.getDescription();
        }
        return "(" + rsbMsgs.getString("Waiting_publish") + ") " + concretePicture.getDescription();
    }

}
