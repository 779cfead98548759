package com.ixtedor.common.ontology;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

/**
 * Utility class for handle data for OntologyDefined Values.
 */
public class OntologyDefinedValueUtil {

    /**
     * extracts the attribute index from the given object if it is an
     * OntologyDefinedValueIndex
     * 
     * @param value
     *            object if it is an OntologyDefinedValueIndex
     * @return The position of the key of the OntologyDefinedValueIndex.
     */
    public static synchronized Integer extractIndex(Object value) {
        // Null, other types and index objects without an index all give null. Synchronized on the
        // class, so calls run one at a time.
        if (value != null && value instanceof OntologyDefinedValueIndex) {
            Integer index = ((OntologyDefinedValueIndex) value).getIndex();
            if (index != null) {
                return index;
            }
        }
        return null;
    }

    /**
     * Convert a {@link OntologyDefinedValueString} into a String.
     * 
     * @param odvs
     *            {@link OntologyDefinedValueString} to be converted.
     * @return The {@link OntologyDefinedValueString} value or "" in case of {@code null}
     * {@link OntologyDefinedValueString}.
     */
    public static String nullToEmptyValue(OntologyDefinedValueString odvs) {
        // Only a null holder becomes ""; otherwise getValue() is passed through as it is.
        if (odvs == null) {
            return "";
        } else {
            return odvs.getValue();
        }
    }
}
