package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Microscopic description vocabularies. It extends Serializable, so implementing classes can only
 * be serialized if their non-transient fields are serializable too. Each property has a GUI list
 * in the default locale and a ByID lookup. Numeric properties also have a restriction for one
 * value, a map of all restrictions and a ByValue lookup. Packing is the only one keyed by Integer
 * (getPackingByIndex, Integer intervals); the others use Float. getCrystalSizeGUI,
 * getFragmentSizeGUI, getCrystalSizeRestriction and getFragmentSizeRestriction return raw types,
 * so callers cast the elements themselves. getGrainSize and getGrainSizeWithoutGravel leave out
 * the default option that getGrainSizeGUI carries; the second also drops the gravel entries.
 */
public interface IControllerMetaMicroscopic extends Serializable {

    /**
     * Returns the Contact string in the default locale.
     *
     * @return Contact in the default locale.
     */
    public Collection<OntologyDefinedValueString> getContactGUI() throws GenericException, SessionException;

    /**
     * Returns the Granularity string in the default locale.
     *
     * @return Granularity in the default locale.
     */
    public Collection<OntologyDefinedValueString> getGranularityGUI() throws GenericException, SessionException;

    /**
     * Returns the Relative Size of Crystals in the default locale.
     *
     * @return RelativeSizeofCrystals in the default locale.
     */
    public Collection<OntologyDefinedValueString> getRelatCrysSizeGUI() throws GenericException, SessionException;

    /**
     * Returns the Crystallinity in the default locale.
     *
     * @return Crystallinity in the default locale.
     */
    public Collection<OntologyDefinedValueString> getCrystallinityGUI() throws GenericException, SessionException;

    /**
     * Returns the Perfet Crystal Shape in the default locale.
     *
     * @return Perfet Crystal Shape in the default locale.
     */
    public Collection<OntologyDefinedValueString> getPerfectCrystalShapeGUI()
            throws GenericException, SessionException;

    /**
     * Returns the 3D Crystal Shape in the default locale.
     *
     * @return 3D Crystal Shape in the default locale.
     */
    public Collection<OntologyDefinedValueString> get3DCrystalShapeGUI()
            throws GenericException, SessionException;

    /**
     * Returns the Texture in the default locale.
     *
     * @return Texture in the default locale.
     */
    public Collection<OntologyDefinedValueString> getTextureGUI()
            throws GenericException, SessionException;

    /**
     * Returns the Crystal Size of the parameter.
     *
     * @return Crystal Size of the parameter.
     */
    public OntologyDefinedValueString getCrystalSizeByValue(Float value)
            throws GenericException, SessionException;

    /**
     * Returns the Crystal Size in the default locale.
     *
     * @return Crystal Size in the default locale.
     */
    public Collection getCrystalSizeGUI() throws GenericException, SessionException;

    /**
     * Returns the Crystal Size intervalar value restriction of the argument.
     *
     * @param dvsCrystalSize Crystal Size.
     * @return Crystal Size intervalar value restriction.
     */
    public OntologyIntervalarValue getCrystalSizeRestriction(OntologyDefinedValueString dvsCrystalSize)
            throws GenericException, SessionException;

    /**
     * Returns the Crystal Size intervalar value restriction.
     *
     * @return Crystal Size intervalar value restriction.
     */
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions()
            throws GenericException, SessionException;

