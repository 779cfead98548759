/*
 * Loads classification knowledge graphs from database tables into an in-memory tree of graph,
 * chunk, concept, attribute and value nodes, and checks a concept's conditions against a stored
 * petrographic description. Loading runs top-down: loadGraphs or loadGraph reads KNOWLEDGE_GRAPH,
 * loadChunks reads TYPE_GRAPH_CHUNK for each graph, loadFeatures reads TYPE_GRAPH_FEATURE and
 * ONTOLOGY_MAPPING for each chunk, and createHierarchy turns those flat features into concept,
 * attribute and value nodes. Graph, chunk and feature queries are filtered by the classification
 * type given to the constructor, and the loadStrings flag set by loadGraphs(boolean) decides
 * whether value display strings are resolved while loading. The public persistence methods pull
 * IDs out of the engine or description and hand them to abstract methods that subclasses
 * implement.
 */
package com.ixtedor.geo.dao.inference.graphinference.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.util.MultiKeyMap;
import com.ixtedor.geo.dao.inference.graphinference.ClassificationDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.GraphInferenceModelFactory;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.naming.NamingException;

public abstract class DefaultGraphClassificationDAO implements ClassificationDAO {

    /**
     * Static, so every constructor call overwrites it from its own session's configuration, and
     * the last instance built decides debug output for all instances.
     */
    protected static boolean DEBUG;
    protected final LocaleManager locMan;
    private final Locale locSec;
    protected MetaModelFactory metaFactory = null;
    /**
     * Set by loadGraphs(boolean) before loading starts and read by createHierarchy to decide
     * whether value display strings are filled in during loading.
     */
    protected boolean bolLoadStrings = false;
    /**
     * Bound as the ID_TYPE parameter of the graph, chunk and feature queries, so only rows of this
     * classification type are loaded.
     */
    protected Integer intClassificationType = null;
    protected UUID sessionID;
    /**
     * Passed to ConnectionHelper.requestDataConnection on every query; the two-argument
     * constructor leaves it null.
     */
    protected DBAlternativeConnection dbAltConn;
    protected final DataModelFactory dmFactory;

    /**
     * Creates a new instance of DefaultGraphClassificationDAO
     */
    public DefaultGraphClassificationDAO(Integer classificationType, UUID sessionID) throws SQLException {
        // Delegates with a null alternative connection, so every later connection request receives
        // null for it.
        this(classificationType, null, sessionID);
    }

