/*
 * Looks up petrographers, typers and laboratory units for identification metadata, extending the
 * default identification DAO. Each method that queries opens a data connection for the session
 * through ConnectionHelper and runs prepared statements. It releases the connection in a finally
 * block. The execution environment decides where petrographer data comes from: the PLEN_USER table
 * in development, and otherwise ATOR_PROLAB, with PetrobrAuthenticator permission checks for
 * single lookups. Typer lookups reuse the petrographer lookups. Laboratories are read from
 * UNID_OPERATIVA, and CADUSER maps a user to a unit.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaIdentificationDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaIdentificationDao;
import com.ixtedor.petrobrauth.PetrobrAuthenticator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * This class is responsible for retrieving Identification information from the Persistence Layer.<br>
 * 
 */
public class PetrobrMetaIdentificationDao extends DefaultMetaIdentificationDAO implements IPetrobrMetaIdentificationDao {

    /**
     * The factory uses this form. With a null alternative connection, getExecutionEnvironment
     * falls back to the session's system configuration.
     */
    public PetrobrMetaIdentificationDao(final UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public PetrobrMetaIdentificationDao(final DBAlternativeConnection dbAltConn, final UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
    }

    /**
     * Typers and petrographers share one list, so any change to getPetrographerNames also changes
     * this result.
     */
    @Override
    public Collection<DataUser> getTyperNames() throws SQLException, NamingException {
        return getPetrographerNames();
    }

    @Override
    public Collection<DataUser> getPetrographerNames() throws SQLException, NamingException {
        // The connection is released by requestClose in the finally block, after both environment
        // branches.
        Connection connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
        // Results are appended in query order. The list is empty, never null, when no rows match.
        final Collection<DataUser> colIDs = new ArrayList<DataUser>(0);

        // In development, IDs are first gathered into a TreeSet, which drops duplicates and sorts
        // them. Names are later fetched once per ID in ascending ID order.
        Set<String> setPetrographers = new TreeSet<String>();

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {

        EnumExecutionEnvironment env = getExecutionEnvironment();
        if (env == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT) {
            final String strQuery = "SELECT PU.ID_USER FROM PLEN_USER PU";
            pstmt = connData.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                setPetrographers.add(rs.getString("ID_USER"));
            }
            // Closing here matters because pstmt and rs are reassigned later. The finally block
            // closes them again, which JDBC treats as a no-op for an already closed object.
            rs.close();
            pstmt.close();
        } else {
            // Only actors of type UA with a non-null function code are listed, ordered by actor
            // name. The function code becomes the user key.
            final String strQuery = "SELECT AP.FUNC_CD_FUNCION, AP.ATPB_NM_ATOR "
                    + "FROM ATOR_PROLAB AP WHERE AP.ATPB_IN_TIPO = ? " + "AND NOT(AP.FUNC_CD_FUNCION IS NULL) " + "ORDER BY AP.ATPB_NM_ATOR";

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, "UA");

            rs = pstmt.executeQuery();
            while (rs.next()) {
                final String petKey = rs.getString("FUNC_CD_FUNCION");
                final String petName = rs.getString("ATPB_NM_ATOR");
                colIDs.add(dmFactory.newDataUser(petKey, petName));
            }
            rs.close();
            pstmt.close();
        }

        // In this second development pass, one name query runs per collected ID. An ID with no
        // matching row is skipped, so the result can be shorter than the set. With IDs {b, a}, the
        // output lists a then b.
        if (env == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT) {
            Iterator<String> itPetrographerKeys = setPetrographers.iterator();
            while (itPetrographerKeys.hasNext()) {
                final String petKey = itPetrographerKeys.next();
                final String strQuery = "SELECT PU.NM_USER FROM PLEN_USER PU " + "WHERE PU.ID_USER = ? " + "ORDER BY PU.NM_USER";

                pstmt = connData.prepareStatement(strQuery);
                pstmt.setString(1, petKey);
                rs = pstmt.executeQuery();

                if (rs.next()) {
                    final String petName = rs.getString("NM_USER");
                    colIDs.add(dmFactory.newDataUser(petKey, petName));
                }
                rs.close();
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
            ConnectionHelper.requestClose(connData, sessionId);
        }

        return colIDs;
    }

    /**
     * Returns null when the ID has no PLEN_USER row. Outside development, it also returns null
     * when the user holds neither permission.
     */
    @Override
    public DataUser getPetrographerByID(final Object id) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        DataUser objID = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            final String strQuery = "SELECT PU.NM_USER FROM PLEN_USER PU WHERE PU.ID_USER = ?";
            pstmt = connData.prepareStatement(strQuery);
            // The id must be a String; any other type throws ClassCastException here, and the
            // finally block still releases the connection.
            String petrographerId = (String) id;
            pstmt.setString(1, petrographerId);
            rs = pstmt.executeQuery();
            if (rs.next()) {

                // The environment is read only after a row is found, so an unknown user never
                // reaches the permission checks.
                EnumExecutionEnvironment env = getExecutionEnvironment();
                if (env == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT) {
                    objID = dmFactory.newDataUser(petrographerId, rs.getString("NM_USER"));
                } else {

                    boolean writePermission = false;
                    boolean readPermission = false;

                    writePermission = PetrobrAuthenticator.hasPermission(sessionId, petrographerId, (new String[] { "DESCRICAO_PETRO" }));

                    // read permission is only checked when write permission is missing
                    if (!writePermission) {
                        readPermission = PetrobrAuthenticator.hasPermission(sessionId, petrographerId, (new String[] { "CONSULTA_PETRO" }));
                    }

                    // Either permission suffices. The name always comes from PLEN_USER, not from
                    // the authenticator.
                    if (writePermission || readPermission) {
                        objID = dmFactory.newDataUser(petrographerId, rs.getString("NM_USER"));
                    }

                }

            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionId);
        }
        return objID;
    }

    /**
     * Same rules as getPetrographerByID, including the permission check outside development.
     */
    @Override
    public DataUser getTyperByID(final Object id) throws SQLException, NamingException {
        return getPetrographerByID(id);
    }

    @Override
    public IDObject getLaboratoryByID(final Double id) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        IDObject objID = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            final String strQuery = "SELECT UNOP_SG_UNID_OPER FROM UNID_OPERATIVA WHERE UNOP_CD_UNID_OPER = ?";
            pstmt = connData.prepareStatement(strQuery);
            // A null id throws NullPointerException on doubleValue before the query runs. A found
            // row yields an IDObject keyed by the same numeric value; otherwise the method returns
            // null.
            pstmt.setDouble(1, id.doubleValue());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                objID = new IDObject(Double.valueOf(id.doubleValue()), rs.getString("UNOP_SG_UNID_OPER"));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionId);
        }
        return objID;
    }

    @Override
    public Collection<IDObject> getLaboratoryNames() throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        final Collection<IDObject> colIDs = new ArrayList<IDObject>(0);
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            // DISTINCT together with the null filter gives one entry per code-abbreviation pair,
            // sorted by abbreviation. Codes are read as doubles, the same key type
            // getLaboratoryByID takes.
            final String strQuery = "SELECT DISTINCT UNOP_CD_UNID_OPER, UNOP_SG_UNID_OPER FROM UNID_OPERATIVA WHERE NOT (UNOP_SG_UNID_OPER IS NULL)  ORDER BY UNOP_SG_UNID_OPER";
            pstmt = connData.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                final Double unitKey = rs.getDouble("UNOP_CD_UNID_OPER");
                final String unitName = rs.getString("UNOP_SG_UNID_OPER");
                colIDs.add(new IDObject(unitKey, unitName));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionId);
        }
        return colIDs;
    }

    @Override
    public IDObject getLaboratoryByUser(final String idUser) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        IDObject result = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);

            final String strUserSelectQuery = "SELECT USER_SG_ORG_MENOR FROM CADUSER WHERE USER_ID = ? ";
            pstmt = connData.prepareStatement(strUserSelectQuery);
            pstmt.setString(1, idUser);

            rs = pstmt.executeQuery();

            // If several CADUSER rows match, the loop keeps the last row's value. With none,
            // userUnit stays null and null is returned without a second query.
            String userUnit = null;
            while (rs.next()) {
                userUnit = rs.getString("USER_SG_ORG_MENOR");
            }
            rs.close();
            pstmt.close();

            if (userUnit != null) {
                // Only the text before the first slash is kept, uppercased, so lab/sub becomes
                // LAB. With no slash, or a slash at index 0, the stored value is used unchanged
                // and is not uppercased.
                int slashIndex = userUnit.indexOf("/");
                if (slashIndex > 0) {
                    userUnit = userUnit.substring(0, slashIndex).toUpperCase();
                }

                // The unit is matched by exact abbreviation, and no match leaves the result null.
                final String strUnitSelectQuery = "SELECT UNOP_CD_UNID_OPER, UNOP_SG_UNID_OPER FROM UNID_OPERATIVA WHERE UNOP_SG_UNID_OPER = ? ";
                pstmt = connData.prepareStatement(strUnitSelectQuery);
                pstmt.setString(1, userUnit);

                rs = pstmt.executeQuery();
                if (rs.next()) {
                    result = new IDObject(Double.valueOf(rs.getDouble("UNOP_CD_UNID_OPER")), rs.getString("UNOP_SG_UNID_OPER"));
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

            ConnectionHelper.requestClose(connData, sessionId);
        }
        return result;
    }

    /**
     * The alternative connection's environment is used only when both the connection and its
     * environment are non-null. Otherwise the session's system configuration decides.
     */
    private EnumExecutionEnvironment getExecutionEnvironment() {
        if (dbAltConn != null && dbAltConn.getExecutionEnvironment() != null) {
            return dbAltConn.getExecutionEnvironment();
        }

        return SystemConfigImpl.getInstance(sessionId).getExecutionEnvironment();
    }
}
