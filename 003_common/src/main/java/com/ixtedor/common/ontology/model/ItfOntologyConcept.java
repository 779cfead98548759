package com.ixtedor.common.ontology.model;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This concept can contain a number of attributes (can include as many mappings as required)
 */
public interface ItfOntologyConcept extends Comparable, Serializable {

    /**
     * This method adds a new attribute to the concept
     * @param attribute The attribute to be added
     * @return <code>true</code> if the attribute was properly added to the concept
     */
    boolean addAttribute(ItfOntologyAttribute attribute);

    /**
     * This method returns an attribute given its name
     * @param attribute The attribute in the ontology to search
     * @return The attribute or <code>null</code> if the attribute does not exist in concept
     */
    ItfOntologyAttribute getAttribute(String attribute);

    /**
     * This method returns an attribute (returning a copy) given its ID
     * @param attributeID an {@code int} representing the ID of the attribute to be looked up
     * @return The attribute represented by the aforementioned ID
     */
    ItfOntologyAttribute getAttribute(int attributeID);

    /**
     * This method returns the attributes of the concept
     * Note: Should return copies, for security reasons
     * @return The attributes
     */
    ItfOntologyAttribute[] getAttributes();

    /**
     * This method returns the copies of the attributes which belong to any of the passed rock classes
     * @return Atributes that belong to any of the passed rock classes
     */
    ItfOntologyAttribute[] getAttributesByRockClass(Integer... listRockClass);

    /**
     * This method returns the copies of the attributes which belong to any Query visible attribute and belong to any of the passed rock classes
     * @return Query visible attributes that belong to any of the passed rock classes
     */
    ItfOntologyAttribute[] getQueryAttributesByRockClass(Integer... listRockClass);

    /**
     * This method returns the copies of the attributes which are standard (of the default ontology) of the concept
     * @return Standard attributes (of the default ontology) of the concept, or <code>null</code> if there is not any
     */
    ItfOntologyAttribute[] getOntologyAttributes();

    /**
     * This method returns the attribute names
     * @return The attribute names
     */
    String[] getAttributesName();

    /**
     * This method returns the attribute names of the attributes which belong to any of the passed rock classes
     * @return Names of the Attributes that belong to any of the passed rock classes
     */
    String[] getAttributesNameByRockClass(Integer... listRockClass);

    /**
     * @return <code>true</code> if this concept contains at least one numeric attribute, so some filters should be provided
     */
    boolean containsNumericAttribute();

    /**
     * @return <code>true</code> if this concept contains at least one non-numeric attribute, so some filters should be provided
     */
    boolean containsNonNumericAttribute();


    /**
     * @return The concept name in current locale
     */
    String getName();

    /**
     * @return <code>true</code> if the concept is set to be viewable in GUI's
     */
    boolean isVisible();

    /**
     * @param visible Toggles the visible state of the concept itself
     */
    void setVisible(boolean visible);

    /**
     * Each concept can set a very clear order in the representation
     * @param order the order of the concept in the queries
     */
    void setOrder(final int order);

    /**
     * Gets the order of the concept
     * @return an {@code int} representing the order of the concept
     */
    int getOrder();

    /**
     * @return The model stored (note that alias should be stored in translation manager)
     */
    String toString();


    /**
     * Gets all the tables that belong in this ontology concept
     * @return the involved tables
     */
    List<String> getTables();


    /**
     * Membership test on a table name. It should agree with getTables, which lists the tables
     * involved in this concept.
     */
    boolean containsTable(String table);

    /**
     * Bulk form of addAttribute that returns nothing, so a rejection that addAttribute would
     * report as false is not visible here.
     */
    void addAttributes(List<ItfOntologyAttribute> list);

    /**
     * Takes the attribute object, unlike ItfOntology.removeConcept, which takes a name. The result
     * reports whether anything was removed.
     */
    boolean removeAttribute(ItfOntologyAttribute attribute);

    /**
     * Keyed by Locale. Each value is the concept name in that locale, as in the attribute form of
     * this method.
     */
    Map<Locale, String> getTranslations();

    /**
     * True when cmp is one of the translated names, as in the attribute form. This lets a concept
     * be matched by its name in any locale.
     */
    boolean isTranslation(String cmp);
}
