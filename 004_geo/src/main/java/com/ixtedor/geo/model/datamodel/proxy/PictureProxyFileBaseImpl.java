/*
 * Proxy for pictures whose inner object also carries file identifiers and versions. Construction
 * runs PictureProxyImpl's full setup, then keeps the inner picture under the narrower
 * IPictureFileBase type. This lets the sixteen identifier and version accessors delegate to it
 * directly. These accessors never trigger lazy loading: they read and write only what the inner
 * picture holds.
 */
package com.ixtedor.geo.model.datamodel.proxy;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.util.UUID;

public class PictureProxyFileBaseImpl extends PictureProxyImpl implements IPictureProxyFileBase {
    /**
     * Same object as the inherited picture field, typed for the file-base calls; it is final and
     * never reassigned.
     */
    private final IPictureFileBase picture;
    
    
    public PictureProxyFileBaseImpl(StandardDescription descr, Double pictureID, String suffix, String description, UUID sessionID) throws GenericException, SessionException {
        // Passes a null alternative connection, so the controller is obtained without one.
        this(descr, pictureID, suffix, description, (DBAlternativeConnection)null, sessionID);
    }
    
    public PictureProxyFileBaseImpl(StandardDescription descr, Double pictureID, String suffix, String description, DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException, SessionException {
        super(descr, pictureID, suffix, description, dbAltConn, sessionID);
        // Relies on the session's factory returning an IPictureFileBase from newPicture; any other
        // picture type makes this cast throw ClassCastException and construction fail.
        this.picture = (IPictureFileBase)super.picture;
    }    
    
    /**
     * Writes only to the inner picture; the proxy keeps no copy, so later getters see the new
     * value.
     */
    public void setPictureGUID(String guid) {
        this.picture.setPictureGUID(guid);
    }

    public String getPictureGUID() {
        return this.picture.getPictureGUID();
    }

    public void setPictureFileVersion(Integer version) {
        picture.setPictureFileVersion(version);
    }

    public Integer getPictureFileVersion() {
        return picture.getPictureFileVersion();
    }

    public void setThumbnailGUID(String guid) {
        picture.setThumbnailGUID(guid);
    }

    public String getThumbnailGUID() {
        return picture.getThumbnailGUID();
    }

    public void setThumbnailFileVersion(Integer version) {
        picture.setThumbnailFileVersion(version);
    }

    public Integer getThumbnailFileVersion() {
        return picture.getThumbnailFileVersion();
    }

    public void setPictureViewerGUID(String guid) {
        picture.setPictureViewerGUID(guid);
    }

    public String getPictureViewerGUID() {
        return picture.getPictureViewerGUID();
    }

    public void setPictureViewerFileVersion(Integer version) {
        picture.setPictureViewerFileVersion(version);
    }

    public Integer getPictureViewerFileVersion() {
        return picture.getPictureViewerFileVersion();
    }

    public void setThumbnailViewerGUID(String guid) {
        picture.setThumbnailViewerGUID(guid);
    }

    public String getThumbnailViewerGUID() {
        return picture.getThumbnailViewerGUID();
    }

    public void setThumbnailViewerFileVersion(Integer version) {
        picture.setThumbnailViewerFileVersion(version);
    }

    public Integer getThumbnailViewerFileVersion() {
        return picture.getThumbnailViewerFileVersion();
    }
}
