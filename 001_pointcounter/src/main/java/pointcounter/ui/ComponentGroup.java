package pointcounter.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>Title: ComponentGroup</p>
 *
 * Description: This creates a composite element with other elements as childs
 * within the tree.
 *
 *
 */

public class ComponentGroup
    extends ConstituentElement {

  private ArrayList children = new ArrayList();

  /**
   * Main constructor for this class.
   */
  public ComponentGroup() {
    super();
  }

  /**
   * Assemble a component group from a metadata
   * @param meta Metadata map for this element
   */
  public ComponentGroup(HashMap meta) {
    super(meta);
  }

  /**
   * Add a constituent element to this component container
   * @param newComp Element to be added
   */
  public void addChild(ConstituentElement newComp) {
    children.add(newComp);
    // Each child gets a callback bound to this group, so the group hears of that child's changes.
    newComp.addChangeListener(new GroupCompleteCallback(this));
  }

  /**
   * Obtain all the inner children for this container
   * @return An array with all the inner children elements
   */
  public ArrayList getChildren() {
    // Returns the live list, so changes to it change the group directly.
    return this.children;
  }

  /**
   * Remove the given element from this group.
   *
   * @param removed Element to be removed
   */
  public void removeChild(ConstituentElement removed) {
    this.children.remove(removed);
  }

  /**
   * Update the elements id using the first children
   */
  public void refreshFromFirst() {
    if (this.children.size() < 1) {
      return; // nothing to do without children
    }
    ConstituentElement elem = (ConstituentElement) this.children.get(0);
    this.setElementId(elem.getElementId());
  }

  /**
   * Update the points total using the children
   */
  public void updateTotal() {
    int total = 0;
    for (int i = 0; i < children.size(); i++) {
      ConstituentElement el = (ConstituentElement) children.get(i);
      total += el.getPointsAmount().intValue();
    }
    if (total > getPointsAmount().intValue()) {
      setPointsAmount(total);
    }
  }

}
