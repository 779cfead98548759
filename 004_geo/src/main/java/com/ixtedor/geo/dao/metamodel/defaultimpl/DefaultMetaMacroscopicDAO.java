package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyColorValueIndexImpl;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaMacroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaMacroscopicDAO;
import com.ixtedor.geo.dao.metamodel.cache.MacroscopicCache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The default implementation for meta-data request for macroscopic information.
 * 
 * @see MetaMacroscopicDAO
 */
public class DefaultMetaMacroscopicDAO extends BaseMetaDAO implements MetaMacroscopicDAO, MetaMacroscopicD2D {

    private CacheManagerCollection<OntologyDefinedValueString> definedCache;
    private CacheManagerCollection<OntologyColorValue> colorCache;
    /**
     * Read once in getCache. A later change to the config is seen only after refreshCache or by a
     * new instance.
     */
    private boolean cacheEnabled = false;
    private ItfOntology ontology = null;

    public DefaultMetaMacroscopicDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public DefaultMetaMacroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);

        ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();

        getCache();
    }

    /**
     * Loads or joins the shared cache. The entry is keyed by getClass(), so a subclass gets its
     * own entry and loads its own tables. The first instance to find no entry reads every table
     * from the source, and later instances only take the stored collections. When caching is off,
     * definedCache and colorCache stay null and every getter goes to the source.
     */
    private void getCache() throws SQLException, NamingException {
        cacheEnabled = SystemConfigImpl.getInstance(sessionId).cacheEnabled();
        if (cacheEnabled) {
            ItfOntologyConcept concept = null;
            ItfOntologyAttribute attribute = null;
            CacheSystem cchSystem = CacheSystem.getInstance();
            MacroscopicCache macroCache = (MacroscopicCache) cchSystem.get(getClass());
            if (macroCache == null) {
                definedCache = new CacheManagerCollection<OntologyDefinedValueString>();
                colorCache = new CacheManagerCollection<OntologyColorValue>();

                concept = ontology.getConcept("Macroscopic");

                attribute = concept.getAttribute("Orientation");
                // Each table is loaded with the same ordered or unordered read that its getter
                // uses when caching is off, so turning the cache on keeps the order callers see.
                // Sorting, grain size, crystal size and metric unit use the unordered read. If one
                // side changes, change the other to match.
                definedCache.add("TYPE_MIMA_ORIENTATION", super.getSODValueOrderedByName(attribute, "TYPE_MIMA_ORIENTATION"));
                
                attribute = concept.getAttribute("Shape");
                definedCache.add("TYPE_MACR_SHAPE", super.getSODValueOrderedByName(attribute, "TYPE_MACR_SHAPE"));

                attribute = concept.getAttribute("Sorting");
                definedCache.add("TYPE_MACR_SORTING", super.getSODValue(attribute, "TYPE_MACR_SORTING"));

                attribute = concept.getAttribute("Support");
                definedCache.add("TYPE_MIMA_SUPPORT", super.getSODValueOrderedByName(attribute, "TYPE_MIMA_SUPPORT"));

                attribute = concept.getAttribute("Structures");
                definedCache.add("TYPE_MIMA_SEDI_STRUCTURE", super.getSODValueOrderedByName(attribute, "TYPE_MIMA_SEDI_STRUCTURE"));

                attribute = concept.getAttribute("Grain size");
                definedCache.add("TYPE_MACR_GRAIN_SIZE", super.getSODValue(attribute, "TYPE_MACR_GRAIN_SIZE"));

                attribute = concept.getAttribute("Crystal size");
                definedCache.add("TYPE_MIMA_CRYSTAL_SIZE", super.getSODValue(attribute, "TYPE_MIMA_CRYSTAL_SIZE"));

                attribute = concept.getAttribute("Crystallinity");
                definedCache.add("TYPE_MACR_CRYSTALLINITY", super.getSODValueOrderedByName(attribute, "TYPE_MACR_CRYSTALLINITY" ));

                // Metric units belong to no Macroscopic attribute, so no attribute is passed, the
                // same as in getMetricUnit.
                definedCache.add("TYPE_METRIC_UNIT", super.getSODValue(null, "TYPE_METRIC_UNIT"));

                // Colors use their own query, ordered by CODE, and not the shared value reads.
                colorCache.add("TYPE_ROCK_COLOR", getColorFromSource());

                // The entry is stored only after every table has loaded. If any read throws,
                // nothing is put and the next instance tries the load again.
                macroCache = new MacroscopicCache(definedCache, colorCache);

                cchSystem.put(getClass(), macroCache);
            } else {
                definedCache = macroCache.getOntologyDefinedValueCache();
                colorCache = macroCache.getOntologyColorValueCache();
            }
        }
    }

    /**
     * Force the refresh of the cache.
     * This method is not to be used lightly because without certainty of no one using the cache at the moment
     * the cached values are dropped and reloaded.
     * 
     * @throws SQLException
     */
    public void refreshCache() throws SQLException, NamingException {
        // Dropping the entry makes getCache take the load branch, so this instance reloads from
        // the source and stores a new entry. Instances built earlier keep their references to the
        // old collections until they refresh too.
        CacheSystem.getInstance().remove(getClass());
        getCache();
    }

    /**
     * The returned id is checked from the cache. If the requested id does not match any
     * in the collection null is returned. If the cache is not enabled, then the method will look
     * for the primary key from the data source.
     *
     * <p>Note: If no element is contained within the set obtained using <code>getOrientation()</code>
     * then null is returned. Null is also returned if the PK (primary key) in the database
     * is not found.
     *
     * @param      id           the index of the orientation.
     * @return                  a OntologyDefinedValueString corresponding to the id.
     *
     * @see MetaMacroscopicDAO#getOrientation
     */
    @Override
    public OntologyDefinedValueString getOrientationByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Orientation");
        return getValue(attribute, "TYPE_MIMA_ORIENTATION", id );
    }
    
    /**
     * The returned shape is checked from the cache, if the requested id does not match any
     * in the collection null is returned. If the cache is not enabled, then the method will look
     * for the primary key from the data source.
     *
     * @param      id           the index of the shape.
     * @return                  a OntologyDefinedValueString corresponding to the id. If the id is not
     *                          present the return will be null.
     *
     * @see MetaMacroscopicDAO#getShape
     */
    @Override
    public OntologyDefinedValueString getShapeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Shape");
        return getValue(attribute, "TYPE_MACR_SHAPE", id );
    }
    
    /**
     * The returned sorting is checked from the cache, if the requested id does not match any
     * in the collection null is returned. If the cache is not enabled, then the method will look
     * for the primary key from the data source.
     *
     * @param      id           the index of the sorting.
     * @return                  a OntologyDefinedValueString corresponding to the id. If the id is not
     *                          present the return will be null.
     *
     * @see MetaMacroscopicDAO#getSorting
     */
    @Override
    public OntologyDefinedValueString getSortingByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Sorting");
        return getValue(attribute, "TYPE_MACR_SORTING", id );
    }
    
    /**
     * The returned support is checked from the cache, if the requested id does not match any
     * in the collection null is returned. If the cache is not enabled, then the method will look
     * for the primary key from the data source.
     * 
     * @param      id           the index of the support.
     * @return                  a OntologyDefinedValueString corresponding to the id. If the id is not
     *                          present the return will be null.
     * 
     * @see MetaMacroscopicDAO#getSupport
     */
    @Override
    public OntologyDefinedValueString getSupportByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Support");
        return getValue(attribute, "TYPE_MIMA_SUPPORT", id );
    }

    /**
     * The returned structure is checked from the cache, if the requested id does not match any
     * in the collection null is returned. If the cache is not enabled, then the method will look
     * for the primary key from the data source.
     *
     * @param      id           the index of the structure.
     * @return                  a OntologyDefinedValueString corresponding to the id. If the id is not
     *                          present the return will be null.
     *
     * @see MetaMacroscopicDAO#getStructure
     */
    @Override
    public OntologyDefinedValueString getStructureByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Structures");
        return getValue(attribute, "TYPE_MIMA_SEDI_STRUCTURE", id );
    }
    
    /**
     * The returned grain size is checked from the cache, if the requested id does not match any
     * in the collection null is returned. If the cache is not enabled, then the method will look
     * for the primary key from the data source.
     *
     * @param      id           the index of the grain size.
     * @return                  a OntologyDefinedValueString corresponding to the id. If the id is not
     *                          present the return will be null.
     *
     * @see MetaMacroscopicDAO#getGrainSize
     */
    @Override
    public OntologyDefinedValueString getGrainSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Grain size");
        return getValue(attribute, "TYPE_MACR_GRAIN_SIZE", id );
    }
    
    /**
     * The returned crystal size is checked from the cache, if the requested id does not match any
     * in the collection null is returned. If the cache is not enabled, then the method will look
     * for the primary key from the data source.
     *
     * @param      id           the index of the crystal size.
     * @return                  a OntologyDefinedValueString corresponding to the id. If the id is not
     *                          present the return will be null.
     *
     * @see MetaMacroscopicDAO#getCrystalSize
     */
    @Override
    public OntologyDefinedValueString getCrystalSizeByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");
        return getValue(attribute, "TYPE_MIMA_CRYSTAL_SIZE", id );
    }
    
    /**
     * The returned metric unit is checked from the cache, if the requested id does not match any
     * in the collection null is returned. If the cache is not enabled, then the method will look
     * for the primary key from the data source.
     *
     * @param      id           the index of the metric unit.
     * @return                  a OntologyDefinedValueString corresponding to the id. If the id is not
     *                          present the return will be null.
     *
     * @see MetaMacroscopicDAO#getMetricUnit
     */
    @Override
    public OntologyDefinedValueString getMetricUnitByID(int id) throws SQLException, NamingException {
        // No ontology attribute is passed, as when the cache is loaded.
        return getValue(null, "TYPE_METRIC_UNIT", id);
    }
    
    /**
     * The color is searched in the collection returned by <code>getColor()</code>.
     *
     * @param      id           the index of the color.
     * @return                  a OntologyColorValue corresponding to the id. If the id is not
     *                          present the return will be null.
     *
     * @see MetaMacroscopicDAO#getColor
     */
    @Override
    public OntologyColorValue getColorByID(int id) throws SQLException, NamingException {
        // With caching off, this runs the full color query on every call and then scans it.
        Collection<OntologyColorValue> colColors = getColor();
        for (OntologyColorValue color : colColors) {
            // Every color must implement OntologyDefinedValueIndex for this cast to hold, and the
            // ones built in getColorFromSource do. The first color whose index equals id is
            // returned, and null when none matches.
            if ((( OntologyDefinedValueIndex )color).getIndex().intValue() == id) {
                return color;
            }
        }
        return null;
    }
    
    /**
     * The returned full collection is fetched from the cache if enabled. If not enabled
     * the collection ordered by name is fetched from the source.
     *
     * @return      a collection of OntologyDefinedValueString ordered by name.
     *
     * @see MetaMacroscopicDAO#getOrientation
     */
    @Override
    public Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Orientation");
        return getValueOrderedByName(attribute, "TYPE_MIMA_ORIENTATION");
    }
    
    /**
     * The returned full collection is fetched from the cache if enabled. If not enabled
     * the collection ordered by name is fetched from the source.
     *
     * @return      a collection of OntologyDefinedValueString ordered by name.
     *
     * @see MetaMacroscopicDAO#getShape
     */
    @Override
    public Collection<OntologyDefinedValueString> getShape() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Shape");
        return getValueOrderedByName(attribute, "TYPE_MACR_SHAPE");
    }
    
    /**
     * The returned full collection is fetched from the cache if enabled. If not enabled
     * the collection is fetched from the source.
     *
     * @return      a collection of OntologyDefinedValueString.
     *
     * @see MetaMacroscopicDAO#getSorting
     */
    @Override
    public Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Sorting");
        return getValue(attribute, "TYPE_MACR_SORTING");
    }
   
    /**
     * The returned full collection is fetched from the cache if enabled. If not enabled
     * the collection ordered by name is fetched from the source.
     *
     * @return      a collection of OntologyDefinedValueString ordered by name.
     *
     * @see MetaMacroscopicDAO#getSupport
     */
    @Override
    public Collection<OntologyDefinedValueString> getSupport() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Support");
        return getValueOrderedByName(attribute, "TYPE_MIMA_SUPPORT");
    }

    /**
     * The returned full collection is fetched from the cache if enabled. If not enabled
     * the collection ordered by name is fetched from the source.
     *
     * @return      a collection of OntologyDefinedValueString ordered by name.
     *
     * @see MetaMacroscopicDAO#getStructure
     */
    @Override
    public Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Structures");
        return getValueOrderedByName(attribute, "TYPE_MIMA_SEDI_STRUCTURE");
    }
        
    /**
     * The returned full collection is fetched from the cache if enabled. If not enabled
     * the collection is fetched from the source.
     *
     * @return      a collection of OntologyDefinedValueString.
     *
     * @see MetaMacroscopicDAO#getGrainSize
     */
    @Override
    public Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Grain size");
        return getValue(attribute, "TYPE_MACR_GRAIN_SIZE");
    }
    
    /**
     * The returned full collection is fetched from the cache if enabled. If not enabled
     * the collection is fetched from the source.
     *
     * @return      a collection of OntologyDefinedValueString.
     *
     * @see MetaMacroscopicDAO#getCrystalSize
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");
        return getValue(attribute, "TYPE_MIMA_CRYSTAL_SIZE");
    }
    
    /**
     * The returned full collection is fetched from the cache if enabled. If not enabled
     * the collection is fetched from the source.
     *
     * @return      a collection of OntologyDefinedValueString.
     *
     * @see MetaMacroscopicDAO#getMetricUnit
     */
    @Override
    public Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException {
        return getValue(null, "TYPE_METRIC_UNIT" );
    }
    
    /**
     * Returns the crystallinity values of the rock, ordered by name.
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystallinity");
        return getValueOrderedByName(attribute, "TYPE_MACR_CRYSTALLINITY" );
    }
    
    /**
     * Returns a OntologyDefinedValueString for the given crystallinity index.
     */
    @Override
    public OntologyDefinedValueString getCrystallinityByID( int id ) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
        ItfOntologyAttribute attribute = concept.getAttribute("Crystallinity");
        return getValue(attribute, "TYPE_MACR_CRYSTALLINITY", id );
    }
    
    /**
     * This depends on the cache, thus if cache is not enabled the source will be accessed
     * and the collection will be fetched from there.
     *
     * @return      a collection of OntologyColorValue ordered by code.
     *
     * @see MetaMacroscopicDAO#getColor()
     */
    @Override
    public Collection<OntologyColorValue> getColor() throws SQLException, NamingException {
        // The cached list is the one built by getColorFromSource in getCache, so both branches
        // give colors in CODE order.
        if (cacheEnabled) {
            return colorCache.fetchValues("TYPE_ROCK_COLOR");
        }
        return getColorFromSource();
    }
    
    @Override
    public OntologyColorValue getColor(String name) throws SQLException, NamingException {
        Collection<OntologyColorValue> colColors = getColor();
        // Both sides are upper-cased, so the match ignores case. A null name throws
        // NullPointerException before the search. The stored value is cast to String, so every
        // color value must be text.
        name = name.toUpperCase();
        for (OntologyColorValue color : colColors) {
            if (((OntologyDefinedValueIndex)color).getValue().toUpperCase().equals(name)) {
                return color;
            }
        }
        return null;
    }
    
    //<editor-fold defaultstate="collapsed" desc="Attribute Not Used">
    @Override
    public Collection<OntologyDefinedValueString> getGranularity() throws SQLException {
        // These attributes have no table here. Every call throws UnsupportedOperationException,
        // which is unchecked, so a caller that catches only SQLException will not stop it.
        throw new UnsupportedOperationException("Not supported yet.");
    }
    @Override
    public Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException {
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
    public OntologyDefinedValueString getFragmentSizeByID(int id) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    @Override
    public Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    //</editor-fold>

    //Specific implementations.
    private Collection<OntologyColorValue> getColorFromSource() throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        Collection<OntologyColorValue> colResult = new ArrayList<OntologyColorValue>();
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);
            LocaleManager locMan = SystemConfigImpl.getInstance(sessionId).getLocaleManager();
            OntologyColorValue otValue = null;

            // Rows come in CODE order and ord counts them from 0, so the ordering kept with each
            // color is its position in that list. For example, the third code gets 2.
            String strQuery = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, CODE FROM TYPE_ROCK_COLOR ORDER BY CODE";
            pstmt = connKnow.prepareStatement(strQuery);
            rs = pstmt.executeQuery();

            ItfOntologyConcept concept = ontology.getConcept("Macroscopic");
            ItfOntologyAttribute attribute = concept.getAttribute("Color");
            Map<Locale, String> regLangs = null;
            int ord = 0;
            while (rs.next()) {
                regLangs = new HashMap<Locale, String>();
                //<editor-fold defaultstate="collapsed" desc="Languages dependent">
                regLangs.put(LocaleManager.ENUS, rs.getString("VALUE_ENUS"));
                // If reading the PTBR text fails, the error is printed and the row is still added
                // with only its ENUS text.
                try {
                    regLangs.put(LocaleManager.PTBR, rs.getString("VALUE_PTBR"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //</editor-fold>

                otValue = new OntologyColorValueIndexImpl(rs.getInt("PETRO_ID"), rs.getString("CODE"), ord, regLangs, locMan.getDefaultLocale());
                // Ties each color to the Macroscopic "Color" attribute, which the cached and
                // uncached paths both share.
                otValue.setParent(attribute);
                colResult.add(otValue);
                ord++;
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
        return colResult;
    }

    /**
     * With the cache on, attrib is ignored and the value comes from the collection loaded in
     * getCache. The cast holds because definedCache is only filled with OntologyDefinedValueString
     * collections.
     */
    private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValue(table, id);
        }
        return super.getSODValue(attrib, table, id);
    }

    /**
     * The cached lists for these tables were loaded ordered by name in getCache, so both branches
     * return the same order.
     */
    private Collection<OntologyDefinedValueString> getValueOrderedByName(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        }
        return super.getSODValueOrderedByName(attrib, table);
    }
    
    /**
     * This is the unordered counterpart, and the cached list for each of these tables was also
     * loaded with the unordered read.
     */
    private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {
        if (cacheEnabled) {
            return definedCache.fetchValues(table);
        }
        return super.getSODValue(attrib, table);
    }
}
