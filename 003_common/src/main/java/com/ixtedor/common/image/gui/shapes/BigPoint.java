package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

public class BigPoint extends Shape {

    static final long serialVersionUID = -8710497377686706766L;

    private int intX1, intY1;
    private int intX2, intY2;

    private Color clrCurrentColor = null;

    private int intStrokeWidth;

    private int intOriginalX, intOriginalY;
    private int intOriginalX2, intOriginalY2;
    private Color clrOriginalColor = null;
    private int intOriginalStrokeWidth;

    private java.awt.Polygon polygon = null;

    /**
     * Corners are kept exactly as given and nothing orders them, so x1 may exceed x2.
     */
    public BigPoint(int x1, int y1, int x2, int y2, Color color, int strokeWidth) {
        this.intX1 = x1;
        this.intY1 = y1;
        this.intX2 = x2;
        this.intY2 = y2;

        clrCurrentColor = color;

        intStrokeWidth = strokeWidth;

        // This baseline is captured once and no setter touches it, so isChanged always measures
        // against the values given at construction.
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
     * Рассчитывает значение координаты Y точки на окружности по её радиусу и
     * углу в радианах.
     *
     * @param len радиус окружности
     * @param dir угол в радианах
     *
     * @return значение координаты Y точки на окружности
     */
    private int yCoordinate(int len, double dir) {
        // Cosine goes to Y and sine to X, so the angle is measured from the Y axis:
        // yCoordinate(10, 0) is 10 and xCoordinate(10, 0) is 0. The cast truncates toward zero, so
        // 7.9 becomes 7.
        return (int) (len * Math.cos(dir));
    }

    /**
     * Рассчитывает значение координаты X точки на окружности по её радиусу и
     * углу.
     *
     * @param len радиус окружности
     * @param dir угол в радианах
     *
     * @return значение координаты X точки на окружности
     */
    private int xCoordinate(int len, double dir) {
        return (int) (len * Math.sin(dir));
    }

    @Override
    public boolean isChanged() {
        // Both corners are compared. A null original or current color throws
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

    @Override
    public void setLocation(int x, int y) {
    }
}
