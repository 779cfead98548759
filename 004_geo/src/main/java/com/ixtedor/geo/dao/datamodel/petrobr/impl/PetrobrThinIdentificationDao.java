/*
 * Reads identification data for thin sections that come either from wells or from outcrops, and
 * builds the lookup lists used to pick one: basins, fields, wells, outcrops, thins and their
 * depths. Per-thin reads such as getThinIdentification first probe the well table by ID_THIN and
 * fall back to the outcrop table. They then fill a ThinIdentification from dmFactory, resolving
 * place names with further country, state and place lookups. Every statement runs on a connection
 * requested from ConnectionHelper with the inherited dbAltConn and sessionID and released in a
 * finally block. Many WHERE clauses are first passed through the security controller's
 * insertOperationalUnitPermission for usrCurrent, and list queries share two dbQuery helpers that
 * map aliased CODE, NAME and optional TYPE columns to ID objects.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.beans.IDTypedObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinIdentificationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrThinIdentificationDao;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Holds no state of its own; dbAltConn, sessionID, usrCurrent, dmFactory and rsbMsgs used
 * throughout come from the superclass.
 */
public class PetrobrThinIdentificationDao extends DefaultThinIdentificationDao implements IPetrobrThinIdentificationDao {
    
    /**
     * Source of well thins: a row here for an ID_THIN is what makes isThinFromWell true, and well
     * lists, depths and origins read from it.
     */
    private static final String TABLE_THIN_CONV = "PLEN_THIN_CONV";
    
    /**
     * Source of outcrop thins, read when the well table has no row for the thin and by the outcrop
     * lists and depth lookups.
     */
    private static final String TABLE_THIN_ESPE = "PLEN_THIN_ESPE";
    
    /**
     * Resolves only a country name, used by fillCountry when the thin row has no state.
     */
    private static final String TABLE_COUNTRY = "VW_PLEN_PAIS";
    
    /**
     * Resolves country and state names, used by fillState when the thin row has a state but no
     * place.
     */
    private static final String TABLE_STATE = "VW_PLEN_UNEF";
    
    /**
     * Resolves country, state and place names in one query, used by fillPlace when all three ids
     * are present.
     */
    private static final String TABLE_PLACE = "VW_PLEN_MUNI";
    
    /**
     * Looked up by well id and IN_NON_BR_WELL to find a well's basin and field.
     */
    private static final String TABLE_WELL = "VW_PLEN_POCO";
    
    /**
     * Searched by well name pattern in getWells(String, String).
     */
    private static final String TABLE_PLEN_WELL = "PLEN_WELL";
    
    /**
     * Links descriptions to use codes; isPhotographicRecord reads it through the descriptions of a
     * thin.
     */
    private static final String TABLE_DESCRIPTION_USES = "DESCRIPTION_USES"; 
    
    /**
     * Maps a thin to its descriptions, used as the subquery of isPhotographicRecord.
     */
    private static final String TABLE_THIN_PETROG_DESCR = "THIN_PETROG_DESCR";
    
    /**
     * Read by outcrop id for basin and field, and searched by name in getOutcrops(String).
     */
    private static final String TABLE_PLEN_OUTCROP = "PLEN_OUTCROP";
    
    /**
     * Column aliases that the list SELECTs give their columns; dbQuery reads the result set by
     * these names, so a SELECT and the alias passed to dbQuery must match.
     */
    private static final String CODE_FIELD = "CODE";

    private static final String NAME_FIELD = "NAME";
    
    private static final String TYPE_FIELD = "TYPE";
    /**
     * Construtor.
     * 
     * @param sessionID used to identify a user session.
     * @throws SQLException in case of a database access error
     * @throws SessionException if the session isn't active.
     */
    public PetrobrThinIdentificationDao(UUID sessionID) throws SQLException, SessionException {
        // Passes null as the alternative connection, so every ConnectionHelper request in this
        // class receives null for dbAltConn unless the superclass sets it otherwise.
        super(null, sessionID);
    }
    
    /**
     * Construtor.
     * 
     * @param dbAltConn alternative connection
     * @param sessionID used to identify a user session.
     * @throws SQLException in case of a database access error
     * @throws SessionException if the session isn't active.
     */
    public PetrobrThinIdentificationDao(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        // Keeps the given alternative connection for every ConnectionHelper and
        // security-controller call made by this instance.
        super(dbAltConn, sessionID);
    }
    
    /**
     * Recupera a identificacao de lamina
     * 
     * @param thinId a identificacao de lamina
     * @return a identificacao de lamina
     * @throws GenericException generic exception.
     * @throws SQLException in case of a database access error.
     * @throws SessionException if the session isn't active.
     * @throws NamingException in case of problems when try to instantiate
     *             ControllerFactory
     */
    public ThinIdentification getThinIdentification(Double thinId) throws GenericException, SQLException, NamingException, SessionException {
        ThinIdentification thinIdentification;
        // The well table is tried first, so a thin with rows in both tables is always read as a
        // well thin.
        if (isThinFromWell(thinId)) {
            thinIdentification = getWellThin(thinId);
        } else if (isThinFromOutcrop(thinId)){
            // getWellThin and getOutcropThin each return null when their own query finds no row,
            // so the result may be null even after a positive probe.
            thinIdentification = getOutcropThin(thinId);
        } else {
            // A thin found in neither table yields an empty, not null, identification.
            thinIdentification = dmFactory.newThinIdentification();
        }
        return thinIdentification;
    }
    
