package com.ixtedor.common.ontology.model;

import java.io.Serializable;

/**
 * This interface represents a table and the concrete attribute mapped to
 * Note: Should not be created outside model
 */
public interface ItfTableAttribute extends Serializable {

    /**
     * Returns the attribute of the row of the table modeled
     * @return The attribute in the queried of the table whose name is {@code table}
     */
    String getAttribute();

    /**
     * Returns the table of the attribute modeled
     * @return The table to which the attribute {@code attribute} belongs to. This is a part of the {@code fullname}
     */
    String getTable();

    /**
     * Returns the full mapping saved right (that is TABLE.ATTRIBUTE)
     * @return The full name of the model instance saved.
     */
    String getFullname();

}
