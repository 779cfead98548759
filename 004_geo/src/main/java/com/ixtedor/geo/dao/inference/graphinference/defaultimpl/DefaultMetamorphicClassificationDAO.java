package com.ixtedor.geo.dao.inference.graphinference.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.common.util.MultiKeyMap;
import com.ixtedor.geo.dao.inference.tclassification.MetaClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.GraphInferenceModelFactory;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.ClassificationResultImpl;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Feature;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Node;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Value;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Metamorphic variant of the graph classification DAO; it declares no fields of its own and works
 * only on inherited state such as dbAltConn, sessionID, locMan and bolLoadStrings.
 */
public class DefaultMetamorphicClassificationDAO extends DefaultGraphClassificationDAO {


    /**
     * Convenience constructor that hands null to the superclass as the alternative connection,
     * together with the session ID.
     */
    public DefaultMetamorphicClassificationDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }


    public DefaultMetamorphicClassificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
    throws SQLException {
        // Fixes the classification type of this DAO to the metamorphic constant, which several
        // queries in this class also bind directly as ID_TYPE.
        super(Integer.valueOf(IKnowledgeBase.METAMORPHIC_CLASSIFICATION_TYPE), dbAltConn, sessionID);
    }


    /**
     * Returns the TX_OBSERVATIONS of the first row found for the description and method, or null
     * when no row matches or the column is NULL. With no ORDER BY, the database decides which row
     * comes first when several rows share the pair. A null argument throws NullPointerException
     * when it is unboxed, after the connection has been requested; the finally block still
     * releases that connection.
     */
    @Override
    protected String getObservations(final Double idDescr, final Integer methodId)
    throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String observations = null;

        try {

            // Requested inside the try so that the finally block releases it on every path,
            // including a failure while preparing or running the query.
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // [2] Load Observations
            String strQuery = "SELECT TX_OBSERVATIONS FROM METAMORPHIC_CLASSIF "
                            + "WHERE ID_DESCR = ? AND ID_METHOD = ?";

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            pstmt.setInt(2, methodId.intValue());

            rs = pstmt.executeQuery();
            if (rs.next()) {
                observations = rs.getString("TX_OBSERVATIONS");
            }

        } finally {

            // Result set and statement are closed in reverse order of creation before the
            // connection is handed back.
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);

        }

        return observations;
    }


    @Override
    protected Classification loadClassifications(final Double idDescr)
    throws SQLException, NamingException, SessionException {
        // Created before the null check, so even a null description yields a classification object
        // and never null, and no connection is opened in that case.
        Classification metamorphicClassification = dmFactory.newMetamorphicClassification(
                                                   this.sessionID);
        if (idDescr == null) {
            return metamorphicClassification;
        }

        // Obtained once, before the connection is opened, and reused to resolve every method ID in
        // the loop below.
        MetaClassificationDAO metaClassificationDAO =
            TriangleClassificationDAOFactory.getDAOFactory(dbAltConn, sessionID)
                                            .getMetaClassificationDAO(sessionID);

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // [1] Load Classifications IDs
            List<List<Integer>> classificationIDs = new ArrayList<List<Integer>>();

            // Each row is stored as a three-element list in the order graph, chunk, method, which
            // the loop reads back by index 0, 1 and 2. getInt returns 0 for SQL NULL, so
            // observations-only rows written without a graph or chunk come back with 0 for those
            // IDs.
            String strQuery = "SELECT ID_GRAPH, ID_CHUNK, ID_METHOD FROM METAMORPHIC_CLASSIF "
                            + "WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                List<Integer> row = new ArrayList<Integer>(3);
                row.add(Integer.valueOf(rs.getInt("ID_GRAPH")));
                row.add(Integer.valueOf(rs.getInt("ID_CHUNK")));
                row.add(Integer.valueOf(rs.getInt("ID_METHOD")));
                classificationIDs.add(row);
            }
            // All IDs are buffered and this result set is closed before the loop, because the loop
            // reuses the same connection and the rs and pstmt variables for its own queries.
            rs.close();
            pstmt.close();

            // [2] Get Classifications Data and add them to the Classification
            List<ClassificationResult> classificationResults = new ArrayList<ClassificationResult>();

            // For each buffered row the loop runs one method lookup, then a graph query and a
            // chunk query for each available language, then one observations query. With two
            // languages that is up to 1 + 2 + 2 + 1 = 6 calls per row.
            for (List<Integer> list : classificationIDs) {
                Integer graphID = list.get(0);
                Integer chunkID = list.get(1);
                Integer methodID = list.get(2);

                // Each result is created against the classification being built, but it only joins
                // the result list if it passes the filter further down.
                ClassificationResult result = new ClassificationResultImpl(metamorphicClassification);

                // Set Method
                OntologyDefinedValueString method = metaClassificationDAO.getMethodNameByID(methodID);
                // When the lookup yields null, the filter below drops this result whatever else it
                // holds.
                result.setMethod(method);

                // Set Graph and Chunk (Localized values)
                HashMap<Locale, String> mapChunks = new HashMap<Locale, String>();
                // Titles are collected per locale, so a graph or chunk that is missing in one
                // language simply has no entry for it instead of a null value.
                HashMap<Locale, String> mapGraphs = new HashMap<Locale, String>();

                // Recorrer todos los idiomas disponibles obteniendo los titulos de los grafos y capitulos
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    //Obtenemos titulos localizados
                    String graphColumn = locMan.localizeColumnName("TX_GRAPH_NAME", loc);
                    // Column names are localized per language and spliced into the SQL text, while
                    // the IDs and the type are bound as parameters. The same localized name is
                    // then used to read the column back.
                    String chunkColumn = locMan.localizeColumnName("TX_CHUNK_NAME", loc);

                    //Consulta para obtener el grafo
                    strQuery = "SELECT " + graphColumn + " FROM "
                                         + "KNOWLEDGE_GRAPH"
                                         + " WHERE ID_GRAPH = ? AND ID_TYPE = ?";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setInt(1, graphID.intValue());
                    // Type 4 matches the classification type passed to the superclass constructor;
                    // all the type-4 bindings below must stay equal to it.
                    pstmt.setInt(2, IKnowledgeBase.METAMORPHIC_CLASSIFICATION_TYPE);
                    rs = pstmt.executeQuery();
                    // Only the first matching graph row is read. When none exists the locale gets
                    // no entry, and a graph that is found in no language leaves the result without
                    // a graph.
                    if (rs.next()) { mapGraphs.put(loc, rs.getString(graphColumn)); }
                    rs.close();
                    pstmt.close();

                    // Si hay capitulo, recuperamos su titulo
                    if (chunkID != null) {
                        // Chunk titles are looked up by chunk, type and the graph ID of the same
                        // row, so a chunk ID is resolved only within that row's graph.
                        strQuery = "SELECT " + chunkColumn + " FROM "
                                             + "TYPE_GRAPH_CHUNK"
                                             + " WHERE ID_CHUNK = ? AND ID_TYPE = ? AND ID_GRAPH = ?";
                        pstmt = connData.prepareStatement(strQuery);
                        pstmt.setInt(1, chunkID.intValue());
                        pstmt.setInt(2, IKnowledgeBase.METAMORPHIC_CLASSIFICATION_TYPE);
                        pstmt.setInt(3, graphID.intValue());

                        rs = pstmt.executeQuery();
                        if (rs.next()) { mapChunks.put(loc, rs.getString(chunkColumn)); }
                        rs.close();
                        pstmt.close();
                    }
                }

                // Set Graph
                if (!mapGraphs.isEmpty()) {
                    // The graph is stored as an indexed ontology value that carries its ID and the
                    // per-locale titles, together with the default locale of locMan.
                    result.setGraph(new OntologyDefinedValueIndexImpl(graphID, 0, mapGraphs, locMan.getDefaultLocale()));
                }

                // Set Chunk
                if (!mapChunks.isEmpty()) {
                    // The chunk titles become the result text. When no chunk title exists in any
                    // language, getResult stays unset, which matters for the filter below.
                    result.setResult(metaFactory.newOntologyDefinedValueString(mapChunks, locMan.getDefaultLocale()));
                }


                // Set observations
                strQuery = "SELECT TX_OBSERVATIONS FROM METAMORPHIC_CLASSIF "
                                + "WHERE ID_DESCR = ? AND ID_METHOD = ?";

                // Observations are keyed by description and method only, so every row of the same
                // method for this description picks up the same text, taken from the first row
                // returned.
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, idDescr.doubleValue());
                pstmt.setInt(2, methodID.intValue());

                rs = pstmt.executeQuery();
                if (rs.next()) {
                    result.setObservations(rs.getString("TX_OBSERVATIONS"));
                }
                rs.close();
                pstmt.close();


                // Se añade el resultado al vector total solo si tiene calculado un Metodo
                // y al menos una cadena de texto (Resultado o Observaciones)
                if ((result.getMethod() != null) &&
                    ((result.getResult() != null) || result.getObservations() != null)) {
                    // Example: a method name is found, there is no chunk title in any language and
                    // the observations are NULL, so the result is skipped; the same result with
                    // observations text would be kept.
                    classificationResults.add(result);
               }
            }

            // An empty list is never passed to setResults, so a description with no usable rows
            // keeps the results that the new classification was created with.
            if (!classificationResults.isEmpty()) {
                metamorphicClassification.setResults(classificationResults);
            }

            // Load In_Warning value
            // If In_Warning = '1' -> True
            strQuery = "SELECT IN_WARNING FROM METAMORPHIC_CLASSIF "
                     + "WHERE ID_DESCR = ?";

            // IN_WARNING is taken from the first row for the description, whatever its method.
            // Rows are not ordered, so when methods disagree the flag depends on which row comes
            // back first.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());

            rs = pstmt.executeQuery();
            // By default the IN_WARNING is '0' -> False
            int warning = 0;
            if (rs.next()) {
                warning = rs.getInt("IN_WARNING");
            }
            // Only the exact value 1 sets the warning. A missing row, a NULL (read as 0 by getInt)
            // or any other number such as 2 leaves it false.
            if (warning == 1) {
                metamorphicClassification.setWarning(true);
            } else {
                metamorphicClassification.setWarning(false);
            }

        } finally {
            // These closes cover whichever result set and statement were open when an exception
            // struck. On the normal path they repeat closes already done, which JDBC treats as
            // having no effect.
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return metamorphicClassification;
    }


    /**
     * Replaces the stored classification of one description and method. It saves the current
     * observations and deletes every row for the pair. It then writes either a result row with the
     * observations put back, or, when there is no result but old observations exist, an
     * observations-only row. When both the result and the old observations are null, nothing is
     * written and the pair is erased completely.
     */
    @Override
    protected void saveClassification(final Double idDescr, final Integer methodId,
                                      final Integer clResultId, final Integer clGraphId,
                                      final OntologyDefinedValueString clWarning)
    throws SQLException, NamingException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // [1] Recover current observations
            String obs = null;
            // The observations must be read before the delete below; afterwards they would be gone
            // and could not be restored.
            String strQuery = "SELECT TX_OBSERVATIONS FROM METAMORPHIC_CLASSIF "
                            + "WHERE ID_DESCR = ? AND ID_METHOD = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            pstmt.setInt(2, methodId.intValue());

            rs = pstmt.executeQuery();
            if (rs.next()) {
                obs = rs.getString("TX_OBSERVATIONS");
            }
            rs.close();
            pstmt.close();

            // [2] Delete current classification entries
            strQuery = "DELETE FROM METAMORPHIC_CLASSIF "
                     + "WHERE ID_DESCR = ? AND ID_METHOD = ?";
            // Deletes every row of the pair regardless of ID_TYPE, graph or chunk, so repeated
            // saves never pile up rows for the same method.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            pstmt.setInt(2, methodId.intValue());
            pstmt.executeUpdate();
            pstmt.close();

            // [3] Add result (and optionally observations)
            if (clResultId != null) {
                // Insert Classification ID
                strQuery = "INSERT INTO " + "METAMORPHIC_CLASSIF"
                         + "(ID_DESCR, ID_GRAPH, ID_CHUNK, ID_TYPE, IN_WARNING, ID_METHOD) "
                         + "VALUES (?, ?, ?, ?, ?, ?)";
                // The result ID is stored in ID_CHUNK, which matches loadClassifications reading
                // the chunk as the result. clGraphId is unboxed here, so it must be non-null
                // whenever clResultId is.
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, idDescr.doubleValue());
                pstmt.setInt(2, clGraphId.intValue());
                pstmt.setInt(3, clResultId.intValue());
                pstmt.setInt(4, IKnowledgeBase.METAMORPHIC_CLASSIFICATION_TYPE);

                // IN_WARNING value
                // If warning exists -> Set In_Warning = '1'
                int warning = 0;
                // Any non-null warning value, whatever its text, is stored as 1; null is stored as
                // 0.
                if (clWarning != null) {
                    warning = 1;
                }
                pstmt.setInt(5, warning);
                pstmt.setInt(6, methodId.intValue());
                pstmt.executeUpdate();
                pstmt.close();

                // Restore Observations
                if (obs != null) {
                    // Observations are restored with an UPDATE on the row just inserted instead of
                    // being part of the INSERT. The update touches every row of the pair, which
                    // after the delete is only that row.
                    strQuery = "UPDATE METAMORPHIC_CLASSIF SET TX_OBSERVATIONS = ? "
                             + "WHERE ID_DESCR = ? AND ID_METHOD = ?";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setString(1, obs);
                    pstmt.setDouble(2, idDescr.doubleValue());
                    pstmt.setInt(3, methodId.intValue());
                    pstmt.executeUpdate();
                    pstmt.close();
                }

            } else { // If null, don't store the negative diagnosis - DB will only store Meta Observations in case they exist
                // Without a result only the old observations are kept, in a row with no graph or
                // chunk, so loadClassifications reads it back with graph and chunk ID 0.
                if (obs != null) {
                    strQuery = "INSERT INTO METAMORPHIC_CLASSIF"
                             + "(ID_DESCR, ID_METHOD, TX_OBSERVATIONS, ID_TYPE, IN_WARNING) "
                             + "VALUES (?, ?, ?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, idDescr.doubleValue());
                    pstmt.setInt(2, methodId.intValue());
                    pstmt.setString(3, obs);
                    pstmt.setInt(4, IKnowledgeBase.METAMORPHIC_CLASSIFICATION_TYPE);
                    // IN_WARNING value
                    int warning = 0;
                    // The warning flag is kept here too, even though no result is stored.
                    if (clWarning != null) {
                        warning = 1;
                    }
                    pstmt.setInt(5, warning);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }

        } finally {
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }


    /**
     * Writes the observations of a description and method as an upsert. If any row exists for the
     * pair, TX_OBSERVATIONS is set on all of those rows, to null when observations is null.
     * Otherwise a new row with no graph or chunk and warning 0 is inserted, but only when
     * observations is not null.
     */
    @Override
    protected void saveObservations(Double idDescr, Integer methodId, String observations)
    throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // Check for existence
            boolean update = false;
            String strQuery = "SELECT TX_OBSERVATIONS FROM METAMORPHIC_CLASSIF "
                            + "WHERE ID_DESCR = ? AND ID_METHOD = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            pstmt.setInt(2, methodId.intValue());
            rs = pstmt.executeQuery();
            // Existence is decided by the presence of a row, not by its text, so a row whose
            // observations are NULL still counts and is updated.
            if (rs.next()) { update = true; }
            rs.close();
            pstmt.close();

            if (update) {
                // Update
                if (observations != null) {
                    strQuery = "UPDATE METAMORPHIC_CLASSIF SET TX_OBSERVATIONS = ? "
                             + "WHERE ID_DESCR = ? AND ID_METHOD = ?";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setString(1, observations);
                    pstmt.setDouble(2, idDescr.doubleValue());
                    pstmt.setInt(3, methodId.intValue());
                    pstmt.executeUpdate();
                    pstmt.close();

                } else {
                    // Null observations -> update to null
                    strQuery = "UPDATE METAMORPHIC_CLASSIF SET TX_OBSERVATIONS = ? "
                             + "WHERE ID_DESCR = ? AND ID_METHOD = ?";
                    pstmt = connData.prepareStatement(strQuery);
                    // Clearing the text keeps the row, so any graph, chunk and warning stored with
                    // it survive.
                    pstmt.setString(1, null);
                    pstmt.setDouble(2, idDescr.doubleValue());
                    pstmt.setInt(3, methodId.intValue());
                    pstmt.executeUpdate();
                    pstmt.close();
                }

            } else {
                // Insert
                if (observations != null) {
                    // Example: with no row for the pair, observations "x" inserts one row holding
                    // that text and IN_WARNING 0, while null observations writes nothing.
                    strQuery = "INSERT INTO METAMORPHIC_CLASSIF "
                             + "(ID_DESCR, TX_OBSERVATIONS, ID_METHOD, ID_TYPE, IN_WARNING) "
                             + "VALUES(?, ?, ?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, idDescr.doubleValue());
                    pstmt.setString(2, observations);
                    pstmt.setInt(3, methodId.intValue());
                    pstmt.setInt(4, IKnowledgeBase.METAMORPHIC_CLASSIFICATION_TYPE);
                    // In_Warning
                    pstmt.setInt(5, 0);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }

        } finally {
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }


    /**
     * Returns null for every argument without touching the database.
     */
    @Override
    protected ClassificationMessageSet getMessages(final Double idDescr, final Integer clResultId,
                                                   final Integer clGraphId)
    throws SQLException, NamingException {
        // Not implemented
        return null;
    }


    /**
     * Deletes the rows of the description and method that carry the metamorphic type. A null
     * methodId skips the delete, although a connection is still requested and released, and
     * idDescr is unboxed only when methodId is set.
     */
    @Override
    protected void removeResult(final Double idDescr, final Integer methodId)
    throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            if (methodId != null) {
                String sqlQuery = "DELETE FROM METAMORPHIC_CLASSIF "
                                + "WHERE ID_DESCR = ? AND ID_TYPE = ? AND ID_METHOD = ?";
                pstmt = connData.prepareStatement(sqlQuery);
                pstmt.setDouble(1, idDescr.doubleValue());
                pstmt.setInt(2, IKnowledgeBase.METAMORPHIC_CLASSIFICATION_TYPE);
                pstmt.setInt(3, methodId.intValue());
                pstmt.executeUpdate();
                pstmt.close();
            }

        } finally {
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }


    /**
     * Makes the rows of toDescr a copy of the observations of fromDescr. All rows of toDescr are
     * deleted first, whatever their type. Then each row of fromDescr with non-null observations is
     * re-inserted for toDescr with its graph, method, type and warning, but with a NULL chunk, so
     * results are not carried over. When both IDs are equal, the delete runs first and leaves
     * nothing to copy.
     */
    @Override
    public void copyObservations(Double fromDescr, Double toDescr)
    throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        PreparedStatement pstmt2 = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String sqlQuery = "DELETE FROM METAMORPHIC_CLASSIF WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, toDescr.doubleValue());
            pstmt.executeUpdate();
            pstmt.close();

            sqlQuery = "SELECT ID_GRAPH, ID_METHOD, TX_OBSERVATIONS, ID_TYPE, IN_WARNING"
                     + " FROM METAMORPHIC_CLASSIF WHERE ID_DESCR = ? AND TX_OBSERVATIONS IS NOT NULL";
            // The query itself filters out rows without observations, so a description that holds
            // only results copies no rows.
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, fromDescr.doubleValue());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                sqlQuery = "INSERT INTO METAMORPHIC_CLASSIF"
                         + "(ID_DESCR, ID_METHOD, ID_GRAPH, ID_CHUNK,"
                         + " TX_OBSERVATIONS, ID_TYPE, IN_WARNING) "
                         + " VALUES (?,?,?,?,?,?,?)";
                // A new statement is prepared for every copied row and closed after its update,
                // while the outer result set stays open on the same connection.
                pstmt2 = connData.prepareStatement(sqlQuery);
                pstmt2.setDouble(1, toDescr.doubleValue());
                pstmt2.setInt(2, rs.getInt("ID_METHOD"));
                pstmt2.setInt(3, rs.getInt("ID_GRAPH"));
                // getInt returns 0 for SQL NULL, so the value bound just above is replaced with a
                // real NULL when the source graph was NULL. wasNull refers to the last column
                // read, so it must stay directly after the ID_GRAPH read.
                if (rs.wasNull()) {
                    pstmt2.setNull(3, Types.INTEGER);
                }
                // The chunk, which holds the result, is always written as NULL in the copy.
                pstmt2.setNull(4, Types.INTEGER);
                pstmt2.setString(5, rs.getString("TX_OBSERVATIONS"));
                pstmt2.setInt(6, rs.getInt("ID_TYPE"));
                pstmt2.setInt(7, rs.getInt("IN_WARNING"));

                pstmt2.executeUpdate();

                pstmt2.close();
            }
        } finally {
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            // pstmt2 is closed again here, so a failure between its prepare and its per-row close
            // still releases it.
            if (pstmt2 != null) { pstmt2.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }


    /**
     * Creates an empty metamorphic engine and lets the superclass fill it. bolLoadStrings is not
     * touched, so the value left by an earlier two-argument call on this DAO, or the inherited
     * initial value, applies.
     */
    @Override
    public ClassificationEngine loadGraph(final OntologyDefinedValueString method)
    throws SQLException, NamingException, GenericException {
        ClassificationEngine classificationEngine;

        classificationEngine = GraphInferenceModelFactory.getModelFactory(sessionID)
                                                         .newMetamorphicClassification(sessionID);
        super.loadGraph(classificationEngine, method);

        return classificationEngine;
    }


    @Override
    public ClassificationEngine loadGraph(final OntologyDefinedValueString method,
                                          boolean loadStrings)
    throws SQLException, NamingException, GenericException {
        ClassificationEngine classificationEngine;

        classificationEngine = GraphInferenceModelFactory.getModelFactory(sessionID)
                                                         .newMetamorphicClassification(sessionID);
        // Set before the superclass fill so that it is in force while the graph is built. It is
        // not reset afterwards and stays on this DAO for later calls, including the one-argument
        // loadGraph.
        bolLoadStrings = loadStrings;

        super.loadGraph(classificationEngine, method);

        return classificationEngine;
    }


    /**
     * Loads the features of one chunk within its parent graph and this DAO's classification type,
     * adds each feature's ontology mapping, and builds the concept tree under the chunk. A chunk
     * with no features gets no mapping queries and no tree.
     */
    @Override
    protected void loadFeatures(Chunk chunk) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // [1] Feature
            ArrayList<Feature> features = new ArrayList<Feature>();

            String strQuery = "SELECT ID_TERM, NM_OPERATOR, IN_VALUE, NR_VALUE, NM_LOGICAL_OPERATOR "
                            + "FROM " + "TYPE_GRAPH_FEATURE"
                            + " WHERE ID_GRAPH = ? AND ID_CHUNK = ? AND ID_TYPE = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, chunk.getParent().getID());
            pstmt.setInt(2, chunk.getID());
            pstmt.setInt(3, intClassificationType);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int id = rs.getInt("ID_TERM");
                String operator = rs.getString("NM_OPERATOR");
                String logicalOperator = rs.getString("NM_LOGICAL_OPERATOR");

                Feature feature = new Feature(chunk, id, operator, logicalOperator);
                features.add(feature);

                // IN_VALUE decides the kind of feature. When it is NULL the feature is numeric and
                // takes NR_VALUE; otherwise it takes the index and NR_VALUE is ignored. Example:
                // IN_VALUE NULL with NR_VALUE 2.5 gives setValue(2.5), and IN_VALUE 12 gives
                // setValueIndex(12). wasNull checks the last column read, so this getInt must stay
                // directly before it.
                int val = rs.getInt("IN_VALUE");
                if (rs.wasNull()) {
                    float fltVal = rs.getFloat("NR_VALUE");
                    feature.setValue(fltVal);
                } else {
                    feature.setValueIndex(val);
                }
            }
            rs.close();
            pstmt.close();

            // [2] Ontologies
            if (!features.isEmpty()) {
                // These localized column names are spliced into the SQL text and used again to
                // read the values back.
                String cptNameColumn = locMan.localizeColumnName("NM_CONCEPT");
                String attNameColumn = locMan.localizeColumnName("NM_CONC_ATTRIB");

                strQuery = "SELECT " + cptNameColumn + ", " + attNameColumn
                         + ", NM_TABLE, NM_TABLE_ATTRIB, NM_TABLE_SRC"
                         + " FROM " + "ONTOLOGY_MAPPING"
                         + " WHERE ID_TERM = ?";

                // One statement is prepared for all features and only its parameter is rebound. A
                // feature with no mapping row keeps its concept, attribute, table, column and
                // source unset.
                pstmt = connData.prepareStatement(strQuery);

                for (Feature feature : features) {
                    pstmt.setInt(1, feature.getID());
                    // Each result set is closed before the next executeQuery on the same
                    // statement.
                    rs = pstmt.executeQuery();
                    if (rs.next()) {
                        String concept   = rs.getString(cptNameColumn);
                        String attribute = rs.getString(attNameColumn);
                        String table     = rs.getString("NM_TABLE");
                        String column    = rs.getString("NM_TABLE_ATTRIB");
                        String source    = rs.getString("NM_TABLE_SRC");

                        feature.setConcept(concept);
                        feature.setAttribute(attribute);
                        feature.setTable(table);
                        feature.setColumn(column);
                        feature.setSourceTable(source);
                    }
                    rs.close();
                }
                pstmt.close();

                // [3] Build Tree
                createHierarchy(features, chunk);
            }

        } finally {
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }


    /**
     * Checks a concept against the stored data of a description. Each attribute is keyed by the
     * table of its first value plus a running counter, and the index of that first value places it
     * in the numeric or the ontology group. Each key is then checked with its own SELECT on that
     * table. The concept is valid only if at least one attribute has values and every query
     * returns a row. A valid concept is activated; an invalid one has all its nodes deactivated.
     */
    @Override
    protected boolean validateConcept(Concept concept, Double idDescr)
    throws SQLException, NamingException {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;

        boolean valid = false;

        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // [2] Group Atributes By Table
            // In order to validate a concept, atribute values corresponding to the same
            // table should be verified at the same time.
            // Numeric Attributes and Ontology-based Attributes will be stored in separated hashmaps
            // (Both values will have to pass the test in order to validate the Concept)
            Set<String> stTables = new TreeSet<String>();
            // getAll reads these maps back as a collection of attributes per key. Because of the
            // counter in each key, every key holds exactly one attribute here.
            MultiKeyMap mapAttByTable = new MultiKeyMap();
            MultiKeyMap mapOntoAttByTable = new MultiKeyMap();
            String strNumeric = "";
            String strOnto = "";

            // WHEN ONE FEATURE BELONGS TO MORE THAN ONE
            // CONCEPT, THESE MULTIKEYS ARE NEEDED
            int keyId = 0;

            // Every child of the concept must be an Attribute, or the cast throws
            // ClassCastException. The keyId counter makes each attribute's key distinct: two
            // attributes on table T become "T#id=1" and "T#id=2" and are checked by two separate
            // queries.
            for (Node node : concept.getChildren()) {
                Attribute attribute = (Attribute) node;
                // ONLY ONE VALUE PER ATTRIBUTE
                // ASSUMED, TAKE THE FIRST AND IGNORE THE REST
                keyId++;

                List<Node> lstValues = attribute.getChildren();
                if (lstValues.size() > 0) {
                    Value value = (Value) lstValues.get(0);
                    String keyTable = concatKeyIdentifier(value.getTable(), keyId);
                    stTables.add(keyTable);
                    // if ONTOLOGY column is -1, it is a numeric field
                    // and not an ontology term
                    if (value.getValueIndex() == -1) {
                        // Only the first value's index chooses the group, and the whole attribute,
                        // with all its values, goes into that group.
                        mapAttByTable.put(keyTable, attribute);
                    } else {
                        mapOntoAttByTable.put(keyTable, attribute);
                    }
                }
            }

            // A concept without any attribute values starts out invalid, runs no queries and is
            // deactivated at the end.
            if (stTables.size() > 0) {
                valid = true;
            }

            // [3] Validate Concept Tables
            // It will be necessary a query per table
            Iterator<String> itKeys = stTables.iterator();
            // The loop stops at the first key whose query finds no row and leaves later keys
            // unchecked. TreeSet orders keys as strings, so "T#id=10" is checked before "T#id=2".
            while (itKeys.hasNext() && valid) {

                // [3.1] Build Query
                // Handle both Numerical values ...
                String strTable = itKeys.next();

                // Each numeric value contributes its column, operator and value, written straight
                // into the SQL text and joined by AND.
                StringBuilder stbNumeric = new StringBuilder();

                Collection<Attribute> colAttribs = mapAttByTable.getAll(strTable);
                for (Attribute att : colAttribs) {
                    List<Node> lstNodes = att.getChildren();
                    for (Node node : lstNodes) {
                        Value value = (Value) node;
                        stbNumeric.append(value.getColumn());
                        stbNumeric.append(value.getOperator());
                        stbNumeric.append(value.getValue());
                        stbNumeric.append(" AND ");
                    }
                }

                // Trimming and cutting at the last AND drops the trailing joiner, so "C>2.5 AND "
                // becomes "C>2.5 ".
                strNumeric = stbNumeric.toString().trim();
                int intIndex = strNumeric.lastIndexOf("AND");
                if (intIndex > -1) {
                    strNumeric = strNumeric.substring(0 , intIndex);
                }

                StringBuilder stbOnto = new StringBuilder();

                colAttribs = mapOntoAttByTable.getAll(strTable);
                for (Attribute att : colAttribs) {

                    // Each ontology attribute becomes one IN list over its first value's column,
                    // holding the index of every value. The trailing comma is cut before the list
                    // is closed, so values 3 and 7 on column C give "C IN (3,7) AND ".
                    StringBuilder stbPart = new StringBuilder();

                    List<Node> lstNodes = att.getChildren();
                    if (lstNodes.size() > 0) {
                        // IN NODE
                        Value tmpValue = (Value) lstNodes.get(0);
                        stbPart.append(tmpValue.getColumn());
                        stbPart.append(" IN (");
                        for (Node node : lstNodes) {
                            Value value = (Value) node;
                            stbPart.append(value.getValueIndex());
                            stbPart.append(",");
                        }

                        String strPart = stbPart.toString();
                        intIndex = strPart.lastIndexOf(",");
                        if (intIndex > -1) {
                            stbOnto.append(strPart.substring(0, intIndex));
                            stbOnto.append(") AND ");
                        }
                    }
                }

                // The trailing AND is cut the same way as in the numeric part.
                strOnto = stbOnto.toString().trim();
                int intOnto = strOnto.lastIndexOf("AND");
                if (intOnto > -1) {
                    strOnto = strOnto.substring(0 , intOnto);
                }

                // Construimos la parte 'WHERE' de la query
                String sqlWhere = " WHERE ";
                // Both parts are joined with AND when both are present. With one attribute per
                // key, only one of them is filled.
                if ((strNumeric.length() > 0) && strOnto.length() > 0) {
                    sqlWhere = sqlWhere + strNumeric +  " AND " + strOnto;
                } else if (strNumeric.length() > 0) {
                    sqlWhere = sqlWhere + strNumeric;
                } else {
                    sqlWhere = sqlWhere + strOnto;
                }

                // The counter suffix is removed to get the real table name. idDescr is appended as
                // text through Double.toString, so 15.0 gives "ID_DESCR = 15.0". Only the first
                // returned row is examined.
                String sqlQuery = "SELECT *"
                                + " FROM " + removeKeyIdentifier(strTable)
                                + sqlWhere
                                + " AND ID_DESCR = " + idDescr;

                // A plain Statement is used because the whole query, values included, is built as
                // text. A new statement is created and closed for every key.
                stmt = connData.createStatement();
                rs = stmt.executeQuery(sqlQuery);

                // [3.3] Set Values Active (Get standardized values) and Valid
                if (rs.next()) {
                    // Concept Validated
                    // Now, desactivate not verified values and load standarized values
                    List<Node> lstAttribs = new ArrayList<Node>();
                    lstAttribs.addAll(mapAttByTable.getAll(strTable));
                    lstAttribs.addAll(mapOntoAttByTable.getAll(strTable));

                    for (Node att : lstAttribs) {
                        List<Node> lstValues = att.getChildren();
                        if (lstValues.size() > 0) {
                            Value tmpValue = (Value) lstValues.get(0);

                            for (Node node : lstValues) {

                                Value value = (Value) node;
                                // Numeric values never match by index. An ontology value is active
                                // when its index equals the row's value in its column, and any
                                // value that is the only one of its attribute is active
                                // regardless. Example: values 3 and 7 with the row holding 7 make
                                // 7 active and 3 inactive.
                                boolean bActive = (value.getValueIndex() == -1) ?
                                                   false :
                                                   (value.getValueIndex() == rs.getInt(value.getColumn()));

                                if (!bActive) { // A single value is always active
                                    bActive = (lstValues.size() == 1);
                                }

                                value.setActive(bActive);

                                // Active values with no string yet get one: numeric values get a
                                // text form made through Float, and indexed values get the text
                                // that loadValue returns. Values that already have a string keep
                                // it.
                                if (bActive && value.getValueString() == null) {
                                    if (value.getValueIndex() == -1) {
                                        value.setValue(Float.valueOf(value.getValue()).toString());
                                    } else {
                                        value.setValue(loadValue(value));
                                    }
                                    if (DEBUG) { System.out.println("\t\t[ATT] " + att.getName() + " is valid. Value " + value.getValueString()); }
                                }
                            }
                        }
                    }
                } else {
                    valid = false;
                }

                // Closed at the end of every pass because the next key opens a new statement.
                rs.close();
                stmt.close();
            }

        } finally {
            if (rs != null) { rs.close(); }
            if (stmt != null) { stmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        // Activation and deactivation happen after the connection is released, so they change the
        // nodes only.
        if (!valid) {
            concept.desactivateAll();
        } else {
            concept.setActive(true);
        }

        return valid;
    }


    /**
     * Builds the tree under the chunk in three passes that must run in this order: concepts; then
     * attributes, with values for AND features; then values for OR features. The OR values are
     * hung on attributes found by name, so they need the second pass to be complete. Later passes
     * find nodes by concept and attribute name, not by ID.
     */
    @Override
    protected void createHierarchy(List<Feature> features, Chunk chunk)
    throws SQLException, NamingException {

        // [1] Crear Conceptos
        for (Feature feature : features) {
            // One concept node is created per feature, each with the OR operator. The following
            // passes look concepts up by name through chunk.getChild.
            new Concept(chunk, feature.getID(), feature.getConcept(),
                        "OR");
        }

        // [2] Crear Atributos y sus Valores
        for (Feature feature : features) {
            // [2] Atributos y valores (nodos AND)
            Concept parent = (Concept) chunk.getChild(feature.getConcept());
            // Every feature, AND or OR, gets an attribute node under the concept of its name; only
            // AND features get their value in this pass.
            Attribute attribute = new Attribute(parent,
                                                feature.getID(),
                                                feature.getAttribute(),
                                                feature.getLogicalOperator());
            // The logical operator must be non-null, since equals is called on it.
            if (feature.getLogicalOperator().equals("AND")) {
                Value value    = new Value(attribute,
                                           feature.getID(),
                                           feature.getTable(),
                                           feature.getColumn(),
                                           feature.getOperator());
                // An index of -1 marks a numeric feature, the same convention that validateConcept
                // relies on; otherwise the feature's ontology index is copied.
                if (feature.getValueIndex() == -1) {
                    // Value
                    value.setValue(feature.getValue());

                    // With bolLoadStrings set, the string form is filled in now; otherwise
                    // validateConcept fills it later, for the values it activates.
                    if (bolLoadStrings) { value.setValue(Float.valueOf(value.getValue()).toString()); }
                } else {
                    value.setValueIndex(feature.getValueIndex());

                    // Source Table, for those features with value index from other table
                    if (feature.getSourceTable() != null) {
                        // The source table is copied only when present, so a value without one
                        // keeps its default.
                        value.setSourceTable(feature.getSourceTable());
                    }

                    // Eager loading calls loadValue once for each indexed AND value, while the
                    // tree is being built.
                    if (bolLoadStrings) { value.setValue(loadValue(value)); }
                }
            }
        }

        // [3] Atributos de tipo OR
        for (Feature feature : features) {
            // Each OR feature adds a value to the attribute that getChild returns for its concept
            // and attribute names. OR features sharing both names therefore gather their values
            // under that attribute, and validateConcept then builds one IN list from them.
            if (feature.getLogicalOperator().equals("OR")) {
                // Nodos OR
                Attribute parent = (Attribute) chunk.getChild(feature.getConcept()).getChild(feature.getAttribute());
                Value value      = new Value(parent,
                                             feature.getID(),
                                             feature.getTable(),
                                             feature.getColumn(),
                                             feature.getOperator());

                if (feature.getValueIndex() == -1) {
                    // Value
                    value.setValue(feature.getValue());

                    if (bolLoadStrings) { value.setValue(Float.valueOf(value.getValue()).toString()); }
                } else {
                    value.setValueIndex(feature.getValueIndex());

                    // Source Table, for those features with value index from other table
                     if (feature.getSourceTable() != null) {
                        value.setSourceTable(feature.getSourceTable());
                    }

                    if (bolLoadStrings) { value.setValue(loadValue(value)); }
                }
            }
        }

        // Debug output walks the finished tree. For indexed values it calls loadValue even when
        // bolLoadStrings is off.
        if (DEBUG) {
            for (Node concept : chunk.getChildren()) {
                System.out.println("\t\t[CPT] " + concept.getName());
                for (Node attribute : concept.getChildren()) {
                    System.out.println("\t\t\t[ATT] " + attribute.getName());
                    for (Node val : attribute.getChildren()) {
                        Value value = (Value) val;
                        if (value.getValueIndex() == -1){
                            System.out.println("\t\t\t\t[VAL] " + value.getOperator() + " " + value.getValue());
                        } else {
                            System.out.println("\t\t\t\t[VAL] " + value.getOperator() + " " + loadValue(value));
                        }
                    }
                }

            }
        }
    }


    /* Métodos auxiliares para usar un MultiKeyMap */
    private String concatKeyIdentifier(String key, int i) {
	// Builds a map key that is unique per attribute by appending a counter to the table name, so
	// table T and 3 give "T#id=3".
	return key + "#id=" + i;
    }
    
    private String removeKeyIdentifier(String key) {
	String result = key;
	// Cuts at the first "#id=", so "T#id=3" gives back T, and a key without the marker is returned
	// unchanged.
	int index = key.indexOf("#id=");
	if (index >= 0) {
	    result = key.substring(0, index);
	}
	return result;
    }
}
