/*
 * Serves the fixed value lists that describe a metamorphic rock in hand sample (structures,
 * granularity, crystal and grain sizes, crystal shape, textures, metric units and rock colors),
 * each as an ontology value fetched as a whole list or by numeric id. The constructor loads the
 * session ontology and then builds or reuses a cache shared through CacheSystem under this class.
 * When the session config enables caching, each supported lookup reads that cache. Otherwise it
 * queries the database through BaseMetaDAO's helpers, or runs its own query for colors.
 * refreshCache discards and rebuilds the shared entry, and attributes this implementation does not
 * use throw UnsupportedOperationException.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic;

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
import com.ixtedor.geo.dao.metamodel.defaultimpl.BaseMetaDAO;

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
 * Both the D2D and DAO interfaces are served by the same methods, so callers of either see
 * identical caching behaviour.
 */
public class DefaultMetaMacroscopicMetamorphicDAO extends BaseMetaDAO
	implements MetaMacroscopicD2D,MetaMacroscopicDAO{
	
	/**
	 * Shared message for every getter that throws UnsupportedOperationException.
	 */
	private static final String MSG_UNSUPPORTED_ATTRIBUTE = "This attribute is not used by this implementation.";
	
	/**
	 * Keyed by the source table name. Each getter passes its table name as the key, so it must
	 * match the key used when getCache filled the entry. Stays null while caching is off.
	 */
	private CacheManagerCollection<OntologyDefinedValueString> definedCache;
	/**
	 * Holds only the TYPE_ROCK_COLOR list, read by getColor when caching is on.
	 */
	private CacheManagerCollection<OntologyColorValue> colorCache;
	
	/**
	 * Read from the session config in getCache. Every getter branches on it, so cache fields are
	 * only touched when it is true.
	 */
	private boolean cacheEnabled = false;
	
	/**
	 * Loaded once per instance in the constructor. getCache and each getter resolve concepts and
	 * attributes from it.
	 */
	private ItfOntology ontology = null;


	/**
	 * Uses no alternate connection, leaving BaseMetaDAO to use the default one for the session.
	 */
	public DefaultMetaMacroscopicMetamorphicDAO(UUID sessionID) throws SQLException, NamingException {
		this(null, sessionID);		
	}
	/**
	 * The order matters: super must set sessionId and dbAltConn before the ontology is loaded, and
	 * the ontology must be loaded before getCache reads concepts from it.
	 */
	public DefaultMetaMacroscopicMetamorphicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
		super(dbAltConn, sessionID);
		ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();
		getCache();
	}
	
	/**
	 * Re-reads the cache switch on every call. With caching on, it either adopts the shared
	 * MacroscopicCache or builds one from the database and publishes it.
	 */
	private void getCache() throws SQLException, NamingException{
		cacheEnabled = SystemConfigImpl.getInstance(sessionId).cacheEnabled();		
		if (cacheEnabled) {
			MacroscopicCache macroCache;
			CacheSystem cchSystem = CacheSystem.getInstance();
			// The entry is keyed by the runtime class object, so a subclass gets its own separate
			// cache entry.
			macroCache = (MacroscopicCache) cchSystem.get(getClass());
			// Only the first instance to find no entry pays for the database reads. Later
			// instances just take the stored collections.
			if (macroCache == null) {
				definedCache = new CacheManagerCollection<>();
				colorCache = new CacheManagerCollection<>();
				ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
				ItfOntologyAttribute attribute = concept.getAttribute("Structures");
				// Key and table name are the same string, which is exactly what getValue and
				// getValueOrderedByName later pass as the cache key.
				definedCache.add("TYPE_MIMA_IGME_STRUCTURE",super.getSODValueOrderedByName(attribute,"TYPE_MIMA_IGME_STRUCTURE"));
				attribute = concept.getAttribute("Granularity");
				definedCache.add("TYPE_META_MIMA_GRANULARITY",super.getSODValueOrderedByName(attribute,"TYPE_META_MIMA_GRANULARITY"));
				attribute = concept.getAttribute("Relative crystal size");
				definedCache.add("TYPE_IGME_MIMA_RELAT_CRYS_SIZE",super.getSODValueOrderedByName(attribute,"TYPE_IGME_MIMA_RELAT_CRYS_SIZE"));
				attribute = concept.getAttribute("Modal crystal size");
				// Unlike the name-ordered lists, crystal size and grain size are cached through
				// getSODValue. The cached order can therefore differ from what getCrystalSize and
				// getGrainSize return when caching is off.
				definedCache.add("TYPE_META_MIMA_CRYSTAL_SIZE",super.getSODValue(attribute,"TYPE_META_MIMA_CRYSTAL_SIZE"));
				attribute = concept.getAttribute("Modal grain size");
				definedCache.add("TYPE_MACR_GRAIN_SIZE",super.getSODValue(attribute,"TYPE_MACR_GRAIN_SIZE"));
				attribute = concept.getAttribute("Perfection of crystal shape");
				definedCache.add("TYPE_IGME_MIMA_PERF_CRYS_SHAPE",super.getSODValueOrderedByName(attribute,"TYPE_IGME_MIMA_PERF_CRYS_SHAPE"));
				attribute = concept.getAttribute("Three-dimensional crystal shape");
				definedCache.add("TYPE_IGME_MIMA_TD_CRYS_SHAPE",super.getSODValueOrderedByName(attribute,"TYPE_IGME_MIMA_TD_CRYS_SHAPE"));	
				attribute = concept.getAttribute("Textures");
				definedCache.add("TYPE_META_MIMA_TEXTURE",super.getSODValueOrderedByName(attribute,"TYPE_META_MIMA_TEXTURE"));	
				//metric units have no ontology attribute
				definedCache.add("TYPE_METRIC_UNIT",super.getSODValue(null,"TYPE_METRIC_UNIT"));
				
				// Colors go through getColorFromSource rather than BaseMetaDAO, because each one
				// also carries a code and a position index.
				colorCache.add("TYPE_ROCK_COLOR",getColorFromSource());
				
				// The cache is published only after every list has loaded. If any load throws,
				// nothing is stored, and the next instance tries again.
				macroCache = new MacroscopicCache(definedCache,colorCache);				
				cchSystem.put(getClass(), macroCache);
			}else{				
				// Adopts the collections held by the shared cache object, so this instance sees
				// the same entries as every other instance of the class.
				definedCache = macroCache.getOntologyDefinedValueCache();
				colorCache = macroCache.getOntologyColorValueCache();
			}			
		}		
	}
	
	/**
	 * Removing the entry first makes getCache find null and rebuild from the database. Other live
	 * instances keep their references to the old collections.
	 */
	public void refreshCache() throws SQLException, NamingException{
		CacheSystem cchSystem = CacheSystem.getInstance();
		cchSystem.remove(getClass());
		getCache();
	}

	@Override
	public OntologyDefinedValueString getStructureByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Structures");
		return getValue(attribute,"TYPE_MIMA_IGME_STRUCTURE", id);
	}

	@Override
	public OntologyDefinedValueString getGrainSizeByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Grain size");
		return getValue(attribute,"TYPE_MACR_GRAIN_SIZE", id);
	}

	@Override
	public OntologyDefinedValueString getCrystalSizeByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");
		return getValue(attribute,"TYPE_META_MIMA_CRYSTAL_SIZE", id);
	}

	@Override
	public OntologyDefinedValueString getMetricUnitByID(int id) throws SQLException, NamingException {
		// Passes no attribute, matching how getCache stored the metric unit list.
		return getValue(null,"TYPE_METRIC_UNIT", id);
	}

	@Override
	public OntologyColorValue getColorByID(int id) throws SQLException, NamingException {
		Collection<OntologyColorValue> colColors = getColor();
		for (OntologyColorValue color : colColors) {
			if(((OntologyDefinedValueIndex)color).getIndex() == id)return color;
		}
		return null;
	}

	@Override
	public OntologyDefinedValueString getGranularityByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Granularity");
		return getValue(attribute, "TYPE_META_MIMA_GRANULARITY", id);
	}
	
	@Override
	public OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Relative crystal size");
		return getValue(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE", id);
	}

	@Override
	public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Perfection of crystal shape");		
		return getValue(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE", id);
	}

	@Override
	public OntologyDefinedValueString get3DCrystalShapeByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Three-dimensional crystal shape");
		return getValue(attribute,"TYPE_IGME_MIMA_TD_CRYS_SHAPE", id);
	}
	
	@Override
	public OntologyDefinedValueString getTextureByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Textures");
		return getValue(attribute,"TYPE_META_MIMA_TEXTURE", id);
	}

	@Override
	public Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Structures");
		return getValueOrderedByName(attribute,"TYPE_MIMA_IGME_STRUCTURE");
	}

	@Override
	public Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Grain size");
		return getValueOrderedByName(attribute,"TYPE_MACR_GRAIN_SIZE");
	}

	@Override
	public Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Crystal size");
		return getValueOrderedByName(attribute,"TYPE_META_MIMA_CRYSTAL_SIZE");
	}

	@Override
	public Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException {
		return getValue(null,"TYPE_METRIC_UNIT");
	}

	@Override
	public Collection<OntologyColorValue> getColor() throws SQLException, NamingException {
		if (cacheEnabled){
			return colorCache.fetchValues("TYPE_ROCK_COLOR");
		}else{			
			return getColorFromSource();
		}
	}
	
	/**
	 * Builds one color per row of TYPE_ROCK_COLOR, with both language texts, the code and a
	 * running position. The statement, result set and connection are released in finally even when
	 * the query fails.
	 */
	private Collection<OntologyColorValue> getColorFromSource() throws SQLException, NamingException{
		Connection connKnow = null;
		PreparedStatement pstmt = null;	
		ResultSet rs = null;
		Collection<OntologyColorValue> colResult = new ArrayList<>();
		try{	
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,sessionId);		
			LocaleManager locMan = SystemConfigImpl.getInstance(sessionId).getLocaleManager();
			// ORDER BY CODE fixes the row order, so ord reflects position by code: the first row
			// gets 0, the second 1, and so on.
			String strQuery = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, CODE FROM TYPE_ROCK_COLOR ORDER BY CODE";
			pstmt = connKnow.prepareStatement(strQuery);	
			rs = pstmt.executeQuery();	
			ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Igneous");
			ItfOntologyAttribute attribute = concept.getAttribute("Colors");
			int ord = 0;
			while(rs.next()) {					
				Map<Locale,String> regLangs = new HashMap<>();
				regLangs.put(LocaleManager.ENUS, rs.getString("VALUE_ENUS"));
				try{
					regLangs.put(LocaleManager.PTBR, rs.getString("VALUE_PTBR"));
				}catch(Exception e){		
					//the Portuguese value is optional; a failure is only logged
					e.printStackTrace();
				}
				// ord is passed as the value's position, next to PETRO_ID as its id and CODE as
				// its code. Texts resolve against the locale manager's default.
				OntologyColorValue otValue = new OntologyColorValueIndexImpl(rs.getInt("PETRO_ID"),rs.getString("CODE"),ord,regLangs,locMan.getDefaultLocale());				
				otValue.setParent(attribute);
				colResult.add(otValue);
				++ord;
			}
		}finally{
			// Closes the result set, then the statement, then hands the connection back through
			// ConnectionHelper.
			if (rs != null) rs.close();
			if (pstmt != null) pstmt.close();
			ConnectionHelper.requestClose(connKnow,sessionId);
		}
		return colResult;
	}
	
	@Override
	public OntologyColorValue getColor(String name) throws SQLException, NamingException {
		Collection<OntologyColorValue> colColors = getColor();
		name = name.toUpperCase();
		for (OntologyColorValue color : colColors) {
			if(((OntologyDefinedValueIndex)color).getValue().toUpperCase().equals(name))return color;
		}
		return null;
	}
	
	@Override
	public Collection<OntologyDefinedValueString> getGranularity() throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Granularity");
		return getValueOrderedByName(attribute, "TYPE_META_MIMA_GRANULARITY");
	}

	@Override
	public Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Relative crystal size");
		return getValueOrderedByName(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE");
	}
	
	@Override
	public Collection<OntologyDefinedValueString> getPerfectionCrystalShape() throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Perfection of crystal shape");
		return getValueOrderedByName(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE");
	}

	@Override
	public Collection<OntologyDefinedValueString> get3DCrystalShape() throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Three-dimensional crystal shape");
		return getValueOrderedByName(attribute,"TYPE_IGME_MIMA_TD_CRYS_SHAPE");
	}

	@Override
	public Collection<OntologyDefinedValueString> getTexture() throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Textures");
		return getValueOrderedByName(attribute,"TYPE_META_MIMA_TEXTURE");
	}
	
	/**
	 * Single-value lookup. The cache is searched by table and id, and the uncached path passes the
	 * attribute so the value is attached to it.
	 */
	private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib,String table, int id)throws SQLException, NamingException{
		if (cacheEnabled) {
			return definedCache.fetchValue(table,id);
		} else {
			return super.getSODValue(attrib,table,id);
		}
	}
	
	/**
	 * Whole-list lookup. The uncached path asks BaseMetaDAO for the list sorted by name.
	 */
	private Collection<OntologyDefinedValueString> getValueOrderedByName(ItfOntologyAttribute attrib, String table)throws SQLException, NamingException{
		if (cacheEnabled) {
			return definedCache.fetchValues(table);
		} else {
			return super.getSODValueOrderedByName(attrib, table);
		}
	}
	
	/**
	 * Whole-list lookup without name ordering, used here only for metric units.
	 */
	private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib,String table)throws SQLException, NamingException{
		if (cacheEnabled) {
			return definedCache.fetchValues(table);
		} else {
			return super.getSODValue(attrib, table);
		}
	}
	
	@Override
	public OntologyDefinedValueString getOrientationByID(int id) throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public OntologyDefinedValueString getShapeByID(int id) throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public OntologyDefinedValueString getSortingByID(int id) throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public OntologyDefinedValueString getSupportByID(int id) throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public OntologyDefinedValueString getCrystallinityByID(int id) throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public Collection<OntologyDefinedValueString> getOrientation() throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public Collection<OntologyDefinedValueString> getShape() throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public Collection<OntologyDefinedValueString> getSorting() throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public Collection<OntologyDefinedValueString> getSupport() throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}
	
	@Override
	public OntologyDefinedValueString getFragmentSizeByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Fragment size");
		return getValue(attribute, "TYPE_META_MIMA_CRYSTAL_SIZE", id);
	}
	
	@Override
	public Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException, NamingException {
		ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Metamorphic");
		ItfOntologyAttribute attribute = concept.getAttribute("Fragment size");
		return getValueOrderedByName(attribute, "TYPE_META_MIMA_CRYSTAL_SIZE");
	}
	
}
