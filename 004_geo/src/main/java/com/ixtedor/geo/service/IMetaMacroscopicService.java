/*
 * Declares lookups of ontology-defined values used to describe macroscopic properties: for each of
 * sixteen properties there is one method returning the whole collection and one returning a single
 * value by id. Every method takes the ontology defined type, the alternative connection and the
 * session, so implementations need keep no state between calls. Color is the only property typed
 * as OntologyColorValue and the only one with an extra lookup by name.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.UUID;

/**
 * The methods come in two groups: the GUI collections first, then the ByID single lookups, and
 * each GUI method is matched by exactly one ByID method.
 */
public interface IMetaMacroscopicService 
{
    /**
     * Returns a Collection, so callers can only iterate it; ordering and duplicates are left to
     * the implementation.
     */
    public Collection<OntologyDefinedValueString> getOrientationGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> getShapeGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> getSortingGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Like every GUI method, it takes no filter argument beyond the type, connection and session.
     */
    public Collection<OntologyDefinedValueString> getSupportGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> getGrainSizeGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> getCrystalSizeGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> getStructureGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Metric units are served through the same string-valued type as the descriptive properties.
     */
    public Collection<OntologyDefinedValueString> getMetricUnitGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> getCrystallinityGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Typed to OntologyColorValue rather than OntologyDefinedValueString, so color values cannot
     * be mixed into the string-valued collections.
     */
    public Collection<OntologyColorValue> getColorGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * The only lookup keyed by a name string; the name comes before ontologyDefinedType, unlike
     * the id lookups, where the key comes last.
     */
    public OntologyColorValue getColorByName(String name, Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> getGranularityGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Paired with getRelativeCrystalSizeByID; the two names differ, so a search for one will not
     * find the other.
     */
    public Collection<OntologyDefinedValueString> getRelatCrysSizeGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Paired with getPerfectionCrystalShapeByID despite the different spelling.
     */
    public Collection<OntologyDefinedValueString> getPerfectCrystalShapeGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> get3DCrystalShapeGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> getTextureGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public Collection<OntologyDefinedValueString> getFragmentSizeGUI(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * In the ByID methods the id is a primitive int placed after sessionId, so it can never be
     * null, while ontologyDefinedType is a boxed Integer and can be.
     */
    public OntologyDefinedValueString getOrientationByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    public OntologyDefinedValueString getShapeByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    public OntologyDefinedValueString getSortingByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    public OntologyDefinedValueString getSupportByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    public OntologyDefinedValueString getStructureByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * The ByID methods are not in the same order as the GUI methods above, so match them by name,
     * not by position.
     */
    public OntologyDefinedValueString getGrainSizeByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    public OntologyDefinedValueString getCrystalSizeByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * FragmentSize is the last GUI method but sits among the size lookups here.
     */
    public OntologyDefinedValueString getFragmentSizeByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;    
    public OntologyDefinedValueString getMetricUnitByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Returns an OntologyColorValue, matching getColorGUI and getColorByName.
     */
    public OntologyColorValue getColorByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    public OntologyDefinedValueString getCrystallinityByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    public OntologyDefinedValueString getGranularityByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Counterpart of getRelatCrysSizeGUI.
     */
    public OntologyDefinedValueString getRelativeCrystalSizeByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Counterpart of getPerfectCrystalShapeGUI.
     */
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Counterpart of get3DCrystalShapeGUI; both keep the digit right after get.
     */
    public OntologyDefinedValueString get3DCrystalShapeByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Every method here declares the same three exceptions, GenericException,
     * PropertyFileMissingException and SessionException, so callers can handle all lookups alike.
     */
    public OntologyDefinedValueString getTextureByID(Integer ontologyDefinedType, DBAlternativeConnection dbAltConn, UUID sessionId, int id) throws GenericException, PropertyFileMissingException, SessionException;
 }
