/*
 * Reads and writes petrophysical measurements (horizontal and vertical porosity, permeability and
 * density) in PETROPHYSIC_ANALYSIS, keyed by the numeric code of a petrographic description. The
 * public methods walk the model hierarchy, in which a Petrophysics's parent is an
 * AdditionalAnalysis whose parent is a PetrographicDescription, to find that code. They then call
 * protected overloads that run the SQL. Reads always hand back a factory-made Petrophysics, empty
 * when there is no code or no row. Saves check whether a row exists and then update it or insert
 * one.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.geo.dao.datamodel.PetrophysicsDAO;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Petrophysics;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultPetrophysicsDAO
    implements PetrophysicsDAO {

    protected final UUID sessionId;
    /**
     * Model factory fetched once for the session; it creates the Petrophysics objects the read
     * method fills.
     */
    protected final DataModelFactory dmFactory;
    protected final DBAlternativeConnection dbAltConn;
    public DefaultPetrophysicsDAO(UUID sessionID) throws SQLException {
        this(null,sessionID);
    }

    public DefaultPetrophysicsDAO(
        DBAlternativeConnection dbAltConn, UUID sessionID) throws
        SQLException {
        super();
        this.dbAltConn = dbAltConn;
        this.sessionId = sessionID;
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionId);
    }

    /**
     * The analysis's parent must be a PetrographicDescription, since it is cast directly; without
     * a description ID the code stays null and an empty Petrophysics comes back.
     */
    public Petrophysics getPetrophysics(AdditionalAnalysis analysis) throws
        SQLException, javax.naming.NamingException {
        Double idDescr = null;
        PetrographicDescription petrDescr =
            (PetrographicDescription) analysis.getParent();
        if (petrDescr != null) {
            if (petrDescr != null &&
                petrDescr.getPetrographicDescriptionID() != null) {
                idDescr = petrDescr.getPetrographicDescriptionID().getCode();
            }
        }
        Petrophysics petrophysics = getPetrophysics(idDescr);
        return petrophysics;
    }

    public Petrophysics getPetrophysics(Double idDescr) throws
        SQLException, javax.naming.NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        Petrophysics petrophysics = null;
        try {
            // Created before the null check so callers always get a non-null object; if no row
            // matches, its fields keep whatever the factory gave them.
            petrophysics = this.dmFactory.newPetrophysics(this.sessionId);
            if (idDescr == null) {
                return petrophysics;
            }
            connData =
                    ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionId);
            String strQuery =
                "SELECT MS_HORIZONTAL_POROSITY, MS_VERTICAL_POROSITY, MS_HORIZONTAL_PERMEABILITY, MS_VERTICAL_PERMEABILITY, MS_DENSITY FROM PETROPHYSIC_ANALYSIS WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();

            // Each pass overwrites all five values, so if several rows share the ID_DESCR the last
            // one read wins.
            while (rs.next()) {

                // Empty (SQL NULL) columns come back as null.
                petrophysics.setHorizontalPorosityPercentage(DBHelper.getFloat(rs, "MS_HORIZONTAL_POROSITY"));
                petrophysics.setVerticalPorosityPercentage(DBHelper.getFloat(rs, "MS_VERTICAL_POROSITY"));
                petrophysics.setHorizontalPermeability(DBHelper.getFloat(rs, "MS_HORIZONTAL_PERMEABILITY"));
                petrophysics.setVerticalPermeability(DBHelper.getFloat(rs, "MS_VERTICAL_PERMEABILITY"));
                petrophysics.setDensity(DBHelper.getFloat(rs, "MS_DENSITY"));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, this.sessionId);
        }

        return petrophysics;
    }

    /**
     * The Petrophysics must be attached to an AdditionalAnalysis, because the analysis is
     * dereferenced without a check; the code is taken only when that analysis's parent is a
     * description with an ID.
     */
    public void savePetrophysics(Petrophysics petrophysics) throws
        SQLException, javax.naming.NamingException {
        Double idDescr = null;
        AdditionalAnalysis analysis = null;
        PetrographicDescription petrDescr = null;
        if (petrophysics.getParent() != null)
            analysis = (AdditionalAnalysis) petrophysics.getParent();

        if (analysis.getParent() != null) {
            petrDescr = (PetrographicDescription)analysis.getParent();
        }
        if (petrDescr != null &&
            petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();

        }
        savePetrophysics(idDescr, petrophysics);
    }

    /**
     * Performs an upsert: it selects by ID_DESCR, then runs either an UPDATE or an INSERT, both
     * listing the five measurements first and ID_DESCR sixth, so one set of bindings serves either
     * statement.
     */
    protected void savePetrophysics(Double idDescr,
                                 Petrophysics petrophysics) throws SQLException,
        javax.naming.NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData =
                    ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionId);
            String strQuery = "SELECT ID_DESCR FROM PETROPHYSIC_ANALYSIS WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            // Update the existing row, otherwise insert a new one
            if (rs != null && rs.next()) {
                strQuery =
                        "UPDATE PETROPHYSIC_ANALYSIS SET MS_HORIZONTAL_POROSITY = ?, MS_VERTICAL_POROSITY = ?, MS_HORIZONTAL_PERMEABILITY = ?, MS_VERTICAL_PERMEABILITY = ?, MS_DENSITY = ? WHERE ID_DESCR = ?";
            } else {
                strQuery =
                        "INSERT INTO PETROPHYSIC_ANALYSIS (MS_HORIZONTAL_POROSITY, MS_VERTICAL_POROSITY, MS_HORIZONTAL_PERMEABILITY, MS_VERTICAL_PERMEABILITY, MS_DENSITY, ID_DESCR) VALUES (?, ?, ?, ?, ?, ?)";
            }
            // The lookup statement and its result set are closed before the variable is reused for
            // the write statement; the finally block closes the write statement and result set
            // again.
            pstmt.close();
            rs.close();
            pstmt = connData.prepareStatement(strQuery);
            DBHelper.setFloat(pstmt, 1,
                                 petrophysics.getHorizontalPorosityPercentage());
            DBHelper.setFloat(pstmt, 2,
                                 petrophysics.getVerticalPorosityPercentage());
            DBHelper.setFloat(pstmt, 3,
                                 petrophysics.getHorizontalPermeability());
            DBHelper.setFloat(pstmt, 4,
                                 petrophysics.getVerticalPermeability());
            DBHelper.setFloat(pstmt, 5, petrophysics.getDensity());
            // Position 6 is the WHERE key in the UPDATE and the ID_DESCR column in the INSERT.
            pstmt.setDouble(6, idDescr);
            pstmt.executeUpdate();
        } finally {
            if (rs!=null)
                rs.close();
            if (pstmt!=null)
                pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionId);
        }
    }


    /**
     * The locale is not used; this returns the same as the single-argument version.
     */
    public Petrophysics getPetrophysics(AdditionalAnalysis analysis,
                                        Locale loc) throws SQLException,
        javax.naming.NamingException {
        return getPetrophysics(analysis);
    }
}
