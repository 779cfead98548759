/*
 * Links a magma placement composition evidence set to its PetrographicDescription; the parent link
 * is its only state.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.MagmaPlacementCompositionEvidenceSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;

public class MagmaPlacementCompositionEvidenceSetImpl extends GeologicalObjectImpl implements MagmaPlacementCompositionEvidenceSet {

  private PetrographicDescription pdParent=null;

  /**
   * A null description makes this constructor throw.
   */
  public MagmaPlacementCompositionEvidenceSetImpl(PetrographicDescription petrdescr) {
    this.setParent(petrdescr);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void setParent(Parent parent) {
    if (parent != null) {
      // Cast and back-registration, so the parent and this set refer to each other; a
      // non-PetrographicDescription parent throws ClassCastException.
      pdParent = (PetrographicDescription) parent;
      pdParent.setMagmaPlacementCompositionEvidenceSet(this);
    } else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public Parent getParent() {
    return pdParent;
  }

}
