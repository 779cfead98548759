/*
 * Reads and writes volcaniclastic classification results in the VOLCANICLASTIC_CLASSIF table,
 * where rows are keyed by description ID and method ID and hold the graph, the chunk (the result),
 * a warning flag and free-text observations. It fills the table-specific hooks of
 * DefaultGraphClassificationDAO, and its loadGraph overloads create a volcaniclastic engine before
 * delegating the load. Each method requests its own data connection through ConnectionHelper and
 * returns it in a finally block, even when a statement throws. Saving a classification deletes and
 * reinserts the row but carries the previous observations over.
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
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.ClassificationResultImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultVolcaniclasticClassificationDAO extends
		DefaultGraphClassificationDAO {

	/**
	 * Uses the default data connection, since no alternative connection is given.
	 */
	public DefaultVolcaniclasticClassificationDAO(UUID sessionID)
			throws java.sql.SQLException {
		this(null, sessionID);
	}

	public DefaultVolcaniclasticClassificationDAO(
			DBAlternativeConnection dbAltConn, UUID sessionID)
			throws java.sql.SQLException {
		// 3 is the volcaniclastic classification type (ID_TYPE)
		super(IKnowledgeBase.VOLCANICLASTIC_CLASSIFICATION_TYPE, dbAltConn, sessionID);
	}

	/**
	 * Returns the observations text of the first row matching the description and method, or null
	 * when no such row exists.
	 */
	@Override
	protected String getObservations(Double descr, Integer clMethod)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		String observations = null;

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
					sessionID);
			String strQuery = "SELECT TX_OBSERVATIONS FROM "
					+ "VOLCANICLASTIC_CLASSIF"
					+ " WHERE ID_DESCR = ? AND ID_METHOD = ?";

			pstmt = connData.prepareStatement(strQuery);
			// descr and clMethod are unboxed here, so both must be non-null.
			pstmt.setDouble(1, descr.doubleValue());
			pstmt.setInt(2, clMethod.intValue());

			rs = pstmt.executeQuery();

			if (rs.next()) {
				observations = rs
						.getString("TX_OBSERVATIONS");
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}
		return observations;
	}

	@Override
	protected Classification loadClassifications(Double descr)
			throws SQLException, NamingException, SessionException {
		// The classification is created before the null check, so a null description still yields
		// an empty, non-null classification without touching the database.
		Classification volcaniclasticClassification = dmFactory
				.newVolcaniclasticClassification(sessionID);

		if (descr == null) {
			return volcaniclasticClassification;
		}

		MetaClassificationDAO metaClassificationDAO = TriangleClassificationDAOFactory
				.getDAOFactory(this.dbAltConn, sessionID)
				.getMetaClassificationDAO(sessionID);

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
					sessionID);
			// Row IDs are collected first and the result set is closed before the per-row lookups,
			// because the nested queries below reuse the same connection and the same rs and pstmt
			// variables.
			List<List<Integer>> classificationIDs = new ArrayList<List<Integer>>();

			String strQuery = "SELECT ID_GRAPH, ID_CHUNK, ID_METHOD FROM "
					+ "VOLCANICLASTIC_CLASSIF"
					+ " WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, descr.doubleValue());

			rs = pstmt.executeQuery();

			while (rs.next()) {
				// Each row is stored as graph, chunk, method, and the loop below reads them back
				// by that position.
				List<Integer> row = new ArrayList<Integer>(3);
				row.add(Integer.valueOf(rs
						.getInt("ID_GRAPH")));
				row.add(Integer.valueOf(rs
						.getInt("ID_CHUNK")));
				row.add(Integer.valueOf(rs
						.getInt("ID_METHOD")));

				classificationIDs.add(row);

			}

			rs.close();
			pstmt.close();

			List<ClassificationResult> classificationResults = new ArrayList<ClassificationResult>();

			for (List<Integer> list : classificationIDs) {
				Integer graphID = list.get(0);
				Integer chunkID = list.get(1);
				Integer methodID = list.get(2);

				ClassificationResult result = new ClassificationResultImpl(
						volcaniclasticClassification);

				// Method IDs are turned into localized names through the triangle-classification
				// meta DAO, which is fetched once above and shared by all rows.
				OntologyDefinedValueString method = metaClassificationDAO
						.getMethodNameByID(methodID);

				result.setMethod(method);

				Map<Locale, String> mapChunks = new HashMap<Locale, String>();
				Map<Locale, String> mapGraphs = new HashMap<Locale, String>();

				// For each available language

				for (Locale loc : SystemConfigImpl.getInstance(sessionID)
						.getAvailableLanguages()) {

					// Each available language has its own localized column, so one graph name and
					// one chunk name are read per locale; a locale whose lookup finds no row
					// simply leaves no entry in the maps.
					String graphColumn = locMan.localizeColumnName(
							"TX_GRAPH_NAME", loc);
					String chunkColumn = locMan.localizeColumnName(
							"TX_CHUNK_NAME", loc);

					strQuery = "SELECT " + graphColumn + " FROM "
							+ "KNOWLEDGE_GRAPH"
							+ " WHERE ID_GRAPH = ? AND ID_TYPE = ?";

					pstmt = connData.prepareStatement(strQuery);
					pstmt.setInt(1, graphID.intValue());
					pstmt.setInt(2, IKnowledgeBase.VOLCANICLASTIC_CLASSIFICATION_TYPE);

					rs = pstmt.executeQuery();

					if (rs.next()) {
						mapGraphs.put(loc, rs.getString(graphColumn));
					}

					rs.close();

					pstmt.close();

					if (chunkID != null) {
						strQuery = "SELECT "
								+ chunkColumn
								+ " FROM "
								+ "TYPE_GRAPH_CHUNK"
								+ " WHERE ID_CHUNK = ? AND ID_TYPE = ? AND ID_GRAPH = ?";

						pstmt = connData.prepareStatement(strQuery);
						pstmt.setInt(1, chunkID.intValue());
						pstmt
								.setInt(2,
										3);
						pstmt.setInt(3, graphID.intValue());

						rs = pstmt.executeQuery();

						if (rs.next()) {
							mapChunks.put(loc, rs.getString(chunkColumn));
						}

						rs.close();
						pstmt.close();
					}

				}

				// The graph value is set only when at least one locale found a name, and the graph
				// ID is kept as its index.
				if (!mapGraphs.isEmpty()) {
					result.setGraph(new OntologyDefinedValueIndexImpl(graphID
							.intValue(), 0, mapGraphs, locMan
							.getDefaultLocale()));
				}

				// The collected chunk names become the result value, with the default locale as
				// its fallback.
				if (!mapChunks.isEmpty()) {
					result.setResult(metaFactory
							.newOntologyDefinedValueString(mapChunks, locMan
									.getDefaultLocale()));
				}

				// Observations are fetched by description and method, so when several rows share
				// one method only the first row's text is used.
				strQuery = "SELECT TX_OBSERVATIONS FROM "
						+ "VOLCANICLASTIC_CLASSIF"
						+ " WHERE ID_DESCR = ? AND ID_METHOD = ?";

				pstmt = connData.prepareStatement(strQuery);
				pstmt.setDouble(1, descr.doubleValue());
				pstmt.setInt(2, methodID.intValue());

				rs = pstmt.executeQuery();

				if (rs.next()) {
					result
							.setObservations(rs
									.getString("TX_OBSERVATIONS"));
				}
				rs.close();
				pstmt.close();

				// A result is kept only when it has a method and either a result value or
				// observations; for example, a row whose method ID maps to no name is dropped even
				// if it carries observations.
				if (result.getMethod() != null
						&& (result.getResult() != null || result
								.getObservations() != null)) {
					classificationResults.add(result);
				}
			}
			// With no kept results, setResults is never called, so the classification keeps the
			// results it was created with.
			if (!classificationResults.isEmpty()) {
				volcaniclasticClassification.setResults(classificationResults);
			}

			// Check the 'warning' attribute

			strQuery = "SELECT "
					+ "IN_WARNING"
					+ " FROM "
					+ "VOLCANICLASTIC_CLASSIF"
					+ " WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, descr.doubleValue());

			rs = pstmt.executeQuery();

			// Only the first returned row's IN_WARNING is read; a missing row or any value other
			// than 1 gives false.
			int warning = 0;

			if (rs.next()) {
				warning = rs
						.getInt("IN_WARNING");
			}

			if (warning == 1) {
				volcaniclasticClassification.setWarning(true);
			} else {
				volcaniclasticClassification.setWarning(false);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}
		return volcaniclasticClassification;
	}

	/**
	 * Rewrites the description's row for one method: it reads the old observations, deletes the
	 * row, then inserts a fresh one, so the observations survive a change of result. clGraphId
	 * must be non-null whenever clResultId is, because it is unboxed for the insert.
	 */
	@Override
	protected void saveClassification(Double descr, Integer clMethod,
			Integer clResultId, Integer clGraphId,
			OntologyDefinedValueString clResultString) throws SQLException,
			NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String obs = null;
		try {

			connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
					sessionID);

			// Keep the existing 'observations' column

			String strQuery = "SELECT TX_OBSERVATIONS FROM "
					+ "VOLCANICLASTIC_CLASSIF"
					+ " WHERE ID_DESCR = ? AND ID_METHOD = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, descr.doubleValue());
			pstmt.setInt(2, clMethod.intValue());

			rs = pstmt.executeQuery();

			if (rs.next()) {
				obs = rs
						.getString("TX_OBSERVATIONS");
			}
			rs.close();
			pstmt.close();

			// Delete that classification
			strQuery = "DELETE FROM "
					+ "VOLCANICLASTIC_CLASSIF"
					+ " WHERE ID_DESCR = ? AND ID_METHOD = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, descr.doubleValue());
			pstmt.setInt(2, clMethod.intValue());

			pstmt.executeUpdate();
			pstmt.close();

			if (clResultId != null) {
				// Insert the classification result
				strQuery = "INSERT INTO "
						+ "VOLCANICLASTIC_CLASSIF"
						+ "(ID_DESCR, ID_GRAPH, ID_CHUNK, ID_TYPE, "
						+ "IN_WARNING, ID_METHOD) VALUES (?, ?, ?, ?, ?, ?)";

				pstmt = connData.prepareStatement(strQuery);
				pstmt.setDouble(1, descr.doubleValue());
				pstmt.setInt(2, clGraphId.intValue());
				pstmt.setInt(3, clResultId.intValue());

				pstmt.setInt(4, IKnowledgeBase.VOLCANICLASTIC_CLASSIFICATION_TYPE);

				// IN_WARNING becomes 1 whenever a result string is passed and 0 otherwise; for
				// example, result ID 4 with a non-null clResultString stores chunk 4 with warning
				// 1.
				int warning = 0;

				if (clResultString != null) {
					warning = 1;
				}

				pstmt.setInt(5, warning);

				pstmt.setInt(6, clMethod.intValue());

				pstmt.executeUpdate();
				pstmt.close();

				// The insert above leaves TX_OBSERVATIONS empty, so the kept observations are
				// written back with a separate update on the same description and method.
				if (obs != null) {
					strQuery = "UPDATE "
							+ "VOLCANICLASTIC_CLASSIF"
							+ " SET "
							+ "TX_OBSERVATIONS"
							+ " = ? WHERE ID_DESCR = ? AND ID_METHOD = ?";

					pstmt = connData.prepareStatement(strQuery);
					pstmt.setString(1, obs);
					pstmt.setDouble(2, descr.doubleValue());
					pstmt.setInt(3, clMethod.intValue());
					pstmt.executeUpdate();
					pstmt.close();
				}
			} else {// if the result ID is null, if the obs exists it needs to
				// be saved
				if (obs != null) {
					// Without a result ID, only an observations row is written, with no graph or
					// chunk; if there were no observations, nothing is reinserted and the method's
					// row stays deleted.
					strQuery = "INSERT INTO "
							+ "VOLCANICLASTIC_CLASSIF"
							+ "(ID_DESCR, ID_METHOD, TX_OBSERVATIONS, "
							+ "ID_TYPE, IN_WARNING) VALUES (?, ?, ?, ?, ?)";

					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, descr.doubleValue());
					pstmt.setInt(2, clMethod.intValue());
					pstmt.setString(3, obs);
					pstmt.setInt(4, IKnowledgeBase.VOLCANICLASTIC_CLASSIFICATION_TYPE);
					int warning = 0;

					if (clResultString != null) {
						warning = 1;
					}

					pstmt.setInt(5, warning);
					pstmt.executeUpdate();
					pstmt.close();
				}

			}
		} finally {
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
	 * Updates the observations of an existing description and method row, or inserts a new
	 * observations-only row; whether the row exists decides which, not the value of its
	 * observations.
	 */
	@Override
	protected void saveObservations(Double descr, Integer clMethod,
			String observations) throws SQLException, NamingException {

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
					sessionID);

			boolean update = false;

			String strQuery = "SELECT TX_OBSERVATIONS FROM "
					+ "VOLCANICLASTIC_CLASSIF"
					+ " WHERE ID_DESCR = ? AND ID_METHOD = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, descr.doubleValue());
			pstmt.setInt(2, clMethod.intValue());

			rs = pstmt.executeQuery();

			if (rs.next()) {
				update = true;
			}

			rs.close();
			pstmt.close();

			if (update) {
				// do update
				if (observations != null) {
					strQuery = "UPDATE "
							+ "VOLCANICLASTIC_CLASSIF"
							+ " SET "
							+ "TX_OBSERVATIONS"
							+ " = ? WHERE ID_DESCR = ? AND ID_METHOD = ?";

					pstmt = connData.prepareStatement(strQuery);
					pstmt.setString(1, observations);
					pstmt.setDouble(2, descr.doubleValue());
					pstmt.setInt(3, clMethod.intValue());
					pstmt.executeUpdate();
					pstmt.close();
				} else {
					strQuery = "UPDATE "
							+ "VOLCANICLASTIC_CLASSIF"
							+ " SET "
							+ "TX_OBSERVATIONS"
							+ " = ? WHERE ID_DESCR = ? AND ID_METHOD = ?";

					pstmt = connData.prepareStatement(strQuery);
					pstmt.setString(1, null);

					pstmt.setDouble(2, descr.doubleValue());
					pstmt.setInt(3, clMethod.intValue());
					pstmt.executeUpdate();
					pstmt.close();
				}
			} else {
				// do insert
				if (observations != null) {
					// No row is created for null observations, so clearing observations that were
					// never saved does nothing.
					strQuery = "INSERT INTO "
							+ "VOLCANICLASTIC_CLASSIF"
							+ " (ID_DESCR, TX_OBSERVATIONS, ID_METHOD, ID_TYPE, IN_WARNING)"
							+ " VALUES(?, ?, ?, ?, ?)";

					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, descr.doubleValue());
					pstmt.setString(2, observations);
					pstmt.setInt(3, clMethod.intValue());
					pstmt.setInt(4, IKnowledgeBase.VOLCANICLASTIC_CLASSIFICATION_TYPE);
					// New observations-only rows start with warning 0.
					pstmt.setInt(5, 0);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}
		} finally {

			if (rs != null) {
				rs.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}

	}

	@Override
	protected ClassificationMessageSet getMessages(Double descr,
			Integer clResultId, Integer clGraphId) throws SQLException,
			NamingException {
		return null;
	}

	/**
	 * Deletes only this method's row for the description, filtered also by the volcaniclastic
	 * type; a null method deletes nothing, although a connection is still requested and returned.
	 */
	@Override
	protected void removeResult(Double descr, Integer clMethod)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
					sessionID);

			if (clMethod != null) {
				String sqlQuery = "DELETE FROM "
						+ "VOLCANICLASTIC_CLASSIF"
						+ " WHERE ID_DESCR = ? AND ID_TYPE = ? AND ID_METHOD = ?";

				pstmt = connData.prepareStatement(sqlQuery);
				pstmt.setDouble(1, descr.doubleValue());
				pstmt.setInt(2, IKnowledgeBase.VOLCANICLASTIC_CLASSIFICATION_TYPE);
				pstmt.setInt(3, clMethod.intValue());

				pstmt.executeUpdate();
				pstmt.close();

			}
		} finally {

			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}
	}

	/**
	 * Replaces the target description's rows with copies of the source's rows that have
	 * observations; the classification results themselves are not carried over, since every copy
	 * gets a null ID_CHUNK.
	 */
	@Override
	public void copyObservations(Double fromDescr, Double toDescr)
			throws SQLException, NamingException {

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmt2 = null;
		String sqlQuery;

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
					sessionID);

			// Delete previously saved classifications of the target description

			sqlQuery = "DELETE FROM "
					+ "VOLCANICLASTIC_CLASSIF"
					+ " WHERE ID_DESCR = ?";
			// All target rows are deleted first, including rows without observations, so the
			// target ends up holding only the copied rows.
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, toDescr.doubleValue());
			pstmt.executeUpdate();
			pstmt.close();

			// Copy observations from fromDescr to toDescr
			sqlQuery = "SELECT ID_GRAPH, ID_METHOD, TX_OBSERVATIONS, "
					+ "ID_TYPE, IN_WARNING FROM "
					+ "VOLCANICLASTIC_CLASSIF"
					+ " WHERE ID_DESCR = ? AND TX_OBSERVATIONS IS NOT NULL";

			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, fromDescr.doubleValue());

			rs = pstmt.executeQuery();

			while (rs.next()) {

				sqlQuery = "INSERT INTO "
						+ "VOLCANICLASTIC_CLASSIF"
						+ "(ID_DESCR, ID_METHOD, ID_GRAPH, ID_CHUNK, TX_OBSERVATIONS, ID_TYPE, IN_WARNING) "
						+ " VALUES (?,?,?,?,?,?,?)";

				// A new statement is prepared for each source row while the source result set
				// stays open on the same connection.
				pstmt2 = connData.prepareStatement(sqlQuery);
				pstmt2.setDouble(1, toDescr.doubleValue());
				pstmt2
						.setInt(
								2,
								rs
										.getInt("ID_METHOD"));
				// wasNull separates a null ID_GRAPH from 0, so a missing graph stays null in the
				// copy rather than becoming 0.
				int graphID = rs.getInt("ID_GRAPH");
				if (rs.wasNull()) {
					pstmt2.setNull(3, java.sql.Types.INTEGER);
				} else {
					pstmt2.setInt(3, graphID);
				}
				pstmt2.setNull(4, java.sql.Types.INTEGER);
				pstmt2
						.setString(
								5,
								rs
										.getString("TX_OBSERVATIONS"));
				pstmt2
						.setInt(
								6,
								rs
										.getInt("ID_TYPE"));
				pstmt2
						.setInt(
								7,
								rs
										.getInt("IN_WARNING"));
				pstmt2.executeUpdate();
				pstmt2.close();
			}
		} finally {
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

	@Override
	public ClassificationEngine loadGraph(OntologyDefinedValueString method)
			throws SQLException, NamingException, GenericException {
		// Creates a volcaniclastic engine and lets the superclass fill it for the given method.
		ClassificationEngine classificationEngine = GraphInferenceModelFactory
				.getModelFactory(sessionID).newVolcaniclasticClassification(
						sessionID);

		super.loadGraph(classificationEngine, method);
		return classificationEngine;
	}

	@Override
	public ClassificationEngine loadGraph(OntologyDefinedValueString method,
			boolean loadStrings) throws SQLException, NamingException,
			GenericException {
		ClassificationEngine classificationEngine = GraphInferenceModelFactory
				.getModelFactory(sessionID).newVolcaniclasticClassification(
						sessionID);
		// The flag is stored on this DAO before delegating and stays set for later
		// loadGraph(method) calls on the same instance, because that overload does not reset it.
		bolLoadStrings = loadStrings;
		super.loadGraph(classificationEngine, method);
		return classificationEngine;
	}
}
