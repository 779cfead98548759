/*
 * Extends PictureImpl with the same four identifier-and-version pairs as the identified picture
 * type: one for the full picture, one for its thumbnail, and one for the viewer form of each. The
 * pairs are plain fields. Setters store values as given, including null, and getters return them
 * unchanged, with no link between an identifier and its version. One constructor passes the owning
 * PictureSet and both image icons to PictureImpl; the other passes only ID, suffix and
 * description. Neither constructor fills the identifier or version fields.
 */
package com.ixtedor.geo.model.datamodel.petrobrimpl;

import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.geo.model.datamodel.defaultimpl.PictureImpl;

public class PictureFileBaseImpl extends PictureImpl implements IPictureFileBase {
    /**
     * These eight fields change only through the setters below and are the values exposed through
     * the IPictureFileBase accessors.
     */
    private String strPictureGUID;
    private Integer intPictureVersion;
    private String strThumbnailGUID;
    private Integer intThumbnailVersion;
    private String strPictureViewerGUID;
    private Integer intPictureViewerVersion;
    private String strThumbnailViewerGUID;
    private Integer intThumbnailViewerVersion;

    public PictureFileBaseImpl(PictureSet parent, Double pictureID, String suffix, String description, ImageIconIxtedor pictureIcon, ImageIconIxtedor thumbnailIcon) {
        super(parent,pictureID,suffix,description,pictureIcon,thumbnailIcon);
    }

    /**
     * No icons are supplied here, so what the picture holds for them depends on PictureImpl's own
     * three-argument constructor.
     */
    public PictureFileBaseImpl(Double pictureID, String suffix, String description) {
        super(pictureID,suffix,description);
    }
    
    
    public void setPictureGUID(String guid) {
        this.strPictureGUID = guid;
    }

    public String getPictureGUID() {
        return strPictureGUID;
    }

    public void setPictureFileVersion(Integer version) {
        this.intPictureVersion = version;
    }

    public Integer getPictureFileVersion() {
        return this.intPictureVersion;
    }

    public void setThumbnailGUID(String guid) {
        this.strThumbnailGUID = guid;
    }

    public String getThumbnailGUID() {
        return this.strThumbnailGUID;
    }

    public void setThumbnailFileVersion(Integer version) {
        this.intThumbnailVersion = version;
    }

    public Integer getThumbnailFileVersion() {
        return this.intThumbnailVersion;
    }

    public void setPictureViewerGUID(String guid) {
        this.strPictureViewerGUID = guid;
    }

    public String getPictureViewerGUID() {
        return this.strPictureViewerGUID;
    }

    public void setPictureViewerFileVersion(Integer version) {
        this.intPictureViewerVersion = version;
    }

    public Integer getPictureViewerFileVersion() {
        return this.intPictureViewerVersion;
    }

    public void setThumbnailViewerGUID(String guid) {
        this.strThumbnailViewerGUID = guid;
    }

    public String getThumbnailViewerGUID() {
        return this.strThumbnailViewerGUID;
    }

    public void setThumbnailViewerFileVersion(Integer version) {
        this.intThumbnailViewerVersion = version;
    }

    public Integer getThumbnailViewerFileVersion() {
        return this.intThumbnailViewerVersion;
    }    
}
