/*
 * Loads one sample's petrophysical measurements from the PETROPHYSIC_ANALYSIS table into a
 * Petrophysics object built by the inherited factory. Saves are accepted but ignored. Reads always
 * start from an empty shell, so callers get a non-null object even when there is no id or no
 * matching row. The query borrows a data connection from ConnectionHelper for the session and
 * hands it back in the finally block.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrophysicsDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPetrophysicsDao;
import com.ixtedor.geo.model.datamodel.Petrophysics;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Data access object implementation specific to thin section petrophysics.
 */
public class PetrobrPetrophysicsDao extends DefaultPetrophysicsDAO implements IPetrobrPetrophysicsDao{

    /**
     * Constructor.
     */
    public PetrobrPetrophysicsDao(UUID sessionId) throws SQLException, NamingException, SessionException {
        // The parent constructor receives the session id; dmFactory, dbAltConn and sessionId,
        // which the code below reads, are inherited fields.
        super(sessionId);
    }

    /**
     * Get Petrophysics.
     * Retrieves the Petrophysics instance associated to a specific id_description.
     */
    @Override
    public Petrophysics getPetrophysics(Double idDescr) throws SQLException, NamingException {
        // Result instance
        Petrophysics petrophysics = null;

        // Create an empty shell
        petrophysics = this.dmFactory.newPetrophysics(this.sessionId);
        // A null id returns the empty shell before any connection is opened, so every field keeps
        // the factory's defaults.
        if(idDescr == null) return petrophysics;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try{
            // DB Connection
            connData = ConnectionHelper.requestDataConnection(dbAltConn, this.sessionId);

            // Query data
           String strQuery = "SELECT MS_HORIZONTAL_POROSITY, MS_VERTICAL_POROSITY, MS_HORIZONTAL_PERMEABILITY," +
                                        " MS_VERTICAL_PERMEABILITY, MS_DENSITY, MS_TRANSVERSE_AB_PERMEABILITY" +
                                " FROM PETROPHYSIC_ANALYSIS" +
                                " WHERE ID_SAMPLE = ?";

            pstmt = connData.prepareStatement(strQuery);
            // idDescr is matched against ID_SAMPLE and unboxed here; the null case already
            // returned above, so unboxing cannot fail.
            pstmt.setDouble(1, idDescr);

            rs = pstmt.executeQuery();

            // Instantiate the Petrophysics
            while(rs.next()){
                // Each row overwrites all six values, so with several rows for one sample the last
                // row read wins, and with none the shell comes back unchanged. getFloat yields 0
                // for SQL NULL, so a missing measurement and a measured zero look the same.
                petrophysics.setHorizontalPorosityPercentage(rs.getFloat("MS_HORIZONTAL_POROSITY"));
                petrophysics.setVerticalPorosityPercentage(rs.getFloat("MS_VERTICAL_POROSITY"));
                petrophysics.setHorizontalPermeability(rs.getFloat("MS_HORIZONTAL_PERMEABILITY"));
                petrophysics.setVerticalPermeability(rs.getFloat("MS_VERTICAL_PERMEABILITY"));
                petrophysics.setDensity(rs.getFloat("MS_DENSITY"));
                petrophysics.setTransverseAbsolutePermeability(rs.getFloat("MS_TRANSVERSE_AB_PERMEABILITY"));
            }

        } finally{
            //Closes the statement and connection
            if(rs != null) rs.close();
            if(pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionId);
        }

        // The returned object is the shell created above, whether or not a row filled it.
        return petrophysics;
    }

    /**
     * Save Petrophysics.
     * Does nothing in this implementation.
     */
    @Override
    public void savePetrophysics(Double idDescr, Petrophysics petrophysics) throws SQLException, NamingException {
    }
}
