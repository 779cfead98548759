/*
 * Declares lookups for microscopic description vocabulary, from grain size, packing and sorting to
 * roundness, texture and crystal shape. Every attribute has a list lookup returning
 * OntologyDefinedValueString classes and a matching ByID lookup taking a primitive int. Six
 * attributes also carry numeric ranges: modal grain size, grain size, crystal size, fragment size,
 * packing and sorting. For each of these, a Restriction method gives the OntologyIntervalarValue
 * of one class, a Restrictions method returns every class with its interval in a SortedMap, and a
 * ByIndex or ByValue method goes the other way, from a number to a class. Every method declares
 * SQLException and NamingException.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.sql.SQLException;
import java.util.Collection;
import java.util.SortedMap;

import javax.naming.NamingException;

public interface IPetrobrMetaMicroscopicDao {
    /**
     * Contact has no range methods, only this list and getContactByID.
     */
    public abstract Collection<OntologyDefinedValueString> getContact() throws SQLException, NamingException;

    /**
     * Returns the Float interval tied to one modal grain size class; the argument is expected to
     * be a class such as one from getModalGrainSize.
     */
    public abstract OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString grainSizeClass) throws SQLException, NamingException;

    /**
     * Being a SortedMap, its keys iterate in sorted order under the map's ordering of
     * OntologyDefinedValueString, each mapped to its interval.
     */
    public abstract SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions() throws SQLException, NamingException;

    /**
     * Reverse direction of the restriction lookups: it takes a Float, here named granularity, and
     * returns a modal grain size class.
     */
    public abstract OntologyDefinedValueString getModalGrainSizeByIndex(Float granularity) throws SQLException, NamingException;

    public abstract OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString grainSizeClass) throws SQLException, NamingException;

    public abstract SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions() throws SQLException, NamingException;

    /**
     * Crystal size uses the same Float-based trio, with its reverse lookup declared before its
     * restriction lookups.
     */
    public abstract OntologyDefinedValueString getCrystalSizeByIndex(Float granularity) throws SQLException, NamingException;

    public abstract OntologyIntervalarValue<Float> getCrystalSizeRestriction(OntologyDefinedValueString crystalSizeClass) throws SQLException, NamingException;

    public abstract SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions() throws SQLException, NamingException;

    /**
     * The reverse lookup for grain size; its Float parameter is named index rather than
     * granularity.
     */
    public abstract OntologyDefinedValueString getGrainSizeByIndex(Float index) throws SQLException, NamingException;

    /**
     * Packing is the only range attribute with Integer bounds, so its reverse lookup takes an
     * Integer and not a Float.
     */
    public abstract OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getPackingByIndex(Integer value) throws SQLException, NamingException;

    public abstract SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions() throws SQLException, NamingException;

    public abstract OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString value) throws SQLException, NamingException;

    public abstract SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions() throws SQLException, NamingException;

    /**
     * Named ByValue rather than ByIndex, but it has the same Float-to-class shape as the other
     * reverse lookups.
     */
    public abstract OntologyDefinedValueString getSortingByValue(Float value) throws SQLException, NamingException;

    /**
     * Plain list lookups begin here, each returning the classes of one attribute; each one has an
     * int ByID counterpart further below.
     */
    public abstract Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getModalGrainSize() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException;

    /**
     * Metric unit has only a list and a ByID lookup and no range methods.
     */
    public abstract Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPacking() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getRoundness() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getRoundnessModifier() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getSphericity() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getSupport() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getGranularity() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPerfectionCrystalShape() throws SQLException, NamingException;

    /**
     * The name has a digit right after get, which Java allows because only the first character of
     * an identifier cannot be a digit.
     */
    public abstract Collection<OntologyDefinedValueString> get3DCrystalShape() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getTexture() throws SQLException, NamingException;

    /**
     * Fragment size is the range attribute whose list, restriction, reverse and map lookups are
     * declared together.
     */
    public abstract Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException, NamingException;

    public abstract OntologyIntervalarValue<Float> getFragmentSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getFragmentSizeByIndex(Float value) throws SQLException, NamingException;

    public abstract SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions() throws SQLException, NamingException;

    /**
     * The ByID lookups take a primitive int, unlike the boxed Float and Integer of the reverse
     * lookups, so a null key cannot be passed to them.
     */
    public abstract OntologyDefinedValueString getContactByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getGrainSizeByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getMetricUnitByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getModalGrainSizeByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getCrystalSizeByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getOrientationByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getPackingByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getRoundnessByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getRoundnessModifierByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getSortingByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getSphericityByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getStructureByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getSupportByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getGranularityByID (int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getRelativeCrystalSizeByID (int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getPerfectionCrystalShapeByID (int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString get3DCrystalShapeByID (int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getTextureByID (int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getCrystallinityByID (int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getFragmentSizeByID (int value) throws SQLException, NamingException;
}
