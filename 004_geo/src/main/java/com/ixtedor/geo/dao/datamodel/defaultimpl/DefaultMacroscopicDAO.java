/*
 * Loads and saves the macroscopic part of a petrographic description. The data sits in one
 * MACROSCOPIC row plus the child tables MACR_STRUCTURE, MACR_GRAIN_SIZE and MACR_CRYSTAL_SIZE, all
 * keyed by ID_DESCR. Construction fetches a model factory and a meta-model lookup for the
 * sedimentary rock class. Loading turns each stored integer ID back into an ontology value through
 * that lookup, and saving writes ontology indexes back through DBHelper. Child rows carry an
 * importance number, which becomes the map key on the Macroscopic object. Each call takes its own
 * connection from ConnectionHelper and hands it back in a finally block.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.geo.dao.datamodel.MacroscopicDAO;
import com.ixtedor.geo.dao.metamodel.MetaMacroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.SortedMap;
import java.util.UUID;

import javax.naming.NamingException;

/***************************************************************************************************
 * Description: Default implementation of 'MacroscopicDAO' 
 ***************************************************************************************************
 */
public class DefaultMacroscopicDAO implements MacroscopicDAO {

    /**
     * Meta-model lookup that turns stored integer IDs (colour, sorting, shape, structure, grain
     * size and others) into ontology values; assigned by loadDataModelFactory during construction
     * and used only by loadMacroscopic.
     */
    protected MetaMacroscopicD2D metaDAO = null;
    /**
     * Session passed to both factories and to ConnectionHelper whenever a connection is requested
     * or returned.
     */
    protected UUID sessionID = null;
    protected DataModelFactory dmFactory = null;
    /**
     * Optional alternative connection forwarded to ConnectionHelper and the meta factory; null
     * when the one-argument constructor is used.
     */
    protected DBAlternativeConnection dbAltConn = null;

    /**
     * Same as the two-argument constructor with a null alternative connection.
     */
    public DefaultMacroscopicDAO(UUID sessionID)
        throws SQLException, NamingException, SessionException {
        this(null, sessionID);
    }

    public DefaultMacroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
        throws SQLException, NamingException, SessionException {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);

