/*
 * Lists microscopic description terms and, for six of them, gives numeric range restrictions.
 * Modal grain size, grain size, crystal size, sorting and fragment size use Float intervals, and
 * packing uses Integer intervals. For each of these six, one method returns the interval of a
 * named term, one returns a SortedMap from terms to intervals, and one maps a number back to a
 * term.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.sql.SQLException;
import java.util.Collection;
import java.util.SortedMap;

import javax.naming.NamingException;

public interface MetaMicroscopicDAO {

    Collection<OntologyDefinedValueString> getContact() throws SQLException, NamingException;

    /**
     * Restriction getters return an interval typed by its element type: Float here, and Integer
     * for packing.
     */
    OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString name) throws SQLException, NamingException;

    /**
     * A SortedMap orders its keys either naturally or by a comparator the implementation supplies.
     * This interface does not fix which, so iteration order is whatever the returned map defines.
     */
    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions() throws SQLException, NamingException;

    /**
     * Reverse lookups take a boxed Float, so a primitive float argument is autoboxed and a null
     * argument compiles. This interface does not fix what comes back for null or for a number no
     * interval covers.
     */
    OntologyDefinedValueString getModalGrainSizeByIndex(Float index) throws SQLException, NamingException;

    OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString name) throws SQLException, NamingException;

    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions() throws SQLException, NamingException;

    OntologyDefinedValueString getCrystalSizeByIndex(Float index) throws SQLException, NamingException;

    OntologyIntervalarValue<Float> getCrystalSizeRestriction(OntologyDefinedValueString name) throws SQLException, NamingException;

    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions() throws SQLException, NamingException;

    OntologyDefinedValueString getGrainSizeByIndex(Float index) throws SQLException, NamingException;

    /**
     * Packing is the only restriction family on Integer. A caller holding a float measurement must
     * convert it explicitly before calling getPackingByIndex, because Java does not convert float
     * to Integer automatically.
     */
    OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString name) throws SQLException, NamingException;

    OntologyDefinedValueString getPackingByIndex(Integer index) throws SQLException, NamingException;

    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions() throws SQLException, NamingException;

    OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString name) throws SQLException, NamingException;

    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions() throws SQLException, NamingException;

    /**
     * The sorting reverse lookup is named ByValue rather than ByIndex, but it has the same Float
     * parameter as the other reverse lookups.
     */
    OntologyDefinedValueString getSortingByValue(Float value) throws SQLException, NamingException;

    /**
     * These plain listings take no argument, and none of them carries interval data; ranges come
     * only from the restriction methods.
     */
    Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getModalGrainSize() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPacking() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getRoundness() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getRoundnessModifier() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getSphericity() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getSupport() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getGranularity() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPerfectionCrystalShape() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> get3DCrystalShape() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getTexture() throws SQLException, NamingException;

    /**
     * Fragment size has the same four methods as grain and crystal size: a listing, a single
     * restriction, a restrictions map and a reverse lookup.
     */
    Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException, NamingException;

    OntologyIntervalarValue<Float> getFragmentSizeRestriction(OntologyDefinedValueString name) throws SQLException, NamingException;

    OntologyDefinedValueString getFragmentSizeByIndex(Float index) throws SQLException, NamingException;

    SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions() throws SQLException, NamingException;
}
