package com.ixtedor.common.ontology.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Locale;

/**
 * A saved query is a named, locale-bound collection of predicates. getPredicates returns a
 * Collection, so callers cannot rely on order or index access. The attribute overload of
 * removePredicate may drop several predicates at once.
 */
public interface ItfOntologyQuery extends Serializable {

    /**
     * Gets query name.
     * @return name of the loaded query
     */
    String getName();

    /**
     * Change query name
     * @param newName a {@code String} representing the new query name
     */
    void setName(final String newName);

    /**
     * Gets the stored query ID
     * @return a {@code int} representing the ID of the stored query
     */
    int getID();

    /**
     * Add predicates to the collection
     * @param predicate a {@code ItfQueryPredicate} description
     */
    void addPredicate(final ItfQueryPredicate predicate);

    /**
     * Getter method returning all the predicates defined in the query
     * @return A collection holding all the query predicates
     */
    Collection<ItfQueryPredicate> getPredicates();

    /**
     * Removes the supplied predicate from the query
     * @param predicate a {@code ItfQueryPredicate} representing a conditional element of a query
     */
    void removePredicate(ItfQueryPredicate predicate);

    /**
     * Removes all predicates with the specified ontology attribute
     * @param oattribute the ontology attribute whose dependent attribute predicates are intended to be removed
     */
    void removePredicate(ItfOntologyAttribute oattribute);

    /**
     * Method that serializes the query structure data model.
     * @return query structure description String to be stored
     */
    String toSave();

    /**
     * Getter for the locale of the query.
     * @return the {@code Locale} related to the query
     */
    Locale getLocale();

    /**
     * Sets the locale the query
     * @param newLocale a {@code Locale} representing the new locale
     */
    void setLocale(final Locale newLocale);
}
