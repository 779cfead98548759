/*
 * Implements a leaf table item: an ordered list of thin points with an ID, a compositional class
 * and a display colour. Points are appended and removed only at the end, so the list behaves like
 * a stack. Group operations are refused, and equality and hashing cover all four state fields.
 */
package com.ixtedor.geo.model.stage.defaultimpl;

import com.ixtedor.geo.model.datamodel.TableItem;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.stage.ConstituentItem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ConstituentItemImpl implements ConstituentItem
{

  static final long serialVersionUID = 1L;
  private int objectID;
  private List<ThinPoint> constituentThinPoints = null;
  private int compositionalClass = -1;
  private java.awt.Color color = new Color(255, 215, 0);

  public ConstituentItemImpl(int id, int compClass) {
    this.objectID = id;
    this.compositionalClass = compClass;
    this.constituentThinPoints = new ArrayList<ThinPoint>();
  }

  public void addThinPoint(ThinPoint tp) {
    this.constituentThinPoints.add(tp);
  }

  /**
   * Removes the most recent point; on an empty list the index is -1 and ArrayList throws
   * IndexOutOfBoundsException.
   */
  public void removeThinPoint() {
    this.constituentThinPoints.remove(this.constituentThinPoints.size() - 1);
  }

  /**
   * Returns the live list, so changes made by the caller alter this item.
   */
  public java.util.List<ThinPoint> getThinPoints() {
    return this.constituentThinPoints;
  }

  public void setObjectID(int id) {
    this.objectID = id;
  }

  public int getObjectID() {
    return this.objectID;
  }

  public int getCompositionalClass() {
    return this.compositionalClass;
  }

  /**
   * Follows the same end-of-list rule as removeThinPoint, so it throws on an empty list.
   */
  public ThinPoint getLastThinPoint() {
    return this.constituentThinPoints.get(this.constituentThinPoints.size() - 1);
  }

  /**
   * Copies only the red, green and blue parts into a new Color, so any alpha in c is dropped; a
   * null c throws NullPointerException.
   */
  public void setColor(java.awt.Color c) {
    this.color = null;
    this.color = new Color(c.getRed(), c.getGreen(), c.getBlue());
  }

  public java.awt.Color getColor() {
    return this.color;
  }

  /**
   * A leaf holds no sub-elements, so both element operations throw UnsupportedOperationException.
   */
  public void addConstituentElement(TableItem c) {
    throw new UnsupportedOperationException();
  }

  public java.util.List<TableItem> getConstituentElements() {
    throw new UnsupportedOperationException();
  }

  /**
   * Hashes the same fields that equals compares, so the value changes whenever the table renumbers
   * the ID or points are added.
   */
  @Override
  public int hashCode() {
    int hash = 7;
    hash = 97 * hash + this.objectID;
    hash = 97 * hash + (this.constituentThinPoints != null ? this.constituentThinPoints.hashCode() : 0);
    hash = 97 * hash + this.compositionalClass;
    hash = 97 * hash + (this.color != null ? this.color.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final ConstituentItemImpl o = (ConstituentItemImpl) obj;
    boolean isEqual = true;
    isEqual &= (this.objectID == o.objectID);
    isEqual &= (this.constituentThinPoints != null ? this.constituentThinPoints.equals(o.constituentThinPoints) : o.constituentThinPoints == null);
    isEqual &= (this.compositionalClass == o.compositionalClass);
    isEqual &= (this.color != null ? this.color.equals(o.color) : o.color == null);
    return isEqual;
  }
}
