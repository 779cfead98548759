/*
 * Loads and saves a tree of classification graphs (graph, chunk, concept, attribute, value) in the
 * KNOWLEDGE_GRAPH, TYPE_GRAPH_CHUNK and TYPE_GRAPH_FEATURE tables, using ONTOLOGY_MAPPING to turn
 * concept and attribute names into term IDs. Loading walks the tree and gives each node a
 * multilingual name by running one query per available language. Saving walks the same tree and
 * uses each node's created, edited and removed flags to choose an insert, update or delete. It
 * appends the SQL text of every write it runs to a log and returns that log to the caller. Every
 * method asks ConnectionHelper for its own data connection, using the shared dbAltConn and
 * sessionID, and releases it in a finally block. The int type scopes graphs, chunks and features,
 * so the same IDs can exist under different types.
 */
package com.ixtedor.geo.dao.grapheditor.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.dao.DefaultOntologyMappingDAO;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.grapheditor.GraphManagementDAO;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Node;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Value;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultGraphManagementDAO implements GraphManagementDAO {
    
    /**
     * Debug flag read from the session's system configuration when the DAO is built.
     */
    private final boolean DEBUG;
    
    /**
     * Builds column names for a locale, or for the current one when no locale is given. Every
     * localized column in the queries below comes from here.
     */
    private final LocaleManager locMan;
    /**
     * Second locale, read from the locale manager once during construction.
     */
    private final Locale locSec;
    
    /**
     * Builds the OntologyDefinedValueString names from locale-to-text maps.
     */
    private MetaModelFactory metaFactory = null;
    
    /**
     * Alternative connection passed to every ConnectionHelper.requestDataConnection call. It is
     * null when the one-argument constructor is used.
     */
    protected final DBAlternativeConnection dbAltConn;
    /**
     * Keys both the SystemConfigImpl lookups and the connection requests and releases, so all
     * queries run in this session's context.
     */
    protected final UUID sessionID;
    
    /**
     * Delegates to the main constructor with no alternative connection.
     */
    public DefaultGraphManagementDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }
    
    /**
     * The locale manager, debug flag and metamodel factory are read once here, from the
     * configuration of the given session.
     */
    public DefaultGraphManagementDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        
        this.locMan = SystemConfigImpl.getInstance(this.sessionID).getLocaleManager();
        this.locSec = this.locMan.getSecondLocale();
        
        this.DEBUG = SystemConfigImpl.getInstance(this.sessionID).isDebugMode();
        
        metaFactory = MetaModelFactory.getMetaModelFactory();
    }

    @Override
    public void loadOntologyNames(List<Graph> graphs, int type) throws SQLException, NamingException {
        for (Graph gph : graphs) {
            loadGraphOntologyName(gph, type);
            if (gph.getChildren() == null) continue;
            for (Node nchk : gph.getChildren()) {
                Chunk chk = (Chunk)nchk;
                loadChunkOntologyName(chk, type);
                if (chk.getChildren() == null) continue;
                for (Node ncpt : chk.getChildren()) {
                    Concept cpt = (Concept)ncpt;
                    loadConceptOntologyName(cpt, type);
                    if (cpt.getChildren() == null) continue;
                    for (Node natt : cpt.getChildren()) {
                        Attribute att = (Attribute)natt;
                        loadAttributeOntologyName(att, type);
                        if (att.getChildren() == null) continue;
                        for (Node nval : att.getChildren()) {
                            Value val = (Value)nval;
                            loadValueOntologyName(val, type);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Checks type before touching the database, so any value outside 1 to 4 throws
     * IllegalArgumentException and no query runs.
     */
    private void loadGraphOntologyName(Graph graph, int type) throws SQLException, NamingException {
        if ((type != 1) &&
            (type != 2) &&
            (type != 3) &&
            (type != 4)) throw new IllegalArgumentException();
        
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        HashMap<Locale, String> map = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            String column = null;
            String strQuery = null;
            
            // Maps each locale to its name. A language with no matching row gets no entry at all,
            // rather than a null entry.
            map = new HashMap();
            for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                // The localized column name is built by the locale manager and joined into the SQL
                // text. Only the graph ID and type are bound as parameters.
                column = locMan.localizeColumnName("TX_GRAPH_NAME", loc);
                
                strQuery = "SELECT " + column + " FROM " + "KNOWLEDGE_GRAPH" + " WHERE ID_GRAPH = ? AND ID_TYPE = ?";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setInt(1, graph.getID());
                pstmt.setInt(2, type);

                rs = pstmt.executeQuery();
                // Only the first matching row is read. If the column is NULL, null is stored for
                // that locale.
                if (rs.next()) map.put(loc, rs.getString(column));
                // The statement and result set are replaced on each pass, so they are closed
                // inside the loop. The finally block closes whichever ones were used last.
                rs.close();

                pstmt.close();
            }
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        // The node keeps its current name unless at least one language matched. The locale
        // manager's default locale is passed with the map.
        if (!map.isEmpty()) graph.setOntologyDefinedName(metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale()));
    }
    
    /**
     * Same per-language lookup as for graphs, but a chunk is identified by its own ID, its parent
     * graph's ID and the type. A null parent therefore throws.
     */
    private void loadChunkOntologyName(Chunk chunk, int type) throws SQLException, NamingException {
        if ((type != 1) &&
            (type != 2) &&
            (type != 3) &&
            (type != 4)) throw new IllegalArgumentException();
        
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        HashMap<Locale, String> map = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            String column = null;
            String strQuery = null;
            
            map = new HashMap();
            for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                column = locMan.localizeColumnName("TX_CHUNK_NAME", loc);

                strQuery = "SELECT " + column + " FROM " + "TYPE_GRAPH_CHUNK" + " WHERE ID_CHUNK = ? AND ID_GRAPH = ? AND ID_TYPE = ?";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setInt(1, chunk.getID());
                pstmt.setInt(2, chunk.getParent().getID());
                pstmt.setInt(3, type);

                rs = pstmt.executeQuery();
                if (rs.next()) map.put(loc, rs.getString(column));
                rs.close();

                pstmt.close();
            }
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        if (!map.isEmpty()) chunk.setOntologyDefinedName(metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale()));
    }
    
    /**
     * Concept names come from ONTOLOGY_MAPPING by term ID alone. The type is checked here but is
     * not part of the query.
     */
    private void loadConceptOntologyName(Concept concept, int type) throws SQLException, NamingException {
        if ((type != 1) &&
            (type != 2) &&
            (type != 3) &&
            (type != 4)) throw new IllegalArgumentException();
        
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        HashMap<Locale, String> map = new HashMap();

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            String column = null;
            String strQuery = null;
            
            for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                column = locMan.localizeColumnName("NM_CONCEPT", loc);
                
                strQuery = "SELECT " + column + " FROM " + "ONTOLOGY_MAPPING" + " WHERE ID_TERM = ?";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setInt(1, concept.getID());

                rs = pstmt.executeQuery();
                if (rs.next()) map.put(loc, rs.getString(column));
                rs.close();

                pstmt.close();
            }
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        if (!map.isEmpty()) concept.setOntologyDefinedName(metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale()));
    }
    
    /**
     * Same lookup as for concepts, reading the NM_CONC_ATTRIB column. The name is set before
     * finally runs, inside the try.
     */
    private void loadAttributeOntologyName(Attribute attribute, int type) throws SQLException, NamingException {
        if ((type != 1) &&
            (type != 2) &&
            (type != 3) &&
            (type != 4)) throw new IllegalArgumentException();
        
        Connection connData = null;
        HashMap<Locale, String> map = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            String column = null;
            String strQuery = null;
            
            map = new HashMap();
            for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                column = locMan.localizeColumnName("NM_CONC_ATTRIB", loc);
                
                strQuery = "SELECT " + column + " FROM " + "ONTOLOGY_MAPPING" + " WHERE ID_TERM = ?";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setInt(1, attribute.getID());

                rs = pstmt.executeQuery();
                if (rs.next()) map.put(loc, rs.getString(column));
                rs.close();

                pstmt.close();
            }
            if (!map.isEmpty()) attribute.setOntologyDefinedName(metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale()));
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    /**
     * A value index of -1 marks a numeric value, whose name is just its number. Any other index is
     * a row key in the value's source table, whose localized VALUE column holds the text.
     */
    private void loadValueOntologyName(Value value, int type) throws SQLException, NamingException {
        if ((type != 1) &&
            (type != 2) &&
            (type != 3) &&
            (type != 4)) throw new IllegalArgumentException();
        
        Connection connData = null;
        HashMap<Locale, String> map = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            // The connection is opened for both branches, even though the numeric branch runs no
            // query.
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            if (value.getValueIndex() == -1) {
                // numeric values are shown as their number in every language
                map = new HashMap();
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    // The same text goes into every language. For example, a value of 2.5 maps
                    // each available locale to "2.5".
                    map.put(loc, Float.valueOf(value.getValue()).toString());
                }
                
                if (!map.isEmpty()) value.setOntologyDefinedName(metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale()));
            }
            else { 
                String strQuery = null;
                String column = "PETRO_ID";
                String val = null;
                
                // The key column is ID_POLYGON for TYPE_CLASSI_POLYGON and PETRO_ID for every
                // other source table. loadIndex uses the same rule.
                if (value.getSourceTable().equals("TYPE_CLASSI_POLYGON")) column = "ID_POLYGON";

                map = new HashMap();
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    val = locMan.localizeColumnName("VALUE", loc);

                    // The table name from the Value and the localized column are joined into the
                    // SQL. Only the index is bound.
                    strQuery = "SELECT " + val + " FROM " + value.getSourceTable() + " WHERE " + column + " = ?";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setInt(1, value.getValueIndex());

                    rs = pstmt.executeQuery();
                    if (rs.next()) map.put(loc, rs.getString(val));
                    rs.close();

                    pstmt.close();
                }
                if (!map.isEmpty()) value.setOntologyDefinedName(metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale()));
            }
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    @Override
    public List<OntologyDefinedValueString> loadConcepts() throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        List<OntologyDefinedValueString> concepts = new ArrayList();
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            String strQuery = "SELECT * FROM " + "ONTOLOGY_MAPPING";
            pstmt = connData.prepareStatement(strQuery);

            rs = pstmt.executeQuery();
            String val = null;
            HashMap<Locale, String> map = null;
            while (rs.next()) {
                map = new HashMap();
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    val = locMan.localizeColumnName("NM_CONCEPT", loc);
                    // SELECT * must return a concept column for every available language, or
                    // getString throws SQLException.
                    map.put(loc, rs.getString(val));
                }
                OntologyDefinedValueString value = metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale());
                if (!concepts.contains(value)) concepts.add(value);
            }
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        return concepts;
    }
    
    @Override
    public List<OntologyDefinedValueString> loadAttributes(Concept concept) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        List<OntologyDefinedValueString> attributes = new ArrayList();
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            String strQuery = "SELECT * FROM " + "ONTOLOGY_MAPPING";
            boolean byConcept = concept != null && concept.getOntologyDefinedName() != null;
            // The one-argument localizeColumnName is paired with the no-argument getValue(), so
            // the filter compares the current locale's column with the name's current text.
            if (byConcept) strQuery += " WHERE " + locMan.localizeColumnName("NM_CONCEPT") + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            // The parameter is bound only when the WHERE clause was added, which keeps the
            // statement's placeholders and bindings in step.
            if (byConcept) pstmt.setString(1, concept.getOntologyDefinedName().getValue());

            rs = pstmt.executeQuery();
            String val = null;
            HashMap<Locale, String> map = null;
            while (rs.next()) {
                map = new HashMap();
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    val = locMan.localizeColumnName("NM_CONC_ATTRIB", loc);
                    map.put(loc, rs.getString(val));
                }
                OntologyDefinedValueString value = metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale());
                if (!attributes.contains(value)) attributes.add(value);
            }
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        return attributes;
    }
    
    @Override
    public boolean hasSourceTable(Attribute attribute) throws SQLException, NamingException {
        if ((attribute != null) && (attribute.getParent() != null)) {
            Connection connData = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            
            boolean src = false;
            try {
                connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

                String strQuery = "SELECT NM_TABLE_SRC FROM ONTOLOGY_MAPPING WHERE " + locMan.localizeColumnName("NM_CONCEPT") + " = ? AND " + locMan.localizeColumnName("NM_CONC_ATTRIB") + " = ?";
                pstmt = connData.prepareStatement(strQuery);
                // The parent concept's name and the attribute's name must both be non-null here.
                // Only the first matching row is read.
                pstmt.setString(1, attribute.getParent().getOntologyDefinedName().getValue());
                pstmt.setString(2, attribute.getOntologyDefinedName().getValue());

                rs = pstmt.executeQuery();
                if (rs.next()) {
                    if (rs.getString("NM_TABLE_SRC") != null) src = true;
                }
            }
            finally {
                if (rs != null) rs.close();
                if (pstmt != null) pstmt.close();
                ConnectionHelper.requestClose(connData, sessionID);
            }

            return src;
        }
        else return false;
    }
    
    @Override
    public String loadSourceTable(Attribute attribute) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        String table = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "SELECT NM_TABLE_SRC FROM ONTOLOGY_MAPPING WHERE " + locMan.localizeColumnName("NM_CONCEPT") + " = ? AND " + locMan.localizeColumnName("NM_CONC_ATTRIB") + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, attribute.getParent().getOntologyDefinedName().getValue());
            pstmt.setString(2, attribute.getOntologyDefinedName().getValue());

            rs = pstmt.executeQuery();
            if (rs.next()) table = rs.getString("NM_TABLE_SRC");
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return table;
    }
    
    @Override
    public String loadTable(Attribute attribute) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        String table = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "SELECT NM_TABLE FROM ONTOLOGY_MAPPING WHERE " + locMan.localizeColumnName("NM_CONCEPT") + " = ? AND " + locMan.localizeColumnName("NM_CONC_ATTRIB") + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, attribute.getParent().getOntologyDefinedName().getValue());
            pstmt.setString(2, attribute.getOntologyDefinedName().getValue());

            rs = pstmt.executeQuery();
            if (rs.next()) table = rs.getString("NM_TABLE"); 
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return table;
    }
    
    @Override
    public String loadColumn(Attribute attribute) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        String column = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "SELECT NM_TABLE_ATTRIB FROM ONTOLOGY_MAPPING WHERE " + locMan.localizeColumnName("NM_CONCEPT") + " = ? AND " + locMan.localizeColumnName("NM_CONC_ATTRIB") + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, attribute.getParent().getOntologyDefinedName().getValue());
            pstmt.setString(2, attribute.getOntologyDefinedName().getValue());

            rs = pstmt.executeQuery();
            if (rs.next()) column = rs.getString("NM_TABLE_ATTRIB");
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return column;
    }
    
    @Override
    public List<OntologyDefinedValueString> loadValues(Attribute attribute) throws SQLException, NamingException {
        return new DefaultOntologyMappingDAO(sessionID).loadValues(loadSourceTable(attribute));
    }
    
    @Override
    public int loadIndex(OntologyDefinedValueString value, String table) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        int id = -1;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String column = "PETRO_ID";
            if (table.equals("TYPE_CLASSI_POLYGON")) column = "ID_POLYGON";
            String strQuery = "SELECT " + column + " FROM " + table + " WHERE " + locMan.localizeColumnName("VALUE") + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, value.getValue());
            rs = pstmt.executeQuery();
            if (rs.next()) id = rs.getInt(column);
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return id;
    }
    
    @Override
    public String update(IEnvironmentInterpretationMethod method) throws SQLException, NamingException {
        // The interpretation-method overload always saves under type 1.
        return update(method.getGraphs(), 1);
    }
    
    @Override
    public String update(ClassificationGraphs engine, int type) throws SQLException, NamingException {
        return update(engine.getGraphs(), type);
    }
    
    /**
     * Order matters. A new graph is inserted before its chunks, so chunk inserts can use its new
     * ID. Chunk writes come before the feature writes beneath them. A removed chunk or graph is
     * deleted only after its children have been processed. For graphs and chunks, created takes
     * precedence over edited, and a node flagged removed is never inserted or updated.
     */
    private String update(List<Graph> graphs, int type) throws SQLException, NamingException {
        StringBuffer log = new StringBuffer();
        
        for (Graph gph : graphs) {
            if (gph.isCreated() && !gph.isRemoved()) insertGraph(gph, type, log);
            else if (gph.isEdited() && !gph.isRemoved()) updateGraph(gph, type, log);
            
            if (gph.getChildren() != null) {
                for (Node chunk : gph.getChildren()) {
                    Chunk chk = (Chunk)chunk;
                    if (chk.isCreated() && !chk.isRemoved()) insertChunk(gph, chk, type, log);
                    else if (chk.isEdited() && !chk.isRemoved()) updateChunk(gph, chk, type, log);

                    if (chk.getChildren() != null) {
                        for (Node concept : chk.getChildren()) {
                            Concept cpt = (Concept)concept;
                            // A removed concept deletes every feature of its terms in this chunk,
                            // and its attributes and values are then skipped. A concept flagged
                            // created or edited writes no row of its own.
                            if (cpt.isRemoved()) removeConcept(gph, chk, cpt, type, log);
                            else {
                                if (cpt.getChildren() != null) {
                                    for (Node attribute : cpt.getChildren()) {
                                        Attribute att = (Attribute)attribute;
                                        // A removed attribute likewise deletes its features, and
                                        // its values are skipped.
                                        if (att.isRemoved()) removeAttribute(gph, chk, cpt, att, type, log);
                                        else {
                                            if (att.getChildren() != null) {
                                                for (Node value : att.getChildren()) {
                                                    Value val = (Value)value;
                                                    // A value that isn't removed is inserted when it,
                                                    // its concept or its attribute is new. So a newly
                                                    // added attribute writes all of its values as
                                                    // inserts. Failing that, it is updated when any of
                                                    // the three is edited. A value with none of these
                                                    // flags is left alone.
                                                    if (val.isRemoved()) removeValue(gph, chk, cpt, att, val, type, log);
                                                    else if ((val.isCreated()) || (cpt.isCreated()) || (att.isCreated())) insertValue(gph, chk, cpt, att, val, type, log);
                                                    else if ((val.isEdited()) || (cpt.isEdited()) || (att.isEdited())) updateValue(gph, chk, cpt, att, val, type, log);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (chk.isRemoved()) removeChunk(gph, chk, type, log);
                }
            }
            if (gph.isRemoved()) removeGraph(gph, type, log);
        }
        
        // trim drops the trailing newline left by the last log entry.
        return log.toString().trim();
    }
    
    /**
     * The new graph ID is one more than the highest ID for this type. For example, existing IDs 1
     * to 4 give 5. MAX over no rows is SQL NULL, which getInt reads as 0, so the first graph of a
     * type gets 1. The -1 branch runs only when the query returns no row at all.
     */
    private void insertGraph(Graph gph, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // type is a Java int, so joining it into the text adds only digits.
            String strQuery = "SELECT MAX(ID_GRAPH) AS MAX_ID FROM KNOWLEDGE_GRAPH WHERE ID_TYPE = " + type;
            pstmt = connData.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            int id = -1;
            if (rs.next()) id = rs.getInt("MAX_ID");
            rs.close();
            pstmt.close();

            if (id == -1) {
                log.append("FAILED TO INSERT GRAPH [" + gph.getOntologyDefinedName().getValue() + "]\n");
                ConnectionHelper.requestClose(connData, sessionID);
                return;
            }

            id += 1;

            // String.valueOf turns a missing name into the text "null", so a graph with no PT-BR
            // or EN-US name still inserts.
            String namePtbr = String.valueOf(gph.getOntologyDefinedName().getValue(LocaleManager.PTBR));
            String nameEnus = String.valueOf(gph.getOntologyDefinedName().getValue(LocaleManager.ENUS));
            // ID, type and threshold are joined in as numbers. The two names are bound as
            // parameters.
            strQuery = "INSERT INTO KNOWLEDGE_GRAPH (ID_GRAPH, ID_TYPE, TX_GRAPH_NAME_PTBR, TX_GRAPH_NAME_ENUS, NR_THRESHOLD) VALUES (" + id + ", " + type + ", ?, ?, " + gph.getThreshold() + ")";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, namePtbr);
            pstmt.setString(2, nameEnus);
            pstmt.executeUpdate();
            pstmt.close();
            // The new ID is stored on the node right away, because insertChunk and the feature
            // writes later in update use it as the parent key.
            gph.setID(id);
            
            // The logged copy inlines the names as quoted literals through toSqlLiteral. Every log
            // entry is followed by a line holding only a semicolon.
            String logQuery = "INSERT INTO KNOWLEDGE_GRAPH (ID_GRAPH, ID_TYPE, TX_GRAPH_NAME_PTBR, TX_GRAPH_NAME_ENUS, NR_THRESHOLD) VALUES (" + id + ", " + type + ", " + toSqlLiteral(namePtbr) + ", " + toSqlLiteral(nameEnus) + ", " + gph.getThreshold() + ")";
            log.append(logQuery + "\n" + ";" + "\n");
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    /**
     * Rewrites both names and the threshold of the row keyed by the graph ID and type. The log
     * entry is added only after executeUpdate returns, so a failed update leaves no entry.
     */
    private void updateGraph(Graph gph, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        
        String namePtbr = String.valueOf(gph.getOntologyDefinedName().getValue(LocaleManager.PTBR));
        String nameEnus = String.valueOf(gph.getOntologyDefinedName().getValue(LocaleManager.ENUS));
        String strQuery = "UPDATE KNOWLEDGE_GRAPH SET TX_GRAPH_NAME_PTBR = ?, TX_GRAPH_NAME_ENUS = ?, NR_THRESHOLD = " + gph.getThreshold() + " WHERE ID_GRAPH = " + gph.getID() + " AND ID_TYPE = " + type;
        String logQuery = "UPDATE KNOWLEDGE_GRAPH SET TX_GRAPH_NAME_PTBR = " + toSqlLiteral(namePtbr) + ", TX_GRAPH_NAME_ENUS = " + toSqlLiteral(nameEnus) + ", NR_THRESHOLD = " + gph.getThreshold() + " WHERE ID_GRAPH = " + gph.getID() + " AND ID_TYPE = " + type;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, namePtbr);
            pstmt.setString(2, nameEnus);
            pstmt.executeUpdate();
        }
        finally {
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        log.append(logQuery + "\n" + ";" + "\n");
    }
    
    /**
     * Wraps text in single quotes and doubles any quote inside it, e.g. it's becomes 'it''s'.
     * Callers pass only String.valueOf results, which are never null.
     */
    private static String toSqlLiteral(String text) {
        return "'" + text.replace("'", "''") + "'";
    }
    
    /**
     * Deletes only the KNOWLEDGE_GRAPH row. Its chunks and features are handled separately by
     * update, before this call.
     */
    private void removeGraph(Graph gph, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        
        String strQuery = "DELETE FROM KNOWLEDGE_GRAPH WHERE ID_GRAPH = " + gph.getID() + " AND ID_TYPE = " + type;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            pstmt = connData.prepareStatement(strQuery);
            pstmt.executeUpdate();
        }
        finally {
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        log.append(strQuery + "\n" + ";" + "\n");
    }
    
    /**
     * The new chunk ID is one more than the highest ID under this graph and type. For example,
     * chunks 1 and 2 give 3, and a graph with no chunks starts at 1. parent.getID() must already
     * be set, which insertGraph does for new graphs.
     */
    private void insertChunk(Graph parent, Chunk chk, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "SELECT MAX(ID_CHUNK) AS MAX_ID FROM TYPE_GRAPH_CHUNK WHERE ID_GRAPH = " + parent.getID() + " AND ID_TYPE = " + type;
            pstmt = connData.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            int id = -1;
            if (rs.next()) id = rs.getInt("MAX_ID");
            rs.close();
            pstmt.close();
            if (id == -1) {
                log.append("FAILED TO INSERT CHUNK [" + chk.getOntologyDefinedName().getValue() + "]\n");
                ConnectionHelper.requestClose(connData, sessionID);
                return;
            }
            id += 1;

            String namePtbr = String.valueOf(chk.getOntologyDefinedName().getValue(LocaleManager.PTBR));
            String nameEnus = String.valueOf(chk.getOntologyDefinedName().getValue(LocaleManager.ENUS));
            strQuery = "INSERT INTO TYPE_GRAPH_CHUNK (ID_CHUNK, ID_GRAPH, ID_TYPE, TX_CHUNK_NAME_PTBR, TX_CHUNK_NAME_ENUS, NR_WEIGHT) VALUES (" + id + ", " + parent.getID() + ", " + type + ", ?, ?, " + chk.getWeight() + ")";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, namePtbr);
            pstmt.setString(2, nameEnus);
            pstmt.executeUpdate();
            // Storing the ID lets the feature writes for this chunk, later in update, use it as
            // their parent key.
            chk.setID(id);
            
            String logQuery = "INSERT INTO TYPE_GRAPH_CHUNK (ID_CHUNK, ID_GRAPH, ID_TYPE, TX_CHUNK_NAME_PTBR, TX_CHUNK_NAME_ENUS, NR_WEIGHT) VALUES (" + id + ", " + parent.getID() + ", " + type + ", " + toSqlLiteral(namePtbr) + ", " + toSqlLiteral(nameEnus) + ", " + chk.getWeight() + ")";
            log.append(logQuery + "\n" + ";" + "\n");
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    /**
     * Rewrites the names and weight of the row keyed by chunk ID, graph ID and type. The log entry
     * is written only after the update succeeds.
     */
    private void updateChunk(Graph parent, Chunk chk, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String namePtbr = String.valueOf(chk.getOntologyDefinedName().getValue(LocaleManager.PTBR));
            String nameEnus = String.valueOf(chk.getOntologyDefinedName().getValue(LocaleManager.ENUS));
            String strQuery = "UPDATE TYPE_GRAPH_CHUNK SET TX_CHUNK_NAME_PTBR = ?, TX_CHUNK_NAME_ENUS = ?, NR_WEIGHT = " + chk.getWeight() + " WHERE ID_CHUNK = " + chk.getID() + " AND ID_GRAPH = " + parent.getID() + " AND ID_TYPE = " + type;
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, namePtbr);
            pstmt.setString(2, nameEnus);
            pstmt.executeUpdate();
            String logQuery = "UPDATE TYPE_GRAPH_CHUNK SET TX_CHUNK_NAME_PTBR = " + toSqlLiteral(namePtbr) + ", TX_CHUNK_NAME_ENUS = " + toSqlLiteral(nameEnus) + ", NR_WEIGHT = " + chk.getWeight() + " WHERE ID_CHUNK = " + chk.getID() + " AND ID_GRAPH = " + parent.getID() + " AND ID_TYPE = " + type;
            log.append(logQuery + "\n" + ";" + "\n");
        }
        finally {
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    /**
     * Deletes only the TYPE_GRAPH_CHUNK row. The features under it were handled earlier in the
     * same update pass.
     */
    private void removeChunk(Graph parent, Chunk chk, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "DELETE FROM TYPE_GRAPH_CHUNK WHERE ID_CHUNK = " + chk.getID() + " AND ID_GRAPH = " + parent.getID() + " AND ID_TYPE = " + type;
            pstmt = connData.prepareStatement(strQuery);
            pstmt.executeUpdate();
            log.append(strQuery + "\n" + ";" + "\n");
        }
        finally {
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    /**
     * The concept is matched by its current-locale name. Every term ID carrying that name, one per
     * mapped attribute, is collected without repeats. For example, a concept with three mapped
     * attributes gives three term IDs, which means three DELETE statements and three log entries,
     * each limited to this graph, chunk and type.
     */
    private void removeConcept(Graph gphParent, Chunk chkParent, Concept cpt, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            List<Integer> ids = new ArrayList();
            String strQuery = "SELECT ID_TERM FROM ONTOLOGY_MAPPING WHERE " + locMan.localizeColumnName("NM_CONCEPT") + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, cpt.getOntologyDefinedName().getValue());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int i = rs.getInt("ID_TERM");
                // contains on a List<Integer> autoboxes i and compares with equals, so repeated
                // IDs are dropped.
                if (!ids.contains(i)) ids.add(i);
            }
            rs.close();
            pstmt.close();
            
            for (int id : ids) {
                strQuery = "DELETE FROM TYPE_GRAPH_FEATURE WHERE ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + id;
                pstmt = connData.prepareStatement(strQuery);
                pstmt.executeUpdate();
                pstmt.close();
                log.append(strQuery + "\n" + ";" + "\n");
            }
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    /**
     * Same as removeConcept, but matched on both the concept and attribute names, so only that
     * attribute's terms lose their features in this chunk.
     */
    private void removeAttribute(Graph gphParent, Chunk chkParent, Concept cptParent, Attribute att, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            List<Integer> ids = new ArrayList();
            String strQuery = "SELECT ID_TERM FROM ONTOLOGY_MAPPING WHERE " + locMan.localizeColumnName("NM_CONCEPT") + " = ? AND " + locMan.localizeColumnName("NM_CONC_ATTRIB") + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, cptParent.getOntologyDefinedName().getValue());
            pstmt.setString(2, att.getOntologyDefinedName().getValue());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int i = rs.getInt("ID_TERM");
                if (!ids.contains(i)) ids.add(i);
            }
            rs.close();
            pstmt.close();

            for (int id : ids) {
                strQuery = "DELETE FROM TYPE_GRAPH_FEATURE WHERE ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + id;
                pstmt = connData.prepareStatement(strQuery);
                pstmt.executeUpdate();
                pstmt.close();
                log.append(strQuery + "\n" + ";" + "\n");
            }
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    /**
     * Resolves the term ID from the concept and attribute names, taking the first row. It then
     * takes the next feature ID in this graph, chunk and type, and refuses a duplicate. It inserts
     * the feature row and then sets the value in a second statement. Each failed lookup logs a
     * FAILED line and returns without writing anything.
     */
    private void insertValue(Graph gphParent, Chunk chkParent, Concept cptParent, Attribute attParent, Value val, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            int idTerm = -1;
            String strQuery = "SELECT ID_TERM FROM ONTOLOGY_MAPPING WHERE " + locMan.localizeColumnName("NM_CONCEPT") + " = ? AND " + locMan.localizeColumnName("NM_CONC_ATTRIB") + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, cptParent.getOntologyDefinedName().getValue());
            pstmt.setString(2, attParent.getOntologyDefinedName().getValue());
            rs = pstmt.executeQuery();
            if (rs.next()) idTerm = rs.getInt("ID_TERM");
            rs.close();
            pstmt.close();
            if (idTerm == -1) {
                log.append("FAILED TO INSERT VALUE [" + val.getOntologyDefinedName().getValue() + "]\n");
                ConnectionHelper.requestClose(connData, sessionID);
                return;
            }

            int idFeature = -1;
            // Feature IDs are numbered within graph, chunk and type. An empty chunk gives MAX
            // NULL, read as 0, so its first feature gets ID 1.
            strQuery = "SELECT MAX(ID_FEATURE) AS MAX_ID FROM TYPE_GRAPH_FEATURE WHERE ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type;
            pstmt = connData.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            if (rs.next()) idFeature = rs.getInt("MAX_ID");
            rs.close();
            pstmt.close();
            if (idFeature == -1) {
                log.append("FAILED TO INSERT VALUE [" + val.getOntologyDefinedName().getValue() + "]\n");
                ConnectionHelper.requestClose(connData, sessionID);
                return;
            }
            
            // A numeric value (index -1) is a duplicate when the same term already has that
            // NR_VALUE. An indexed value is a duplicate when it already has that IN_VALUE.
            if (val.getValueIndex() == -1) strQuery = "SELECT * FROM TYPE_GRAPH_FEATURE WHERE ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + idTerm + " AND NR_VALUE = " + val.getValue();
            else strQuery = "SELECT * FROM TYPE_GRAPH_FEATURE WHERE ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + idTerm + " AND IN_VALUE = " + val.getValueIndex();
            pstmt = connData.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            boolean exists = false;
            if (rs.next()) exists = true;
            rs.close();
            pstmt.close();
            if (exists) {
                log.append("FAILED TO INSERT VALUE [" + val.getOntologyDefinedName().getValue() + "]: ALREADY EXISTS\n");
                // Returning here still runs finally, which releases the statement and connection.
                return;
            }

            idFeature += 1;

            // the hardledge applications also store the attribute's logical operator
            String operator = String.valueOf(val.getOperator());
            String logicalOperator = null;
            String logQuery;
            // The app name is read from the session configuration. The three hardledge names take
            // the branch that also writes NM_LOGICAL_OPERATOR.
            if (!SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge")
                    && !SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")
                    && !SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m")) {
                strQuery = "INSERT INTO TYPE_GRAPH_FEATURE(ID_FEATURE, ID_GRAPH, ID_CHUNK, ID_TYPE, ID_TERM, NM_OPERATOR) VALUES (" + idFeature + ", " + gphParent.getID() + ", " + chkParent.getID() + ", " + type + ", " + idTerm + ", ?)";
                logQuery = "INSERT INTO TYPE_GRAPH_FEATURE(ID_FEATURE, ID_GRAPH, ID_CHUNK, ID_TYPE, ID_TERM, NM_OPERATOR) VALUES (" + idFeature + ", " + gphParent.getID() + ", " + chkParent.getID() + ", " + type + ", " + idTerm + ", " + toSqlLiteral(operator) + ")";
            } else {
                logicalOperator = String.valueOf(attParent.getLogicalOperator());
                strQuery = "INSERT INTO TYPE_GRAPH_FEATURE(ID_FEATURE, ID_GRAPH, ID_CHUNK, ID_TYPE, ID_TERM, NM_OPERATOR, NM_LOGICAL_OPERATOR) VALUES (" + idFeature + ", " + gphParent.getID() + ", " + chkParent.getID() + ", " + type + ", " + idTerm + ", ?, ?)";
                logQuery = "INSERT INTO TYPE_GRAPH_FEATURE(ID_FEATURE, ID_GRAPH, ID_CHUNK, ID_TYPE, ID_TERM, NM_OPERATOR, NM_LOGICAL_OPERATOR) VALUES (" + idFeature + ", " + gphParent.getID() + ", " + chkParent.getID() + ", " + type + ", " + idTerm + ", " + toSqlLiteral(operator) + ", " + toSqlLiteral(logicalOperator) + ")";
            }
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, operator);
            // logicalOperator is non-null only in the hardledge branch, because String.valueOf
            // never returns null. So the second parameter is bound exactly when the statement has
            // a second placeholder.
            if (logicalOperator != null) pstmt.setString(2, logicalOperator);
            pstmt.executeUpdate();
            pstmt.close();
            log.append(logQuery + "\n" + ";" + "\n");
            
            // The value goes in a separate UPDATE on the row just inserted: NR_VALUE for numbers,
            // IN_VALUE for indexes. One inserted value therefore produces two log entries.
            if (val.getValueIndex() == -1) strQuery = "UPDATE TYPE_GRAPH_FEATURE SET NR_VALUE = " + val.getValue() + " WHERE ID_FEATURE = " + idFeature + " AND ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + idTerm;
            else strQuery = "UPDATE TYPE_GRAPH_FEATURE SET IN_VALUE = " + val.getValueIndex() + " WHERE ID_FEATURE = " + idFeature + " AND ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + idTerm;
            pstmt = connData.prepareStatement(strQuery);
            pstmt.executeUpdate();
            pstmt.close();
            // The value's ID becomes the term ID. updateValue and removeValue later use
            // val.getID() as ID_TERM.
            val.setID(idTerm);
            log.append(strQuery + "\n" + ";" + "\n");
        }
        finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    /**
     * Finds the stored feature by the value's old term ID (val.getID()) and getName(), and
     * rewrites its term, operator and value. For the WHERE clause to match, getName() must hold
     * the number or index that is currently stored. A failed term lookup logs a FAILED line and
     * changes nothing.
     */
    private void updateValue(Graph gphParent, Chunk chkParent, Concept cptParent, Attribute attParent, Value val, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String strQuery;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            int idTerm = -1;
            strQuery = "SELECT ID_TERM FROM ONTOLOGY_MAPPING WHERE " + locMan.localizeColumnName("NM_CONCEPT") + " = ? AND " + locMan.localizeColumnName("NM_CONC_ATTRIB") + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, cptParent.getOntologyDefinedName().getValue());
            pstmt.setString(2, attParent.getOntologyDefinedName().getValue());
            rs = pstmt.executeQuery();
            if (rs.next()) idTerm = rs.getInt("ID_TERM");
            rs.close();
            pstmt.close();

            if (idTerm == -1) {
                log.append("FAILED TO UPDATE VALUE [" + val.getOntologyDefinedName().getValue() + "]\n");
                ConnectionHelper.requestClose(connData, sessionID);
                return;
            }

            int idFeature = -1;
            String operator = String.valueOf(val.getOperator());
            String logQuery;
            if (val.getValueIndex() == -1) {
                // The NR_VALUE branch runs for numeric values. Everything except the operator is
                // joined into the SQL as text.
                strQuery = "UPDATE TYPE_GRAPH_FEATURE SET ID_TERM = " + idTerm
                        + ", NM_OPERATOR = ?, NR_VALUE = " + val.getValue()
                        + " WHERE " + "ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + val.getID() + " AND NR_VALUE = " + val.getName();
                logQuery = "UPDATE TYPE_GRAPH_FEATURE SET ID_TERM = " + idTerm
                        + ", NM_OPERATOR = " + toSqlLiteral(operator) + ", NR_VALUE = " + val.getValue()
                        + " WHERE " + "ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + val.getID() + " AND NR_VALUE = " + val.getName();
                        
            } else {
                strQuery = "UPDATE TYPE_GRAPH_FEATURE SET ID_TERM = " + idTerm
                        + ", NM_OPERATOR = ?, IN_VALUE = " + val.getValueIndex()
                        + " WHERE " + "ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + val.getID() + " AND IN_VALUE = " + val.getName();   
                logQuery = "UPDATE TYPE_GRAPH_FEATURE SET ID_TERM = " + idTerm
                        + ", NM_OPERATOR = " + toSqlLiteral(operator) + ", IN_VALUE = " + val.getValueIndex()
                        + " WHERE " + "ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + val.getID() + " AND IN_VALUE = " + val.getName();
            }
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, operator);
            pstmt.executeUpdate();
            pstmt.close();
            // Stores the new term ID so that a later update or removal of this value matches the
            // row as it now stands.
            val.setID(idTerm);
            log.append(logQuery + "\n" + ";" + "\n");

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
     * Deletes the feature identified by graph, chunk, type and the value's term ID. A numeric
     * value is matched on NR_VALUE and an indexed one on IN_VALUE, in the same way insertValue
     * checks for duplicates.
     */
    private void removeValue(Graph gphParent, Chunk chkParent, Concept cptParent, Attribute attParent, Value val, int type, StringBuffer log) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = null;
            if (val.getValueIndex() == -1) strQuery = "DELETE FROM TYPE_GRAPH_FEATURE WHERE ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + val.getID() + " AND NR_VALUE = " + val.getValue();
            else strQuery = "DELETE FROM TYPE_GRAPH_FEATURE WHERE ID_GRAPH = " + gphParent.getID() + " AND ID_CHUNK = " + chkParent.getID() + " AND ID_TYPE = " + type + " AND ID_TERM = " + val.getID() + " AND IN_VALUE = " + val.getValueIndex();

            pstmt = connData.prepareStatement(strQuery);
            pstmt.executeUpdate();
            pstmt.close();
            log.append(strQuery + "\n" + ";" + "\n");
        }
        finally {
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
}
