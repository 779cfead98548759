package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Comparator;

/**
 * Porównuje dwa obiekty poprzez porównanie ich wartości. Komparator uzywa do tego celu wartości klasy <code>OntologyDefinedValueString</code>
 */
public class ODVStringComparator implements Comparator {
    /**
     * Compare two objects passed as arguments. Comparator gets string value
     * from getValue() method and compares it ignoring case. If either object is
     * not an OntologyDefinedValueString or a value is null, hash codes are
     * compared instead.
     *
     * @param o1 An object to compare.
     * @param o2 An object to compare.
     * @return returns 0, when both are null or values are equal. Value over
     * 0 if <code>o1.value()</code> is greater than <code>o2.value()</code>
     * and value below 0 when <code>o1.value()</code> is lower than
     * <code>o2.value()</code>.
     */
    public int compare(Object o1, Object o2) {
        if (o1 == null && o2 == null)
        return 0;
        // Case is ignored, so "Red" and "red" compare as 0. A TreeSet using this comparator keeps
        // only one of them.
        if ((o1 instanceof OntologyDefinedValueString) && (o2 instanceof OntologyDefinedValueString)) {
            String name1 = ((OntologyDefinedValueString)o1).getValue();
            String name2 = ((OntologyDefinedValueString)o2).getValue();
            if (name1 != null && name2 != null)
            return name1.compareToIgnoreCase(name2);
        }
        // For mixed types or null values, the order depends on hash codes and has no relation to
        // the text of the values.
        return o1.hashCode() - o2.hashCode();
    }
    
    
}