    /**
     * Creates a new instance of DefaultGraphClassificationDAO
     */
    public DefaultGraphClassificationDAO(Integer classificationType, DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        // The locale manager localizes the graph, chunk, concept, attribute and value column names
        // used in the queries below.
        this.locMan = SystemConfigImpl.getInstance(this.sessionID).getLocaleManager();
        this.locSec = this.locMan.getSecondLocale();
        DEBUG = SystemConfigImpl.getInstance(sessionID).isDebugMode();
        this.intClassificationType = classificationType;
        this.metaFactory = MetaModelFactory.getMetaModelFactory();
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    /**
     * Loads all graphs of the classification type with their chunks, features and values
     * @param loadStrings whether the value strings are loaded too
     * @return the loaded graphs
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public ClassificationGraphs loadGraphs(boolean loadStrings) throws SQLException, NamingException {
        // A fresh container is created on each call, so graphs from earlier calls are not reused.
        ClassificationGraphs classificationGraphs = GraphInferenceModelFactory.getModelFactory(this.sessionID).newClassificationEngineFull();
        // Must be set before loading, because createHierarchy reads this flag while the tree is
        // being built.
        this.bolLoadStrings = loadStrings;
        this.loadGraphs(classificationGraphs);
        return classificationGraphs;
    }

    /**
     * Loads graphs, the first step for the full classification object
     * @param classificationGraphs
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    private void loadGraphs(ClassificationGraphs classificationGraphs) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // The same localized name is used both in the SELECT list and to read the result
            // column, so the two always match.
            String graphNameColumn = this.locMan.localizeColumnName("TX_GRAPH_NAME");
            String strQuery =
                new StringBuilder("SELECT ID_GRAPH, ").append(
                    graphNameColumn).append(
                    ", NR_THRESHOLD FROM ").append("KNOWLEDGE_GRAPH").append(" WHERE ID_TYPE = ?").toString();
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, intClassificationType);
            rs = pstmt.executeQuery();
            // Every matching row becomes one Graph added to the container, and the graphs receive
            // their chunks only after the loop.
            while (rs.next()) {
                int id = rs.getInt("ID_GRAPH");
                String name = rs.getString(graphNameColumn);
                int threshold = rs.getInt("NR_THRESHOLD");

                Graph graph = new Graph(id, name, threshold);
                classificationGraphs.addGraph(graph);
            }
        } finally {
            // The graph query's connection is released before chunk loading, so each chunk query
            // requests its own connection instead of running while this one is open.
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        // Loads chunks graph by graph, and loadChunks descends in turn into features and hierarchy
        // for each chunk.
        for (Graph graph : classificationGraphs.getGraphs()) {
            if (DEBUG) System.out.println("[GPH] " + graph.getName());
            loadChunks(graph);
        }
    }

    /**
     * Loads a single graph
     * @param method
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public abstract ClassificationEngine loadGraph(OntologyDefinedValueString method) throws SQLException, NamingException, GenericException;

    /**
     * Loads a single graph
     * @param method
     * @param loadStrings
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public abstract ClassificationEngine loadGraph(OntologyDefinedValueString method, boolean loadStrings) throws SQLException, NamingException, GenericException;

    /**
     * Loads the graph whose name contains the method value, then its chunks
     * @param classificationEngine
     * @param method
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    protected void loadGraph(ClassificationEngine classificationEngine, OntologyDefinedValueString method) throws SQLException, NamingException, GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String graphNameColumn = this.locMan.localizeColumnName("TX_GRAPH_NAME");
            String strQuery =
                new StringBuilder("SELECT ID_GRAPH, ").append(
                    graphNameColumn).append(
                    ", NR_THRESHOLD FROM ").append("KNOWLEDGE_GRAPH").append(
                    " WHERE ID_TYPE = ? AND ").append(graphNameColumn).append(
                    " LIKE ?").toString();
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, intClassificationType);
            // The value is wrapped in wildcards, so method "X" matches any graph name containing X
            // anywhere; only the first returned row is used.
            pstmt.setString(2, "%" + method.getValue() + "%");
            rs = pstmt.executeQuery();
            // When no row matches, neither the graph nor the method is set on the engine.
            if (rs.next()) {
                int id = rs.getInt("ID_GRAPH");
                String name = rs.getString(graphNameColumn);
                int threshold = rs.getInt("NR_THRESHOLD");

                Graph graph = new Graph(id, name, threshold);
                classificationEngine.setGraph(graph);
                classificationEngine.setMethod(method);
            }
        } finally {
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        // Chunk loading is skipped when the engine holds no graph, for example when no name
        // matched.
        if (classificationEngine.getGraph() != null) {
            if (DEBUG) System.out.println("[GPH] " + classificationEngine.getGraph().getName());
            loadChunks(classificationEngine.getGraph());
        }
    }

    /**
     * Sets chunks
     * @param graph
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    private void loadChunks(Graph graph) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String chunkNameColumn = this.locMan.localizeColumnName("TX_CHUNK_NAME");
            String strQuery =
                new StringBuilder("SELECT ID_CHUNK, ").append(
                    chunkNameColumn).append(
                    ", NR_WEIGHT FROM ").append("TYPE_GRAPH_CHUNK").append(" WHERE ID_GRAPH = ? ").append(
                    "AND ID_TYPE = ?").toString();
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, graph.getID());
            pstmt.setInt(2, intClassificationType);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int id = rs.getInt("ID_CHUNK");
                String name = rs.getString(chunkNameColumn);
                int weight = rs.getInt("NR_WEIGHT");
                // the chunk attaches itself to the graph
                new Chunk(graph, id, name, weight);
            }
        } finally {
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        // The graph may have no children when no chunk rows exist; the cast to Chunk relies on the
        // graph's children being the chunks created above.
        if (graph.getChildren() != null) {
            for (Node child : graph.getChildren()) {
                Chunk chunk = (Chunk)child;
                if (DEBUG) System.out.println("\t[CHK] " + chunk.getName());
                loadFeatures(chunk);
            }
        }
    }

    /**
     * Loads data for an individual chunk
     * @param chunk
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    protected void loadFeatures(Chunk chunk) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {   //query type_graph_feature
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // Features are collected first so that their mapping queries run only after the
            // feature result set has been read to the end.
            List<Feature> features = new ArrayList<Feature>();

            String strQuery =
                "SELECT ID_TERM, NM_OPERATOR, IN_VALUE, NR_VALUE FROM " +
                "TYPE_GRAPH_FEATURE WHERE ID_GRAPH = ? AND ID_CHUNK = ? " +
                "AND ID_TYPE = ?";
            pstmt = connData.prepareStatement(strQuery);
            // The chunk's parent is its graph, so the graph ID, chunk ID and type together select
            // the chunk's features.
            pstmt.setInt(1, chunk.getParent().getID());
            pstmt.setInt(2, chunk.getID());
            pstmt.setInt(3, intClassificationType);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int id = rs.getInt("ID_TERM");
                String operator = rs.getString("NM_OPERATOR");

                // Every feature is given the logical operator "OR", which createHierarchy later
                // passes on to its attribute node.
                Feature feature = new Feature(chunk, id, operator, "OR");
                features.add(feature);

                // A NULL IN_VALUE marks a numeric feature, read from NR_VALUE; otherwise the
                // feature refers to an ontology index. For example, IN_VALUE NULL with NR_VALUE
                // 2.5 stores 2.5, while IN_VALUE 7 stores index 7.
                int val = rs.getInt("IN_VALUE");
                if (rs.wasNull()) {
                    float fltVal = rs.getFloat("NR_VALUE");
                    feature.setValue(fltVal);
                } else {
                    feature.setValueIndex(val);
                }
            }
            // Closed here because rs and pstmt are reused for the mapping query; the finally block
            // closes whatever they refer to last.
            rs.close();
            pstmt.close();
            // With no features, the chunk gets no mapping lookups and no subtree.
            if (!features.isEmpty()) {
                String cptNameColumn = this.locMan.localizeColumnName("NM_CONCEPT");
                String attNameColumn = this.locMan.localizeColumnName("NM_CONC_ATTRIB");
                //query ontology_mapping
                strQuery =
                    new StringBuilder("SELECT ").append(cptNameColumn).append(
                        ", ").append(attNameColumn).append(", NM_TABLE, NM_TABLE_ATTRIB, NM_TABLE_SRC").append(
                        " FROM ").append("ONTOLOGY_MAPPING").append(" WHERE ID_TERM = ?").toString();
                // One prepared statement serves all features, and only the ID_TERM parameter is
                // rebound for each one.
                pstmt = connData.prepareStatement(strQuery);
                for (Feature feature : features) {
                    pstmt.setInt(1, feature.getID());
                    rs = pstmt.executeQuery();
                    // Only the first mapping row is used; without one, the feature's concept,
                    // attribute, table, column and source table stay unset.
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
                // Runs while this method's connection is still open, and loadValue may open
                // further connections inside it.
                createHierarchy(features, chunk);
            }
        } finally {
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * Creates hierarchical objects according to entity names
     * @param features
     * @param chunk
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    protected void createHierarchy(List<Feature> features, Chunk chunk) throws SQLException, NamingException {
        // Builds the subtree in three passes: concepts first, so the second pass can find them by
        // name; attributes next; values last. The concept constructor is called once per feature,
        // even when several features share a concept name.
        for (Feature feature : features) {
            new Concept(chunk, feature.getID(), feature.getConcept(), "OR");
        }

        for (Feature feature : features) {
            // The parent concept is found by name through chunk.getChild, so it depends on the
            // concept names set from the mapping.
            Concept parent = (Concept)chunk.getChild(feature.getConcept());
            new Attribute(parent, feature.getID(), feature.getAttribute(), feature.getLogicalOperator());
        }

        for (Feature feature : features) {
            // Two lookups by name, concept then attribute, locate the node that receives the
            // value.
            Attribute parent = (Attribute)chunk.getChild(feature.getConcept()).getChild(feature.getAttribute());
            Value value = new Value(parent, feature.getID(), feature.getTable(), feature.getColumn(), feature.getOperator());
            // An index of -1 marks a numeric value. With loadStrings set, the number is replaced
            // by its Float string form, so 2.5 becomes "2.5".
            if (feature.getValueIndex() == -1) {
                value.setValue(feature.getValue());
                if (this.bolLoadStrings) {
                    value.setValue(Float.valueOf(value.getValue()).toString());
                }
            } else {
                value.setValueIndex(feature.getValueIndex());
                // The source table is copied only when the mapping supplied one; without it
                // loadValue cannot resolve this value and returns null.
                if (feature.getSourceTable() != null)
                    value.setSourceTable(feature.getSourceTable());
                if (this.bolLoadStrings) {
                    value.setValue(loadValue(value));
                }
            }
        }

        // The debug dump walks concept, attribute and value levels and resolves each ontology
        // value with a separate loadValue query.
        if (DEBUG) {
            for (Node concept : chunk.getChildren()) {
                System.out.println("\t\t[CPT] " + concept.getName());
                for (Node attribute : concept.getChildren()) {
                    System.out.println("\t\t\t[ATT] " + attribute.getName());
                    for (Node val : attribute.getChildren()) {
                        Value value = (Value)val;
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
     * Resolves an ontology value's display string by reading the localized VALUE column from the
     * value's source table, with the row chosen by its index. It returns null when no source table
     * is set or no row matches, and prints an error in both cases.
     */
    protected String loadValue(Value value) throws SQLException, NamingException {
        String valName = this.locMan.localizeColumnName("VALUE");

        if (value.getSourceTable() == null) {
            System.out.println("ERROR! SOURCE TABLE NOT DEFINED FOR VALUE " + value.getValueIndex() + " FROM TABLE " + value.getTable());
            return null;
        }

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String strValue = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String column = "PETRO_ID";
            // Rows are keyed by PETRO_ID, except in TYPE_CLASSI_POLYGON, which is keyed by
            // ID_POLYGON.
            if(value.getSourceTable().equals("TYPE_CLASSI_POLYGON")) column = "ID_POLYGON";
            String strQuery =
                "SELECT " + valName + " FROM " + value.getSourceTable() +
                " WHERE " + column + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, value.getValueIndex());
            rs = pstmt.executeQuery();
            // Only the first matching row is read.
            if (rs.next()) {
                strValue = rs.getString(valName);
            } else {
                System.out.println("ERROR! INDEX " + value.getValueIndex() + " COULD NOT BE LOADED FROM " + value.getSourceTable());
            }
        } finally {
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        return strValue;
    }

