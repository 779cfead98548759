/*
 * Loads environment-interpretation knowledge graphs from the database, checks their concepts
 * against the stored data of a petrographic description, and reads and writes the interpretation
 * results and free-text observations kept for a description. getGraphs reads the graph headers,
 * loadChunks adds the chunks of each graph, loadFeatures reads each chunk's feature rows and their
 * ontology mapping, and createHierarchy turns those features into Concept, Attribute and Value
 * nodes under the chunk. validateConcept then queries the description's data tables with
 * conditions built from a concept's values and marks the matching values, attributes and concept
 * active. Each database method requests its own connection from ConnectionHelper with the optional
 * alternative connection and the session ID, and releases it in a finally block. The
 * bolLoadStrings flag set by getGraphs(boolean) stays on the instance and shapes later loads.
 */
package com.ixtedor.geo.dao.inference.graphinference.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.util.MultiKeyMap;
import com.ixtedor.geo.dao.inference.graphinference.EnvironmentInterpretationDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Feature;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Node;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Value;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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

public class DefaultEnvironmentInterpretationDAO implements EnvironmentInterpretationDAO {

    /**
     * Static, so one flag is shared by all instances and is overwritten by every constructor with
     * the debug mode of the session that built the latest instance; when true, loading and
     * validation print the node tree to standard output.
     */
    private static boolean DEBUG;
    /**
     * Maps base column names such as TX_GRAPH_NAME to the localized column names used both in the
     * SELECT lists and as result-set lookup keys.
     */
    private final LocaleManager locMan;
    private final Locale locSec;
    private MetaModelFactory metaFactory = null;
    /**
     * When true, createHierarchy fills each Value with display text at load time; only
     * getGraphs(boolean) changes it, so a later plain getGraphs() on the same instance reuses the
     * last setting.
     */
    private boolean bolLoadStrings = false;
    protected UUID sessionID;
    /**
     * May be null, as the one-argument constructor passes; it is handed unchanged to every
     * ConnectionHelper.requestDataConnection call.
     */
    private DBAlternativeConnection dbAltConn;
    protected final DataModelFactory dmFactory;

    /**
     * Delegates with a null alternative connection.
     */
    public DefaultEnvironmentInterpretationDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    /**
     * Reads the locale manager, debug flag and factories from the session configuration once; all
     * of them except the static DEBUG stay fixed for the life of the instance.
     */
    public DefaultEnvironmentInterpretationDAO(DBAlternativeConnection dbAltConnect, UUID sessionID) throws SQLException {
        this.dbAltConn = dbAltConnect;
        this.sessionID = sessionID;
        this.locMan = SystemConfigImpl.getInstance(this.sessionID).getLocaleManager();
        this.locSec = locMan.getSecondLocale();
        DEBUG = SystemConfigImpl.getInstance(sessionID).isDebugMode();
        metaFactory = MetaModelFactory.getMetaModelFactory();
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    @Override
    public List<Graph> getGraphs(boolean loadStrings) throws GenericException {
        // Set before loading and not reset afterwards, so the choice carries over to later calls
        // on this instance.
        bolLoadStrings = loadStrings;
        return getGraphs();
    }

    @Override
    public List<Graph> getGraphs() throws GenericException {
        // Works in two phases: first all graph headers of the environment-interpretation type are
        // read and the connection is released, then chunks, features and nodes are loaded graph by
        // graph. SQL and naming failures from either phase are rethrown as GenericException, and
        // no matching rows gives an empty list.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<Graph> lstResult = new ArrayList<Graph>();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String graphNameColumn = locMan.localizeColumnName("TX_GRAPH_NAME");
            // The localized column name is spliced into the SQL and reused below to read the
            // result, so both must use the same string.
            String strQuery = "SELECT ID_GRAPH, " + graphNameColumn + ", NR_THRESHOLD FROM " + "KNOWLEDGE_GRAPH" + " WHERE ID_TYPE = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, IKnowledgeBase.ENVIRONMENT_INTERPRETATION_TYPE);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int id = rs.getInt("ID_GRAPH");
                String name = rs.getString(graphNameColumn);
                int threshold = rs.getInt("NR_THRESHOLD");
                Graph graph = new Graph(id, name, threshold);
                lstResult.add(graph);
            }
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        // Load chunks
        for (Graph graph : lstResult) {
            if (DEBUG) {
                System.out.println("[GPH] " + graph.getName());
            }
            // Each graph is filled in turn; a failure on one graph stops the whole load and
            // discards the list built so far.
            try {
                loadChunks(graph);
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } catch (NamingException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
        }
        return lstResult;
    }

    /**
     * Creates one Chunk per row of this graph, then loads the features of every child of the graph
     * once this query's connection has been released.
     */
    private void loadChunks(Graph graph) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String chunkNameColumn = locMan.localizeColumnName("TX_CHUNK_NAME");
            String strQuery = "SELECT ID_CHUNK, " + chunkNameColumn + ", NR_WEIGHT FROM " + "TYPE_GRAPH_CHUNK" + " WHERE ID_GRAPH = ? "
                    + "AND ID_TYPE = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, graph.getID());
            pstmt.setInt(2, IKnowledgeBase.ENVIRONMENT_INTERPRETATION_TYPE);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int id = rs.getInt("ID_CHUNK");
                String name = rs.getString(chunkNameColumn);
                int weight = rs.getInt("NR_WEIGHT");
                // The chunk attaches itself to the graph
                new Chunk(graph, id, name, weight);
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
        // Load features
        for (Node child : graph.getChildren()) {
            // The cast relies on the graph holding only chunks as children, which is what the loop
            // above has just created.
            Chunk chunk = (Chunk) child;
            if (DEBUG) {
                System.out.println("\t[CHK] " + chunk.getName());
            }
            loadFeatures(chunk);
        }
    }

