/*
 * SmallPoint is a single point with a color and stroke width, and it keeps no baseline values.
 * isChanged, setLocation, isSelected and setSelected all throw UnsupportedOperationException, so
 * callers can move it only through setX and setY.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

public class SmallPoint extends Shape {

    static final long serialVersionUID = -7785871160189200201L;

    private int intX;
    private int intY;

    private Color color = null;

    private int intStrokeWidth;

    /**
     * Unlike the other shapes, no original values are copied here, so there is no baseline for a
     * change check.
     */
    public SmallPoint(int x1, int y1, Color c, int strokeWidth) {
        this.intX = x1;
        this.intY = y1;
        this.color = c;

        this.intStrokeWidth = strokeWidth;
    }

    @Override
    public int getX() {
        return intX;
    }

    @Override
    public void setX(int x) {
        this.intX = x;
    }

    @Override
    public int getY() {
        return intY;
    }

    @Override
    public void setY(int y) {
        this.intY = y;
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public void setColor(Color c) {
        this.color = c;
    }

    @Override
    public int getStrokeWidth() {
        return intStrokeWidth;
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        this.intStrokeWidth = strokeWidth;
    }

    /**
     * Throws on every call, so any code that asks all shapes for isChanged must handle or skip
     * SmallPoint.
     */
    @Override
    public boolean isChanged() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLocation(int x, int y) {
        throw new UnsupportedOperationException();
    }

    public boolean isSelected() {
        throw new UnsupportedOperationException();
    }

    public void setSelected(boolean asIs) {
        throw new UnsupportedOperationException();
    }
}
