/*
 * Reads how ontology concepts map to database tables from the ONTOLOGY_MAPPING table, and builds
 * the whole ontology, caching it when configured. Each query method builds SQL with localized
 * concept column names and binds the caller's values as parameters. It collects rows into a fresh
 * list and releases the result set, statement and connection in a finally block. loadOntology
 * tries the CacheSystem entry keyed by the ontology class first. On a miss it builds the ontology
 * from the concept names and concepts supplied by the inherited getConceptNames and loadConcept,
 * then stores it when caching is on.
 */
package com.ixtedor.common.ontology.dao;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultTableAttributeImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The Class DefaultOntologyMappingDAO - default implementation for mapping data access
 */
public class DefaultOntologyMappingDAO extends AbstractOntologyMappingDAO {
	
	/** The Constant FIELD_TABLE_ATTRIBUTE. */
	public static final String FIELD_TABLE_ATTRIBUTE = "NM_TABLE_ATTRIB";
	
	/** The Constant FIELD_TABLE_NAME. */
	public static final String FIELD_TABLE_NAME = "NM_TABLE";
	
	
	/** The alternative database connection. */
	private DBAlternativeConnection dbAltConn;

	
	
	/**
	 * Instantiates a new default ontology mapping dao.
	 *
	 * @param sessionID the session id
	 */
	public DefaultOntologyMappingDAO(UUID sessionID) {
		super(sessionID);
	}
	

	/* (non-Javadoc)
	 * @see com.ixtedor.common.ontology.dao.AbstractOntologyMappingDAO#loadMap(java.lang.String, java.lang.String)
	 */
	@Override
	public List<ItfTableAttribute> loadMap(String concept, String attribute) {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ItfTableAttribute tbAtt;
		List<ItfTableAttribute> lstResult = new ArrayList<ItfTableAttribute>();
		
		// Only the filter columns go through locManager; the selected and ORDER BY columns are
		// fixed names. DISTINCT covers all three selected columns, so rows (T, A, 1) and (T, A, 2)
		// both come back and yield two equal table/attribute entries, even though ORDERING is
		// never read.
		String sqlQuery =	new StringBuilder()
								.append("SELECT DISTINCT NM_TABLE, NM_TABLE_ATTRIB,ORDERING FROM ONTOLOGY_MAPPING WHERE ")
								.append(locManager.localizeColumnName(FIELD_CONCEPT_NAME))
								.append(" = ? ")
								.append(" AND ")
								.append(locManager.localizeColumnName(FIELD_CONCEPT_ATTRIBUTE))
								.append(" = ? ")
								.append("ORDER BY ")
								.append(FIELD_ORDER)
								.toString();
		
		
		try {

			connData = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			
			pstmt = connData.prepareStatement(sqlQuery);
			// Positions follow the placeholders: the concept goes first and the attribute second.
			pstmt.setString(1, concept);
			pstmt.setString(2, attribute);
			rs = pstmt.executeQuery();
			while( rs.next() ) {
				// Column 1 is the table name and column 2 is the table attribute.
				tbAtt = new DefaultTableAttributeImpl(rs.getString(1), rs.getString(2));
				lstResult.add(tbAtt);
			}
		} catch (SQLException ex) {
			// A database or naming failure is rethrown unchecked, so callers can tell an error
			// from an empty mapping.
			ex.printStackTrace();
			throw new IllegalStateException(ex);
		} catch (NamingException ex) {
			ex.printStackTrace();
			throw new IllegalStateException(ex);
		} finally {
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			
			// This runs on every path, including the throws in the catch blocks. connData
			// is still null here when the connection request itself failed.
			ConnectionHelper.requestClose(connData, sessionID);
		}
		
		return lstResult;
	}


	/* (non-Javadoc)
	 * @see com.ixtedor.common.ontology.dao.AbstractOntologyMappingDAO#getTablesFromConcept(java.lang.String)
	 */
	@Override
	public List<String> getTablesFromConcept(String concept) {
		
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		List<String> arResult = new ArrayList<String>();
		// With no ORDER BY, the table names come back in whatever order the database returns them.
		// A concept with no mapping rows gives an empty list.
		String sqlQuery = "SELECT DISTINCT NM_TABLE FROM ONTOLOGY_MAPPING WHERE " + locManager.localizeColumnName(FIELD_CONCEPT_NAME) + "= ?";
		
		try{
			
			connData = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setString(1, concept);
			rs = pstmt.executeQuery();
			
			while(rs.next()){
				arResult.add(rs.getString(1));
			}
			
			// The finally block closes these again; under JDBC, closing an already closed result
			// set or statement has no effect.
			rs.close();
			pstmt.close();
			
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new IllegalStateException(ex);
		} catch (NamingException ex) {
			ex.printStackTrace();
			throw new IllegalStateException(ex);
		} finally {
			try {
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
			
		return arResult;
	}

	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.common.ontology.dao.OntologyMappingDAO#loadOntology()
	 */
	@Override
	public ItfOntology loadOntology() {
		
		ItfOntology ontology = null;
		CacheSystem cchSystem = CacheSystem.getInstance();
		// The flag is read from the session's configuration on every call, so a changed setting
		// applies from the next call on.
		boolean bCache = SystemConfigImpl.getInstance(this.sessionID).cacheEnabled();
		
		if(bCache) {
			ontology = (ItfOntology) CacheSystem.getInstance().get(ItfOntology.class);
		}
		
		// Null means either a cache miss or caching switched off, so with caching off every call
		// rebuilds from storage.
		if(ontology == null) {
			ontology = loadFromPersistentStorage();
			if(bCache) {
				// This uses the same class key that the lookup above reads.
				cchSystem.put(ItfOntology.class, ontology);
			}
		}
		
		return ontology;
	}

	
	/**
	 * Loads the ontology from persistent storage
	 * @return the itf ontology
	 */
	private ItfOntology loadFromPersistentStorage() {
		ItfOntology ontology = new DefaultOntologyImpl("");
		List<String> lstConcepts;
				
		lstConcepts = getConceptNames();
		for(String name : lstConcepts) {
			// Concepts are added in the order getConceptNames returns them, and each name leads to
			// its own loadConcept call.
			ontology.addConcept(loadConcept(name));
		}

		return ontology;
	}
	
}
