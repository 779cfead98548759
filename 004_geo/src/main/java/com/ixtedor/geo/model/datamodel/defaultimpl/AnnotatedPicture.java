package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.image.gui.shapes.Canvas;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.xml.XMLHelper;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Picture shape on a canvas, with annotations and subtitle texts per locale. It keeps no shape id,
 * label or ontology color; those accessors throw UnsupportedOperationException.
 */
public class AnnotatedPicture extends Canvas implements AnnotatedShape {

    /**
     * Kept fixed so serialized pictures stay readable. Changing it makes previously stored
     * pictures fail to load.
     */
    static final long serialVersionUID = -5065028609966124070L;
    //Atributos
    private Double dblParentId;
    private List<Annotation> lstPsAnnotation;

//Subtitles Identifier (type and number)
    //First is the locale: 1 entry for each language
    private Map<Locale, String> mapSubtitleIdentifier;
//Subtitles Value (text and annotation)
    private Map<Locale, String> mapSubtitleValue;
    /**
     * Used by toString to look up this session's default language. clone passes the same id on.
     */
    private UUID sessionID;

    //Construtores
    /**
     * Constructor
     *
     * @param parentId parent id
     * @param sessionID sessionID
     */
    public AnnotatedPicture(final Double parentId, UUID sessionID) {
        super();
        this.dblParentId = parentId;
        this.sessionID = sessionID;
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public Double getParentId() {
        return dblParentId;
    }

    /**
     * {@inheritDoc}
     *
     * @param parentId {@inheritDoc}
     */
    @Override
    public void setParentId(final Double parentId) {
        dblParentId = parentId;
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public Integer getIdShape() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * {@inheritDoc}
     *
     * @param dblIdShape {@inheritDoc}
     */
    @Override
    public void setIdShape(final Integer dblIdShape) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public List<Annotation> getAnnotations() {
        return lstPsAnnotation;
    }

    /**
     * {@inheritDoc}
     *
     * @param annotation {@inheritDoc}
     */
    @Override
    public void setAnnotations(final List<Annotation> annotation) {
        lstPsAnnotation = annotation;
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getLabel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * {@inheritDoc}
     *
     * @param label {@inheritDoc}
     */
    @Override
    public void setLabel(final OntologyDefinedValueString label) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getRGBColor() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * {@inheritDoc}
     *
     * @param color {@inheritDoc}
     */
    @Override
    public void setRGBColor(final OntologyDefinedValueString color) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public Map<Locale, String> getShapeSubtitleIdentifier() {
        return mapSubtitleIdentifier;
    }

    /**
     * {@inheritDoc}
     *
     * @param subtitleIdentifier {@inheritDoc}
     */
    @Override
    public void setShapeSubtitleIdentifier(final Map<Locale, String> subtitleIdentifier) {
        mapSubtitleIdentifier = subtitleIdentifier;
    }

    /**
     * {@inheritDoc}
     *
     * @param subtitleValue {@inheritDoc}
     */
    @Override
    public void setShapeSubtitleValue(final Map<Locale, String> subtitleValue) {
        mapSubtitleValue = subtitleValue;
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public Map<Locale, String> getShapeSubtitleValue() {
        return mapSubtitleValue;
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public String toString() {
        // Shows the subtitle in the session's default language, so both subtitle maps must be set
        // before this is called.
        return getSubtitle(SystemConfigImpl.getInstance(sessionID).getDefaultLanguage());
    }

    /**
     * {@inheritDoc}
     *
     * @param shp AnnotatedShape
     * @return {@inheritDoc}
     */
    @Override
    public boolean sameAnnotations(final AnnotatedShape shp) {
        //Null Check
        if (lstPsAnnotation == null && shp.getAnnotations() == null) {
            // Two missing lists count as the same. One missing list counts as different.
            return true;
        } else if (lstPsAnnotation == null || shp.getAnnotations() == null) {
            return false;
        } else if (lstPsAnnotation.size() != shp.getAnnotations().size()) {
            return false;
        }
        //Content check
        for (Annotation annot1 : lstPsAnnotation) {
            // Order is ignored. Each annotation here needs an equal one in the other list, and it
            // must occur equally often in both lists.
            boolean found = false;
            for (Annotation annot2 : shp.getAnnotations()) {
                if (annot2.equals(annot1)) {
                    found = true;
                    break;
                }
            }
            if (!found || Collections.frequency(lstPsAnnotation, annot1)
                    != Collections.frequency(shp.getAnnotations(), annot1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * @param loc Locale
     * @return {@inheritDoc}
     */
    @Override
    public String getSubtitle(Locale loc) {
        String strReturn;
        strReturn = "<html><b>";
        // Here the space sits inside the bold tag. Identifier "Picture 1" and value "thin section"
        // give "<html><b>Picture 1: </b>thin section". Only the value is escaped.
        strReturn = strReturn + getShapeSubtitleIdentifier().get(loc) + ": </b>";
        strReturn = strReturn + XMLHelper.replaceSpecialCharacters(getShapeSubtitleValue().get(loc));
        return strReturn;
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public Object clone() {
        AnnotatedPicture clone;
        // Built with the constructor's defaults, then given this picture's annotation list and
        // subtitle maps. Both pictures share those references afterwards.
        clone = new AnnotatedPicture(getParentId(), sessionID);
        clone.setAnnotations(lstPsAnnotation);
        clone.setShapeSubtitleIdentifier(getShapeSubtitleIdentifier());
        clone.setShapeSubtitleValue(getShapeSubtitleValue());
        return clone;
    }

    /**
     * {@inheritDoc}
     *
     * @param obj Object
     * @return {@inheritDoc}
     */
    @Override
    public boolean hasSameSubtitleIdentifier(final Object obj) {
        // Same object, or another picture whose subtitle identifier map is equal.
        return this.equals(obj) || (obj instanceof AnnotatedPicture && mapSubtitleIdentifier != null
                && mapSubtitleIdentifier.equals(((AnnotatedShape) obj).getShapeSubtitleIdentifier()));
    }

    /**
     * {@inheritDoc}
     *
     * @param annotShape Annotated shape
     */
    @Override
    public void set(final AnnotatedShape annotShape) {
        // Copies only annotations and subtitles, because the label, color and shape id accessors
        // throw on this class.
        setAnnotations(annotShape.getAnnotations());
        setShapeSubtitleIdentifier(annotShape.getShapeSubtitleIdentifier());
        setShapeSubtitleValue(annotShape.getShapeSubtitleValue());
    }
}
