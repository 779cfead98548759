/*
 * Reads and writes carbonate classification data for one described sample in CARBONATE_CLASSIF,
 * keyed by a description ID (a Double) and a classification method ID. The overridden hooks serve
 * the inherited graph classification logic. loadGraph builds a carbonate engine and lets the base
 * class fill it. loadClassifications rebuilds stored results with graph and chunk names for every
 * available language, while the save, remove and copy methods replace, update or delete rows.
 * getMessages joins message templates from TYPE_CARB_MESSAGE with names drawn from the composition
 * tables through four private helpers. Each method opens its own data connection through
 * ConnectionHelper and releases it in a finally block, so calls share no connection or statement.
 */
package com.ixtedor.geo.dao.inference.graphinference.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.geo.dao.inference.tclassification.MetaClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.GraphInferenceModelFactory;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.ClassificationMessageSetImpl;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.ClassificationResultImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Carbonate variant of the graph classification DAO; every statement binds the carbonate
 * classification type as ID_TYPE where the table has that column.
 */
public class DefaultCarbonateClassificationDAO extends DefaultGraphClassificationDAO {

	/**
	 * Convenience constructor that delegates with no alternative connection object.
	 */
	public DefaultCarbonateClassificationDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}
	
	public DefaultCarbonateClassificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		// 2 is the carbonate graph type, also used as ID_TYPE in the queries below
		super(Integer.valueOf(IKnowledgeBase.CARBONATE_CLASSIFICATION_TYPE), dbAltConn, sessionID);
	}
	
	/**
	 * Creates an empty carbonate engine from the session's model factory and lets the inherited
	 * loadGraph populate it, leaving the bolLoadStrings flag at whatever value it already holds.
	 */
	@Override
	public ClassificationEngine loadGraph(OntologyDefinedValueString method) throws SQLException, NamingException, GenericException, GenericException {
		ClassificationEngine classificationEngine = GraphInferenceModelFactory.getModelFactory(sessionID).newCarbonateClassification(sessionID);
    	super.loadGraph(classificationEngine, method);
		return classificationEngine;
	}
	
	/**
	 * Same as the one-argument overload, but first stores loadStrings in the inherited
	 * bolLoadStrings field.
	 */
	@Override
	public ClassificationEngine loadGraph(OntologyDefinedValueString method, boolean loadStrings) throws SQLException, NamingException, GenericException {
		ClassificationEngine classificationEngine = GraphInferenceModelFactory.getModelFactory(sessionID).newCarbonateClassification(sessionID);
		// Must be set before super.loadGraph runs so the base load sees it; the flag then stays
		// set on this DAO for later calls.
		bolLoadStrings = loadStrings;
    	super.loadGraph(classificationEngine, method);
		return classificationEngine;
	}
	
	/**
	 * Returns the stored observations text for one description and method, or null when no row
	 * exists or its TX_OBSERVATIONS is NULL.
	 */
	@Override
	protected String getObservations(Double idDescr, Integer methodId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String observations = null;
		
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			String strQuery = "SELECT TX_OBSERVATIONS FROM CARBONATE_CLASSIF" + 
			" WHERE ID_DESCR = ? AND ID_METHOD = ?";
			
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr.doubleValue());
			pstmt.setInt(2, methodId.intValue());
			
			rs = pstmt.executeQuery();
			// Only the first matching row is read; any further rows for the same pair are ignored.
			if(rs.next())
				observations = rs.getString("TX_OBSERVATIONS");
			
			return observations;
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	/**
	 * Rebuilds the saved carbonate classification for a description: one ClassificationResult per
	 * stored row, with localized graph and chunk names, the method name, observations and the
	 * warning flag.
	 */
	@Override
	protected Classification loadClassifications(Double idDescr) throws SQLException, NamingException, SessionException {
		Classification carbonateClassification = dmFactory.newCarbonateClassification(sessionID);
		
		// Resolves method IDs into method names for each result below.
		MetaClassificationDAO metaClassificationDAO = TriangleClassificationDAOFactory.getDAOFactory(dbAltConn, sessionID).getMetaClassificationDAO(sessionID);
        
        // A null description yields an empty classification and no data connection is opened.
        if (idDescr == null) {
            return carbonateClassification;
        }
        Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;		

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			// All ID triples are collected and the result set closed first, because the loop below
			// prepares new statements on the same connection and reuses the rs and pstmt
			// variables.
			List<List<Integer>> classificationIDs = new ArrayList<List<Integer>>();

			
			String strQuery = "SELECT ID_GRAPH, ID_CHUNK, ID_METHOD FROM CARBONATE_CLASSIF WHERE ID_DESCR = ?";
                  
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr);
			rs = pstmt.executeQuery();

			// getInt returns 0 for SQL NULL, so a row saved with observations only and no graph or
			// chunk appears here with graph 0 and chunk 0.
			while (rs.next()) {
				List<Integer> row = new ArrayList<Integer>(3);
				row.add(Integer.valueOf(rs.getInt("ID_GRAPH")));
				row.add(Integer.valueOf(rs.getInt("ID_CHUNK")));
				row.add(Integer.valueOf(rs.getInt("ID_METHOD")));
				classificationIDs.add(row);
			}
			
			rs.close();
			pstmt.close();

			List<ClassificationResult> classificationResults = new ArrayList<ClassificationResult>();
			
            for (List<Integer> list : classificationIDs) {
                Integer graphID = list.get(0);
                Integer chunkID = list.get(1);
                Integer methodID = list.get(2);
                
                // Each result is bound to the classification being built.
                ClassificationResult result = new ClassificationResultImpl(carbonateClassification);
                
                OntologyDefinedValueString method = metaClassificationDAO.getMethodNameByID(methodID);
                result.setMethod(method);
                
                HashMap<Locale, String> mapChunks = new HashMap<Locale, String>();
                HashMap<Locale, String> mapGraphs = new HashMap<Locale, String>();

                // For each available language the localized name columns are queried; a language
                // is added to a map only when its lookup finds a row, so the maps can end up
                // partial or empty.
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    
                	String graphColumn = locMan.localizeColumnName("TX_GRAPH_NAME", loc);
                    String chunkColumn = locMan.localizeColumnName("TX_CHUNK_NAME", loc);

                    strQuery = "SELECT " + graphColumn + " FROM KNOWLEDGE_GRAPH" + 
                    " WHERE ID_GRAPH = ? AND ID_TYPE = ?";
                    
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setInt(1, graphID.intValue());
                    // ID_TYPE must match the graph type passed to super in the constructor. The
                    // other queries and inserts in this class bind the same constant, so they
                    // change together.
                    pstmt.setInt(2, IKnowledgeBase.CARBONATE_CLASSIFICATION_TYPE);
                    rs = pstmt.executeQuery();
                    if (rs.next()) {
                        mapGraphs.put(loc, rs.getString(graphColumn));
                    }

                    rs.close();
                    pstmt.close();

                    // chunkID comes from Integer.valueOf(getInt) and is never null here, so this
                    // lookup runs for every row, including rows whose chunk came back as 0.
                    if (chunkID != null) {
                        strQuery = "SELECT " + chunkColumn + " FROM TYPE_GRAPH_CHUNK" + 
                        " WHERE ID_CHUNK = ? AND ID_TYPE = ? AND ID_GRAPH = ?";
                        
                        pstmt = connData.prepareStatement(strQuery);
                        pstmt.setInt(1, chunkID.intValue());
                        pstmt.setInt(2, IKnowledgeBase.CARBONATE_CLASSIFICATION_TYPE);
                        pstmt.setInt(3, graphID.intValue());
                        rs = pstmt.executeQuery();
                        if (rs.next()) {
                            mapChunks.put(loc, rs.getString(chunkColumn));
                        }
                        rs.close();
                        pstmt.close();
                    }

                }

                // Without any graph name the graph stays unset; with names, the index value
                // carries the graph ID and the default locale.
                if (!mapGraphs.isEmpty()) {
                    result.setGraph(new OntologyDefinedValueIndexImpl(graphID.intValue(), 0, mapGraphs, this.locMan.getDefaultLocale()));
                }

                if (!mapChunks.isEmpty()) {
                    // The localized chunk names become the result value.
                    result.setResult(this.metaFactory.newOntologyDefinedValueString(mapChunks, this.locMan.getDefaultLocale()));
                }

			    // Observations are read again per method; with several rows for one description
			    // and method, each result gets the first row's text.
			    strQuery = "SELECT TX_OBSERVATIONS FROM CARBONATE_CLASSIF" +
                " WHERE ID_DESCR = ? AND ID_METHOD = ?";

			    pstmt = connData.prepareStatement(strQuery);
			    pstmt.setDouble(1, idDescr.doubleValue());
			    pstmt.setInt(2, methodID.intValue());

			    rs = pstmt.executeQuery();
			    if(rs.next())
			    	result.setObservations(rs.getString("TX_OBSERVATIONS"));

			    rs.close();
			    pstmt.close();
			    
                // A row is kept only if its method name resolves and it has a chunk name or
                // observations; for example a row with method 3 and observations but no chunk name
                // is kept, while one with neither is dropped.
                if (result.getMethod() != null && (result.getResult() != null || result.getObservations() != null)){
                    classificationResults.add(result);
                }

            }
            // When no result qualifies, setResults is never called and the classification keeps
            // its default results.
            if (!classificationResults.isEmpty()){
                carbonateClassification.setResults(classificationResults);
            }            
            
            // The warning flag is taken from the first row of the description, whatever its
            // method.
            strQuery = "SELECT IN_WARNING FROM CARBONATE_CLASSIF" + 
            " WHERE ID_DESCR = ?";
			
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr.doubleValue());
			rs = pstmt.executeQuery();
			
			int warning = 0;
			if(rs.next())
				warning = rs.getInt("IN_WARNING");
			
			// Only the value 1 sets the warning; 0, any other value, or no rows at all (warning
			// stays 0) clear it.
			if(warning == 1)
				carbonateClassification.setWarning(true);
			else
				carbonateClassification.setWarning(false);

		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return carbonateClassification;
	}
	
	/**
	 * Replaces the stored result for one description and method by deleting the old row and
	 * inserting a new one, while carrying over any observations the old row had.
	 */
	@Override
	protected void saveClassification(Double idDescr, Integer methodId, Integer clResultId, Integer clGraphId, OntologyDefinedValueString clWarning) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			String obs = null;
			
			// The old observations are read before the delete, since the delete removes them.
			String strQuery = "SELECT TX_OBSERVATIONS FROM CARBONATE_CLASSIF WHERE ID_DESCR = ? AND ID_METHOD = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr.doubleValue());
			pstmt.setInt(2, methodId.intValue());
			rs = pstmt.executeQuery();
			if(rs.next())
				obs = rs.getString("TX_OBSERVATIONS");
			
			rs.close();
			pstmt.close();  
			
			// Every row for this description and method goes, including rows that only held
			// observations.
			strQuery = "DELETE FROM CARBONATE_CLASSIF WHERE ID_DESCR = ? AND ID_METHOD = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr.doubleValue());
			pstmt.setInt(2, methodId.intValue());
			pstmt.executeUpdate();
			pstmt.close();
 
			
			// With a result chunk the new row stores graph, chunk, type, warning and method;
			// clGraphId must then be non-null or intValue throws.
			if(clResultId != null) {
				strQuery = "INSERT INTO CARBONATE_CLASSIF(ID_DESCR, ID_GRAPH, ID_CHUNK, ID_TYPE, IN_WARNING, ID_METHOD) VALUES (?, ?, ?, ?, ?, ?)";
				pstmt = connData.prepareStatement(strQuery); 
				pstmt.setDouble(1, idDescr.doubleValue());
				pstmt.setInt(2, clGraphId.intValue());
				pstmt.setInt(3, clResultId.intValue());
				pstmt.setInt(4, IKnowledgeBase.CARBONATE_CLASSIFICATION_TYPE);
				// The warning column is 1 when any warning value is given and 0 when it is null;
				// its text is not stored.
				int warning = 0;
				if(clWarning != null)
					warning = 1;
				pstmt.setInt(5, warning);
				pstmt.setInt(6, methodId.intValue());
	
				pstmt.executeUpdate();
				pstmt.close();
				
				// Restores the saved observations onto the freshly inserted row; for example old
				// text "x" with clResultId 7 ends as one row holding chunk 7 and "x".
				if(obs != null) {
					strQuery = "UPDATE CARBONATE_CLASSIF SET TX_OBSERVATIONS = ? WHERE ID_DESCR = ? AND ID_METHOD = ?";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setString(1, obs);
					pstmt.setDouble(2, idDescr.doubleValue());
					pstmt.setInt(3, methodId.intValue());
					pstmt.executeUpdate();
					pstmt.close();
				}
				
			}
			
			else {
				
				// Without a result the row is re-created only to keep existing observations; with
				// no result and no observations the description and method are left with no row.
				if(obs != null) {
					strQuery = "INSERT INTO CARBONATE_CLASSIF(ID_DESCR, ID_METHOD, TX_OBSERVATIONS, ID_TYPE, IN_WARNING) VALUES (?, ?, ?, ?, ?)";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, idDescr.doubleValue());
					pstmt.setInt(2, methodId.intValue());
					pstmt.setString(3, obs);
					pstmt.setInt(4, IKnowledgeBase.CARBONATE_CLASSIFICATION_TYPE);
					int warning = 0;
					if(clWarning != null)
						warning = 1;
					pstmt.setInt(5, warning);
					pstmt.executeUpdate();
					pstmt.close();
				}
				
			}
			
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	/**
	 * Stores observations for one description and method, updating an existing row or creating an
	 * observations-only row.
	 */
	@Override
	protected void saveObservations(Double idDescr, Integer methodId, String observations) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			boolean update = false;
			
			String strQuery = "SELECT TX_OBSERVATIONS FROM CARBONATE_CLASSIF WHERE ID_DESCR = ? AND ID_METHOD = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr.doubleValue());
			pstmt.setInt(2, methodId.intValue());
			
			rs = pstmt.executeQuery();
			// Any row for the pair counts as existing, even when its TX_OBSERVATIONS is NULL.
			if(rs.next())
				update = true;
			
			rs.close();
			pstmt.close();
			
			// Both branches run the same UPDATE; they differ only in binding the text or SQL NULL.
			if(update) {
				if(observations != null) {
					strQuery = "UPDATE CARBONATE_CLASSIF SET TX_OBSERVATIONS = ? WHERE ID_DESCR = ? AND ID_METHOD = ?";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setString(1, observations);
					pstmt.setDouble(2, idDescr.doubleValue());
					pstmt.setInt(3, methodId.intValue());
					
					pstmt.executeUpdate();
					pstmt.close();
				}
				
				else {
					// Binding null clears the observations but keeps the row with its graph, chunk
					// and warning.
					strQuery = "UPDATE CARBONATE_CLASSIF SET TX_OBSERVATIONS = ? WHERE ID_DESCR = ? AND ID_METHOD = ?";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setString(1, null);
					pstmt.setDouble(2, idDescr.doubleValue());
					pstmt.setInt(3, methodId.intValue());
					
					pstmt.executeUpdate();
					pstmt.close();
				}
				
			
			}
			
			else {
				// With no existing row, null observations write nothing; otherwise the new row has
				// no graph or chunk and IN_WARNING 0.
				if(observations != null) {
					strQuery = "INSERT INTO CARBONATE_CLASSIF (ID_DESCR, TX_OBSERVATIONS, ID_METHOD, ID_TYPE, IN_WARNING) VALUES(?, ?, ?, ?, ?)";
					
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, idDescr.doubleValue());
					pstmt.setString(2, observations);
					pstmt.setInt(3, methodId.intValue());
					pstmt.setInt(4, IKnowledgeBase.CARBONATE_CLASSIFICATION_TYPE);
					pstmt.setInt(5, 0);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	
	}
	
	/**
	 * Builds the messages for one graph and result chunk: each non-null template text from
	 * TYPE_CARB_MESSAGE is paired with a list of names for the description, and a gravel warning
	 * text becomes the label message.
	 */
	@Override
	protected ClassificationMessageSet getMessages(Double idDescr, Integer clResultId, Integer clGraphId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			// Column names are localized to the default locale only, so messages come back in that
			// language.
			String bioconst = locMan.localizeColumnName("TX_BIOCONSTRUCTOR", locMan.getDefaultLocale());
			String subst = locMan.localizeColumnName("TX_PSUBSTITUTION", locMan.getDefaultLocale());
			String primAcc = locMan.localizeColumnName("TX_PRIM_ACESSORY", locMan.getDefaultLocale());
			String primConst = locMan.localizeColumnName("TX_PRIM_CONSTITUENT", locMan.getDefaultLocale());
			String warning = locMan.localizeColumnName("TX_WARNING_GRAVEL", locMan.getDefaultLocale());
			
			String strQuery = "SELECT " + bioconst + ", " + subst + ", " + primAcc + ", " +
			primConst + ", " + warning + " FROM TYPE_CARB_MESSAGE WHERE ID_GRAPH = ? AND " +
			"ID_CHUNK = ?";
			
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setInt(1, clGraphId.intValue());
			pstmt.setInt(2, clResultId.intValue());
			rs = pstmt.executeQuery();

			// Keys are the template texts, so two templates with identical text share one key and
			// the later put wins; HashMap keeps no order among the messages.
			HashMap<String, List<String>> map = new HashMap<String, List<String>>();
			
			String labelWarning = null;
			
			ClassificationMessageSet messageSet = new ClassificationMessageSetImpl();
			// Only the first row for the graph and chunk is used; with no row an empty message set
			// is returned.
			if(rs.next()) {
				
				// A template is added only when its helper returns a list, and the helpers return
				// null rather than an empty list, so templates without data are dropped.
				if(rs.getString(primConst) != null) {
					List<String> lstPrimConst = getPrimaryConstituents(idDescr);
					if(lstPrimConst != null)
						map.put(rs.getString(primConst), lstPrimConst);
				}
				
				if(rs.getString(bioconst) != null) {
					List<String> lstBioconst = getBioconstructors(idDescr);
					if(lstBioconst != null)
						map.put(rs.getString(bioconst), lstBioconst);
				}
				
				if(rs.getString(primAcc) != null) {
					List<String> lstPrimAcc = getPrimaryAcessories(idDescr);
					if(lstPrimAcc != null)
						map.put(rs.getString(primAcc), lstPrimAcc);
				}
				
				if(rs.getString(subst) != null) {
					List<String> lstSubst = getSubstitutions(idDescr);
					if(lstSubst != null)
						map.put(rs.getString(subst), lstSubst);
					
				}

				// The warning text goes in as given, with no list attached.
				if(rs.getString(warning) != null) {
					messageSet.setLabelMessage(rs.getString(warning));
				}
				
			}
			
			if(!map.isEmpty())
				messageSet.setRelatedInformationMessages(map);
			
			return messageSet;
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	/**
	 * Lists default-locale names of the description's primary constituents that belong to the
	 * bioconstructor set, ordered by amount with the largest first; returns null when none match.
	 */
	private List<String> getBioconstructors(Double idDescr) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<String> constNames = new ArrayList<String>();
		
		try {
			
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			List<Integer>constIDs = new ArrayList<Integer>();
			
			// All primary constituents are read, with no minimum amount.
			String strQuery = "SELECT ID_CONSTITUENT FROM PRIMARY_COMPOS WHERE " +
			"ID_DESCR = ? ORDER BY PERCENT_AMOUNT DESC";
			
			pstmt = connData.prepareStatement(strQuery);
		
			pstmt.setDouble(1, idDescr.doubleValue());
			
			rs = pstmt.executeQuery();

			while(rs.next()) {
				constIDs.add(Integer.valueOf(rs.getInt("ID_CONSTITUENT")));
			}

			rs.close();
			pstmt.close();
			
			String constName = locMan.localizeColumnName("VALUE", locMan.getDefaultLocale());
			
			// One prepared statement is reused for each constituent ID; an ID with no name row is
			// skipped.
			strQuery = "SELECT " + constName + ", ID_CONSTITUENT_SET FROM TYPE_CONST_NAME WHERE PETRO_ID = ?";
			pstmt = connData.prepareStatement(strQuery);
			
			for(int id : constIDs) {
			
				pstmt.setInt(1, id);
				rs = pstmt.executeQuery();
				if(rs.next()) {
					// Only constituents whose set ID equals the bioconstructor set are kept.
					if(rs.getInt("ID_CONSTITUENT_SET") == IKnowledgeBase.SET_BIOCONSTRUCTERS){
						constNames.add(rs.getString(constName));
					}
					
				}
				rs.close();	
			}
			
			
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
		
		// An empty list is turned into null so getMessages can leave the message out.
		if(constNames.isEmpty())
			return null;
		
		return constNames;
	}
	
	/**
	 * Like getBioconstructors, but keeps only constituents above 5.0 percent that belong to the
	 * primary accessory set.
	 */
	private List<String> getPrimaryAcessories(Double idDescr) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<String> constNames = new ArrayList<String>();
		
		try {
			
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			List<Integer>constIDs = new ArrayList<Integer>();
			
			// The amount must be strictly greater than 5.0, so a constituent at exactly 5.0 is
			// excluded.
			String strQuery = "SELECT ID_CONSTITUENT FROM PRIMARY_COMPOS WHERE " +
			"ID_DESCR = ? AND PERCENT_AMOUNT > 5.0" + " ORDER BY PERCENT_AMOUNT DESC";
			
			pstmt = connData.prepareStatement(strQuery);
		
			pstmt.setDouble(1, idDescr.doubleValue());
			
			rs = pstmt.executeQuery();

			while(rs.next()) {
				constIDs.add(Integer.valueOf(rs.getInt("ID_CONSTITUENT")));
			}

			rs.close();
			pstmt.close();
			
			String constName = locMan.localizeColumnName("VALUE", locMan.getDefaultLocale());
			
			strQuery = "SELECT " + constName + ", ID_CONSTITUENT_SET FROM TYPE_CONST_NAME WHERE PETRO_ID = ?";
			pstmt = connData.prepareStatement(strQuery);
			
			for(int id : constIDs) {
			
				pstmt.setInt(1, id);
				rs = pstmt.executeQuery();
				if(rs.next()) {
					if(rs.getInt("ID_CONSTITUENT_SET") == IKnowledgeBase.SET_PRIMARY_ACCESSORIES){
						constNames.add(rs.getString(constName));
					}
					
				}
				rs.close();	
			}
			
			
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
		
		if(constNames.isEmpty())
			return null;
		
		return constNames;
	}
	
	/**
	 * Builds "process constituent" phrases from diagenetic composition rows whose relation ID is
	 * one of the two bound values and whose amount exceeds 0.5, ordered by amount; returns null
	 * when none resolve.
	 */
	private List<String> getSubstitutions(Double idDescr) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<String> relatNames = new ArrayList<String>();
		
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			// Keyed by constituent ID; insertion order follows amount, so a constituent listed
			// with both relations keeps the slot of its larger row but takes the relation of its
			// later, smaller row.
			HashMap<Integer, Integer> relatIDs = new LinkedHashMap<Integer, Integer>();
			
			String strQuery = "SELECT ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION FROM DIAGENETIC_COMPOS" +
			" WHERE ID_DESCR = ? AND (ID_PARAG_RELATION = ? OR ID_PARAG_RELATION = ?) AND PERCENT_AMOUNT > 0.5" +
			" ORDER BY PERCENT_AMOUNT DESC";
			
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr);
			pstmt.setInt(2, 122);
			pstmt.setInt(3, 118);
			
			rs = pstmt.executeQuery();
			
			while(rs.next()) {
				relatIDs.put(Integer.valueOf(rs.getInt("ID_CONSTITUENT_PARAG_RELATION")), Integer.valueOf(rs.getInt("ID_PARAG_RELATION")));
			}
			
			rs.close();
			pstmt.close();
			
			
			
			// One localized column name serves both lookup tables below.
			String name =  locMan.localizeColumnName("VALUE", locMan.getDefaultLocale());
			
			for(Map.Entry e : relatIDs.entrySet()) {
				
				Integer processID = (Integer)e.getValue();
				Integer constID = (Integer)e.getKey();
				
				String process = null;
				String constituent = null;
				String parag = null;
				
				// A fresh statement is prepared for each entry and closed before the next lookup.
				strQuery = "SELECT " + name + " FROM TYPE_DIAG_PARAG_RELA" +
				" WHERE PETRO_ID = ?";
				
				pstmt = connData.prepareStatement(strQuery);
				pstmt.setInt(1, processID.intValue());
				rs = pstmt.executeQuery();
				
				if(rs.next())
					process = rs.getString(name);
				
				rs.close();
				pstmt.close();
				
				strQuery = "SELECT " + name + " FROM TYPE_CONST_NAME" + 
				" WHERE PETRO_ID = ?";
				
				pstmt = connData.prepareStatement(strQuery);
				pstmt.setInt(1, constID.intValue());
				rs = pstmt.executeQuery();
				
				if(rs.next())
					constituent = rs.getString(name);
				
				rs.close();
				pstmt.close();
				
				// Both names must resolve; for example process "A" and constituent "B" give "A B",
				// while a missing name drops the entry.
				if(process != null && constituent != null) {
					parag = process + " " + constituent;
					relatNames.add(parag);
				}
				
			}
			
			
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
		
		if(relatNames.isEmpty())
			return null;
		
		return relatNames;
	}
	
	/**
	 * Lists default-locale names of all primary constituents of the description, largest amount
	 * first, with no set filter; returns null when none resolve.
	 */
	private List<String> getPrimaryConstituents(Double idDescr) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<String> constNames = new ArrayList<String>();
		
		try {
			
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			List<Integer>constIDs = new ArrayList<Integer>();
			
			String strQuery = "SELECT ID_CONSTITUENT FROM PRIMARY_COMPOS WHERE " +
			"ID_DESCR = ? ORDER BY PERCENT_AMOUNT DESC";
			
			pstmt = connData.prepareStatement(strQuery);
		
			pstmt.setDouble(1, idDescr.doubleValue());
			
			rs = pstmt.executeQuery();

			while(rs.next()) {
				constIDs.add(Integer.valueOf(rs.getInt("ID_CONSTITUENT")));
			}

			rs.close();
			pstmt.close();
			
			String constName = locMan.localizeColumnName("VALUE", locMan.getDefaultLocale());
			
			// Unlike the other helpers this query does not read ID_CONSTITUENT_SET.
			strQuery = "SELECT " + constName + " FROM TYPE_CONST_NAME WHERE PETRO_ID = ?";
			pstmt = connData.prepareStatement(strQuery);
			
			for(int id : constIDs) {
			
				pstmt.setInt(1, id);
				rs = pstmt.executeQuery();
				if(rs.next()) {
					constNames.add(rs.getString(constName));
				}
				rs.close();	
			}
			
			
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
		
		if(constNames.isEmpty())
			return null;
		
		return constNames;
	}
	
	/**
	 * Deletes the carbonate rows for one description and method, observations included.
	 */
	@Override
	protected void removeResult(Double idDescr, Integer methodId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			// A null method deletes nothing, though a connection is still requested and released.
			if(methodId != null) {
				String sqlQuery = "DELETE FROM CARBONATE_CLASSIF WHERE ID_DESCR = ? AND ID_TYPE = ? AND ID_METHOD = ?";
				pstmt = connData.prepareStatement(sqlQuery);
				pstmt.setDouble(1, idDescr);
				pstmt.setInt(2, IKnowledgeBase.CARBONATE_CLASSIFICATION_TYPE);
				pstmt.setInt(3, methodId);
				pstmt.executeUpdate();
				pstmt.close();
			}
		}
		finally {
			if (pstmt != null) {
				pstmt.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	/**
	 * Replaces all carbonate rows of toDescr with copies of fromDescr's rows that have
	 * observations.
	 */
	@Override
	public void copyObservations(Double fromDescr, Double toDescr)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmt2 = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			// The target's existing rows are removed first, whether or not the source has anything
			// to copy.
			String sqlQuery = "DELETE FROM CARBONATE_CLASSIF WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, toDescr.doubleValue());
			pstmt.executeUpdate();
			pstmt.close();

			// Source rows without observations are skipped, so only observation-bearing rows are
			// copied.
			sqlQuery = "SELECT ID_GRAPH, ID_METHOD, TX_OBSERVATIONS, ID_TYPE, IN_WARNING FROM CARBONATE_CLASSIF" + 
			" WHERE ID_DESCR = ? AND TX_OBSERVATIONS IS NOT NULL";

			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, fromDescr.doubleValue());
			rs = pstmt.executeQuery();

			while (rs.next()) {

				// ID_CHUNK is always written as NULL, so copied rows carry observations, graph,
				// type and warning but no classification result.
				sqlQuery = "INSERT INTO CARBONATE_CLASSIF" + 
				"(ID_DESCR, ID_METHOD, ID_GRAPH, ID_CHUNK" + 
				", TX_OBSERVATIONS, ID_TYPE, IN_WARNING) " + 
				" VALUES (?,?,?,?,?,?,?)";

				// A new insert statement is prepared per source row and closed after executing,
				// while the outer result set stays open.
				pstmt2 = connData.prepareStatement(sqlQuery);
				pstmt2.setDouble(1, toDescr.doubleValue());
				pstmt2.setInt(2, rs.getInt("ID_METHOD"));
				pstmt2.setInt(3, rs.getInt("ID_GRAPH"));
				// wasNull refers to the ID_GRAPH read just above; a NULL graph is rebound as SQL
				// NULL instead of the 0 that getInt returned.
				if (rs.wasNull())
					pstmt2.setNull(3, Types.INTEGER);
				pstmt2.setNull(4, Types.INTEGER);
				pstmt2.setString(5, rs.getString("TX_OBSERVATIONS"));
				pstmt2.setInt(6, rs.getInt("ID_TYPE"));
				pstmt2.setInt(7, rs.getInt("IN_WARNING"));
				
				pstmt2.executeUpdate();
				pstmt2.close();
			}
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			if (pstmt2 != null) {
				pstmt2.close();
			}
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
}