    /**
     * Verifica se uma lamina e proveniente de poco
     * 
     * @param thinId id da lamina
     * @return true se a lamina e proveniente de um poco e falso contrario
     * @throws GenericException generic exception.
     * @throws SQLException in case of a database access error.
     * @throws SessionException if the session isn't active.
     * @throws NamingException in case of problems when try to instantiate
     *             ControllerFactory
     */
    private boolean isThinFromWell(Double thinId) throws GenericException, SQLException, SessionException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Stays false if no row matches; an exception leaves the method before the return.
        boolean isThinFromWell = false;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The result depends only on whether rs.next() finds a row; the column list mirrors
            // the one getWellThin reads from the same table.
            StringBuilder queryBuilder = new StringBuilder("SELECT DISTINCT ");
            queryBuilder.append("TOP, ");
            queryBuilder.append("BASE, ");
            queryBuilder.append("AC_WELL, ");
            queryBuilder.append("NR_TESTIMONIAL, ");
            queryBuilder.append("TX_BOX, ");
            queryBuilder.append("NM_BASIN,");
            queryBuilder.append("NM_FIELD, ");
            queryBuilder.append("NM_UNIT, ");
            queryBuilder.append("NM_SAMPLE_TYPE, ");
            queryBuilder.append("ID_COUNTRY, ");
            queryBuilder.append("ID_STATE, ");
            queryBuilder.append("ID_PLACE, ");
            queryBuilder.append("ID_SIDE_CORE, ");
            queryBuilder.append("ID_SAMPLE, ");
            queryBuilder.append("ID_WELL, ");
            queryBuilder.append("IN_NON_BR_WELL");
            queryBuilder.append(" FROM ");
            queryBuilder.append(TABLE_THIN_CONV);
            queryBuilder.append(" ");
            // The plain ID_THIN condition goes through insertOperationalUnitPermission and the
            // returned text is appended, so the probe finds only rows that survive that filter for
            // usrCurrent.
            queryBuilder.append(ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent, "WHERE ID_THIN = ?"));
            String strQuery = queryBuilder.toString();
            pstmt = connData.prepareStatement(strQuery);
            // Unboxes thinId, so a null id fails here with a NullPointerException before any query
            // runs.
            pstmt.setDouble(1, thinId); 
            rs = pstmt.executeQuery();
            isThinFromWell = rs.next();
        } finally {
            // Closing result set, statement and then the connection in finally releases them on
            // both success and SQLException; the connection is handed back through
            // ConnectionHelper rather than closed directly.
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return isThinFromWell;
    }
    
    /**
     * Verifica se uma lamina e proveniente de um afloramento
     * 
     * @param thinId id da lamina
     * @return true se a lamina e proveniente de um afloramento e falso contrario
     * @throws GenericException generic exception.
     * @throws SQLException in case of a database access error.
     * @throws SessionException if the session isn't active.
     * @throws NamingException in case of problems when try to instantiate
     *             ControllerFactory
     */
    private boolean isThinFromOutcrop(Double thinId) throws GenericException, SQLException, SessionException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean isThinFromOutcrop = false;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Same probe as isThinFromWell but against the outcrop table; getThinIdentification
            // calls it only after the well probe has failed.
            StringBuilder queryBuilder = new StringBuilder("SELECT DISTINCT ");
            queryBuilder.append("TOP, ");
            queryBuilder.append("BASE, ");
            queryBuilder.append("NM_OUTCROP, ");
            queryBuilder.append("NM_BASIN, ");
            queryBuilder.append("NM_FIELD, ");
            queryBuilder.append("NM_SAMPLE_TYPE, ");
            queryBuilder.append("ID_COUNTRY, ");
            queryBuilder.append("ID_STATE, ");
            queryBuilder.append("ID_PLACE, ");
            queryBuilder.append("ID_SIDE_CORE, ");
            queryBuilder.append("ID_SAMPLE, ");
            queryBuilder.append("ID_OUTCROP");
            queryBuilder.append(" FROM ");
            queryBuilder.append(TABLE_THIN_ESPE);
            queryBuilder.append(" ");
            queryBuilder.append(ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent, "WHERE ID_THIN = ?"));
            String strSelectQuery = queryBuilder.toString();
            pstmt = connData.prepareStatement(strSelectQuery);
            pstmt.setDouble(1, thinId); 
            rs = pstmt.executeQuery();
            // True when at least one filtered row exists for the thin.
            isThinFromOutcrop = rs.next();
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return isThinFromOutcrop;
    }
    
    /**
     * @{inheritDoc} 
     */
    public IDTypedObject getThinIdentificationOriginId(Double thinCode) throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        IDTypedObject idTypedOrigin = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strWhere = "WHERE ID_THIN = ?";
            // The security-filtered WHERE clause is built once and reused for whichever table is
            // chosen below.
            strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent,
                strWhere);
            String strQuery;
            // isThinFromWell requests and releases its own connection while connData is still
            // held, so two connections are open at once here.
            boolean isThinFromWell = isThinFromWell(thinCode);
            if (isThinFromWell) {
                strQuery = "SELECT DISTINCT ID_WELL, IN_NON_BR_WELL FROM " + TABLE_THIN_CONV + " " + strWhere;
            } else {
                // Any thin that is not a well thin is read from the outcrop table without checking
                // it is there; no row there leaves the result null.
                strQuery = "SELECT DISTINCT ID_OUTCROP FROM " + TABLE_THIN_ESPE + " " + strWhere; //Afloramento
            }
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, thinCode);
            rs = pstmt.executeQuery();
            // Only the first row counts; when DISTINCT yields several origins for one thin, the
            // rest are ignored.
            if (rs.next()) {
                if (isThinFromWell) {
                    Double dblOriginID = rs.getDouble("ID_WELL");
                    // getInt returns 0 for SQL NULL, so a missing IN_NON_BR_WELL gives type 0, the
                    // same type outcrops get below.
                    Integer intWellType = rs.getInt("IN_NON_BR_WELL");
                    idTypedOrigin = new IDTypedObject(dblOriginID, "", intWellType);
                } else {
                    Double dblOriginID = rs.getDouble("ID_OUTCROP");
                    // Outcrop origins always carry type 0 and an empty name.
                    idTypedOrigin = new IDTypedObject(dblOriginID, "", 0);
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
        return idTypedOrigin;
    }
    
    /**
     * @{inheritDoc} 
     */
    public IDObject getThinIdentificationSampleId(Double thinCode) throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Starts with a null code, so a thin with no matching row returns an object whose code is
        // null rather than null itself.
        IDObject sampleId = new IDObject(null, "");
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            StringBuilder queryBuilder = new StringBuilder("SELECT DISTINCT ID_SAMPLE ");
            queryBuilder.append("FROM ");
            // The table is picked by the well probe; non-well thins are read from the outcrop
            // table.
            if (isThinFromWell(thinCode)) {
                queryBuilder.append(TABLE_THIN_CONV);
            } else {
                queryBuilder.append(TABLE_THIN_ESPE);
            }
            queryBuilder.append(" ");
            queryBuilder.append(ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent, "WHERE ID_THIN = ?"));
            pstmt = connData.prepareStatement(queryBuilder.toString());
            pstmt.setDouble(1, thinCode);
            rs = pstmt.executeQuery();
            // First row only; getDouble returns 0.0 for SQL NULL, so a null ID_SAMPLE yields code
            // 0.0.
            if (rs.next()) {
                Double dblSampleID = rs.getDouble("ID_SAMPLE");
                sampleId.setCode(dblSampleID);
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
        return sampleId;
    }
    
    /**
     * Recupera a identificao da lamina proveniente de um poco
     * 
     * @param thinId a identificacao de lamina
     * @return a identificacao de lamina
     * @throws GenericException generic exception.
     * @throws SQLException in case of a database access error.
     * @throws SessionException if the session isn't active.
     * @throws NamingException in case of problems when try to instantiate
     *             ControllerFactory
     */
    private ThinIdentification getWellThin(Double thinId) throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Created up front so setters can fill it; replaced by null when the thin row is missing.
        ThinIdentification tIdent = dmFactory.newThinIdentification();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strWhere = "WHERE ID_THIN = ?";
            // insertOperationalUnitPermission receives the plain clause and its returned text
            // becomes the full WHERE clause of the query.
            strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent, strWhere);
            String strQuery = "SELECT DISTINCT TOP, BASE, AC_WELL, NR_TESTIMONIAL, TX_BOX, NM_BASIN,NM_FIELD, NM_UNIT, NM_SAMPLE_TYPE, ID_COUNTRY, ID_STATE, ID_PLACE, ID_SIDE_CORE, ID_SAMPLE, ID_WELL, IN_NON_BR_WELL FROM " + TABLE_THIN_CONV + " " + strWhere;
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, thinId); 
            rs = pstmt.executeQuery();
            if (rs.next()) {
                tIdent.setTop(rs.getFloat("TOP"));
                tIdent.setBase(rs.getFloat("BASE"));
                tIdent.setOrigin(rs.getString("AC_WELL"));
                // getInt gives 0 for SQL NULL, so a missing core number is stored as the string
                // "0".
                tIdent.setCoreNumber(new Integer(rs.getInt("NR_TESTIMONIAL")).toString());
                tIdent.setBox(rs.getString("TX_BOX"));
                tIdent.setBasin(rs.getString("NM_BASIN"));
                tIdent.setField(rs.getString("NM_FIELD"));
                tIdent.setUnit(rs.getString("NM_UNIT"));
                tIdent.setSampleType(rs.getString("NM_SAMPLE_TYPE"));
                // Reads ID_COUNTRY, ID_STATE and ID_PLACE from the current row and may run one
                // more query on a separate connection, filling country, state and place names.
                fillThinPlace(tIdent, rs);
                // getLong returns 0 for SQL NULL, so a row without a side core stores 0 here.
                tIdent.setSideCoreID(rs.getLong("ID_SIDE_CORE"));
            } else {
                // Signals to the caller that no filtered row exists for this thin.
                tIdent = null;
            }
            // The first result set and statement are closed before the variables are reused for
            // the side-core query; the finally block closes whichever pair is current at exit.
            rs.close();
            pstmt.close();
            // Runs only when a row was found and the stored side-core id is non-null; it then
            // fills lithology and field description from the rock-type join.
            if (tIdent != null && tIdent.getSideCoreID() != null) {

                strQuery = "SELECT TROC.TROC_NM_TIPO_ROCHA, AMLA.AMLA_TX_DESCRICAO FROM AMOSTRA_LATERAL AMLA, TIPO_ROCHA TROC  WHERE AMLA.AMLA_SQ_AM_LATERAL = ? AND AMLA.TROC_CD_TIPO_ROCHA = TROC.TROC_CD_TIPO_ROCHA";
                pstmt = connData.prepareStatement(strQuery);
                // The long id is bound with setDouble, widening it; only the first matching
                // side-core row is used.
                pstmt.setDouble(1, tIdent.getSideCoreID().longValue());
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    tIdent.setLithology(rs.getString("TROC_NM_TIPO_ROCHA"));
                    tIdent.setFieldDescription(rs.getString("AMLA_TX_DESCRICAO"));
                }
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
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return tIdent;
    }
    
    /**
     * Recupera a identificao da lamina proveniente de um afloramento.
     * @param t a lamina
     * 
     * @return a identificao da lamina proveniente de um afloramento
     * @throws GenericException generic exception.
     * @throws SQLException in case of a database access error.
     * @throws SessionException if the session isn't active.
     * @throws NamingException in case of problems when try to instantiate
     *             ControllerFactory
     */
    private ThinIdentification getOutcropThin(Double t) throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Same flow as getWellThin, but on the outcrop table: NM_OUTCROP becomes the origin and
        // there are no core number, box or unit columns.
        ThinIdentification tIdent = dmFactory.newThinIdentification();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strWhere = "WHERE ID_THIN = ?";
            strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent, strWhere);
            String strQuery = "SELECT DISTINCT TOP, BASE, NM_OUTCROP, NM_BASIN, NM_FIELD, NM_SAMPLE_TYPE, ID_COUNTRY, ID_STATE, ID_PLACE, ID_SIDE_CORE, ID_SAMPLE, ID_OUTCROP FROM " + TABLE_THIN_ESPE + " " + strWhere;
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, t); 
            rs = pstmt.executeQuery();
            if (rs.next()) {
                tIdent.setTop(rs.getFloat("TOP"));
                tIdent.setBase(rs.getFloat("BASE"));
                // Outcrop name fills the same origin field that holds the well acronym for well
                // thins.
                tIdent.setOrigin(rs.getString("NM_OUTCROP"));
                tIdent.setBasin(rs.getString("NM_BASIN"));
                tIdent.setField(rs.getString("NM_FIELD"));
                tIdent.setSampleType(rs.getString("NM_SAMPLE_TYPE"));
                fillThinPlace(tIdent, rs);
                tIdent.setSideCoreID(rs.getLong("ID_SIDE_CORE"));
            } else {
                // No filtered outcrop row for this id: the caller receives null.
                tIdent = null;
            }
            rs.close();
            pstmt.close();
            // Same side-core enrichment as for well thins, run only when an identification exists
            // and its side-core id is non-null.
            if (tIdent != null && tIdent.getSideCoreID() != null) {

                strQuery = "SELECT TROC.TROC_NM_TIPO_ROCHA, AMLA.AMLA_TX_DESCRICAO FROM AMOSTRA_LATERAL AMLA, TIPO_ROCHA TROC  WHERE AMLA.AMLA_SQ_AM_LATERAL = ? AND AMLA.TROC_CD_TIPO_ROCHA = TROC.TROC_CD_TIPO_ROCHA";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, tIdent.getSideCoreID().longValue());
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    tIdent.setLithology(rs.getString("TROC_NM_TIPO_ROCHA"));
                    tIdent.setFieldDescription(rs.getString("AMLA_TX_DESCRICAO"));
                }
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
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return tIdent;
    }
    
    /**
     * Preenche com o local da lamina
     * 
     * @param th a lamina
     * @param rs o result set
     * @throws SQLException caso problemas com o result set
     * @throws NamingException caso problemas ao instanciar o gerenciador da conexao
     */
    private void fillThinPlace(ThinIdentification th, ResultSet rs) throws SQLException, NamingException {
        // Chooses the most specific place lookup the row allows: all three ids give fillPlace,
        // country and state give fillState, country alone gives fillCountry.
        ThinIdentification thinIdent = th;
        int intCountry = rs.getInt("ID_COUNTRY");
        // wasNull must be checked right after getInt because getInt returns 0 for SQL NULL; a null
        // country leaves all place fields unset and runs no query.
        if (!rs.wasNull()) {
            String strState = rs.getString("ID_STATE");
            // A null state stops the descent even when ID_PLACE is set, so the place is then
            // ignored.
            if (strState != null) {
                String strCity = rs.getString("ID_PLACE");
                // Example: ID_COUNTRY 1 with non-null state and null place goes to fillState,
                // which sets country and state but leaves place unset.
                if (strCity != null) {
                    fillPlace(th, intCountry, strState, strCity);
                } else {
                    fillState(th, intCountry, strState);
                }
            } else {
                fillCountry(th, intCountry);
            }
        }
    }
    
    /**
     * Fills country, state and place names for one exact place key on its own connection; no
     * matching row leaves all three unchanged.
     */
    private void fillPlace(ThinIdentification th, double country, String state, String place) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The integer country id arrives widened to double and is bound with setDouble, while
            // state and place ids are bound as strings.
            String strQuery = "SELECT NM_COUNTRY, AC_STATE, NM_PLACE FROM " + TABLE_PLACE + " WHERE ID_COUNTRY = ? AND ID_STATE = ? AND ID_PLACE = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, country);
            pstmt.setString(2, state);
            pstmt.setString(3, place);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                th.setCountry(rs.getString("NM_COUNTRY"));
                th.setState(rs.getString("AC_STATE"));
                th.setPlace(rs.getString("NM_PLACE"));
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
     * Fills only country and state names for an exact country and state key; other fields of the
     * identification are left untouched.
     */
    private void fillState(ThinIdentification th, double country, String state) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "SELECT NM_COUNTRY, AC_STATE FROM " + TABLE_STATE + " WHERE ID_COUNTRY = ? AND ID_STATE = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, country);
            pstmt.setString(2, state);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                th.setCountry(rs.getString("NM_COUNTRY"));
                th.setState(rs.getString("AC_STATE"));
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
     * Fills only the country name; no matching row leaves the identification unchanged.
     */
    private void fillCountry(ThinIdentification th, double country) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "SELECT NM_COUNTRY FROM " + TABLE_COUNTRY + " WHERE ID_COUNTRY = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, country);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                th.setCountry(rs.getString("NM_COUNTRY"));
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
     * @{inheritDoc}
     */
    public void saveThinIdentification(Double thinId, ThinIdentification thinIdentification) throws SQLException, NamingException {
        // Delegates unchanged to the default implementation; this class adds no table-specific
        // saving.
        super.saveThinIdentification(thinId, thinIdentification);
    }

    /**
     * Gets the area fields list.
     * 
     *  @param basinCode basin.
     * @return the area fields list. 
     * @throws NamingException in case of problems when try to instantiate
     *             ConnectionHelper.
     * @throws SQLException in case of a database access error.
     */
    @SuppressWarnings("unused")
    public IDObject[] getFields(Double basinCode) throws SQLException, NamingException {
        // %1 appears twice, once per branch of the UNION ALL; the outer DISTINCT removes fields
        // present in both tables.
        String sqlQuery = "SELECT DISTINCT ID_FIELD CODE, NM_FIELD NAME FROM (SELECT DISTINCT ESPE.ID_FIELD, ESPE.NM_FIELD FROM PLEN_THIN_ESPE ESPE WHERE ESPE.ID_BASIN = %1 UNION ALL SELECT DISTINCT CONV.ID_FIELD, CONV.NM_FIELD FROM PLEN_THIN_CONV CONV WHERE CONV.ID_BASIN = %1 ) ORDER BY NM_FIELD";
        // Example: a null basin turns "ESPE.ID_BASIN = %1" into "ESPE.ID_BASIN is NULL";
        // replaceAll changes both occurrences.
        if (basinCode == null) {
            sqlQuery = sqlQuery.replaceAll("= %1", "is NULL");
        } else {
            // Example: basin 12.0 gives "ID_BASIN = 12.0"; the value is inlined into the text
            // rather than bound, which is why dbQuery runs a plain Statement.
            sqlQuery = sqlQuery.replaceAll("%1", basinCode.toString());
        }
        return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
    }

    /**
     * @throws GenericException 
     * @{inheritDoc}
     */
    public IDObject[] getWells(IDObject basin, IDObject field) throws GenericException, SQLException,
            NamingException, SessionException {
        Double basinCode = basin.getCode();
        Double fieldCode = field.getCode();
        // The WHERE clause with %1 and %2 passes through insertOperationalUnitPermission first;
        // the placeholders are replaced afterwards in whatever text it returns.
        String sqlQuery = "SELECT DISTINCT CONV.ID_WELL CODE, CONV.AC_WELL NAME, CONV.IN_NON_BR_WELL TYPE FROM PLEN_THIN_CONV CONV "+ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent, "WHERE CONV.ID_BASIN = %1 AND CONV.ID_FIELD = %2 ")+" ORDER BY NAME";
        // Unboxing is avoided here: getCode returns a Double, and a null code becomes an IS NULL
        // test on the column.
        if (basinCode == null) {
            sqlQuery = sqlQuery.replaceAll("= %1", " is NULL");
        } else {
            sqlQuery = sqlQuery.replaceAll("%1", basinCode.toString());
        }
        if (fieldCode == null) {
            // Example: field 5.0 gives "CONV.ID_FIELD = 5.0"; a null field gives "CONV.ID_FIELD is
            // NULL".
            sqlQuery = sqlQuery.replaceAll("= %2", "is NULL");
        } else {
            sqlQuery = sqlQuery.replaceAll("%2", fieldCode.toString());
        }
        // The four-argument dbQuery also reads the TYPE alias, so each element is an IDTypedObject
        // carrying IN_NON_BR_WELL.
        return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD, TYPE_FIELD);
    }
    
    /**
     * @{inheritDoc}
     */
    @SuppressWarnings("unused")
    public IDObject[] getUnits(String basinName, String fieldName, String originName) throws SQLException, NamingException {
        throw new UnsupportedOperationException("Unsupported.");
    }
    
    /**
     * @{inheritDoc}
     */
    @SuppressWarnings("unused")
    public IDObject[] getThins(String basinName, String fieldName, String originName, String unitName) throws SQLException, NamingException {
        throw new UnsupportedOperationException("Unsupported.");
    }
    
    /**
     * @throws GenericException 
     * @{inheritDoc}
     */
    public IDObject[] getWells(String wellPart1, String wellPart2) throws GenericException, SQLException, NamingException, SessionException {
        // Tracks whether part 1 was given, because part 2 is appended differently depending on it.
        boolean hasPart1 = false;
        String sqlValue = "%";
        String sqlQuery = "SELECT AC_WELL NAME, ID_WELL CODE, IN_NON_BR_WELL TYPE FROM " + TABLE_PLEN_WELL + " ";
        // Null and empty strings both count as absent; with neither part given the pattern stays
        // "%" and matches every non-null name.
        if (wellPart1 != null && !wellPart1.equalsIgnoreCase("")) {
            // Uppercased to match UPPER(AC_WELL), with single quotes doubled so the value can sit
            // inside a quoted SQL literal; example: "ab" becomes "%-%AB%-%".
            sqlValue = "%-%" + wellPart1.toUpperCase().replace("'", "''") + "%-%";
            hasPart1 = true;
        }
        if (wellPart2 != null && !wellPart2.equalsIgnoreCase("")) {
            if (hasPart1) {
                // Example: parts "ab" and "7" give "%-%AB%-%7%", requiring part 1 between the
                // first two hyphens and part 2 after them.
                sqlValue = sqlValue + wellPart2.toUpperCase().replace("'", "''") + "%";
            } else {
                // Example: only part 2 "7" gives "%-%-%7%", so at least two hyphens must come
                // before it.
                sqlValue = "%-%-%" + wellPart2.toUpperCase().replace("'", "''") + "%";
            }
        }
        // Unlike the other calls here, this one passes dbAltConn to getControllerSecurity as well
        // as the session id.
        sqlQuery += ControllerFactory.getInstance().getControllerSecurity(dbAltConn, sessionID).insertOperationalUnitPermission(usrCurrent, "WHERE UPPER(AC_WELL) LIKE '" + sqlValue + "'");
        sqlQuery += " ORDER BY NAME ";
        return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD, TYPE_FIELD);
    }
    
    /**
     * @{inheritDoc}
     */
    public IDObject getOperationalUnit(Double thin) throws SQLException, NamingException {
        // Returned even when no row matches, with whatever code a fresh IDObject has.
        IDObject idoOpUnit = new IDObject();
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The same id is bound twice, once per UNION branch; UNION drops a unit that appears
            // in both tables.
            String sqlQuery = "SELECT DISTINCT(ID_OPERATIONAL_UNIT) ID_OPERATIONAL_UNIT FROM " + TABLE_THIN_CONV + " WHERE ID_THIN = ? UNION SELECT DISTINCT(ID_OPERATIONAL_UNIT) ID_OPERATIONAL_UNIT FROM " + TABLE_THIN_ESPE + " WHERE ID_THIN = ? ";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, thin);
            pstmt.setDouble(2, thin);
            rs = pstmt.executeQuery();
            // Only the first row is used; a thin whose rows carry several units yields one of
            // them, depending on row order.
            if (rs.next()) {
                idoOpUnit.setCode(rs.getDouble("ID_OPERATIONAL_UNIT"));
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
        return idoOpUnit;
    }
    
    /**
     * @{inheritDoc}
     */
    public Map<Double, String> getThinDepthFromWell(List<IDObject> thins) throws SQLException, NamingException {
        // Same table name as TABLE_THIN_CONV, spelled out as a literal.
        return getThinDepthFromOrigin(thins, "PLEN_THIN_CONV");
    }
    
    /**
     * @{inheritDoc}
     */
    public Map<Double, String> getThinDepthFromOutcrop(List<IDObject> thins) throws SQLException, NamingException {
        // Same table name as TABLE_THIN_ESPE, spelled out as a literal.
        return getThinDepthFromOrigin(thins, "PLEN_THIN_ESPE");
    }

    /**
     * Obtém a profundidade da lamina.
     * @param thins ids das laminas
     * @param table tabela da query
     * 
     * @return Map com id da lamina como chave e profundidade como valor
     * @throws SQLException - Exceção de SQL
     * @throws NamingException - Exceção na criação da conexão 
     */
    private Map<Double, String> getThinDepthFromOrigin(List<IDObject> thins, String table) throws SQLException, NamingException {
        // Null or empty input returns null, not an empty map, and runs no query.
        if (thins == null || thins.size() < 1) {
            return null;
        }
        Map<Double, String> mapResult = new HashMap<Double, String>();
        // The ids are inlined into an IN list, so the query runs on a plain Statement rather than
        // a PreparedStatement.
        String sqlQuery = "SELECT DISTINCT ID_THIN CODE, BASE, TOP FROM "+ table +" WHERE ID_THIN IN ";
        StringBuffer stbIDs = new StringBuffer("(");
        // Appends each Double code followed by a comma; example: codes 3.0 and 7.0 give
        // "(3.0,7.0,".
        for (IDObject id : thins) {
            stbIDs.append(id.getCode());
            stbIDs.append(",");
        }
        // Drops the trailing comma left by the loop, so "(3.0,7.0," becomes "(3.0,7.0" before ")"
        // is appended.
        stbIDs.replace(stbIDs.length()-1, stbIDs.length(), "");
        stbIDs.append(")");
        sqlQuery += stbIDs.toString();
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            stmt = connData.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            while (rs.next()) {
                float fltBase = rs.getFloat("BASE");
                float fltTop = rs.getFloat("TOP");
                // Example: TOP 1200.5 and BASE 1200.5 give "1200.5"; TOP 1200.0 and BASE 1201.5
                // give "1200.0/1201.5", top first.
                String strDepth = fltBase == fltTop ? Float.toString(rs.getFloat("TOP")) : Float.toString(rs.getFloat("TOP")) + "/" + Float.toString(rs.getFloat("BASE"));
                // Keyed by thin id; if DISTINCT returns several depth rows for one thin, the last
                // row read wins.
                mapResult.put(rs.getDouble("CODE"), strDepth);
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
        return mapResult;
    }
    
    /**
     * @{inheritDoc}
     */
    public IDObject[] getBasins() throws SQLException, NamingException {
        // Basins from both tables are merged and de-duplicated by the outer DISTINCT; no security
        // filter is applied to this list.
        String sqlQuery = "SELECT DISTINCT ID_BASIN CODE, NM_BASIN NAME FROM (SELECT DISTINCT ESPE.ID_BASIN, ESPE.NM_BASIN FROM PLEN_THIN_ESPE ESPE UNION ALL SELECT DISTINCT CONV.ID_BASIN, CONV.NM_BASIN FROM PLEN_THIN_CONV CONV) ORDER BY NM_BASIN";
        return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
    }
    
    /**
     * @{inheritDoc}
     */
    public IDObject getBasinFromOutcrop(Double outcropCode) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Returned as is when the outcrop has no row; unlike getFieldFromOutcrop, a null basin
        // name is not replaced by the Unknown text.
        IDObject basin =  new IDObject();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String sqlQuery = "SELECT DISTINCT NM_BASIN NAME, ID_BASIN CODE FROM " + TABLE_PLEN_OUTCROP + " WHERE ID_OUTCROP = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, outcropCode);
            rs = pstmt.executeQuery();
            // First row only; getDouble gives 0.0 for a null ID_BASIN.
            if (rs.next()) {
                basin.setCode(rs.getDouble("CODE"));
                basin.setName(rs.getString("NAME"));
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
        return basin;
    }
    
    /**
     * @{inheritDoc}
     */    
    public IDObject getFieldFromOutcrop(Double outcropCode) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        IDObject field =  new IDObject();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String sqlQuery = "SELECT DISTINCT NM_FIELD NAME, ID_FIELD CODE FROM " + TABLE_PLEN_OUTCROP + " WHERE ID_OUTCROP = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, outcropCode);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // A null field name is shown as the message under key Unknown, while the code is
                // still read and is 0.0 for SQL NULL.
                if (rs.getString("NAME") == null) {
                    field.setName(rsbMsgs.getString("Unknown"));
                } else {
                    field.setName(rs.getString("NAME"));
                }
                field.setCode(rs.getDouble("CODE"));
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
        return field;
    }
    
    /**
     * @{inheritDoc}
     */ 
    public boolean isPhotographicRecord(Double thin) throws SQLException, NamingException {
        boolean isRf = false;
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Collects the distinct use codes of every description attached to the thin.
            String sqlQuery =
                "SELECT DISTINCT(ID_USE) FROM " + TABLE_DESCRIPTION_USES
                + " WHERE id_descr IN (SELECT ID_DESCR CODE FROM " + TABLE_THIN_PETROG_DESCR + " WHERE ID_THIN = ? )";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, thin);
            rs = pstmt.executeQuery();
            // Starts true and is cleared by the first non-photographic use; the empty case is
            // handled after the loop.
            isRf = true;
            boolean hasData = false;
            // Example: uses {photographic} give true, {photographic, other} give false at the
            // first other code, and no rows give false.
            while (rs.next()) {
                hasData = true;
                Integer intUseCode = rs.getInt(1);
                // Integer.equals compares by value with the constant, so identical codes match
                // even as separate boxed objects.
                if (!intUseCode.equals(IKnowledgeBase.USE_PHOTOGRAPHIC_RECORD)) {
                    isRf = false;
                    break;
                }
            }
            // Without this, a thin with no descriptions would keep the initial true.
            if (!hasData) {
                isRf = false;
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
        return isRf;
    }
    
    /**
     * @{inheritDoc}
     */
    public IDObject[] getOrigins() throws SQLException {
        // Fixed pseudo-origins with negative codes: -1 for outcrops and -2 for wells, labelled
        // from rsbMsgs.
        IDObject objOutcrop = new IDObject(Double.valueOf(-1), rsbMsgs.getString("Outcrops"));
        IDObject objWells = new IDObject(Double.valueOf(-2), rsbMsgs.getString("Wells"));
        return new IDObject[] { objOutcrop, objWells };
    }
    
    /**
     * @throws GenericException 
     * @{inheritDoc}
     */
    public IDObject[] getOutcrops(Double basin, Double field) throws GenericException, SQLException, NamingException, SessionException { 
        // Reads outcrops from the outcrop table aliased CONV; the security controller receives the
        // clause before %1 and %2 are filled in.
        String sqlQuery = "SELECT DISTINCT CONV.ID_OUTCROP CODE, CONV.NM_OUTCROP NAME FROM PLEN_THIN_ESPE CONV "+ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent, " WHERE CONV.ID_BASIN = %1 AND CONV.ID_FIELD = %2 ")+" ORDER BY NAME";
        Double code1 = basin;
        if (code1 == null) {
            // A null basin or field becomes an IS NULL test; otherwise the code's toString is
            // inlined, e.g. "= 4.0".
            sqlQuery = sqlQuery.replaceAll("= %1", "is NULL");
        } else {
            sqlQuery = sqlQuery.replaceAll("%1", code1.toString());
        }
        Double code2 = field;
        if (code2 == null) {
            sqlQuery = sqlQuery.replaceAll("= %2", "is NULL");
        } else {
            sqlQuery = sqlQuery.replaceAll("%2", code2.toString());
        }
        return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
    }
    
    /**
     * @{inheritDoc}
     */
    public IDObject[] getOutcrops(String outcropName) throws GenericException, SQLException, NamingException, SessionException {
        String sqlValue = "%";
        String sqlQuery = "SELECT NM_OUTCROP NAME, ID_OUTCROP CODE FROM "+ TABLE_PLEN_OUTCROP +" ";
        
        // trim is used only for the emptiness test, so "  " counts as absent, but a non-blank name
        // keeps its spaces in the pattern.
        if (outcropName != null && !outcropName.trim().equals("")) {
            // Example: "serra" becomes "%SERRA%", a contains match against UPPER(NM_OUTCROP);
            // quotes are doubled for the literal.
            sqlValue = sqlValue + outcropName.toUpperCase().replace("'", "''") + "%";
        }
        sqlQuery += ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent, "WHERE UPPER(NM_OUTCROP) LIKE '" + sqlValue + "'");
        sqlQuery += " ORDER BY NAME ";
        return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
    }
    
    /**
     * @{inheritDoc}
     */
    public IDObject[] getThinFromOutcrop(Double outcropCode) throws SQLException, NamingException {
        // NR_THIN is the NAME alias and rows are ordered by TOP, but dbQuery returns only code and
        // name, so the depth is not carried into the result.
        String sqlQuery = "SELECT DISTINCT CONV.ID_THIN CODE, CONV.NR_THIN NAME, CONV.TOP DEPTH FROM PLEN_THIN_ESPE CONV WHERE CONV.ID_OUTCROP = %1 ORDER BY DEPTH";
        if (outcropCode == null) {
            sqlQuery = sqlQuery.replaceAll("= %1", "is NULL");
        } else {
            sqlQuery = sqlQuery.replaceAll("%1", outcropCode.toString());
        }
        return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
    }
    
    /**
     * @{inheritDoc}
     */
    public IDObject[] getThinFromWell(IDObject well) throws SQLException, NamingException {
        // The cast requires an IDTypedObject; a plain IDObject fails here with ClassCastException.
        IDTypedObject typedWell = (IDTypedObject) well;
        String sqlQuery = "SELECT DISTINCT CONV.ID_THIN CODE, CONV.NR_THIN NAME, CONV.TOP DEPTH FROM PLEN_THIN_CONV CONV WHERE CONV.ID_WELL = %1 AND CONV.IN_NON_BR_WELL = %2 ORDER BY DEPTH";
        Double code1 = well.getCode();
        // Both well id and type must match, since well ids are paired with IN_NON_BR_WELL; a null
        // type becomes an IS NULL test.
        Integer wellType = typedWell.getType();
        if (code1 == null) {
            sqlQuery = sqlQuery.replaceAll("= %1", "is NULL");
        } else {
            sqlQuery = sqlQuery.replaceAll("%1", code1.toString());
        }
       
        if (wellType == null) {
            sqlQuery = sqlQuery.replaceAll("= %2", "is NULL");
        } else {
            sqlQuery = sqlQuery.replaceAll("%2", wellType.toString());
        }
        return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
    }
    
    /**
     * Finds a well's basin by id and type; an unmatched well returns an empty IDObject and a null
     * basin name becomes the Unknown text.
     */
    public IDObject getBasinFromWell(IDObject well) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        IDObject basin =  new IDObject();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String sqlQuery = "SELECT NM_BASIN NAME, ID_BASIN CODE FROM " + TABLE_WELL + " WHERE ID_WELL = ? AND IN_NON_BR_WELL = ?";
            IDTypedObject typedWell = (IDTypedObject) well;
            // With a null type the second placeholder is rewritten to IS NULL, leaving only one
            // parameter to bind.
            if (typedWell.getType() == null) {
                sqlQuery = sqlQuery.replace("IN_NON_BR_WELL = ?", "IN_NON_BR_WELL IS NULL");
            }
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, well.getCode());
            // Binding index 2 only when the placeholder still exists keeps the parameter count in
            // step with the rewritten query.
            if (typedWell.getType() != null) {
                pstmt.setInt(2, typedWell.getType());
            }
            rs = pstmt.executeQuery();
            if (rs.next()) {
                basin.setCode(rs.getDouble("CODE"));
                // Code is set before the name check, so a nameless basin still carries its code,
                // 0.0 if SQL NULL.
                if (rs.getString("NAME") == null) {
                    basin.setName(rsbMsgs.getString("Unknown"));
                } else {
                    basin.setName(rs.getString("NAME"));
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
        return basin;
    }
    
    /**
     * Same lookup as getBasinFromWell, returning the well's field from the same table with the
     * same null-type rewrite and Unknown substitution.
     */
    public IDObject getFieldFromWell(IDObject well) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        IDObject field =  new IDObject();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String sqlQuery = "SELECT NM_FIELD NAME, ID_FIELD CODE FROM " + TABLE_WELL + " WHERE ID_WELL = ? AND IN_NON_BR_WELL = ?";
            IDTypedObject typedWell = (IDTypedObject) well;
            if (typedWell.getType() == null) {
                sqlQuery = sqlQuery.replace("IN_NON_BR_WELL = ?", "IN_NON_BR_WELL IS NULL");
            }
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, well.getCode());
            if (typedWell.getType() != null) {
                pstmt.setInt(2, typedWell.getType());
            }
            rs = pstmt.executeQuery();
            if (rs.next()) {
                if (rs.getString("NAME") == null) {
                    field.setName(rsbMsgs.getString("Unknown"));
                } else {
                    field.setName(rs.getString("NAME"));
                }
                field.setCode(rs.getDouble("CODE"));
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
        return field;
    }
    
    /**
     * 
     * @param sqlQuery - Consulta a ser executada
     * @param code - Alias para o campo que deve retornar o codigo
     * @param name - Alias para o campo que deve retornar o nome
     * @return Array de IDObject
     * @throws SQLException - Exceção de SQL
     * @throws NamingException - Exceção na criação da conexão 
     */
    private IDObject[] dbQuery(String sqlQuery, String code, String name) throws SQLException, NamingException {

        // Runs an arbitrary SQL string on a plain Statement and maps each row to an IDObject using
        // the given column aliases; an empty result gives an empty array, never null.
        Connection connData = null;
        Statement stmt = null;
        ResultSet rset = null;
        Collection<IDObject> arResult = new ArrayList<IDObject>();

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            stmt = connData.createStatement();
            rset = stmt.executeQuery(sqlQuery);
            while (rset.next()) {
                IDObject obj = null;
                // A null name discards the row's code too: the element gets a null code and the
                // Unknown text, so every such row looks alike.
                if (rset.getString(name) == null) {
                    obj = new IDObject(null, rsbMsgs.getString("Unknown"));
                } else {
                    // getDouble returns 0.0 for SQL NULL, so a row with a name but no code gets
                    // code 0.0.
                    obj = new IDObject(Double.valueOf(rset.getDouble(code)), rset.getString(name));
                }
                arResult.add(obj);
            }
        } finally {
            if (rset != null) {
                rset.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        // Rows stay in the order the query returns them, so ORDER BY in the SQL sets the list
        // order.
        return arResult.toArray(new IDObject[0]);
    }
    
    /**
     * 
     * @param sqlQuery - Consulta a ser executada
     * @param code - Alias para o campo que deve retornar o codigo
     * @param name - Alias para o campo que deve retornar o nome
     * @param typeField - Alias para o campo que deve retornar o tipo (para associar um poço de acordo com tipo)
     * @return Array de IDObject
     * @throws SQLException - Exceção de SQL
     * @throws NamingException - Exceção na criação da conexão 
     */
    private IDObject[] dbQuery(String sqlQuery, String code, String name, String typeField) throws SQLException, NamingException {

        // Same as the three-argument dbQuery, but builds IDTypedObject elements that also carry
        // the value of the type column.
        Connection connData = null;
        Statement stmt = null;
        ResultSet rset = null;
        Collection<IDObject> arResult = new ArrayList<IDObject>();

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            stmt = connData.createStatement();
            rset = stmt.executeQuery(sqlQuery);
            while (rset.next()) {
                IDTypedObject obj = null;
                // A null name gives null code and null type with the Unknown text.
                if (rset.getString(name) == null) {
                    obj = new IDTypedObject(null, rsbMsgs.getString("Unknown"), null);
                } else {
                    // getInt returns 0 for a SQL NULL type, so a named row never carries a null
                    // type here.
                    obj = new IDTypedObject(rset.getDouble(code), rset.getString(name), rset.getInt(typeField));
                }
                arResult.add(obj);
            }
        } finally {
            if (rset != null) {
                rset.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return arResult.toArray(new IDObject[0]);
    }

}
