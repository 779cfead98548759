/*
 * Wraps one ontology value naming a magma placement environment, with equality, hashing and text
 * output based only on that name.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;

public class MagmaPlacementEnvironmentsImpl extends GeologicalObjectImpl implements MagmaPlacementEnvironments {

  /**
   * Null until setEnvironmentName is called.
   */
  private OntologyDefinedValueString odvsName=null;
  
  @Override
  public OntologyDefinedValueString getEnvironmentName() {
    return odvsName;
  }

  @Override
  public void setEnvironmentName(OntologyDefinedValueString name) {
    this.odvsName=name;
  }

  @Override
  public String toString() {
    // Throws NullPointerException while no name has been set.
    return getEnvironmentName().getValue();
  }

  @Override
  public final boolean equals(Object other) {

    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    if (!(other instanceof MagmaPlacementEnvironmentsImpl)) {
      return false;
    }

    MagmaPlacementEnvironmentsImpl o = (MagmaPlacementEnvironmentsImpl) other;

    boolean isEqual = true;

    // Null-safe: two instances with no name are equal.
    isEqual &= (odvsName != null ? odvsName.equals(o.getEnvironmentName()) : o.getEnvironmentName() == null);

    return isEqual;
  }

  @Override
  public final int hashCode() {
    // Hashes only the name, matching equals; a null name gives 23 * 5 = 115.
    int hash = 5;
    hash = 23 * hash + (odvsName != null ? odvsName.hashCode() : 0);
    return hash;
  }


}
