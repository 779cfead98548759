/*
 * Reads thin records from PLEN_THIN and decides whether each thin belongs to a well or an outcrop;
 * saving is passed to the default DAO. getThin first builds a placeholder origin and sample with
 * id -1 and the name "Not loaded". It swaps them for outcrop placeholders when PLEN_THIN_ESPE has
 * a row for the thin, then reads the thin's name. Each query opens its own data connection through
 * ConnectionHelper and hands it back in a finally block. getThinRegister reads only the register
 * number.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.ThinDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinDAO;
import com.ixtedor.geo.model.datamodel.Origin;
import com.ixtedor.geo.model.datamodel.Outcrop;
import com.ixtedor.geo.model.datamodel.Sample;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.Well;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementation of the Thin Dao interface
 */

public class PetrobrThinDao extends DefaultThinDAO implements ThinDAO {

    /** Constant: Table Name */
    private static final String TABLE_THIN_ESPE = "PLEN_THIN_ESPE";

    /**
     * PetrobrThinDao constructor.
     */
    public PetrobrThinDao(UUID sessionId) {
        super(sessionId);
    }

    /**
     * The given alternative connection goes to the parent, and dbAltConn is what every
     * requestDataConnection call in this class receives.
     */
    public PetrobrThinDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn,sessionID);
    }

    @Override
    public Thin getThin(IDObject thinID) throws SQLException, NamingException {
        Thin thin = null;
        // The returned thin's sample and origin carry only id -1 and "Not loaded"; the real well
        // or outcrop is never read here.
        Origin orig = dmFactory.newWell(new IDObject(-1d, "Not loaded"));
        Sample sample = dmFactory.newWellSample((Well) orig, new IDObject(-1d, "Not loaded"));
        // A null id returns a new thin on the placeholder well sample without touching the
        // database.
        if (thinID == null) {
            Thin newThin = dmFactory.newThin(sample, thinID);
            return newThin;
        }
        // This check opens and closes its own connection before the main query, so getThin uses
        // two connections one after the other.
        if (isFromOutcrop(thinID)) {
            orig = dmFactory.newOutcrop(new IDObject(-1d, "Not loaded"));
            sample = dmFactory.newOutcropSample((Outcrop)orig, new IDObject(-1d, "Not loaded"));
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            //request data
            connData = ConnectionHelper.requestDataConnection(dbAltConn,sessionID);

            // get desired well thin
            Double id = thinID.getCode();
            if (id == null) {
                throw new RuntimeException("ID can't be null.");
            }
            String sqlQuery = "SELECT ID_THIN CODE, NR_THIN NAME FROM PLEN_THIN WHERE ID_THIN = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, id);
            rs = pstmt.executeQuery();            
            // With no matching row, thin stays null and null is returned, unlike the null-id case,
            // which returns an object.
            if (rs.next()) {
                String strName = rs.getString("NAME");

                IDObject idObj = new IDObject(id, strName);

                // The code is the requested id and the name comes from NR_THIN.
                thin = dmFactory.newThin(sample, idObj);
            }
        }finally{
             // The result set and statement are closed before the connection is handed back.
             if(rs != null) rs.close();
             if(pstmt != null) pstmt.close();
             ConnectionHelper.requestClose(connData, sessionID);
        }
        return thin;
    }

    /**
     * Verify if the thin belongs to an Outcrop or Well.<br>
     * <b>query:</b>select id_outcrop from plen_thin_espe where id_thin = ?
     * @param thinID the thin ID.
     * @return {@code true} if the thin belongs to an {@code Outcrop} and {@code false} if it belongs to a {@code Well}.
     * @throws SQLException
     * @throws NamingException
     */
    private boolean isFromOutcrop(IDObject thinID) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean bolOutcrop = false;
        try {
            //req data
            connData = ConnectionHelper.requestDataConnection(dbAltConn,sessionID);
            String strQuery = "SELECT ID_OUTCROP FROM " + TABLE_THIN_ESPE + " WHERE ID_THIN = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, thinID.getCode());
            rs = pstmt.executeQuery();
            // Any row at all in PLEN_THIN_ESPE counts as an outcrop, whatever ID_OUTCROP holds; no
            // row means a well.
            if(rs.next()){
                bolOutcrop = true;
            }
        }finally{
            if(rs != null) rs.close();
            if(pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return bolOutcrop;
    }

    @Override
    public void saveThin(Thin thin) throws SQLException {
       super.saveThin(thin);
    }

    @Override
    public Double getThinRegister(IDObject thinID) throws SQLException,NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;        
        Double dblReg = null;

        try {
            //request data
            connData = ConnectionHelper.requestDataConnection(dbAltConn,sessionID);

            // get desired well thin
            Double id = thinID.getCode();
            if (id == null) {
                throw new RuntimeException("ID can't be null.");
            }
            String sqlQuery = "SELECT ID_THIN CODE, NR_REG_THIN REGISTER FROM PLEN_THIN WHERE ID_THIN = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, id);
            rs = pstmt.executeQuery();
            if(rs.next()){
               // JDBC getDouble returns 0.0 when NR_REG_THIN is SQL NULL, so a row without a
               // register gives 0.0 while a missing row gives null.
               dblReg = rs.getDouble("REGISTER");
            }
        }finally{
                if(rs != null) rs.close();
                if(pstmt != null) pstmt.close();
                ConnectionHelper.requestClose(connData, sessionID);
        }
        return dblReg;
    }
}
