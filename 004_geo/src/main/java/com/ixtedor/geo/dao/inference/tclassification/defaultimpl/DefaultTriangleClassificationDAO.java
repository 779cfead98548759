/*
 * Reads, computes and stores triangle-classification results for a petrographic description. Each
 * public method that takes a PetrographicDescription reduces it to the numeric code of its ID (or
 * null) and delegates to a protected overload keyed by that Double. Those overloads open a data
 * connection through ConnectionHelper with the optional alternative connection and the session ID,
 * run SQL against TRIANGLE_CLASSIF, and release the connection in a finally block. applyRules
 * either sums PERCENT_AMOUNT over rule queries or hands a custom total to a lazily created
 * calculator. Loaded rows become classification points through the factory, with polygon names
 * read over a separate knowledge connection, and saveResult always deletes the stored row for the
 * same description and method before inserting.
 */
package com.ixtedor.geo.dao.inference.tclassification.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerTotalCustomCalculator;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationD2D;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaTotalDAO;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationRules;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.model.inferencemodel.tclassification.TriangleClassificationFactory;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultTriangleClassificationDAO implements TriangleClassificationDAO {

    /**
     * Builds the classification method and point objects returned by the read methods.
     */
    protected TriangleClassificationFactory tcFactory;
    /**
     * Created on the first call to applyCustomRules and reused by this instance afterwards.
     */
    private IControllerTotalCustomCalculator totalCalculator;
    /**
     * Taken from the session's system configuration; getPreviousResults uses it to pick the
     * locale-specific ORDER BY column.
     */
    private final LocaleManager locMan;
    protected static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    protected UUID sessionID;
    /**
     * May be null, as the one-argument constructor passes; it is handed to every connection
     * request and factory lookup so all work goes through the same connection source.
     */
    protected DBAlternativeConnection dbAltConn;
    protected final DataModelFactory dmFactory;
    protected MetaModelDAOFactory modelDAO = null;
    protected MetaTotalDAO totalEditorDAO = null;
    /**
     * Helper that turns result-set columns into localized names, decodes the method type and loads
     * complete triangles.
     */
    protected final TriangleClassificationD2D tcD2D;

    /**
     * Uses the default connection source by passing a null alternative connection.
     */
    protected DefaultTriangleClassificationDAO(UUID sessionID) throws SQLException, SessionException {
        this(null, sessionID);
    }

    /**
     * The session ID is assigned before the lookups because the configuration, data-model factory
     * and DAO lookups all read it; modelDAO is obtained for the sedimentary rock class.
     */
    protected DefaultTriangleClassificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException,
            SessionException {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        locMan = SystemConfigImpl.getInstance(this.sessionID).getLocaleManager();
        tcFactory = TriangleClassificationFactory.getTriangleClassificationFactory(dbAltConn);
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);
        modelDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY), dbAltConn, sessionID);
        tcD2D = TriangleClassificationDAOFactory.getTriangleClassificationD2D(dbAltConn, sessionID);
    }

    /**
     * Each rule string is completed by appending " ID_DESCR=<id>", so every rule must end where a
     * condition can follow. Orders run in ascending order, and within one order regular rules add
     * PERCENT_AMOUNT for rows not yet counted before exception rules subtract rows counted
     * earlier. Example: order 1 regular returns A(30) and B(20), total 50; order 1 exception
     * returns B, total 30; order 2 regular returns B(20) again, total 50, because B was forgotten
     * when it was subtracted.
     */
    private Float applyDefaultRules(IClassificationRules rules, Double idDescr) throws SQLException, NamingException {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Sums are kept in BigDecimal and converted to float only once at the end, so rounding
        // does not build up across many additions.
        BigDecimal result = new BigDecimal(0);

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The leading space separates the appended condition from the end of the rule text.
            String whichDescription = " ID_DESCR=" + idDescr;

            stmt = connData.createStatement();

            List<Map<Integer, String>> lstRegular = rules.getRegularRules();
            List<Map<Integer, String>> lstException = rules.getExceptionRules();

            // Union of the order keys from both lists, sorted ascending; with no keys the loop
            // never runs and 0 is returned.
            Set<Integer> orderValues = extractMapsOrdering(lstRegular, lstException);
            // Trimmed ROW_IDs already counted in the total; they decide both duplicate suppression
            // and which rows an exception may subtract.
            List<String> usedRows = new ArrayList<String>();

            // Regular rules for an order run before its exception rules, so an exception can
            // cancel rows added at the same order.
            for (Integer order : orderValues) {
                //Regular rules
                //Loop the maps to keep ordering
                List<String> lstAdd = getOrderedQuery(lstRegular, order);

                if (lstAdd.size() > 0) {
                    for (String rule : lstAdd) {
                        String definedRule = rule.concat(whichDescription);
                        // The same Statement is reused for every rule query, and each result set
                        // is closed once it has been read.
                        rs = stmt.executeQuery(definedRule);
                        while (rs.next()) {
                            String rowID = rs.getString("ROW_ID").trim();
                            // A row returned by several regular rules is counted once.
                            if (!usedRows.contains(rowID)) {
                                usedRows.add(rowID);
                                BigDecimal bigValue = rs.getBigDecimal("PERCENT_AMOUNT");
                                result = result.add(bigValue);
                            }
                        }

                        rs.close();
                    }
                }

                //Exception rules
                //Loop the maps to keep ordering
                List<String> lstDel = getOrderedQuery(lstException, order);

                if (lstDel.size() > 0) {
                    for (String rule : lstDel) {
                        String definedRule = rule.concat(whichDescription);
                        rs = stmt.executeQuery(definedRule);
                        while (rs.next()) {
                            String row = rs.getString("ROW_ID").trim();
                            // Only rows that were counted are subtracted, so an exception matching
                            // a row never added leaves the total unchanged.
                            if (usedRows.contains(row)) {
                                usedRows.remove(row);
                                //Remove the values from the result
                                result = result.subtract(rs.getBigDecimal("PERCENT_AMOUNT"));
                            }
                        }

                        rs.close();
                    }
                }
            }

        } finally {
            // Closes the last result set again in case a query or read threw before the in-loop
            // close.
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        // The float result is what applyRules returns to its caller.
        return result.floatValue();
    }

    /**
     * Collects every key of every map in both lists into a TreeSet, which sorts them ascending and
     * drops duplicates. Example: regular [{1, 3}] and exception [{2, 3}] give {1, 2, 3}.
     */
    private Set<Integer> extractMapsOrdering(List<Map<Integer, String>> lstRegular,
            List<Map<Integer, String>> lstException) {
        Set<Integer> setResult = new TreeSet<Integer>();

        for (Map<Integer, String> map : lstRegular) {
            setResult.addAll(map.keySet());
        }

        for (Map<Integer, String> map : lstException) {
            setResult.addAll(map.keySet());
        }

        return setResult;
    }

    /**
     * For one order, takes the query stored under that key in each map, keeping the list's map
     * order; maps without the key add nothing, so the result may be empty.
     */
    private List<String> getOrderedQuery(List<Map<Integer, String>> lst, int order) {
        List<String> lstResult = new ArrayList<String>();

        for (Map<Integer, String> map : lst) {
            if (map.containsKey(order)) {
                lstResult.add(map.get(Integer.valueOf(order)));
            }
        }

        return lstResult;
    }

    /**
     * Delegates the whole calculation to the total calculator with the description's name; a null
     * answer from the calculator becomes 0.
     */
    private Float applyCustomRules(OntologyTotalCustom total, String descrIdName) throws GenericException,
            SessionException {
        Float fltResult = 0f;

        if (totalCalculator == null) {
            // Created only once per DAO instance, with the same connection source and session as
            // the DAO.
            totalCalculator = ControllerFactory.getInstance().getControllerTotalCustomCalculator(dbAltConn, sessionID);
        }

        Double dblResult = totalCalculator.calculateTotal(descrIdName, total);
        if (dblResult != null) {
            fltResult = dblResult.floatValue();
        }

        return fltResult;
    }

    /**
     * Looks up the localized names of one polygon of one method in TYPE_CLASSI_POLYGON; the index
     * value is assigned to the declared string type, so OntologyDefinedValueIndex is assignable to
     * OntologyDefinedValueString.
     */
    private OntologyDefinedValueString getPolygon(Integer methodIndex, Integer polygonIndex) throws SQLException,
            NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        OntologyDefinedValueIndex otResult = null;
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            // Either index missing means no polygon, so null is returned; the connection requested
            // just above is still released by the finally block.
            if (methodIndex == null || polygonIndex == null) {
                return null;
            }
            String sqlQuery =
                    "SELECT VALUE_PTBR, VALUE_ENUS"
                    + " FROM TYPE_CLASSI_POLYGON"
                    + " WHERE ID_METHOD = ? AND ID_POLYGON = ?";
            pstmt = connKnow.prepareStatement(sqlQuery);
            pstmt.setInt(1, methodIndex);
            pstmt.setInt(2, polygonIndex);
            rs = pstmt.executeQuery();
            // Only the first matching row is used, and no row leaves the result null.
            if (rs.next()) {
                // The polygon index becomes the value's index and -1 is passed as the order
                // argument, since polygons here are not part of a sorted listing.
                otResult =
                        tcD2D.loadInternName(rs, "VALUE_PTBR",
                        "VALUE_ENUS", polygonIndex, -1);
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
        return otResult;
    }

    @Override
    public Float applyRules(Object internalRules, PetrographicDescription petrDescr) throws GenericException,
            SQLException, NamingException, SessionException {
        IDObject descrIdObject;

        // A missing description reaches the rules as a null ID.
        if (petrDescr != null) {
            descrIdObject = petrDescr.getPetrographicDescriptionID();
        } else {
            descrIdObject = null;
        }

        return applyRules(internalRules, descrIdObject);
    }

    protected Float applyRules(Object internalRules, IDObject descrIdObject) throws GenericException, SQLException,
            NamingException, SessionException {
        // IClassificationRules go to the query-based path with the ID's numeric code; any other
        // non-null object is cast to OntologyTotalCustom and goes to the calculator with the ID's
        // name, and null rules give 0.
        if (internalRules != null) {
            if (internalRules instanceof IClassificationRules) {
                return applyDefaultRules((IClassificationRules) internalRules,
                        descrIdObject != null ? descrIdObject.getCode() : null);
            } else {
                return applyCustomRules((OntologyTotalCustom) internalRules,
                        descrIdObject != null ? descrIdObject.getName() : null);
            }
        }

        return 0f;
    }

    @Override
    public Collection<IClassificationPoint> getPreviousResults(PetrographicDescription petrDescr)
            throws SQLException, NamingException {
        Double idDescr;

        // petrDescr itself must be non-null because it is dereferenced here; only its ID may be
        // absent.
        if (petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }

        return getPreviousResults(idDescr);
    }

    /**
     * Returns one point per stored row for the description, joined with the method names and
     * sorted by the locale's name column; with no rows the list is empty, never null.
     */
    protected Collection<IClassificationPoint> getPreviousResults(Double idDescr) throws SQLException, NamingException {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        ArrayList<IClassificationPoint> result = new ArrayList<IClassificationPoint>();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String sqlLoadClassificationPoints
                    = "SELECT" + "\t" + "METHODS.PETRO_ID METHOD_ID, "
                    + "METHODS.VALUE_PTBR AS METHOD_NAME_PTBR, "
                    + "METHODS.VALUE_ENUS AS METHOD_NAME_ENUS, "
                    + "RESULTS.NR_INDEX_A AS INDEX_A, " + "RESULTS.NR_INDEX_B AS INDEX_B, "
                    + "RESULTS.NR_INDEX_C AS INDEX_C, " + "RESULTS.NR_INDEX_D AS INDEX_D, "
                    + "RESULTS.ID_POLYGON AS ID_POLYGON, " + "RESULTS.TX_OBSERVATIONS TX_OBSERVATIONS "
                    + "FROM CLASSI_METHOD METHODS, TRIANGLE_CLASSIF RESULTS "
                    + "WHERE RESULTS.ID_METHOD=METHODS.PETRO_ID AND ID_DESCR = "
                    + idDescr + " ORDER BY " + locMan.localizeColumnName("METHOD_NAME");

            stmt = connData.createStatement();
            rs = stmt.executeQuery(sqlLoadClassificationPoints);
            // Counts rows in sorted order and is passed into each method value, so each method
            // carries its position in this listing.
            int order = 0;
            while (rs.next()) {
                int mId = rs.getInt("METHOD_ID");
                OntologyDefinedValueIndex method =
                        tcD2D.loadInternName(rs, "METHOD_NAME_PTBR",
                        "METHOD_NAME_ENUS", mId, order);

                order++;

                // The method is built from the decoded type and name with a null third argument,
                // and its triangle is loaded from the method ID for every row.
                ITriangleClassificationMethod cmethod =
                        tcFactory.newClassificationMethod(tcD2D.decodeMethodType(method), method,
                        null);
                cmethod.setTriangle(tcD2D.loadTriangleComplete(mId));
                // getInt returns 0 for SQL NULL, so wasNull decides whether there is a polygon; a
                // null ID makes getPolygon return null.
                Integer pId = rs.getInt("ID_POLYGON");
                if (rs.wasNull()) {
                    pId = null;
                }

                // Opens a separate knowledge connection per row while this result set stays open.
                OntologyDefinedValueString polygon = getPolygon(mId, pId);

                // Each index is read the same way: getFloat yields 0.0 for SQL NULL, and wasNull
                // turns that back into null so an unset index is not stored as zero.
                Float indexA = rs.getFloat("INDEX_A");
                if (rs.wasNull()) {
                    indexA = null;
                }
                Float indexB = rs.getFloat("INDEX_B");
                if (rs.wasNull()) {
                    indexB = null;
                }
                Float indexC = rs.getFloat("INDEX_C");
                if (rs.wasNull()) {
                    indexC = null;
                }
                Float indexD = rs.getFloat("INDEX_D");
                if (rs.wasNull()) {
                    indexD = null;
                }
                String observation = rs.getString("TX_OBSERVATIONS");

                IClassificationPoint point =
                        tcFactory.newClassificationPoint(cmethod, indexA, indexB, indexC, indexD,
                        polygon, observation);
                result.add(point);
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
        return result;
    }

    @Override
    public IClassificationPoint getPreviousResults(PetrographicDescription petrDescr, ITriangleClassificationMethod method)
            throws SQLException, NamingException {
        Double idDescr;

        // petrDescr must be non-null; only its ID may be absent.
        if (petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }

        return getPreviousResults(idDescr, method);
    }

    /**
     * Loads the stored point for one description and one method, reusing the given method object
     * instead of building a new one; returns null when nothing is stored.
     */
    protected IClassificationPoint getPreviousResults(Double idDescr, ITriangleClassificationMethod method)
            throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        IClassificationPoint result = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String sqlLoadClassificationPoints
                    = "SELECT RESULTS.ID_DESCR, "
                    + "RESULTS.NR_INDEX_A AS INDEX_A, " + "RESULTS.NR_INDEX_B AS INDEX_B, "
                    + "RESULTS.NR_INDEX_C AS INDEX_C, " + "RESULTS.NR_INDEX_D AS INDEX_D, "
                    + "RESULTS.ID_POLYGON AS ID_POLYGON, " + "RESULTS.TX_OBSERVATIONS TX_OBSERVATIONS "
                    + "FROM TRIANGLE_CLASSIF RESULTS "
                    + "WHERE ID_DESCR = ? AND RESULTS.ID_METHOD = ?";

            // The method's name must be an OntologyDefinedValueIndex whose index is the ID_METHOD
            // value.
            OntologyDefinedValueIndex otMethod = (OntologyDefinedValueIndex) method.getName();

            stmt = connData.prepareStatement(sqlLoadClassificationPoints);
            // setDouble takes a primitive, so idDescr must be non-null here.
            stmt.setDouble(1, idDescr);
            stmt.setInt(2, otMethod.getIndex());
            rs = stmt.executeQuery();
            // Only the first row is used; with no row the result stays null.
            if (rs.next()) {
                ITriangleClassificationMethod cmethod = method;
                int mId = ((OntologyDefinedValueIndex) cmethod.getName()).getIndex();

                // The caller's method object is filled in place with its triangle when it has
                // none, so later callers see the loaded triangle too.
                if (cmethod.getTriangle() == null) {
                    cmethod.setTriangle(tcD2D.loadTriangleComplete(mId));
                }

                Integer pId = rs.getInt("ID_POLYGON");
                if (rs.wasNull()) {
                    pId = null;
                }

                OntologyDefinedValueString polygon = getPolygon(mId, pId);

                Float indexA = rs.getFloat("INDEX_A");
                if (rs.wasNull()) {
                    indexA = null;
                }
                Float indexB = rs.getFloat("INDEX_B");
                if (rs.wasNull()) {
                    indexB = null;
                }
                Float indexC = rs.getFloat("INDEX_C");
                if (rs.wasNull()) {
                    indexC = null;
                }
                Float indexD = rs.getFloat("INDEX_D");
                if (rs.wasNull()) {
                    indexD = null;
                }
                String observation = rs.getString("TX_OBSERVATIONS");

                result =
                        tcFactory.newClassificationPoint(cmethod, indexA, indexB, indexC, indexD,
                        polygon, observation);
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
        return result;
    }

    @Override
    public void saveResult(PetrographicDescription petrDescr, IClassificationPoint point)
            throws SQLException, NamingException {
        Double idDescr;

        // petrDescr must be non-null; only its ID may be absent.
        if (petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }

        saveResult(idDescr, point);
    }

    /**
     * Replaces the stored point for the description and its method: the old row is deleted first,
     * and a new row is inserted only when the point is valid or carries a non-blank observation.
     */
    protected void saveResult(Double idDescr, IClassificationPoint point) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            OntologyDefinedValue method = point.getClassificationMethod().getName();
            OntologyDefinedValue polygon = point.getResult();

            // Deletion runs before the emptiness check, so saving an empty point clears what was
            // stored instead of leaving the old value.
            removeResult(idDescr, point);

            //Don't save empty data
            if (!point.isValid() & (point.getObservation() == null
                    || point.getObservation().trim().length() == 0)) {
                return;
            }

            String sqlInsetNewResult
                    = "INSERT INTO TRIANGLE_CLASSIF("
                    + "ID_DESCR, "
                    + "ID_METHOD, "
                    + "ID_METHOD_POLYGON, "
                    + "ID_POLYGON, "
                    + "NR_INDEX_A, "
                    + "NR_INDEX_B, "
                    + "NR_INDEX_C, "
                    + "NR_INDEX_D, "
                    + "TX_OBSERVATIONS) "
                    + " VALUES (?,?,?,?,?,?,?,?,?)";
            pstmt = connData.prepareStatement(sqlInsetNewResult);
            // setDouble takes a primitive, so idDescr must be non-null to reach the insert.
            pstmt.setDouble(1, idDescr);
            DBHelper.setOntologyIndex(pstmt, 2, method);
            // The method value is written to both ID_METHOD and ID_METHOD_POLYGON.
            DBHelper.setOntologyIndex(pstmt, 3, method);
            DBHelper.setOntologyIndex(pstmt, 4, polygon);
            // The DBHelper setters receive the boxed values, so null indices and observation are
            // handed on rather than unboxed here.
            DBHelper.setFloat(pstmt, 5, point.getIndexA());
            DBHelper.setFloat(pstmt, 6, point.getIndexB());
            DBHelper.setFloat(pstmt, 7, point.getIndexC());
            DBHelper.setFloat(pstmt, 8, point.getIndexD());
            DBHelper.setString(pstmt, 9, point.getObservation());
            pstmt.executeUpdate();
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public void removeResult(PetrographicDescription petrDescr, IClassificationPoint point)
            throws SQLException, NamingException {
        Double idDescr;

        // petrDescr must be non-null; only its ID may be absent.
        if (petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }

        removeResult(idDescr, point);

    }

    /**
     * Deletes every stored row matching the description and the method's index, whatever polygon
     * those rows hold.
     */
    protected void removeResult(Double idDescr, IClassificationPoint point) throws SQLException, NamingException {
        Connection connData = null;
        Statement stmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // The point's method name must be an OntologyDefinedValueIndex, since its index forms
            // the delete condition.
            OntologyDefinedValueIndex method = (OntologyDefinedValueIndex) point.getClassificationMethod().getName();
            OntologyDefinedValueIndex polygon = (OntologyDefinedValueIndex) point.getResult();

            String sqlDeletePreviousResult = "DELETE FROM TRIANGLE_CLASSIF "
                    + "WHERE ID_DESCR=" + idDescr
                    + " AND ID_METHOD=" + method.getIndex();
            stmt = connData.createStatement();
            stmt.executeUpdate(sqlDeletePreviousResult);
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public boolean containsPreviousResult(PetrographicDescription petrDescr, OntologyDefinedValueString method)
            throws SQLException, NamingException {
        Double idDescr;

        // petrDescr must be non-null; only its ID may be absent.
        if (petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }

        return containsPreviousResult(idDescr, method);
    }

    /**
     * Reports whether at least one row exists for the description and method; a null ID answers
     * false without requesting a connection.
     */
    protected boolean containsPreviousResult(Double idDescr, OntologyDefinedValueString method)
            throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean bExists = false;
        if (idDescr == null) {
            return false;
        }
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Only index-based method values carry the ID_METHOD to search for; other values raise
            // IllegalArgumentException, and the connection already requested is still released in
            // finally.
            if (!(method instanceof OntologyDefinedValueIndex)) {
                throw new IllegalArgumentException("Invalid IDObject object");
            }
            String sqlLoadClassificationPoints
                    = "SELECT RESULTS.ID_DESCR, RESULTS.ID_METHOD " + "FROM TRIANGLE_CLASSIF RESULTS "
                    + "WHERE ID_DESCR = ? AND RESULTS.ID_METHOD = ?";

            OntologyDefinedValueIndex otMethod = (OntologyDefinedValueIndex) method;

            stmt = connData.prepareStatement(sqlLoadClassificationPoints);
            stmt.setDouble(1, idDescr);
            stmt.setInt(2, otMethod.getIndex());
            rs = stmt.executeQuery();
            // A single fetched row is enough; the remaining rows are not read.
            bExists = rs.next();
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return bExists;
    }

    @Override
    public void copyObservations(Double fromDescr, Double toDescr) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt2 = null;
        ResultSet rs = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String sqlQuery = "DELETE FROM TRIANGLE_CLASSIF WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            // setDouble takes primitives, so both fromDescr and toDescr must be non-null.
            pstmt.setDouble(1, toDescr);

            pstmt.executeUpdate();

            // The delete statement is closed here because pstmt is reassigned to the select next,
            // and the finally block only closes the last statement it refers to.
            pstmt.close();

            sqlQuery = "SELECT ID_METHOD, ID_METHOD_POLYGON, TX_OBSERVATIONS FROM TRIANGLE_CLASSIF WHERE ID_DESCR = ? AND TX_OBSERVATIONS IS NOT NULL";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, fromDescr);

            rs = pstmt.executeQuery();

            while (rs.next()) {
                sqlQuery = "INSERT INTO TRIANGLE_CLASSIF("
                        + "ID_DESCR, "
                        + "ID_METHOD, "
                        + "ID_METHOD_POLYGON, "
                        + "ID_POLYGON, "
                        + "NR_INDEX_A, "
                        + "NR_INDEX_B, "
                        + "NR_INDEX_C, "
                        + "NR_INDEX_D, "
                        + "TX_OBSERVATIONS) "
                        + " VALUES (?,?,?,?,?,?,?,?,?)";
                // A new statement is prepared for each copied row and closed after its update; the
                // finally block closes the last one again if an exception left it open.
                pstmt2 = connData.prepareStatement(sqlQuery);
                pstmt2.setDouble(1, toDescr);
                pstmt2.setInt(2, rs.getInt("ID_METHOD"));
                pstmt2.setInt(3, rs.getInt("ID_METHOD_POLYGON"));
                // The polygon and all four indices are set to NULL so the copy keeps only the
                // written observation, not the computed classification.
                pstmt2.setNull(4, Types.INTEGER);
                pstmt2.setNull(5, Types.FLOAT);
                pstmt2.setNull(6, Types.FLOAT);
                pstmt2.setNull(7, Types.FLOAT);
                pstmt2.setNull(8, Types.FLOAT);
                pstmt2.setString(9, rs.getString("TX_OBSERVATIONS"));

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
}
