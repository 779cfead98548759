/*
 * Resolves a thin's display name from THIN_PETROG_DESCR by its description id and wraps it in a
 * Thin built by the session's data model factory. Every thin returned by getThin is attached to a
 * placeholder well and sample with code -1 rather than ones read from the database. Saving and
 * register lookup throw a RuntimeException as soon as they are called.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.ThinDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.geo.model.datamodel.WellSample;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Default way to get data from database.
 * 
 */
public class DefaultThinDAO implements ThinDAO {

    /**
     * Session identifier.
     */
    protected final UUID sessionID;
    /**
     * Data model factory.
     */
    protected final DataModelFactory dmFactory;
    /**
     * Data connection.
     */
    protected final DBAlternativeConnection dbAltConn;

    /**
     * Creates the DAO using the default data connection.
     * 
     * @param sessionID session UUID
     */
    public DefaultThinDAO(final UUID sessionID) {
        this(null, sessionID);
    }

    /**
     * Creates the DAO using an alternative data connection.
     * @param dbAltConn alternative connection
     * @param sessionID session UUID
     */
    public DefaultThinDAO(final DBAlternativeConnection dbAltConn, final UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        // Resolved once from the session id and shared by every getThin call.
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    /**
     * A null thinID returns a thin with a null id without touching the database. A thinID whose
     * code is null throws. Otherwise the name is read, and the method returns null when no row
     * matches.
     */
    @Override
    public Thin getThin(final IDObject thinID) throws SQLException, NamingException {
        Thin thin = null;
        //placeholder well and sample, not read from the database
        Well well = dmFactory.newWell(new IDObject(Double.valueOf(-1), "Not loaded"));
        // Both placeholders are created on every call, including the null-id path, so each
        // returned thin has its own well and sample objects.
        WellSample sample = dmFactory.newWellSample(well, new IDObject(Double.valueOf(-1), "Not loaded"));
        if (thinID == null) {
            Thin newThin = dmFactory.newThin(sample, thinID);
            return newThin;
        }

        //get thin
        Double id = thinID.getCode();
        if (id == null) {
            throw new RuntimeException("ID can't be null.");
        }

        //get the data
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // NR_THIN is aliased to NAME, which is the label read from the result below; renaming
            // one requires renaming the other.
            String sqlQuery = "SELECT NR_THIN NAME FROM THIN_PETROG_DESCR WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, id.doubleValue());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                String strName = rs.getString("NAME");
                IDObject idObj = new IDObject(thinID.getCode(), strName);
                // The returned id keeps the caller's code but takes its name from the database, so
                // any name carried by thinID is replaced.
                thin = dmFactory.newThin(sample, idObj);
            }
        } finally {
            // Runs on the found and not-found paths and on exceptions, releasing the result set,
            // statement and connection.
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return thin;
    }

    /**
     * Always throws, so this implementation cannot persist thins; getThinRegister below behaves
     * the same way.
     */
    @Override
    public void saveThin(final Thin thin) throws SQLException {
        throw new RuntimeException("Not supported.");
    }

    @Override
    public Double getThinRegister(IDObject thinID) throws SQLException, NamingException {
        throw new RuntimeException("Not supported.");
    }
}
