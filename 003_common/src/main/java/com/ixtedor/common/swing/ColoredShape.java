/*
 * Mutable value holding a shape with outline and fill colors; by default it is a PointShape circle
 * with a black outline and white fill.
 */
package com.ixtedor.common.swing;

import java.awt.Color;
import java.awt.Shape;
import java.io.Serializable;

/**
 * Shape with an associated outline and fill color.
 */
public class ColoredShape implements Serializable {

    public Shape shape = PointShape.CIRCLE; // shape of mark
    public Color outlineColor = Color.BLACK; // outline color of mark
    public Color fillColor = Color.WHITE; // fill color of mark

    public ColoredShape() {
        super();
    }

    public ColoredShape(Shape s, Color outline, Color fill) {
        shape = s;
        outlineColor = outline;
        fillColor = fill;
    }

    public void setFillColor(Color fill) {
        fillColor = fill;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setOutlineColor(Color outline) {
        outlineColor = outline;
    }

    public Color getOutlineColor() {
        return outlineColor;
    }

    public void setShape(Shape s) {
        shape = s;
    }

    public Shape getShape() {
        return shape;
    }

    /**
     * Copies the three field references into a new object, so later setter calls on either object
     * leave the other unchanged, while the Shape and Color instances themselves stay shared.
     */
    public ColoredShape clone() {
        return new ColoredShape(shape, outlineColor, fillColor);
    }
}
