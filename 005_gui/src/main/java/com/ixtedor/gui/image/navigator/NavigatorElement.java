package com.ixtedor.gui.image.navigator;

import java.awt.Color;
import java.awt.Shape;
import java.util.HashMap;
import java.util.Map;

/**
 * Shape drawn on the navigator, with optional outline and fill colors, a key-value map used to
 * find and remove elements, a selectable flag for clicks, and an optional tool tip.
 */
public class NavigatorElement {
    private Shape shape = null;
    private Color clrOutline = null;
    private Color clrFill = null;
    private Map mapGeneralInformation = null;
    private boolean selectable = true;
    //Tool tip displayed when passing over the Element
    private String strToolTip = null;

    public NavigatorElement(Shape shp, Color outlineColor, Color fillColor, Map generalInfo, boolean selectable, String toolTip) {
        // A null shape is rejected because painting and hit tests call methods on it; setShape has
        // no such check.
        if (shp == null) {
            throw (new IllegalArgumentException());
        }
        shape = shp;
        clrOutline = outlineColor;
        clrFill = fillColor;

        // A missing map becomes an empty one so lookups and additions never meet null. A given map
        // is kept as is, so later changes to it show up here.
        if (generalInfo == null) {
            mapGeneralInformation = new HashMap();
        } else {
            mapGeneralInformation = generalInfo;
        }

        this.selectable = selectable;

        strToolTip = toolTip;
    }

    /**
     * Getter for property shape.
     *
     * @return Value of property shape.
     */
    public Shape getShape() {
        return shape;
    }

    /**
     * Setter for property shape.
     *
     * @param shape New value of property shape.
     */
    public void setShape(Shape shape) {
        this.shape = shape;
    }

    /**
     * Getter for property clrOutline.
     *
     * @return Value of property clrOutline.
     */
    public Color getOutlineColor() {
        return clrOutline;
    }

    /**
     * Setter for property clrOutline.
     *
     * @param clrOutline New value of property clrOutline.
     */
    public void setOutlineColor(Color clrOutline) {
        this.clrOutline = clrOutline;
    }

    /**
     * Getter for property clrFill.
     *
     * @return Value of property clrFill.
     */
    public Color getFillColor() {
        return clrFill;
    }

    /**
     * Setter for property clrFill.
     *
     * @param clrFill New value of property clrFill.
     */
    public void setFillColor(Color clrFill) {
        this.clrFill = clrFill;
    }

    /**
     * Getter for property mapGeneralInformation.
     *
     * @return Value of property mapGeneralInformation.
     */
    public java.util.Map getMapGeneralInformation() {
        return mapGeneralInformation;
    }

    /**
     * Setter for property mapGeneralInformation.
     *
     * @param mapGeneralInformation New value of property mapGeneralInformation.
     */
    public void setMapGeneralInformation(java.util.Map mapGeneralInformation) {
        this.mapGeneralInformation = mapGeneralInformation;
    }

    /**
     * Throws NullPointerException if setMapGeneralInformation was given null.
     */
    public void addMapGeneralInformation(Object key, Object value) {
        mapGeneralInformation.put(key, value);
    }

    /**
     * Getter for property selectable.
     *
     * @return Value of property selectable.
     */
    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Setter for property selectable.
     *
     * @param selectable New value of property selectable.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getToolTip() {
        return strToolTip;
    }

    public void setToolTip(String toolTip) {
        this.strToolTip = toolTip;
    }

}
