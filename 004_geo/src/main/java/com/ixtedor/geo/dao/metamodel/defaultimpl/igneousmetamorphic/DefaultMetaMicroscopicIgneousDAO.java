/*
 * Serves the fixed value lists and numeric size intervals used to describe igneous rocks under the
 * microscope, reading them either from a shared cache or straight from the database through
 * BaseMetaDAO. The constructor loads the session's ontology and then calls getCache, which reads
 * the cache switch from system configuration and, when it is on, reuses or builds one
 * MicroscopicCache stored in CacheSystem under this class. Each public getter resolves the
 * "Microscopic - Igneous" concept and one of its attributes, then hands the attribute and a table
 * name to a private getValue or getValueOrderedByName, which picks cache or database by
 * cacheEnabled. Size lookups go through the overridden getFloatIntervalarRestriction, and the
 * ByIndex methods turn a number into a label with IntervalHelper.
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
import java.util.Collection;
import java.util.SortedMap;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultMetaMicroscopicIgneousDAO extends BaseMetaDAO
        implements MetaMicroscopicDAO, MetaMicroscopicD2D {

    /**
     * Session ontology, loaded once in the constructor; getCache and every attribute-based getter
     * read concepts from it, so it must be set before getCache runs.
     */
    private ItfOntology ontology = null;
    /**
     * Value collections keyed by table name, filled in getCache or taken from the shared
     * MicroscopicCache; it is only read while cacheEnabled is true.
     */
    private CacheManagerCollection<OntologyDefinedValueString> definedCache;
    /**
     * Interval maps keyed by table name; getCache fills two entries, TYPE_IGNE_MIMA_PARTICLE_SIZE
     * and TYPE_IGNE_MIMA_CRYSTAL_SIZE.
     */
    private CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> floatIntervalarCache;
    /**
     * Assigned only from an already stored MicroscopicCache; getCache adds no tables to it.
     */
    private CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> intIntervalarCache;

    public DefaultMetaMicroscopicIgneousDAO(UUID sessionID) throws SQLException, NamingException {
        // Delegates to the two-argument constructor with a null alternative connection.
        this(null, sessionID);
    }

    public DefaultMetaMicroscopicIgneousDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
        // Loading the ontology must come before getCache, which asks it for the concept and
        // attributes used as parents of cached values.
        ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();
        getCache();
    }
    /**
     * The initializer runs after super returns and before the rest of the constructor body, so the
     * flag is false until getCache sets it from configuration; it is not re-read until
     * refreshCache.
     */
    private boolean cacheEnabled = false;

    /**
     * On the first call for this class with caching on, every table is read once and the result is
     * published to CacheSystem; later instances copy the stored managers and run no queries.
     */
    private void getCache() throws SQLException, NamingException {
        cacheEnabled = SystemConfigImpl.getInstance(sessionId).cacheEnabled();
        if (cacheEnabled) {
            ItfOntologyConcept concept = null;
            ItfOntologyAttribute attribute = null;
            CacheSystem cchSystem = CacheSystem.getInstance();
            // The entry is keyed by the runtime class, so every instance of this class shares one
            // MicroscopicCache, while a subclass would get its own key and its own build.
            MicroscopicCache microCache = (MicroscopicCache) cchSystem.get(this.getClass());
            if (microCache == null) {
                definedCache = new CacheManagerCollection<OntologyDefinedValueString>();
                concept = ontology.getConcept("Microscopic - Igneous");
                // Metric units take a null attribute here, the same as getMetricUnit passes when
                // reading without the cache.
                definedCache.add("TYPE_METRIC_UNIT", getSODValue(null, "TYPE_METRIC_UNIT"));
                attribute = concept.getAttribute("Structures");
                // The base-class loaders are called directly rather than this class's getValue
                // helpers, because cacheEnabled is already true and those helpers would read from
                // definedCache while it is still being filled.
                definedCache.add("TYPE_MIMA_IGME_STRUCTURE", getSODValueOrderedByName(attribute, "TYPE_MIMA_IGME_STRUCTURE"));
                attribute = concept.getAttribute("Crystal size");
                // Crystal size is loaded unsorted, like getCrystalSize reads it without the cache;
                // the other lists use the ordered-by-name loader. Cache mode returns each list in
                // the order it was loaded here, so a change of ordering must be made both here and
                // in the matching getter.
                definedCache.add("TYPE_IGNE_MIMA_CRYSTAL_SIZE", getSODValue(attribute, "TYPE_IGNE_MIMA_CRYSTAL_SIZE"));
                attribute = concept.getAttribute("Crystallinity");
                definedCache.add("TYPE_IGNE_MIMA_CRYSTALLINITY", getSODValueOrderedByName(attribute, "TYPE_IGNE_MIMA_CRYSTALLINITY"));
                attribute = concept.getAttribute("Granularity");
                definedCache.add("TYPE_IGNE_MIMA_GRANULARITY", getSODValueOrderedByName(attribute, "TYPE_IGNE_MIMA_GRANULARITY"));
                attribute = concept.getAttribute("Relative crystal size");
                definedCache.add("TYPE_IGME_MIMA_RELAT_CRYS_SIZE", getSODValueOrderedByName(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE"));
                attribute = concept.getAttribute("Perfection of crystal shape");
                definedCache.add("TYPE_IGME_MIMA_PERF_CRYS_SHAPE", getSODValueOrderedByName(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE"));
                attribute = concept.getAttribute("Three-dimensional crystal shape");
                definedCache.add("TYPE_IGME_MIMA_TD_CRYS_SHAPE", getSODValueOrderedByName(attribute, "TYPE_IGME_MIMA_TD_CRYS_SHAPE"));
                attribute = concept.getAttribute("Textures");
                definedCache.add("TYPE_IGNE_MIMA_TEXTURE", getSODValueOrderedByName(attribute, "TYPE_IGNE_MIMA_TEXTURE"));
                attribute = concept.getAttribute("Particle size");
                // Particle size is also loaded unsorted, matching getGrainSize and
                // getModalGrainSize.
                definedCache.add("TYPE_IGNE_MIMA_PARTICLE_SIZE", getSODValue(attribute, "TYPE_IGNE_MIMA_PARTICLE_SIZE"));
                floatIntervalarCache = new CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>();
                // Calls super explicitly because the override below would, with the cache on, read
                // floatIntervalarCache before the table has been added to it.
                SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> mapParticleSize =
                        super.getFloatIntervalarRestriction("TYPE_IGNE_MIMA_PARTICLE_SIZE");
                attribute = concept.getAttribute("Particle size");
                // Each interval key is given the Particle size attribute as its parent before
                // caching; the keys are changed in place, so the stored map carries the parent for
                // every later reader.
                for (OntologyDefinedValueString odvs : mapParticleSize.keySet()) {
                    odvs.setParent(attribute);
                }
                floatIntervalarCache.add("TYPE_IGNE_MIMA_PARTICLE_SIZE", mapParticleSize);
                SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> mapCrystalSize =
                        super.getFloatIntervalarRestriction("TYPE_IGNE_MIMA_CRYSTAL_SIZE");
                // Same treatment for crystal size: the attribute is fetched again and set as
                // parent on each key of the crystal-size map.
                attribute = concept.getAttribute("Crystal size");
                for (OntologyDefinedValueString odvs : mapCrystalSize.keySet()) {
                    odvs.setParent(attribute);
                }
                floatIntervalarCache.add("TYPE_IGNE_MIMA_CRYSTAL_SIZE", mapCrystalSize);
                // Publishing happens only after all tables load; if any query throws, nothing is
                // stored and the next instance tries the full build again.
                cchSystem.put(this.getClass(), new MicroscopicCache(definedCache, floatIntervalarCache, intIntervalarCache));
            } else {
                // The managers are shared by reference with every other instance that reads this
                // entry.
                definedCache = microCache.getOntologyDefinedValue();
                floatIntervalarCache = microCache.getFloatIntervalar();
                intIntervalarCache = microCache.getIntegerIntervalar();
            }
        }
    }

    /**
     * Drops the shared entry and rebuilds it through getCache, which re-reads the cache switch
     * and, if caching is on, reloads every table. Other instances that already copied the old
     * managers keep using them; with caching off, the entry is removed and nothing is rebuilt.
     */
    public void refreshCache() throws SQLException, NamingException {
        CacheSystem.getInstance().remove(this.getClass());
        this.getCache();
    }

    @Override
    public Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException {
        // Metric units belong to no attribute of this concept, so null is passed as with the
        // cached load.
        return getValue(null, "TYPE_METRIC_UNIT");
    }

    @Override
    public Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException {
        // The concept and attribute are resolved on each call even in cache mode, where
        // getValueOrderedByName ignores the attribute.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Structures");
        return getValueOrderedByName(attribute, "TYPE_MIMA_IGME_STRUCTURE");
    }

    @Override
    public OntologyDefinedValueString getMetricUnitByID(int id) throws SQLException, NamingException {
        // In cache mode the id is looked up in the stored TYPE_METRIC_UNIT collection via
        // fetchValue; otherwise the base class queries by id.
        return getValue(null, "TYPE_METRIC_UNIT", id);
    }

    @Override
    public OntologyDefinedValueString getStructureByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Structures");
        return getValue(attribute, "TYPE_MIMA_IGME_STRUCTURE", id);
    }

    /**
     * Single-row lookup: the cache branch ignores attrib because parents were already set when
     * getCache loaded the table.
     */
    private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValue(table, id);
        } else {
            return super.getSODValue(attrib, table, id);
        }

    }

    /**
     * List lookup: the cache branch returns the collection stored under table, in the order
     * getCache loaded it.
     */
    private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        } else {
            return super.getSODValue(attrib, table);
        }
    }

    /**
     * With the cache on this is the same as getValue; name ordering only differs on the database
     * path, so cached order depends on which loader getCache used for the table.
     */
    private Collection<OntologyDefinedValueString> getValueOrderedByName(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        } else {
            return super.getSODValueOrderedByName(attrib, table);
        }
    }

    /**
     * Because this is an override, any call to it on this object, including calls from
     * BaseMetaDAO, goes through the cache check; getCache avoids it by calling super directly.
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
     * Cache mode reads intIntervalarCache, which holds only what a stored MicroscopicCache
     * supplied.
     */
    @Override
    protected SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getIntegerIntervalarRestriction(String tableName) throws SQLException, NamingException {
        if (cacheEnabled) {
            return intIntervalarCache.fetchValues(tableName);
        } else {
            return super.getIntegerIntervalarRestriction(tableName);
        }
    }

    /**
     * Gets the whole crystal-size interval map and lets
     * IntervalHelper.selectMostRestrictiveInterval choose the label for value; what comes back
     * when no interval fits is decided by that helper.
     */
    @Override
    public OntologyDefinedValueString getCrystalSizeByIndex(Float value) throws SQLException, NamingException {
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getCrystalSizeRestrictions();
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    @Override
    public OntologyIntervalarValue<Float> getCrystalSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
        // SortedMap.get matches keys by the map's ordering, not by identity, so value must compare
        // equal to one of the labels, otherwise the result is null.
        return getCrystalSizeRestrictions().get(value);
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions() throws SQLException, NamingException {
        // The crystal-size interval map shared by the ByIndex and single-restriction lookups
        // above.
        return getFloatIntervalarRestriction("TYPE_IGNE_MIMA_CRYSTAL_SIZE");
    }

    @Override
    public OntologyDefinedValueString getCrystalSizeByID(int id) throws SQLException, NamingException {
        // Uses the Crystal size attribute so uncached rows get the same parent as those loaded in
        // getCache.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");
        return getValue(attribute, "TYPE_IGNE_MIMA_CRYSTAL_SIZE", id);
    }

    @Override
    public Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException {
        // Uses getValue rather than the name-ordered variant, matching how getCache loaded this
        // table.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");
        return getValue(attribute, "TYPE_IGNE_MIMA_CRYSTAL_SIZE");
    }

    @Override
    public OntologyDefinedValueString getGranularityByID(int id) throws SQLException, NamingException {
        // Reads one row of the Granularity table by id, from the cache or the database.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Granularity");
        return getValue(attribute, "TYPE_IGNE_MIMA_GRANULARITY", id);
    }

    @Override
    public OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws SQLException, NamingException {
        // Same pattern for the Relative crystal size table, looked up by id.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Relative crystal size");
        return getValue(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE", id);
    }

    @Override
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws SQLException, NamingException {
        // Same pattern for Perfection of crystal shape.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Perfection of crystal shape");
        return getValue(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE", id);
    }

    @Override
    public OntologyDefinedValueString get3DCrystalShapeByID(int id) throws SQLException, NamingException {
        // Same pattern for the Three-dimensional crystal shape table.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Three-dimensional crystal shape");
        return getValue(attribute, "TYPE_IGME_MIMA_TD_CRYS_SHAPE", id);
    }

    @Override
    public OntologyDefinedValueString getTextureByID(int id) throws SQLException, NamingException {
        // Same pattern for the Textures attribute and table.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Textures");
        return getValue(attribute, "TYPE_IGNE_MIMA_TEXTURE", id);
    }

    @Override
    public Collection<OntologyDefinedValueString> getContact() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
        return getModalGrainSizeRestrictions().get(value);
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions() throws SQLException, NamingException {
        // Pure alias of getGrainSizeRestrictions; changing the grain-size table also changes modal
        // grain size.
        return getGrainSizeRestrictions();
    }

    @Override
    public OntologyDefinedValueString getModalGrainSizeByIndex(Float value) throws SQLException, NamingException {
        // Takes the same path as getGrainSizeByIndex, so a given value always maps to the same
        // label in both.
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getModalGrainSizeRestrictions();
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    @Override
    public OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString value) throws SQLException, NamingException {
        // Same key-matching rule as getCrystalSizeRestriction: the label must compare equal to a
        // key in the particle-size map.
        return getGrainSizeRestrictions().get(value);
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions() throws SQLException, NamingException {
        // Grain size is backed by the particle-size table, the map getCache gives the Particle
        // size parent.
        return getFloatIntervalarRestriction("TYPE_IGNE_MIMA_PARTICLE_SIZE");
    }

    @Override
    public OntologyDefinedValueString getGrainSizeByIndex(Float value) throws SQLException, NamingException {
        // Maps a measured grain size to a particle-size label through IntervalHelper.
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> map = getGrainSizeRestrictions();
        return IntervalHelper.selectMostRestrictiveInterval(value, map);
    }

    @Override
    public OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString value) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPackingByIndex(Integer index) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString value) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getSortingByValue(Float value) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException {
        // Grain size values come from the Particle size attribute and its table, read unsorted as
        // in getCache.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Particle size");
        return getValue(attribute, "TYPE_IGNE_MIMA_PARTICLE_SIZE");
    }

    @Override
    public Collection<OntologyDefinedValueString> getModalGrainSize() throws SQLException, NamingException {
        // Modal grain size offers exactly the same choices as grain size.
        return getGrainSize();
    }

    @Override
    public Collection<OntologyDefinedValueString> getOrientation() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPacking() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getRoundness() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getRoundnessModifier() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getSorting() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getSphericity() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getSupport() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getContactByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getGrainSizeByID(int id) throws SQLException, NamingException {
        // By-id form of getGrainSize on the particle-size table.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Particle size");
        return getValue(attribute, "TYPE_IGNE_MIMA_PARTICLE_SIZE", id);
    }

    @Override
    public OntologyDefinedValueString getModalGrainSizeByID(int id) throws SQLException, NamingException {
        // Same table and attribute as getGrainSizeByID, so both return the same row for an id.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Particle size");
        return getValue(attribute, "TYPE_IGNE_MIMA_PARTICLE_SIZE", id);
    }

    @Override
    public OntologyDefinedValueString getOrientationByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPackingByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getRoundnessByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getRoundnessModifierByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getSortingByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getSphericityByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getSupportByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getCrystallinityByID(int id) throws SQLException, NamingException {
        // Crystallinity by id; the list form below reads the same table in name order.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystallinity");
        return getValue(attribute, "TYPE_IGNE_MIMA_CRYSTALLINITY", id);
    }

    @Override
    public Collection<OntologyDefinedValueString> getGranularity() throws SQLException, NamingException {
        // Name-ordered list; in cache mode the order comes from the ordered load in getCache.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Granularity");
        return getValueOrderedByName(attribute, "TYPE_IGNE_MIMA_GRANULARITY");
    }

    @Override
    public Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException, NamingException {
        // Relative crystal size list, name-ordered on both paths.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Relative crystal size");
        return getValueOrderedByName(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE");
    }

    @Override
    public Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException, NamingException {
        // Crystallinity list, loaded in name order by getCache as well.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystallinity");
        return getValueOrderedByName(attribute, "TYPE_IGNE_MIMA_CRYSTALLINITY");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPerfectionCrystalShape() throws SQLException, NamingException {
        // Perfection of crystal shape list, name-ordered.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Perfection of crystal shape");
        return getValueOrderedByName(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE");
    }

    @Override
    public Collection<OntologyDefinedValueString> get3DCrystalShape() throws SQLException, NamingException {
        // Three-dimensional crystal shape list, name-ordered.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Three-dimensional crystal shape");
        return getValueOrderedByName(attribute, "TYPE_IGME_MIMA_TD_CRYS_SHAPE");
    }

    @Override
    public Collection<OntologyDefinedValueString> getTexture() throws SQLException, NamingException {
        // Texture list in name order, matching the ordered load in getCache.
        ItfOntologyConcept concept = ontology.getConcept("Microscopic - Igneous");
        ItfOntologyAttribute attribute = concept.getAttribute("Textures");
        return getValueOrderedByName(attribute, "TYPE_IGNE_MIMA_TEXTURE");
    }

    @Override
    public Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException {
        // Returns null rather than an empty collection, so callers must check for null before
        // iterating.
        return null;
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
