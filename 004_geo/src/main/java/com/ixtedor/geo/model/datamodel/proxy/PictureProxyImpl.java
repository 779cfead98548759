/*
 * Wraps a picture data object built by the session's data model factory and forwards Picture calls
 * to it, loading heavy parts on first access. Getters for the image icon, thumbnail, shapes,
 * general annotation, identification and purposes first check whether the inner picture holds the
 * value. When it is null and lazy loading is enabled, the picture controller fetches it using the
 * parent standard description, and later calls reuse the stored value. Setters write straight to
 * the inner picture, so a non-null value set before the first read suppresses loading. Missing
 * subtitles are generated on demand through PictureUtil, and listener registration is not
 * supported.
 */
package com.ixtedor.geo.model.datamodel.proxy;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.util.PictureUtil;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the parent description, session and controller needed for loading; all picture data lives
 * in the inner picture, not in the proxy.
 */
public class PictureProxyImpl implements PictureProxy {
    static final long serialVersionUID = -4021503658000873511l;
    /**
     * Transient, so it is absent after deserialization; only the thumbnail path re-creates it when
     * null.
     */
    private transient IControllerPicture control;
    private transient DataModelFactory dmFactory;
    private transient StandardDescription stdDescr;
    /**
     * Created once in the constructor and never replaced; the delegating getters and setters act
     * on it.
     */
    protected final Picture picture;
    /**
     * When false, no loader runs and getters return whatever the inner picture holds, possibly
     * null.
     */
    private Boolean lazyLoadingAvailable = true;
    private UUID sessionID;
    
    public PictureProxyImpl(StandardDescription descr, Double pictureID, String suffix, String description, UUID sessionID) throws GenericException, SessionException {
        this(descr, pictureID, suffix, description, (DBAlternativeConnection)null, sessionID);
    }
    
