/*
 * Orders defined-value index objects by their numeric index, falling back to hash codes when an
 * object is of another type or has no index.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator wykorzystywany do sortowania obiektów DefinedValueIndex.
 */
public class ODVIndexComparator implements Comparator,Serializable{

    /** Konstant. */
    static final long serialVersionUID = 1L;


    /** {@inheritDoc} */
    public int compare(Object o1, Object o2) {
        // Two nulls count as equal.
        if (o1 == null && o2 == null)
            return 0;        
        if ((o1 instanceof OntologyDefinedValueIndex) && (o2 instanceof OntologyDefinedValueIndex)) {
            OntologyDefinedValueIndex index1 = (OntologyDefinedValueIndex)o1;
            OntologyDefinedValueIndex index2 = (OntologyDefinedValueIndex)o2;
            Integer idx1 = index1.getIndex();
            Integer idx2 = index2.getIndex();
            // The result is the difference of the indexes: index 3 against index 7 gives -4, so 3
            // sorts first.
            if (idx1 != null && idx2 != null)                
                return idx1 - idx2;
        }
        // Objects of other types, or ones with a null index, are ordered by their hash codes.
        return o1.hashCode() - o2.hashCode();
    }
    
    
    
}
