/*
 * Implements a composite table item that groups constituent items under one ID, compositional
 * class and colour. Its thin points are those of its members, gathered on request, and point-level
 * edits are refused.
 */
package com.ixtedor.geo.model.stage.defaultimpl;

import com.ixtedor.geo.model.datamodel.TableItem;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.stage.ConstituentItem;
import com.ixtedor.geo.model.stage.GroupItem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class GroupItemImpl implements GroupItem
{

  static final long serialVersionUID = 1L;
  private int objectID;
  private List<TableItem> lstConstituentItem = null;
  private int compositionalClass = -1;
  private java.awt.Color color = new Color(255, 215, 0);

  public GroupItemImpl(int id, int compClass) {
    this.objectID = id;
    this.compositionalClass = compClass;
    this.lstConstituentItem = new ArrayList<TableItem>();
  }

  public void addThinPoint(ThinPoint tp) {
    throw new UnsupportedOperationException();
  }

  public void removeThinPoint() {
    throw new UnsupportedOperationException();

  }

  /**
   * Builds a fresh list on each call by concatenating the members' points in member order; for
   * example, members holding [p1, p2] and [p3] give [p1, p2, p3].
   */
  public java.util.List<ThinPoint> getThinPoints() {
    List<ThinPoint> lstPoints = new ArrayList<ThinPoint>();
    for(TableItem t: this.lstConstituentItem) {
      lstPoints.addAll(t.getThinPoints());
    }
    return lstPoints;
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
   * Returns the live member list.
   */
  public java.util.List<TableItem> getConstituentElements() {
    return this.lstConstituentItem;
  }

  /**
   * Anything that is not a ConstituentItem, including another group, is silently ignored, so this
   * method never adds a group.
   */
  public void addConstituentElement(TableItem c) {
    if(c instanceof ConstituentItem) {
      this.lstConstituentItem.add((ConstituentItem) c);
    }
  }

  public ThinPoint getLastThinPoint() {
    throw new UnsupportedOperationException();
  }

  /**
   * Copies only the RGB parts, in the same way as ConstituentItemImpl.setColor.
   */
  public void setColor(java.awt.Color c) {
    this.color = null;
    this.color = new Color(c.getRed(), c.getGreen(), c.getBlue());
  }

  public java.awt.Color getColor() {
    return this.color;
  }

}
