package com.ixtedor.geo.dao.inference.tclassification.defaultimpl;

import com.ixtedor.common.annotation.HasKnowledge;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.defaultimpl.ODVIndexComparator;
import com.ixtedor.common.ontology.metamodel.defaultimpl.ODVStringComparator;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.User;
import com.ixtedor.geo.dao.inference.tclassification.MetaClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationD2D;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaTotalDAO;
import com.ixtedor.geo.dao.security.ItfManageUserDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationRules;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITrianglePolygon;
import com.ixtedor.geo.model.inferencemodel.tclassification.ResolvedNameMap;
import com.ixtedor.geo.model.inferencemodel.tclassification.TriangleClassificationFactory;

import java.awt.Color;
import java.awt.geom.GeneralPath;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Reads triangle classification methods, their rules, polygons and names from the knowledge
 * database. Each query method takes its own connection from ConnectionHelper and returns it in a
 * finally block, so no connection is held between calls.
 */
public class DefaultMetaClassificationDAO implements MetaClassificationDAO {
   
    /**
     * Maximum number of rule rows OR'ed into one block by createQuery. It also sets the initial
     * capacity of the rule lists.
     */
    private static final int AND_OR_SEQUENCE = 30;
    
    protected TriangleClassificationFactory tcFactory;
    private final LocaleManager locMan;
    protected static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    protected UUID sessionID;
    protected DBAlternativeConnection dbAltConn;
    protected final DataModelFactory dmFactory;
     
    /**  DAO related with the Meta model */
    protected MetaModelDAOFactory modelDAO = null;
    /**
     * Set by packRuleCustom from modelDAO and null until the first custom rule load.
     */
    protected MetaTotalDAO totalEditorDAO = null;
    
    protected final TriangleClassificationD2D tcD2D;
    
    /**
     * Creates a new instance of DefaultMetaClassificationDAO
     */
    protected DefaultMetaClassificationDAO(UUID sessionID) throws SessionException {
        // No alternative connection, so null is passed on to the factories and to
        // ConnectionHelper.
        this(null, sessionID);
    }
      