    /**
     * Returns the Modal Grain Size intervalar value restriction of the
     * argument.
     *
     * @param dvsModalGrainSize Modal Grain Size.
     * @return Modal Grain Size intervalar value restriction.
     */
    public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString dvsModalGrainSize)
            throws GenericException, SessionException;

    /**
     * Returns the Modal Grain Size intervalar value restriction.
     *
     * @return Modal Grain Size intervalar value restriction.
     */
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions()
            throws GenericException, SessionException;

    /**
     * Returns the Modal Grain Size of the parameter.
     *
     * @return Modal Grain Size of the parameter.
     */
    public OntologyDefinedValueString getModalGrainSizeByValue(Float value)
            throws GenericException, SessionException;

    /**
     * Returns the Grain Size intervalar value restriction of the argument.
     *
     * @param dvsGrainSize Grain Size.
     * @return Grain Size intervalar value restriction.
     */
    public OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString dvsGrainSize)
            throws GenericException, SessionException;

    /**
     * Returns the Grain Size intervalar value restriction.
     *
     * @return Grain Size intervalar value restriction.
     */
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions()
            throws GenericException, SessionException;

    /**
     * Returns the Grain Size of the parameter.
     *
     * @return Grain Size of the parameter.
     */
    public OntologyDefinedValueString getGrainSizeByValue(Float value) throws GenericException, SessionException;

    /**
     * Returns the Packing intervalar value restriction of the argument.
     *
     * @param dvsPacking Packing.
     * @return Packing intervalar value restriction.
     */
    public OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString dvsPacking)
            throws GenericException, SessionException;

    /**
     * Returns the Packing intervalar value restriction.
     *
     * @return Packing intervalar value restriction.
     */
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions()
            throws GenericException, SessionException;

    /**
     * Returns the Packing of the parameter.
     *
     * @return Packing of the parameter.
     */
    public OntologyDefinedValueString getPackingByIndex(Integer value)
            throws GenericException, SessionException;

    /**
     * Returns the Sorting intervalar value restriction of the argument.
     *
     * @param dvsSorting Sorting.
     * @return Sorting intervalar value restriction.
     */
    public OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString dvsSorting)
            throws GenericException, SessionException;

    /**
     * Returns the Sorting intervalar value restriction.
     *
     * @return Sorting intervalar value restriction.
     */
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions()
            throws GenericException, SessionException;

    /**
     * Returns the Sorting of the parameter.
     *
     * @return Sorting of the parameter.
     */
    public OntologyDefinedValueString getSortingByValue(Float value)
            throws GenericException, SessionException;

    /**
     * Returns the Grain Size in the default locale.
     *
     * @return Grain Size in the default locale.
     */
    public Collection<OntologyDefinedValueString> getGrainSizeGUI() throws GenericException, SessionException;

    /**
     * Returns the Grain Size without the default option in the default
     * locale.
     *
     * @return the Grain Size without the default option in the default
     * locale.
     */
    public Collection<OntologyDefinedValueString> getGrainSize() throws GenericException, SessionException;

    /**
     * Returns the Grain Size without the default option and the gravel
     * options in the default locale.
     *
     * @return the Grain Size without the default option and the gravel
     * options in the default locale.
     */
    public Collection<OntologyDefinedValueString> getGrainSizeWithoutGravel()
            throws GenericException, SessionException;

    /**
     * Returns the Modal Grain Size in the default locale.
     *
     * @return Modal Grain Size in the default locale.
     */
    public Collection<OntologyDefinedValueString> getModalGrainSizeGUI() throws GenericException, SessionException;

    /**
     * Returns the Metric strings in the default locale.
     *
     * @return Metric strings in the default locale.
     */
    public Collection<OntologyDefinedValueString> getMetricUnitGUI() throws GenericException, SessionException;

    /**
     * Returns the Orientation strings in the default locale.
     *
     * @return Orientation strings in the default locale.
     */
    public Collection<OntologyDefinedValueString> getOrientationGUI() throws GenericException, SessionException;

    /**
     * Returns the Packing strings in the default locale.
     *
     * @return Packing strings in the default locale.
     */
    public Collection<OntologyDefinedValueString> getPackingGUI() throws GenericException, SessionException;

    /**
     * Returns the Roundness strings in the default locale.
     *
     * @return Roundness strings in the default locale.
     */
    public Collection<OntologyDefinedValueString> getRoundnessGUI() throws GenericException, SessionException;

    /**
     * Returns the Roundness Modifier strings in the default locale.
     *
     * @return Roundness Modifier strings in the default locale.
     */
    public Collection<OntologyDefinedValueString> getRoundnessModifierGUI()
            throws GenericException, SessionException;

    /**
     * Returns the Sorting strings in the default locale.
     *
     * @return Sorting strings in the default locale.
     */
    public Collection<OntologyDefinedValueString> getSortingGUI() throws GenericException, SessionException;

    /**
     * Returns the Sphericity strings in the default locale.
     *
     * @return Sphericity strings in the default locale.
     */
    public Collection<OntologyDefinedValueString> getSphericityGUI() throws GenericException, SessionException;

    /**
     * Returns the Structure strings in the default locale.
     *
     * @return Structure strings in the default locale.
     */
    public Collection<OntologyDefinedValueString> getStructureGUI() throws GenericException, SessionException;

    /**
     * Returns the Support strings in the default locale.
     *
     * @return Support strings in the default locale.
     */
    public Collection<OntologyDefinedValueString> getSupportGUI() throws GenericException, SessionException;

    /**
     * Returns the Fragment Size in the default locale.
     *
     * @return Fragment Size in the default locale.
     */
    public Collection getFragmentSizeGUI() throws GenericException, SessionException;

    /**
     * Returns the Fragment Size intervalar value restriction of the
     * argument.
     *
     * @param dvsFragmentSize Fragment Size string.
     * @return Fragment Size intervalar value restriction.
     */
    public OntologyIntervalarValue getFragmentSizeRestriction(OntologyDefinedValueString dvsFragmentSize)
            throws GenericException, SessionException;

    /**
     * Returns the Fragment Size for a numeric value. The Float argument matches the Float
     * intervals from getFragmentSizeRestrictions.
     */
    public OntologyDefinedValueString getFragmentSizeByValue(Float value)
            throws GenericException, SessionException;

    /**
     * Returns the Fragment Size intervalar value restriction.
     *
     * @return Fragment Size intervalar value restriction.
     */
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions()
            throws GenericException, SessionException;

    /**
     * Returns the Contact type which ID is passed like parameter.
     *
     * @param id Contact ID.
     * @return Contact type.
     */
    public OntologyDefinedValueString getContactByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Grain Size which ID is passed like parameter.
     *
     * @param id Grain Size ID.
     * @return Grain Size.
     */
    public OntologyDefinedValueString getGrainSizeByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Metric Unit which ID is passed like parameter.
     *
     * @param id Metric Unit ID.
     * @return Metric Unit.
     */
    public OntologyDefinedValueString getMetricUnitByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Modal Grain Size which ID is passed like parameter.
     *
     * @param id Modal Grain Size ID.
     * @return Modal Grain Size.
     */
    @Deprecated
    public OntologyDefinedValueString getModalGrainSizeByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Crystal Size which ID is passed like parameter.
     *
     * @param id Crystal Size ID.
     * @return Crystal Size.
     */
    public OntologyDefinedValueString getCrystalSizeByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Orientation which ID is passed like parameter.
     *
     * @param id Orientation ID.
     * @return Orientation.
     */
    public OntologyDefinedValueString getOrientationByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Packing which ID is passed like parameter.
     *
     * @param id Packing ID.
     * @return Packing.
     */
    public OntologyDefinedValueString getPackingByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Roundness which ID is passed like parameter.
     *
     * @param id Roundness ID.
     * @return Roundness.
     */
    public OntologyDefinedValueString getRoundnessByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Roundness Modifier which ID is passed like parameter.
     *
     * @param id Roundness Modifier ID.
     * @return Roundness Modifier.
     */
    public OntologyDefinedValueString getRoundnessModifierByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Sorting which ID is passed like parameter.
     *
     * @param id Sorting ID.
     * @return Sorting.
     */
    public OntologyDefinedValueString getSortingByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Sphericity which ID is passed like parameter.
     *
     * @param id Sphericity ID.
     * @return Sphericity.
     */
    public OntologyDefinedValueString getSphericityByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Structure which ID is passed like parameter.
     *
     * @param id Structure ID.
     * @return Structure.
     */
    public OntologyDefinedValueString getStructureByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Support which ID is passed like parameter.
     *
     * @param id Support ID.
     * @return Support.
     */
    public OntologyDefinedValueString getSupportByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Granularity which ID is passed like parameter.
     *
     * @param id Granularity ID.
     * @return Granularity.
     */
    public OntologyDefinedValueString getGranularityByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Relative Size of Crystal which ID is passed like parameter.
     *
     * @param id Relative Size of Crystal ID.
     * @return Relative Size of Crystal.
     */
    public OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Perfection Crystal Shape which ID is passed like parameter.
     *
     * @param id Perfection Crystal Shape ID.
     * @return Perfection Crystal Shape.
     */
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws GenericException, SessionException;

    /**
     * Returns the 3D Crystal Shape which ID is passed like parameter.
     *
     * @param id 3D Crystal Shape ID.
     * @return 3D Crystal Shape.
     */
    public OntologyDefinedValueString get3DCrystalShapeByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Texture which ID is passed like parameter.
     *
     * @param id Texture ID.
     * @return Texture.
     */
    public OntologyDefinedValueString getTextureByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Crystallinity which ID is passed like parameter.
     *
     * @param id Crystallinity ID.
     * @return Crystallinity.
     */
    public OntologyDefinedValueString getCrystallinityByID(int id) throws GenericException, SessionException;

    /**
     * Returns the Fragment Size which ID is passed like parameter.
     *
     * @param id Fragment Size ID.
     * @return Fragment Size.
     */
    public OntologyDefinedValueString getFragmentSizeByID(int id) throws GenericException, SessionException;
}
