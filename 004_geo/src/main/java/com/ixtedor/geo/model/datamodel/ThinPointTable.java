/*
 * Composition table held as an ordered list of TableItem elements addressed by int index. Elements
 * can be appended, inserted at an index or removed by index, and thin points can be read across
 * all elements or over an index range. Its Parent is set from outside.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.io.Serializable;
import java.util.List;

/**
 *
 *  Composition table.
 * 
 */
public interface ThinPointTable extends Part, Serializable {

    public void addElement(TableItem tableItem);

    public void addElement(int index, TableItem tableItem);

    public List<TableItem> getAllElements();

    public List<ThinPoint> getAllThinPoints();

    public TableItem getElementAt(int index);

    public Parent getParent();

    public void removeElement(int index);

    public void setParent(Parent parent);

    public List<ThinPoint> getThinPoints(int startIndex, int endIndex);

}
