/*
 * Links a magma placement to its PetrographicDescription and holds the environment it refers to.
 * setParent keeps both ends of the link in step: attaching registers this object on the parent,
 * and detaching with null clears the parent's reference. Equality and hashing use only the
 * environment.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;

public class MagmaPlacementImpl extends GeologicalObjectImpl implements MagmaPlacement {

  /**
   * Transient, so Java serialization leaves the parent link out.
   */
  private transient PetrographicDescription pdParent=null;
  private MagmaPlacementEnvironments environment=null;

  public MagmaPlacementImpl(PetrographicDescription petrdescr) {
      this.setParent(petrdescr);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void setParent(Parent parent) {
    // Null detaches: the current parent drops its reference to this placement, and then the field
    // is cleared. Calling it while already detached does nothing.
    if (parent == null) {
      if (pdParent != null) {
        pdParent.setMagmaPlacement(null);
        pdParent = null;
      }
    } else {
      pdParent = (PetrographicDescription) parent;
      // Back-registration on the new parent.
      pdParent.setMagmaPlacement(this);
    }
  }

  @Override
  public Parent getParent() {
    return pdParent;
  }

  @Override
  public MagmaPlacementEnvironments getEnvironment() {
    return environment;
  }

  @Override
  public void setEnvironment(MagmaPlacementEnvironments environment) {
    this.environment=environment;
  }

  @Override
  public final int hashCode() {
    int hash = 5;
    // Uses only the environment, like equals, so the parent does not affect the hash.
    hash = 23 * hash + (this.environment != null ? this.environment.hashCode() : 0);
    return hash;
  }

  @Override
  public final boolean equals(Object other) {

    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    if (!(other instanceof MagmaPlacementImpl)) {
      return false;
    }

    MagmaPlacementImpl o = (MagmaPlacementImpl) other;

    boolean isEqual = true;

    isEqual &= (environment != null ? environment.equals(o.getEnvironment()) : o.getEnvironment() == null);

    return isEqual;
  }

}
