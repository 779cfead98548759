/*
 * Reads one stored triangle classification method into domain objects: the triangle's apex names
 * and double flag, then each visible polygon with its colour, outline and resolved names.
 * loadTriangle runs first and hands the same ITriangle to loadPolygons, which builds a map from
 * polygon id to polygon object. loadPolygonPath and loadResolvedNames then fill that map in place
 * before the polygons are attached to the triangle. Each step asks ConnectionHelper for its own
 * knowledge-base connection and returns it in a finally block, so no connection outlives one query
 * phase. Bilingual text columns become localized values through the two loadInternName overloads,
 * and both take the default locale from the session's system configuration.
 */
package com.ixtedor.geo.dao.inference.tclassification;

import com.ixtedor.common.annotation.HasKnowledge;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITrianglePolygon;
import com.ixtedor.geo.model.inferencemodel.tclassification.ResolvedNameMap;
import com.ixtedor.geo.model.inferencemodel.tclassification.TriangleClassificationFactory;

import java.awt.Color;
import java.awt.geom.GeneralPath;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/** This is a Bridge from the DAO to the Domain objects.
 *
 * It pumps all triangle classification information from the database to the
 * object model.
 *
 *
 */
public class TriangleClassificationD2D {

    /**
     * Session used both to look up system configuration (default locale) and to request and
     * release connections.
     */
    private final UUID sessionID;
    /**
     * Optional alternative connection handed to ConnectionHelper and to
     * TriangleClassificationFactory; the class does not check it for null itself.
     */
    private final DBAlternativeConnection dbAltConn;

    /**
     * Constructor for TriangleClassificationD2D.
     *
     * @param dbAltConnect an external connection to database
     * @param sessionID user session
     */
    public TriangleClassificationD2D(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConnect;
    }

    /**
     * Reads the Portuguese and English columns of the current row into a localized value. The
     * caller must already have moved rs onto a row. A SQL NULL column comes back from getString as
     * null and goes into the map as a null entry.
     */
    protected OntologyDefinedValueString loadInternName(ResultSet rs, String ptcolumn, String encolumn) throws SQLException {
        String valuePTBR = rs.getString(ptcolumn);
        String valueENUS = rs.getString(encolumn);

        // The default locale is read from session configuration on every call, not cached, so it
        // follows configuration changes within the session.
        Locale defLocale = SystemConfigImpl.getInstance(sessionID).getLocaleManager().getDefaultLocale();
        Map<Locale, String> regLangs = new HashMap<Locale, String>();
        regLangs.put(LocaleManager.ENUS, valueENUS);
        regLangs.put(LocaleManager.PTBR, valuePTBR);
        // Keys are the ENUS and PTBR constants of LocaleManager, so only these two languages are
        // ever filled; other locales have no entry.
        OntologyDefinedValueString value = MetaModelFactory.getMetaModelFactory().newOntologyDefinedValueString(regLangs, defLocale);
        return value;
    }

    /** Convenience methos to easily build OntologyDefinedValuesIndex.
     *
     * @param rs
     * @param ptcolumn
     * @param encolumn
     * @param id
     * @param ordering
     * @return
     * @throws SQLException
     */
    public OntologyDefinedValueIndex loadInternName(ResultSet rs, String ptcolumn, String encolumn
    		, Integer id, Integer ordering) throws SQLException {
        // Reads the same bilingual pair as the three-argument overload, but this one also keeps
        // the caller's id and ordering alongside the text.
        String valuePTBR = rs.getString(ptcolumn);
        String valueENUS = rs.getString(encolumn);

        Locale defLocale = SystemConfigImpl.getInstance(sessionID).getLocaleManager().getDefaultLocale();
        Map<Locale, String> regLangs = new HashMap<Locale, String>();
        regLangs.put(LocaleManager.ENUS, valueENUS);
        regLangs.put(LocaleManager.PTBR, valuePTBR);

        // OntologyDefinedValueIndex is usable where an OntologyDefinedValueString is expected (see
        // loadResolvedNames), so this overload serves both purposes while also keeping the id and
        // ordering.
        OntologyDefinedValueIndex value = new OntologyDefinedValueIndexImpl(id, ordering, regLangs, defLocale);
        return value;
    }

