/*
 * Serializable row of a composition table, keyed by an int object ID, that keeps thin points,
 * nested TableItem elements and a display Color.
 */
package com.ixtedor.geo.model.datamodel;

import java.awt.Color;
import java.io.Serializable;
import java.util.List;

public interface TableItem extends Serializable {

    public void addThinPoint(ThinPoint thinPoint);

    public void removeThinPoint();

    public ThinPoint getLastThinPoint();

    public List<ThinPoint> getThinPoints();

    public void setObjectID(int objectID);

    public int getObjectID();

    /**
     * The compositional class can be read, but this interface declares no setter for it.
     */
    public int getCompositionalClass();

    public void addConstituentElement(TableItem tableItem);

    public List<TableItem> getConstituentElements();

    public void setColor(Color color);

    public Color getColor();
    
}
