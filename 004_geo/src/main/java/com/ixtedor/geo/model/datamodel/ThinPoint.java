/*
 * Serializable point on a thin, with an int ID, an AWT Point location that can also be read as
 * separate x and y ints, an observation, and an optional Picture that hasPicture reports.
 */
package com.ixtedor.geo.model.datamodel;

import java.awt.Point;
import java.io.Serializable;

/**
 * Entity object ThinPoint
 * 
 */
public interface ThinPoint extends Serializable {
    
    public String getObservation();

    public Picture getPicture();

    public int getPointID();

    public Point getPointLocation();

    public int getPointLocationX();

    public int getPointLocationY();

    public boolean hasPicture();

    public void setObservation(String observation);

    public void setPicture(Picture picture);

    public void setPointID(int id);

    public void setPointLocation(Point point);

    public Object clone();
}