    /** Just decodes the value using the integer that serves as a index to the data.
     * 
     * @param methodname
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    @HasKnowledge(type=HasKnowledge.Type.PROCEDURALK,description="Changes in type names can affect this algorigthm.")
    public EnumClassificationMethodType decodeMethodType(OntologyDefinedValueIndex methodname)
            throws SQLException, NamingException {
        // mtype starts as an empty string, so if no row matches, the method reaches the final else
        // instead of failing on null.
        Connection connKnow = null;
        Statement stmt = null;
        ResultSet rs = null;
        String mtype = "";

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);

            // Joins the method to its type row and fetches only the English type label, which is
            // the one used for the prefix matching below.
            String sqlMethodType = "SELECT TICM.VALUE_ENUS AS METHOD_TYPE_ENUS "
                    + "FROM CLASSI_METHOD MEDL "
                    + "JOIN TYPE_CLASSI_METHOD TICM ON MEDL.ID_METHOD_TYPE = TICM.PETRO_ID "
                    + "WHERE MEDL.PETRO_ID=" + methodname.getIndex();
            stmt = connKnow.createStatement();
            rs = stmt.executeQuery(sqlMethodType);

            // If several rows came back, the last one read decides the type; normally the join on
            // PETRO_ID yields at most one.
            while (rs.next()) {
                mtype = rs.getString("METHOD_TYPE_ENUS");
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            // The connection is released before decoding, since mapping the text to the enum needs
            // no database access.
            ConnectionHelper.requestClose(connKnow, sessionID);
        }

        // The type is decided by upper-cased prefix, so trailing words do not matter: a label
        // "Carbonate rocks" becomes "CARBONATE ROCKS", fails the first three tests and matches
        // CARBONATES. The order of the tests matters only if one prefix begins another, which none
        // of these do.
        if (mtype.toUpperCase().startsWith("COMPOSITIONAL")) {
            return EnumClassificationMethodType.COMPOSITIONAL;
        } else if (mtype.toUpperCase().startsWith("PROVENANCE")) {
            return EnumClassificationMethodType.PROVENANCE;
        } else if (mtype.toUpperCase().startsWith("TEXTURAL")) {
            return EnumClassificationMethodType.TEXTURAL;
        } else if (mtype.toUpperCase().startsWith("CARBONATIC") || mtype.toUpperCase().startsWith("CARBONATE")) {    //TODO: rever se compatibiliza
            return EnumClassificationMethodType.CARBONATES;
        } else if (mtype.toUpperCase().startsWith("CUSTOM")) {
            return EnumClassificationMethodType.CUSTOM;
        } else if (mtype.toUpperCase().startsWith("IGNEOUS")) {
            return EnumClassificationMethodType.IGNEOUS;
        } else if (mtype.toUpperCase().startsWith("METAMORPHIC")) {
            return EnumClassificationMethodType.METAMORPHIC;
        } else {
            // Any label with no known prefix, including the empty string left when no row was
            // found, ends here as an unchecked exception rather than an SQLException.
            throw new UnsupportedOperationException("NOMENCLATURE ERROR.");
        }
    }

    /** Load a triangle with all polygons, all its vertices and other info 
     * already inside the triangle object.
     * 
     * @param methodid
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public ITriangle loadTriangleComplete(Integer methodid) throws SQLException, NamingException {
        // Always asks for the polygons too; loadTriangle with false gives only apex names and the
        // double flag.
        return this.loadTriangle(methodid, true);
    }

    public ITriangle loadTriangle(Integer methodid, boolean includePolygons) throws SQLException, NamingException {
        Connection connKnow = null;
        Statement stmt = null;
        ResultSet rs = null;
        // The triangle is created before any query, so it exists even if the name query fails; on
        // failure, though, the exception propagates and it is never returned.
        ITriangle trg = TriangleClassificationFactory.getTriangleClassificationFactory(
                dbAltConn).newTriangle();

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);

            // One row of CLASSI_METHOD holds all four apex name pairs and the double-triangle
            // flag.
            String sqlLoadTriangleNames = "SELECT "
                    + "VERTEX_A_NAME_PTBR, VERTEX_A_NAME_ENUS, "
                    + "VERTEX_B_NAME_PTBR, VERTEX_B_NAME_ENUS, "
                    + "VERTEX_C_NAME_PTBR, VERTEX_C_NAME_ENUS, "
                    + "VERTEX_D_NAME_PTBR, VERTEX_D_NAME_ENUS, "
                    + "DOUBLE_TRIANGLE FROM CLASSI_METHOD "
                    + "WHERE PETRO_ID = " + methodid;
            stmt = connKnow.createStatement();
            rs = stmt.executeQuery(sqlLoadTriangleNames);

            // The return value of next() is not checked, so the method assumes a row exists for
            // methodid; otherwise the getString calls below read with no current row.
            rs.next();

            trg.setApexNameA(loadInternName(rs, "VERTEX_A_NAME_PTBR", "VERTEX_A_NAME_ENUS"));
            trg.setApexNameB(loadInternName(rs, "VERTEX_B_NAME_PTBR", "VERTEX_B_NAME_ENUS"));
            trg.setApexNameC(loadInternName(rs, "VERTEX_C_NAME_PTBR", "VERTEX_C_NAME_ENUS"));
            // The D apex is read even for a single triangle; what it holds there depends on the
            // stored columns.
            trg.setApexNameD(loadInternName(rs, "VERTEX_D_NAME_PTBR", "VERTEX_D_NAME_ENUS"));
            // Only the exact string "Y" marks a double triangle; "y", "N" or NULL all give false.
            boolean isDouble = "Y".equals(rs.getString("DOUBLE_TRIANGLE"));
            trg.setDouble(isDouble);

        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionID);
        }

        // Polygons are loaded after this connection has been closed; loadPolygons and its helpers
        // open their own connections.
        if(includePolygons){
			// second section: the polygons
			this.loadPolygons(methodid, trg);
        }
        return trg;
    }

    /** Find a method ID using its name.
     *
     * @param name
     * @return
     */
    public Integer getMethodID(String name) throws SQLException, NamingException {
        // Stays null when no row matches the name.
        Integer intID = null;
        String strQuery = "SELECT PETRO_ID "
                + "FROM CLASSI_METHOD "
                + "WHERE VALUE_PTBR = ? OR VALUE_ENUS = ?";
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
            pstmt = connKnow.prepareStatement(strQuery);
            pstmt.setString(1, name);
            pstmt.setString(2, name);

            rs = pstmt.executeQuery();

            // Only the first matching row is read; if both languages or several methods share the
            // name, the database's row order picks the id.
            if (rs.next()) {
                intID = rs.getInt("PETRO_ID");
                // An id of -1 in the table is treated as "no method" and turned into null, the
                // same result as no match.
                if (intID == -1) {
                    intID = null;
                }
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
        return intID;
    }

    private void loadPolygons(final Integer methodid, final ITriangle triangle)
            throws SQLException, NamingException {
        Connection connKnow = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Keyed by ID_POLYGON; the same map and the same polygon objects are later filled in place
        // by loadPolygonPath and loadResolvedNames.
        Map<Integer, ITrianglePolygon> mapPolygonIDs = new HashMap<Integer, ITrianglePolygon>();

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);

            /* first section: the polygons path and color */
            String sqlLoadPolygons = "SELECT ID_POLYGON, VALUE_PTBR, VALUE_ENUS, POLYGON_COLOR "
                    + "FROM TYPE_CLASSI_POLYGON "
                    + "WHERE ID_METHOD=" + methodid
                    + " AND IN_VISIBLE = 1";
            stmt = connKnow.createStatement();
            rs = stmt.executeQuery(sqlLoadPolygons);
            // The ordering stored in each polygon name follows the row order of this query, which
            // has no ORDER BY, so it reflects whatever order the database returns: the first row
            // gets 0, the next 1, and so on.
            int order = 0;

            while (rs.next()) {
                ITrianglePolygon polygon = TriangleClassificationFactory.getTriangleClassificationFactory(
                        dbAltConn).newTrianglePolygon();
                Integer polygonid = rs.getInt("ID_POLYGON");
                polygon.setName(this.loadInternName(rs, "VALUE_PTBR", "VALUE_ENUS", polygonid, order));

                // Color(int) reads the value as packed RGB and ignores the upper byte, so 16711680
                // (0xFF0000) gives opaque red.
                polygon.setColor(new Color(rs.getInt("POLYGON_COLOR")));
                //FIXME: make this from database
                order++;

                // A repeated ID_POLYGON would replace the earlier polygon in the map, leaving one
                // object per id.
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

        // Paths must be loaded before the map is copied into the triangle, because both helpers
        // complete the polygon objects that are already in the map.
        loadPolygonPath(methodid, mapPolygonIDs);

        loadResolvedNames(methodid, mapPolygonIDs);

        // The polygons are copied in HashMap value order, which need not match the ordering
        // counter given above.
        Collection<ITrianglePolygon> colTrianglePolygon = new ArrayList<ITrianglePolygon>();
        Iterator<ITrianglePolygon> itValues = mapPolygonIDs.values().iterator();
        while (itValues.hasNext()) {
            ITrianglePolygon trianglePolygon = itValues.next();
            colTrianglePolygon.add(trianglePolygon);
        }
        triangle.setPolygons(colTrianglePolygon);
    }

    @SuppressWarnings("empty-statement")
    private void loadPolygonPath(final Integer methodid, final Map<Integer, ITrianglePolygon> mapPolygonIDs)
            throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);

