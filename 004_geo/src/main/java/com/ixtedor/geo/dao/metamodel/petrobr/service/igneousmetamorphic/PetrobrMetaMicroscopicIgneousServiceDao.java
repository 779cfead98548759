/*
 * Serves igneous microscopic-description vocabulary to callers of MetaMicroscopicDAO and
 * MetaMicroscopicD2D. Each call is forwarded, together with the session id, to an
 * IMetaMicroscopicIgneousService that ServiceFactory supplies once in the constructor. Every
 * method follows one shape: it calls the service, and if a GenericException is thrown it passes
 * the exception to ExceptionHandler.process and returns a fallback instead of rethrowing. Methods
 * returning a Collection fall back to an empty ArrayList, methods returning a SortedMap fall back
 * to an empty TreeMap, and single-value lookups fall back to null. SQLException and
 * NamingException are not caught in any method body, so they reach the caller.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaMicroscopicIgneousService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Holds no state beyond the service reference and caches nothing, so every call is answered by the
 * service at the time it is made.
 */
public class PetrobrMetaMicroscopicIgneousServiceDao extends BaseDao implements MetaMicroscopicDAO, MetaMicroscopicD2D {

    /**
     * Resolved once for the session at construction and shared by every method; being final, it
     * cannot be replaced after the constructor finishes.
     */
    private final IMetaMicroscopicIgneousService service;

