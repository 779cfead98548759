package com.ixtedor.common.ontology.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This attribute can contain a list of mappings, e.g. representing a "1..N" attribute in a table model
 */
public interface ItfOntologyAttribute extends Comparable, Serializable {

    /**
     * Interface fields are implicitly public static final, so these are shared constants. Their
     * values do not follow declaration order: mono same table is 0, mono new table 1, multi same
     * table 2, multi new table 3 and special join 4. Refer to them by name, not by position.
     */
    public int TYPE_MONO_MAP_NEW_TABLE     = 1;
    public int TYPE_MONO_MAP_SAME_TABLE    = 0;
    public int TYPE_MULTI_MAP_SAME_TABLE   = 2;
    public int TYPE_MULTI_MAP_NEW_TABLE    = 3;
    /**
     * This is the only kind not split into same-table and new-table forms.
     */
    public int TYPE_SPECIAL_JOIN           = 4;

    /**
     * This method adds a concrete mapping to ontology attribute (e.g. an attribute in the model)
     * @param mapItem The concrete mapping to be added
     * @return <code>true</code> if the mapping has been successfully added
     */
    boolean addMapItem(ItfTableAttribute mapItem);

    /**
     * This method adds a step to the attribute path in the model. e.g "mn" relations
     * @param listMaps The list of mappings to be added
     */
    void addMap(List<ItfTableAttribute> listMaps);

    /**
     * This method returns the complete mapping in the model
     * @return A list of attributes
     */
    List<ItfTableAttribute> getMap();

    /**
     * @return The attribute name
     */
    String getName();

    /**
     * @return The attribute ID
     */
    int getID();

    /**
     * Gets the source table for this attribute mapping
     * @return a {@code String} representing the source table of this attribute
     */
    String getSourceTable();

    /**
     * This method returns the attribute type for the concrete attribute
     * @return The attribute type, one of the {@code TYPE_} constants
     */
    int getType();

    /**
     * @return <code>true</code> if the attribute is viewable to user
     */
    boolean isVisible();

    /**
     * @param visible This method sets the status of the attribute in GUI's
     */
    void setVisible(boolean visible);

    /**
     * @return <code>true</code> only if the attribute should appear when executing a query
     */
    boolean isQueryVisible();

    /**
     * @param queryVisible This method sets the status of the query visible attribute in GUI's
     */
    void setQueryVisible(boolean queryVisible);

    /**
     * @param type This method sets the type of the attribute
     */
    void setType(int type);

    /**
     * Each attribute can set a very clear order in the representation
     * @param order the order of the attribute in the queries
     */
    void setOrder(final int order);

    /**
     * Gets the order of the attribute
     * @return an {@code int} representing the order of the attribute
     */
    int getOrder();

    /**
     * @return This method returns the full path to attribute in the model rather than the simple name
     */
    String toString();

    /**
     * @return Gets the datatype of this attribute, element of <code>AttributeDataTypes</code>
     */
    int getDataType();

    /**
     * @return The concept this attribute belongs to
     */
    ItfOntologyConcept getParent();

    /**
     * @return The attribute full name (conceptName + attribute name)
     */
    String getFullName();

    /**
     * @return <code>true</code> if the attribute is numeric so that specific filters will be needed
     */
    boolean isNumeric();

    /**
     * @return A set of values that apply to this attribute, if any
     */
    List<OntologyDefinedValueString> getValidValues();

    /**
     * Sets the range of values for this attribute, only for string attributes
     * @param range The valid values of this attribute
     */
    void setValidValues (List<OntologyDefinedValueString> range);

    /**
     * This method adds a valid value to the range of valid values for this attribute
     * @param value The value to be added to the range of valid values associated to the existing ones.
     */
    void addValidValue (OntologyDefinedValueString value);

    /**
     * @return <code>true</code> if the queried string is the translation for current attribute
     */
    boolean isTranslation(String cmp);

    /**
     * @return A list containing a couple of string: A {@code Locale} key to get the attribute in the aforementioned {@code Locale}
     */
    Map<Locale, String> getTranslations();

    /**
     * @return The OntologyValue associated to the string provided
     */
    OntologyDefinedValueString getValue(String s);

    /**
     * Gets a value given its ID
     * @param intParamID an {@code Integer} representing the ID of the desired value
     * @return The result of executing the described action
     */
    OntologyDefinedValueString getValueByID(Integer intParamID);

    /**
     * @return <code>true</code> if this attribute uses an ontology specific list of values
     */
    boolean isOntologyDefinedValue();

    /**
     * Rock class of this attribute. It is returned as an Integer, so null is representable. The
     * ByRockClass methods of ItfOntologyConcept select attributes by the rock classes passed to
     * them.
     */
    Integer getRockClass();

    /**
     * Takes an Integer, so null can be passed. What a null rock class means for the ByRockClass
     * filters is left to implementations.
     */
    void setRockClass(Integer i);
}
