package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.xml.XMLHelper;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.awt.Color;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Arrow shape with annotations, an ontology label and color, and subtitle texts per locale. Lists
 * and maps are kept as given, never copied.
 */
public class AnnotatedArrow extends Arrow implements AnnotatedShape {

    /**
     * Kept fixed so serialized arrows stay readable. Changing it makes previously stored arrows
     * fail to load.
     */
    static final long serialVersionUID = 7050917940934421565L;
    //Atributos
    private Double dblParentId;
    private Integer intIdShape; //local persistence
    private List<Annotation> lstPsAnnotation;
    private OntologyDefinedValueString odvLabel;//Label
    //Color
    private OntologyDefinedValueString odvColor;
//Subtitles Identifier (label e color)
    //First is the locale: 1 entry for each language
    private Map<Locale, String> mapSubtitleIdentifier;
//Subtitles Value (text and annotation)
    private Map<Locale, String> mapSubtitleValue;

    //Construtores
    /**
     * Constructor
     *
     * @param parentId parent id
     * @param idShape id shape
     * @param x1 x1
     * @param y1 y1
     * @param x2 x2
     * @param y2 y2
     * @param color color
     * @param strokeWidth stroke width
     */
    public AnnotatedArrow(final Double parentId, final Integer idShape, final int x1, final int y1, final int x2, final int y2, final Color color, final int strokeWidth) {
        super(x1, y1, x2, y2, color, strokeWidth);

        dblParentId = parentId;
        intIdShape = idShape;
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
     * @param dblIdShape {@inheritDoc}
     */
    @Override
    public void setIdShape(final Integer dblIdShape) {
        intIdShape = dblIdShape;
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
     * @param obj {@inheritDoc}
     * @return {@inheritDoc}
     */
    @Override
    public boolean hasSameSubtitleIdentifier(final Object obj) {
        AnnotatedArrow arrowObj;
        if (!(obj instanceof AnnotatedArrow)) {
            return false;
        }
        arrowObj = (AnnotatedArrow) obj;
        // Arrows share a subtitle entry only when their drawn color is equal. Label, annotations
        // and ontology color are not compared.
        if (getColor().equals(arrowObj.getColor())) {
            return true;
        }
        return false;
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
     * @param loc Locale
     * @return {@inheritDoc}
     */
    @Override
    public String getSubtitle(Locale loc) {
        String strReturn;
        // Builds HTML for a subtitle entry. Identifier "Arrow 1" and value "quartz" give
        // "<html><b>Arrow 1:</b> quartz". Only the value goes through replaceSpecialCharacters.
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
        AnnotatedArrow clone;
        // Copies geometry, ids, color and stroke width. The clone shares this arrow's annotation
        // list and subtitle maps, so edits to them show in both.
        clone = new AnnotatedArrow(getParentId(), getIdShape(), getX(), getY(), getX2(), getY2(), getColor(), getStrokeWidth());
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
     * @param annotShape {@inheritDoc}
     */
    @Override
    public void set(final AnnotatedShape annotShape) {
        // Takes annotations, label, ontology color and subtitles from the other shape. This
        // arrow's geometry, parent id and shape id stay unchanged.
        setAnnotations(annotShape.getAnnotations());
        setLabel(annotShape.getLabel());
        setRGBColor(annotShape.getRGBColor());
        setShapeSubtitleIdentifier(annotShape.getShapeSubtitleIdentifier());
        setShapeSubtitleValue(annotShape.getShapeSubtitleValue());
    }
}
