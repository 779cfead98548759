package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IPicture;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The picture base object implementation.
 */
public class PictureBaseImpl extends GeologicalObjectImpl implements IPicture {
    // ---------- Attributes ----------
    /** The parent picture set. */
    protected PictureSet parent = null;

    /** The unique picture ID. */
    protected Double dblPictureID = null;

    /** The picture suffix. */
    protected String strSuffix = null;

    /** The textual description. */
    protected String strDescription = null;

    /** The textual notes. */
    protected String strNotes = null;

    /** The markers of the picture. */
    protected Collection<Shape> colShapes = null;

    /** The picture purposes. */
    private Collection<OntologyDefinedValueString> colPurposes = null;
    /**
     * Created by initCustom, which both constructors call; it holds at most one subtitle per
     * locale.
     */
    private Map<Locale, String> mapSubtitles;
    private List<Annotation> lstGeneralAnnotation;
    /** Represent the picture identification values. */
    private PictureIdentification pictureIdentification;

    /**
     * initCustom resets this to false; published is not reset there and starts false.
     */
    private boolean removed;

    private boolean published;

    /** The parent standard description. */
     
    protected transient StandardDescription stdDescr = null;
    /** The i18n bundle access. */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();

    /**
     * Creates a new instance of a picture.
     *
     * @param parent The parent.
     * @param pictureID The picture ID.
     * @param suffix The picture file suffix.
     * @param description The picture description.
     */
    public PictureBaseImpl(PictureSet parent, Double pictureID, String suffix, String description) {
        // setParent is final, so no subclass override runs on this partly built object. A non-null
        // argument that is not a StandardDescription makes it throw ClassCastException.
        setParent(parent);

        // Each required value is checked in turn. A null throws IllegalArgumentException with no
        // message, after the parent has already been set.
        if (pictureID == null) {
            throw new IllegalArgumentException();
        }
        dblPictureID = pictureID;

        if (suffix == null) {
            throw new IllegalArgumentException();
        }
        strSuffix = suffix;

        if (description == null) {
            throw new IllegalArgumentException();
        }
        strDescription = description;
        // Without this the subtitle map and annotation list stay null, and getSubtitle or
        // setSubtitle throw NullPointerException.
        initCustom();
    }

    /**
     * Construtor alternativo sem o pai.
     * @param pictureID
     * @param suffix
     * @param description
     */
    public PictureBaseImpl(Double pictureID, String suffix, String description) {
        if (pictureID == null) {
            throw new IllegalArgumentException();
        }
        dblPictureID = pictureID;

        if (suffix == null) {
            throw new IllegalArgumentException();
        }
        strSuffix = suffix;

        if (description == null) {
            throw new IllegalArgumentException();
        }
        strDescription = description;
        initCustom();
    }

    /**
     * Initialize custom attributes.
     */
    protected final void initCustom() {
        // Calling this again replaces both containers with empty ones, which drops any subtitles
        // and annotations and clears the removed flag.
        this.mapSubtitles = new HashMap<>();
        this.lstGeneralAnnotation = new ArrayList<>();
        this.removed = false;
    }

    /**
     * Método getter da anotação geral.
     *
     * @return the lstGeneralAnnotation
     */
    @Override
    public List<Annotation> getGeneralAnnotation() {
        // Returns the stored list itself, so changes the caller makes show in this picture.
        return lstGeneralAnnotation;
    }

    /**
     * Método setter da anotação geral.
     *
     * @param annotation a anotação geral.
     */
    @Override
    public void setGeneralAnnotation(List<Annotation> annotation) {
        // Stores the given reference. Null is accepted, and getGeneralAnnotation then returns
        // null.
        this.lstGeneralAnnotation = annotation;
    }

    /**
     * Returns the picture ID.
     * 
     * @return The ID.
     */
    @Override
    public Double getPictureID() {
        return dblPictureID;
    }

    /**
     * Unlike the constructor, this accepts null.
     */
    @Override
    public void setPictureID(Double pictureID) {
        this.dblPictureID = pictureID;
    }

    /**
     * Returns the picture suffix.
     * 
     * @return The suffix.
     */
    @Override
    public String getSuffix() {
        return strSuffix;
    }

    @Override
    public void setSuffix(String suffix) {
        this.strSuffix = suffix;
    }

    /**
     * Método pra retornar os subtitles por local.
     *
     * @param loc locale.
     * @return o subtitle.
     */
    @Override
    public String getSubtitle(Locale loc) {
        // Returns null for a locale with no subtitle. Locales match by equals, so a
        // language-and-country locale does not find a subtitle stored under the plain language.
        return mapSubtitles.get(loc);
    }

    /**
     * Método getter dos subtitles.
     *
     * @return Map com os locales e seus títulos.
     */
    @Override
    public Map<Locale, String> getSubtitles() {
        // Returns the stored map itself, so changes the caller makes affect this picture.
        return mapSubtitles;
    }

