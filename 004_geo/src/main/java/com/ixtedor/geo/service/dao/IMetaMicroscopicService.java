/*
 * Declares read-only lookups of the controlled vocabularies used in microscopic descriptions,
 * every method keyed first by a source UUID and able to throw GenericException. Twenty
 * vocabularies each get a Collection getter and a ByID getter with the same name stem. Six of them
 * also carry numeric intervals: grain size, modal grain size, crystal size, fragment size, packing
 * and sorting. For those, a Restriction method maps one defined value to its interval, a
 * Restrictions method returns all of them as a SortedMap, and a ByIndex or ByValue method goes the
 * other way, from a number to one defined value.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.util.Collection;
import java.util.SortedMap;
import java.util.UUID;

/**
 * Both microscopic subtypes extend this interface without adding members, so a new abstract method
 * here becomes required of every implementation of either subtype.
 */
public interface IMetaMicroscopicService
{
    Collection<OntologyDefinedValueString> getContact(UUID source)
            throws GenericException;

    /**
     * The key has the same type as the elements of getModalGrainSize and the keys of
     * getModalGrainSizeRestrictions.
     */
    OntologyIntervalarValue<Float> getModalGrainSizeRestriction(UUID source,
            OntologyDefinedValueString key)
            throws GenericException;

    /**
     * Being a SortedMap, its iteration follows key order, not the order in which entries were
     * added.
     */
    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions(UUID source)
            throws GenericException;

    /**
     * By signature this is the reverse of getModalGrainSizeRestriction: a Float in, one defined
     * value out. The parameter is a boxed Float, so null compiles; the result for null, or for a
     * number outside every interval, is left to the implementation.
     */
    OntologyDefinedValueString getModalGrainSizeByIndex(UUID source,
            Float index)
            throws GenericException;

    OntologyIntervalarValue<Float> getGrainSizeRestriction(UUID source,
            OntologyDefinedValueString key)
            throws GenericException;

    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions(UUID source)
            throws GenericException;

    /**
     * Crystal size has the same three methods as modal grain size, only declared in a different
     * order.
     */
    OntologyDefinedValueString getCrystalSizeByIndex(UUID source,
            Float index)
            throws GenericException;

    OntologyIntervalarValue<Float> getCrystalSizeRestriction(UUID source,
            OntologyDefinedValueString key)
            throws GenericException;

    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions(UUID source)
            throws GenericException;

    OntologyDefinedValueString getGrainSizeByIndex(UUID source,
            Float index)
            throws GenericException;

    /**
     * Packing is the one interval family typed on Integer: both its intervals and the index passed
     * to getPackingByIndex are Integer, so a Float measurement must be converted before lookup.
     */
    OntologyIntervalarValue<Integer> getPackingRestriction(UUID source,
            OntologyDefinedValueString key)
            throws GenericException;

    OntologyDefinedValueString getPackingByIndex(UUID source,
            Integer index)
            throws GenericException;

    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions(UUID source)
            throws GenericException;

    OntologyIntervalarValue<Float> getSortingRestriction(UUID source,
            OntologyDefinedValueString key)
            throws GenericException;

    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions(UUID source)
            throws GenericException;

    /**
     * Sorting's reverse lookup is named ByValue instead of ByIndex but has the same shape: a Float
     * in, one defined value out.
     */
    OntologyDefinedValueString getSortingByValue(UUID source,
            Float value)
            throws GenericException;

    /**
     * The plain getters from here on return a Collection, which promises no order; where a fixed
     * order is needed, the SortedMap of a Restrictions method gives one for the interval families.
     */
    Collection<OntologyDefinedValueString> getGrainSize(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getModalGrainSize(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getCrystalSize(UUID source)
            throws GenericException;

    /**
     * Metric unit has no interval methods, only this getter and a ByID lookup, like contact,
     * orientation and the shape and texture vocabularies.
     */
    Collection<OntologyDefinedValueString> getMetricUnit(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getOrientation(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getPacking(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getRoundness(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getRoundnessModifier(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getSorting(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getSphericity(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getStructure(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getSupport(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getGranularity(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getRelativeCrystalSize(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getCrystallinity(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getPerfectionCrystalShape(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> get3DCrystalShape(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getTexture(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getFragmentSize(UUID source)
            throws GenericException;

    /**
     * Fragment size completes the Float interval families with the same Restriction, ByIndex and
     * Restrictions trio as grain size.
     */
    OntologyIntervalarValue<Float> getFragmentSizeRestriction(UUID source, OntologyDefinedValueString key)
			throws GenericException;

    OntologyDefinedValueString getFragmentSizeByIndex(UUID source, Float index)
			throws GenericException;
    
    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions(UUID source)
            throws GenericException;


    /**
     * Each ByID method takes a primitive int, so a missing ID cannot be passed as null; whether an
     * unknown ID yields null or a GenericException is left to the implementation.
     */
    OntologyDefinedValueString getContactByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getGrainSizeByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getMetricUnitByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getModalGrainSizeByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getCrystalSizeByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getOrientationByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getPackingByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getRoundnessByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getRoundnessModifierByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getSortingByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getSphericityByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getStructureByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getSupportByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getGranularityByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getRelativeCrystalSizeByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getPerfectionCrystalShapeByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString get3DCrystalShapeByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getTextureByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getCrystallinityByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getFragmentSizeByID(UUID source, int ID)
            throws GenericException;
}
