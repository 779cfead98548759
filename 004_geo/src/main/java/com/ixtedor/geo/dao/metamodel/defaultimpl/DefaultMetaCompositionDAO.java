/*
 * Serves the lookup lists of ontology-defined values for diagenetic, primary and pore
 * compositions. Each list is read from a database table named by a TYPE_* constant and tied to an
 * attribute of an ontology concept. Every public getter resolves its concept and attribute, then
 * reads through getValue or getValueOrderedByName, which answer either from a preloaded cache or
 * from the base class's SOD queries, depending on cacheEnabled. With caching on, the first
 * instance builds a CompositionCache of every table plus the set-to-constituent maps and stores it
 * in the process-wide CacheSystem under this class, and later instances reuse it. The constructor
 * must load the ontology before that cache is built.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerList;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaCompositionD2D;
import com.ixtedor.geo.dao.metamodel.MetaCompositionDAO;
import com.ixtedor.geo.dao.metamodel.cache.CompositionCache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Relies on BaseMetaDAO for dbAltConn, sessionId and the SOD query helpers. Each instance keeps
 * its own cacheEnabled flag and its own references to the cache collections, so instances created
 * before and after a configuration change can answer from different sources.
 */
public class DefaultMetaCompositionDAO extends BaseMetaDAO
        implements MetaCompositionDAO, MetaCompositionD2D {

    /**
     * Holds the value lists keyed by TYPE_* table name. It is only assigned when caching is
     * enabled and stays null otherwise; every read of it is guarded by cacheEnabled.
     */
    private CacheManagerCollection<OntologyDefinedValueString> definedCache;
    /**
     * Holds three maps under KEY_DIAG_CONST_SET, KEY_PRIM_CONST_SET and KEY_PORE_CONST_SET. Each
     * maps a constituent-set PETRO_ID to that set's constituents, as built by getSetConstituents.
     */
    private CacheManagerList definedCacheSet;
    /**
     * Set from the system configuration in getCache and checked by every lookup to choose between
     * the cache and a live query.
     */
    private boolean cacheEnabled = false;
    /**
     * Loaded once per instance and used to resolve the concept and attribute each value is created
     * with.
     */
    private ItfOntology ontology = null;


    /**
     * Passes null as the alternative connection, so every later ConnectionHelper request from this
     * instance receives a null dbAltConn.
     */
    public DefaultMetaCompositionDAO(UUID sessionID) throws SQLException, NamingException {

        this(null, sessionID);

    }

    public DefaultMetaCompositionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {

        super(dbAltConn, sessionID);

        // This must run before getCache, because building the cache resolves concepts and
        // attributes on this ontology; with the order swapped, the first getConcept call would hit
        // a null field.
        ontology = ControllerFactory.getInstance().getOntologyLoader(sessionID).loadOntology();
        getCache();

    }

    /**
     * Fills definedCache and definedCacheSet, either by borrowing the shared CompositionCache or,
     * when no entry exists yet, by querying every table and publishing the result. Nothing happens
     * when caching is disabled.
     */
    private void getCache() throws SQLException, NamingException {

        // The flag is re-read on every call, so refreshCache also picks up a changed setting. When
        // it is false, both fields keep whatever they held before.
        cacheEnabled = SystemConfigImpl.getInstance(sessionId).cacheEnabled();

        if (cacheEnabled) {

            CacheSystem cchSystem = CacheSystem.getInstance();
            // The shared entry is keyed by the runtime class. All instances of this class
            // therefore share one CompositionCache, while a subclass would get an entry of its
            // own.
            CompositionCache composCache = (CompositionCache) cchSystem.get(getClass());

            if (composCache == null) {

                ItfOntologyConcept concept = null;
                ItfOntologyAttribute attribute = null;

                // The three table-wide lists below carry no ontology attribute. The uncached ID
                // lookups for the same tables also pass null, so both paths build these values the
                // same way.
                definedCache = new CacheManagerCollection<>();

                definedCache.add("TYPE_CONST_NAME", getSODValue(null, "TYPE_CONST_NAME"));
                definedCache.add("TYPE_CONST_SET", getSODValue(null, "TYPE_CONST_SET"));
                // Keys loaded here with getSODValueOrderedByName keep that order in the cache,
                // because the cached branch of getValueOrderedByName returns the stored list
                // without sorting again. A new key must be loaded with the same method its getter
                // would call when uncached.
                definedCache.add("TYPE_LOCATION", getSODValueOrderedByName(null, "TYPE_LOCATION"));

                // Each attribute fetched below is the one the matching public getter resolves, so
                // a value carries the same attribute whether it comes from the cache or from a
                // live query.
                concept = ontology.getConcept("Diagenetic Composition");

                attribute = concept.getAttribute("Constituent name");
                definedCache.add("TYPE_DIAG_CONST_NAME", getSODValue(attribute, "TYPE_DIAG_CONST_NAME"));
                attribute = concept.getAttribute("Location");
                definedCache.add("TYPE_DIAG_LOCATION", getSODValueOrderedByName(attribute, "TYPE_DIAG_LOCATION"));
                attribute = concept.getAttribute("Modifier");
                definedCache.add("TYPE_DIAG_MODIFIER", getSODValueOrderedByName(attribute, "TYPE_DIAG_MODIFIER"));
                attribute = concept.getAttribute("Paragenetic relation");
                definedCache.add("TYPE_DIAG_PARAG_RELA", getSODValueOrderedByName(attribute, "TYPE_DIAG_PARAG_RELA"));
                attribute = concept.getAttribute("Habit");
                definedCache.add("TYPE_DIAG_HABIT", getSODValueOrderedByName(attribute, "TYPE_DIAG_HABIT"));

                concept = ontology.getConcept("Pore Composition");

                attribute = concept.getAttribute("Porosity");
                definedCache.add("TYPE_PORO_CONST_NAME", getSODValue(attribute, "TYPE_PORO_CONST_NAME"));
                attribute = concept.getAttribute("Location");
                definedCache.add("TYPE_PORO_LOCATION", getSODValueOrderedByName(attribute, "TYPE_PORO_LOCATION"));
                attribute = concept.getAttribute("Modifier");
                definedCache.add("TYPE_PORO_MODIFIER", getSODValueOrderedByName(attribute, "TYPE_PORO_MODIFIER"));
                attribute = concept.getAttribute("Paragenetic relation");
                definedCache.add("TYPE_PORO_PARAG_RELA", getSODValueOrderedByName(attribute, "TYPE_PORO_PARAG_RELA"));

                concept = ontology.getConcept("Primary Composition");

                attribute = concept.getAttribute("Constituent name");
                definedCache.add("TYPE_PRIM_CONST_NAME", getSODValue(attribute, "TYPE_PRIM_CONST_NAME"));
                attribute = concept.getAttribute("Location");
                definedCache.add("TYPE_PRIM_LOCATION", getSODValueOrderedByName(attribute, "TYPE_PRIM_LOCATION"));
                attribute = concept.getAttribute("Modifier");
                definedCache.add("TYPE_PRIM_MODIFER", getSODValueOrderedByName(attribute, "TYPE_PRIM_MODIFER"));

                // Nominal amounts belong to no composition concept, so no attribute is passed,
                // matching getNominalAmount and getNominalAmountByID.
                definedCache.add("TYPE_NOMINAL_AMOUNT", getSODValue(null, "TYPE_NOMINAL_AMOUNT"));

                // The concepts are looked up again because the variable was reassigned to the
                // other compositions above. The set tables take unordered loads, like their
                // getters.
                concept = ontology.getConcept("Diagenetic Composition");
                attribute = concept.getAttribute("Constituent set");
                definedCache.add("TYPE_DIAG_CONST_SET", getSODValue(attribute, "TYPE_DIAG_CONST_SET"));

                concept = ontology.getConcept("Primary Composition");
                attribute = concept.getAttribute("Constituent set");
                definedCache.add("TYPE_PRIM_CONST_SET", getSODValue(attribute, "TYPE_PRIM_CONST_SET"));

                concept = ontology.getConcept("Pore Composition");
                attribute = concept.getAttribute("Pore set");
                definedCache.add("TYPE_PORO_CONST_SET", getSODValue(attribute, "TYPE_PORO_CONST_SET"));

                // getSetConstituents queries the database itself rather than reading definedCache,
                // so these maps do not depend on the entries loaded above. Each call costs one
                // query for the set table plus one per set row.
                definedCacheSet = new CacheManagerList();
                concept = ontology.getConcept("Diagenetic Composition");
                attribute = concept.getAttribute("Constituent name");
                definedCacheSet.add("KEY_DIAG_CONST_SET", getSetConstituents(attribute, "TYPE_DIAG_CONST_NAME", "TYPE_DIAG_CONST_SET"));
                concept = ontology.getConcept("Primary Composition");
                attribute = concept.getAttribute("Constituent name");
                definedCacheSet.add("KEY_PRIM_CONST_SET", getSetConstituents(attribute, "TYPE_PRIM_CONST_NAME", "TYPE_PRIM_CONST_SET"));
                concept = ontology.getConcept("Pore Composition");
                attribute = concept.getAttribute("Porosity");
                definedCacheSet.add("KEY_PORE_CONST_SET", getSetConstituents(attribute, "TYPE_PORO_CONST_NAME", "TYPE_PORO_CONST_SET"));

                // The entry is only published after every load has succeeded. An exception from
                // any query propagates before this put, so no entry is stored and the next
                // instance or refresh tries the whole build again.
                cchSystem.put(getClass(), new CompositionCache(definedCache, definedCacheSet));
            } else {
                // Cache hit: the collections come from the shared entry and no query runs.
                definedCache = composCache.getOntologyDefinedValue();
                definedCacheSet = composCache.getOntologyDefinedValueList();
            }
        }
    }

    /**
     * Removes the shared entry so that getCache misses and rebuilds it from the database, then
     * stores the new entry for instances created afterwards. If the configuration now disables
     * caching, the entry is only removed and this instance switches to live queries.
     */
    public void refreshCache() throws SQLException, NamingException {

        CacheSystem.getInstance().remove(getClass());
        getCache();

    }

    /**
     * Returns all diagenetic constituent sets, in whatever order the unordered SOD load gives. The
     * resolved attribute is only used on the uncached path; the cached path returns the list
     * getCache stored under the same key.
     */
    @Override
    public Collection<OntologyDefinedValueString> getDiageneticConstituentSet() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Constituent set");

        return getValue(attribute, "TYPE_DIAG_CONST_SET");

    }

    @Override
    public Collection<OntologyDefinedValueString> getPrimaryConstituentSet() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Primary Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Constituent set");

        return getValue(attribute, "TYPE_PRIM_CONST_SET");

    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityConstituentSet() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Pore Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Pore set");

        return getValue(attribute, "TYPE_PORO_CONST_SET");

    }

    /**
     * constSet must be an OntologyDefinedValueIndex, or the cast throws ClassCastException. Its
     * index is the key into the map from set PETRO_ID to constituents, and an index with no entry
     * yields null rather than an empty collection. Without the cache, the map for every set is
     * rebuilt on each call, costing one query plus one per set.
     */
    @Override
    public Collection<OntologyDefinedValueString> getDiageneticConstituentName(OntologyDefinedValueString constSet) throws SQLException, NamingException {


        Map<Integer, List<OntologyDefinedValueString>> cacheSet = null;

        if (cacheEnabled) {
            cacheSet = definedCacheSet.fetchValues("KEY_DIAG_CONST_SET");
        } else {
            ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");
            ItfOntologyAttribute attribute = concept.getAttribute("Constituent name");
            cacheSet = getSetConstituents(attribute, "TYPE_DIAG_CONST_NAME", "TYPE_DIAG_CONST_SET");
        }

        Collection<OntologyDefinedValueString> colDiageneticConstituents = new ArrayList<>();

        colDiageneticConstituents = cacheSet.get(((OntologyDefinedValueIndex) constSet).getIndex());


        return colDiageneticConstituents;

    }

    /**
     * Works like getDiageneticConstituentName over the primary tables: the map comes from the
     * cache key KEY_PRIM_CONST_SET or a live rebuild, and is then indexed by constSet's index.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPrimaryConstituentName(OntologyDefinedValueString constSet) throws SQLException, NamingException {

        Map<Integer, List<OntologyDefinedValueString>> cacheSet = null;

        if (cacheEnabled) {
            cacheSet = definedCacheSet.fetchValues("KEY_PRIM_CONST_SET");
        } else {
            ItfOntologyConcept concept = ontology.getConcept("Primary Composition");
            ItfOntologyAttribute attribute = concept.getAttribute("Constituent name");
            cacheSet = getSetConstituents(attribute, "TYPE_PRIM_CONST_NAME", "TYPE_PRIM_CONST_SET");
        }


        Collection<OntologyDefinedValueString> colPrimaryConstituents = new ArrayList<>();

        colPrimaryConstituents = cacheSet.get(((OntologyDefinedValueIndex) constSet).getIndex());

        return colPrimaryConstituents;

    }

    /**
     * Pore sets use the Porosity attribute for constituent names, the same attribute getCache uses
     * to build KEY_PORE_CONST_SET, so cached and uncached results are created alike.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPorosityConstituentName(OntologyDefinedValueString constSet) throws SQLException, NamingException {
        Map<Integer, List<OntologyDefinedValueString>> cacheSet = null;

        if (cacheEnabled) {
            cacheSet = definedCacheSet.fetchValues("KEY_PORE_CONST_SET");
        } else {
            ItfOntologyConcept concept = ontology.getConcept("Pore Composition");
            ItfOntologyAttribute attribute = concept.getAttribute("Porosity");
            cacheSet = getSetConstituents(attribute, "TYPE_PORO_CONST_NAME", "TYPE_PORO_CONST_SET");
        }

        Collection<OntologyDefinedValueString> colPoreConstituents = new ArrayList<>();

        colPoreConstituents = cacheSet.get(((OntologyDefinedValueIndex) constSet).getIndex());

        return colPoreConstituents;

    }

    /**
     * Location, modifier, habit and paragenetic-relation lists are read through the ordered path.
     * Uncached, they are sorted by the SOD name query; cached, they come back in the order stored
     * by getCache.
     */
    @Override
    public Collection<OntologyDefinedValueString> getDiageneticLocation() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Location");

        return getValueOrderedByName(attribute, "TYPE_DIAG_LOCATION");

    }

    @Override
    public Collection<OntologyDefinedValueString> getPrimaryLocation() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Primary Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Location");

        return getValueOrderedByName(attribute, "TYPE_PRIM_LOCATION");

    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityLocation() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Pore Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Location");

        return getValueOrderedByName(attribute, "TYPE_PORO_LOCATION");

    }

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticModifier() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Modifier");

        return getValueOrderedByName(attribute, "TYPE_DIAG_MODIFIER");

    }

    /**
     * The table key must match, character for character, the one getCache stores the primary
     * modifiers under, or the cached read would look up a different key.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPrimaryModifier() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Primary Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Modifier");

        return getValueOrderedByName(attribute, "TYPE_PRIM_MODIFER");

    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityModifier() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Pore Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Modifier");

        return getValueOrderedByName(attribute, "TYPE_PORO_MODIFIER");

    }

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticHabit() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Habit");

        return getValueOrderedByName(attribute, "TYPE_DIAG_HABIT");

    }

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticParagRelation() throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation");

        return getValueOrderedByName(attribute, "TYPE_DIAG_PARAG_RELA");

    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityParagRelation() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Pore Composition");
        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation");

        return getValueOrderedByName(attribute, "TYPE_PORO_PARAG_RELA");

    }

    /**
     * Cached branch: attrib is ignored and the list stored under table is returned. Uncached
     * branch: the base class queries table on every call, creating each value with attrib.
     */
    private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {

        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        } else {
            return super.getSODValue(attrib, table);
        }
    }

    /**
     * Same switch as getValue, but the uncached branch uses the name-ordered query. The cached
     * branch cannot reorder, so it relies on getCache having loaded this table with the ordered
     * method.
     */
    private Collection<OntologyDefinedValueString> getValueOrderedByName(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {

        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        } else {
            return super.getSODValueOrderedByName(attrib, table);
        }
    }

    /**
     * Single-value lookup by id within table. The cached branch searches the stored list for table
     * and ignores attrib; the uncached branch runs the base class's by-id query.
     */
    private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValue(table, id);
        } else {
            return super.getSODValue(attrib, table, id);
        }
    }

    /**
     * No attribute, matching the null used when getCache loads this table.
     */
    @Override
    public Collection<OntologyDefinedValueString> getNominalAmount() throws SQLException, NamingException {

        return getValue(null, "TYPE_NOMINAL_AMOUNT");

    }

    /**
     * Each by-ID getter resolves the same concept and attribute as its list getter and passes the
     * same table key, so a value found by id matches the one in the full list.
     */
    @Override
    public OntologyDefinedValueString getDiageneticConstituentSetByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Constituent set");

        return getValue(attribute, "TYPE_DIAG_CONST_SET", id);

    }

    @Override
    public OntologyDefinedValueString getPrimaryConstituentSetByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Primary Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Constituent set");

        return getValue(attribute, "TYPE_PRIM_CONST_SET", id);

    }

    @Override
    public OntologyDefinedValueString getPorosityConstituentSetByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Pore Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Pore set");

        return getValue(attribute, "TYPE_PORO_CONST_SET", id);

    }

    @Override
    public OntologyDefinedValueString getDiageneticConstituentNameByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Constituent name");

        return getValue(attribute, "TYPE_DIAG_CONST_NAME", id);

    }

    @Override
    public OntologyDefinedValueString getPrimaryConstituentNameByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Primary Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Constituent name");

        return getValue(attribute, "TYPE_PRIM_CONST_NAME", id);

    }

    @Override
    public OntologyDefinedValueString getPorosityConstituentNameByID(int id) throws SQLException, NamingException {

        // Porosity, not a Constituent name attribute, is the pore counterpart used for constituent
        // names throughout this class.
        ItfOntologyConcept concept = ontology.getConcept("Pore Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Porosity");

        return getValue(attribute, "TYPE_PORO_CONST_NAME", id);

    }

    @Override
    public OntologyDefinedValueString getDiageneticLocationByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Location");

        return getValue(attribute, "TYPE_DIAG_LOCATION", id);

    }

    @Override
    public OntologyDefinedValueString getPrimaryLocationByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Primary Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Location");

        return getValue(attribute, "TYPE_PRIM_LOCATION", id);

    }

    @Override
    public OntologyDefinedValueString getPorosityLocationByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Pore Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Location");

        return getValue(attribute, "TYPE_PORO_LOCATION", id);

    }

    @Override
    public OntologyDefinedValueString getDiageneticModifierByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Modifier");

        return getValue(attribute, "TYPE_DIAG_MODIFIER", id);

    }

    @Override
    public OntologyDefinedValueString getPrimaryModifierByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Primary Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Modifier");

        return getValue(attribute, "TYPE_PRIM_MODIFER", id);

    }

    @Override
    public OntologyDefinedValueString getPorosityModifierByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Pore Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Modifier");

        return getValue(attribute, "TYPE_PORO_MODIFIER", id);

    }

    @Override
    public OntologyDefinedValueString getDiageneticHabitByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Habit");

        return getValue(attribute, "TYPE_DIAG_HABIT", id);

    }

    @Override
    public OntologyDefinedValueString getDiageneticParagRelationByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Diagenetic Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation");

        return getValue(attribute, "TYPE_DIAG_PARAG_RELA", id);

    }

    @Override
    public OntologyDefinedValueString getPorosityParagRelationByID(int id) throws SQLException, NamingException {

        ItfOntologyConcept concept = ontology.getConcept("Pore Composition");

        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation");

        return getValue(attribute, "TYPE_PORO_PARAG_RELA", id);

    }

    @Override
    public OntologyDefinedValueString getNominalAmountByID(int id) throws SQLException, NamingException {

        return getValue(null, "TYPE_NOMINAL_AMOUNT", id);

    }

    /**
     * These three lookups use the table-wide lists that getCache loads without an attribute, so
     * null is passed here as well.
     */
    @Override
    public OntologyDefinedValueString getConstituentNameByID(int id) throws SQLException, NamingException {

        return getValue(null, "TYPE_CONST_NAME", id);

    }

    @Override
    public OntologyDefinedValueString getConstituentSetByID(int id) throws SQLException, NamingException {

        return getValue(null, "TYPE_CONST_SET", id);

    }

    @Override
    public OntologyDefinedValueString getLocationByID(int id) throws SQLException, NamingException {

        return getValue(null, "TYPE_LOCATION", id);

    }

    /**
     * Builds a map from each set PETRO_ID in tblSet to the rows of tblConst whose
     * ID_CONSTITUENT_SET equals it. Each row becomes a value created with attrib. The table names
     * are concatenated into the SQL, so callers pass only the fixed TYPE_* names used in this
     * class.
     */
    private Map<Integer, List<OntologyDefinedValueString>> getSetConstituents(ItfOntologyAttribute attrib, String tblConst, String tblSet) throws SQLException, NamingException {

        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        Map<Integer, List<OntologyDefinedValueString>> mapResult = new HashMap<>();


        try {

            // Uses the knowledge connection, which the finally block hands back through
            // ConnectionHelper.
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);

            // The constituents are sorted by the text column of the configured default language.
            // For example, a PTBR default sorts by VALUE_PTBR, while an en-US default, or any
            // other locale, sorts by VALUE_ENUS.
            Locale locale = SystemConfigImpl.getInstance(sessionId).getDefaultLanguage();
            String orderingKey = locale.equals(LocaleManager.PTBR) ? "VALUE_PTBR" : "VALUE_ENUS";

            // Set rows are read in ORDERING, but mapResult is a HashMap, so that order is lost in
            // the returned map. Callers only index it by set id.
            String strQuery = "SELECT PETRO_ID FROM " + tblSet + " US ORDER BY ORDERING";

            pstmt = connKnow.prepareStatement(strQuery);
            rs = pstmt.executeQuery();

            while (rs.next()) {

                Integer key = rs.getInt("PETRO_ID");



                // The same statement text is prepared once per set row, differing only in the
                // bound id. For set PETRO_ID 3, for example, it returns the tblConst rows with
                // ID_CONSTITUENT_SET = 3, sorted by the localized text. All four columns are
                // selected because createOntologyDefinedValue builds each value from this row.
                String strQuery2 = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, ORDERING FROM " + tblConst + " US WHERE ID_CONSTITUENT_SET = ? ORDER BY " + orderingKey;

                PreparedStatement pstmt2 = connKnow.prepareStatement(strQuery2);


                pstmt2.setInt(1, key);

                ResultSet rs2 = pstmt2.executeQuery();

                // A fresh list is created per set, so a set with no matching constituents still
                // maps to an empty list rather than being absent.
                List<OntologyDefinedValueString> lstConstituents = new ArrayList<>();

                while (rs2.next()) {

                    OntologyDefinedValueString otValue = createOntologyDefinedValue(attrib, rs2);

                    lstConstituents.add(otValue);

                }

                // Set ids are unique in practice, but if one repeated, a later put would replace
                // the earlier list.
                mapResult.put(key, lstConstituents);

                // The per-set result set and statement are closed at the end of each iteration,
                // before the next set is queried.
                rs2.close();
                pstmt2.close();
            }


        } finally {
            // The outer result set and statement are closed, and the connection is always
            // returned, even when a query throws.
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionId);
        }

        return mapResult;

    }

    /**
     * Scans the pore sets in list order and returns the first whose text in the given locale
     * equals name, ignoring case, or null when none does. A value with no text for that locale
     * compares as not equal, while a null name throws NullPointerException once any value is
     * checked.
     */
    @Override
    public OntologyDefinedValueString getPorosityConstituentSetByName(String name, Locale locale) throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> colValues = getPorosityConstituentSet();
        for (OntologyDefinedValueString value : colValues) {
            String strValueName = value.getValue(locale);
            if (name.equalsIgnoreCase(strValueName)) {
                return value;
            }
        }

        return null;
    }

    /**
     * Same case-insensitive first-match scan over the primary constituent sets.
     */
    @Override
    public OntologyDefinedValueString getPrimaryConstituentSetByName(String name, Locale locale) throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> colValues = getPrimaryConstituentSet();
        for (OntologyDefinedValueString value : colValues) {
            String strValueName = value.getValue(locale);
            if (name.equalsIgnoreCase(strValueName)) {
                return value;
            }
        }

        return null;
    }

    /**
     * Scans the diagenetic locations in their name order, so among entries that match ignoring
     * case, the first in that order wins.
     */
    @Override
    public OntologyDefinedValueString getDiageneticLocationByName(String name, Locale locale) throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> colValues = getDiageneticLocation();
        for (OntologyDefinedValueString value : colValues) {
            String strValueName = value.getValue(locale);
            if (name.equalsIgnoreCase(strValueName)) {
                return value;
            }
        }

        return null;
    }

    /**
     * Same scan over the pore locations.
     */
    @Override
    public OntologyDefinedValueString getPorosityLocationByName(String name, Locale locale) throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> colValues = getPorosityLocation();
        for (OntologyDefinedValueString value : colValues) {
            String strValueName = value.getValue(locale);
            if (name.equalsIgnoreCase(strValueName)) {
                return value;
            }
        }

        return null;
    }

    /**
     * Same scan over the primary locations.
     */
    @Override
    public OntologyDefinedValueString getPrimaryLocationByName(String name, Locale locale) throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> colValues = getPrimaryLocation();
        for (OntologyDefinedValueString value : colValues) {
            String strValueName = value.getValue(locale);
            if (name.equalsIgnoreCase(strValueName)) {
                return value;
            }
        }

        return null;
    }

    /**
     * Visits each primary set in list order and searches that set's constituents, returning the
     * first name match across all sets or null. With the cache disabled, each visited set rebuilds
     * the full set-to-constituent map through getPrimaryConstituentName.
     */
    @Override
    public OntologyDefinedValueString getPrimaryConstituentNameByName(String name, Locale locale) throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> colValues = getPrimaryConstituentSet();
        for (OntologyDefinedValueString value : colValues) {
            // This can be null for a set index missing from the map, and iterating it would then
            // throw NullPointerException.
            Collection<OntologyDefinedValueString> colNames = getPrimaryConstituentName(value);
            for (OntologyDefinedValueString otName : colNames) {
                String strValueName = otName.getValue(locale);
                if (name.equalsIgnoreCase(strValueName)) {
                    return otName;
                }
            }
        }

        return null;
    }

    /**
     * Diagenetic counterpart of getPrimaryConstituentNameByName, with the same order of search and
     * the same cost without the cache.
     */
    @Override
    public OntologyDefinedValueString getDiageneticConstituentNameByName(String name, Locale locale) throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> colValues = getDiageneticConstituentSet();
        for (OntologyDefinedValueString value : colValues) {
            Collection<OntologyDefinedValueString> colNames = getDiageneticConstituentName(value);
            for (OntologyDefinedValueString otName : colNames) {
                String strValueName = otName.getValue(locale);
                if (name.equalsIgnoreCase(strValueName)) {
                    return otName;
                }
            }
        }

        return null;
    }

    // Ainda nao implementados

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentSet() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentName(OntologyDefinedValueString constSet) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicLocation() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicModifier() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicHabit() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelation() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentSet() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentName(OntologyDefinedValueString constSet) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentLoc() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentSetByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentNameByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicLocationByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicModifierByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicHabitByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentSetByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentNameByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicLocationByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentSetByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentLocByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Maps each constituent-set id to the PETRO_IDs of its constituents in TYPE_CONST_NAME. This
     * is always a live query that neither reads nor fills the cache. For example, rows (1,10),
     * (1,11) and (2,20) give {1=[10, 11], 2=[20]}.
     */
    @Override
    public Map<Integer, List<Integer>> getMapSetIdToConstIds() throws SQLException, NamingException {

        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        Map<Integer, List<Integer>> mapResult = new HashMap<>();

        try {

            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);

            // Sorting by set id, then by PETRO_ID, leaves each list in ascending id order.
            String strQuery = "SELECT ID_CONSTITUENT_SET, PETRO_ID FROM TYPE_CONST_NAME ORDER BY ID_CONSTITUENT_SET, PETRO_ID";

            pstmt = connKnow.prepareStatement(strQuery);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                // getInt returns 0 for SQL NULL, so rows with a null set id are grouped under key
                // 0.
                Integer idConstSet = rs.getInt("ID_CONSTITUENT_SET");
                Integer idConst = rs.getInt("PETRO_ID");

                // The first row of a set id creates its list, and the put stores it. Later rows
                // append to that same list, and re-putting it changes nothing.
                List<Integer> lstConst = mapResult.get(idConstSet);
                if (lstConst == null) {
                    lstConst = new ArrayList<>();
                }

                lstConst.add(idConst);

                mapResult.put(idConstSet, lstConst);
            }

        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionId);
        }

        return mapResult;

    }
}
