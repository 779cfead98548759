/*
 * Serves the value lists for microscopic description fields as ontology defined values, taken
 * either from the database through the base class or from a cache shared across the process. The
 * constructor loads the session's ontology and then calls getCache, which reads the cache switch
 * from the system configuration. When the switch is on, the first instance fills three caches
 * keyed by table name and registers them with CacheSystem under this class, and later instances
 * reuse them. Each public getter finds an attribute of the "Microscopic" concept and goes through
 * the private getValue helpers or the overridden restriction methods, which choose cache or
 * database by the cacheEnabled flag. The ByIndex and ByValue methods turn a number into a defined
 * value by handing the matching interval map to IntervalHelper.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSortedMap;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.IntervalHelper;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicDAO;
import com.ixtedor.geo.dao.metamodel.cache.MicroscopicCache;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;
import java.util.SortedMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implements both the DAO and the D2D interface with the same methods, so either view of a
 * microscopic description reads the same lists and the same cache.
 */
public class DefaultMetaMicroscopicDAO extends BaseMetaDAO implements MetaMicroscopicDAO, MetaMicroscopicD2D {

    /**
     * Set once in the constructor and never replaced. Every getter and the cache fill look up the
     * "Microscopic" concept here, so the loaded ontology must contain it.
     */
    private ItfOntology ontology = null;
    /**
     * Lists of defined values keyed by table name, such as "TYPE_MICR_ROUNDNESS". It stays null
     * unless the cache switch is on, so it may only be read when cacheEnabled is true.
     */
    private CacheManagerCollection<OntologyDefinedValueString> definedCache;
    /**
     * Float interval maps for sorting, grain size and crystal size, keyed by table name. Like
     * definedCache, it is only filled or read while the cache is on.
     */
    private CacheManagerSortedMap< OntologyDefinedValueString, OntologyIntervalarValue<Float> > floatIntervalarCache;
    /**
     * Integer interval map for packing, keyed by "TYPE_MICR_PACKING". It is the only table held in
     * this cache.
     */
    private CacheManagerSortedMap< OntologyDefinedValueString, OntologyIntervalarValue<Integer> > intIntervalarCache;

