package com.ixtedor.common.ontology.model;

import java.io.Serializable;
import java.util.List;

/**
 * This is the interface for a single query restriction line
 */
public interface ItfQueryRestrictionLine extends Serializable {

    /**
     * Sets the attribute for this {@code ItfQueryRestrictionLine} instance
     * @param ontologyAttribute the attribute for this {@code ItfQueryRestrictionLine} instance
     */
    void setAttribute(final ItfOntologyAttribute ontologyAttribute);

    /**
     * Sets a new predicate for this {@code ItfQueryRestrictionLine} instance
     * @param predicate a {@code ItfQueryPredicate} representing the new predicate instance to be attached
     *                  to this query restriction line
     * @return The boolean representing the success/failure of the operation
     */
    boolean addPredicate(final ItfQueryPredicate predicate);

    /**
     * Bulk form of addPredicate. One boolean covers the whole list, so a false result does not
     * tell which predicate was rejected or whether earlier ones were kept.
     */
    boolean addPredicates(final List<ItfQueryPredicate> lstPreds);


    /**
     * Removes the predicate from this {@code ItfQueryRestrictionLine} relative to the supplied attribute
     * @param oattribute a {@code ItfOntologyAttribute} instance representing the to be removed predicate
     */
    void removePredicate(final ItfOntologyAttribute oattribute);

    /**
     * Removes the supplied predicate from this {@code ItfQueryRestrictionLine}
     * @param predicate a {@code ItfQueryPredicate} instance representing the to be removed predicate
     */
    void removePredicate(final ItfQueryPredicate predicate);

    /**
     * Gets the attribute for this {@code ItfQueryRestrictionLine} instance
     * @return the attribute for this {@code ItfQueryRestrictionLine} instance
     */
    ItfOntologyAttribute getAttribute();

    /**
     * Gets the predicates for this {@code ItfQueryRestrictionLine} instance
     * @return the predicates for this {@code ItfQueryRestrictionLine} instance
     */
    List<ItfQueryPredicate> getPredicates();

    /**
     * Get line to be saved internally
     * @return A string fragment of the query line
     */
    String toSave();

}
