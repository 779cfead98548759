/*
 * Polygon wraps a list of points and keeps an anchor at the smallest x and the smallest y among
 * them, which is the top-left of their bounding box. setLocation moves every point by the same
 * offset as the anchor. isChanged compares only the anchor, color and stroke width with their
 * construction values, so editing the points directly is not reported. A GeneralPath can be
 * attached and read back.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.util.List;

public class Polygon extends Shape {

    static final long serialVersionUID = -7998960297297382222L;

    private int intX, intY;

    /** Список содержит координаты точек многоугольника. */
    private List<Point> lstPoints = null;

    private Color clrCurrentColor = null;

    private int intStrokeWidth;

    private int intOriginalX, intOriginalY;
    private Color clrOriginalColor = null;
    private int intOriginalStrokeWidth;

    private GeneralPath shape = null;

    /**
     * Leaves the point list, color and anchor unset. Calling isChanged on such an instance throws
     * NullPointerException because the original color is null.
     */
    protected Polygon() {
    }

    /**
     * Конструктор для фигуры многоугольник.
     */
    public Polygon(List<Point> points, Color color, int strokeWidth) {
        this.lstPoints = points;

        // Null marks that no point has been seen yet. An empty list leaves both values null, and
        // the unboxing below then throws NullPointerException. Example: points (5,8) and (12,3)
        // give the anchor (5,3).
        Integer lowestX = null;
        Integer lowestY = null;

        for (Point p : lstPoints) {
            if (lowestX == null || p.x < lowestX.intValue()) {
                lowestX = p.x;
            }
            if (lowestY == null || p.y < lowestY.intValue()) {
                lowestY = p.y;
            }
        }

        intX = lowestX.intValue();
        intY = lowestY.intValue();

        clrCurrentColor = color;

        intStrokeWidth = strokeWidth;

        intOriginalX = intX;
        intOriginalY = intY;
        clrOriginalColor = clrCurrentColor;
        intOriginalStrokeWidth = intStrokeWidth;
    }

    @Override
    public int getX() {
        return intX;
    }

    @Override
    public int getY() {
        return intY;
    }

    @Override
    public void setX(int x) {
        this.intX = x;
    }

    @Override
    public void setY(int y) {
        this.intY = y;
    }

    public List<Point> getPoints() {
        return lstPoints;
    }

    public void setPoints(List<Point> p) {
        this.lstPoints = p;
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
     * The list is stored by reference, so the caller's Point objects are moved in place. Example:
     * anchor (5,3) with setLocation(0,0) gives the offset (-5,-3), which turns (5,8) and (12,3)
     * into (0,5) and (7,0).
     */
    @Override
    public void setLocation(int x, int y) {
        int difx = x - intX;
        int dify = y - intY;

        for (Point point : lstPoints) {
            point.x += difx;
            point.y += dify;
        }

        this.intX = x;
        this.intY = y;
    }

    @Override
    public boolean isChanged() {
        return intOriginalX != intX || intOriginalY != intY 
                || clrOriginalColor.getRGB() != clrCurrentColor.getRGB()
                || intOriginalStrokeWidth != intStrokeWidth;
    }

    public GeneralPath getShape() {
        return shape;
    }

    public void setShape(GeneralPath shape) {
        this.shape = shape;
    }

}
