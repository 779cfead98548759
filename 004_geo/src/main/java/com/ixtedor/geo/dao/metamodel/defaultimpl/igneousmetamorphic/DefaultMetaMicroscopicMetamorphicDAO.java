/*
 * Serves the pick-lists and numeric interval restrictions for metamorphic microscopic
 * descriptions, reading each lookup table either from the database through BaseMetaDAO or from a
 * cache built once per class. The constructor loads the session's ontology and then runs getCache,
 * which reads the session's cache setting. When caching is on, getCache either reuses the
 * MicroscopicCache registered in CacheSystem under this class, or reads every table once, ties
 * values to their ontology attribute and registers the result. Each public getter names a concept
 * attribute and a table. It then goes through the private getValue helpers or the overridden
 * interval lookups, which choose cache or database by cacheEnabled. Fragment size shares the
 * crystal-size table but is cached under its own qualified key.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic;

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
import com.ixtedor.geo.dao.metamodel.defaultimpl.BaseMetaDAO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Every getter reads state the constructor sets (ontology, cacheEnabled and the cache references),
 * so an instance is usable only after construction finishes without an exception.
 */
public class DefaultMetaMicroscopicMetamorphicDAO extends BaseMetaDAO implements MetaMicroscopicDAO, MetaMicroscopicD2D {

    // Member values.
    private ItfOntology ontology = null;
    /**
     * Value lists keyed by table name, or by the qualified "Microscopic - Metamorphic.Fragment
     * size" key. fetchValues returns a whole list and fetchValue returns one id. It is read only
     * when cacheEnabled is true.
     */
    private CacheManagerCollection<OntologyDefinedValueString> definedCache;
    /**
     * Float interval restrictions per key, filled in getCache for grain size, crystal size and the
     * qualified fragment-size key. They are read only through the overridden
     * getFloatIntervalarRestriction while caching is on.
     */
    private CacheManagerSortedMap<OntologyDefinedValueString,
            OntologyIntervalarValue<Float>> floatIntervalarCache;
    /**
     * Integer interval restrictions, read by getIntegerIntervalarRestriction while caching is on.
     * On a cache hit they are taken from the shared MicroscopicCache.
     */
    private CacheManagerSortedMap<OntologyDefinedValueString,
            OntologyIntervalarValue<Integer>> intIntervalarCache;

    // Constructor
    public DefaultMetaMicroscopicMetamorphicDAO(UUID sessionID) throws SQLException, NamingException {
        // Passes null as the alternative connection to the two-argument constructor, so both
        // constructors load the ontology and set up caching the same way.
        this(null, sessionID);
    }

    // Constructor
    public DefaultMetaMicroscopicMetamorphicDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
            throws SQLException, NamingException {
        // The sessionId read on the next line is inherited from BaseMetaDAO, which receives
        // sessionID here, so this call must come first.
        super(dbAltConn, sessionID);
        // The ontology must be loaded before getCache, because building the cache looks up the
        // concept and its attributes in order to parent each value.
        ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();
        getCache();
    }

    /**
     * Set only by getCache from the session's system config; for every getter it decides between
     * the cache fields and a query through the base class. Its false initializer runs before the
     * constructor body, so the value assigned in getCache is kept.
     */
    private boolean cacheEnabled = false;

