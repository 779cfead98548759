/*
 * Base for all ontology values, linking a value to the attribute it belongs to. The label passed
 * to the entity base is always null, so equality and the hash code in practice rest on the parent
 * attribute and on subclass fields.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

public abstract class OntologyValueImpl extends OntologyEntityImpl implements OntologyValue
{
    /**
     * Protected so subclasses can read it directly; it stays null until setParent is called.
     */
    protected ItfOntologyAttribute parent;

    protected OntologyValueImpl() {
        // A null label means the label test in the entity base passes for any two values.
        super(null);
    }

    /**
     * Getter dla pola <code>parent</code>.
     *
     * @return a {@link ItfOntologyAttribute} object.
     */
    public ItfOntologyAttribute getParent() {
        return parent;
    }

    /**
     * Setter dla pola <code>parent</code>.
     *
     * @param attrib a {@link ItfOntologyAttribute} object.
     */
    public void setParent(ItfOntologyAttribute attrib) {
        this.parent = attrib;
    }


    @Override
    public boolean equals(Object other) {
      // The entity check runs first; its result is combined with the parent test below.
      boolean isEqual = (super.equals(other));

      if (!(other instanceof OntologyValueImpl))
        return false;

      final OntologyValueImpl o = (OntologyValueImpl) other;

      // Parents are compared null-safely, so two values with no parent match here.
      isEqual &= parent != null ? parent.equals(o.parent) : o.parent == null;

      return isEqual;
    }

    @Override
    public int hashCode() {
      int hash = super.hashCode();
      // With a null label the base hash is 119, so a value without a parent hashes to 53 * 119 =
      // 6307.
      hash = 53 * hash + (this.parent != null ? this.parent.hashCode() : 0);
      return hash;
    }
    
    

}