    /**
     * The session ID is stored before the factory lookup that reads it; the controller is fetched
     * with the given connection, which may be null.
     */
    public PictureProxyImpl(StandardDescription descr, Double pictureID, String suffix, String description, DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException, SessionException {
        this.stdDescr = descr;
        this.sessionID = sessionID;
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
        
        this.control = ControllerFactory.getInstance().getControllerPicture(dbAltConn, sessionID);
        this.picture = dmFactory.newPicture(pictureID, description, suffix, this.sessionID);
    }

    @Override
    public Double getPictureID() {
        return this.picture.getPictureID();
    }

    @Override
    public String getSuffix() {
        return this.picture.getSuffix();
    }
    
    @Override
    public String getDescription() {
        return this.picture.getDescription();
    }

    @Override
    public void setDescription(String description) {
        this.picture.setDescription(description);
    }

    @Override
    public ImageIconIxtedor getPictureImageIcon() throws GenericException, SessionException {
        lazilyLoadImageIcon();
        return this.picture.getPictureImageIcon();
    }

    @Override
    public void setPictureImageIcon(ImageIconIxtedor newImageIcon) {
        this.picture.setPictureImageIcon(newImageIcon);
    }

    @Override
    public ImageIconIxtedor getThumbnailImageIcon() throws GenericException, SessionException {
        // Unlike the other loaders, this check does not require a parent description, so the
        // controller may receive a null stdDescr; a null controller is re-created without an
        // alternative connection.
        if( (this.picture.getThumbnailImageIcon() == null) && (this.lazyLoadingAvailable)) {
            if (this.control == null) {
                this.control = ControllerFactory.getInstance().getControllerPicture((DBAlternativeConnection)null, this.sessionID);
            }
            this.control.loadThumbnailImageIcon(this.stdDescr, this.picture);
        }
        return this.picture.getThumbnailImageIcon();
    }

    @Override
    public void setThumbnailImageIcon(ImageIconIxtedor newThumbnailImageIcon) {
        this.picture.setThumbnailImageIcon(newThumbnailImageIcon);
    }

    @Override
    public String getNotes() {
        return this.picture.getNotes();
    }

    @Override
    public void setNotes(String notes) {
        this.picture.setNotes(notes);
    }

    @Override
    public Collection<Shape> getShapes() throws GenericException, SessionException {
        lazilyLoadShapes();
        return this.picture.getShapes();
    }

    @Override
    public void setShapes(Collection<Shape> shapes) {
        this.picture.setShapes(shapes);
    }

    @Override
    public void exportAsFile(File outFile) throws GenericException, SessionException {
        lazilyLoadImageIcon();
        this.picture.exportAsFile(outFile);
    }

    @Override
    public void exportAsFile(File outFile, int percentSize) throws GenericException, SessionException {
        lazilyLoadImageIcon();
        this.picture.exportAsFile(outFile, percentSize);
    }

    @Override
    public void exportAnnotatedAsFile(File outFile) throws GenericException, SessionException {
        lazilyLoadImageIcon();
        this.picture.exportAnnotatedAsFile(outFile);
    }

    @Override
    public void exportAnnotatedAsFile(File outFile, int percentSize) throws GenericException, SessionException {
        lazilyLoadImageIcon();
        this.picture.exportAnnotatedAsFile(outFile, percentSize);
    }
    
    @Override
    public void destroy() {
        this.picture.destroy();
    }
    
    @Override
    public void destroyIcons() {
        this.picture.destroyIcons();
    }
    
    /**
     * All listener methods throw, so the proxy cannot report property changes.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Parent getParent() {
        return this.stdDescr;
    }

    @Override
    public void setParent(Parent parent) {
        // A Parent that is not a StandardDescription makes this cast throw ClassCastException;
        // null is accepted and stops the image, shape, annotation and purpose loaders, which
        // require a parent.
        this.stdDescr = (StandardDescription) parent;
    }

    @Override
    public String getImageBase64String() throws GenericException, SessionException {
        lazilyLoadImageIcon();
        return this.picture.getImageBase64String();
    }
    
    @Override
    public String getAnnotatedmageBase64String() throws GenericException, SessionException {
        lazilyLoadImageIcon();
        return this.picture.getAnnotatedmageBase64String();
    }
    
    @Override
    public String getImageBase64String(int percentSize) throws GenericException, SessionException {
        lazilyLoadImageIcon();
        return this.picture.getImageBase64String(percentSize);
    }
    
    @Override
    public String getAnnotatedmageBase64String(int percentSize) throws GenericException, SessionException {
        lazilyLoadImageIcon();
        return this.picture.getAnnotatedmageBase64String(percentSize);
    }

    @Override
    public BufferedImage getBufferedImage(boolean annotated) {
        return this.picture.getBufferedImage(annotated);
    }
    
    @Override
    public List<Annotation> getGeneralAnnotation() throws GenericException, SessionException {
        lazilyLoadGeneralAnnotation();
        return this.picture.getGeneralAnnotation();
    }

    @Override
    public void setGeneralAnnotation(List<Annotation> annotation) {
        this.picture.setGeneralAnnotation(annotation);
    }

    @Override
    public PictureIdentification getIdentification() throws GenericException, SessionException {
        // Identification loading skips the parent check, so it also runs when stdDescr is null.
        lazilyLoadIdentification();
        return this.picture.getIdentification();
    }

    @Override
    public void setIdentification(PictureIdentification identification) {
        this.picture.setIdentification(identification);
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
        // A null or empty stored subtitle triggers generation of the full locale map, with this
        // proxy as source, and only the requested locale is kept. If the map lacks that locale,
        // null is stored and returned. Example: a French request with an empty stored subtitle
        // stores and returns the map's French entry.
        if(picture.getSubtitle(loc) == null || picture.getSubtitle(loc).length() <= 0 ) {
            Map<Locale, String> subtitles = new HashMap<Locale, String>();
            subtitles = PictureUtil.generateViewerSubtitles(this,sessionID);
            picture.setSubtitle(loc, subtitles.get(loc));
        }
        return picture.getSubtitle(loc);
    }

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
        this.picture.setPublished(b);
    }

    @Override
    public boolean isPublished() {
        return picture.isPublished();
    }

    @Override
    public Collection<OntologyDefinedValueString> getPurposes() throws SessionException {
        lazilyLoadPicturePurposed();
        return this.picture.getPurposes();
    }

    @Override
    public void setPurposes(Collection<OntologyDefinedValueString> colPurposes) {
        this.picture.setPurposes(colPurposes);
    }

    @Override
    public void setLazyLoadingAvailable(boolean b) {
        this.lazyLoadingAvailable = b;
    }

    @Override
    public void set(Picture pict) throws GenericException, SessionException {
        setDescription(pict.getDescription());
        setGeneralAnnotation(pict.getGeneralAnnotation());
        setIdentification(pict.getIdentification());
        setNotes(pict.getNotes());
        setPictureID(pict.getPictureID());
        setPictureImageIcon(pict.getPictureImageIcon());
        setPublished(pict.isPublished());
        setPurposes(pict.getPurposes());
        setRemoved(pict.isRemoved());
        setShapes(pict.getShapes());
        setSuffix(pict.getSuffix());
        setThumbnailImageIcon(pict.getThumbnailImageIcon());
        // Walks pict's subtitle locales, so every subtitle held by pict is copied.
        Iterator<Locale> itLocales = pict.getSubtitles().keySet().iterator();
        while( itLocales.hasNext() ) {
            Locale key = itLocales.next();
            setSubtitle(key, pict.getSubtitle(key)); 
        }
    }

    /**
     * Loaders run only while their value is null, lazy loading is enabled and a parent is set;
     * once a non-null value is stored, later calls skip the controller.
     */
    private void lazilyLoadImageIcon() throws GenericException, SessionException {
        if( (this.picture.getPictureImageIcon() == null) && (this.lazyLoadingAvailable) && (this.stdDescr!=null)) {
            this.control.loadPictureImageIcon(this.stdDescr, this.picture);
        }
    }

    private void lazilyLoadShapes() throws GenericException, SessionException {
        if( (this.picture.getShapes() == null) && (this.lazyLoadingAvailable) && (this.stdDescr!=null)) {
            // The fetched shapes are stored in the inner picture; a null result means the next
            // call fetches again.
            this.picture.setShapes(this.control.getPictureShapes(this.stdDescr, this.picture));
        }
    }
    
    private void lazilyLoadGeneralAnnotation() throws GenericException, SessionException {
        if( (this.picture.getGeneralAnnotation() == null) && (this.lazyLoadingAvailable) && (this.stdDescr!=null)) {
            this.picture.setGeneralAnnotation(this.control.getPictureGeneralAnnotation(this.stdDescr, this.picture));
        }
    }
    
    private void lazilyLoadIdentification() throws GenericException, SessionException {
        if( (this.picture.getIdentification() == null) && (this.lazyLoadingAvailable)) {
            this.picture.setIdentification(this.control.getPictureIdentification(this.stdDescr, this.picture));
        }
    }
    
    private void lazilyLoadPicturePurposed() throws SessionException {
        if( (picture.getPurposes() == null) && (lazyLoadingAvailable) && (stdDescr!=null)) {
            try {
                picture.setPurposes(control.getPicturePurposes(stdDescr, picture));
            } catch (GenericException ex) {
                ex.printStackTrace();
            }
        }
    }
}