    /**
     * Método responsável por setar o subtitle pelo local.
     *
     * @param loc local.
     * @param value the value.
     */
    @Override
    public void setSubtitle(Locale loc, String value) {
        // Replaces any earlier subtitle for the same locale.
        this.mapSubtitles.put(loc, value);
    }

    /**
     * Método getter da identificação.
     *
     * @return the identification.
     */
    @Override
    public PictureIdentification getIdentification() {
        return pictureIdentification;
    }

    /**
     * Método setter da identificação.
     *
     * @param identification the identification.
     */
    @Override
    public void setIdentification(PictureIdentification identification) {
        this.pictureIdentification = identification;
    }

    /**
     * Method responsible for set the boolean if the picture is removed.
     *
     * @param b true or false.
     */
    @Override
    public void setRemoved(boolean b) {
        this.removed = b;
    }

    /**
     * Method responsible for returning if the picture is removed.
     *
     * @return true if is removed and false otherwise.
     */
    @Override
    public boolean isRemoved() {
        return this.removed;
    }

    /**
     * Method responsible for set the boolean if the picture is published.
     *
     * @param b true or false.
     */
    @Override
    public void setPublished(boolean b) {
        this.published = b;
    }

    /**
     * Method responsible for returning if the picture is published.
     *
     * @return true if is published and false otherwise.
     */
    @Override
    public boolean isPublished() {
        return this.published;
    }
    

    /**
     * Returns the description text.
     * 
     * @return The description.
     */
    @Override
    public String getDescription() {
        return strDescription;
    }

    /**
     * A null description is ignored, so the non-null value the constructors require cannot be
     * cleared here.
     */
    @Override
    public void setDescription(String description) {
        if (description != null) {
            strDescription = description;
        }
    }

    /**
     * Returns the notes text.
     * 
     * @return The notes or null if none.
     */
    @Override
    public String getNotes() {
        return strNotes;
    }

    /**
     * A null is ignored, so once notes are set they cannot be reset to null through this method.
     */
    @Override
    public void setNotes(String notes) {
        if (notes != null) {
            strNotes = notes;
        }
    }

    /**
     * Returns the shapes of the picture.
     * 
     * @return The shapes.
     */
    @Override
    public Collection<Shape> getShapes() {
        return colShapes;
    }

    @Override
    public void setShapes(Collection<Shape> shapes) {
        colShapes = shapes;
    }

    /**
     * Returns the parent.
     * 
     * @return the parent.
     */
    @Override
    public Parent getParent() {
        // Returns the standard description held by setParent, not the picture set field.
        return stdDescr;
    }

    @Override
    public final void setParent(Parent parent) {
        // Detaching also clears the old parent's own parent link before the reference is dropped.
        if (parent == null) {
            if (stdDescr != null) {
                stdDescr.setParent(null);
                stdDescr = null;
            }
        } else {
            this.stdDescr = (StandardDescription) parent;
        }
    }

    @Override
    public String toString() {
        // Unpublished pictures get the localized Waiting_publish text in parentheses before the
        // description. ResourceBundle.getString throws MissingResourceException if that key is
        // absent.
        if (this.isPublished()) {
            return this.strDescription;
        } else {
            return "(" + rsbMsgs.getString("Waiting_publish") + ") " + this.strDescription;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getPurposes() {
        return this.colPurposes;
    }

    @Override
    public void setPurposes(Collection<OntologyDefinedValueString> colPurposes) {
        this.colPurposes = colPurposes;
    }

    /**
     * Method responsible for set boolean if the lazy loading is available.
     *
     * @param b true or false.
     */
    @Override
    public void setLazyLoadingAvailable(boolean b) {
        // Does nothing here.
    }

    /**
     * Values are copied by reference, so the collections and the identification are shared with
     * the source. A null description or null notes in the source leave the current ones unchanged.
     */
    @Override
    public void set(Picture picture) throws GenericException, SessionException {
        this.setDescription(picture.getDescription());
        this.setGeneralAnnotation(picture.getGeneralAnnotation());
        this.setIdentification(picture.getIdentification());
        this.setNotes(picture.getNotes());
        this.setPictureID(picture.getPictureID());
        this.setPublished(picture.isPublished());
        this.setPurposes(picture.getPurposes());
        this.setRemoved(picture.isRemoved());
        this.setShapes(picture.getShapes());
        this.setSuffix(picture.getSuffix());
        // Every locale of the source is copied. Locales present only here keep their subtitles.
        // The source key set is iterated, so putting into this map does not disturb the
        // iteration.
        for (Iterator<Locale> itLocales = picture.getSubtitles().keySet().iterator(); itLocales.hasNext();) {
            Locale key = itLocales.next();
            this.setSubtitle(key, picture.getSubtitle(key));
        }
    }
}
