/*
 * Identifies a defined string value by an integer index and carries a separate ordering for
 * sorting. Equality, the hash code and compareTo all use the index only; the ordering is read by
 * the ordering comparator.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.util.Locale;
import java.util.Map;

public class OntologyDefinedValueIndexImpl extends OntologyDefinedValueStringImpl implements OntologyDefinedValueIndex {
    static final long serialVersionUID =-2790537316248006594L;

    private Integer intIndex;
    private Integer intOrdering;

    /**
     * The int ordering is boxed when stored, so a freshly built object always has a non-null
     * ordering.
     */
    public OntologyDefinedValueIndexImpl(Integer index, int ordering, String value) {
        super(value);
        setIndex(index);
        setOrdering(ordering);
    }

    public OntologyDefinedValueIndexImpl(Integer index, int ordering, Map<Locale, String> regionalValues, Locale defaultLocale) {
        super(regionalValues, defaultLocale);
        setIndex(index);
        setOrdering(ordering);
    }

    /**
     * The accessors are final, so the constructor calls to the setters cannot reach a subclass
     * override.
     */
    public final Integer getIndex() {
        return intIndex;
    }
    
    public final void setIndex(Integer index) {
        intIndex = index;
    }
    
    public final Integer getOrdering() {
        return intOrdering;
    }
    
    public final void setOrdering(Integer order) {
        intOrdering = order;
    }


    /**
     * Text and ordering are ignored: two values with index 4 are equal whatever their texts.
     */
    @Override
    public boolean equals(Object obj) {
        // Objects that are not index values are never equal to an index value.
        if (obj ==  null || !(obj instanceof OntologyDefinedValueIndex))
            return false;
        OntologyDefinedValueIndex oValue = (OntologyDefinedValueIndex)obj;
        return intIndex.equals(oValue.getIndex());
    }

    @Override
    public int hashCode() {
        // The index is unboxed as the hash, so equal indexes give equal hashes.
        return intIndex;
    }

    /**
     * Gives the difference of the indexes: 2 against 5 gives -3, so the smaller index comes first.
     */
    public int compareTo(OntologyDefinedValueIndex o) {
            return this.getIndex() - o.getIndex();
    }

}
