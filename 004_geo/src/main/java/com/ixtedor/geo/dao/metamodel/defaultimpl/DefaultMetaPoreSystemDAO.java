/*
 * Serves the value lists of six attributes of the ontology's Pore System concept: orientation,
 * throat, sorting, distribution, coordination number and pore size, each backed by its own
 * TYPE_SPORE_ table. The constructor loads the ontology and then calls getCache. When caching is
 * on in the system configuration, getCache either reuses the PoreSystemCache kept in CacheSystem
 * under this class or loads all six tables into a new one. Each public getter looks up its concept
 * and attribute and calls one of two private getValue overloads, which answer from the cache or
 * the database according to the flag getCache set. refreshCache drops the shared entry and
 * rebuilds it.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaPoreSystemD2D;
import com.ixtedor.geo.dao.metamodel.MetaPoreSystemDAO;
import com.ixtedor.geo.dao.metamodel.cache.PoreSystemCache;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultMetaPoreSystemDAO extends BaseMetaDAO implements MetaPoreSystemDAO, MetaPoreSystemD2D {
	/**
	 * Maps each table name to its values and is shared through CacheSystem. A rebuild replaces the
	 * stored entry, but instances created earlier keep the collection they fetched at
	 * construction.
	 */
	private CacheManagerCollection<OntologyDefinedValueString> definedCache;
	/**
	 * Written only by getCache from the system configuration; it decides for every lookup whether
	 * the cache or the database answers.
	 */
	private boolean cacheEnabled = false;
	private ItfOntology ontology = null;
	
	public DefaultMetaPoreSystemDAO(UUID sessionID) throws SQLException, NamingException {
		this(null, sessionID);
	}

	public DefaultMetaPoreSystemDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
		super(dbAltConn, sessionID);
		// Must precede getCache, which reads the Pore System concept from this ontology when it
		// builds a new cache.
		ontology = ControllerFactory.getInstance().getOntologyLoader(this.sessionId).loadOntology();
		getCache();
	}

	//
	//	For caching
	//
	private void getCache() throws SQLException, NamingException {
		cacheEnabled = SystemConfigImpl.getInstance(this.sessionId).cacheEnabled();
		if (cacheEnabled) {
			ItfOntologyConcept concept = null;
			ItfOntologyAttribute attribute = null;
	
			CacheSystem cchSystem = CacheSystem.getInstance();
			// Keyed by the runtime class, so a subclass builds and keeps its own entry instead of
			// sharing this one.
			PoreSystemCache poreCache = ((PoreSystemCache) cchSystem.get(this.getClass()));
	
			if (poreCache == null) {
				//
				//	Cache is not yet constructed
				//
				definedCache = new CacheManagerCollection<OntologyDefinedValueString>();
	
				concept = ontology.getConcept("Pore System");
	
				attribute = concept.getAttribute("Orientation (geometry)");
				// Loads with the same unordered two-argument base lookup that getValue falls back
				// to when caching is off, so both paths list values from the same query.
				definedCache.add("TYPE_SPORE_GEO_ORIEN", super.getSODValue(attribute, "TYPE_SPORE_GEO_ORIEN"));
	
				attribute = concept.getAttribute("Coordination number (average size)");
				definedCache.add("TYPE_SPORE_NUM_COORD", super.getSODValue(attribute, "TYPE_SPORE_NUM_COORD"));
	
				attribute = concept.getAttribute("Sorting (geometry)");
				definedCache.add("TYPE_SPORE_GEO_SELEC", super.getSODValue(attribute, "TYPE_SPORE_GEO_SELEC"));
	
				attribute = concept.getAttribute("Throat (average size)");
				definedCache.add("TYPE_SPORE_THROAT", super.getSODValue(attribute, "TYPE_SPORE_THROAT"));
	
				attribute = concept.getAttribute("Distribution (geometry)");
				definedCache.add("TYPE_SPORE_GEO_DISTR", super.getSODValue(attribute, "TYPE_SPORE_GEO_DISTR"));
	
				attribute = concept.getAttribute("Pore (average size)");
				definedCache.add("TYPE_SPORE_MED_SIZE", super.getSODValue(attribute, "TYPE_SPORE_MED_SIZE"));
	
				// Stored only after all six tables have loaded; if any lookup throws, nothing is
				// put and the next construction starts over.
				poreCache = new PoreSystemCache(definedCache);
				cchSystem.put(getClass(), poreCache);
			} else {
				definedCache = poreCache.getOntologyDefinedValueCache();
			}
		}
	}
	/**
	 * Removes the entry even when caching is off. getCache then re-reads the flag and rebuilds
	 * only if caching is on, so a configuration change takes effect for this instance here.
	 */
	public void refreshCache() throws SQLException, NamingException {
		CacheSystem.getInstance().remove(getClass());
		getCache();
	}
	//	Meta Pore System
	@Override
	public OntologyDefinedValueString getOrientationByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Orientation (geometry)");
		// Each ByID getter pairs an attribute name with its table. With caching on, only the table
		// name selects the values, so the pair must match the one used when building the cache.
		return getValue(attribute, "TYPE_SPORE_GEO_ORIEN", id);
	}
	@Override
	public OntologyDefinedValueString getThroatByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Throat (average size)");
		return getValue(attribute, "TYPE_SPORE_THROAT", id);
	}
	@Override
	public OntologyDefinedValueString getSortingByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Sorting (geometry)");
		return getValue(attribute, "TYPE_SPORE_GEO_SELEC", id);
	}
	@Override
	public OntologyDefinedValueString getDistributionByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Distribution (geometry)");
		return getValue(attribute, "TYPE_SPORE_GEO_DISTR", id);
	}
	@Override
	public OntologyDefinedValueString getCoordinationByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Coordination number (average size)");
		return getValue(attribute, "TYPE_SPORE_NUM_COORD", id);
	}
	@Override
	public OntologyDefinedValueString getPoreByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Pore (average size)");
		return getValue(attribute, "TYPE_SPORE_MED_SIZE", id);
	}

	@Override
	public Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Orientation (geometry)");
		// The list getters follow the same attribute-to-table pairing as the ByID getters and the
		// cache build, for example Orientation (geometry) with TYPE_SPORE_GEO_ORIEN.
		return getValue(attribute, "TYPE_SPORE_GEO_ORIEN");
	}
	@Override
	public Collection<OntologyDefinedValueString> getThroat() throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Throat (average size)");
		return getValue(attribute, "TYPE_SPORE_THROAT");
	}
	@Override
	public Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Sorting (geometry)");
		return getValue(attribute, "TYPE_SPORE_GEO_SELEC");
	}
	@Override
	public Collection<OntologyDefinedValueString> getDistribution() throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Distribution (geometry)");
		return getValue(attribute, "TYPE_SPORE_GEO_DISTR");
	}
	@Override
	public Collection<OntologyDefinedValueString> getCoordination() throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Coordination number (average size)");
		return getValue(attribute, "TYPE_SPORE_NUM_COORD");
	}
	@Override
	public Collection<OntologyDefinedValueString> getPore() throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Pore System");
		ItfOntologyAttribute attribute = concept.getAttribute("Pore (average size)");
		return getValue(attribute, "TYPE_SPORE_MED_SIZE");
	}

	private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id) throws SQLException, NamingException {
		// With caching on, the attribute is ignored and the id is searched inside the cached
		// collection for the table.
		if (cacheEnabled)
			return definedCache.fetchValue(table, id);
		return super.getSODValue(attrib, table, id);
	}
	private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {
		if (cacheEnabled)
			return definedCache.fetchValues(table);
		// Without the cache, every call queries the database again through the base lookup.
		return super.getSODValue(attrib, table);
	}
}