            // Iterating the key set guarantees that each get(pid) below finds a polygon.
            Collection<Integer> pids = mapPolygonIDs.keySet();

            /* second section: find points of each polygon and built it using
             * a general path.
             * This is built in two steps: first point 0 of a determined 
             * polygon using "move() to it" and than add the other points
             * using lineTo(). So, the points need to be sorted to insure 
             * that points 0 come first!
             */
            String sqlLoadPolygonPoints = "SELECT COORD_X, COORD_Y "
                    + "FROM TYPE_CLASSI_POLYG_POINT "
                    + "WHERE ID_METHOD=? AND ID_POLYGON=? ORDER BY ORDERING";
            // One prepared statement is reused for all polygons; the method id is bound once and
            // only the polygon id changes each pass.
            stmt = connKnow.prepareStatement(sqlLoadPolygonPoints);
            stmt.setInt(1, methodid);

            // x and y are declared once outside the loop and overwritten for every point; they
            // carry no value between polygons.
            float x = 0, y = 0;
            for (Integer pid : pids) {
                stmt.setInt(2, pid);
                rs = stmt.executeQuery();

                //the first point.
                if (!rs.next()) {
                    mapPolygonIDs.get(pid).setPath(new GeneralPath());
                    rs.close();
                    continue;
                }
                // With points ordered (0,0), (1,0), (0,1), the path becomes moveTo(0,0),
                // lineTo(1,0), lineTo(0,1), then closePath draws the edge back to (0,0).
                GeneralPath path = new GeneralPath();
                x = rs.getFloat("COORD_X");
                y = rs.getFloat("COORD_Y");

                path.moveTo(x, y);

                while (rs.next()) {
                    x = rs.getFloat("COORD_X");
                    y = rs.getFloat("COORD_Y");

                    path.lineTo(x, y);
                }

                // Closing the path means the last stored point does not need to repeat the first.
                path.closePath();
                mapPolygonIDs.get(pid).setPath(path);

                rs.close(); //we need to make this inside for we are handling
                //different polygons.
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
     * For each loaded polygon, reads which other polygon of the same method it resolves to under
     * each criterion, then fetches those polygons' names into a ResolvedNameMap. Two prepared
     * statements are used: the outer one is reused for every polygon, and the inner one is
     * prepared and closed per polygon.
     */
    private void loadResolvedNames(final Integer methodid,
            final Map<Integer, ITrianglePolygon> mapPolygons) throws SQLException, NamingException {

        Connection connKnow = null;
        PreparedStatement stmt = null;
        PreparedStatement stmt2 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);

            Collection<Integer> pids = mapPolygons.keySet();

            String sqlLoadResolvedIDs = "SELECT ID_RESOLVED, NR_CRITERION "
                    + "FROM TYPE_CLASSI_POLYG_RESOLV "
                    + "WHERE ID_METHOD=? AND ID_POLYGON=?";
            stmt = connKnow.prepareStatement(sqlLoadResolvedIDs);
            stmt.setInt(1, methodid);

            for (Integer pid : pids) {

                stmt.setInt(2, pid);

                rs = stmt.executeQuery();
                // Keyed by NR_CRITERION, so a resolved polygon that appears under two criteria
                // is kept for each criterion.
                Map<Integer, Integer> mapCriterion = new HashMap<Integer, Integer>();

                while (rs.next()) {
                    // If the same criterion appears twice for a polygon, the later row's
                    // ID_RESOLVED replaces the earlier one.
                    mapCriterion.put(rs.getInt("NR_CRITERION"), rs.getInt("ID_RESOLVED"));
                }
                // Closed before the inner queries run, since rs is reused on the next polygon.
                rs.close();

                // Polygons without resolution rows are left without a resolved-name map set here.
                if (!mapCriterion.isEmpty()) {
                    ResolvedNameMap resolvedNameMap =
                            TriangleClassificationFactory.getTriangleClassificationFactory(
                            dbAltConn).newResolvedNameMap();

                    // Resolved names come from the same polygon table, looked up by the resolved
                    // polygon's id, so that polygon need not be visible to appear as a resolved
                    // name.
                    String sqlLoadResolvedNames = "SELECT ID_POLYGON, VALUE_PTBR, VALUE_ENUS "
                            + "FROM TYPE_CLASSI_POLYGON "
                            + "WHERE ID_METHOD=? AND ID_POLYGON=?";
                    stmt2 = null;
                    stmt2 = connKnow.prepareStatement(sqlLoadResolvedNames);
                    stmt2.setInt(1, methodid);

                    for (Integer criterion : mapCriterion.keySet()) {
                        Integer resolvedID = mapCriterion.get(criterion);
                        stmt2.setInt(2, resolvedID);
                        rs2 = stmt2.executeQuery();

                        // Each matching row is passed to setResolvedName under the same criterion;
                        // if several rows matched, each is set in turn and the map keeps what its
                        // setter does with repeats.
                        while (rs2.next()) {
                            // The name is built with ordering 0, since a resolved name has no
                            // place in the polygon sequence.
                            OntologyDefinedValueString odvResolvedName = this.loadInternName(rs2, "VALUE_PTBR", "VALUE_ENUS", resolvedID, 0);
                            resolvedNameMap.setResolvedName(
                                    ResolvedNameMap.getCriterionByID(criterion), odvResolvedName);
                        }

                        rs2.close(); //we need to make this inside for we are handling
                        //different polygons.
                    }
                    mapPolygons.get(pid).setResolvedNames(resolvedNameMap);
                    // stmt2 is closed for each polygon, but the variable still refers to it, so
                    // the finally block may close it a second time, which JDBC treats as a no-op.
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
}