    /**
     * Uses the description's ID code and passes null on when the description has no ID.
     */
    @Override
    public boolean validateConcept(Concept concept, PetrographicDescription petrDescr) throws SQLException, NamingException {
        Double idDescr = null;
        if (petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        return validateConcept(concept, idDescr);
    }

    /**
     * Decides whether a concept holds for description idDescr. Its attributes are grouped by the
     * table of their first value, one SELECT with a WHERE clause built from the conditions is run
     * per table, and the concept is valid only if every table returns a row. In a valid concept,
     * values are then marked active and given display strings.
     */
    protected boolean validateConcept(Concept concept, Double idDescr) throws SQLException, NamingException {
        boolean valid = false;

        String strNumeric = "";
        String strOnto = "";

        // A TreeSet drops duplicate table names and visits the tables in sorted order.
        Set<String> stTables = new TreeSet<String>();

        MultiKeyMap mapAttByTable = new MultiKeyMap();
        MultiKeyMap mapOntoAttByTable = new MultiKeyMap();

        for (Node node : concept.getChildren()) {
            Attribute attribute = (Attribute)node;

            List<Node> lstValues = attribute.getChildren();
            // The table, and whether the attribute counts as numeric or ontology, are taken from
            // the first value alone; attributes without values take no part.
            if (lstValues.size() > 0) {
                Value value = (Value)lstValues.get(0);

                stTables.add(value.getTable());

                if (value.getValueIndex() == -1) {  //numeric values
                    mapAttByTable.put(value.getTable(), attribute);
                } else {    //ontology values
                    mapOntoAttByTable.put(value.getTable(), attribute);
                }
            }
        }

        // A concept with no value-bearing attributes stays invalid, and the loop below never runs.
        if (stTables.size() > 0)
            valid = true;

        Iterator<String> itKeys = stTables.iterator();
        // The loop stops at the first table that returns no row.
        while (itKeys.hasNext() && valid) {
            String strTable = itKeys.next();

            // Each numeric value adds "column operator value AND ", and the last "AND" is then cut
            // off. For example, (A, >, 2.0) and (B, <, 5.0) give "A>2.0 AND B<5.0 AND", which
            // becomes "A>2.0 AND B<5.0 ".
            StringBuilder stbNumeric = new StringBuilder();
            Collection<Attribute> colAttribs = mapAttByTable.getAll(strTable);
            for (Attribute att : colAttribs) {
                List<Node> lstNodes = att.getChildren();
                for (Node node : lstNodes) {
                    Value value = (Value)node;
                    stbNumeric.append(value.getColumn());
                    stbNumeric.append(value.getOperator());
                    stbNumeric.append(value.getValue());
                    stbNumeric.append(" AND ");
                }
            }
            strNumeric = stbNumeric.toString().trim();
            int intIndex = strNumeric.lastIndexOf("AND");
            if (intIndex > -1) {
                strNumeric = strNumeric.substring(0, intIndex);
            }

            // Each ontology attribute adds "column IN (i1,i2,...) AND ", built from its first
            // value's column and the indices of all its values. For example, column C with indices
            // 3 and 7 gives "C IN (3,7) AND ", reduced after the trim and cut to "C IN (3,7) ".
            StringBuilder stbOnto = new StringBuilder();
            colAttribs = mapOntoAttByTable.getAll(strTable);
            for (Attribute att : colAttribs) {
                StringBuilder stbPart = new StringBuilder();
                List<Node> lstNodes = att.getChildren();
                if (lstNodes.size() > 0) {
                    Value tmpValue = (Value)lstNodes.get(0);
                    stbPart.append(tmpValue.getColumn());
                    stbPart.append(" IN (");
                    for (Node node : lstNodes) {
                        Value value = (Value)node;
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
            strOnto = stbOnto.toString().trim();
            int intOnto = strOnto.lastIndexOf("AND");
            if (intOnto > -1) {
                strOnto = strOnto.substring(0, intOnto);
            }

            // Joins whichever clauses are non-empty; the last branch takes the ontology clause
            // alone.
            String sqlWhere = " WHERE ";
            if (strNumeric.length() > 0 && strOnto.length() > 0) {
                sqlWhere += strNumeric + " AND " + strOnto;
            } else if (strNumeric.length() > 0) {
                sqlWhere += strNumeric;
            } else {
                sqlWhere += strOnto;
            }

            // The description ID is appended as text, so a code of 12.0 adds " AND ID_DESCR =
            // 12.0".
            String sqlQuery = "SELECT * FROM " + strTable + sqlWhere + " AND ID_DESCR = " + idDescr;
            Connection connData = null;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
                stmt = connData.createStatement();
                rs = stmt.executeQuery(sqlQuery);
                // Only the first returned row is compared with the values.
                if (rs.next()) {
                    //activate/desactivate value nodes
                    List<Node> lstAttribs = new ArrayList<Node>();
                    // Numeric attributes are handled first, then ontology attributes.
                    lstAttribs.addAll(mapAttByTable.getAll(strTable));
                    lstAttribs.addAll(mapOntoAttByTable.getAll(strTable));
                    for (Node att : lstAttribs) {
                        List<Node> lstValues = att.getChildren();
                        if (lstValues.size() > 0) {
                            Value tmpValue = (Value)lstValues.get(0);

                            for (Node node : lstValues) {
                                Value value = (Value)node;
                                // A numeric value never matches by index, and an ontology value is
                                // active when its index equals the row's value in its column. Any
                                // value that is its attribute's only value is active regardless.
                                // Example: indices 3 and 7 against a column holding 7 make 7
                                // active and 3 inactive.
                                boolean bActive = (value.getValueIndex() == -1) ? false : value.getValueIndex() == rs.getInt(value.getColumn());   //validate by index
                                if (!bActive) {
                                    bActive = (lstValues.size() == 1);  //a single value is always active
                                }
                                value.setActive(bActive);
                                // Display strings are filled in only for active values that lack
                                // one, which makes the lookup lazy when loadStrings was off.
                                if (bActive && value.getValueString() == null) {
                                    if (value.getValueIndex() == -1) {  //numeric
                                        value.setValue(Float.valueOf(value.getValue()).toString());
                                    } else {    //ontology
                                        value.setValue(loadValue(value));
                                    }
                                    
                                    if (DEBUG) System.out.println("\t\t[ATT] " + att.getName() + " is valid. Value " + value.getValueString());
                                }
                                
                            }
                        }
                    }
                } else {
                    // A table without a matching row makes the whole concept invalid and ends the
                    // loop.
                    valid = false;
                }
            } finally {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
                ConnectionHelper.requestClose(connData, this.sessionID);
            }
        }

        // An invalid concept gets desactivateAll, and a valid one is marked active itself.
        if (!valid) {
            concept.desactivateAll();
        } else {
            concept.setActive(true);
        }
        return valid;
    }

    /**
     * The description code and method index are each null when missing. The method is cast to
     * OntologyDefinedValueIndex, so a method of another class raises ClassCastException.
     */
    @Override
    public String getObservations(ClassificationEngine classificationEngine) throws SQLException, NamingException {
        Double idDescr = null;
        Integer methodId = null;
        PetrographicDescription petrDescr = classificationEngine.getDescription();
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        OntologyDefinedValueIndex odvValue = (OntologyDefinedValueIndex)classificationEngine.getMethod();
        if (odvValue != null) {
            methodId = odvValue.getIndex();
        }
        return getObservations(idDescr, methodId);
    }

    /**
     * Subclasses read the stored observations for a description and method.
     */
    protected abstract String getObservations(Double idDescr, Integer methodId) throws SQLException, NamingException;

    /**
     * Unlike the other entry points, this dereferences petrDescr without a null check, so the
     * description must be non-null; only its ID may be missing.
     */
    @Override
    public Classification loadClassifications(PetrographicDescription petrDescr) throws SQLException, NamingException, SessionException {
        Double idDescr = null;
        if (petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }

        Classification classification = loadClassifications(idDescr);

        return classification;
    }

    /**
     * Subclasses build the Classification stored for the description ID.
     */
    protected abstract Classification loadClassifications(Double idDescr) throws SQLException, NamingException, SessionException;

    /**
     * Gathers the description code, method index, result ID, graph ID and warning from the engine,
     * leaving any missing part null, and passes them to the abstract save.
     */
    @Override
    public void saveClassification(ClassificationEngine classificationEngine) throws SQLException, NamingException {
        Double idDescr = null;
        Integer methodId = null;
        Integer clResultId = null;
        Integer clGraphId = null;
        OntologyDefinedValueString clWarning = null;
        PetrographicDescription petrDescr = classificationEngine.getDescription();
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        OntologyDefinedValueIndex odvValue = (OntologyDefinedValueIndex)classificationEngine.getMethod();
        if (odvValue != null) {
            methodId = odvValue.getIndex();
        }
        if (classificationEngine.getResult() != null) {
            clResultId = classificationEngine.getResult().getID();
        }
        if (classificationEngine.getGraph() != null) {
            clGraphId = classificationEngine.getGraph().getID();
        }
        // The warning is passed only when the engine holds one; otherwise null is saved.
        if (classificationEngine.getWarning() != null) {
            clWarning = classificationEngine.getWarning();
        }
        saveClassification(idDescr, methodId, clResultId, clGraphId, clWarning);
    }

    /**
     * Subclasses persist the classification from these values, any of which may be null.
     */
    protected abstract void saveClassification(Double idDescr, Integer methodId, Integer clResultId, Integer clGraphId, OntologyDefinedValueString clWarning) throws SQLException, NamingException;

    /**
     * Gathers the description code, method index and observation text from the engine, with the
     * same null handling as saveClassification.
     */
    @Override
    public void saveObservations(ClassificationEngine classificationEngine) throws SQLException, NamingException {
        Double idDescr = null;
        Integer methodId = null;
        String observations = null;
        PetrographicDescription petrDescr = classificationEngine.getDescription();
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        OntologyDefinedValueIndex odvValue = (OntologyDefinedValueIndex)classificationEngine.getMethod();
        if (odvValue != null) {
            methodId = odvValue.getIndex();
        }
        if (classificationEngine.getObservations() != null) {
            observations = classificationEngine.getObservations();
        }

        saveObservations(idDescr, methodId, observations);
    }

    /**
     * Subclasses store the observation text under the description and method.
     */
    protected abstract void saveObservations(Double idDescr, Integer methodId, String observations) throws SQLException, NamingException;

    /**
     * Result and graph IDs come from the engine and are null when the engine has no result or
     * graph.
     */
    @Override
    public ClassificationMessageSet getMessages(ClassificationEngine classificationEngine) throws SQLException, NamingException {
        Double idDescr = null;
        PetrographicDescription petrDescr = classificationEngine.getDescription();
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        Integer clResultId = null;
        if (classificationEngine.getResult() != null) {
            clResultId = classificationEngine.getResult().getID();
        }
        Integer clGraphId = null;
        if (classificationEngine.getGraph() != null) {
            clGraphId = classificationEngine.getGraph().getID();
        }

        return getMessages(idDescr, clResultId, clGraphId);
    }

    /**
     * Subclasses load the messages for the description, result and graph IDs.
     */
    protected abstract ClassificationMessageSet getMessages(Double idDescr, Integer clResultId, Integer clGraphId) throws SQLException, NamingException;

    /**
     * The method index is taken from the result rather than from an engine, and a null result
     * leaves it null.
     */
    @Override
    public void removeResult(PetrographicDescription petrDescr, ClassificationResult result) throws SQLException, NamingException {
        Double idDescr = null;
        Integer methodId = null;
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        if (result != null) {
            OntologyDefinedValueIndex odvValue = (OntologyDefinedValueIndex)result.getMethod();
            if (odvValue != null) {
                methodId = odvValue.getIndex();
            }
        }

        removeResult(idDescr, methodId);
    }

    /**
     * Subclasses delete the stored result for the description and method.
     */
    protected abstract void removeResult(Double idDescr, Integer methodId) throws SQLException, NamingException;

}