    /**
     * Creates a new instance of DefaultMetaClassificationDAO
     */
    protected DefaultMetaClassificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SessionException {
        // sessionID must be set before the system configuration and the model factory are
        // requested, since both are looked up by it. Every factory and DAO built here shares
        // dbAltConn.
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        locMan = SystemConfigImpl.getInstance(this.sessionID).getLocaleManager();
        this.tcFactory = TriangleClassificationFactory.getTriangleClassificationFactory(dbAltConn);
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
        // DAO to retrieve information about meta model.
        modelDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY), dbAltConn, this.sessionID);
        this.tcD2D = TriangleClassificationDAOFactory.getTriangleClassificationD2D(dbAltConn, this.sessionID);
    }
    
    /**
     * Creates a query to classify based on a valid rules list.
     *
     * @param rules Each item in the list represents a row in the searching
     * table. Each <String-Integer> pair contains the corresponding column name
     * and its value to this row to be used as a filter condition in the query.
     * @return Return a collection of String to indicate a concatenated list of
     * buffers to describe the SQL query depending on the number of constituents
     * to search.
     */
    private Collection<Map<Integer, String>> createQuery(List<Map<String, Integer>> rules, String tableName) {
        // Rules are split into blocks of at most AND_OR_SEQUENCE rows, and each block becomes one
        // map. With 65 rules, ceil(65 / 30.0) = 3 blocks covering rows 0-29, 30-59 and 60-64. An
        // empty rule list gives zero blocks and an empty result, so that table adds no query to
        // the apex.
        int nBlocks = (int) Math.ceil(rules.size() / ((double) AND_OR_SEQUENCE));
        List<Map<Integer, String>> returnBuffer = new ArrayList<>(nBlocks);
        for (int i = 0; i < nBlocks; i++) {
            // Upper bound of this block, the smaller of (i + 1) * AND_OR_SEQUENCE and
            // rules.size(). Only the last block can be short.
            int max = (i + 1) * AND_OR_SEQUENCE < rules.size() ? (i + 1) * AND_OR_SEQUENCE : rules.size();
            // Within a block, rules that share an ORDERING value are OR'ed into one SELECT, and
            // each ORDERING value gets its own SELECT keyed by that value. Grouping restarts in
            // every block, so one ORDERING value spread across a block boundary yields a query in
            // each block's map.
            Map<Integer, StringBuffer> mapByOrder = new HashMap<>();
            for (int j = i * AND_OR_SEQUENCE; j < max; j++) {
                StringBuffer atomOR = new StringBuffer("(");
                Map<String, Integer> bufferHs = rules.get(j);
                // Every rule row must carry a non-null value under the exact key "ORDERING".
                // Unboxing a missing or null value throws NullPointerException.
                int order = bufferHs.get("ORDERING");

                if (!mapByOrder.containsKey(order)) {
                    // ROW_ID is prefixed with the table name so that rows from different
                    // composition tables stay distinct when their queries are combined in one apex
                    // list.
                    StringBuffer strbuf = new StringBuffer("SELECT '" + tableName + "_'|| "
                            + "CAST(ID_COMPOSITION AS CHAR(5)) AS ROW_ID, PERCENT_AMOUNT FROM ");
                    strbuf.append(tableName).append(" WHERE (");
                    mapByOrder.put(order, strbuf);
                }
                Iterator<String> keys = bufferHs.keySet().iterator();
                boolean flagFirst = true;
                while (keys.hasNext()) {
                    String key = keys.next();
                    // ORDERING only groups the rules and never becomes a condition. This check
                    // ignores case, but the lookup above does not.
                    if (!key.toUpperCase().equals("ORDERING")) {
                        // Columns that were NULL in the rule row are left out, so an unset column
                        // matches any value instead of adding a "=0" condition. The remaining
                        // columns are AND'ed in HashMap iteration order, which does not change the
                        // result.
                        if (bufferHs.get(key) != null) {
                            String strAtualConcept = key.toUpperCase();
                            if (!flagFirst) {
                                atomOR.append(" AND ");
                            } else {
                                flagFirst = false;
                            }
                            atomOR.append(strAtualConcept).append('=').append(bufferHs.get(key).toString());
                        }
                    }
                    // The closing parenthesis is added after the last key, whatever that key is,
                    // including ORDERING or a null column.
                    if (!keys.hasNext()) {
                        atomOR.append(") ");
                    }
                }
                mapByOrder.get(order).append(atomOR);
                mapByOrder.get(order).append(" OR ");
            }
            Map<Integer, String> processedMap = new HashMap<>();
            Set<Integer> mapKeys = mapByOrder.keySet();
            for (Integer key : mapKeys) {
                StringBuffer value = mapByOrder.get(key);
                // Each atom ends with ") " and is followed by " OR ", so the buffer ends in ")  OR
                // ". Dropping the last five characters removes the separator and the atom's
                // trailing space, which leaves the closing parenthesis of the last atom.
                String strValue = value.substring(0, value.length() - 5);
                // This closes the "WHERE (" group and leaves a trailing " AND ", so the caller
                // must append one more predicate before the query can run. Example: one rule
                // {ID_CONSTITUENT=7, ORDERING=1} on table T gives "SELECT 'T_'||
                // CAST(ID_COMPOSITION AS CHAR(5)) AS ROW_ID, PERCENT_AMOUNT FROM T WHERE
                // ((ID_CONSTITUENT=7)) AND ".
                strValue = strValue + ") AND ";
                processedMap.put(key, strValue);
            }
            returnBuffer.add(processedMap);
        }
        return returnBuffer;
    }
    
    /**
     * Get all classification methods of the given user from database.
     * 
     * @param user
     * @return
     * @throws SQLException 
     */
    private SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllClassificationMethods(DataUser user) throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Keyed by method type and compared with ODVIndexComparator. Lookups such as
        // methods.get(getCustomType()) therefore match through that comparator, not through
        // equals.
        SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> methods = new TreeMap<>(new ODVIndexComparator());
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            String sqlGetAllMethods = "SELECT MEDL.PETRO_ID, MEDL.VALUE_PTBR AS METHOD_NAME_PTBR, MEDL.VALUE_ENUS AS METHOD_NAME_ENUS, TICM.PETRO_ID AS "
                    + "TYPE_ID, TICM.ORDERING AS TYPE_ORDER, TICM.PETRO_ID AS METHO_TYPE_ID, TICM.VALUE_PTBR AS METHOD_TYPE_PTBR, TICM.VALUE_ENUS AS "
                    + "METHOD_TYPE_ENUS FROM CLASSI_METHOD MEDL JOIN TYPE_CLASSI_METHOD TICM ON MEDL.ID_USER = ? AND MEDL.ID_METHOD_TYPE = TICM.PETRO_ID ORDER BY TICM.ORDERING, MEDL.ORDERING ";
            pstmt = connKnow.prepareStatement(sqlGetAllMethods);
            setUserIDOnQuery(1, pstmt, user);
            rs = pstmt.executeQuery();
            // Method names get a running position that starts at 1 and spans all rows in
            // type-then-method order. Types keep their own TYPE_ORDER from the database.
            int order = 1;
            while (rs.next()) {
                int mId = rs.getInt("PETRO_ID");
                int typeId = rs.getInt("TYPE_ID");
                int typeOrder = rs.getInt("TYPE_ORDER");
                OntologyDefinedValueString mName = tcD2D.loadInternName(rs, "METHOD_NAME_PTBR", "METHOD_NAME_ENUS", mId, order);
                OntologyDefinedValueString mType = tcD2D.loadInternName(rs, "METHOD_TYPE_PTBR", "METHOD_TYPE_ENUS", typeId, typeOrder);
                order++;
                List<OntologyDefinedValueString> mTypeList = methods.get(mType);
                if (mTypeList == null) {
                    mTypeList = new ArrayList<>();
                    methods.put(mType, mTypeList);
                }
                mTypeList.add(mName);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }
        // Skips getCustomType when no methods were found, since it queries the database for every
        // available language. Only the custom group is re-sorted with ODVStringComparator, and the
        // other types keep the database order.
        if (methods.size() > 0) {
            List<OntologyDefinedValueString> lstMethods = methods.get(getCustomType());
            if (lstMethods != null && lstMethods.size() > 0) {
                Collections.sort(lstMethods, new ODVStringComparator());
            }
        }
        return methods;
    }
    
    /**
     * Get all classification methods from database that are not from the user who uses the system.
     * 
     * @param user
     * @return
     * @throws SQLException 
     */
    private SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllClassificationMethodsNotFromUser(DataUser user) throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> methods = new TreeMap<>(new ODVIndexComparator());
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            // Methods with no owner must be included explicitly. "ID_USER != ?" is unknown rather
            // than true when ID_USER is NULL, so without the IS NULL branch those rows would be
            // dropped.
            String sqlGetAllMethods = "SELECT MEDL.PETRO_ID, MEDL.VALUE_PTBR AS METHOD_NAME_PTBR, MEDL.VALUE_ENUS AS METHOD_NAME_ENUS, TICM.PETRO_ID AS "
                    + "TYPE_ID, TICM.ORDERING AS TYPE_ORDER, TICM.PETRO_ID AS METHO_TYPE_ID, TICM.VALUE_PTBR AS METHOD_TYPE_PTBR, TICM.VALUE_ENUS AS "
                    + "METHOD_TYPE_ENUS FROM CLASSI_METHOD MEDL JOIN TYPE_CLASSI_METHOD TICM ON (MEDL.ID_USER != ? OR MEDL.ID_USER IS NULL) AND MEDL.ID_METHOD_TYPE = TICM.PETRO_ID ORDER BY TICM.ORDERING, MEDL.ORDERING ";
            pstmt = connKnow.prepareStatement(sqlGetAllMethods);
            setUserIDOnQuery(1, pstmt, user);
            rs = pstmt.executeQuery();
            int order = 1;
            while (rs.next()) {
                int mId = rs.getInt("PETRO_ID");
                int typeId = rs.getInt("TYPE_ID");
                int typeOrder = rs.getInt("TYPE_ORDER");
                OntologyDefinedValueString mName = tcD2D.loadInternName(rs, "METHOD_NAME_PTBR", "METHOD_NAME_ENUS", mId, order);
                OntologyDefinedValueString mType = tcD2D.loadInternName(rs, "METHOD_TYPE_PTBR", "METHOD_TYPE_ENUS", typeId, typeOrder);
                order++;
                List<OntologyDefinedValueString> mTypeList = methods.get(mType);
                if (mTypeList == null) {
                    mTypeList = new ArrayList<>();
                    methods.put(mType, mTypeList);
                }
                mTypeList.add(mName);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }
        if (methods.size() > 0) {
            List<OntologyDefinedValueString> lstMethods = methods.get(getCustomType());
            if (lstMethods != null && lstMethods.size() > 0) {
                Collections.sort(lstMethods, new ODVStringComparator());
            }
        }
        return methods;
    }
    
    /**
     * Classification Method type for custom method.
     * @return
     */
    protected OntologyDefinedValueString getCustomType() throws SQLException, NamingException {
        // Returns the custom classification method type of enumtype.
        OntologyDefinedValueIndex otType = new OntologyDefinedValueIndexImpl(
                EnumClassificationMethodType.CUSTOM.getID(), 
                1, getTriangleTypeName(EnumClassificationMethodType.CUSTOM), locMan.getDefaultLocale());
        return otType;
    }
    
    /**
     * 
     * @param methodname
     * @return
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    private DataUser getMethodUser(OntologyDefinedValueIndex methodname) throws GenericException, SQLException, NamingException, SessionException {
        Connection connKnow = null;
        Statement stmt = null;
        ResultSet rs = null;
        DataUser dusResult = null;
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            String sqlMethodType = "SELECT MEDL.ID_USER AS ID_USER FROM CLASSI_METHOD MEDL WHERE MEDL.PETRO_ID=" + methodname.getIndex();
            stmt = connKnow.createStatement();
            rs = stmt.executeQuery(sqlMethodType);
            if (rs.next()) {
                ItfManageUserDAO userDB = SecurityAdminDAOFactory.getDAOFactory(sessionID).getManageUserDAO(sessionID);
                // ID_USER is read as a double and then checked with wasNull, so a method without
                // an owner yields a null DataUser. A missing method row also yields null.
                Double userId = rs.getDouble("ID_USER");
                if (!rs.wasNull()) {
                    // The user is looked up through a User built from the ID alone with an empty
                    // name. The ID and username returned feed the DataUser.
                    ItfSessionUser<Double> user = userDB.getUser(new User(userId, "", null));
                    dusResult = this.dmFactory.newDataUser(user.getID(), user.getUsername());
                }
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }
        return dusResult;
    }
    
    /**
     * Gets the list of constituents according to a given SQL query.
     *
     * @param sql SQL query to be executed on the database.
     * @return List of constituents of the rules.
     */
    private List<Map<String, Integer>> getRules(String sql) throws SQLException, NamingException {
        Connection connKnow = null;
        Statement stmt = null;
        ResultSet rs = null;
        List<Map<String, Integer>> results = new ArrayList<>();
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            stmt = connKnow.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                results.add(packRow(rs));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }
        return results;
    }
    
    /**
     * 
     * @param type
     * @return
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    protected OntologyDefinedValueString getType(EnumClassificationMethodType type) throws SQLException, NamingException {
        // Returns the classification method type of enumtype.
        OntologyDefinedValueIndex otType = new OntologyDefinedValueIndexImpl(
                type.getID(), 1, getTriangleTypeName(type), locMan.getDefaultLocale());
        return otType;
    }
    
    /**
     * 
     * @param methodid
     * @param apex
     * @param ruleType
     * @return List of constituents of diagenetic rules
     */
    private List<Map<String, Integer>> loadDiagenetic(Integer methodid, String apex, int ruleType) throws SQLException, NamingException {
        // ruleType selects NR_TYPE: callers pass 1 for regular rules and 0 for exceptions. Every
        // selected column except ORDERING can become an equality condition in createQuery, so each
        // must also be a column of the composition table the rules are applied to.
        String sqlGetConstituents = "SELECT ID_CONSTITUENT_SET, ID_CONSTITUENT, ID_HABIT, ID_LOCATION, ID_MODIFIER, "
                + "ID_PARAG_RELATION,  ID_CONST_SET_PARAG_RELAT, ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, ORDERING  FROM TRIANG_DIAG_RULE WHERE ID_METHOD="
                + methodid.toString() + " AND ID_APEX='" + apex + "' AND NR_TYPE=" + ruleType + " ORDER BY ORDERING";
        // get rules
        return getRules(sqlGetConstituents);
    }
    
    /**
     * 
     * @param methodid
     * @param apex
     * @param ruleType
     * @return List of constituents of igneous rules
     */
    private List<Map<String, Integer>> loadIgneous(Integer methodid, String apex, int ruleType) throws SQLException, NamingException {
        // Same columns as the diagenetic rules, read from TRIANG_IGME_RULE.
        String sqlGetConstituents = "SELECT ID_CONSTITUENT_SET, ID_CONSTITUENT, ID_HABIT, ID_LOCATION, ID_MODIFIER, "
                + "ID_PARAG_RELATION,  ID_CONST_SET_PARAG_RELAT, ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, ORDERING  FROM TRIANG_IGME_RULE WHERE ID_METHOD="
                + methodid.toString() + " AND ID_APEX='" + apex + "' AND NR_TYPE=" + ruleType + " ORDER BY ORDERING";
        // get rules
        return getRules(sqlGetConstituents);
    }
    
    /**
     * Load default igneous rules.
     * 
     * @param methodid
     * @return classification for each triangle vertices (apexA, apexB, apexC, apexD).
     */
    protected Map<String, IClassificationRules> loadIgneousRules(Integer methodid) throws SQLException, NamingException {
        // Igneous rules use four apexes, A to D, and every one of them queries IGME_COMPOS_EXT.
        // Each apex gets new regular and exception lists, so no blocks carry over between apexes.
        TriangleClassificationFactory tFactory = TriangleClassificationFactory.getTriangleClassificationFactory(dbAltConn);
        List<Map<Integer, String>> lstRegular = null;
        List<Map<Integer, String>> lstException = null;
        Map<String, IClassificationRules> allRules = new HashMap<>(4);
        
        List<String> lstVertices = new ArrayList<>(4);
        lstVertices.add("A");
        lstVertices.add("B");
        lstVertices.add("C");
        lstVertices.add("D");
        IClassificationRules apex = null;
        for (String vertex : lstVertices) {
            lstRegular = new ArrayList<>(AND_OR_SEQUENCE);
            lstException = new ArrayList<>(AND_OR_SEQUENCE);
            lstRegular.addAll(createQuery(loadIgneous(methodid, vertex, 1), "IGME_COMPOS_EXT"));
            lstException.addAll(createQuery(loadIgneous(methodid, vertex, 0), "IGME_COMPOS_EXT"));
            apex = tFactory.newClassificationRules(lstRegular, lstException);
            allRules.put(vertex, apex);
        }
        return allRules;
    }
    
    /**
     * 
     * @param methodid
     * @param triangle
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    private void loadPolygons(Integer methodid, ITriangle triangle) throws SQLException, NamingException {
        Connection connKnow = null;
        Statement stmt = null;
        ResultSet rs = null;
        Map<Integer, ITrianglePolygon> mapPolygonIDs = new HashMap<>();
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            // Only visible polygons are loaded, and only they get paths and resolved names. A
            // hidden polygon can still appear as a resolved name of a visible one.
            String sqlLoadPolygons = "SELECT ID_POLYGON, VALUE_PTBR, VALUE_ENUS, POLYGON_COLOR FROM TYPE_CLASSI_POLYGON WHERE ID_METHOD=" + methodid + " AND IN_VISIBLE = 1";
            stmt = connKnow.createStatement();
            rs = stmt.executeQuery(sqlLoadPolygons);
            // Polygon positions start at 0 and record the order in which rows came back.
            int order = 0;
            while (rs.next()) {
                ITrianglePolygon polygon = tcFactory.newTrianglePolygon();
                Integer polygonid = rs.getInt("ID_POLYGON");
                polygon.setName(tcD2D.loadInternName(rs, "VALUE_PTBR", "VALUE_ENUS", polygonid, order));
                // Color(int) takes the low 24 bits as RGB and ignores the top byte, so polygon
                // colors are always opaque.
                polygon.setColor(new Color(rs.getInt("POLYGON_COLOR")));
                //Store into a map to make easier to the other search associated with one polygon ID.
                order++;
                // Save polygon into a map.
                mapPolygonIDs.put(polygonid, polygon);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }
        // Search for each polygon separately
        loadPolygonPath(methodid, mapPolygonIDs);
        // Search for the list of resolved names
        loadResolvedNames(methodid, mapPolygonIDs);
        // Fill the collection with a list of available polygons loaded from the database.
        Collection<ITrianglePolygon> colTrianglePolygon = new ArrayList<>();
        // The collection follows HashMap iteration order, not query order. The load order survives
        // only in each name's order value.
        Iterator<ITrianglePolygon> itValues = mapPolygonIDs.values().iterator();
        while (itValues.hasNext()) {
            ITrianglePolygon trianglePolygon = itValues.next();
            colTrianglePolygon.add(trianglePolygon);
        }
        triangle.setPolygons(colTrianglePolygon);
    }
    
    /**
     * Search for the set of points describing each polygon from the triangle,
     * returns these points as a path related to their respectively polygons
     *
     * @param methodid Indicates the classification method id.
     * @param mapPolygonIDs Maps all polygons IDs from the triangle.
     * @throws SQLException if unable to get path.
     */
    private void loadPolygonPath(Integer methodid, Map<Integer, ITrianglePolygon> mapPolygonIDs) throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            Collection<Integer> pids = mapPolygonIDs.keySet();
            String sqlLoadPolygonPoints = 
                "SELECT COORD_X, COORD_Y FROM TYPE_CLASSI_POLYG_POINT WHERE ID_METHOD=? AND ID_POLYGON=? ORDER BY ORDERING";
            stmt = connKnow.prepareStatement(sqlLoadPolygonPoints);
            // ID_METHOD is bound once, since parameters keep their values across executions. Only
            // ID_POLYGON changes for each polygon.
            stmt.setInt(1, methodid);
            float x = 0f;
            float y = 0f;
            for (Integer pid : pids) {
                stmt.setInt(2, pid);
                rs = stmt.executeQuery();
                if (!rs.next()) {
                    mapPolygonIDs.get(pid).setPath(new GeneralPath());
                    rs.close();
                    continue;
                }
                // Points arrive in ORDERING order. The first point starts the path, each later one
                // adds a line, and closePath joins the last point back to the first.
                GeneralPath path = new GeneralPath();
                x = rs.getFloat("COORD_X");
                y = rs.getFloat("COORD_Y");
                path.moveTo(x, y);
                while (rs.next()) {
                    x = rs.getFloat("COORD_X");
                    y = rs.getFloat("COORD_Y");
                    path.lineTo(x, y);
                }
                path.closePath();
                mapPolygonIDs.get(pid).setPath(path);
                // Each result set is closed before the same statement runs again for the next
                // polygon.
                rs.close();
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }
    }
    
    /**
     * 
     * @param methodid
     * @param apex
     * @param ruleType
     * @return List of constituents of porosity rules
     */
    private List<Map<String, Integer>> loadPorosity(Integer methodid, String apex, int ruleType) throws SQLException, NamingException {
        // Same as the diagenetic rules but without ID_HABIT, so porosity rules never filter on
        // habit.
        String sqlGetConstituents = "SELECT ID_CONSTITUENT_SET, ID_CONSTITUENT, ID_LOCATION, ID_MODIFIER, "
                + "ID_PARAG_RELATION,  ID_CONST_SET_PARAG_RELAT, ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, ORDERING  FROM TRIANG_PORO_RULE WHERE ID_METHOD="
                + methodid.toString() + " AND ID_APEX='" + apex + "' AND NR_TYPE=" + ruleType + " ORDER BY ORDERING";
        // get rules
        return getRules(sqlGetConstituents);
    }
    
    /**
     * 
     * @param methodid
     * @param apex
     * @param ruleType
     * @return List of constituents of primary rules
     */
    private List<Map<String, Integer>> loadPrimary(Integer methodid, String apex, int ruleType) throws SQLException, NamingException {
        // Only set, constituent, location and modifier columns, so primary rules never filter on
        // habit or paragenetic relations.
        String sqlGetConstituents = "SELECT ID_CONSTITUENT_SET, ID_CONSTITUENT, ID_LOCATION, ID_MODIFIER, ORDERING  FROM TRIANG_PRIM_RULE WHERE ID_METHOD="
                + methodid.toString() + " AND ID_APEX='" + apex + "' AND NR_TYPE=" + ruleType + " ORDER BY ORDERING";
        // get rules
        return getRules(sqlGetConstituents);
    }
    
    /**
     * Searchs for a list of possible resolved names related to one polygon from
     * the triangle.
     *
     * @param methodid Indicates the classification method id.
     * @param mapPolygons Maps all polygons IDs from the triangle to the respectively
     * polygons, which receive the resolved names loaded from the database.
     * @throws SQLException
     */
    private void loadResolvedNames(Integer methodid, Map<Integer, ITrianglePolygon> mapPolygons) throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement stmt = null;
        PreparedStatement stmt2 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            // Find a resolved ID list for each polygon.
            Collection<Integer> pids = mapPolygons.keySet();
            String sqlLoadResolvedIDs = "SELECT ID_RESOLVED, NR_CRITERION FROM TYPE_CLASSI_POLYG_RESOLV WHERE ID_METHOD=? AND ID_POLYGON=?";
            stmt = connKnow.prepareStatement(sqlLoadResolvedIDs);
            stmt.setInt(1, methodid);
            for (Integer pid : pids) {
                stmt.setInt(2, pid);
                rs = stmt.executeQuery();
                Map<Integer, Integer> mapCriterion = new HashMap<>();
                // Maps each criterion number to its resolved polygon ID, so a resolved polygon
                // that appears under two criteria is kept for each criterion.
                while (rs.next()) {
                    mapCriterion.put(rs.getInt("NR_CRITERION"), rs.getInt("ID_RESOLVED"));
                }
                rs.close();
                // Polygons with no resolved rows get no ResolvedNameMap at all.
                if (!mapCriterion.isEmpty()) {
                    ResolvedNameMap resolvedNameMap = tcFactory.newResolvedNameMap();
                    // Store resolved names into an map according to each criterion.
                    // Search for the respective resolved names according to each resolved ID
                    String sqlLoadResolvedNames = "SELECT ID_POLYGON, VALUE_PTBR, VALUE_ENUS FROM TYPE_CLASSI_POLYGON WHERE ID_METHOD=? AND ID_POLYGON=?";
                    stmt2 = null;
                    // A resolved ID is itself a polygon ID of the same method, so its name comes
                    // from TYPE_CLASSI_POLYGON, with no IN_VISIBLE filter.
                    stmt2 = connKnow.prepareStatement(sqlLoadResolvedNames);
                    stmt2.setInt(1, methodid);
                    for (Integer criterion : mapCriterion.keySet()) {
                        Integer resolvedID = mapCriterion.get(criterion);
                        // Load the respective resolved name related to a resolved ID
                        // and save the name in a map with your respective id/
                        stmt2.setInt(2, resolvedID);
                        rs2 = stmt2.executeQuery();
                        while (rs2.next()) {
                            // Every resolved name gets order 0, whatever its criterion.
                            OntologyDefinedValueString odvResolvedName = tcD2D.loadInternName(rs2, "VALUE_PTBR", "VALUE_ENUS", resolvedID, 0);
                            resolvedNameMap.setResolvedName(ResolvedNameMap.getCriterionByID(criterion), odvResolvedName);
                        }
                        rs2.close();
                    }
                    // Save current find resolved name
                    // into a map of polygons.
                    mapPolygons.get(pid).setResolvedNames(resolvedNameMap);
                    stmt2.close();
                }
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (rs2 != null) {
                rs2.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            if (stmt2 != null) {
                stmt2.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }
    }
    
    /**
     *
     * @param methodid
     * @return
     * @throws SQLException
     */
    protected Map<String, IClassificationRules> loadRules(Integer methodid) throws SQLException, NamingException {
        TriangleClassificationFactory tFactory = TriangleClassificationFactory.getTriangleClassificationFactory(dbAltConn);
        IClassificationRules apexA = null;
        IClassificationRules apexB = null;
        IClassificationRules apexC = null;

        // Each apex list joins the blocks from the diagenetic, porosity and primary tables in that
        // order. Regular rules use NR_TYPE 1 and exceptions use NR_TYPE 0.
        List<Map<Integer, String>> lstRegular = new ArrayList<>(AND_OR_SEQUENCE);
        List<Map<Integer, String>> lstException = new ArrayList<>(AND_OR_SEQUENCE);

        //Create apex criteria
        lstRegular.addAll(createQuery(loadDiagenetic(methodid, "A", 1), "DIAGENETIC_COMPOS_EXT"));
        lstRegular.addAll(createQuery(loadPorosity(methodid, "A", 1), "POROSITY_COMPOS_EXT"));
        lstRegular.addAll(createQuery(loadPrimary(methodid, "A", 1), "PRIMARY_COMPOS_EXT"));

        lstException.addAll(createQuery(loadDiagenetic(methodid, "A", 0), "DIAGENETIC_COMPOS_EXT"));
        lstException.addAll(createQuery(loadPorosity(methodid, "A", 0), "POROSITY_COMPOS_EXT"));
        lstException.addAll(createQuery(loadPrimary(methodid, "A", 0), "PRIMARY_COMPOS_EXT"));
        apexA = tFactory.newClassificationRules(lstRegular, lstException);

        // Fresh lists for each apex. Reusing the previous ones would carry apex A's queries into
        // apex B.
        lstRegular = new ArrayList<>(AND_OR_SEQUENCE);
        lstException = new ArrayList<>(AND_OR_SEQUENCE);

        lstRegular.addAll(createQuery(loadDiagenetic(methodid, "B", 1), "DIAGENETIC_COMPOS_EXT"));
        lstRegular.addAll(createQuery(loadPorosity(methodid, "B", 1), "POROSITY_COMPOS_EXT"));
        lstRegular.addAll(createQuery(loadPrimary(methodid, "B", 1), "PRIMARY_COMPOS_EXT"));

        lstException.addAll(createQuery(loadDiagenetic(methodid, "B", 0), "DIAGENETIC_COMPOS_EXT"));
        lstException.addAll(createQuery(loadPorosity(methodid, "B", 0), "POROSITY_COMPOS_EXT"));
        lstException.addAll(createQuery(loadPrimary(methodid, "B", 0), "PRIMARY_COMPOS_EXT"));
        apexB = tFactory.newClassificationRules(lstRegular, lstException);

        lstRegular = new ArrayList<>(AND_OR_SEQUENCE);
        lstException = new ArrayList<>(AND_OR_SEQUENCE);
        lstRegular.addAll(createQuery(loadDiagenetic(methodid, "C", 1), "DIAGENETIC_COMPOS_EXT"));
        lstRegular.addAll(createQuery(loadPorosity(methodid, "C", 1), "POROSITY_COMPOS_EXT"));
        lstRegular.addAll(createQuery(loadPrimary(methodid, "C", 1), "PRIMARY_COMPOS_EXT"));

        lstException.addAll(createQuery(loadDiagenetic(methodid, "C", 0), "DIAGENETIC_COMPOS_EXT"));
        lstException.addAll(createQuery(loadPorosity(methodid, "C", 0), "POROSITY_COMPOS_EXT"));
        lstException.addAll(createQuery(loadPrimary(methodid, "C", 0), "PRIMARY_COMPOS_EXT"));

        apexC = tFactory.newClassificationRules(lstRegular, lstException);

        // Only three apexes here, unlike the four of the igneous rules.
        Map<String, IClassificationRules> allRules = new HashMap<String, IClassificationRules>(3);
        allRules.put("A", apexA);
        allRules.put("B", apexB);
        allRules.put("C", apexC);
        return allRules;
    }
    
    /**
     *
     * @param methodid
     * @return
     * @throws SQLException
     */
    protected Map<String, OntologyTotalCustom> loadRulesCustom(Integer methodid) throws SQLException, NamingException {
        TriangleClassificationFactory.getTriangleClassificationFactory(dbAltConn);

        OntologyTotalCustom apexA = null;
        OntologyTotalCustom apexB = null;
        OntologyTotalCustom apexC = null;

        //Create apex criteria
        apexA = packRuleCustom(methodid, "A");
        apexB = packRuleCustom(methodid, "B");
        apexC = packRuleCustom(methodid, "C");

        // Each apex maps to its total, or to null when no custom rule row exists for it.
        Map<String, OntologyTotalCustom> allRules = new HashMap<>(3);
        allRules.put("A", apexA);
        allRules.put("B", apexB);
        allRules.put("C", apexC);
        return allRules;
    }
    
    /**
     *
     * @return
     * @throws SQLException
     */
    protected Map<String, IClassificationRules> loadRulesTextural() throws SQLException {
        // Does not depend on any method ID, so every textural method gets the same three apexes.
        TriangleClassificationFactory tFactory = TriangleClassificationFactory.getTriangleClassificationFactory(dbAltConn);
        IClassificationRules apexA = null;
        IClassificationRules apexB = null;
        IClassificationRules apexC = null;

        List<Map<Integer, String>> lstRegular = new ArrayList<>(1);
        List<Map<Integer, String>> lstException = new ArrayList<>(1);

        // Apexes A, B and C read PR_GRAVEL, PR_MUD and PR_SAND straight from MICROSCOPIC with
        // ORDERING 1 and no exceptions. The SQL ends in "WHERE ", so, as with createQuery output,
        // the caller must append a predicate.
        Map<Integer, String> regularMap = new HashMap<>();
        //Create apex criteria
        regularMap.put(1, "SELECT 1 AS ROW_ID, PR_GRAVEL AS PERCENT_AMOUNT, 1 AS ORDERING "
                + "FROM MICROSCOPIC WHERE ");
        lstRegular.add(regularMap);
        apexA = tFactory.newClassificationRules(lstRegular, lstException);

        lstRegular = new ArrayList<Map<Integer, String>>(1);
        lstException = new ArrayList<>(1);
        regularMap = new HashMap<>();

        regularMap.put(1, "SELECT 1 AS ROW_ID, PR_MUD AS PERCENT_AMOUNT, 1 AS ORDERING "
                + "FROM MICROSCOPIC WHERE ");
        lstRegular.add(regularMap);
        apexB = tFactory.newClassificationRules(lstRegular, lstException);

        lstRegular = new ArrayList<>(1);
        lstException = new ArrayList<>(1);
        regularMap = new HashMap<>();
        regularMap.put(1, "SELECT 1 AS ROW_ID, PR_SAND AS PERCENT_AMOUNT, 1 AS ORDERING "
                + "FROM MICROSCOPIC WHERE ");
        lstRegular.add(regularMap);
        apexC = tFactory.newClassificationRules(lstRegular, lstException);

        Map<String, IClassificationRules> allRules = new HashMap<>(3);
        allRules.put("A", apexA);
        allRules.put("B", apexB);
        allRules.put("C", apexC);
        return allRules;
    }
    
    /**
     * packs the rows 
     * Associates the name of each column with the corresponding value in the row
     * and stores it in a HashMap that will be returned.
     *
     * @param rs the ResultSet to extract the data from
     * @return a HashMap containing the extracted data
     * @throws SQLException 
     */
    private Map<String, Integer> packRow(ResultSet rs) throws SQLException {
        ResultSetMetaData rsmd = rs.getMetaData();
        // Keys are the column names as the driver's metadata reports them. The names createQuery
        // sees, "ORDERING" included, therefore follow the driver's case.
        HashMap<String, Integer> row = new HashMap<>(rsmd.getColumnCount());
        for (int i = 1; i <= rsmd.getColumnCount(); i++) {
            // getInt returns 0 for SQL NULL, so wasNull is checked and null is stored instead.
            // createQuery relies on this to skip unset columns.
            int id = rs.getInt(i);
            if (rs.wasNull()) {
                row.put(rsmd.getColumnName(i), null);
            } else {
                row.put(rsmd.getColumnName(i), id);
            }
        }
        return row;
    }
    
    /**
     *
     * @param methodid
     * @param apex
     * @return
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    private OntologyTotalCustom packRuleCustom(Integer methodid, String apex) throws SQLException, NamingException {
        String sql = "SELECT ID_METHOD, ID_APEX, ID_TOTAL FROM TRIANG_CUSTOM_RULE WHERE ID_METHOD = ? AND ID_APEX = ?";
        // The total DAO is fetched from modelDAO again on every call.
        if (modelDAO != null) {
            this.totalEditorDAO = modelDAO.getTotalDAO();
        }
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        OntologyTotalCustom result = null;
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            pstmt = connKnow.prepareStatement(sql);
            pstmt.setInt(1, methodid);
            pstmt.setString(2, apex);
            rs = pstmt.executeQuery();
            // Only the first TRIANG_CUSTOM_RULE row for the method and apex is used. With no row,
            // the result stays null.
            if (rs.next()) {
                // ID_TOTAL is read as a double and boxed to the Double key the total DAO loads by.
                double intTotal = rs.getDouble("ID_TOTAL");
                result = totalEditorDAO.load(Double.valueOf(intTotal));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }
        return result;
    }
    
    /**
     * Get all classification methods from database.
     * @return
     * @throws SQLException 
     */
    @Override
    public SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllClassificationMethods() throws SQLException, NamingException {
        Connection connKnow = null;
        Statement stmt = null;
        ResultSet rs = null;
        SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> methods = new TreeMap<>(new ODVIndexComparator());
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            String sqlGetAllMethods = "SELECT MEDL.PETRO_ID, MEDL.VALUE_PTBR AS METHOD_NAME_PTBR, MEDL.VALUE_ENUS AS METHOD_NAME_ENUS, TICM.PETRO_ID AS "
                    + "TYPE_ID, TICM.ORDERING AS TYPE_ORDER, TICM.PETRO_ID AS METHO_TYPE_ID, TICM.VALUE_PTBR AS METHOD_TYPE_PTBR, TICM.VALUE_ENUS AS "
                    + "METHOD_TYPE_ENUS FROM CLASSI_METHOD MEDL JOIN TYPE_CLASSI_METHOD TICM ON MEDL.ID_METHOD_TYPE = TICM.PETRO_ID ORDER BY TICM.ORDERING, MEDL.ORDERING ";
            stmt = connKnow.createStatement();
            rs = stmt.executeQuery(sqlGetAllMethods);
            int order = 1;
            while (rs.next()) {
                int mId = rs.getInt("PETRO_ID");
                int typeId = rs.getInt("TYPE_ID");
                int typeOrder = rs.getInt("TYPE_ORDER");
                OntologyDefinedValueString mName = tcD2D.loadInternName(rs, "METHOD_NAME_PTBR", "METHOD_NAME_ENUS", mId, order);
                OntologyDefinedValueString mType = tcD2D.loadInternName(rs, "METHOD_TYPE_PTBR", "METHOD_TYPE_ENUS", typeId, typeOrder);
                order++;
                List<OntologyDefinedValueString> mTypeList = methods.get(mType);
                if (mTypeList == null) {
                    mTypeList = new ArrayList<>();
                    methods.put(mType, mTypeList);
                }
                mTypeList.add(mName);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }
        // getCustomType runs its per-language queries again on every call, which here means up to
        // twice.
        List<OntologyDefinedValueString> lstCustomMethods = methods.get(getCustomType());
        if (lstCustomMethods != null && lstCustomMethods.size() > 0) {
            Collections.sort(methods.get(getCustomType()), new ODVStringComparator());
        }
        return methods;
    }
    
    /**
     * 
     * @param id
     * @return
     */
    @Override
    public OntologyDefinedValueString getMethodNameByID(int id) throws SQLException, NamingException {
        // get all classification methods
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapMethods = getAllClassificationMethods();
        // get all classification methods set
        Collection<List<OntologyDefinedValueString>> setClasses = mapMethods.values();
        OntologyDefinedValueString classificationMethod = null;
        // A linear scan over every method, freshly loaded from the database. Only indexed names
        // can match, and null is returned when no index equals id.
        for (List<OntologyDefinedValueString> methodClass : setClasses) {
            for (OntologyDefinedValueString methodName : methodClass) {
                if (methodName instanceof OntologyDefinedValueIndex) {
                    OntologyDefinedValueIndex methodIndex = (OntologyDefinedValueIndex) methodName;
                    if (id == methodIndex.getIndex()) {
                        classificationMethod = methodName;
                        return classificationMethod;
                    }
                }
            }
        }
        return classificationMethod;
    }
    
    /**
     * Given a ODV indexed object, returns the correspondent enum classification method type.
     * @param method
     * @return
     */
    @Override
    public EnumClassificationMethodType getMethodType(OntologyDefinedValueString method) throws SQLException, NamingException {
        // method must be an OntologyDefinedValueIndex, or the cast fails.
        return tcD2D.decodeMethodType((OntologyDefinedValueIndex) method);
    }
    
    /**
     * Get all triangle classification methods (compositional, provenance, custom and textural).
     * 
     * @return
     * @throws SQLException 
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllTriangleClassificationMethods() throws SQLException, NamingException {
        // get all classification methods
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapMethods = getAllClassificationMethods();
        // allocate a map to put all triangle methods
        SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapTriangleMethods = new TreeMap<>(new ODVIndexComparator());
        // get all classification methods set
        Set<OntologyDefinedValueString> setClasses = mapMethods.keySet();
        for (Iterator<OntologyDefinedValueString> itClasses = setClasses.iterator(); itClasses.hasNext();) {
            OntologyDefinedValueString mClass = itClasses.next();
            List<OntologyDefinedValueString> lstMethods = mapMethods.get(mClass);
            if (lstMethods != null && lstMethods.size() > 0) {
                // A group's type is decided from its first method only. Groups of any type other
                // than the four cases below, igneous and metamorphic among them, are left out.
                EnumClassificationMethodType type = this.getMethodType(lstMethods.get(0));
                switch (type) {
                    case COMPOSITIONAL:
                    case PROVENANCE:
                    case CUSTOM:
                    case TEXTURAL:
                        mapTriangleMethods.put(mClass, lstMethods);
                        break;
                }
            }
        }
        return mapTriangleMethods;
    }
    
    /**
     * Get all custom triangle classification methods.
     *
     * @param type the classification method type.
     * @return all custom methods existing in the database.
     */
    @Override
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(EnumClassificationMethodType type) throws SQLException, NamingException {
        // get all classification methods.
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapMethods = getAllClassificationMethods();
        // Returns the custom group of all methods, or null when there is none.
        return mapMethods.get(getCustomType());
    }
    
    /**
     * Get all custom triangle classification methods of a specific user.
     * 
     * @param type the classification method type.
     * @param user the owner of the methods.
     * @return all custom methods of the user existing in the database.
     */
    @Override
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(EnumClassificationMethodType type, DataUser user) throws SQLException, NamingException {
        // get all classification methods.
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapMethods = getAllClassificationMethods(user);
        // Returns only the given user's custom methods, or null when the user has none.
        return mapMethods.get(getCustomType());
    }
    
    /**
     * Get all triangle classification methods given a specific type.
     * 
     * @param type all methods from the type
     * @return 
     * @throws SQLException 
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getTriangleClassificationMethodsByType(
            EnumClassificationMethodType type) throws SQLException, NamingException {
        
        // get all classification methods
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapMethods = getAllClassificationMethods();
        // allocate a map to put all methods of the type
        SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapTriangleMethods = new TreeMap<>(new ODVIndexComparator());
        // get all methods of type
        List<OntologyDefinedValueString> lstMethods = mapMethods.get(this.getType(type));
        // Returns null rather than an empty map when the type has no methods. Each getType call
        // queries the database again.
        if (lstMethods == null) {
            return null;
        } else {
            // put into map according to type
            mapTriangleMethods.put(this.getType(type), lstMethods);
            return mapTriangleMethods;
        }
    }
    
    /**
     * Get all custom triangle classification methods not from a specific user.
     * 
     * @param type the classification method type.
     * @param user all methods NOT from the user.
     * @return all custom methods existing in the database that are not from the user.
     */
    @Override
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethodsNotFromUser(EnumClassificationMethodType type, DataUser user) throws SQLException, NamingException {
        // get all classification methods.
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapMethods = this.getAllClassificationMethodsNotFromUser(user);
        // Returns custom methods owned by other users or by no one, or null when there are none.
        return mapMethods.get(getCustomType());
    }
    
    /**
     * Get the triangle classification method name for all idioms supported.
     *
     * @param type defines the triangle classification type.
     * @return the method name for a specific type
     */
    @Override
    public Map<Locale, String> getTriangleTypeName(EnumClassificationMethodType type) throws SQLException, NamingException {
        Connection connKnown = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Map<Locale, String> mapTriangles = new HashMap<>();
        try {
            connKnown = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            // Runs one query per available language, with the VALUE column name localized for that
            // locale. A language whose query finds no row is left out of the map.
            for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                String valueColumn = locMan.localizeColumnName("VALUE", loc);
                String strQuery = new StringBuilder().append("SELECT ").append(valueColumn).append(" FROM ").append("TYPE_CLASSI_METHOD").append(" WHERE PETRO_ID = ?").toString();
                pstmt = connKnown.prepareStatement(strQuery);
                pstmt.setInt(1, type.getID());
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    mapTriangles.put(loc, rs.getString(valueColumn));
                }
                // Closed inside the loop because rs and pstmt are reassigned on each pass. Under
                // JDBC, closing them again in the finally block is a no-op.
                rs.close();
                pstmt.close();
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnown, sessionID);
        }
        return mapTriangles;
    }
    
    /**
     * Load a classification method, and it's sub parts and put all this
     * information into a Classification Method object.
     *
     * @param method IndexedObject object that represents the
     * classification method to be loaded.
     * @return an instance of a ITriangleClassificationMethod object representing
     * the information loaded.
     * @throws UnsupportedOperationException if the method type is not supported.
     */
    @Override
    @HasKnowledge(type = HasKnowledge.Type.PROCEDURALK,
            description = "It knows how to create the rules to do the classification."
            + "It relies on the database structure to create them.")
    public ITriangleClassificationMethod loadClassificationMethod(
            OntologyDefinedValueString method) throws GenericException, SQLException, NamingException, SessionException {

        // Only indexed values carry the database ID the loading below needs.
        if (!(method instanceof OntologyDefinedValueIndex)) {
            throw new IllegalArgumentException("Invalid IDObject object");
        }

        OntologyDefinedValueIndex dbmethod = (OntologyDefinedValueIndex) method;

        // Type and owner must be resolved before the method object is created, since both are
        // passed to newClassificationMethod. The owner may be null.
        EnumClassificationMethodType mtype = tcD2D.decodeMethodType(dbmethod);
        DataUser methodUser = getMethodUser(dbmethod);

        ITriangleClassificationMethod cmethod = tcFactory.newClassificationMethod(mtype, dbmethod, methodUser);

        switch (mtype) {
            case COMPOSITIONAL:
            case PROVENANCE:
                // Compositional and provenance methods share the three-apex rules built from the
                // diagenetic, porosity and primary tables.
                cmethod.setClassificationRulesInternal(loadRules(dbmethod.getIndex()));
                break;
            case CUSTOM:
                cmethod.setClassificationRulesInternal(loadRulesCustom(dbmethod.getIndex()));
                break;
            case TEXTURAL:
                // Textural rules take no method ID.
                cmethod.setClassificationRulesInternal(loadRulesTextural());
                break;
            // Igneous and metamorphic methods share the four-apex rules from TRIANG_IGME_RULE.
            case IGNEOUS:
            case METAMORPHIC:
                cmethod.setClassificationRulesInternal(loadIgneousRules(dbmethod.getIndex()));
                break;
            default:
                // Reached only after the owner lookup and object creation have already run.
                throw new UnsupportedOperationException("Method not supported.");
        }

        // The triangle must be set before the custom totals below are written onto it.
        cmethod.setTriangle(tcD2D.loadTriangleComplete(dbmethod.getIndex()));
        if (mtype == EnumClassificationMethodType.CUSTOM) {
            // For custom methods the rules object is the map from loadRulesCustom, so each apex
            // total is read from it by key. An apex without a rule row gets a null total.
            cmethod.getTriangle().setApexATotal((OntologyTotalCustom) ((Map) cmethod.getClassificationRulesInternal()).get("A"));
            cmethod.getTriangle().setApexBTotal((OntologyTotalCustom) ((Map) cmethod.getClassificationRulesInternal()).get("B"));
            cmethod.getTriangle().setApexCTotal((OntologyTotalCustom) ((Map) cmethod.getClassificationRulesInternal()).get("C"));
        }
        return cmethod;
    }
   
    /**
     * Updates the SQL user id column with information in the user object.
     * 
     * @param queryLocation the location of the column to be updated with the user id
     * @param pstmt the PreparedStatement to be updated
     * @param user the object that contains the new value of the user id
     */
    protected void setUserIDOnQuery(Integer queryLocation, PreparedStatement pstmt, DataUser user) throws SQLException {
        // user.getID() must be a Double, or the cast fails. A null user fails before anything is
        // bound.
        pstmt.setDouble(queryLocation, (Double) user.getID());
    }

    @Override
    public boolean existsMethod(String name) throws SQLException, NamingException {
        // A method with this name exists when getMethodID returns any ID.
        return this.tcD2D.getMethodID(name) != null;
    }
}
