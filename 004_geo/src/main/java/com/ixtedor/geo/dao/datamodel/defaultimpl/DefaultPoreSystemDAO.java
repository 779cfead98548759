package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.PoreSystemDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaPoreSystemD2D;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Default implementation of PoreSystemDAO.
 */
public class DefaultPoreSystemDAO implements PoreSystemDAO {

    private MetaPoreSystemD2D metaDAO = null;
    protected UUID sessionID;
    protected final DataModelFactory dmFactory;
    private DBAlternativeConnection dbAltConn;

    public DefaultPoreSystemDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        this(null, sessionID);
    }
    
    /**
     * @param dbAltConn -- an optional access to an alternative data connection, if the
     *        main database connection needs to be overriden 
     */     
    
    public DefaultPoreSystemDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);
        // Meta lookups for the pore attributes are resolved once, when the DAO is built, using the
        // same alternative connection.
        metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL),dbAltConn, sessionID).getPoreSystemD2D();
    }
    
    /**
     * Gets the PoreSystem object associated to a petrographic description.
     * The method retrieves all the attributes of the PoreSystem.
     * @param petdescr The petrographic description
     * @return -- the initialized PoreSystem of the description
     * 
     */
    @Override
    public PoreSystem getPoreSystem(PetrographicDescription petdescr)
        throws SQLException, NamingException
    {
        // A description without an ID is passed on as null, which yields an empty PoreSystem.
        Double idDescr = null;
        if (petdescr.getPetrographicDescriptionID() != null) {
            idDescr = petdescr.getPetrographicDescriptionID().getCode();
        }
        PoreSystem poreSystem = getPoreSystem(idDescr);
        return poreSystem;
    }

    protected PoreSystem getPoreSystem(Double idDescr)
        throws SQLException, NamingException
    {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PoreSystem poreSystem = null;
        try {
            // Created before any database access, so callers always get a non-null PoreSystem even
            // when no row exists.
            poreSystem = dmFactory.newPoreSystem();
            // An unsaved description has nothing to query; the connection is never requested.
            if (idDescr == null) { return poreSystem; }
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "SELECT " +
                    "ID_THROAT, " +
                    "ID_ORIENTATION, " +
                    "ID_DISTRIBUTION, " +
                    "ID_SORTING, " +
                    "ID_PORE, " +
                    "ID_COORDINATION " +
                    "FROM PORE_SYSTEM WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            // One row is expected per description. If there are several, each row overwrites the
            // previous one and the last row wins.
            while (rs.next()) {
                poreSystem.setThroatAverageSize(
                        metaDAO.getThroatByID(rs.getInt("ID_THROAT")));
                poreSystem.setOrientationGeometry(
                        metaDAO.getOrientationByID(rs.getInt("ID_ORIENTATION")));
                poreSystem.setDistributionGeometry(
                        metaDAO.getDistributionByID(rs.getInt("ID_DISTRIBUTION")));
                poreSystem.setSortingGeometry(
                        metaDAO.getSortingByID(rs.getInt("ID_SORTING")));
                poreSystem.setPoreAverageSize(
                        metaDAO.getPoreByID(rs.getInt("ID_PORE")));
                poreSystem.setCoordinationNumberAverageSize(
                        metaDAO.getCoordinationByID(rs.getInt("ID_COORDINATION")));
            }
        } finally {
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return poreSystem;
    }

    /**
     * Gets the PoreSystem object associated to a petrographic description.
     * The method retrieves all the attributes of the PoreSystem.
     * @param petdescr The petrographic description
     * @param loc The object locale
     * @return -- the initialized PoreSystem of the description
     */
    @Override
    public PoreSystem getPoreSystem(PetrographicDescription petdescr, Locale loc)
            throws SQLException, NamingException
    {   // The locale is not taken into account.
        return getPoreSystem(petdescr);
    }

    /**
     * Saves the PoreSystem object associated to a PetrographicDescription.
     * @param poreSystem -- the PoreSystem attached to a PetrographicDescription
     * on which we will associate to the database reference.
     * The ID of the PetrographicDescription has to be initialized.
     */
    @Override
    public void savePoreSystem(PoreSystem poreSystem)
        throws SQLException, NamingException
    {
        Double idDescr = null;
        // The parent is cast to PetrographicDescription; any other parent type throws
        // ClassCastException.
        PetrographicDescription pDesc = (PetrographicDescription)poreSystem.getParent();
        if ((pDesc != null) && (pDesc.getPetrographicDescriptionID() != null)) {
            idDescr = pDesc.getPetrographicDescriptionID().getCode();
        }
        savePoreSystem(idDescr, poreSystem);
    }

    protected void savePoreSystem(Double idDescr, final PoreSystem poreSystem)
        throws SQLException,NamingException
    {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Let's check if the object already exists in the database.
            String strQuery = "SELECT ID_DESCR FROM PORE_SYSTEM WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            if ((rs != null) && rs.next()) { // We got an existing object in the database. Let's update.
                // Both statements list the six attributes in the same order, with ID_DESCR as the
                // seventh parameter, so one set of bindings below serves either statement.
                strQuery = "UPDATE PORE_SYSTEM " +
                        "SET ID_SORTING = ?, ID_THROAT = ?, ID_ORIENTATION = ?, ID_DISTRIBUTION = ?, " +
                        "ID_PORE = ?, ID_COORDINATION = ? " +
                        "WHERE ID_DESCR = ?";
            } else { // We didn't found any object => Let's insert
                strQuery = "INSERT INTO PORE_SYSTEM " +
                        "(ID_SORTING, ID_THROAT, ID_ORIENTATION, ID_DISTRIBUTION, " +
                        "ID_PORE, ID_COORDINATION, ID_DESCR) VALUES (?, ?, ?, ?, ?, ?, ?)";
            }
            // Releases the lookup before pstmt is reassigned, which would otherwise orphan the
            // first statement. Closing them again in finally is harmless, because JDBC close on a
            // closed object is a no-op.
            rs.close(); pstmt.close();
            pstmt = connData.prepareStatement(strQuery);

            // The indices 1 to 6 must match the column order of both SQL strings above.
            DBHelper.setOntologyIndex(pstmt, 1, poreSystem.getSortingGeometry());
            DBHelper.setOntologyIndex(pstmt, 2, poreSystem.getThroatAverageSize());
            DBHelper.setOntologyIndex(pstmt, 3, poreSystem.getOrientationGeometry());
            DBHelper.setOntologyIndex(pstmt, 4, poreSystem.getDistributionGeometry());
            DBHelper.setOntologyIndex(pstmt, 5, poreSystem.getPoreAverageSize());
            DBHelper.setOntologyIndex(pstmt, 6, poreSystem.getCoordinationNumberAverageSize());
            pstmt.setDouble(7, idDescr);
            pstmt.executeUpdate();

        } finally {
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
}
