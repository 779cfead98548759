/*
 * Abstract base that forwards every IIdentifiedPicture method to one wrapped identified picture.
 * Besides the picture metadata, it covers four GUID and file-version pairs: picture, thumbnail,
 * picture viewer and thumbnail viewer. Both adapter classes in this package extend it. One
 * overrides image calls with a copy; the other redirects the GUID and version methods to a field
 * of its own. Nothing here checks, converts or caches values.
 */
package com.ixtedor.geo.model.datamodel.adapter;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class PictureIdentifiedAdapter implements IIdentifiedPicture {
    
    /**
     * Protected so subclasses can read it. PictureToIdentifiedPictureAdapter passes an
     * IPictureFileBase here, which compiles only because that type is an IIdentifiedPicture.
     */
    protected IIdentifiedPicture picture;

    /**
     * The reference is stored without a null check. A null argument makes every later forwarded
     * call throw NullPointerException.
     */
    public PictureIdentifiedAdapter(IIdentifiedPicture identifiedPicture) {
        this.picture = identifiedPicture;
    }

    /**
     * The GUID setters and getters pass strings through as given, including null.
     */
    @Override
    public void setPictureGUID(String guid) {
        picture.setPictureGUID(guid);
    }

    @Override
    public String getPictureGUID() {
        return picture.getPictureGUID();
    }

    /**
     * File versions are Integer objects, so null passes through unchanged and is never unboxed
     * here.
     */
    @Override
    public void setPictureFileVersion(Integer version) {
        picture.setPictureFileVersion(version);
    }

    @Override
    public Integer getPictureFileVersion() {
        return picture.getPictureFileVersion();
    }

    @Override
    public void setThumbnailGUID(String guid) {
        picture.setThumbnailGUID(guid);
    }

    @Override
    public String getThumbnailGUID() {
        return picture.getThumbnailGUID();
    }

    @Override
    public void setThumbnailFileVersion(Integer version) {
        picture.setThumbnailFileVersion(version);
    }

    @Override
    public Integer getThumbnailFileVersion() {
        return picture.getThumbnailFileVersion();
    }

    /**
     * Viewer GUID and version pairs follow the same pattern as the picture and thumbnail pairs
     * above.
     */
    @Override
    public void setPictureViewerGUID(String guid) {
        picture.setPictureViewerGUID(guid);
    }

    @Override
    public String getPictureViewerGUID() {
        return picture.getPictureViewerGUID();
    }

    @Override
    public void setPictureViewerFileVersion(Integer version) {
        picture.setPictureViewerFileVersion(version);
    }

    @Override
    public Integer getPictureViewerFileVersion() {
        return picture.getPictureViewerFileVersion();
    }

    @Override
    public void setThumbnailViewerGUID(String guid) {
        picture.setThumbnailViewerGUID(guid);
    }

    @Override
    public String getThumbnailViewerGUID() {
        return picture.getThumbnailViewerGUID();
    }

    @Override
    public void setThumbnailViewerFileVersion(Integer version) {
        picture.setThumbnailViewerFileVersion(version);
    }

    @Override
    public Integer getThumbnailViewerFileVersion() {
        return picture.getThumbnailViewerFileVersion();
    }

    /**
     * From here on, each IPicture method is forwarded just as PictureAdapter does for plain
     * pictures.
     */
    @Override
    public Double getPictureID() {
        return picture.getPictureID();
    }

    @Override
    public String getSuffix() {
        return picture.getSuffix();
    }

    @Override
    public String getDescription() {
        return picture.getDescription();
    }

    @Override
    public void setDescription(String description) {
        picture.setDescription(description);
    }

    @Override
    public String getNotes() {
        return picture.getNotes();
    }

    @Override
    public void setNotes(String notes) {
        picture.setNotes(notes);
    }

    /**
     * The shapes collection is returned exactly as the wrapped picture supplies it.
     */
    @Override
    public Collection<Shape> getShapes() throws GenericException, SessionException {
        return picture.getShapes();
    }

    @Override
    public void setShapes(Collection<Shape> shapes) {
        picture.setShapes(shapes);
    }

    @Override
    public List<Annotation> getGeneralAnnotation() throws GenericException, SessionException {
        return picture.getGeneralAnnotation();
    }

    @Override
    public void setGeneralAnnotation(List<Annotation> annotation) {
        picture.setGeneralAnnotation(annotation);
    }

    @Override
    public PictureIdentification getIdentification() throws GenericException, SessionException {
        return picture.getIdentification();
    }

    @Override
    public void setIdentification(PictureIdentification identification) {
        picture.setIdentification(identification);
    }

    @Override
    public void setPictureID(Double pictureID) {
        picture.setPictureID(pictureID);
    }

    @Override
    public void setSuffix(String suffix) {
        picture.setSuffix(suffix);
    }

    @Override
    public String getSubtitle(Locale loc) throws GenericException, SessionException {
        return picture.getSubtitle(loc);
    }

    /**
     * Declares only GenericException, while getSubtitle also declares SessionException.
     */
    @Override
    public Map<Locale, String> getSubtitles() throws GenericException {
        return picture.getSubtitles();
    }

    @Override
    public void setSubtitle(Locale loc, String value) {
        picture.setSubtitle(loc, value);
    }

    @Override
    public void setRemoved(boolean b) {
        picture.setRemoved(b);
    }

    @Override
    public boolean isRemoved() {
        return picture.isRemoved();
    }

    @Override
    public void setPublished(boolean b) {
        picture.setPublished(b);
    }

    @Override
    public boolean isPublished() {
        return picture.isPublished();
    }

    @Override
    public Collection<OntologyDefinedValueString> getPurposes() throws SessionException {
        return picture.getPurposes();
    }

    @Override
    public void setPurposes(Collection<OntologyDefinedValueString> colPurposes) {
        picture.setPurposes(colPurposes);
    }

    @Override
    public void setLazyLoadingAvailable(boolean b) {
        picture.setLazyLoadingAvailable(b);
    }

    /**
     * The parameter shares the field's name, so this.picture is needed. Without it the argument
     * would be asked to set itself.
     */
    @Override
    public void set(Picture picture) throws GenericException, SessionException {
        this.picture.set(picture);
    }

    /**
     * Listeners attach to the wrapped picture and receive only the events it fires.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        picture.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        picture.removePropertyChangeListener(listener);
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners() {
        return picture.getPropertyChangeListeners();
    }
    
    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        picture.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        picture.removePropertyChangeListener(propertyName, listener);
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        return picture.getPropertyChangeListeners(propertyName);
    }

    @Override
    public Parent getParent() {
        return picture.getParent();
    }

    /**
     * Parent is held by the wrapped picture; this class keeps no copy.
     */
    @Override
    public void setParent(Parent parent) {
        picture.setParent(parent);
    }
    
}