    /**
     * Works in two passes on one connection: first it collects one Feature per feature row, then
     * it looks up each feature's term in ONTOLOGY_MAPPING to fill in concept, attribute, table,
     * column and source table. The node hierarchy is built only when the chunk has at least one
     * feature, and it is built while this connection is still held.
     */
    private void loadFeatures(Chunk chunk) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            ArrayList<Feature> features = new ArrayList<Feature>();
            String strQuery = "SELECT ID_TERM, NM_OPERATOR, IN_VALUE, NR_VALUE FROM TYPE_GRAPH_FEATURE"
                    + " WHERE ID_GRAPH = ? AND ID_CHUNK = ? AND ID_TYPE = ?";
            pstmt = connData.prepareStatement(strQuery);
            // The chunk's parent is its graph, so rows are filtered by graph, chunk and type
            // together.
            pstmt.setInt(1, chunk.getParent().getID());
            pstmt.setInt(2, chunk.getID());
            pstmt.setInt(3, IKnowledgeBase.ENVIRONMENT_INTERPRETATION_TYPE);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int id = rs.getInt("ID_TERM");
                String operator = rs.getString("NM_OPERATOR");
                // The term ID becomes the feature ID, NM_OPERATOR supplies the comparison
                // operator, and every feature gets the logical operator "OR".
                Feature feature = new Feature(chunk, id, operator, "OR");
                features.add(feature);
                // IN_VALUE is read first and wasNull decides the kind of feature, because getInt
                // returns 0 for a NULL column and could not otherwise be told apart from a real
                // index 0; for example IN_VALUE NULL with NR_VALUE 12.5 stores the float 12.5,
                // while IN_VALUE 7 stores index 7.
                int val = rs.getInt("IN_VALUE");
                if (rs.wasNull()) {
                    float fltVal = rs.getFloat("NR_VALUE");
                    feature.setValue(fltVal);
                } else {
                    feature.setValueIndex(val);
                }
            }
            // Closed here so the same variables can hold the mapping query; the finally block then
            // closes whatever they last refer to.
            rs.close();
            pstmt.close();
            if (!features.isEmpty()) {
                String cptNameColumn = locMan.localizeColumnName("NM_CONCEPT");
                String attNameColumn = locMan.localizeColumnName("NM_CONC_ATTRIB");
                strQuery = "SELECT " + cptNameColumn + ", " + attNameColumn + ", NM_TABLE, NM_TABLE_ATTRIB, NM_TABLE_SRC" + " FROM " + "ONTOLOGY_MAPPING"
                        + " WHERE ID_TERM = ?";
                // One prepared statement is reused for every feature; only the term parameter
                // changes between executions.
                pstmt = connData.prepareStatement(strQuery);
                for (Feature feature : features) {
                    pstmt.setInt(1, feature.getID());
                    rs = pstmt.executeQuery();
                    // Only the first mapping row of a term is used; a term without a mapping row
                    // keeps its concept and attribute unset.
                    if (rs.next()) {
                        String concept = rs.getString(cptNameColumn);
                        String attribute = rs.getString(attNameColumn);
                        String table = rs.getString("NM_TABLE");
                        String column = rs.getString("NM_TABLE_ATTRIB");
                        String source = rs.getString("NM_TABLE_SRC");
                        feature.setConcept(concept);
                        feature.setAttribute(attribute);
                        feature.setTable(table);
                        feature.setColumn(column);
                        feature.setSourceTable(source);
                    }
                    rs.close();
                }
                pstmt.close();
                // create hierarchy
                createHierarchy(features, chunk);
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
     * Builds the tree in three separate passes so that every concept exists before attributes are
     * attached to it, and every attribute exists before values are attached. Parents are found by
     * name through getChild, so features that share a concept name or an attribute name reach the
     * same lookup key.
     */
    private void createHierarchy(List<Feature> features, Chunk chunk) throws SQLException, NamingException {
        // Concepts
        for (Feature feature : features) {
            new Concept(chunk, feature.getID(), feature.getConcept(), feature.getLogicalOperator());
        }
        // Attributes
        for (Feature feature : features) {
            Concept parent = (Concept) chunk.getChild(feature.getConcept());
            new Attribute(parent, feature.getID(), feature.getAttribute(), feature.getLogicalOperator());
        }
        // Values
        for (Feature feature : features) {
            // Walks chunk, concept name, attribute name to find the parent built in the previous
            // pass.
            Attribute parent = (Attribute) chunk.getChild(feature.getConcept()).getChild(feature.getAttribute());
            Value value = new Value(parent, feature.getID(), feature.getTable(), feature.getColumn(), feature.getOperator());
            // A value index of -1 is treated as the numeric case; any other index means a
            // categorical value to be looked up in a source table.
            if (feature.getValueIndex() == -1) {
                value.setValue(feature.getValue());
                if (bolLoadStrings) {
                    // Stores the number also as text, so 12.5 becomes "12.5".
                    value.setValue(Float.valueOf(value.getValue()).toString());
                }
            } else {
                value.setValueIndex(feature.getValueIndex());
                // The source table is copied only when the mapping gave one; loadValue cannot
                // produce a label without it.
                if (feature.getSourceTable() != null) {
                    value.setSourceTable(feature.getSourceTable());
                }
                if (bolLoadStrings) {
                    value.setValue(loadValue(value));
                }
            }
        }
        // For categorical values the debug listing calls loadValue again, which costs one extra
        // query per value.
        if (DEBUG) {
            // Print all values
            for (Node concept : chunk.getChildren()) {
                System.out.println("\t\t[CPT] " + concept.getName());
                for (Node attribute : concept.getChildren()) {
                    System.out.println("\t\t\t[ATT] " + attribute.getName());
                    for (Node val : attribute.getChildren()) {
                        Value value = (Value) val;
                        if (value.getValueIndex() == -1) {
                            System.out.println("\t\t\t\t[VAL] " + value.getOperator() + " " + value.getValue());
                        } else {
                            System.out.println("\t\t\t\t[VAL] " + value.getOperator() + " " + loadValue(value));
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the localized VALUE column of the value's source table for its index, keyed by
     * PETRO_ID, or by ID_POLYGON when the source table is TYPE_CLASSI_POLYGON. It returns null
     * after printing a message when no source table is set or no row matches the index.
     */
    private String loadValue(Value value) throws SQLException, NamingException {
        String valName = locMan.localizeColumnName("VALUE");
        if (value.getSourceTable() == null) {
            System.out.println("ERROR! SOURCE TABLE NOT DEFINED FOR VALUE " + value.getValueIndex() + " FROM TABLE " + value.getTable());
            return null;
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String strValue = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String column = "PETRO_ID";
            if (value.getSourceTable().equals("TYPE_CLASSI_POLYGON")) {
                column = "ID_POLYGON";
            }
            // The table and key column are spliced into the SQL text; only the index is bound as a
            // parameter.
            String strQuery = "SELECT " + valName + " FROM " + value.getSourceTable() + " WHERE " + column + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, value.getValueIndex());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                strValue = rs.getString(valName);
            } else {
                System.out.println("ERROR! INDEX " + value.getValueIndex() + " COULD NOT BE LOADED FROM " + value.getSourceTable());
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
        return strValue;
    }

    @Override
    public boolean validateConcept(Concept concept, PetrographicDescription description) throws SQLException, NamingException {
        // Uses the numeric code of the description's ID, or null when the description has none,
        // and delegates.
        Double idDescr;
        if (description.getPetrographicDescriptionID() != null) {
            idDescr = description.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }
        return validateConcept(concept, idDescr);
    }

    /**
     * Groups the concept's attributes by the table of their first value, keeping numeric ones
     * (index -1) and categorical ones in separate maps. Tables are checked in sorted order; each
     * check runs one query that combines the numeric comparisons and IN lists for that table with
     * the description ID. A table with no matching row ends the loop and makes the concept
     * invalid, and a matching row marks which values and attributes are active. The concept is
     * valid only if it has at least one table and every table matched.
     */
    protected boolean validateConcept(Concept concept, Double idDescr) throws SQLException, NamingException {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        boolean valid = false;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            Set<String> stTables = new TreeSet<String>();
            MultiKeyMap mapAttByTable = new MultiKeyMap();
            MultiKeyMap mapOntoAttByTable = new MultiKeyMap();
            String strNumeric = "";
            String strOnto = "";
            // Get used tables 
            for (Node node : concept.getChildren()) {
                Attribute attribute = (Attribute) node;
                List<Node> lstValues = attribute.getChildren();
                // Attributes without values are skipped and add no table or condition.
                if (lstValues.size() > 0) {
                    // The first value alone decides the table and whether the attribute counts as
                    // numeric or categorical.
                    Value value = (Value) lstValues.get(0);
                    stTables.add(value.getTable());
                    if (value.getValueIndex() == -1) {
                        mapAttByTable.put(value.getTable(), attribute);
                    } else {
                        mapOntoAttByTable.put(value.getTable(), attribute);
                    }
                }
            }
            // valid starts true only when there is a table to check, so a concept with no valued
            // attributes is invalid.
            if (stTables.size() > 0) {
                valid = true;
            }
            Iterator<String> itKeys = stTables.iterator();
            // Stops at the first table with no matching row, leaving the remaining tables
            // unchecked.
            while (itKeys.hasNext() && valid) {
                String strTable = itKeys.next();
                StringBuilder stbNumeric = new StringBuilder();
                // Build the conditions for numeric data
                Collection<Attribute> colAttribs = mapAttByTable.getAll(strTable);
                for (Attribute att : colAttribs) {
                    List<Node> lstNodes = att.getChildren();
                    for (Node node : lstNodes) {
                        Value value = (Value) node;
                        // Each numeric value adds column, operator and number with no spaces
                        // between them, e.g. DEPTH, ">", 10.0 gives "DEPTH>10.0 AND ".
                        stbNumeric.append(value.getColumn());
                        stbNumeric.append(value.getOperator());
                        stbNumeric.append(value.getValue());
                        stbNumeric.append(" AND ");
                    }
                }
                // After trimming, the text ends in "AND", so cutting at its last occurrence drops
                // the trailing connector: "A>1 AND B<2 AND" becomes "A>1 AND B<2 ".
                strNumeric = stbNumeric.toString().trim();
                int intIndex = strNumeric.lastIndexOf("AND");
                if (intIndex > -1) {
                    strNumeric = strNumeric.substring(0, intIndex);
                }
                // Build the conditions for categorical data (IN clauses)
                StringBuilder stbOnto = new StringBuilder();
                colAttribs = mapOntoAttByTable.getAll(strTable);
                for (Attribute att : colAttribs) {
                    StringBuilder stbPart = new StringBuilder();
                    List<Node> lstNodes = att.getChildren();
                    if (lstNodes.size() > 0) {
                        // Adding column name
                        Value tmpValue = (Value) lstNodes.get(0);
                        stbPart.append(tmpValue.getColumn());
                        stbPart.append(" IN (");
                        // Adding list of indices
                        for (Node node : lstNodes) {
                            Value value = (Value) node;
                            stbPart.append(value.getValueIndex());
                            stbPart.append(",");
                        }
                        // Cleaning string
                        String strPart = stbPart.toString();
                        // Cutting at the last comma and appending ") AND " turns "ROCK_TYPE IN
                        // (3,5," into "ROCK_TYPE IN (3,5) AND ".
                        intIndex = strPart.lastIndexOf(",");
                        if (intIndex > -1) {
                            stbOnto.append(strPart.substring(0, intIndex));
                            stbOnto.append(") AND ");
                        }
                    }
                }
                strOnto = stbOnto.toString().trim();
                // Drops the trailing connector the same way as for the numeric part.
                int intOnto = strOnto.lastIndexOf("AND");
                if (intOnto > -1) {
                    strOnto = strOnto.substring(0, intOnto);
                }
                // Validate concept
                // WHERE clause
                String sqlWhere = " WHERE ";
                // Joins both parts with AND when both exist; otherwise whichever part is non-empty
                // forms the whole condition.
                if (strNumeric.length() > 0 && strOnto.length() > 0) {
                    sqlWhere = sqlWhere + strNumeric + " AND " + strOnto;
                } else if (strNumeric.length() > 0) {
                    sqlWhere = sqlWhere + strNumeric;
                } else {
                    sqlWhere = sqlWhere + strOnto;
                }
                // The description ID is appended as the text of the Double, so the row must also
                // belong to the description under test.
                String sqlQuery = "SELECT * FROM " + strTable + sqlWhere + " AND ID_DESCR = " + idDescr;
                stmt = connData.createStatement();
                rs = stmt.executeQuery(sqlQuery);
                // Only the first matching row is used to decide which categorical values are
                // active.
                if (rs.next()) {
                    // Concept is valid
                    List<Node> lstAttribs = new ArrayList<Node>();
                    lstAttribs.addAll(mapAttByTable.getAll(strTable));
                    lstAttribs.addAll(mapOntoAttByTable.getAll(strTable));
                    // Numeric attributes are listed before categorical ones, and all of them
                    // belong to the table just matched.
                    for (Node att : lstAttribs) {
                        List<Node> lstValues = att.getChildren();
                        if (lstValues.size() > 0) {
                            Value tmpValue = (Value) lstValues.get(0);
                            for (Node node : lstValues) {
                                Value value = (Value) node;
                                // A numeric value never becomes active from this test; a
                                // categorical value is active when the row's column holds its
                                // index, e.g. a row with ROCK_TYPE 5 activates the value for 5 and
                                // not the one for 3.
                                boolean bActive = (value.getValueIndex() == -1) ? false : value.getValueIndex() == rs.getInt(value.getColumn());
                                if (!bActive) {
                                    // An attribute with a single value is accepted outright, since
                                    // the row already satisfied that value's condition in the
                                    // WHERE clause.
                                    bActive = (lstValues.size() == 1); // Accepted if there is only one value
                                }
                                value.setActive(bActive);
                                // OR-ing with the current state keeps the attribute active once
                                // any of its values has been activated.
                                att.setActive(bActive || att.isActive());
                                // Display text is loaded only for active values that have none
                                // yet, so graphs loaded with strings skip this extra query.
                                if (bActive && value.getValueString() == null) {
                                    if (value.getValueIndex() == -1) {
                                        value.setValue(Float.valueOf(value.getValue()).toString());
                                    } else {
                                        value.setValue(loadValue(value));
                                    }
                                    if (DEBUG) {
                                        System.out.println("\t\t[ATT] " + att.getName() + " is valid. Value " + value.getValueString());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    valid = false;
                }
                // Closed for each table because a new Statement is created on the next pass.
                rs.close();
                stmt.close();
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        // Any failed table, or no table at all, sends the concept to desactivateAll, even when
        // earlier tables matched and set active flags.
        if (!valid) {
            concept.desactivateAll();
        } else {
            concept.setActive(true);
        }
        return valid;
    }

    @Override
    public String getObservations(IDObject descriptionID) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String strObservations = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            double descrID = descriptionID.getCode();
            String strQuery = "SELECT TX_OBSERVATIONS FROM ENVIR_INTERPRET_OBS WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, descrID);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                strObservations = rs.getString("TX_OBSERVATIONS");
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
        return strObservations;
    }

    @Override
    public EnvironmentInterpretation getInterpretations(PetrographicDescription description) throws SQLException, NamingException {
        Double idDescr;
        // Uses the numeric code of the description's ID, or null when it has none, and delegates.
        if (description.getPetrographicDescriptionID() != null) {
            idDescr = description.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }
        return getInterpretations(idDescr);
    }

    /**
     * A null ID returns the fresh object from the factory without touching the database. Otherwise
     * it reads the validated graph IDs, then the partial graph IDs, turning each into a
     * multilingual name with one query per available language, and finally the observations. Each
     * list is set only when non-empty, so the object otherwise keeps whatever the factory gave it.
     */
    protected EnvironmentInterpretation getInterpretations(Double idDescr) throws SQLException, NamingException {
        EnvironmentInterpretation environmentInterpretation = dmFactory.newEnvironmentInterpretation();
        if (idDescr == null) {
            return environmentInterpretation;
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Load validated interpretations
            ArrayList<Integer> interpretationIDs = new ArrayList<Integer>();
            String strQuery = "SELECT ID_GRAPH FROM ENVIRONMENT_INTERPRET WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                interpretationIDs.add(rs.getInt("ID_GRAPH"));
            }
            rs.close();
            pstmt.close();
            ArrayList<OntologyDefinedValueString> arrInterpr = new ArrayList<OntologyDefinedValueString>();
            for (int id : interpretationIDs) {
                HashMap<Locale, String> map = new HashMap<Locale, String>();
                // Costs one query per graph and language, e.g. 3 graphs in 2 languages run 6 name
                // queries.
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    String column = locMan.localizeColumnName("TX_GRAPH_NAME", loc);
                    strQuery = "SELECT " + column + " FROM " + "KNOWLEDGE_GRAPH" + " WHERE ID_GRAPH = ? AND ID_TYPE = ?";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setInt(1, id);
                    pstmt.setInt(2, IKnowledgeBase.ENVIRONMENT_INTERPRETATION_TYPE);
                    rs = pstmt.executeQuery();
                    if (rs.next()) {
                        map.put(loc, rs.getString(column));
                    }
                    rs.close();
                    pstmt.close();
                }
                // A graph with no name row in any language is left out of the result.
                if (!map.isEmpty()) {
                    arrInterpr.add(metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale()));
                }
            }
            if (!arrInterpr.isEmpty()) {
                environmentInterpretation.setInterpretations(arrInterpr);
            }
            // Load partial interpretations
            interpretationIDs = new ArrayList<Integer>();
            // Same steps as for the validated interpretations, reading from the
            // partial-interpretation table.
            strQuery = "SELECT ID_GRAPH FROM PARTIAL_ENVIR_INTERPRET WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                interpretationIDs.add(rs.getInt("ID_GRAPH"));
            }
            rs.close();
            pstmt.close();
            arrInterpr = new ArrayList<OntologyDefinedValueString>();
            for (int id : interpretationIDs) {
                HashMap<Locale, String> map = new HashMap<Locale, String>();
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    String column = locMan.localizeColumnName("TX_GRAPH_NAME", loc);
                    strQuery = "SELECT " + column + " FROM " + "KNOWLEDGE_GRAPH" + " WHERE ID_GRAPH = ? AND ID_TYPE = ?";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setInt(1, id);
                    pstmt.setInt(2, IKnowledgeBase.ENVIRONMENT_INTERPRETATION_TYPE);
                    rs = pstmt.executeQuery();
                    if (rs.next()) {
                        map.put(loc, rs.getString(column));
                    }
                    rs.close();
                    pstmt.close();
                }
                if (!map.isEmpty()) {
                    arrInterpr.add(metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale()));
                }
            }
            if (!arrInterpr.isEmpty()) {
                environmentInterpretation.setPartialInterpretations(arrInterpr);
            }
            // Only the first observations row is used.
            strQuery = "SELECT TX_OBSERVATIONS FROM ENVIR_INTERPRET_OBS WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                environmentInterpretation.setObservations(rs.getString("TX_OBSERVATIONS"));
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
        return environmentInterpretation;
    }

    @Override
    public void saveInterpretations(IEnvironmentInterpretationResult interpretationResult) throws SQLException, NamingException {
        // Uses the numeric code of the description's ID, or null when it has none, and passes both
        // graph lists on.
        Double idDescr;
        if (interpretationResult.getPetrographicDescription().getPetrographicDescriptionID() != null) {
            idDescr = interpretationResult.getPetrographicDescription().getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }
        List<Graph> lstValidatedGraphs = interpretationResult.getValidatedGraphs();
        List<Graph> lstPartiallyValidatedGraphs = interpretationResult.getPartiallyValidatedGraphs();
        saveInterpretations(idDescr, lstValidatedGraphs, lstPartiallyValidatedGraphs);
    }

    /**
     * Does nothing for a null ID. Each of the two tables is cleared for the description before its
     * inserts, so a null or empty list leaves that table with no rows for the description.
     */
    protected void saveInterpretations(Double idDescr, List<Graph> lstValidatedGraphs, List<Graph> lstPartiallyValidatedGraphs) throws SQLException, NamingException {
        if (idDescr == null) {
            return;
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Delete old interpretations
            String strQuery = "DELETE FROM ENVIRONMENT_INTERPRET WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.executeUpdate();
            pstmt.close();
            // Save validated interpretations
            if (lstValidatedGraphs != null && !lstValidatedGraphs.isEmpty()) {
                strQuery = "INSERT INTO ENVIRONMENT_INTERPRET(ID_DESCR, ID_GRAPH, ID_TYPE)"
                        + " VALUES (?, ?, ?)";
                pstmt = connData.prepareStatement(strQuery);
                // The description ID and type are bound once; only the graph ID changes between
                // executions, giving one row per graph in the list.
                pstmt.setDouble(1, idDescr);
                pstmt.setInt(3, IKnowledgeBase.ENVIRONMENT_INTERPRETATION_TYPE);
                for (Graph graph : lstValidatedGraphs) {
                    pstmt.setInt(2, graph.getID());
                    pstmt.executeUpdate();
                }
                pstmt.close();
            }
            // Delete old partial interpretations
            strQuery = "DELETE FROM PARTIAL_ENVIR_INTERPRET WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.executeUpdate();
            pstmt.close();
            // Save partial interpretations
            if (lstPartiallyValidatedGraphs != null && !lstPartiallyValidatedGraphs.isEmpty()) {
                // Inserts partial interpretations the same way as the validated ones above.
                strQuery = "INSERT INTO PARTIAL_ENVIR_INTERPRET(ID_DESCR, ID_GRAPH, ID_TYPE)"
                        + " VALUES (?, ?, ?)";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, idDescr);
                pstmt.setInt(3, IKnowledgeBase.ENVIRONMENT_INTERPRETATION_TYPE);
                for (Graph graph : lstPartiallyValidatedGraphs) {
                    pstmt.setInt(2, graph.getID());
                    pstmt.executeUpdate();
                }
                pstmt.close();
            }
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public void saveObservations(IEnvironmentInterpretationResult interpretationResult) throws SQLException, NamingException {
        // Uses the numeric code of the description's ID, or null when it has none, and delegates.
        Double idDescr;
        if (interpretationResult.getPetrographicDescription().getPetrographicDescriptionID() != null) {
            idDescr = interpretationResult.getPetrographicDescription().getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }
        String strObservations = interpretationResult.getObservations();
        saveObservations(idDescr, strObservations);
    }

    /**
     * Does nothing for a null ID; otherwise deletes the stored text and inserts the new one only
     * if it is non-null, so passing null clears the observations.
     */
    protected void saveObservations(Double idDescr, String strObservations) throws SQLException, NamingException {
        if (idDescr == null) {
            return;
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // delete observations
            String strQuery = "DELETE FROM ENVIR_INTERPRET_OBS WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.executeUpdate();
            pstmt.close();
            // save observations
            if (strObservations != null) {
                strQuery = "INSERT INTO ENVIR_INTERPRET_OBS (ID_DESCR, "
                        + "TX_OBSERVATIONS) VALUES(?, ?)";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, idDescr);
                pstmt.setString(2, strObservations);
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

    @Override
    public void copyObservations(Double fromDescr, Double toDescr) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Clean old observations
            String sqlQuery = "DELETE FROM ENVIR_INTERPRET_OBS WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, toDescr);
            pstmt.executeUpdate();
            pstmt.close();
            // Copy observations
            sqlQuery = "SELECT TX_OBSERVATIONS FROM ENVIR_INTERPRET_OBS WHERE ID_DESCR = ? AND "
                    + "TX_OBSERVATIONS IS NOT NULL";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, fromDescr);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                sqlQuery = "INSERT INTO ENVIR_INTERPRET_OBS(ID_DESCR, "
                        + "TX_OBSERVATIONS)" + " VALUES (?,?)";
                // A separate statement is used for each insert because pstmt still holds the
                // result set being iterated.
                PreparedStatement pstmt2 = connData.prepareStatement(sqlQuery);
                pstmt2.setDouble(1, toDescr);
                pstmt2.setString(2, rs.getString("TX_OBSERVATIONS"));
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
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
}
