/*
 * Keeps an ordered table of items linked to a parent description. After every insertion or
 * removal, the items' IDs are reset to their list positions, so an item's ID doubles as its row.
 * getAllThinPoints and getThinPoints flatten the items' points, and setParent keeps the link
 * two-way by registering this table with the parent.
 */
package com.ixtedor.geo.model.stage.defaultimpl;

import com.ixtedor.geo.model.datamodel.CommonPetrographicDescription;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.TableItem;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;

public class ThinPointTableImpl implements ThinPointTable
{

  static final long serialVersionUID = 1L;
  /**
   * Transient, so Java serialization skips it and a deserialized table has no parent link.
   */
  private transient CommonPetrographicDescription sdParent = null;
  private java.util.List<TableItem > completeTableElement = null;

  public ThinPointTableImpl(StandardDescription parent) {
    this.setParent(parent);
    this.completeTableElement = new ArrayList<TableItem>();
  }

  /**
   * A non-null parent must be a CommonPetrographicDescription, or the cast throws
   * ClassCastException, and it is then told to point at this table. Null detaches the current
   * parent by clearing its table reference, and does nothing if there is no parent.
   */
  @Override
  public void setParent(Parent parent) {
    if(parent == null) {
      //Defensive programming.
      if(this.sdParent != null) {
        this.sdParent.setThinPointTable(null);
        this.sdParent = null;
      }
    } else {
      this.sdParent = (CommonPetrographicDescription) parent;
      this.sdParent.setThinPointTable(this);
    }
  }

  @Override
  public Parent getParent() {
    return (Parent) this.sdParent;
  }

  @Override
  public java.util.List<TableItem> getAllElements() {
    return this.completeTableElement;
  }

  @Override
  public java.util.List<ThinPoint> getAllThinPoints() {
    java.util.List<ThinPoint> points = new java.util.ArrayList<ThinPoint>();
    for(TableItem t: this.completeTableElement) {
      points.addAll(t.getThinPoints());
    }
    return points;
  }

  /**
   * Uses the item's own ID as the insertion position, ignoring a negative ID; an ID larger than
   * the size makes ArrayList throw. For example, an item with ID 1 added to [A, B] gives [A, item,
   * B], renumbered 0, 1, 2.
   */
  @Override
  public void addElement(TableItem tPoints) {
    if(tPoints.getObjectID() < 0) {
      return;
    }
    this.addElement(tPoints.getObjectID(), tPoints);
  }

  @Override
  public void addElement(int index, TableItem tPoints) {
    if(index < 0) {
      return;
    }
    this.completeTableElement.add(index, tPoints);
    this.updateElementIDs();
  }

  @Override
  public void removeElement(int row) {
    // Ignores out-of-range rows; after a removal the later items shift up and are renumbered.
    if(row >= this.completeTableElement.size() || row < 0) {
      return;
    }
    this.completeTableElement.remove(row);
    this.updateElementIDs();
  }

  @Override
  public TableItem getElementAt(int index) {
    if(index >= this.completeTableElement.size()) {
      return null;
    }
    return this.completeTableElement.get(index);
  }

  /**
   * Collects the points of each item whose ID equals ordering and whose class equals idClass; with
   * no match the list is empty.
   */
  @Override
  public java.util.List<ThinPoint> getThinPoints(int ordering, int idClass) {
    java.util.List<ThinPoint> lstThinPoint = new java.util.ArrayList<ThinPoint>();
    for(TableItem t: this.completeTableElement) {
      if(t.getObjectID() == ordering && t.getCompositionalClass() == idClass) {
        lstThinPoint.addAll(t.getThinPoints());
      }
    }
    return lstThinPoint;
  }

  /**
   * indexOf searches with equals, so each item gets the position of the first element equal to it.
   */
  private void updateElementIDs() {
    for(TableItem t: this.completeTableElement) {
      t.setObjectID(this.completeTableElement.indexOf(t));
    }
  }

  @Override
  public int hashCode() {
    int hash = 3;
    hash = 89 * hash + (this.completeTableElement != null ? this.completeTableElement.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object obj) {

    if(obj == null) {
      return false;
    }
    if(getClass() != obj.getClass()) {
      return false;
    }
    final ThinPointTableImpl o = (ThinPointTableImpl) obj;
    boolean isEqual = true;

    isEqual &= (this.completeTableElement != null ? this.compareTableElementItems(o.completeTableElement)
        : o.completeTableElement == null);

    return isEqual;
  }

  /**
   * Compares items pairwise in order, so the same items in a different order are unequal; a null
   * or differently sized list gives false.
   */
  private boolean compareTableElementItems(java.util.List<TableItem> lstTableItems) {
    boolean isEqual = true;
    if(lstTableItems == null || this.completeTableElement.size() != lstTableItems.size()) {
      isEqual = false;
    } else {
      java.util.Iterator<TableItem> itOther = lstTableItems.iterator();
      java.util.Iterator<TableItem> it = this.completeTableElement.iterator();
      TableItem tableItem, otherTableItem;
      while(it.hasNext()) {
        tableItem = it.next();
        otherTableItem = itOther.next();
        isEqual &= tableItem.equals(otherTableItem);
      }
    }
    return isEqual;
  }
}
