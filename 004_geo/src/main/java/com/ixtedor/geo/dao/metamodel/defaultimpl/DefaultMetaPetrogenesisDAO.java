/*
 * Serves the Protolith values of the ontology's Petrogenesis concept, either from a shared
 * in-memory cache or from the database through the BaseMetaDAO lookups. The constructor loads the
 * session's ontology and then calls getCache. getCache reads the cache switch from the system
 * configuration and either reuses the PetrogenesisCache held in CacheSystem under this class or
 * builds a new one. Both public getters go through private helpers that choose between the cache
 * and the database according to that switch.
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
import com.ixtedor.geo.dao.metamodel.MetaPetrogenesisD2D;
import com.ixtedor.geo.dao.metamodel.MetaPetrogenesisDAO;
import com.ixtedor.geo.dao.metamodel.cache.PetrogenesisCache;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultMetaPetrogenesisDAO extends BaseMetaDAO implements MetaPetrogenesisDAO, MetaPetrogenesisD2D {
	/**
	 * Keyed by table name and holding only TYPE_META_PROTOLITH; it is filled once and then shared
	 * by instances through CacheSystem.
	 */
	private CacheManagerCollection<OntologyDefinedValueString> definedCache;
	private boolean cacheEnabled = false;
	private ItfOntology ontology = null;
	
	public DefaultMetaPetrogenesisDAO(UUID sessionID) throws SQLException, NamingException {
		this(null, sessionID);
	}

	public DefaultMetaPetrogenesisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
		super(dbAltConn, sessionID);
		// Must run before getCache, which reads the Petrogenesis concept from this ontology when
		// it has to fill a new cache.
		ontology = ControllerFactory.getInstance().getOntologyLoader(this.sessionId).loadOntology();
		getCache();
	}

	//
	//	For caching
	//
	private void getCache() throws SQLException, NamingException {
		cacheEnabled = SystemConfigImpl.getInstance(this.sessionId).cacheEnabled();
		if (cacheEnabled) {
			CacheSystem cchSystem = CacheSystem.getInstance();
			// The entry is keyed by the runtime class, so a subclass builds and keeps its own
			// cache entry instead of reusing this one.
			PetrogenesisCache composCache = (PetrogenesisCache) cchSystem.get(getClass());
			if (composCache == null) {
				//
				//	Cache is not yet constructed
				//
				ItfOntologyConcept concept = null;
				ItfOntologyAttribute attribute = null;

				definedCache = new CacheManagerCollection<OntologyDefinedValueString>();
				concept = ontology.getConcept("Petrogenesis");

				attribute = concept.getAttribute("Protolith");
				// Loaded with the name-ordered lookup, so the cached collection comes from the
				// same query that getProtoliths falls back to when caching is off.
				definedCache.add("TYPE_META_PROTOLITH", getSODValueOrderedByName(attribute, "TYPE_META_PROTOLITH"));

				// Stored only after the load succeeds; if the lookup throws, nothing is put and
				// the next construction tries again.
				cchSystem.put(getClass(), new PetrogenesisCache(definedCache));
			} else {
				definedCache = composCache.getOntologyDefinedValue();
			}
		}
	}
	@Override
	public Collection<OntologyDefinedValueString> getProtoliths() throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Petrogenesis");
		ItfOntologyAttribute attribute = concept.getAttribute("Protolith");
		return getValueOrderedByName(attribute, "TYPE_META_PROTOLITH");
	}
	private Collection<OntologyDefinedValueString> getValueOrderedByName(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {
		// With caching on, the attribute argument is not used; the table name alone selects the
		// cached collection.
		if (cacheEnabled)
			return definedCache.fetchValues(table);
		return super.getSODValueOrderedByName(attrib, table);
	}

	@Override
	public OntologyDefinedValueString getProtolithByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Petrogenesis");
		ItfOntologyAttribute attribute = concept.getAttribute("Protolith");
		return getValue(attribute, "TYPE_META_PROTOLITH", id);
	}
	private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id) throws SQLException, NamingException {
		// Looks up the id inside the cached table collection instead of querying, so a value added
		// to the database after the cache was built is not found here.
		if (cacheEnabled)
			return definedCache.fetchValue(table, id);
		return super.getSODValue(attrib, table, id);
	}
}
