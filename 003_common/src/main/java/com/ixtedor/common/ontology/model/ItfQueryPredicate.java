package com.ixtedor.common.ontology.model;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * This is the predicate of the query, may be completed with a function and a value
 */
public interface ItfQueryPredicate extends Serializable {

    /** Standard predicate pattern for an {@link ItfQueryPredicate}. */
    Pattern PREDICATE = Pattern.compile( "%ENPQ_PRD%" );
    /** Standard screen pattern for an {@link ItfQueryPredicate}. */
    Pattern SCREEN    = Pattern.compile( "%ENPQ_SCR%" );
    /** Standard sql pattern for an {@link ItfQueryPredicate}. */
    Pattern SQL       = Pattern.compile( "%ENPQ_SQL%" );

    /**
     * @return The attribute which is queried
     */
    ItfOntologyAttribute getAttribute();

    /**
     * @return The string representing the restriction of this function
     */
    String getSQLPredicate();

    /**
     * @return The string representing the restriction that is going to act as screen predicate
     */
    String getScreenPredicate();

    /**
     * Sets the ontology attribute for this {@code ItfQueryPredicate} instance
     * @param oattribute a {@code ItfOntologyAttribute} representing the new ontology attribute to be
     *                   bound to this predicate
     */
    void setAttribute(final ItfOntologyAttribute oattribute);


    /**
     * Sets the sql predicate for this {@code ItfQueryPredicate} instance
     * @param newSQLPredicate a {@code String} representing the new sql predicate to be bound to the
     *                        predicate
     */
    void setSQLPredicate(final String newSQLPredicate);

    /**
     * Sets the screen predicate for this {@code ItfQueryPredicate} instance
     * @param newScreenPredicate a {@code String} representing the new screen predicate to be bound to the
     *                        predicate
     */
    void setScreenPredicate(final String newScreenPredicate);

    /**
     * Basic save operation, which only provides the predicate info
     * @return A string fragment of the predicate based on traversing ontology and matchings
     */
    String toSave();

    /**
     * Object.clone is protected. Redeclaring it here lets code that holds only the interface type
     * copy a predicate. The return type is Object, so callers must cast, and whether the copy
     * shares its attribute depends on the implementation.
     */
    Object clone();

}