        // Runs last because it reads dbAltConn and sessionID, which are assigned just above; being
        // protected, a subclass may override it to install a different lookup.
        this.loadDataModelFactory();
    }

    /**
     * Takes the macroscopic lookup from the meta-model DAO factory chosen for the sedimentary rock
     * class; any exception it throws escapes the constructor.
     */
    protected void loadDataModelFactory()
        throws SessionException, SQLException, NamingException {

        // Load meta model implementation
        this.metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY), 
                                                         this.dbAltConn, this.sessionID).getMacroscopicD2D();
    }

    /**
     * Retrieve Macroscopic data from database
     *
     * @param   petrdescr   Petrographic description (caller)
     * @return  Macroscopic 
     * @throws  SQLException    Database problem
     */
    @Override
    public Macroscopic loadMacroscopic(PetrographicDescription petrdescr) throws SQLException, NamingException {
        // Created before the isNew check, so a description not yet stored gets a fresh,
        // unpopulated Macroscopic without any database access.
        Macroscopic macroscopic = this.dmFactory.newMacroscopic(petrdescr, this.sessionID);

        if (petrdescr.isNew()) {
            return macroscopic;
        }

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            // Request database connection
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // The description ID is a double code, bound with setDouble in every query below, just
            // as saveMacroscopic writes ID_DESCR.
            double intDescrID = petrdescr.getPetrographicDescriptionID().getCode();

            // Load macroscopic data from database
            String strQuery = "SELECT ID_COLOR, NM_COLOR, ID_SORTING, ID_SHAPE, ID_ORIENTATION, " + 
                              "ID_SUPPORT, ID_CRYSTALLINITY FROM MACROSCOPIC WHERE ID_DESCR = ?";

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intDescrID);

            rs = pstmt.executeQuery();
            // Each matching row overwrites the values set by the previous one, so if several rows
            // match, the last wins. JDBC getInt returns 0 for SQL NULL, so a missing ID reaches
            // metaDAO as 0.
            while (rs.next()) {
                macroscopic.setDefinedColor(this.metaDAO.getColorByID(rs.getInt("ID_COLOR")));
                macroscopic.setColor(rs.getString("NM_COLOR"));
                macroscopic.setSorting(this.metaDAO.getSortingByID(rs.getInt("ID_SORTING")));
                macroscopic.setShape(this.metaDAO.getShapeByID(rs.getInt("ID_SHAPE")));
                macroscopic.setOrientation(this.metaDAO.getOrientationByID(rs.getInt("ID_ORIENTATION")));
                macroscopic.setSupport(this.metaDAO.getSupportByID(rs.getInt("ID_SUPPORT")));
                macroscopic.setCrystallinity(this.metaDAO.getCrystallinityByID(rs.getInt("ID_CRYSTALLINITY")));
            }
            // Closed here because rs and pstmt are reassigned for the next query, and the finally
            // block only sees the last objects.
            rs.close();
            pstmt.close();

            strQuery = "SELECT ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT, NR_IMPORTANCE " + 
                       "FROM MACR_STRUCTURE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intDescrID);

            rs = pstmt.executeQuery();
            // NR_IMPORTANCE is both the sort order and the key for structure and scale, so one row
            // fills both maps under the same key; for example, a row with importance 2 sets
            // structure 2 and scale 2.
            while (rs.next()) {
                macroscopic.setStructure(rs.getInt("NR_IMPORTANCE"), 
                                         this.metaDAO.getStructureByID(rs.getInt("ID_STRUCTURE")));

                // The scale interval combines the two scale columns with the metric unit resolved
                // through metaDAO.
                OntologyIntervalarMetricValue<Integer> interval = MetaModelFactory.getMetaModelFactory().
                    newOntologyIntervalarMetricValue(rs.getInt("NR_HIGH_SCALE"), rs.getInt("NR_LOW_SCALE"), 
                                                     this.metaDAO.getMetricUnitByID(rs.getInt("ID_METRIC_UNIT")));
                macroscopic.setScale(rs.getInt("NR_IMPORTANCE"), interval);
            }
            rs.close();
            pstmt.close();

            strQuery = "SELECT ID_GRAIN_SIZE, NR_IMPORTANCE FROM MACR_GRAIN_SIZE " + 
                       "WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intDescrID);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Grain sizes follow the same pattern: one entry per row, keyed by importance.
                macroscopic.setGrainSize(rs.getInt("NR_IMPORTANCE"), 
                                         this.metaDAO.getGrainSizeByID(rs.getInt("ID_GRAIN_SIZE")));
            }
            rs.close();
            pstmt.close();

            strQuery = "SELECT ID_CRYSTAL_SIZE, NR_IMPORTANCE FROM MACR_CRYSTAL_SIZE " + 
                       "WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intDescrID);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Crystal sizes likewise; this is the last query, so its statement and result set
                // are closed only in the finally block.
                macroscopic.setCrystalSize(rs.getInt("NR_IMPORTANCE"), 
                                           this.metaDAO.getCrystalSizeByID(rs.getInt("ID_CRYSTAL_SIZE")));
            }
        } finally {
            // Runs on every exit, including a failing query; closing an already closed ResultSet
            // or Statement has no effect in JDBC, so the earlier explicit closes do no harm. The
            // connection is then handed back through ConnectionHelper.
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return macroscopic;
    }

    /**
     * Save Macroscopic data to database 
     *
     * @param   macroscopic     Macroscopic
     * @throws  SQLException         Database problem
     */
    @Override
    public void saveMacroscopic(Macroscopic macroscopic) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            // Request database connection
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // The parent must be a PetrographicDescription with an ID; its code keys every row
            // written below.
            double intID = ((PetrographicDescription)macroscopic.getParent()).getPetrographicDescriptionID().getCode();

            // Check if database contains data with intID as DescrID
            String strQuery = "SELECT ID_DESCR FROM MACROSCOPIC WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intID);

            rs = pstmt.executeQuery();
            // UPDATE is chosen when a MACROSCOPIC row already exists for this description, else
            // INSERT. Both texts put ID_DESCR in parameter 8 and the other columns in parameters 1
            // to 7 in the same order, so the bindings below serve either case.
            if (rs != null && rs.next()) {
                strQuery = "UPDATE MACROSCOPIC SET ID_COLOR = ?, NM_COLOR = ?, ID_SORTING = ?, " + 
                           "ID_SHAPE = ?, ID_ORIENTATION = ?, ID_SUPPORT = ?, ID_CRYSTALLINITY = ? WHERE ID_DESCR = ?";
            } else {
                strQuery = "INSERT INTO MACROSCOPIC (ID_COLOR, NM_COLOR, ID_SORTING, ID_SHAPE, ID_ORIENTATION, " + 
                           "ID_SUPPORT, ID_CRYSTALLINITY, ID_DESCR) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
            }

            // The existence-check statement is closed before pstmt is reused for the write.
            rs.close();
            pstmt.close();
            pstmt = connData.prepareStatement(strQuery);

            DBHelper.setOntologyIndex(pstmt, 1, macroscopic.getDefinedColor());
            pstmt.setString(2, macroscopic.getColor());
            DBHelper.setOntologyIndex(pstmt, 3, macroscopic.getSorting());
            DBHelper.setOntologyIndex(pstmt, 4, macroscopic.getShape());
            DBHelper.setOntologyIndex(pstmt, 5, macroscopic.getOrientation());
            DBHelper.setOntologyIndex(pstmt, 6, macroscopic.getSupport());
            DBHelper.setOntologyIndex(pstmt, 7, macroscopic.getCrystallinity());
            pstmt.setDouble(8, intID);

            pstmt.executeUpdate();
            pstmt.close();

            // Child rows are replaced as a whole: deleting first means a re-save leaves only the
            // entries currently in the maps, instead of piling up duplicates.
            strQuery = "DELETE FROM MACR_STRUCTURE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intID);
            pstmt.executeUpdate();
            pstmt.close();

            // Save structures to database
            SortedMap<Integer, OntologyDefinedValueString> mapStructure = macroscopic.getAllStructures();
            // Scales are read with the same importance keys as structures. So mapScale must be
            // non-null whenever mapStructure is, and must hold an entry for each key whose
            // structure is non-null, because that entry's values are used without a check.
            SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> mapScale = macroscopic.getAllScales();
            if (mapStructure != null) {
                // SortedMap keys iterate in ascending order, so rows are inserted by increasing
                // importance.
                for (Integer i : mapStructure.keySet()) {
                    OntologyDefinedValueString struct = mapStructure.get(i);
                    OntologyIntervalarMetricValue<Integer> metricInterval = mapScale.get(i);

                    if (struct != null) {
                        strQuery = "INSERT INTO MACR_STRUCTURE (ID_DESCR, NR_IMPORTANCE, ID_STRUCTURE, " + 
                                   "NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT) VALUES (?, ?, ?, ?, ?, ?)";
                        pstmt = connData.prepareStatement(strQuery);
                        pstmt.setDouble(1, intID);
                        pstmt.setInt(2, i);
                        DBHelper.setOntologyIndex(pstmt, 3, struct);

                        Integer lowValue = metricInterval.getLowValue();
                        Integer highValue = metricInterval.getHighValue();

                        // DBHelper.setInteger receives boxed values, so an interval bound may be
                        // null here.
                        DBHelper.setInteger(pstmt, 4, lowValue);
                        DBHelper.setInteger(pstmt, 5, highValue);

                        DBHelper.setOntologyIndex(pstmt, 6, metricInterval.getMetricUnit());

                        pstmt.executeUpdate();
                        pstmt.close();
                    } else {
                        // A null structure still records its importance slot, leaving the
                        // structure, scale and unit columns unset.
                        strQuery = "INSERT INTO MACR_STRUCTURE (ID_DESCR, NR_IMPORTANCE) VALUES (?, ?)";
                        pstmt = connData.prepareStatement(strQuery);
                        pstmt.setDouble(1, intID);
                        pstmt.setInt(2, i);

                        pstmt.executeUpdate();
                        pstmt.close();
                    }
                }
            }

            // Update table MACR_GRAIN_SIZE
            strQuery = "DELETE FROM MACR_GRAIN_SIZE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intID);
            pstmt.executeUpdate();
            pstmt.close();

            // Save grain sizes to grain size to database
            SortedMap<Integer, OntologyDefinedValueString> mapModal = macroscopic.getAllGrainSizes();
            // A null map leaves no grain-size rows for this description after the delete above; a
            // null value inside the map is still passed to setOntologyIndex.
            if (mapModal != null) {
                for (Integer key : mapModal.keySet()) {
                    OntologyDefinedValueString grainSize = mapModal.get(key);
                    strQuery = "INSERT INTO MACR_GRAIN_SIZE (ID_DESCR, NR_IMPORTANCE, ID_GRAIN_SIZE) " + 
                               "VALUES (?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, intID);
                    pstmt.setInt(2, key);
                    DBHelper.setOntologyIndex(pstmt, 3, grainSize);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }

            // Update table MACR_CRYSTAL_SIZE
            strQuery = "DELETE FROM MACR_CRYSTAL_SIZE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intID);
            pstmt.executeUpdate();
            pstmt.close();

            // Save crystal sizes to database
            SortedMap<Integer, OntologyDefinedValueString> mapCrystModal = macroscopic.getAllCrystalSizes();
            // Same delete-then-insert scheme as grain sizes, one row per importance key.
            if (mapCrystModal != null) {
                for (Integer key: mapCrystModal.keySet()) {
                    OntologyDefinedValueString crystalSize = mapCrystModal.get(key);
                    strQuery = "INSERT INTO MACR_CRYSTAL_SIZE (ID_DESCR, NR_IMPORTANCE, ID_CRYSTAL_SIZE) " + 
                               "VALUES (?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, intID);
                    pstmt.setInt(2, key);
                    DBHelper.setOntologyIndex(pstmt, 3, crystalSize);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }
        } finally {
            // Closes what is still open and returns the connection even if a statement failed
            // partway; rows written before the failure are not removed here.
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * Retrieve Macroscopic data from database; the locale is not used
     *
     * @param   petrdescr   Petrographic description (caller)
     * @param   loc         Locale
     * @return  Macroscopic 
     * @throws  SQLException    Database problem
     */
    @Override
    public Macroscopic loadMacroscopic(PetrographicDescription petrdescr, Locale loc) 
        throws SQLException, NamingException {
        return this.loadMacroscopic(petrdescr);
    }
}
