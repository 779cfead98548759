/*
 * Arrow holds a shape defined by two endpoints, with a color and stroke width. It records all six
 * values at construction so isChanged can report later edits made through the setters or
 * setLocation. getX and getY return the first endpoint, and getX2 and getY2 the second. A
 * java.awt.Polygon can be attached and read back, but no other member of this class reads it.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

public class Arrow extends Shape {

    static final long serialVersionUID = -4898368415156199332L;
    
    private int intX1, intY1;
    private int intX2, intY2;

    private Color clrCurrentColor;

    private int intStrokeWidth;

    /**
     * Baseline copies written once in the constructor. No setter touches them, so they always hold
     * the construction-time values.
     */
    private int intOriginalX, intOriginalY;
    private int intOriginalX2, intOriginalY2;
    private Color clrOriginalColor = null;
    private int intOriginalStrokeWidth;

    private java.awt.Polygon polygon = null;

    public Arrow(int x1, int y1, int x2, int y2, Color color, int strokeWidth) {
        this.intX1 = x1;
        this.intY1 = y1;
        this.intX2 = x2;
        this.intY2 = y2;
        clrCurrentColor = color;
        intStrokeWidth = strokeWidth;

        intOriginalX = intX1;
        intOriginalY = intY1;
        intOriginalX2 = intX2;
        intOriginalY2 = intY2;
        clrOriginalColor = clrCurrentColor;
        intOriginalStrokeWidth = intStrokeWidth;
    }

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

    /**
     * Shifts both endpoints by the same offset so the smaller x lands on x and the smaller y on y,
     * which keeps the arrow's length and direction. Example: (10,20)-(4,30) with setLocation(0,0)
     * gives difx -4 and dify -20, so the ends become (6,0)-(0,10).
     */
    @Override
    public void setLocation(int x, int y) {
        int difx = 0;
        if (intX1 <= intX2) {
            difx = x - intX1;
        } else {
            difx = x - intX2;
        }
        int dify = 0;
        if (intY1 <= intY2) {
            dify = y - intY1;
        } else {
            dify = y - intY2;
        }

        intX2 += difx;
        intX1 += difx;
        intY2 += dify;
        intY1 += dify;
    }

    @Override
    public boolean isChanged() {
        // Both endpoints are compared. A null original or current color throws
        // NullPointerException.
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
}
