/*
 * Base for every ontology element, holding a label that decides equality and the hash code. Value
 * subclasses pass a null label and add their own fields to both checks.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyEntity;

/**
 * Każdy charakterystyczny element modelu ontologicznego jest OntologyEntity.
 * Dziedziczą po tym elemencie wszystkie cechy ontologiczne.
 *
 */
public abstract class OntologyEntityImpl implements OntologyEntity {
    private String strLabel = null;

    protected OntologyEntityImpl(String label) {
        strLabel = label;
    }

    public String getLabel() {
        return strLabel;
    }


    @Override
    public boolean equals(Object other) {
      if (this == other)
        return true;

      if (other == null)
        return false;

      if (!(other instanceof OntologyEntityImpl))
        return false;

      final OntologyEntityImpl o = (OntologyEntityImpl) other;

      // Labels are compared null-safely, so two null labels count as equal.
      return strLabel != null ? strLabel.equals(o.strLabel) : o.strLabel == null;
    }

    @Override
    public int hashCode() {
      int hash = 7;
      // For a null label the hash is 17 * 7 = 119; otherwise the label's hash is added to 119.
      hash = 17 * hash + (this.strLabel != null ? this.strLabel.hashCode() : 0);
      return hash;
    }
    
    

}