    /**
     * Passes null as the alternative connection, so the base class decides which connection to
     * use.
     */
    public DefaultMetaMicroscopicDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public DefaultMetaMicroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
        // The ontology must be loaded before getCache runs, because filling the cache calls
        // ontology.getConcept and would fail on a null ontology.
        ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();
        getCache();
    }

    /**
     * Field initializers run right after super(...) returns and before the constructor body. The
     * false set here therefore comes before getCache assigns the real setting and never overwrites
     * it.
     */
    private boolean cacheEnabled = false;
    /**
     * Reads the cache switch on every call, so refreshCache also picks up a changed setting. When
     * the switch is on, it either builds the three caches from the database or adopts the set
     * already registered for this class. When the switch is off, the cache fields are left as they
     * are and the flag routes every read to the database.
     */
    private void getCache() throws SQLException, NamingException {
        cacheEnabled = SystemConfigImpl.getInstance(sessionId).cacheEnabled();
        if ( cacheEnabled ) {
            ItfOntologyConcept concept = null;
            ItfOntologyAttribute attribute = null;
            CacheSystem cchSystem = CacheSystem.getInstance();
            // The registry key is the runtime class. A subclass instance therefore gets its own
            // entry and does not share this class's cached lists.
            MicroscopicCache microCache = (MicroscopicCache) cchSystem.get(this.getClass());
            if (microCache == null) {
                // No cache available
                // Create a new cache
                definedCache = new CacheManagerCollection<OntologyDefinedValueString>();
                // The concept is fetched once. The attribute variable is then reused for each
                // table, and each reassignment must come before the add that uses it.
                concept = ontology.getConcept("Microscopic");
                // Metric units and nominal amounts are loaded with a null attribute. This matches
                // the null that getMetricUnit and getContact pass on the uncached path.
                definedCache.add("TYPE_METRIC_UNIT", getSODValue(null, "TYPE_METRIC_UNIT"));
                definedCache.add("TYPE_NOMINAL_AMOUNT", getSODValue(null, "TYPE_NOMINAL_AMOUNT"));
                attribute = concept.getAttribute("Orientation");
                // Orientation, roundness modifiers, structures and support are loaded with the
                // name-ordered query. The cached list keeps that order, and getValueOrderedByName
                // returns it unchanged when the cache is on.
                definedCache.add("TYPE_MIMA_ORIENTATION", getSODValueOrderedByName(attribute, "TYPE_MIMA_ORIENTATION"));
                attribute = concept.getAttribute("Roundness");
                definedCache.add("TYPE_MICR_ROUNDNESS", getSODValue(attribute, "TYPE_MICR_ROUNDNESS"));
                attribute = concept.getAttribute("Roundness modifiers");
                definedCache.add("TYPE_MICR_ROUND_MOD", getSODValueOrderedByName(attribute, "TYPE_MICR_ROUND_MOD"));
                attribute = concept.getAttribute("Sphericity");
                definedCache.add("TYPE_MICR_SPHERICITY", getSODValue(attribute, "TYPE_MICR_SPHERICITY"));
                attribute = concept.getAttribute("Structures");
                definedCache.add("TYPE_MIMA_SEDI_STRUCTURE", getSODValueOrderedByName(attribute, "TYPE_MIMA_SEDI_STRUCTURE"));
                attribute = concept.getAttribute("Support");
                definedCache.add("TYPE_MIMA_SUPPORT", getSODValueOrderedByName(attribute, "TYPE_MIMA_SUPPORT"));
                attribute = concept.getAttribute("Packing");
                definedCache.add("TYPE_MICR_PACKING", getSODValue(attribute, "TYPE_MICR_PACKING"));
                attribute = concept.getAttribute("Sorting");
                definedCache.add("TYPE_MACR_SORTING", getSODValue(attribute, "TYPE_MACR_SORTING"));
                attribute = concept.getAttribute("Grain size");
                definedCache.add("TYPE_MICR_GRAIN_SIZE", getSODValue(attribute, "TYPE_MICR_GRAIN_SIZE"));
                attribute = concept.getAttribute("Crystal size");
                definedCache.add("TYPE_MIMA_CRYSTAL_SIZE", getSODValue(attribute, "TYPE_MIMA_CRYSTAL_SIZE"));
                
                floatIntervalarCache = new CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
                // Calls super directly, because the override in this class would read
                // floatIntervalarCache while the cache is still empty.
                SortedMap< OntologyDefinedValueString, OntologyIntervalarValue<Float> > mapSorting = super.getFloatIntervalarRestriction("TYPE_MACR_SORTING");
                attribute = concept.getAttribute("Sorting");
                // Each key of the sorting map gets the Sorting attribute as its parent before the
                // map is cached. These same key objects are what getSortingRestrictions returns
                // while the cache is on.
                for (OntologyDefinedValueString odvs : mapSorting.keySet()) {
                    odvs.setParent(attribute);
                }
                floatIntervalarCache.add("TYPE_MACR_SORTING", mapSorting);
                // Grain size follows the same steps as sorting: load the map through super, give
                // each key the Grain size attribute as parent, then store the map under the table
                // name.
                SortedMap< OntologyDefinedValueString, OntologyIntervalarValue<Float> > mapGrainSize = super.getFloatIntervalarRestriction("TYPE_MICR_GRAIN_SIZE");
                attribute = concept.getAttribute("Grain size");
                for (OntologyDefinedValueString odvs : mapGrainSize.keySet()) {
                    odvs.setParent(attribute);
                }
                floatIntervalarCache.add("TYPE_MICR_GRAIN_SIZE", mapGrainSize);
                // Crystal size repeats the pattern with the Crystal size attribute and the
                // "TYPE_MIMA_CRYSTAL_SIZE" table.
                SortedMap< OntologyDefinedValueString, OntologyIntervalarValue<Float> > mapCrystalSize = super.getFloatIntervalarRestriction("TYPE_MIMA_CRYSTAL_SIZE");
                attribute = concept.getAttribute("Crystal size");
                for (OntologyDefinedValueString odvs : mapCrystalSize.keySet()) {
                    odvs.setParent(attribute);
                }
                floatIntervalarCache.add("TYPE_MIMA_CRYSTAL_SIZE", mapCrystalSize);

                // Packing bounds are integers, so they go in a separate cache from the float
                // intervals.
                intIntervalarCache = new CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>>();
                // Also calls super to avoid the override, which would read the intIntervalarCache
                // that is only being built here.
                SortedMap< OntologyDefinedValueString, OntologyIntervalarValue<Integer> > mapPacking = super.getIntegerIntervalarRestriction("TYPE_MICR_PACKING");
                attribute = concept.getAttribute("Packing");
                for (OntologyDefinedValueString odvs : mapPacking.keySet()) {
                    odvs.setParent(attribute);
                }
                intIntervalarCache.add("TYPE_MICR_PACKING", mapPacking);

                // The caches are registered only after every query above has succeeded. If any
                // query throws, the exception leaves the constructor, nothing is registered, and
                // the next instance tries the full load again.
                cchSystem.put(this.getClass(), new MicroscopicCache(definedCache, floatIntervalarCache, intIntervalarCache));
            } else {
                // There is cache maps in the cache and get it from them.
                definedCache = microCache.getOntologyDefinedValue();
                floatIntervalarCache = microCache.getFloatIntervalar();
                intIntervalarCache = microCache.getIntegerIntervalar();
            }
        }

    }

     /**
      * Drops this class's registry entry, so getCache rebuilds the caches from the database and
      * registers them again. Instances created earlier still hold references to the lists they
      * adopted before the refresh.
      */
     public void refreshCache() throws SQLException, NamingException {
         CacheSystem.getInstance().remove(this.getClass());
         getCache();
    }


    @Override
    public Collection<OntologyDefinedValueString> getContact() throws SQLException, NamingException {
        // Contact values come from the nominal amount table with no attribute. Cached or not, this
        // gives the same list as the "TYPE_NOMINAL_AMOUNT" entry loaded in getCache.
        return getValue(null, "TYPE_NOMINAL_AMOUNT");
    }

    /**
     * Reads the same table as getGrainSize. The "Modal grain size" attribute is only passed on the
     * uncached path; with the cache on, the list returned is the one loaded under the Grain size
     * attribute.
     */
    @Override
    public Collection<OntologyDefinedValueString> getModalGrainSize() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Modal grain size");
        return getValue(attribute, "TYPE_MICR_GRAIN_SIZE");
    }

    @Override
    public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
        // Loads the whole modal grain size map and looks up one key. A value with no interval in
        // the map gives null.
        return getModalGrainSizeRestrictions().get(value);
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions() throws SQLException, NamingException {
        // Modal grain size has no interval table of its own; its bounds are the grain size
        // intervals.
        return getGrainSizeRestrictions();
    }

    @Override
    public Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException {
        // Without the cache, the attribute handed to the base class is "Grain size", as in the
        // cache load and getGrainSizeByID.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Grain size");

        return getValue(attribute, "TYPE_MICR_GRAIN_SIZE");
    }

    /**
     * Looks up one key in the grain size map, fetched from the cache or the database on each call.
     * A value absent from the map yields null.
     */
    @Override
    public OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
        return getGrainSizeRestrictions().get(value);
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions() throws SQLException, NamingException {
        // Goes through the overridden method in this class, so the cache switch decides whether
        // the database is queried.
        return getFloatIntervalarRestriction("TYPE_MICR_GRAIN_SIZE");
    }

    @Override
    public Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException {
        // Metric units have no attribute, so null is passed. This matters only on the uncached
        // path.
        return getValue(null, "TYPE_METRIC_UNIT");
    }

    @Override
    public Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Orientation");
        // Uses the name-ordered variant, matching the query used when the orientation list is
        // cached.
        return getValueOrderedByName(attribute, "TYPE_MIMA_ORIENTATION");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPacking() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Packing");

        return getValue(attribute, "TYPE_MICR_PACKING");
    }

    /**
     * Packing values carry integer intervals; the restriction getters below read them.
     */
    @Override
    public OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
        // Builds or fetches the whole packing map and looks up one entry. A value not present
        // gives null.
        Map < OntologyDefinedValueString, OntologyIntervalarValue<Integer> > map = getPackingRestrictions();
        return map.get(value);
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions() throws SQLException, NamingException {
        // Routed through the override, so with the cache on this is the map stored under
        // "TYPE_MICR_PACKING" in getCache.
        return getIntegerIntervalarRestriction("TYPE_MICR_PACKING");
    }

    @Override
    public Collection<OntologyDefinedValueString> getRoundness() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Roundness");

        return getValue(attribute, "TYPE_MICR_ROUNDNESS");
    }

    @Override
    public Collection<OntologyDefinedValueString> getRoundnessModifier() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Roundness modifiers");
        // Name-ordered, like the cached roundness modifier list.
        return getValueOrderedByName(attribute, "TYPE_MICR_ROUND_MOD");
    }

    @Override
    public Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Sorting");

        // The table name carries the MACR prefix, but the attribute is taken from the
        // "Microscopic" concept, just as in the cache load.
        return getValue(attribute, "TYPE_MACR_SORTING");
    }

    @Override
    public OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
        // A single lookup in the sorting map. A null result means the value has no interval.
        return getSortingRestrictions().get(value);
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions() throws SQLException, NamingException {
        // Returns the cached sorting map when the cache is on, so its keys carry the Sorting
        // parent set in getCache.
        return getFloatIntervalarRestriction("TYPE_MACR_SORTING");
    }

    @Override
    public Collection<OntologyDefinedValueString> getSphericity() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Sphericity");

        return getValue(attribute, "TYPE_MICR_SPHERICITY");
    }

    @Override
    public Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Structures");

        // Name-ordered, like the cached structure list.
        return getValueOrderedByName(attribute, "TYPE_MIMA_SEDI_STRUCTURE");
    }

    @Override
    public Collection<OntologyDefinedValueString> getSupport() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Support");
        // Name-ordered, like the cached support list.
        return getValueOrderedByName(attribute, "TYPE_MIMA_SUPPORT");
    }

    @Override
    public OntologyDefinedValueString getContactByID(int id) throws SQLException, NamingException {
        // Single-row counterpart of getContact: the nominal amount table, looked up by id with no
        // attribute.
        return getValue(null, "TYPE_NOMINAL_AMOUNT", id);
    }

    @Override
    public OntologyDefinedValueString getGrainSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Grain size");
        // For example, with the cache on, getGrainSizeByID(3) resolves to
        // definedCache.fetchValue("TYPE_MICR_GRAIN_SIZE", 3) without touching the database. With
        // the cache off, the attribute and id go to the base query.
        return getValue(attribute, "TYPE_MICR_GRAIN_SIZE", id);
    }

    @Override
    public OntologyDefinedValueString getMetricUnitByID(int id) throws SQLException, NamingException {
        return getValue(null, "TYPE_METRIC_UNIT", id);
    }

    @Override
    public OntologyDefinedValueString getModalGrainSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Modal grain size");
        // Uses the grain size table with the "Modal grain size" attribute. With the cache on, the
        // attribute is not used and the row comes from the grain size list.
        return getValue(attribute, "TYPE_MICR_GRAIN_SIZE", id);
    }

    @Override
    public OntologyDefinedValueString getOrientationByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Orientation");
        // Looks up a single orientation by id. Only the name-ordered list variant differs from the
        // other tables; lookups by id share getValue.
        return getValue(attribute, "TYPE_MIMA_ORIENTATION", id);
    }

    @Override
    public OntologyDefinedValueString getPackingByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Packing");
        return getValue(attribute, "TYPE_MICR_PACKING", id);
    }

    @Override
    public OntologyDefinedValueString getRoundnessByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Roundness");
        return getValue(attribute, "TYPE_MICR_ROUNDNESS", id);
    }

    @Override
    public OntologyDefinedValueString getRoundnessModifierByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Roundness modifiers");
        return getValue(attribute, "TYPE_MICR_ROUND_MOD", id);
    }

    @Override
    public OntologyDefinedValueString getSortingByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Sorting");
        return getValue(attribute, "TYPE_MACR_SORTING", id);
    }

    @Override
    public OntologyDefinedValueString getSphericityByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Sphericity");
        return getValue(attribute, "TYPE_MICR_SPHERICITY", id);
    }

    @Override
    public OntologyDefinedValueString getStructureByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Structures");
        return getValue(attribute, "TYPE_MIMA_SEDI_STRUCTURE", id);
    }

    @Override
    public OntologyDefinedValueString getSupportByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Support");
        return getValue(attribute, "TYPE_MIMA_SUPPORT", id);
    }

    /**
     * Single-row lookup shared by every ByID getter. With the cache on, attrib is ignored and the
     * row is found by table and id in definedCache. With the cache off, both attrib and id go to
     * the base class query.
     */
    private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValue(table, id);
        } else {
            return super.getSODValue(attrib, table, id);
        }

    }

    /**
     * List lookup for the unordered tables. With the cache on, the cached list is returned as it
     * was loaded and attrib is not used.
     */
    private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        } else {
            return super.getSODValue(attrib, table);
        }
    }

    /**
     * With the cache on, it returns the same fetchValues result as getValue. The ordering comes
     * only from loading these tables with the ordered query in getCache.
     */
    private Collection<OntologyDefinedValueString> getValueOrderedByName(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        } else {
            return super.getSODValueOrderedByName(attrib, table);
        }
    }

    /**
     * Overrides the base query so the restriction getters in this class read the cache when it is
     * on. getCache calls super directly, bypassing this method, to fill the cache.
     */
    @Override
    protected SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFloatIntervalarRestriction(String tableName) throws SQLException, NamingException {
        if (cacheEnabled) {
            return floatIntervalarCache.fetchValues(tableName);
        } else {
            return super.getFloatIntervalarRestriction(tableName);
        }
    }

    /**
     * Integer counterpart of the float override, backed by intIntervalarCache. Today that cache
     * holds only the packing table.
     */
    @Override
    protected SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getIntegerIntervalarRestriction(String tableName) throws SQLException, NamingException {
        if (cacheEnabled) {
            return intIntervalarCache.fetchValues(tableName);
        }else{
            return super.getIntegerIntervalarRestriction(tableName);
        }
    }

    /**
     * Hands the packing index and every packing interval to IntervalHelper, which picks a defined
     * value by its most restrictive interval. The rule for choosing among overlapping intervals
     * belongs to that helper.
     */
    @Override
    public OntologyDefinedValueString getPackingByIndex(Integer index) throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> map = getPackingRestrictions();
        return IntervalHelper.selectMostRestrictiveInterval(index, map);
    }

    @Override
    public OntologyDefinedValueString getSortingByValue(Float value) throws SQLException, NamingException {
        // Same selection over the float sorting intervals, for a measured sorting value.
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getSortingRestrictions();
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    @Override
    public OntologyDefinedValueString getModalGrainSizeByIndex(Float value) throws SQLException, NamingException {
        // Selects among the grain size intervals, because getModalGrainSizeRestrictions returns
        // the grain size map.
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getModalGrainSizeRestrictions();
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    @Override
    public OntologyDefinedValueString getGrainSizeByIndex(Float value) throws SQLException, NamingException {
        // Selects the grain size value whose interval best matches the number, using the cached or
        // queried grain size map.
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getGrainSizeRestrictions();
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    @Override
    public OntologyDefinedValueString getCrystalSizeByIndex(Float value) throws SQLException, NamingException {
        // Selects among the crystal size intervals loaded from "TYPE_MIMA_CRYSTAL_SIZE".
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getCrystalSizeRestrictions();
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    @Override
    public OntologyIntervalarValue<Float> getCrystalSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
        // A single lookup in the crystal size map. A value with no interval gives null.
        return getCrystalSizeRestrictions().get(value);
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions() throws SQLException, NamingException {
        // Routed through the override, so with the cache on this is the map whose keys have the
        // Crystal size parent.
        return getFloatIntervalarRestriction("TYPE_MIMA_CRYSTAL_SIZE");
    }

    @Override
    public OntologyDefinedValueString getCrystalSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");
        // Single crystal size row by id, from definedCache when the cache is on, otherwise from
        // the base query with the Crystal size attribute.
        return getValue(attribute, "TYPE_MIMA_CRYSTAL_SIZE", id);
    }

    @Override
    public Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");

        // The full crystal size list. The attribute is used only when the cache is off.
        return getValue(attribute, "TYPE_MIMA_CRYSTAL_SIZE");
    }

    @Override
    public OntologyDefinedValueString getGranularityByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString get3DCrystalShapeByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getTextureByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getCrystallinityByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getGranularity() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPerfectionCrystalShape() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> get3DCrystalShape() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getTexture() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyIntervalarValue<Float> getFragmentSizeRestriction(OntologyDefinedValueString value) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getFragmentSizeByIndex(Float value) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getFragmentSizeByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
