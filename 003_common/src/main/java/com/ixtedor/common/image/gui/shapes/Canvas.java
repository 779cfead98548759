package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

/**
 * The whole picture taken as a shape: it has no geometry of its own and is the
 * base of the picture shapes that carry the annotations of the picture.
 * A setter that changes a value marks the shape as changed.
 */
public abstract class Canvas extends Shape {

    static final long serialVersionUID = 3172664815260934012L;

    private int intX, intY;
    private Color clrColor = null;
    private int intStrokeWidth;
    private boolean bolChanged = false;

    @Override
    public int getX() {
        return intX;
    }

    @Override
    public void setX(int x) {
        bolChanged |= x != intX;
        this.intX = x;
    }

    @Override
    public int getY() {
        return intY;
    }

    @Override
    public void setY(int y) {
        bolChanged |= y != intY;
        this.intY = y;
    }

    @Override
    public Color getColor() {
        return clrColor;
    }

    @Override
    public void setColor(Color color) {
        bolChanged |= (color == null) ? clrColor != null : !color.equals(clrColor);
        this.clrColor = color;
    }

    @Override
    public int getStrokeWidth() {
        return intStrokeWidth;
    }

    @Override
    public void setStrokeWidth(int sw) {
        bolChanged |= sw != intStrokeWidth;
        this.intStrokeWidth = sw;
    }

    @Override
    public void setLocation(int x, int y) {
        setX(x);
        setY(y);
    }

    @Override
    public boolean isChanged() {
        return bolChanged;
    }
}
