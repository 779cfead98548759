/*
 * Declares lookups of ontology terms for the attributes in its method names. Each takes an Integer
 * language id, a DBAlternativeConnection and a session UUID as its last three arguments, and each
 * declares GenericException, PropertyFileMissingException and SessionException. Every ...GUI
 * method returns a collection of terms and has a ...ByID method for the same attribute that
 * returns one OntologyDefinedValueString for a primitive int id. Six attributes add a numeric
 * side: ...Restriction maps one term to an OntologyIntervalarValue, ...Restrictions returns all
 * such pairs as a Map, and ...ByValue or ...ByIndex goes from a number back to a term.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

public interface IOldMetaMicroscopicService {

	/**
	 * Lists contact terms; the single-term form is getContactByID, and every other ...GUI method
	 * below keeps this same parameter list.
	 */
	public Collection<OntologyDefinedValueString> getContactGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> getGranularityGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * The single-term method for this attribute is spelled getRelativeCrystalSizeByID, so a text
	 * search for RelatCrysSize does not find it.
	 */
	public Collection<OntologyDefinedValueString> getRelatCrysSizeGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> getCrystallinityGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * The single-term method for this attribute is spelled getPerfectionCrystalShapeByID, not
	 * getPerfectCrystalShapeByID.
	 */
	public Collection<OntologyDefinedValueString> getPerfectCrystalShapeGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> get3DCrystalShapeGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> getTextureGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	
	/**
	 * Goes from a number to a term. value is a boxed Float, so a call needs a float argument such
	 * as 0.5f, because a double literal like 0.5 does not box to Float and does not compile here.
	 */
	public OntologyDefinedValueString getCrystalSizeByValue(Float value, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Returns a raw Collection, so the compiler does not fix the element type, and callers must
	 * cast each element to use it as a term, unlike with typed lists such as getContactGUI.
	 */
	public Collection getCrystalSizeGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * The raw OntologyIntervalarValue leaves the bound type open here, whereas
	 * getCrystalSizeRestrictions returns its intervals typed with Float.
	 */
	public OntologyIntervalarValue getCrystalSizeRestriction(OntologyDefinedValueString term, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Modal grain size has the full numeric trio: this method for one term,
	 * getModalGrainSizeRestrictions for all terms, and getModalGrainSizeByValue in the other
	 * direction, all with Float bounds.
	 */
	public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString term, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Lookups in the returned map with a term object depend on how the map implementation compares
	 * OntologyDefinedValueString keys, which for hash-based maps means equals and hashCode.
	 */
	public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Takes a Float and returns one term, the opposite direction to getModalGrainSizeRestriction.
	 */
	public OntologyDefinedValueString getModalGrainSizeByValue(Float value, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Grain size has the same Float-typed trio as modal grain size, under its own method names.
	 */
	public OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString term, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
	
	public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * As with the other ...ByValue methods, value is a Float object: a null Float variable reaches
	 * the implementation unchanged, while a primitive float is boxed.
	 */
	public OntologyDefinedValueString getGrainSizeByValue(Float value, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
    
	/**
	 * Packing is the only numeric attribute typed with Integer. Its interval bounds are Integer
	 * here and in getPackingRestrictions, and its reverse lookup takes an index rather than a
	 * value.
	 */
	public OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString term, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
	
	public Map<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * index is an Integer, so an int argument boxes automatically while a long argument does not
	 * compile.
	 */
	public OntologyDefinedValueString getPackingByIndex(Integer index, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
    
	/**
	 * Sorting follows the Float-typed trio pattern of grain size.
	 */
	public OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString term, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
	
	public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	public OntologyDefinedValueString getSortingByValue(Float value, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * getGrainSizeGUI, getGrainSize and getGrainSizeWithoutGravel share one signature and return
	 * type, so only the method name selects which collection of terms comes back.
	 */
	public Collection<OntologyDefinedValueString> getGrainSizeGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	
	public Collection<OntologyDefinedValueString> getGrainSize(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;

	public Collection<OntologyDefinedValueString> getGrainSizeWithoutGravel(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> getModalGrainSizeGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
        throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Metric unit, like most attributes here, has only a list method and a ...ByID method, with no
	 * interval or value lookup.
	 */
	public Collection<OntologyDefinedValueString> getMetricUnitGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * A method of the same name in IOldMetaPoreSystemService takes only a connection and a session
	 * id, so the interface type a caller holds decides which argument list applies.
	 */
	public Collection<OntologyDefinedValueString> getOrientationGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
        throws GenericException, PropertyFileMissingException, SessionException;
	
    public Collection<OntologyDefinedValueString> getPackingGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
        throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Roundness and roundness modifier are separate attributes, each with its own list method and
	 * ...ByID method.
	 */
	public Collection<OntologyDefinedValueString> getRoundnessGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> getRoundnessModifierGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
        throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> getSortingGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> getSphericityGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> getStructureGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
        throws GenericException, PropertyFileMissingException, SessionException;
	
	public Collection<OntologyDefinedValueString> getSupportGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
        throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Returns a raw Collection, so its elements come back untyped, as with getCrystalSizeGUI.
	 */
	public Collection getFragmentSizeGUI(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Raw interval, as in getCrystalSizeRestriction, while getFragmentSizeRestrictions gives
	 * intervals with Float bounds.
	 */
	public OntologyIntervalarValue getFragmentSizeRestriction(OntologyDefinedValueString term, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	public OntologyDefinedValueString getFragmentSizeByValue(Float value, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
    
	/**
	 * Declared apart from the other crystal-size methods, this is the Float-typed map form beside
	 * the raw getCrystalSizeRestriction.
	 */
	public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
        throws GenericException, PropertyFileMissingException, SessionException;
	
	public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions(Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
        throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Every ...ByID method takes id first as a primitive int, so an Integer variable that is null
	 * throws NullPointerException while unboxing, before the implementation runs.
	 */
	public OntologyDefinedValueString getContactByID( int id , Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	public OntologyDefinedValueString getGrainSizeByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;

	public OntologyDefinedValueString getMetricUnitByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
    
	public OntologyDefinedValueString getModalGrainSizeByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
	
	public OntologyDefinedValueString getCrystalSizeByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
	
	public OntologyDefinedValueString getOrientationByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
    
	public OntologyDefinedValueString getPackingByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
            
	public OntologyDefinedValueString getRoundnessByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
        
	public OntologyDefinedValueString getRoundnessModifierByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
        
	public OntologyDefinedValueString getSortingByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
    
	public OntologyDefinedValueString getSphericityByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
            
	public OntologyDefinedValueString getStructureByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
        
	public OntologyDefinedValueString getSupportByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
        
	public OntologyDefinedValueString getGranularityByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
        
	/**
	 * Paired by name with getRelatCrysSizeGUI, which uses the shorter spelling.
	 */
	public OntologyDefinedValueString getRelativeCrystalSizeByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
        
	/**
	 * Paired by name with getPerfectCrystalShapeGUI, which says Perfect rather than Perfection.
	 */
	public OntologyDefinedValueString getPerfectionCrystalShapeByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
        
	public OntologyDefinedValueString get3DCrystalShapeByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
        
	public OntologyDefinedValueString getTextureByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
        
	public OntologyDefinedValueString getCrystallinityByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
	throws GenericException, PropertyFileMissingException, SessionException;
        
	/**
	 * Fragment size is, with crystal size, one of the two attributes whose list and single
	 * interval lookups use raw types; this ...ByID method, however, returns a typed term.
	 */
	public OntologyDefinedValueString getFragmentSizeByID( int id, Integer languageId,DBAlternativeConnection conneciton, UUID sessionId)
		throws GenericException, PropertyFileMissingException, SessionException;
}
