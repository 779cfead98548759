/*
 * Extends the base picture with four pairs of file references, each an identifier string and an
 * Integer version: one for the full picture, one for its thumbnail, and one for the viewer form of
 * each. Every pair is a plain field. Its setter stores the value as given, with no validation, so
 * null is accepted and returned unchanged. The two constructors only pass their arguments to
 * PictureBaseImpl, one with an owning PictureSet and one without, so the identifiers and versions
 * stay null until set.
 */
package com.ixtedor.geo.model.datamodel.petrobrimpl;

import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.geo.model.datamodel.defaultimpl.PictureBaseImpl;

public class IdentifiedPictureImpl extends PictureBaseImpl implements IIdentifiedPicture {
    /**
     * Each identifier and its version are independent: setting an identifier leaves its version
     * untouched, and neither constructor fills any of the eight fields.
     */
    private String strPictureGUID;
    private Integer intPictureVersion;
    private String strThumbnailGUID;
    private Integer intThumbnailVersion;
    private String strPictureViewerGUID;
    private Integer intPictureViewerVersion;
    private String strThumbnailViewerGUID;
    private Integer intThumbnailViewerVersion;
    
    /**
     * No owning set is passed here; the PictureSet variant below hands its parent to the base
     * class.
     */
    public IdentifiedPictureImpl(Double pictureID, String suffix, String description) {
        super(pictureID, suffix, description);
    }

    public IdentifiedPictureImpl(PictureSet parent, Double pictureID, String suffix, String description) {
        super(parent, pictureID, suffix, description);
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
