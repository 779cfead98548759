/*
 * Serves microscopic-description vocabulary lookups for one session by forwarding each call to a
 * single service object, which is obtained once per instance from ServiceFactory using the
 * inherited session id. Each method passes that session id, plus its own argument if it has one,
 * to the service method of the same name and returns the result unchanged. When the service throws
 * GenericException, the exception goes to ExceptionHandler.process and the method returns a
 * fallback instead of rethrowing. The fallback is an empty list for term collections, an empty
 * TreeMap for restriction maps, and null for single-term or single-interval lookups. Apart from
 * the service reference, no state is added here, and the methods can be called in any order.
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
import com.ixtedor.geo.service.dao.IMetaMicroscopicMetamorphicService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The MetaMicroscopicDAO part returns whole term lists, interval restrictions and term-by-number
 * lookups. The MetaMicroscopicD2D part resolves single terms from integer ids. Both parts share
 * the one service field and the same catch-and-fallback pattern.
 */
public class PetrobrMetaMicroscopicMetamorphicServiceDao extends BaseDao implements MetaMicroscopicDAO, MetaMicroscopicD2D
{
    /**
     * The field is final, so every method on this instance talks to the same service object for
     * its whole life. Each call still passes the current value of sessionId, so the id is read
     * again on every lookup rather than only here.
     */
    private final IMetaMicroscopicMetamorphicService service = ServiceFactory.getInstance(sessionId).getMetaMicroscopicMetamorphicService();

    /**
     * Builds the object without an alternative connection by passing null for dbAltConn to the
     * two-argument constructor. How a null connection is treated is decided by BaseDao.
     */
    public PetrobrMetaMicroscopicMetamorphicServiceDao(UUID sessionID) throws SQLException, NamingException
    {
        this(null, sessionID);
    }

