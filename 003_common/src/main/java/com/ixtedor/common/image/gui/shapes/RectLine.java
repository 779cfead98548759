/*
 * RectLine stores a shape defined by two endpoints, with a color and stroke width, and records
 * their construction values for isChanged. Its position changes only through setX, setY, setX2 and
 * setY2. setLocation leaves every field as it is, so calling it never makes isChanged return true.
 * A java.awt.Polygon can be attached and read back, and no other member reads it.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

public class RectLine extends Shape {

    static final long serialVersionUID = 4057913999701665730L;
    
    private int intX1, intY1;
    private int intX2, intY2;

    private Color clrCurrentColor;

    private int intStrokeWidth;

    private int intOriginalX, intOriginalY;
    private int intOriginalX2, intOriginalY2;
    private Color clrOriginalColor = null;
    private int intOriginalStrokeWidth;

    private java.awt.Polygon polygon = null;

    public RectLine(int x1, int y1, int x2, int y2, Color color, int strokeWidth) {
        this.intX1 = x1;
        this.intY1 = y1;
        this.intX2 = x2;
        this.intY2 = y2;
        clrCurrentColor = color;
        intStrokeWidth = strokeWidth;

        // Baseline for isChanged, taken from both endpoints. No setter updates it.
        intOriginalX = intX1;
        intOriginalY = intY1;
        intOriginalX2 = intX2;
        intOriginalY2 = intY2;
        clrOriginalColor = clrCurrentColor;
        intOriginalStrokeWidth = intStrokeWidth;
    }

    /**
     * getX and getY report the first endpoint, and getX2 and getY2 the second. Setting one
     * endpoint leaves the other in place.
     */
    @Override
    public int getX() {
        return intX1;
    }

    @Override
    public void setX(int x) {
        this.intX1 = x;
    }

    @Override
    public int getY() {
        return intY1;
    }

    @Override
    public void setY(int y) {
        this.intY1 = y;
    }

    public int getX2() {
        return intX2;
    }

    public void setX2(int x) {
        this.intX2 = x;
    }

    public int getY2() {
        return intY2;
    }

    public void setY2(int y) {
        this.intY2 = y;
    }

    @Override
    public Color getColor() {
        return clrCurrentColor;
    }

    @Override
    public void setColor(Color color) {
        this.clrCurrentColor = color;
    }

    @Override
    public int getStrokeWidth() {
        return intStrokeWidth;
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        this.intStrokeWidth = strokeWidth;
    }

    @Override
    public boolean isChanged() {
        // Both endpoints are compared. Colors compare by ARGB value, so an equal new Color
        // instance counts as unchanged.
        return intOriginalX != intX1 || intOriginalY != intY1 
                || intOriginalX2 != intX2 || intOriginalY2 != intY2
                || clrOriginalColor.getRGB() != clrCurrentColor.getRGB()
                || intOriginalStrokeWidth != intStrokeWidth;
    }

    public java.awt.Polygon getPolygon() {
        return polygon;
    }

    public void setPolygon(java.awt.Polygon polygon) {
        this.polygon = polygon;
    }

    /**
     * The body is empty, so the endpoints stay where they are. Unlike Arrow, a RectLine is moved
     * by setting its endpoints one at a time.
     */
    @Override
    public void setLocation(int x, int y) {
    }
}
