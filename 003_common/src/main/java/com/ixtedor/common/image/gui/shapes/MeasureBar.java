/*
 * MeasureBar is a horizontal span from x1 to x2 at a single y, labelled with text in a given font,
 * color and stroke width. getX returns x1 and getX2 returns x2, and there is no second y. The
 * constructor records the span, y, text, font, color and stroke width as a baseline, and isChanged
 * compares the current fields against it. setLocation moves the span without changing its width.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;
import java.awt.Font;

public class MeasureBar extends Shape {

    static final long serialVersionUID = 6447156646539631379L;

    private int intX1;
    private int intX2;
    private int intY;

    private String strText;
    private Font fntText;

    private Color clrCurrentColor = null;

    private int intStrokeWidth;

    private int intOriginalX, intOriginalY;
    private int intOriginalX2;
    private String strOriginalText;
    private Font fntOriginalFont;
    private Color clrOriginalColor = null;
    private int intOriginalStrokeWidth;

    public MeasureBar(int x1, int x2, int y, String text, Font f, Color color, int strokeWidth) {
        this.intX1 = x1;
        this.intX2 = x2;
        this.intY = y;

        strText = text;
        fntText = f;

        clrCurrentColor = color;

        intStrokeWidth = strokeWidth;

        // Baseline for isChanged, taken from both x values and the shared y.
        intOriginalX = intX1;
        intOriginalY = intY;
        intOriginalX2 = intX2;
        strOriginalText = strText;
        fntOriginalFont = fntText;
        clrOriginalColor = clrCurrentColor;
        intOriginalStrokeWidth = intStrokeWidth;
    }

    @Override
    public int getX() {
        return intX1;
    }

    /**
     * Changes x1 alone, so the width of the span changes. Use setLocation to move the whole bar.
     */
    @Override
    public void setX(int x) {
        intX1 = x;
    }

    @Override
    public int getY() {
        return intY;
    }

    @Override
    public void setY(int y) {
        intY = y;
    }

    public int getX2() {
        return intX2;
    }

    public void setX2(int x) {
        intX2 = x;
    }

    public String getText() {
        return strText;
    }

    public void setText(String s) {
        strText = s;
    }

    public Font getFont() {
        return fntText;
    }

    public void setFont(Font f) {
        fntText = f;
    }

    @Override
    public Color getColor() {
        return clrCurrentColor;
    }

    @Override
    public void setColor(Color color) {
        clrCurrentColor = color;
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
     * x2 must be computed before x1 is overwritten, because it needs the old x1 to keep the width.
     * Example: x1 10, x2 50 and setLocation(30,5) give x2 = 50 - 10 + 30 = 70, x1 30 and y 5, so
     * the width stays 40.
     */
    @Override
    public void setLocation(int x, int y) {
        intX2 = intX2 - intX1 + x;
        intX1 = x;
        intY = y;
    }

    @Override
    public boolean isChanged() {
        // Both x values and y are compared. Fonts match on family and size only, and null
        // fields throw NullPointerException.
        return intOriginalX != intX1 || intOriginalY != intY || intOriginalX2 != intX2
                || clrOriginalColor.getRGB() != clrCurrentColor.getRGB()
                || intOriginalStrokeWidth != intStrokeWidth
                || !strOriginalText.equals(strText)
                || !fntOriginalFont.getFamily().equals(fntText.getFamily()) 
                    || fntOriginalFont.getSize() != fntText.getSize();
    }

}