    /**
     * The MicroscopicCache is stored in CacheSystem under getClass(), so all instances of this
     * class share one cache. The first construction with caching on reads every table from the
     * database, and later ones copy the three cache references. With caching off, nothing is read
     * here.
     */
    private void getCache() throws SQLException, NamingException {
        cacheEnabled = SystemConfigImpl.getInstance(sessionId).cacheEnabled();
        if (cacheEnabled) {
            // Create caches.
            // The extractor for the class should get each of the distinct tables.
            ItfOntologyConcept concept = null;
            ItfOntologyAttribute attribute = null;

            CacheSystem cchSystem = CacheSystem.getInstance();
            // A null here means no instance of this class has built the cache yet, or refreshCache
            // has just removed it.
            MicroscopicCache microCache = (MicroscopicCache) cchSystem.get(getClass());
            if (microCache == null) {
                // Each entry is stored under the exact string the matching getter passes as its
                // table, so the keys here and in the getters must change together.
                this.definedCache = new CacheManagerCollection<OntologyDefinedValueString>();
                concept = ontology.getConcept("Microscopic - Metamorphic");
                // Metric units are loaded with a null attribute, just as getMetricUnit passes null
                // on the uncached path.
                definedCache.add("TYPE_METRIC_UNIT", getSODValue(null, "TYPE_METRIC_UNIT"));
                attribute = concept.getAttribute("Structures");
                // Lists loaded with getSODValueOrderedByName keep that order in the cache. The
                // cached branch of getValueOrderedByName returns them unchanged, so for cached
                // reads the ordering comes only from this load.
                definedCache.add("TYPE_MIMA_IGME_STRUCTURE",
                        getSODValueOrderedByName(attribute, "TYPE_MIMA_IGME_STRUCTURE"));
                attribute = concept.getAttribute("Crystal size");
                definedCache.add("TYPE_META_MIMA_CRYSTAL_SIZE",
                        getSODValue(attribute, "TYPE_META_MIMA_CRYSTAL_SIZE"));
                attribute = concept.getAttribute("Fragment size");
                // Reads the crystal-size table but stores it under the qualified key with the
                // Fragment size attribute. This keeps it apart from the Crystal size entry.
                definedCache.add("Microscopic - Metamorphic.Fragment size",
                        getSODValue(attribute, "TYPE_META_MIMA_CRYSTAL_SIZE"));
                attribute = concept.getAttribute("Granularity");
                definedCache.add("TYPE_META_MIMA_GRANULARITY",
                        getSODValueOrderedByName(attribute, "TYPE_META_MIMA_GRANULARITY"));
                attribute = concept.getAttribute("Relative crystal size");
                definedCache.add("TYPE_IGME_MIMA_RELAT_CRYS_SIZE",
                        getSODValueOrderedByName(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE"));
                attribute = concept.getAttribute("Perfection of crystal shape");
                definedCache.add("TYPE_IGME_MIMA_PERF_CRYS_SHAPE",
                        getSODValueOrderedByName(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE"));
                attribute = concept.getAttribute("Three-dimensional crystal shape");
                definedCache.add("TYPE_IGME_MIMA_TD_CRYS_SHAPE",
                        getSODValueOrderedByName(attribute, "TYPE_IGME_MIMA_TD_CRYS_SHAPE"));
                attribute = concept.getAttribute("Textures");
                definedCache.add("TYPE_META_MIMA_TEXTURE",
                        getSODValueOrderedByName(attribute, "TYPE_META_MIMA_TEXTURE"));
                attribute = concept.getAttribute("Grain size");
                // Grain size is loaded without name ordering, matching how getGrainSize reads it
                // on the uncached path.
                definedCache.add("TYPE_MICR_GRAIN_SIZE", getSODValue(attribute, "TYPE_MICR_GRAIN_SIZE"));
                floatIntervalarCache = new CacheManagerSortedMap<OntologyDefinedValueString,
                        OntologyIntervalarValue<Float>>();
                SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
                    mapGrainSize = super.getFloatIntervalarRestriction("TYPE_MICR_GRAIN_SIZE");
                attribute = concept.getAttribute("Grain size");
                // Each interval key gets the concept attribute as its parent before it is cached,
                // so every getter sees keys already tied to their attribute.
                for (OntologyDefinedValueString odvs : mapGrainSize.keySet()) {
                    odvs.setParent(attribute);
                }
                floatIntervalarCache.add("TYPE_MICR_GRAIN_SIZE", mapGrainSize);
                SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
                    mapCrystalSize = super.getFloatIntervalarRestriction("TYPE_META_MIMA_CRYSTAL_SIZE");
                attribute = concept.getAttribute("Crystal size");
                for (OntologyDefinedValueString odvs : mapCrystalSize.keySet()) {
                    odvs.setParent(attribute);
                }
                floatIntervalarCache.add("TYPE_META_MIMA_CRYSTAL_SIZE", mapCrystalSize);
                SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
                    mapFragmentSize = super.getFloatIntervalarRestriction("TYPE_META_MIMA_CRYSTAL_SIZE");
                attribute = concept.getAttribute("Fragment size");
                for (OntologyDefinedValueString odvs : mapFragmentSize.keySet()) {
                    odvs.setParent(attribute);
                }
                floatIntervalarCache.add("Microscopic - Metamorphic.Fragment size", mapFragmentSize);
                // Registration comes last, so an exception partway through the build leaves
                // nothing in CacheSystem and the next construction repeats the full build.
                cchSystem.put(getClass(), new MicroscopicCache(definedCache,
                        floatIntervalarCache, intIntervalarCache));
            } else {
                // Cache hit: no database reads are made, and this instance reads whatever the
                // shared MicroscopicCache hands back.
                definedCache = microCache.getOntologyDefinedValue();
                floatIntervalarCache = microCache.getFloatIntervalar();
                intIntervalarCache = microCache.getIntegerIntervalar();
            }
        }
    }

    /**
     * Removes the shared entry and rebuilds it from the database. The config is read again, so if
     * caching has since been turned off the entry is only removed and this instance switches to
     * database reads.
     */
    public void refreshCache() throws SQLException, NamingException {
        CacheSystem.getInstance().remove(getClass());
        getCache();
    }

    //
    // Interface methods.
    //

    public Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException {
        // The attribute is null for metric units; the cached branch of getValue ignores the
        // attribute in any case.
        return getValue(null, "TYPE_METRIC_UNIT");
    }

    public Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Structures");
        // Uncached, the base class orders by name on each call; cached, the list comes back in the
        // order fixed when getCache built it.
        return getValueOrderedByName(attribute, "TYPE_MIMA_IGME_STRUCTURE");
    }

    public OntologyDefinedValueString getMetricUnitByID(int id) throws SQLException, NamingException {
        // Single metric unit by id, from the cache entry keyed "TYPE_METRIC_UNIT" or from the base
        // query with a null attribute.
        return getValue(null, "TYPE_METRIC_UNIT", id);
    }

    public OntologyDefinedValueString getStructureByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Structures");
        return getValue(attribute, "TYPE_MIMA_IGME_STRUCTURE", id);
    }

    //
    // Cache interface helpers.
    //

    private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id)
            throws SQLException, NamingException {
        // The attribute is used only on the uncached path. Cached values got their parent at build
        // time, so the cached lookup needs only the key and the id.
        if (cacheEnabled) {
            return definedCache.fetchValue(table, id);
        } else {
            return super.getSODValue(attrib, table, id);
        }
    }

    /**
     * Whole-list counterpart of the by-id lookup. The table string is also the cache key, which
     * for fragment size is the qualified name rather than a table name.
     */
    private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table)
            throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        } else {
            return super.getSODValue(attrib, table);
        }
    }

    /**
     * Only the uncached branch asks for name ordering. The cached branch returns the list in the
     * order getCache stored it with getSODValueOrderedByName.
     */
    private Collection<OntologyDefinedValueString> getValueOrderedByName(ItfOntologyAttribute attrib, String table)
            throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        } else {
            return super.getSODValueOrderedByName(attrib, table);
        }
    }

    //
    // Cache methods for interface.
    //

    @Override
    protected SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFloatIntervalarRestriction(
            String tableName) throws SQLException, NamingException {
        // Overriding the base method sends every call to it through the cache when caching is on,
        // including calls made from base-class code, since Java dispatches to this override. The
        // qualified fragment-size key can be served only in this branch.
        if (cacheEnabled) {
            return floatIntervalarCache.fetchValues(tableName);
        } else {
            return super.getFloatIntervalarRestriction(tableName);
        }
    }

    @Override
    protected SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getIntegerIntervalarRestriction(
            String tableName) throws SQLException, NamingException {
        // Same cache-or-database choice for integer restrictions; with caching on, the database is
        // not queried.
        if (cacheEnabled) {
            return intIntervalarCache.fetchValues(tableName);
        } else {
            return super.getIntegerIntervalarRestriction(tableName);
        }
    }

    //
    // Interface methods.
    //

    public OntologyDefinedValueString getCrystalSizeByIndex(Float value) throws SQLException, NamingException {
        // Fetches all crystal-size restrictions from cache or database and passes the number and
        // the whole map to IntervalHelper.selectMostRestrictiveInterval, which chooses the
        // matching value.
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getCrystalSizeRestrictions();
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    public OntologyIntervalarValue<Float> getCrystalSizeRestriction(OntologyDefinedValueString value)
            throws SQLException, NamingException {
        // The whole map is fetched on each call, and the value is used as a key, so a value that
        // is not in the map yields null by the Map contract.
        return getCrystalSizeRestrictions().get(value);
    }

    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions()
            throws SQLException, NamingException {
        return getFloatIntervalarRestriction("TYPE_META_MIMA_CRYSTAL_SIZE");
    }

    public OntologyDefinedValueString getCrystalSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");
        // Looks up one crystal-size value by id; the Crystal size attribute matters only when the
        // database is read.
        return getValue(attribute, "TYPE_META_MIMA_CRYSTAL_SIZE", id);
    }

    public Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException {
        // Load up the parent.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");
        // Reads the list without name ordering, matching how getCache stores this table.
        return getValue(attribute, "TYPE_META_MIMA_CRYSTAL_SIZE");
    }

    public OntologyDefinedValueString getGranularityByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Granularity");
        return getValue(attribute, "TYPE_META_MIMA_GRANULARITY", id);
    }

    public OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Relative crystal size");
        return getValue(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE", id);
    }

    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Perfection of crystal shape");
        return getValue(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE", id);
    }

    public OntologyDefinedValueString get3DCrystalShapeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Three-dimensional crystal shape");
        return getValue(attribute, "TYPE_IGME_MIMA_TD_CRYS_SHAPE", id);
    }

    public OntologyDefinedValueString getTextureByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Textures");
        return getValue(attribute, "TYPE_META_MIMA_TEXTURE", id);
    }

    public Collection<OntologyDefinedValueString> getContact() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString value)
            throws SQLException, NamingException {
        // Modal grain size shares the grain-size table and restrictions, so this returns the same
        // interval as getGrainSizeRestriction for the same value.
        return getModalGrainSizeRestrictions().get(value);
    }

    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions()
            throws SQLException, NamingException {
        return getGrainSizeRestrictions();
    }

    public OntologyDefinedValueString getModalGrainSizeByIndex(Float value) throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getModalGrainSizeRestrictions();
        // Same interval selection as crystal size, over the grain-size restrictions.
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    public OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString value)
            throws SQLException, NamingException {
        return getGrainSizeRestrictions().get(value);
    }

    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions()
            throws SQLException, NamingException {
        // The same key serves cached and uncached reads, because getCache stores grain size under
        // its table name.
        return getFloatIntervalarRestriction("TYPE_MICR_GRAIN_SIZE");
    }

    public OntologyDefinedValueString getGrainSizeByIndex(Float value) throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getGrainSizeRestrictions();
        // Passes the number and the full grain-size map to IntervalHelper, which chooses the value
        // whose interval is selected.
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    public OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString value) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getPackingByIndex(Integer index) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions()
            throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString value) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions()
            throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getSortingByValue(Float value) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Grain size");
        // Reads the list without ordering, matching how getCache loads grain size.
        return getValue(attribute, "TYPE_MICR_GRAIN_SIZE");
    }

    public Collection<OntologyDefinedValueString> getModalGrainSize() throws SQLException, NamingException {
        // The modal variant returns exactly the grain-size list; both use the same table and
        // attribute.
        return getGrainSize();
    }

    public Collection<OntologyDefinedValueString> getOrientation() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Collection<OntologyDefinedValueString> getPacking() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Collection<OntologyDefinedValueString> getRoundness() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Collection<OntologyDefinedValueString> getRoundnessModifier() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Collection<OntologyDefinedValueString> getSorting() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Collection<OntologyDefinedValueString> getSphericity() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Collection<OntologyDefinedValueString> getSupport() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getContactByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getGrainSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Grain size");
        return getValue(attribute, "TYPE_MICR_GRAIN_SIZE", id);
    }

    public OntologyDefinedValueString getModalGrainSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Grain size");
        // Same table and Grain size attribute as getGrainSizeByID, so both return the same value
        // for an id.
        return getValue(attribute, "TYPE_MICR_GRAIN_SIZE", id);
    }

    public OntologyDefinedValueString getOrientationByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getPackingByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getRoundnessByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getRoundnessModifierByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getSortingByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getSphericityByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getSupportByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public OntologyDefinedValueString getCrystallinityByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }


    public Collection<OntologyDefinedValueString> getGranularity() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Granularity");
        // Ordered by name on both paths: sorted on each call when uncached, or in the order stored
        // at build time when cached.
        return getValueOrderedByName(attribute, "TYPE_META_MIMA_GRANULARITY");
    }

    public Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Relative crystal size");
        // Relative crystal size is one of the name-ordered lists, so the cached branch relies on
        // the order stored by getCache.
        return getValueOrderedByName(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE");
    }

    public Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException {
        return new ArrayList<OntologyDefinedValueString>();
    }

    public Collection<OntologyDefinedValueString> getPerfectionCrystalShape() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Perfection of crystal shape");
        // Name-ordered list, loaded through getValueOrderedByName like the other shape and texture
        // lists.
        return getValueOrderedByName(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE");
    }

    public Collection<OntologyDefinedValueString> get3DCrystalShape() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Three-dimensional crystal shape");
        return getValueOrderedByName(attribute, "TYPE_IGME_MIMA_TD_CRYS_SHAPE");
    }

    public Collection<OntologyDefinedValueString> getTexture() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Textures");
        // The ontology attribute is "Textures" while the table is TYPE_META_MIMA_TEXTURE; keep
        // both in step with getCache when renaming.
        return getValueOrderedByName(attribute, "TYPE_META_MIMA_TEXTURE");
    }


    public Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Fragment size");
        // The qualified key is the one getCache stores Fragment size under; uncached reads use the
        // crystal-size table.
        return getValue(attribute, cacheEnabled ? "Microscopic - Metamorphic.Fragment size"
                : "TYPE_META_MIMA_CRYSTAL_SIZE");
    }

    public OntologyIntervalarValue<Float> getFragmentSizeRestriction(OntologyDefinedValueString value)
            throws SQLException, NamingException {
        // The value must be a key of the map for the current mode. With caching on, that map holds
        // the keys re-parented to Fragment size.
        return getFragmentSizeRestrictions().get(value);
    }

    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions()
            throws SQLException, NamingException {
        // Same key switch as getFragmentSize: uncached reads go straight to the crystal-size
        // table, so the intervals are the crystal-size ones on both paths.
        return getFloatIntervalarRestriction(cacheEnabled ? "Microscopic - Metamorphic.Fragment size"
                : "TYPE_META_MIMA_CRYSTAL_SIZE");
    }

    public OntologyDefinedValueString getFragmentSizeByIndex(Float value) throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getFragmentSizeRestrictions();
        // Interval choice over the fragment-size map, which holds the crystal-size intervals under
        // the fragment key.
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    public OntologyDefinedValueString getFragmentSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Fragment size");
        // The by-id lookup uses the same key switch, so the cached path finds the id under the
        // qualified key while the database path reads the crystal-size table.
        return getValue(attribute, cacheEnabled ? "Microscopic - Metamorphic.Fragment size"
                : "TYPE_META_MIMA_CRYSTAL_SIZE", id);
    }
}
