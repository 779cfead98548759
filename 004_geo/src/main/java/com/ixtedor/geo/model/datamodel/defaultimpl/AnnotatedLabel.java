package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.xml.XMLHelper;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.awt.Color;
import java.awt.Font;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Text label shape with annotations, an ontology label and color, and subtitle texts per locale.
 * Lists and maps are kept as given, never copied.
 */
public class AnnotatedLabel extends Label implements AnnotatedShape {

    /**
     * Kept fixed so serialized labels stay readable. Changing it makes previously stored labels
     * fail to load.
     */
    static final long serialVersionUID = -2849078642955220997L;
    //Atributos
    private Double dblParentId;
    private List<Annotation> lstPsAnnotation;
    private OntologyDefinedValueString odvLabel;  //Type of the shape
    private OntologyDefinedValueString odvColor; //Color
    private Integer intIdShape;  //local persistence
//Subtitles Identifier (type and number)
    //First is the locale: 1 entry for each language
    private Map<Locale, String> mapSubtitleIdentifier;
//Subtitles Value (text and annotation)
    private Map<Locale, String> mapSubtitleValue;


    /**
     * Constructor
     *
     * @param parentId parent id
     * @param idLabel id label
     * @param x x
     * @param y Y
     * @param text text
     * @param font font
     * @param color color
     * @param strokeWidth stroke width
     */
    public AnnotatedLabel(final Double parentId, final Integer idLabel, final int x, final int y, final String text, final Font font, final Color color, final int strokeWidth) {
        super(x, y, text, font, color, strokeWidth, false);

        dblParentId = parentId;
        // The label id is stored as the shape id used for local persistence.
        intIdShape = idLabel;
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
        return odvLabel;
    }

    /**
     * {@inheritDoc}
     *
     * @param label {@inheritDoc}
     */
    @Override
    public void setLabel(final OntologyDefinedValueString label) {
        odvLabel = label;
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public Integer getIdShape() {
        return intIdShape;
    }

    /**
     * {@inheritDoc}
     *
     * @param idShape {@inheritDoc}
     */
    @Override
    public void setIdShape(final Integer idShape) {
        intIdShape = idShape;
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
     * @return {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getRGBColor() {
        return odvColor;
    }

    /**
     * {@inheritDoc}
     *
     * @param color {@inheritDoc}
     */
    @Override
    public void setRGBColor(OntologyDefinedValueString color) {
        this.odvColor = color;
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
     * @param shp {@inheritDoc}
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
            // Order is ignored. Each annotation here needs an equal one in the other list. With
            // equal sizes, [a, a] also matches [a, b].
            boolean found = false;
            for (Annotation annot2 : shp.getAnnotations()) {
                if (annot2.equals(annot1)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * @param loc {@inheritDoc}
     * @return {@inheritDoc}
     */
    @Override
    public String getSubtitle(Locale loc) {
        String strReturn;
        // Builds HTML for a subtitle entry. Identifier "Label 2" and value "matrix" give
        // "<html><b>Label 2:</b> matrix". Only the value goes through replaceSpecialCharacters.
        // Both maps must be set before this is called.
        strReturn = "<html><b>";
        strReturn = strReturn + getShapeSubtitleIdentifier().get(loc) + ":</b> ";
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
        AnnotatedLabel clone;
        // Copies position, text, font, color and stroke width. The clone shares this label's
        // annotation list and subtitle maps, so edits to them show in both.
        clone = new AnnotatedLabel(getParentId(), getIdShape(), getX(), getY(), getText(), getFont(), getColor(), getStrokeWidth());
        clone.setAnnotations(getAnnotations());
        clone.setLabel(getLabel());
        clone.setRGBColor(getRGBColor());
        clone.setColor(getColor()); //Clone it directly using super method
        clone.setShapeSubtitleIdentifier(getShapeSubtitleIdentifier());
        clone.setShapeSubtitleValue(getShapeSubtitleValue());
        return clone;
    }

    /**
     * {@inheritDoc}
     *
     * @param obj {@inheritDoc}
     * @return {@inheritDoc}
     */
    @Override
    public boolean hasSameSubtitleIdentifier(final Object obj) {
        Label labelObj;
        if (!(obj instanceof AnnotatedLabel)) {
            return false;
        }
        labelObj = (Label) obj;
        // Labels share a subtitle entry only when their text is equal. The other label's text must
        // not be null.
        if (labelObj.getText().equals(getText())) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * @param annotShape {@inheritDoc}
     */
    @Override
    public void set(final AnnotatedShape annotShape) {
        // Takes annotations, label, ontology color and subtitles from the other shape. This
        // label's position, text, parent id and shape id stay unchanged.
        setAnnotations(annotShape.getAnnotations());
        setLabel(annotShape.getLabel());
        setRGBColor(annotShape.getRGBColor());
        setShapeSubtitleIdentifier(annotShape.getShapeSubtitleIdentifier());
        setShapeSubtitleValue(annotShape.getShapeSubtitleValue());
    }
}
