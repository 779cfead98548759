package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Measure bar shape that stores only parent id, shape id and subtitle maps. setLabel and
 * setRGBColor ignore their argument, so neither value is kept.
 */
public class AnnotatedMeasureBar extends MeasureBar implements AnnotatedShape {

    /**
     * Kept fixed so serialized measure bars stay readable. Changing it makes previously stored
     * bars fail to load.
     */
    static final long serialVersionUID = 980105257662521831L;
    //Atributos
    private Double dblParentId;
    private Integer intIdShape; //local persistence

    //Subtitles Identifier (label e color)
    //First is the locale: 1 entry for each language
    private Map<Locale, String> mapSubtitleIdentifier;
    //Subtitles Value (text and annotation)
    private Map<Locale, String> mapSubtitleValue;

    /**
     * Constructor
     *
     * @param parentId parent id
     * @param idShape id shape
     * @param x x1
     * @param x2 x2
     * @param y y
     * @param text text
     * @param font font
     * @param color color
     * @param strokeWidth stroke width
     */
    public AnnotatedMeasureBar(final Double parentId, final Integer idShape, final int x, final int x2, final int y, final String text, final Font font, final Color color, final int strokeWidth) {
        super(x, x2, y, text, font, color, strokeWidth);

        dblParentId = parentId;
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
    public List<Annotation> getAnnotations() {
        // A new empty list on every call, never null. Another shape with an empty list matches it
        // in sameAnnotations, while one with a null list does not. Items added to the returned
        // list are lost.
        return new ArrayList<Annotation>();
    }

    /**
     * {@inheritDoc}
     *
     * @param annotation {@inheritDoc}
     */
    @Override
    public void setAnnotations(final List<Annotation> annotation) {
        throw new UnsupportedOperationException("Not supported yet.");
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
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getRGBColor() {
        // No ontology color is ever stored, so this is always null.
        return null;
    }

    /**
     * {@inheritDoc}
     *
     * @param color {@inheritDoc}
     */
    @Override
    public void setRGBColor(OntologyDefinedValueString color) {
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
     * @param loc Locale
     * @return {@inheritDoc}
     */
    @Override
    public String getSubtitle(Locale loc) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * {@inheritDoc}
     *
     * @param shp Annotated shape
     * @return {@inheritDoc}
     */
    @Override
    public boolean sameAnnotations(final AnnotatedShape shp) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * {@inheritDoc}
     *
     * @param obj Object
     * @return {@inheritDoc}
     */
    @Override
    public boolean hasSameSubtitleIdentifier(final Object obj) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public Object clone() {
        AnnotatedMeasureBar clone;
        // Geometry, text, font, color, stroke width, the two ids and the subtitle maps are carried
        // over.
        clone = new AnnotatedMeasureBar(getParentId(), getIdShape(), getX(), getX2(), getY(), getText(), getFont(), getColor(), getStrokeWidth());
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
        setAnnotations(annotShape.getAnnotations());
        setLabel(annotShape.getLabel());
        setRGBColor(annotShape.getRGBColor());
        setShapeSubtitleIdentifier(annotShape.getShapeSubtitleIdentifier());
        setShapeSubtitleValue(annotShape.getShapeSubtitleValue());
    }
}
