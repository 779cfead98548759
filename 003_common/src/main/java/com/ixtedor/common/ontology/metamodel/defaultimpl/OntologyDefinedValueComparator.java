package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator wykorzystywany do sortowania obiektów DefinedValueIndex.
 */
public class OntologyDefinedValueComparator implements Comparator,Serializable{

    /**
     * Metoda porównuje dwa obiekty. Jeśli oba porównywane obiekty mają
     * faktyczny typ OntologyDefinedValueIndex i posiadają wartość ordering,
     * porównywane są wartości ordering. W przeciwnym razie porównywanie
     * odbywa się po hashCodzie.
     *
     * @param o1 an <code>Object</code> value
     * @param o2 an <code>Object</code> value
     * @return Zwraca wartość mniejszą, 0 lub wartość wieksza, odpowiednio, gdy
     * firstOne jest mniejsze od secondOne, gdy sa równe lub większe.
     */
    public int compare(Object o1, Object o2) {
        if (o1 == null && o2 == null)
            return 0;        
        // Sorts by ordering, not by index, whereas ODVIndexComparator sorts the same objects by
        // index. For example, orderings 2 and 7 give -5, so the first sorts before the second.
        if ((o1 instanceof OntologyDefinedValueIndex) && (o2 instanceof OntologyDefinedValueIndex)) {
            OntologyDefinedValueIndex index1 = (OntologyDefinedValueIndex)o1;
            OntologyDefinedValueIndex index2 = (OntologyDefinedValueIndex)o2;
            Integer order1 = index1.getOrdering();
            Integer order2 = index2.getOrdering();
            if (order1 != null && order2 != null)                
                return index1.getOrdering() - index2.getOrdering();
        }
        // This is the fallback for other types or missing orderings. The result then depends on
        // hash codes, not on any field meant for sorting.
        return o1.hashCode() - o2.hashCode();
    }
    
}