    /**
     * Passes a null DBAlternativeConnection to the two-argument constructor; how that null is
     * handled is decided by BaseDao, not here.
     */
    public PetrobrMetaMicroscopicIgneousServiceDao(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    /**
     * Order matters: super(...) must run first because the next line reads the inherited sessionId
     * field rather than the sessionID parameter, so the service lookup depends on what the
     * superclass constructor leaves in that field.
     */
    public PetrobrMetaMicroscopicIgneousServiceDao(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
        // Nothing here catches what ServiceFactory throws, so a lookup failure reaches whoever
        // constructs this object; the GenericException handling below applies only to later
        // service calls.
        service = ServiceFactory.getInstance(sessionId).getMetaMicroscopicIgneousService();
    }

    /**
     * Returns the service's contact list unchanged, including a null if the service returns one;
     * only the GenericException path is replaced by an empty list, so an empty result may mean a
     * reported failure rather than no contacts.
     */
    @Override
    public Collection<OntologyDefinedValueString> getContact() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> contacts;
        try {
            contacts = service.getContact(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // A fresh mutable list with capacity 0 is built on each failure, so a caller that adds
            // to it affects no other call's result.
            contacts = new ArrayList<OntologyDefinedValueString>(0);
        }
        return contacts;
    }

    /**
     * Looks up the interval for one modal grain size value, forwarding the argument without a null
     * check. The initial null is what survives a GenericException, so a null result may come from
     * a reported failure or from the service itself, and this method does not distinguish the two.
     */
    @Override
    public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
    	OntologyIntervalarValue<Float> modalGrainSizeRestriction = null;
        try {
        	modalGrainSizeRestriction = service.getModalGrainSizeRestriction(sessionId, value);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);            
        }
        return modalGrainSizeRestriction;
    }

    /**
     * Returns the whole modal grain size map from the service. The failure fallback is a new
     * TreeMap with no comparator: it starts empty and would order by the keys' natural ordering if
     * a caller later added entries.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions() throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> modalGrainSizeRestrictions;
        try {
        	modalGrainSizeRestrictions = service.getModalGrainSizeRestrictions(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            modalGrainSizeRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
        }
        return modalGrainSizeRestrictions;
    }

    /**
     * Forwards the Float unchanged, null included, and returns the defined value the service maps
     * it to; a GenericException leaves the result null.
     */
    @Override
    public OntologyDefinedValueString getModalGrainSizeByIndex(Float value) throws SQLException, NamingException {
        OntologyDefinedValueString modalGrainSize = null;
        try {
        	modalGrainSize = service.getModalGrainSizeByIndex(sessionId, value);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);            
        }
        return modalGrainSize;
    }

    /**
     * Same null-on-failure contract as getModalGrainSizeRestriction, but it calls
     * service.getGrainSizeRestriction, so it reads grain size intervals rather than modal grain
     * size ones.
     */
    @Override
    public OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
    	OntologyIntervalarValue<Float> modalGrainSizeRestriction = null;
        try {
        	modalGrainSizeRestriction = service.getGrainSizeRestriction(sessionId, value);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);            
        }
        return modalGrainSizeRestriction;
    }

    /**
     * Grain size counterpart of getModalGrainSizeRestrictions; the map comes straight from the
     * service, and only a GenericException substitutes an empty TreeMap.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions() throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> grainSizeRestrictions;
        try {
        	grainSizeRestrictions = service.getGrainSizeRestrictions(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            grainSizeRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
        }
        return grainSizeRestrictions;
    }
    
    /**
     * Resolves a Float to a crystal size value through the service; the result is null either when
     * the service returns null or after a GenericException has been processed.
     */
    @Override
    public OntologyDefinedValueString getCrystalSizeByIndex(Float value) throws SQLException, NamingException {
        OntologyDefinedValueString crystalSize = null;
        try {
        	crystalSize = service.getCrystalSizeByIndex(sessionId, value);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return crystalSize;
    }

    /**
     * Returns the Float interval the service holds for one crystal size value, or null when a
     * GenericException is raised.
     */
    @Override
    public OntologyIntervalarValue<Float> getCrystalSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
    	OntologyIntervalarValue<Float> crystalSizeRestriction = null;
        try {
        	crystalSizeRestriction = service.getCrystalSizeRestriction(sessionId, value);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);            
        }
        return crystalSizeRestriction;
    }

    /**
     * The whole crystal size interval map; on GenericException a new empty TreeMap is returned, so
     * callers get a map they can iterate but no entries.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions() throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> crystalSizeRestrictions;
        try {
        	crystalSizeRestrictions = service.getCrystalSizeRestrictions(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            crystalSizeRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
        }
        return crystalSizeRestrictions;
    }

    /**
     * Grain size counterpart of getCrystalSizeByIndex, with the same Float argument passed through
     * unchecked and the same null fallback.
     */
    @Override
    public OntologyDefinedValueString getGrainSizeByIndex(Float value) throws SQLException, NamingException {
    	OntologyDefinedValueString grainSize = null;
        try {
        	grainSize = service.getGrainSizeByIndex(sessionId, value);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return grainSize;
    }

    /**
     * Packing intervals are bounded by Integer, unlike the Float intervals of the size, fragment
     * and sorting restrictions, and getPackingByIndex accordingly takes an Integer.
     */
    @Override
    public OntologyIntervalarValue<Integer>getPackingRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
    	OntologyIntervalarValue<Integer> packingRestriction = null;
        try {
        	packingRestriction = service.getPackingRestriction(sessionId, value);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);            
        }
        return packingRestriction;
    }

    /**
     * Forwards an Integer index, possibly null, to the service; on GenericException the result
     * stays null.
     */
    @Override
    public OntologyDefinedValueString getPackingByIndex(Integer index) throws SQLException, NamingException {
    	OntologyDefinedValueString packing = null;
        try {
        	packing = service.getPackingByIndex(sessionId, index);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return packing;
    }

    /**
     * Returns a map of Integer-bounded intervals keyed by packing value, with an empty TreeMap as
     * the failure fallback.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions() throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> packingRestrictions;
        try {
        	packingRestrictions = service.getPackingRestrictions(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            packingRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>>();
        }
        return packingRestrictions;
    }

    /**
     * Sorting uses Float intervals, matching the Float accepted by getSortingByValue; null is
     * returned on GenericException.
     */
    @Override
    public OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
    	OntologyIntervalarValue<Float> sortingRestriction = null;
        try {
        	sortingRestriction = service.getSortingRestriction(sessionId, value);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);            
        }
        return sortingRestriction;
    }

    /**
     * The whole sorting interval map, or a new empty TreeMap if the service raises
     * GenericException.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions() throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> sortingRestrictions;
        try {
        	sortingRestrictions = service.getSortingRestrictions(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            sortingRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
        }
        return sortingRestrictions;
    }

    /**
     * The only numeric lookup named ByValue instead of ByIndex, but it works the same way: the
     * Float goes to service.getSortingByValue and a GenericException yields null.
     */
    @Override
    public OntologyDefinedValueString getSortingByValue(Float value) throws SQLException, NamingException {
        OntologyDefinedValueString sorting = null;
        try {
        	sorting = service.getSortingByValue(sessionId, value);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return sorting;
    }

    /**
     * Lists every grain size value; getGrainSizeByID and getGrainSizeByIndex resolve single
     * entries through the same service.
     */
    @Override
    public Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> grainSize;
        try {
        	grainSize = service.getGrainSize(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            grainSize = new ArrayList<OntologyDefinedValueString>(0);
        }
        return grainSize;
    }
    
    /**
     * Modal grain size list; it falls back to a zero-capacity ArrayList, so an empty result does
     * not prove the service has no entries.
     */
    @Override
    public Collection<OntologyDefinedValueString> getModalGrainSize() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> modalGrainSize;
        try {
            modalGrainSize = service.getModalGrainSize(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            modalGrainSize = new ArrayList<OntologyDefinedValueString>(0);
        }
        return modalGrainSize;
    }

    /**
     * Crystal size list, with the same empty-list fallback when the service raises
     * GenericException.
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> crystalSize;
        try {
            crystalSize = service.getCrystalSize(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            crystalSize = new ArrayList<OntologyDefinedValueString>(0);
        }
        return crystalSize;
    }

    /**
     * Full metric unit list; a single entry is resolved by getMetricUnitByID, which takes an int
     * code.
     */
    @Override
    public Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> metricUnit;
        try {
            metricUnit = service.getMetricUnit(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            metricUnit = new ArrayList<OntologyDefinedValueString>(0);
        }
        return metricUnit;
    }

    /**
     * Orientation list from the service, with an empty list returned after a GenericException has
     * been passed to ExceptionHandler.
     */
    @Override
    public Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> orientation;
        try {
            orientation = service.getOrientation(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            orientation = new ArrayList<OntologyDefinedValueString>(0);
        }
        return orientation;
    }

    /**
     * Packing list from the service; unlike the packing restriction methods, it carries no numeric
     * intervals.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPacking() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> packing;
        try {
            packing = service.getPacking(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            packing = new ArrayList<OntologyDefinedValueString>(0);
        }
        return packing;
    }

    /**
     * Roundness list, falling back to an empty list on GenericException.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRoundness() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> roundness;
        try {
            roundness = service.getRoundness(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            roundness = new ArrayList<OntologyDefinedValueString>(0);
        }
        return roundness;
    }

    /**
     * Roundness modifier values are fetched separately from the roundness list through their own
     * service method.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRoundnessModifier() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> roundnessModifier;
        try {
            roundnessModifier = service.getRoundnessModifier(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            roundnessModifier = new ArrayList<OntologyDefinedValueString>(0);
        }
        return roundnessModifier;
    }

    /**
     * Sorting list; the matching intervals come from getSortingRestrictions, a separate service
     * call.
     */
    @Override
    public Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> sorting;
        try {
            sorting = service.getSorting(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            sorting = new ArrayList<OntologyDefinedValueString>(0);
        }
        return sorting;
    }

    /**
     * Sphericity list, with an empty-list fallback when GenericException occurs.
     */
    @Override
    public Collection<OntologyDefinedValueString> getSphericity() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> sphericity;
        try {
            sphericity = service.getSphericity(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            sphericity = new ArrayList<OntologyDefinedValueString>(0);
        }
        return sphericity;
    }

    /**
     * Structure list, following the same forward-then-fallback pattern as the other list getters.
     */
    @Override
    public Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> structure;
        try {
            structure = service.getStructure(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            structure = new ArrayList<OntologyDefinedValueString>(0);
        }
        return structure;
    }

    /**
     * Support list from the service, with an empty list returned if it raises GenericException.
     */
    @Override
    public Collection<OntologyDefinedValueString> getSupport() throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> support;
        try {
            support = service.getSupport(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            support = new ArrayList<OntologyDefinedValueString>(0);
        }
        return support;
    }
    
    /********************** Igneous *****************************/
    
    @Override
    public Collection<OntologyDefinedValueString> getGranularity() throws SQLException, NamingException {
        // First of the igneous-specific list getters; like the shared ones above, an empty result
        // may be a processed GenericException rather than an empty vocabulary.
        Collection<OntologyDefinedValueString> granularity;
        try {
            granularity = service.getGranularity(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            granularity = new ArrayList<OntologyDefinedValueString>(0);
        }
        return granularity;
    }

    @Override
    public Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException, NamingException {
        // Relative crystal size values are a separate list from getCrystalSize and come from a
        // different service method.
        Collection<OntologyDefinedValueString> relativeCrystalSize;
        try {
            relativeCrystalSize = service.getRelativeCrystalSize(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            relativeCrystalSize = new ArrayList<OntologyDefinedValueString>(0);
        }
        return relativeCrystalSize;
    }


    @Override
    public Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException, NamingException {
        // Crystallinity list, with an empty ArrayList returned on GenericException.
        Collection<OntologyDefinedValueString> crystallinity;
        try {
            crystallinity = service.getCrystallinity(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            crystallinity = new ArrayList<OntologyDefinedValueString>(0);
        }
        return crystallinity;
    }
   
    @Override
    public Collection<OntologyDefinedValueString> getPerfectionCrystalShape() throws SQLException, NamingException {
        // Crystal shape perfection values, with the same empty-list fallback on failure.
        Collection<OntologyDefinedValueString> perfectionCrystalShape;
        try {
            perfectionCrystalShape = service.getPerfectionCrystalShape(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            perfectionCrystalShape = new ArrayList<OntologyDefinedValueString>(0);
        }
        return perfectionCrystalShape;
    }
    
    @Override
    public Collection<OntologyDefinedValueString> get3DCrystalShape() throws SQLException, NamingException {
        // Forwards to service.get3DCrystalShape; a GenericException yields an empty list instead.
        Collection<OntologyDefinedValueString> crystalShape;
        try {
            crystalShape = service.get3DCrystalShape(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            crystalShape = new ArrayList<OntologyDefinedValueString>(0);
        }
        return crystalShape;
    }

    @Override
    public Collection<OntologyDefinedValueString> getTexture() throws SQLException, NamingException {
        // Texture list, using an empty list as the failure fallback.
        Collection<OntologyDefinedValueString> texture;
        try {
            texture = service.getTexture(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            texture = new ArrayList<OntologyDefinedValueString>(0);
        }
        return texture;
    }
    
    @Override
	public Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException, NamingException {
		// Fragment size list; getFragmentSizeRestriction and getFragmentSizeByIndex resolve
		// intervals and single values through the same service.
		Collection<OntologyDefinedValueString> fragmentSize;
	    try {
	            fragmentSize = service.getFragmentSize(sessionId);
	    } catch (GenericException ex) {
	            ExceptionHandler.process(ex, null);
	            fragmentSize = new ArrayList<OntologyDefinedValueString> (0);
	    }
	    return fragmentSize;
	}
    
    @Override
	public OntologyIntervalarValue<Float> getFragmentSizeRestriction( OntologyDefinedValueString defValue) throws SQLException, NamingException {
		// Null is kept if the service raises GenericException, so callers must check for null
		// before reading interval bounds.
		OntologyIntervalarValue<Float> fragmentSizeRestriction = null;
	    try {
	            fragmentSizeRestriction = service.getFragmentSizeRestriction(sessionId, defValue);
	    } catch (GenericException ex) {
	            ExceptionHandler.process(ex, null);
	    }
	    return fragmentSizeRestriction;
	}

	@Override
	public OntologyDefinedValueString getFragmentSizeByIndex(Float index) throws SQLException, NamingException {
		// Resolves a Float index to a fragment size value; neither a null index nor a missing
		// match is handled here, and both outcomes are left to the service.
		OntologyDefinedValueString fragmentSize = null;
		try {
			fragmentSize = service.getFragmentSizeByIndex(sessionId, index);
		} catch (GenericException ex) { 
			ExceptionHandler.process(ex, null); 
		}
		return fragmentSize;
	}

	@Override
	public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions() throws SQLException, NamingException {
		// Although this variable starts as null, both the try path and the catch path assign it,
		// so the null is never what the method returns on its own account.
		SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> fragmentSizeRestriction = null;
		try {
			fragmentSizeRestriction =  service.getFragmentSizeRestrictions(sessionId);
		} catch (GenericException ex) { 
			ExceptionHandler.process(ex, null); 
			fragmentSizeRestriction = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
		}
		return fragmentSizeRestriction;
	}
	
    /**
     * An int id cannot be null, so a null result comes only from the service's answer or from the
     * GenericException path.
     */
    @Override
    public OntologyDefinedValueString getContactByID(int id) throws SQLException, NamingException {
        OntologyDefinedValueString contact = null;
        try {
            contact = service.getContactByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return contact;
    }
    
    @Override
    public OntologyDefinedValueString getGrainSizeByID(int id) throws SQLException, NamingException {
        // Looks up a single grain size by numeric id, with null as the failure result.
        OntologyDefinedValueString grainSize = null;
        try {
        	grainSize = service.getGrainSizeByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return grainSize;
    }
    
    @Override
    public OntologyDefinedValueString getMetricUnitByID(int code) throws SQLException, NamingException {
    	// The parameter is called code rather than id, but it is passed to getMetricUnitByID in
    	// the same position as the ids in the other lookups.
    	OntologyDefinedValueString metricUnit = null;
        try {
            metricUnit = service.getMetricUnitByID(sessionId, code);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return metricUnit;
    }

    @Override
    public OntologyDefinedValueString getModalGrainSizeByID(int id) throws SQLException, NamingException {
        // Returns the modal grain size with the given id, or null after a GenericException.
        OntologyDefinedValueString modalGrainSize = null;
        try {
            modalGrainSize = service.getModalGrainSizeByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return modalGrainSize;
    }

    @Override
    public OntologyDefinedValueString getCrystalSizeByID(int id) throws SQLException, NamingException {
        // Returns the crystal size for an id through the service, with null as the failure result.
        OntologyDefinedValueString crystalSize = null;
        try {
            crystalSize = service.getCrystalSizeByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return crystalSize;
    }

    @Override
    public OntologyDefinedValueString getOrientationByID(int id) throws SQLException, NamingException {
        // Returns the orientation value for an id, or null when the service raises
        // GenericException.
        OntologyDefinedValueString orientation = null;
        try {
            orientation = service.getOrientationByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return orientation;
    }

    @Override
    public OntologyDefinedValueString getPackingByID(int id) throws SQLException, NamingException {
        // Returns the packing value by id; this differs from getPackingByIndex, which takes a
        // nullable Integer instead of an int.
        OntologyDefinedValueString packing = null;
        try {
            packing = service.getPackingByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return packing;
    }

    @Override
    public OntologyDefinedValueString getRoundnessByID(int id) throws SQLException, NamingException {
        // Returns the roundness entry for an id, with null on failure.
        OntologyDefinedValueString roundness = null;
        try {
            roundness = service.getRoundnessByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return roundness;
    }

    @Override
    public OntologyDefinedValueString getRoundnessModifierByID(int id) throws SQLException, NamingException {
        // Returns the roundness modifier for an id through its own service method, with null on
        // failure.
        OntologyDefinedValueString roundnessModifier = null;
        try {
            roundnessModifier = service.getRoundnessModifierByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return roundnessModifier;
    }

    @Override
    public OntologyDefinedValueString getSortingByID(int id) throws SQLException, NamingException {
        // Returns the sorting value by id; getSortingByValue is the Float-based route to the same
        // vocabulary.
        OntologyDefinedValueString sorting = null;
        try {
            sorting = service.getSortingByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return sorting;
    }

    @Override
    public OntologyDefinedValueString getSphericityByID(int id) throws SQLException, NamingException {
        // Returns the sphericity entry for an id, or null if GenericException is processed.
        OntologyDefinedValueString sphericity = null;
        try {
            sphericity = service.getSphericityByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return sphericity;
    }

    @Override
    public OntologyDefinedValueString getStructureByID(int id) throws SQLException, NamingException {
        // Returns the structure value for an id, with the usual null fallback.
        OntologyDefinedValueString structure = null;
        try {
            structure = service.getStructureByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return structure;
    }

    @Override
    public OntologyDefinedValueString getSupportByID(int id) throws SQLException, NamingException {
        // Returns the support value for an id, or null after a GenericException.
        OntologyDefinedValueString support = null;
        try {
            support = service.getSupportByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return support;
    }

    @Override
    public OntologyDefinedValueString getGranularityByID(int id) throws SQLException, NamingException {
        // Returns the granularity entry for an id, with null on failure.
        OntologyDefinedValueString granularity = null;
        try {
            granularity = service.getGranularityByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return granularity;
    }

    @Override
    public OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws SQLException, NamingException {
        // Returns the relative crystal size for an id, with the same null fallback.
        OntologyDefinedValueString relativeCrystalSize = null;
        try {
            relativeCrystalSize = service.getRelativeCrystalSizeByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return relativeCrystalSize;
    }

    @Override
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws SQLException, NamingException {
        // Returns the crystal shape perfection entry for an id, or null when the service fails
        // with GenericException.
        OntologyDefinedValueString perfectionCrystalShape = null;
        try {
            perfectionCrystalShape = service.getPerfectionCrystalShapeByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return perfectionCrystalShape;
    }

    @Override
    public OntologyDefinedValueString get3DCrystalShapeByID(int id) throws SQLException, NamingException {
        // Forwards to service.get3DCrystalShapeByID, the single-entry counterpart of
        // get3DCrystalShape.
        OntologyDefinedValueString crystalShape3D = null;
        try {
            crystalShape3D = service.get3DCrystalShapeByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return crystalShape3D;
    }

    @Override
    public OntologyDefinedValueString getTextureByID(int id) throws SQLException, NamingException {
        // Returns the texture entry for an id, with null on failure.
        OntologyDefinedValueString texture = null;
        try {
            texture = service.getTextureByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return texture;
    }

    @Override
    public OntologyDefinedValueString getCrystallinityByID(int id) throws SQLException, NamingException {
        // Returns the crystallinity entry for an id, or null after a GenericException has been
        // processed.
        OntologyDefinedValueString crystallinity = null;
        try {
            crystallinity = service.getCrystallinityByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return crystallinity;
    }

    @Override
	public OntologyDefinedValueString getFragmentSizeByID(int id) throws SQLException, NamingException {
		// Returns a fragment size by id as an alternative to the Float-based
		// getFragmentSizeByIndex; null is returned on GenericException.
		OntologyDefinedValueString fragmentSize = null;
		try {
			fragmentSize = service.getFragmentSizeByID(sessionId, id);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		return fragmentSize;
	}
}