    /**
     * If the BaseDao constructor throws, construction stops before the service field initializer
     * runs, so no half-built instance without a service reaches the caller.
     */
    public PetrobrMetaMicroscopicMetamorphicServiceDao(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException
    {
        // Java runs the service field initializer right after this call returns, and that
        // initializer reads sessionId. So whatever BaseDao stores there at this point is the id
        // that ServiceFactory receives.
        super(dbAltConn, sessionID);
    }

    //==================================================================================================================
    // MetaMicroscopicDAO implement
    //==================================================================================================================

    @Override
    public Collection<OntologyDefinedValueString> getContact() throws SQLException, NamingException
    {
        // The result variable is assigned on both paths, either the service value or the empty
        // fallback, so it is definitely assigned at the return.
        Collection<OntologyDefinedValueString> contacts ;
        try
        {
            // The collection from the service is returned as is, with no copy made here. A null
            // from the service would therefore reach the caller unchanged.
            contacts = service.getContact(sessionId);
        }
        catch (GenericException ex)
        {
            // Passing null as the second argument leaves any extra context to ExceptionHandler. If
            // process returns normally, execution falls through to the fallback instead of
            // propagating the failure.
            ExceptionHandler.process(ex,null);
            // A fresh, capacity-0 list is created on each failure. A caller looping over the
            // contacts after a service error loops zero times, and cannot tell this case apart
            // from a service that found no contacts.
            contacts = new ArrayList<OntologyDefinedValueString>(0);
        }
        return contacts;
    }


    /**
     * Takes one term and returns a Float interval from the service. The term, including null, is
     * forwarded with no check here.
     */
    @Override
    public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException
    {
        // Starts as null so that a GenericException leaves null as the return value; callers must
        // null-check before reading the interval.
        OntologyIntervalarValue<Float> modalGrainSizeRestriction = null;
        try
        {
            modalGrainSizeRestriction = service.getModalGrainSizeRestriction(sessionId,value);
        }
        catch (GenericException ex)
        {
            // Unlike the collection methods, no fallback is assigned here, so the initial null
            // stands after a failure.
            ExceptionHandler.process(ex,null);
        }
        return modalGrainSizeRestriction;
    }

    /**
     * Fetches the whole term-to-interval table in one service call, while
     * getModalGrainSizeRestriction fetches a single entry.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions() throws SQLException, NamingException
    {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> modalGrainSizeRestrictions;
        try
        {
            modalGrainSizeRestrictions = service.getModalGrainSizeRestrictions(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            // The fallback TreeMap has no comparator, so any ordering it applies is the keys'
            // natural ordering. Because it is empty, lookups just find nothing, although
            // firstKey() on it would throw NoSuchElementException.
            modalGrainSizeRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
        }
        return modalGrainSizeRestrictions;
    }

    /**
     * Has the opposite shape of getModalGrainSizeRestriction: a Float goes in and a term comes
     * out. For example, getModalGrainSizeByIndex(2.5f) calls
     * service.getModalGrainSizeByIndex(sessionId, 2.5f) and returns that term, or null if the call
     * throws GenericException.
     */
    @Override
    public OntologyDefinedValueString getModalGrainSizeByIndex(Float value) throws SQLException, NamingException
    {
        // Null default, left in place when the service call fails.
        OntologyDefinedValueString modalGrainSize = null;
        try
        {
            modalGrainSize = service.getModalGrainSizeByIndex(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return modalGrainSize;
    }

    /**
     * Has the same shape as the modal-grain-size lookup. Whatever the local variable is called,
     * the value comes from the service's getGrainSizeRestriction.
     */
    @Override
    public OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException
    {
        OntologyIntervalarValue<Float> modalGrainSizeRestriction = null;
        try
        {
            // A null term or an unknown term is passed straight through; what comes back for
            // either is up to the service.
            modalGrainSizeRestriction = service.getGrainSizeRestriction(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return modalGrainSizeRestriction;
    }

    /**
     * The whole grain-size term-to-interval table, with the same empty-TreeMap fallback as the
     * modal variant.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions() throws SQLException, NamingException
    {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> grainSizeRestrictions;
        try
        {
            grainSizeRestrictions = service.getGrainSizeRestrictions(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            // A new empty map per failure, so callers that add to it do not affect other calls.
            grainSizeRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
        }
        return grainSizeRestrictions;
    }

    /**
     * Float in, crystal-size term out; returns null when the service throws GenericException.
     */
    @Override
    public OntologyDefinedValueString getCrystalSizeByIndex(Float value) throws SQLException, NamingException
    {
        OntologyDefinedValueString crystalSize = null;
        try
        {
            crystalSize = service.getCrystalSizeByIndex(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return crystalSize;
    }

    /**
     * Term in, Float interval out for crystal size, with null as the result after a
     * GenericException.
     */
    @Override
    public OntologyIntervalarValue<Float> getCrystalSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException
    {
        OntologyIntervalarValue<Float> crystalSizeRestriction = null;
        try
        {
            crystalSizeRestriction = service.getCrystalSizeRestriction(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return crystalSizeRestriction;
    }

    /**
     * Full crystal-size restriction table; the sorted order is whatever the returned SortedMap
     * applies.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions() throws SQLException, NamingException
    {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> crystalSizeRestrictions;
        try
        {
            crystalSizeRestrictions = service.getCrystalSizeRestrictions(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            // Empty fallback map, so a caller iterating the entries after a failure sees none.
            crystalSizeRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
        }
        return crystalSizeRestrictions;
    }

    /**
     * Float in, grain-size term out. It pairs with getGrainSizeRestriction, which maps the other
     * way, from term to interval.
     */
    @Override
    public OntologyDefinedValueString getGrainSizeByIndex(Float value) throws SQLException, NamingException
    {
        OntologyDefinedValueString grainSize = null;
        try
        {
            grainSize = service.getGrainSizeByIndex(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return grainSize;
    }

    /**
     * Packing intervals use Integer bounds, unlike the Float bounds of the size and sorting
     * restrictions, so callers must not mix the two value types.
     */
    @Override
    public OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString value) throws SQLException, NamingException
    {
        OntologyIntervalarValue<Integer> packingRestriction = null;
        try
        {
            packingRestriction = service.getPackingRestriction(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return packingRestriction;
    }

    /**
     * Takes a boxed Integer, which is forwarded without unboxing here, so a null index reaches the
     * service as null rather than failing in this method.
     */
    @Override
    public OntologyDefinedValueString getPackingByIndex(Integer index) throws SQLException, NamingException
    {
        OntologyDefinedValueString packing = null;
        try
        {
            packing = service.getPackingByIndex(sessionId,index);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return packing;
    }

    /**
     * Integer-valued counterpart of the Float restriction tables, with the same empty-TreeMap
     * fallback.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions() throws SQLException, NamingException
    {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> packingRestrictions;
        try
        {
            packingRestrictions = service.getPackingRestrictions(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            // The fallback's type parameters match the Integer interval type, so it can be
            // returned where the service map would have been.
            packingRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>>();
        }
        return packingRestrictions;
    }

    /**
     * Term in, Float sorting interval out; the result is null on GenericException.
     */
    @Override
    public OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString value) throws SQLException, NamingException
    {
        OntologyIntervalarValue<Float> sortingRestriction = null;
        try
        {
            sortingRestriction = service.getSortingRestriction(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return sortingRestriction;
    }

    /**
     * Full sorting restriction table, or an empty TreeMap if the service call fails.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions() throws SQLException, NamingException
    {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> sortingRestrictions;
        try
        {
            sortingRestrictions = service.getSortingRestrictions(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            sortingRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
        }
        return sortingRestrictions;
    }

    /**
     * Named by value rather than by index but shaped like the ByIndex lookups: a Float goes in and
     * a term or null comes out.
     */
    @Override
    public OntologyDefinedValueString getSortingByValue(Float value) throws SQLException, NamingException
    {
        OntologyDefinedValueString sorting = null;
        try
        {
            sorting = service.getSortingByValue(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return sorting;
    }

    /**
     * The term-list methods from here down follow one pattern: service list on success, otherwise
     * a fresh empty ArrayList.
     */
    @Override
    public Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> grainSize;
        try
        {
            grainSize = service.getGrainSize(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            // For example, a failing service call here makes getGrainSize().isEmpty() return true.
            grainSize = new ArrayList<OntologyDefinedValueString>(0);
        }
        return grainSize;
    }

    /**
     * Modal grain size terms; on a GenericException the result is an empty list rather than null.
     */
    @Override
    public Collection<OntologyDefinedValueString> getModalGrainSize() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> modalGrainSize;
        try
        {
            modalGrainSize = service.getModalGrainSize(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            modalGrainSize = new ArrayList<OntologyDefinedValueString>(0);
        }
        return modalGrainSize;
    }

    /**
     * Crystal size terms, with an empty list fallback so callers can iterate without a null check.
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> crystalSize;
        try
        {
            crystalSize = service.getCrystalSize(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            crystalSize = new ArrayList<OntologyDefinedValueString>(0);
        }
        return crystalSize;
    }

    /**
     * Metric unit terms; the same fallback applies.
     */
    @Override
    public Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> metricUnit;
        try
        {
            metricUnit = service.getMetricUnit(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            metricUnit = new ArrayList<OntologyDefinedValueString>(0);
        }
        return metricUnit;
    }

    /**
     * Orientation terms; the service result is returned unchanged.
     */
    @Override
    public Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> orientation;
        try
        {
            orientation = service.getOrientation(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            orientation = new ArrayList<OntologyDefinedValueString>(0);
        }
        return orientation;
    }

    /**
     * Packing terms. Their Integer intervals come from getPackingRestriction, not from this list.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPacking() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> packing;
        try
        {
            packing = service.getPacking(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            packing = new ArrayList<OntologyDefinedValueString>(0);
        }
        return packing;
    }

    /**
     * Roundness terms; getRoundnessModifier below fetches a separate list.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRoundness() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> roundness;
        try
        {
            roundness = service.getRoundness(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            roundness = new ArrayList<OntologyDefinedValueString>(0);
        }
        return roundness;
    }

    /**
     * Roundness modifier terms, fetched independently of getRoundness, so the two lists can come
     * from separate service failures or successes.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRoundnessModifier() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> roundnessModifier;
        try
        {
            roundnessModifier = service.getRoundnessModifier(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            roundnessModifier = new ArrayList<OntologyDefinedValueString>(0);
        }
        return roundnessModifier;
    }

    /**
     * Sorting terms, pairing with getSortingRestriction and getSortingByValue on the numeric side.
     */
    @Override
    public Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> sorting;
        try
        {
            sorting = service.getSorting(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            sorting = new ArrayList<OntologyDefinedValueString>(0);
        }
        return sorting;
    }

    /**
     * Sphericity terms; a GenericException yields a size-0 list.
     */
    @Override
    public Collection<OntologyDefinedValueString> getSphericity() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> sphericity;
        try
        {
            sphericity = service.getSphericity(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            sphericity = new ArrayList<OntologyDefinedValueString>(0);
        }
        return sphericity;
    }

    /**
     * Structure terms with the empty-list fallback.
     */
    @Override
    public Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> structure;
        try
        {
            structure = service.getStructure(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            structure = new ArrayList<OntologyDefinedValueString>(0);
        }
        return structure;
    }

    /**
     * Support terms with the empty-list fallback.
     */
    @Override
    public Collection<OntologyDefinedValueString> getSupport() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> support;
        try
        {
            support = service.getSupport(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            support = new ArrayList<OntologyDefinedValueString>(0);
        }
        return support;
    }

    /**
     * Granularity terms with the empty-list fallback.
     */
    @Override
    public Collection<OntologyDefinedValueString> getGranularity() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> granularity;
        try
        {
            granularity = service.getGranularity(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            granularity = new ArrayList<OntologyDefinedValueString>(0);
        }
        return granularity;
    }

    /**
     * Relative crystal size terms, a list separate from getCrystalSize.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> relativeCrystalSize;
        try
        {
            relativeCrystalSize = service.getRelativeCrystalSize(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            relativeCrystalSize = new ArrayList<OntologyDefinedValueString>(0);
        }
        return relativeCrystalSize;
    }

    /**
     * Crystallinity terms with the empty-list fallback.
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> crystallinity;
        try
        {
            crystallinity = service.getCrystallinity(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            crystallinity = new ArrayList<OntologyDefinedValueString>(0);
        }
        return crystallinity;
    }

    /**
     * Crystal shape perfection terms with the empty-list fallback.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPerfectionCrystalShape() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> perfectionCrystalShape;
        try
        {
            perfectionCrystalShape = service.getPerfectionCrystalShape(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            perfectionCrystalShape = new ArrayList<OntologyDefinedValueString>(0);
        }
        return perfectionCrystalShape;
    }

    /**
     * Three-dimensional crystal shape terms. The method name starts with a digit after get,
     * matching the service method it calls.
     */
    @Override
    public Collection<OntologyDefinedValueString> get3DCrystalShape() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> crystalShape;
        try
        {
            crystalShape = service.get3DCrystalShape(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            crystalShape = new ArrayList<OntologyDefinedValueString>(0);
        }
        return crystalShape;
    }

    /**
     * Texture terms with the empty-list fallback.
     */
    @Override
    public Collection<OntologyDefinedValueString> getTexture() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> texture;
        try
        {
            texture = service.getTexture(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            texture = new ArrayList<OntologyDefinedValueString>(0);
        }
        return texture;
    }

    /**
     * Fragment size terms; the three fragment-size methods below add the restriction and index
     * lookups for the same vocabulary.
     */
    @Override
    public Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException, NamingException
    {
        Collection<OntologyDefinedValueString> fragmentSize;
        try
        {
            fragmentSize = service.getFragmentSize(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            fragmentSize = new ArrayList<OntologyDefinedValueString>(0);
        }
        return fragmentSize;
    }

    /**
     * Term in, Float interval out for fragment size, with null after a GenericException.
     */
    @Override
    public OntologyIntervalarValue<Float> getFragmentSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException
    {
        OntologyIntervalarValue<Float> fragmentSizeRestriction = null;
        try
        {
            fragmentSizeRestriction = service.getFragmentSizeRestriction(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return fragmentSizeRestriction;
    }

    /**
     * Float in, fragment size term out. For example, getFragmentSizeByIndex(1.0f) forwards
     * (sessionId, 1.0f) and returns the term, or null on failure.
     */
    @Override
    public OntologyDefinedValueString getFragmentSizeByIndex(Float value) throws SQLException, NamingException
    {
        OntologyDefinedValueString fragmentSize = null;
        try
        {
            fragmentSize = service.getFragmentSizeByIndex(sessionId,value);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return fragmentSize;
    }

    /**
     * Full fragment-size restriction table, with the same empty-TreeMap fallback as the other
     * restriction maps.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions() throws SQLException, NamingException
    {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> fragmentSizeRestrictions;
        try
        {
            fragmentSizeRestrictions = service.getFragmentSizeRestrictions(sessionId);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
            fragmentSizeRestrictions = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
        }
        return fragmentSizeRestrictions;
    }

    //==================================================================================================================
    // MetaMicroscopicD2D implement
    //==================================================================================================================

    @Override
    public OntologyDefinedValueString getContactByID(int id) throws SQLException, NamingException
    {
        // The ID lookups take a primitive int, so there is no null argument; any value, including
        // 0 or a negative number, is forwarded unchanged. A null result can mean either a failed
        // call or whatever the service returns for an unknown id.
        OntologyDefinedValueString contact = null;
        try
        {
            contact = service.getContactByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return contact;
    }

    @Override
    public OntologyDefinedValueString getGrainSizeByID(int id) throws SQLException, NamingException
    {
        // Resolves one grain-size term by id; null if the service throws GenericException.
        OntologyDefinedValueString grainSize = null;
        try
        {
            grainSize = service.getGrainSizeByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return grainSize;
    }

    @Override
    public OntologyDefinedValueString getMetricUnitByID(int id) throws SQLException, NamingException
    {
        // Metric unit by id, with the same null-on-failure rule.
        OntologyDefinedValueString metricUnit = null;
        try
        {
            metricUnit = service.getMetricUnitByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return metricUnit;
    }

    @Override
    public OntologyDefinedValueString getModalGrainSizeByID(int id) throws SQLException, NamingException
    {
        // Modal grain size by id; this is a separate call from getModalGrainSizeByIndex, which
        // takes a Float rather than an id.
        OntologyDefinedValueString modalGrainSize = null;
        try
        {
            modalGrainSize = service.getModalGrainSizeByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return modalGrainSize;
    }

    @Override
    public OntologyDefinedValueString getCrystalSizeByID(int id) throws SQLException, NamingException
    {
        // Crystal size by id, distinct from the Float-based getCrystalSizeByIndex.
        OntologyDefinedValueString crystalSize = null;
        try
        {
            crystalSize = service.getCrystalSizeByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return crystalSize;
    }

    @Override
    public OntologyDefinedValueString getOrientationByID(int id) throws SQLException, NamingException
    {
        // Orientation by id, with null on GenericException.
        OntologyDefinedValueString orientation = null;
        try
        {
            orientation = service.getOrientationByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return orientation;
    }

    @Override
    public OntologyDefinedValueString getPackingByID(int id) throws SQLException, NamingException
    {
        // Packing by id. It takes a primitive int, unlike getPackingByIndex, which takes a
        // nullable Integer.
        OntologyDefinedValueString packing = null;
        try
        {
            packing = service.getPackingByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return packing;
    }

    @Override
    public OntologyDefinedValueString getRoundnessByID(int id) throws SQLException, NamingException
    {
        // Roundness by id, with null on failure.
        OntologyDefinedValueString roundness = null;
        try
        {
            roundness = service.getRoundnessByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return roundness;
    }

    @Override
    public OntologyDefinedValueString getRoundnessModifierByID(int id) throws SQLException, NamingException
    {
        // Roundness modifier by id, with null on failure.
        OntologyDefinedValueString roundnessModifier = null;
        try
        {
            roundnessModifier = service.getRoundnessModifierByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return roundnessModifier;
    }

    @Override
    public OntologyDefinedValueString getSortingByID(int id) throws SQLException, NamingException
    {
        // Sorting by id, distinct from the Float-based getSortingByValue.
        OntologyDefinedValueString sorting = null;
        try
        {
            sorting = service.getSortingByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return sorting;
    }

    @Override
    public OntologyDefinedValueString getSphericityByID(int id) throws SQLException, NamingException
    {
        // Sphericity by id, with null on failure.
        OntologyDefinedValueString sphericity = null;
        try
        {
            sphericity = service.getSphericityByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return sphericity;
    }

    @Override
    public OntologyDefinedValueString getStructureByID(int id) throws SQLException, NamingException
    {
        // Structure by id, with null on failure.
        OntologyDefinedValueString structure = null;
        try
        {
            structure = service.getStructureByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return structure;
    }

    @Override
    public OntologyDefinedValueString getSupportByID(int id) throws SQLException, NamingException
    {
        // Support by id, with null on failure.
        OntologyDefinedValueString support = null;
        try
        {
            support = service.getSupportByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return support;
    }

    @Override
    public OntologyDefinedValueString getGranularityByID(int id) throws SQLException, NamingException
    {
        // Granularity by id, with null on failure.
        OntologyDefinedValueString granularity = null;
        try
        {
            granularity = service.getGranularityByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return granularity;
    }

    @Override
    public OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws SQLException, NamingException
    {
        // Relative crystal size by id, with null on failure.
        OntologyDefinedValueString relativeCrystalSize = null;
        try
        {
            relativeCrystalSize = service.getRelativeCrystalSizeByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return relativeCrystalSize;
    }

    @Override
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws SQLException, NamingException
    {
        // Crystal shape perfection by id, with null on failure.
        OntologyDefinedValueString perfectionCrystalShape = null;
        try
        {
            perfectionCrystalShape = service.getPerfectionCrystalShapeByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return perfectionCrystalShape;
    }

    @Override
    public OntologyDefinedValueString get3DCrystalShapeByID(int id) throws SQLException, NamingException
    {
        // Three-dimensional crystal shape by id, with null on failure.
        OntologyDefinedValueString crystalShape3D = null;
        try
        {
            crystalShape3D = service.get3DCrystalShapeByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return crystalShape3D;
    }

    @Override
    public OntologyDefinedValueString getTextureByID(int id) throws SQLException, NamingException
    {
        // Texture by id, with null on failure.
        OntologyDefinedValueString texture = null;
        try
        {
            texture = service.getTextureByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return texture;
    }

    @Override
    public OntologyDefinedValueString getCrystallinityByID(int id) throws SQLException, NamingException
    {
        // Crystallinity by id, with null on failure.
        OntologyDefinedValueString crystallinity = null;
        try
        {
            crystallinity = service.getCrystallinityByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        return crystallinity;
    }

    @Override
    public OntologyDefinedValueString getFragmentSizeByID(int id) throws SQLException, NamingException
    {
        // Fragment size by id, the last ID lookup; like the others it returns null after a
        // GenericException.
        OntologyDefinedValueString fragmentSize = null;
        try
        {
            fragmentSize = service.getFragmentSizeByID(sessionId,id);
        }
        catch (GenericException ex)
        {
            ExceptionHandler.process(ex,null);
        }
        // Returns the service term, or the initial null if the service threw GenericException.
        return fragmentSize;
    }
}
