/*
 * Serves the igneous/metamorphic composition vocabularies (constituent sets, constituent names,
 * locations, habits, modifiers, paragenetic relations, nominal amounts) as ontology-defined values
 * read from the TYPE_IGME_* tables. The constructor loads the ontology and then calls getCache,
 * which either builds a CompositionCache or reuses the one already stored in CacheSystem under
 * this class. Every public getter names an ontology attribute plus a "concept.attribute" key and
 * hands both to getValue or getValueOrderedByName. With the cache on, that key is looked up in the
 * cache; with it off, getTableName turns the key into a table name for the base-class loaders.
 * Constituent names are grouped by the id of their constituent set through getSetConstituents.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic;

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
import com.ixtedor.geo.dao.metamodel.defaultimpl.BaseMetaDAO;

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
 * Essa classe usa as tabelas TYPE_IGME_CONST_NAME, TYPE_IGME_CONST_SET etc.
 */
public class DefaultMetaCompositionIgneMetaDAO extends BaseMetaDAO implements 
                                 MetaCompositionDAO, MetaCompositionD2D {

    /**
     * Keyed by "Composition - Igneous / Metamorphic.<attribute>" strings plus
     * "TYPE_NOMINAL_AMOUNT". These are the same keys the getters pass to getValue. It is only
     * filled when the cache is enabled.
     */
    private CacheManagerCollection<OntologyDefinedValueString> definedCache;
    /**
     * Holds two maps from constituent-set PETRO_ID to that set's constituents, stored under
     * KEY_GENERIC_CONST_SET and KEY_GENERIC_PARAG_REL_CONST_SET. It is read only while
     * cacheEnabled is true.
     */
    private CacheManagerList definedCacheSet;
    /**
     * Set by getCache from the session's system config, so it is re-read on every refreshCache. It
     * picks between cache lookups and direct database reads in every getter.
     */
    private boolean cacheEnabled = false;
        /**
         * Loaded once per instance in the constructor. Every getter resolves its concept and
         * attribute from it.
         */
        private ItfOntology ontology = null;
    
    /**
     * Passes a null alternative connection to the full constructor, leaving connection choice to
     * ConnectionHelper and the base class.
     */
    public DefaultMetaCompositionIgneMetaDAO(UUID sessionID) throws SQLException, NamingException {
            this(null, sessionID);
    }
    
    public DefaultMetaCompositionIgneMetaDAO(DBAlternativeConnection dbAltConn, 
                    UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
                // The ontology must be loaded before getCache runs, because getCache resolves
                // every cached attribute from it.
                ontology = ControllerFactory.getInstance().getOntologyLoader(sessionID).loadOntology();
        getCache();
    }
    
    /**
     * Fills definedCache and definedCacheSet when caching is enabled. When caching is disabled,
     * both fields keep whatever they held before and the getters stop reading them.
     */
    private void getCache() throws SQLException, NamingException {

        cacheEnabled = SystemConfigImpl.getInstance(sessionId).cacheEnabled();
        if (cacheEnabled) {
            CacheSystem cchSystem = CacheSystem.getInstance();
            // The cache entry is keyed by the runtime class. All instances of this DAO therefore
            // share one CompositionCache, and only the first constructed instance pays for the
            // database reads.
            CompositionCache composCache = (CompositionCache) cchSystem.get(getClass());
            if (composCache == null) {
                ItfOntologyConcept concept = null;
                ItfOntologyAttribute attribute = null;
                definedCache = new CacheManagerCollection<>();

                concept = ontology.getConcept("Composition - Igneous / Metamorphic");
                attribute = concept.getAttribute("Constituent name");
                // The key is the concept name, a dot, and the attribute name, matching both the
                // getter arguments and the prefix that getTableName strips.
                definedCache.add("Composition - Igneous / Metamorphic.Constituent name", 
                        getSODValue(attribute, "TYPE_IGME_CONST_NAME"));
                definedCacheSet = new CacheManagerList();
                // This builds the set-id to constituent-list map with the "Constituent name"
                // attribute attached to each value. The paragenetic entry further down reads the
                // same two tables but attaches a different attribute.
                definedCacheSet.add("KEY_GENERIC_CONST_SET", 
                        getSetConstituents(attribute, "TYPE_IGME_CONST_NAME", "TYPE_IGME_CONST_SET"));

                attribute = concept.getAttribute("Constituent set");
                definedCache.add("Composition - Igneous / Metamorphic.Constituent set", 
                        getSODValue(attribute, "TYPE_IGME_CONST_SET"));

                attribute = concept.getAttribute("Location");
                // Location, habit, qualifier and paragenetic lists go through the ordered-by-name
                // loader, while set and name lists do not. In cache mode this build order is the
                // order every caller later sees.
                definedCache.add("Composition - Igneous / Metamorphic.Location", 
                        getSODValueOrderedByName(attribute, "TYPE_IGME_LOCATION"));

                attribute = concept.getAttribute("Habit");
                definedCache.add("Composition - Igneous / Metamorphic.Habit", 
                        getSODValueOrderedByName(attribute, "TYPE_IGME_HABIT"));

                attribute = concept.getAttribute("Qualifier");
                definedCache.add("Composition - Igneous / Metamorphic.Qualifier", 
                        getSODValueOrderedByName(attribute, "TYPE_IGME_MODIFIER"));

                attribute = concept.getAttribute("Paragenetic relation");
                definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation", 
                        getSODValueOrderedByName(attribute, "TYPE_IGME_PARAG_RELA"));

                attribute = concept.getAttribute("Paragenetic relation constituent set");
                definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation constituent set", 
                        getSODValue(attribute, "TYPE_IGME_CONST_SET"));

                attribute = concept.getAttribute("Paragenetic relation constituent");
                definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation constituent", 
                        getSODValue(attribute, "TYPE_IGME_CONST_NAME"));
                        // The same tables are read a second time so that each value carries the
                        // "Paragenetic relation constituent" attribute instead of "Constituent
                        // name".
                        definedCacheSet.add("KEY_GENERIC_PARAG_REL_CONST_SET", 
                        getSetConstituents(attribute, "TYPE_IGME_CONST_NAME", "TYPE_IGME_CONST_SET"));

                attribute = concept.getAttribute("Paragenetic relation constituent location");
                        definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation constituent location", 
                        getSODValueOrderedByName(attribute, "TYPE_IGME_LOCATION"));

                // The nominal amount has no ontology attribute here, so null is passed. Its key
                // carries no concept prefix, which lets getTableName return it unchanged when the
                // cache is off.
                definedCache.add("TYPE_NOMINAL_AMOUNT", 
                        getSODValue(null, "TYPE_NOMINAL_AMOUNT"));

                // The entry is stored only after every load above has succeeded. An exception
                // partway through leaves CacheSystem empty for this class, so the next
                // construction tries the build again.
                cchSystem.put(getClass(), new CompositionCache(definedCache, definedCacheSet));
            }
            else {
                // On a cache hit these fields point at the shared maps held by the stored
                // CompositionCache; nothing is reloaded from the database.
                definedCache = composCache.getOntologyDefinedValue();
                definedCacheSet = composCache.getOntologyDefinedValueList();
            }
        }
    }
    
    /**
     * Dropping the shared entry makes getCache rebuild it from the database and re-read the
     * cacheEnabled flag. Other live instances keep references to the old maps until they run
     * getCache themselves.
     */
    public void refreshCache() throws SQLException, NamingException {
        CacheSystem.getInstance().remove(getClass());
        getCache(); 
    }
    
    // ----------------- Basic defined values -----------------
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Constituent set
     */
        @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentSet() throws SQLException, NamingException {
        // The attribute is only used on the uncached path, where getTableName maps the key to
        // TYPE_IGME_CONST_SET.
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Constituent set");
        return getValue(attribute, "Composition - Igneous / Metamorphic.Constituent set");
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Constituent name
     */
        @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentName(
                                OntologyDefinedValueString constSet) throws SQLException, NamingException {
        // Both paths yield a map keyed by constituent-set PETRO_ID. Without the cache, every call
        // re-runs all of the set and constituent queries.
        Map<Integer, List<OntologyDefinedValueString>> cacheSet = null;
        if (cacheEnabled) {
            cacheSet = definedCacheSet.fetchValues("KEY_GENERIC_CONST_SET");
        }
        else {
            ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
            ItfOntologyAttribute attribute = concept.getAttribute("Constituent name");
            cacheSet = getSetConstituents(attribute, "TYPE_IGME_CONST_NAME", "TYPE_IGME_CONST_SET");
        }
        
        Collection<OntologyDefinedValueString> colDiageneticConstituents = new ArrayList<>();
        
        // constSet must be an OntologyDefinedValueIndex or the cast throws ClassCastException. Its
        // index selects the list that getSetConstituents stored under that PETRO_ID. For example,
        // index 3 returns the constituents whose ID_CONSTITUENT_SET is 3. An index with no entry
        // in the map returns null.
        colDiageneticConstituents = cacheSet.get(((OntologyDefinedValueIndex)constSet).getIndex());
        return colDiageneticConstituents;
    }
        
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Location
     */
        @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicLocation() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Location");
        // With the cache off, the key's suffix "Location" becomes TYPE_IGME_LOCATION and rows come
        // back ordered by name.
        return getValueOrderedByName(attribute, "Composition - Igneous / Metamorphic.Location");
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Modifier
     */
        @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicModifier() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Modifier");
        // The attribute is looked up as "Modifier" but the key ends in "Qualifier". With the cache
        // on only the key matters. With it off, getTableName maps "Qualifier" to
        // TYPE_IGME_MODIFIER.
        return getValueOrderedByName(attribute, "Composition - Igneous / Metamorphic.Qualifier");
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Habit
     */
        @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicHabit() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Habit");
        return getValueOrderedByName(attribute, "Composition - Igneous / Metamorphic.Habit");
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Paragenetic relation
     */
        @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelation() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation");
        // The suffix "Paragenetic relation" resolves to TYPE_IGME_PARAG_RELA on the uncached path.
        return getValueOrderedByName(attribute, "Composition - Igneous / Metamorphic.Paragenetic relation");
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic Paragenetic relation - Constituent set
     */
        @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentSet() 
                                                                throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation constituent set");
        // This reads the same table as the plain constituent set, TYPE_IGME_CONST_SET, but under
        // its own cache key and attribute.
        return getValue(attribute, "Composition - Igneous / Metamorphic.Paragenetic relation constituent set");
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic Paragenetic relation - Constituent
     */
        @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentName(
                                OntologyDefinedValueString constSet) throws SQLException, NamingException {
        Map<Integer, List<OntologyDefinedValueString>> cacheSet = null;
        if (cacheEnabled) {
            // This uses the second set map, whose values carry the paragenetic constituent
            // attribute. Apart from that attribute, its grouping matches KEY_GENERIC_CONST_SET.
            cacheSet = definedCacheSet.fetchValues("KEY_GENERIC_PARAG_REL_CONST_SET");
        }
        else {
            ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
            ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation constituent");
            cacheSet = getSetConstituents(attribute, "TYPE_IGME_CONST_NAME", "TYPE_IGME_CONST_SET");
        }
        Collection<OntologyDefinedValueString> colDiageneticConstituents = new ArrayList<>();
        
        // The same rules as the plain constituent-name lookup apply. The argument must be an
        // OntologyDefinedValueIndex, and a set id absent from the map yields null.
        colDiageneticConstituents = cacheSet.get(((OntologyDefinedValueIndex)constSet).getIndex());
        return colDiageneticConstituents;
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic Paragenetic relation - Constituent location
     */
        @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentLoc() 
                                                                throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation constituent location");
        // "Paragenetic relation constituent location" shares TYPE_IGME_LOCATION with the plain
        // location list.
        return getValueOrderedByName(attribute, "Composition - Igneous / Metamorphic.Paragenetic relation constituent location");
    }
    
    /**
     * With the cache on, the second argument is read as a definedCache key and attrib is ignored.
     * With it off, attrib and the table behind that key go to the base class loader.
     */
    private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table) 
                                                    throws SQLException, NamingException {
        if(cacheEnabled)
            return definedCache.fetchValues(table);
        else
            return super.getSODValue(attrib, getTableName(table));
    }
    
    private Collection<OntologyDefinedValueString> getValueOrderedByName(ItfOntologyAttribute attrib, 
                                                                              String table) throws SQLException, NamingException {
        // In cache mode this returns exactly what getValue returns. Any name ordering comes from
        // the loader chosen when the cache entry was built.
        if(cacheEnabled)
            return definedCache.fetchValues(table);
        else
            return super.getSODValueOrderedByName(attrib, getTableName(table));
    }
    
    /**
     * Single-value variant of getValue. The id is passed through unchanged to either the cache or
     * the base loader.
     */
    private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, 
                                                String table, int id) throws SQLException, NamingException {
        if(cacheEnabled)
            return definedCache.fetchValue(table, id);
        else
            return super.getSODValue(attrib, getTableName(table), id);
    }

    /**
     * Turns a getter key into a table name. A key without the concept prefix is returned as is,
     * for example "TYPE_NOMINAL_AMOUNT". "Composition - Igneous / Metamorphic.Habit" loses its
     * prefix, leaving "Habit", which yields TYPE_IGME_HABIT. A prefixed key with an unlisted
     * suffix falls to the default branch and comes back whole.
     */
    private String getTableName(String key) {
        String prefix = "Composition - Igneous / Metamorphic.";
        if (!key.startsWith(prefix))
            return key;
        switch (key.substring(prefix.length())) {
            case "Constituent set":
            // A paragenetic key and its plain counterpart deliberately share one table in each of
            // the paired cases here.
            case "Paragenetic relation constituent set":
                return "TYPE_IGME_CONST_SET";
            case "Constituent name":
            case "Paragenetic relation constituent":
                return "TYPE_IGME_CONST_NAME";
            case "Location":
            case "Paragenetic relation constituent location":
                return "TYPE_IGME_LOCATION";
            case "Habit":
                return "TYPE_IGME_HABIT";
            case "Qualifier":
                return "TYPE_IGME_MODIFIER";
            case "Paragenetic relation":
                return "TYPE_IGME_PARAG_RELA";
            default:
                return key;
        }
    }

    /**
     * MetaCompositionDAO - Nominal amount
     */
        @Override
    public Collection<OntologyDefinedValueString> getNominalAmount() throws SQLException, NamingException {
        // The key doubles as the table name, so no attribute is needed on either path.
        return getValue(null, "TYPE_NOMINAL_AMOUNT");
    }
    
    // ----------------- Get defined values by ID ------------------
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Constituent set by ID
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentSetByID(int id) 
                                                        throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Constituent set");
        // By-id lookups use the same keys as the list getters, so the cached path searches the
        // collection loaded at build time.
        return getValue(attribute, "Composition - Igneous / Metamorphic.Constituent set", id);
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Constituent name by ID
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentNameByID(int id)
                                                        throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Constituent name");
        return getValue(attribute, "Composition - Igneous / Metamorphic.Constituent name", id);
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Location by ID
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicLocationByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Location");
        return getValue(attribute, "Composition - Igneous / Metamorphic.Location", id);
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Modifier by ID
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicModifierByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Qualifier");
        // Unlike the Modifier list getter, this resolves the "Qualifier" attribute. The key, and
        // hence the table, is the same for both.
        return getValue(attribute, "Composition - Igneous / Metamorphic.Qualifier", id);
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Habit by ID
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicHabitByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Habit");
        return getValue(attribute, "Composition - Igneous / Metamorphic.Habit", id);
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic - Paragenetic relation by ID
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation");
        return getValue(attribute, "Composition - Igneous / Metamorphic.Paragenetic relation", id);
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic Paragenetic relation - Constituent by ID
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentByID(int id) 
                                                    throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation constituent");
        // The uncached path resolves to TYPE_IGME_CONST_NAME, the same table as the plain
        // constituent name.
        return getValue(attribute, "Composition - Igneous / Metamorphic.Paragenetic relation constituent", id);
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic Paragenetic relation - Set by ID
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentSetByID(int id) 
        throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation constituent set");
        return getValue(attribute, "Composition - Igneous / Metamorphic.Paragenetic relation constituent set", id);
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic Paragenetic relation - Location by ID
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentLocByID(int id) 
                                                            throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Composition - Igneous / Metamorphic");
        ItfOntologyAttribute attribute = concept.getAttribute("Paragenetic relation constituent location");
        return getValue(attribute, "Composition - Igneous / Metamorphic.Paragenetic relation constituent location", id);
    }
    
    /**
     * MetaCompositionDAO - Nominal amout by ID
     */
        @Override
    public OntologyDefinedValueString getNominalAmountByID(int id) 
                                                            throws SQLException, NamingException {
        // The nominal amount is fetched by key alone, with no attribute.
        return getValue(null, "TYPE_NOMINAL_AMOUNT", id);
    }
    
    
    
    /**
     * MetaCompositionDAO - Constituent name by ID
     */
        @Override
    public OntologyDefinedValueString getConstituentNameByID(int id) throws SQLException, NamingException {
        // These generic by-id lookups pass a null attribute. In cache mode they return the same
        // values as the igneous/metamorphic-specific by-id methods with the same key. With the
        // cache off, the base loader receives no attribute.
        return getValue(null, "Composition - Igneous / Metamorphic.Constituent name", id);
    }
    
    /**
     * MetaCompositionDAO - Constituent set by ID
     */
        @Override
    public OntologyDefinedValueString getConstituentSetByID(int id) throws SQLException, NamingException {
        return getValue(null, "Composition - Igneous / Metamorphic.Constituent set", id);
    }
    
    /**
     * MetaCompositionDAO - Location by ID
     */
        @Override
    public OntologyDefinedValueString getLocationByID(int id) throws SQLException, NamingException {
        return getValue(null, "Composition - Igneous / Metamorphic.Location", id);
    }
    
    /**
     * Builds a map from each set PETRO_ID in tblSet to the rows of tblConst whose
     * ID_CONSTITUENT_SET equals it, each row turned into a value carrying attrib. It issues one
     * query for the sets plus one query per set on a single knowledge connection, which is handed
     * back through requestClose in the finally block.
     */
    private Map<Integer, List<OntologyDefinedValueString>> getSetConstituents(ItfOntologyAttribute attrib,
                        String tblConst, String tblSet) throws SQLException, NamingException {
        Connection connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);
        Map<Integer, List<OntologyDefinedValueString>> mapResult = new HashMap<>();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
        Locale locale = SystemConfigImpl.getInstance(sessionId).getDefaultLanguage();
        // Constituents within a set are sorted by the label column of the session's default
        // language: VALUE_PTBR when that language equals LocaleManager.PTBR, VALUE_ENUS otherwise.
        String orderingKey = (locale.equals(LocaleManager.PTBR)) ? "VALUE_PTBR" : "VALUE_ENUS";
        
        // Table names are concatenated into the SQL text, so callers must pass table names, never
        // user input. The ORDERING sort only fixes query order; the result goes into a HashMap,
        // which does not keep it.
        String strQuery = "SELECT PETRO_ID FROM " + tblSet + " US ORDER BY ORDERING";
        pstmt = connKnow.prepareStatement(strQuery);
        rs = pstmt.executeQuery();
        
        while(rs.next()) {
            Integer key = rs.getInt("PETRO_ID");
            
            String strQuery2 = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, ORDERING "
                                        + "FROM " + tblConst + " US WHERE ID_CONSTITUENT_SET = ? "
                                        + "ORDER BY " + orderingKey;
            PreparedStatement pstmt2 = connKnow.prepareStatement(strQuery2);
            ResultSet rs2 = null;
            try {
            // The set id is bound as a parameter, so only the table name varies in the inner query
            // text.
            pstmt2.setInt(1, key);
            rs2 = pstmt2.executeQuery();
            
            List<OntologyDefinedValueString> lstConstituents = new ArrayList<>();
            while(rs2.next()){
                OntologyDefinedValueString otValue = createOntologyDefinedValue(attrib, rs2);
                lstConstituents.add(otValue);
            }
            // Every set gets an entry, even one with no constituents, which maps to an empty list.
            mapResult.put(key, lstConstituents);
            } finally {
            if (rs2 != null)
                rs2.close();
            // The inner statement is closed per set so that one statement per set does not stay
            // open until the outer loop ends.
            pstmt2.close();
            }
        }
        
        } finally {
        if (rs != null)
            rs.close();
        if (pstmt != null)
            pstmt.close();
        
        ConnectionHelper.requestClose(connKnow, sessionId);
        }
        return mapResult;
    }
    
    // ---------------------- Generics ---------------------------------
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic Constituent Set name
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentSetByName(String name, Locale locale) 
                throws SQLException, NamingException {
        
        // A linear, case-insensitive match on the label in the given locale. The first match in
        // collection order wins, and no match returns null. A null name throws
        // NullPointerException, while a value with a null label simply fails to match.
        Collection<OntologyDefinedValueString> colValues = getIgneousMetamorphicConstituentSet();
        for (OntologyDefinedValueString value : colValues) {
            String strValueName = value.getValue(locale);
            if (name.equalsIgnoreCase(strValueName))
                return value;
        }
        return null;
    }
    
    /**
     * MetaCompositionDAO - Igneous / Metamorphic Location name
     */
        @Override
    public OntologyDefinedValueString getIgneousMetamorphicLocationByName(String name, Locale locale) 
                throws SQLException, NamingException {
        
        Collection<OntologyDefinedValueString> colValues = getIgneousMetamorphicLocation();
        for (OntologyDefinedValueString value : colValues) {
            String strValueName = value.getValue(locale);
            if (name.equalsIgnoreCase(strValueName))
                return value;
        }
        return null;
    }
    
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentNameByName(String name, Locale locale) 
                throws SQLException, NamingException {
        
        // Walks every constituent set and then each set's constituents, returning the first
        // case-insensitive match. A name that appears in several sets resolves to the set reached
        // first. Without the cache, each set visited re-runs every getSetConstituents query.
        Collection<OntologyDefinedValueString> colValues = getIgneousMetamorphicConstituentSet();
        for (OntologyDefinedValueString value : colValues) {
                                Collection<OntologyDefinedValueString> colNames = getIgneousMetamorphicConstituentName(value);
            for (OntologyDefinedValueString otName : colNames) {
                                        String strValueName = otName.getValue(locale);
                    if (name.equalsIgnoreCase(strValueName))
                        return otName;
                }
            }
        return null;
    }
    
    @Override
    public Map<Integer, List<Integer>> getMapSetIdToConstIds() throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Map<Integer, List<Integer>> mapResult = new HashMap<>();
        
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);
            String strQuery = "SELECT ID_CONSTITUENT_SET, PETRO_ID FROM TYPE_IGME_CONST_NAME "
                                        + "ORDER BY ID_CONSTITUENT_SET, PETRO_ID";
            pstmt = connKnow.prepareStatement(strQuery);
            rs = pstmt.executeQuery();

            while(rs.next()) {
                Integer idConstSet = rs.getInt("ID_CONSTITUENT_SET");
                Integer idConst = rs.getInt("PETRO_ID");
                // Re-putting the same list on every row is harmless because the map holds the list
                // by reference.
                List<Integer> lstConst = mapResult.get(idConstSet);
                if (lstConst == null)
                    lstConst = new ArrayList<>();
                lstConst.add(idConst);
                mapResult.put(idConstSet, lstConst);
            }
                } finally {
                if (rs != null)
                        rs.close();
                if (pstmt != null)
                        pstmt.close();
                // The connection is released in the finally block together with the result set and
                // statement, so a failing query still gives it back.
                ConnectionHelper.requestClose(connKnow, sessionId);
        }
        
        return mapResult;
    }
    
    
    
    //<editor-fold defaultstate="collapsed" desc="-------------------- METHODS NOT SUPPORTED ----------------------">

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticConstituentSet() throws SQLException {
        // The diagenetic, primary and porosity lookups of the shared interface have no counterpart
        // in these igneous/metamorphic tables. Each such method throws
        // UnsupportedOperationException, so a caller learns at once that this DAO does not serve
        // that vocabulary.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPrimaryConstituentSet() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityConstituentSet() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticConstituentName(OntologyDefinedValueString constSet) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPrimaryConstituentName(OntologyDefinedValueString constSet) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityConstituentName(OntologyDefinedValueString constSet) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticLocation() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPrimaryLocation() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityLocation() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticModifier() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPrimaryModifier() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityModifier() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticHabit() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticParagRelation() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityParagRelation() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getDiageneticConstituentSetByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPrimaryConstituentSetByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPorosityConstituentSetByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getDiageneticConstituentNameByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPrimaryConstituentNameByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPorosityConstituentNameByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getDiageneticLocationByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPrimaryLocationByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPorosityLocationByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getDiageneticModifierByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPrimaryModifierByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPorosityModifierByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getDiageneticHabitByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getDiageneticParagRelationByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPorosityParagRelationByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPrimaryConstituentSetByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPorosityConstituentSetByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPrimaryConstituentNameByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getDiageneticConstituentNameByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getDiageneticLocationByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPorosityLocationByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntologyDefinedValueString getPrimaryLocationByName(String name, Locale locale) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

        
        public OntologyDefinedValueString getConstituentSetOfConstituent(OntologyDefinedValueString constituent)
                        throws SQLException {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    //</editor-fold>
}
