/*
 * Label is a text shape anchored at one point, carrying text, font, color, stroke width and a
 * printBounds flag. The constructor records position, text, font, color and stroke width so
 * isChanged can compare against them. printBounds is not part of that comparison and has no
 * setter.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;
import java.awt.Font;

public class Label extends Shape {

    static final long serialVersionUID = 6383920233854005269L;

    private int intX;
    private int intY;

    private String strText;
    private Font fntText;

    private Color clrCurrentColor = null;

    private int intStrokeWidth;

    private int intOriginalX, intOriginalY;
    private String strOriginalText;
    private Font fntOriginalFont;
    private Color clrOriginalColor = null;
    private int intOriginalStrokeWidth;

    boolean printBounds = true;
    
    /**
     * Delegates to the six-argument constructor, which forces printBounds to true. The flag must
     * therefore be assigned after that call for the argument to take effect.
     */
    public Label(int x, int y, String text, Font font, Color color, int strokeWidth, boolean printBounds) {
        this(x, y, text, font, color, strokeWidth);
        this.printBounds = printBounds;
    }
    
    public Label(int x, int y, String text, Font font, Color color, int strokeWidth) {
        this.intX = x;
        this.intY = y;

        strText = text;
        fntText = font;

        clrCurrentColor = color;

        intStrokeWidth = strokeWidth;

        intOriginalX = intX;
        intOriginalY = intY;
        strOriginalText = strText;
        fntOriginalFont = fntText;
        clrOriginalColor = clrCurrentColor;
        intOriginalStrokeWidth = intStrokeWidth;
        
        printBounds = true;
    }

    @Override
    public int getX() {
        return intX;
    }

    @Override
    public void setX(int x) {
        intX = x;
    }

    @Override
    public int getY() {
        return intY;
    }

    @Override
    public void setY(int y) {
        intY = y;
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
     * Unlike the two-endpoint shapes, the anchor is replaced directly rather than shifted by an
     * offset.
     */
    @Override
    public void setLocation(int x, int y) {
        intX = x;
        intY = y;
    }

    /**
     * Fonts count as equal when family and size match, so a change that keeps both, such as a
     * style-only change, is not reported. Text is compared with equals, so a null current or
     * original text, font or color throws NullPointerException.
     */
    @Override
    public boolean isChanged() {
        return intOriginalX != intX || intOriginalY != intY 
                || clrOriginalColor.getRGB() != clrCurrentColor.getRGB()
                || intOriginalStrokeWidth != intStrokeWidth
                || !strOriginalText.equals(strText)
                || !fntOriginalFont.getFamily().equals(fntText.getFamily()) 
                    || fntOriginalFont.getSize() != fntText.getSize();
    }
    
    public boolean isPrintBounds() {
        return printBounds;
    }
}
