/*
 * Loads and stores the microscopic part of a petrographic description: one row in MICROSCOPIC plus
 * ordered child rows in MICR_STRUCTURE, MICR_MODAL_GRAIN_SIZE, MICR_CRYSTAL_SIZE and
 * MICR_ROUND_MODIFER, all keyed by the description's ID_DESCR. Reading turns stored ids into
 * ontology values through a meta-model DAO chosen by rock class and fills a Microscopic built by
 * the data-model factory. A description that is still new skips the database and gets an empty
 * instance. Saving inserts or updates the main row, then replaces each child table's rows
 * wholesale from the object's sorted maps, with NR_IMPORTANCE as the key; each load or save opens
 * its own data connection through ConnectionHelper and hands it back in a finally block.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.MicroscopicDAO;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;
import java.util.SortedMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Data Access Object for the management of microscopic.
 * The table in the database is accessed directly. The metamodell is also accessed directly.
 */
public class DefaultMicroscopicDAO extends BaseDao implements MicroscopicDAO{

    /** data access for the microscopic meta model */
    protected MetaMicroscopicD2D metaDAO = null;
    /** factory to instantiate meta model values */
    protected MetaModelFactory metaFactory = null;
    
    /** the datamodel factory to instantiate CoreObject */
    protected final DataModelFactory dmFactory;
    
    /**
     * Creates a new DAO for microscopic access.
     * @param sessionId
     *          session identifier
     * @throws SQLException
     *          error while creating datasource connection
     * @throws NamingException
     *          error while searching datasource
     */
    public DefaultMicroscopicDAO(UUID sessionId) throws SQLException, NamingException, SessionException{
        // Delegates with a null alternative connection, so BaseDao receives no alternative data
        // location and the rest of construction is shared with the two-argument constructor.
        this(null, sessionId);
    }

    /**
     * Creates a new DAO for microscopic access.
     * @param dbAltConn
     *          alternative data location to use instead of default locations
     * @param sessionId
     *          session identifier
     * @throws SQLException
     *          error while creating datasource connection
     * @throws NamingException
     *          error while searching datasource
     */
    public DefaultMicroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException, NamingException, SessionException{
        // BaseDao is constructed first because the steps below and every method of this class read
        // the inherited sessionId and dbAltConn.
        super(dbAltConn, sessionId);
        // The data-model factory is resolved per session, so Microscopic instances made by this
        // DAO belong to the session it was created for.
        dmFactory = DataModelFactory.getModelFactory(sessionId);
        metaFactory = MetaModelFactory.getMetaModelFactory();
        // Runs last, once the inherited connection and session settings are set, so an overriding
        // subclass can rely on them when it picks its own meta DAO.
        loadDataModelFactory();
    }
    
   /**
    * Internal function to load specific <code>MetaModelDAO</code>.
    * Allows to change microscopic implementation by simply overwrite this function.
    * @throws SessionException
    *         session does not exist anymore
    * @throws NamingException
    *         error while looking up datasource
    * @throws SQLException
    *         error while creating connection 
    */
  protected void loadDataModelFactory() throws SessionException, SQLException, NamingException{
   // The meta DAO stored here is bound to IKnowledgeBase.ROCK_CLASS_SEDIMENTARY; the loading
   // method below obtains its own meta DAO from the description's rock class instead of using this
   // field.
   metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY), dbAltConn, sessionId).getMicroscopicD2D();
  }
    
    /**
     * Reads all microscopic-data.
     * 
     * @param petdescr
     *            the related petrographic description
     * @return the microscopic
     * @exception SQLException
     *              Exception while managing tables (various subclasses
     *              available)
     * @exception NamingException
     *              error while looking up datasource
     * @exception SessionException 
     *              session does not exist anymore
     */
    @Override
    public Microscopic getMicroscopic(PetrographicDescription petdescr) throws SQLException, NamingException, SessionException{
        Microscopic microscopic = null;
        // The rock class is cast to OntologyDefinedValueIndex to get its numeric index; a rock
        // class of another value type throws ClassCastException here. The index later selects
        // which meta DAO translates stored ids into ontology values.
        Integer idRockClass = ((OntologyDefinedValueIndex) petdescr.getIdentification().getRockClass()).getIndex();
        // A description that has not been stored yet has no rows to read, so an empty Microscopic
        // for its rock class is returned without opening a connection.
        if (petdescr.isNew()){
            microscopic = dmFactory.newMicroscopic(idRockClass, sessionId);
            return microscopic;
        }
        // The description's ID code is the key used in the main table and in all four child
        // tables.
        Double idDesc = petdescr.getPetrographicDescriptionID().getCode();
        microscopic = getMicroscopic (idDesc, idRockClass);
        return microscopic;
    }
    
    /**
     * Loads a microscopic from database.
     * 
     * @param idDescription
     *            the id of the petrographic description
     * @param idRockClass
     *            the rock class
     * @return loaded microscopic
     * @throws SQLException
     *            error while accessing database
     * @throws NamingException
     *            error while looking up a datasource
     * @throws SessionException
     *            session does not exist anymore
     */
    protected Microscopic getMicroscopic (Double idDescription, Integer idRockClass) throws SQLException, NamingException, SessionException{
        // The JDBC objects are declared outside the try so the finally block can close whichever
        // of them were opened before a failure.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        // load instance of model
        Microscopic microscopic = null;
        
        // current statement
        String strQuery = null;

        // These locals shadow the fields of the same names; the meta DAO is chosen by idRockClass,
        // so ids are translated with that rock class's vocabulary rather than the sedimentary one
        // loaded in the constructor.
        try{
            DataModelFactory dmFactory = DataModelFactory.getModelFactory(sessionId);
            MetaMicroscopicD2D metaDAO = MetaModelDAOFactory.getDAOFactory(idRockClass, dbAltConn, sessionId).getMicroscopicD2D();
            MetaModelFactory metaFactory = MetaModelFactory.getMetaModelFactory();
            
            // The instance is created before any query, so when no MICROSCOPIC row exists for the
            // id the caller still gets an empty, non-null Microscopic that only the child tables
            // can add to.
            microscopic = dmFactory.newMicroscopic(idRockClass, sessionId);

            // connect to database
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionId);

            // One MICROSCOPIC row per description is expected; the loop below copies every row it
            // receives, so if several rows matched, the values of the last one read would remain.
            strQuery = "SELECT ID_DESCR, ID_GRAIN_SIZE_LOW, ID_GRAIN_SIZE_HIGH, MS_NUMERIC_GRAIN_SIZE_LOW, MS_NUMERIC_GRAIN_SIZE_HIGH, " +
                "ID_CRYSTAL_SIZE_LOW, ID_CRYSTAL_SIZE_HIGH, MS_NUMERIC_CRYST_SIZE_LOW, MS_NUMERIC_CRYST_SIZE_HIGH, " +
                "PR_GRAVEL, PR_SAND, PR_MUD, ID_SORTING, MS_NUMERIC_SORTING, ID_ROUNDNESS, ID_SPHERICITY, ID_ORIENTATION, " +
                "ID_PACKING, MS_PACKING_INDEX, ID_SUPPORT, ID_POINT_CONTACTS, ID_LONG_CONTACTS, ID_CONCCONVEX_CONTACTS, " +
                "ID_SUTURED_CONTACTS, ID_NONGRAIN_CONTACTS, MS_POINT_CONTACTS_INDEX, MS_LONG_CONTACTS_INDEX, " +
                "MS_CONCCONV_CONTACTS_INDEX, MS_SUTURED_CONTACTS_INDEX, MS_NONGRAIN_CONTACTS_INDEX  " +
                "FROM MICROSCOPIC WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            // idDescription is unboxed by setDouble, so it must not be null or a
            // NullPointerException is thrown before any query runs.
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            while (rs.next()){
                // ResultSet.getInt returns 0 for SQL NULL, so an unset id column reaches the meta
                // DAO as 0, and whatever that lookup returns is what the field holds.
                OntologyDefinedValueString odvLowSize = metaDAO.getGrainSizeByID(rs.getInt("ID_GRAIN_SIZE_LOW"));
                OntologyDefinedValueString odvHighSize = metaDAO.getGrainSizeByID(rs.getInt("ID_GRAIN_SIZE_HIGH"));
                // The high bound is passed before the low bound, the same order used for every
                // interval in this method; saveMicroscopic reads them back with getLowValue and
                // getHighValue.
                microscopic.setGrainSize(metaFactory.newOntologyIntervalarValue(odvHighSize, odvLowSize));
                
                // getFloat returns 0.0 for SQL NULL and the result is autoboxed, so a bound saved
                // as null comes back as 0.0, not as a null Float. Example: LOW NULL and HIGH 2.5
                // yield an interval with low 0.0 and high 2.5.
                Float fltLowSize = rs.getFloat("MS_NUMERIC_GRAIN_SIZE_LOW");
                Float fltHighSize = rs.getFloat("MS_NUMERIC_GRAIN_SIZE_HIGH");
                // No metric unit is stored for the numeric grain size, so null is passed as the
                // unit.
                microscopic.setNumericGrainSize(metaFactory.newOntologyIntervalarMetricValue(fltHighSize, fltLowSize, null));
                
                // Crystal size follows the same two-interval pattern as grain size, with the
                // crystal size lookup and its own columns.
                OntologyDefinedValueString odvCrystalLowSize = metaDAO.getCrystalSizeByID(rs.getInt("ID_CRYSTAL_SIZE_LOW"));
                OntologyDefinedValueString odvCrystalHighSize = metaDAO.getCrystalSizeByID(rs.getInt("ID_CRYSTAL_SIZE_HIGH"));
                microscopic.setCrystalSize(metaFactory.newOntologyIntervalarValue(odvCrystalHighSize, odvCrystalLowSize));
                
                Float fltCrystLowSize = rs.getFloat("MS_NUMERIC_CRYST_SIZE_LOW");
                Float fltCrystHighSize = rs.getFloat("MS_NUMERIC_CRYST_SIZE_HIGH");
                microscopic.setNumericCrystalSize(metaFactory.newOntologyIntervalarMetricValue(fltCrystHighSize, fltCrystLowSize, null));

                // The gravel, sand and mud proportions are copied straight from float columns; a
                // NULL column becomes 0.0 here as well.
                microscopic.setGravel(rs.getFloat("PR_GRAVEL"));
                microscopic.setSand(rs.getFloat("PR_SAND"));
                microscopic.setMud(rs.getFloat("PR_MUD"));
                // Sorting is kept twice, as an ontology value from ID_SORTING and as a number from
                // MS_NUMERIC_SORTING.
                microscopic.setSorting(metaDAO.getSortingByID(rs.getInt("ID_SORTING")));
                microscopic.setSortingNumeric(rs.getFloat("MS_NUMERIC_SORTING"));
                microscopic.setRoundness(metaDAO.getRoundnessByID(rs.getInt("ID_ROUNDNESS")));
                microscopic.setSphericity(metaDAO.getSphericityByID(rs.getInt("ID_SPHERICITY")));
                microscopic.setOrientation(metaDAO.getOrientationByID(rs.getInt("ID_ORIENTATION")));
                microscopic.setPacking(metaDAO.getPackingByID(rs.getInt("ID_PACKING")));
                // Packing index is an integer column, so a NULL reads as 0.
                microscopic.setPackingIndex(rs.getInt("MS_PACKING_INDEX"));
                microscopic.setSupport(metaDAO.getSupportByID(rs.getInt("ID_SUPPORT")));
                
                // All five contact kinds share one lookup, getContactByID, and each is paired with
                // its percentage from the matching MS_..._INDEX column.
                microscopic.setPointContacts(metaDAO.getContactByID(rs.getInt("ID_POINT_CONTACTS")));
                microscopic.setPointContactsPercentage(rs.getFloat("MS_POINT_CONTACTS_INDEX"));
                microscopic.setLongContacts(metaDAO.getContactByID(rs.getInt("ID_LONG_CONTACTS")));
                microscopic.setLongContactsPercentage(rs.getFloat("MS_LONG_CONTACTS_INDEX"));
                microscopic.setConcaveConvexContacts(metaDAO.getContactByID(rs.getInt("ID_CONCCONVEX_CONTACTS")));
                microscopic.setConcaveConvexContactsPercentage(rs.getFloat("MS_CONCCONV_CONTACTS_INDEX"));
                microscopic.setSuturedContacts(metaDAO.getContactByID(rs.getInt("ID_SUTURED_CONTACTS")));
                microscopic.setSuturedContactsPercentage(rs.getFloat("MS_SUTURED_CONTACTS_INDEX"));
                microscopic.setGrainNonGrainContacts(metaDAO.getContactByID(rs.getInt("ID_NONGRAIN_CONTACTS")));
                microscopic.setGrainNonGrainContactsPercentage(rs.getFloat("MS_NONGRAIN_CONTACTS_INDEX"));
            }
            // The main result set and statement are closed before the variables are reused,
            // because the finally block only reaches the objects assigned last.
            rs.close();
            pstmt.close();
            
            // Structure and Scale
            strQuery = "SELECT ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT, NR_IMPORTANCE " +
                       "FROM MICR_STRUCTURE WHERE ID_DESCR = ? " +
                       "ORDER BY NR_IMPORTANCE";
            // Rows come in NR_IMPORTANCE order, and each row fills the structure and the scale
            // under that same importance key, so a structure and its scale always share a slot.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            while (rs.next()){
                microscopic.setStructure(rs.getInt("NR_IMPORTANCE"), metaDAO.getStructureByID(rs.getInt("ID_STRUCTURE")));
                // The scale interval is built high first, then low, with a metric unit looked up
                // from ID_METRIC_UNIT. Example: NR_IMPORTANCE 2, NR_LOW_SCALE 1, NR_HIGH_SCALE 10
                // sets slot 2's scale to 1 to 10 in that unit.
                OntologyIntervalarMetricValue interval = metaFactory.newOntologyIntervalarMetricValue(rs.getInt("NR_HIGH_SCALE"), rs.getInt("NR_LOW_SCALE"), metaDAO.getMetricUnitByID(rs.getInt("ID_METRIC_UNIT")));
                microscopic.setScale(rs.getInt("NR_IMPORTANCE"), interval);
                
            }
            rs.close();
            pstmt.close();
            
            // Modal Grain Size
            strQuery = "SELECT ID_MODAL_GRAIN_SIZE, MS_NUMERIC_MODAL_GRAIN_SIZE, NR_IMPORTANCE " +
                       "FROM MICR_MODAL_GRAIN_SIZE WHERE ID_DESCR = ? " +
                       "ORDER BY NR_IMPORTANCE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            while (rs.next()){
                // The importance is read once and used for both setters, so the ontology value and
                // its numeric size land under the same key.
                int importance = rs.getInt("NR_IMPORTANCE");
                microscopic.setModalGrainSize(importance, metaDAO.getModalGrainSizeByID(rs.getInt("ID_MODAL_GRAIN_SIZE")));
                microscopic.setNumericModalGrainSize(importance, rs.getFloat("MS_NUMERIC_MODAL_GRAIN_SIZE"));
            }
            rs.close();
            pstmt.close();
         
            // Crystal Size
            strQuery = "SELECT ID_MODAL_CRYSTAL_SIZE, MS_NUMERIC_MODAL_CRYST_SIZE, NR_IMPORTANCE " +
                       "FROM MICR_CRYSTAL_SIZE WHERE ID_DESCR = ? " +
                       "ORDER BY NR_IMPORTANCE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            while (rs.next()){
                int importance = rs.getInt("NR_IMPORTANCE");
                // The modal crystal size id is resolved with getCrystalSizeByID, the same lookup
                // used for the crystal size range in the main row.
                microscopic.setModalCrystalSize(importance, metaDAO.getCrystalSizeByID(rs.getInt("ID_MODAL_CRYSTAL_SIZE")));
                microscopic.setNumericModalCrystalSize(importance, rs.getFloat("MS_NUMERIC_MODAL_CRYST_SIZE"));
            }
            rs.close();
            pstmt.close();
            
            // Roundness Modifier
            strQuery = "SELECT ID_ROUNDNESS_MODIFIER, NR_IMPORTANCE " +
                       "FROM MICR_ROUND_MODIFER WHERE ID_DESCR = ? " +
                       "ORDER BY NR_IMPORTANCE";
            // This last statement and its result set are not closed inside the try; the finally
            // block closes them.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            while ( rs.next() ) {
                microscopic.setRoundnessModifier(rs.getInt("NR_IMPORTANCE"), metaDAO.getRoundnessModifierByID(rs.getInt("ID_ROUNDNESS_MODIFIER")));
            }
        } finally {
          
            // Objects already closed inside the try are closed again here, which under JDBC has no
            // effect on an already closed Statement or ResultSet.
            if (pstmt != null)
                pstmt.close();
            
            if (rs != null)
                rs.close();

            // The connection is returned through ConnectionHelper with the session id on both
            // normal completion and exceptions from the queries or lookups.
            ConnectionHelper.requestClose(connData, this.sessionId);
        }
        // If no rows were found in any table, this is still the empty instance made at the start.
        return microscopic;
    }
    
    /**
     * Reads all microscopic stuff.
     * 
     * @param petdescr
     *            the related petrographic description
     * @param loc
     *            the locale of the result (the actual data is not changed)
     * @return the microscopic
     * @exception SQLException
     *              Exception while managing tables (various subclasses
     *              available)
     * @exception NamingException
     *              error while looking up a datasource
     * @exception SessionException
     *              session does not exist anymore
     */
    @Override
    public Microscopic getMicroscopic(PetrographicDescription petdescr, Locale loc) throws SQLException, NamingException, SessionException{
        // locale is not used yet
        return this.getMicroscopic(petdescr);
    }
    
    /**
     * Saves a microscopic into database.
     * 
     * @param microscopic
     *            the microscopic to save
     * @exception SQLException
     *              error while updating database
     * @exception NamingException
     *              error while looking up datasource
     */
    @Override
    public void saveMicroscopic(Microscopic microscopic) throws SQLException, NamingException{
        // The Microscopic's parent is cast to PetrographicDescription to reach its ID code; any
        // other parent type throws ClassCastException.
        double intID = ((PetrographicDescription) microscopic.getParent()).getPetrographicDescriptionID().getCode();
        // The id is autoboxed to Double for the protected overload, which does the actual writing.
        saveMicroscopic(microscopic, intID);
    }
    
    /**
     * Saves a microscopic into database.
     * 
     * @param microscopic
     *            the microscopic to save
     * @param idDescription
     *            the id of the petrographic description
     * @exception SQLException
     *              error while updating database
     * @exception NamingException
     *              error while looking up datasource
     */
    protected void saveMicroscopic (Microscopic microscopic, Double idDescription) throws SQLException, NamingException{

        // As in the load method, resources live outside the try so the finally block can release
        // them after a failure.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String strQuery = null;

        try{
            // One connection serves the existence check, the main row and all four child tables,
            // in that order.
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionId);

            // Check if there is a microscopic row already
            strQuery = "SELECT ID_DESCR FROM MICROSCOPIC WHERE ID_DESCR = ?";
            // The existence check decides between UPDATE and INSERT, so repeated saves keep one
            // MICROSCOPIC row per description. Example: the first save for id 17.0 finds no row
            // and inserts; a later save finds it and updates in place.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();

            // Only whether a row exists matters. Both statement texts list the same 29 data
            // columns in the same order and put ID_DESCR as parameter 30 (the WHERE key in UPDATE,
            // the last column in INSERT), so one binding sequence serves either; a column added to
            // one text must go at the same position in the other.
            if (rs != null && rs.next()){
                // microscopic do exist in database, use UPDATE-Statement
                strQuery = "UPDATE MICROSCOPIC SET " +
                           "ID_GRAIN_SIZE_LOW = ?, " +
                           "ID_GRAIN_SIZE_HIGH = ?, " +
                           "MS_NUMERIC_GRAIN_SIZE_LOW = ?, " +
                           "MS_NUMERIC_GRAIN_SIZE_HIGH = ?, " +
                           "PR_GRAVEL = ?, " +
                           "PR_SAND = ?, " +
                           "PR_MUD = ?, " +
                           "ID_SORTING = ?, " +
                           "MS_NUMERIC_SORTING = ?, " +
                           "ID_ROUNDNESS = ?, " +
                           "ID_SPHERICITY = ?, " +
                           "ID_ORIENTATION = ?, " +
                           "ID_PACKING = ?, " +
                           "MS_PACKING_INDEX = ?, " +
                           "ID_SUPPORT = ?, " +
                           "ID_POINT_CONTACTS = ?, " +
                           "ID_LONG_CONTACTS = ?, " +
                           "ID_CONCCONVEX_CONTACTS = ?, " +
                           "ID_SUTURED_CONTACTS = ?, " +
                           "MS_POINT_CONTACTS_INDEX = ?, " +
                           "MS_LONG_CONTACTS_INDEX = ?, " +
                           "MS_CONCCONV_CONTACTS_INDEX = ?, " +
                           "MS_SUTURED_CONTACTS_INDEX = ?, " +
                           "ID_NONGRAIN_CONTACTS = ?, " +
                           "MS_NONGRAIN_CONTACTS_INDEX = ?, " +
                           "ID_CRYSTAL_SIZE_LOW = ?, " + 
                           "ID_CRYSTAL_SIZE_HIGH = ?, " +
                           "MS_NUMERIC_CRYST_SIZE_LOW = ?, " +
                           "MS_NUMERIC_CRYST_SIZE_HIGH = ? " +
                           "WHERE ID_DESCR = ?";
            }
            else {
                // row do not exist in database, use INSERT-Statement
                strQuery = "INSERT INTO MICROSCOPIC (" +
                           "ID_GRAIN_SIZE_LOW, " +
                           "ID_GRAIN_SIZE_HIGH, " +
                           "MS_NUMERIC_GRAIN_SIZE_LOW, " +
                           "MS_NUMERIC_GRAIN_SIZE_HIGH, " +
                           "PR_GRAVEL, " +
                           "PR_SAND, " +
                           "PR_MUD, " +
                           "ID_SORTING, " +
                           "MS_NUMERIC_SORTING, " +
                           "ID_ROUNDNESS, " +
                           "ID_SPHERICITY, " +
                           "ID_ORIENTATION, " +
                           "ID_PACKING, " +
                           "MS_PACKING_INDEX, " +
                           "ID_SUPPORT, " +
                           "ID_POINT_CONTACTS, " +
                           "ID_LONG_CONTACTS, " +
                           "ID_CONCCONVEX_CONTACTS, " +
                           "ID_SUTURED_CONTACTS, " +
                           "MS_POINT_CONTACTS_INDEX, " +
                           "MS_LONG_CONTACTS_INDEX, " +
                           "MS_CONCCONV_CONTACTS_INDEX, " +
                           "MS_SUTURED_CONTACTS_INDEX, " +
                           "ID_NONGRAIN_CONTACTS, " +
                           "MS_NONGRAIN_CONTACTS_INDEX, " +  
                           "ID_CRYSTAL_SIZE_LOW, " + 
                           "ID_CRYSTAL_SIZE_HIGH, " +
                           "MS_NUMERIC_CRYST_SIZE_LOW, " +
                           "MS_NUMERIC_CRYST_SIZE_HIGH, " +
                           "ID_DESCR) " +
                           "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }

            // The check's result set and statement are closed here, before pstmt is reassigned to
            // the write statement.
            rs.close();
            pstmt.close();

            // Set all parameters
            pstmt = connData.prepareStatement(strQuery);

            // A null grain size range writes NULL to both id columns; otherwise the low value goes
            // to parameter 1 (ID_GRAIN_SIZE_LOW) and the high value to parameter 2.
            OntologyIntervalarValue<OntologyDefinedValueString> grainSize = microscopic.getGrainSize();
            if (grainSize == null){
                pstmt.setNull(1, Types.INTEGER);
                pstmt.setNull(2, Types.INTEGER);
            } else {
                DBHelper.setOntologyIndex(pstmt, 1, grainSize.getLowValue());
                DBHelper.setOntologyIndex(pstmt, 2, grainSize.getHighValue());
            }
            
            // A null numeric grain size range writes FLOAT NULLs to parameters 3 and 4; otherwise
            // low and high go to 3 and 4 in that order.
            OntologyIntervalarMetricValue<Float> numericGrainSize = microscopic.getNumericGrainSize();
            if (numericGrainSize == null){
                pstmt.setNull(3, Types.FLOAT);
                pstmt.setNull(4, Types.FLOAT);
            } else {
                DBHelper.setFloat(pstmt, 3, numericGrainSize.getLowValue());
                DBHelper.setFloat(pstmt, 4, numericGrainSize.getHighValue());
            }
            // From here the single values are handed to DBHelper exactly as the getters return
            // them, nulls included.
            DBHelper.setFloat(pstmt, 5, microscopic.getGravel());
            DBHelper.setFloat(pstmt, 6, microscopic.getSand());
            DBHelper.setFloat(pstmt, 7, microscopic.getMud());
            DBHelper.setOntologyIndex(pstmt, 8, microscopic.getSorting());
            DBHelper.setFloat(pstmt, 9, microscopic.getSortingNumeric());
            DBHelper.setOntologyIndex(pstmt, 10, microscopic.getRoundness());
            DBHelper.setOntologyIndex(pstmt, 11, microscopic.getSphericity());
            DBHelper.setOntologyIndex(pstmt, 12, microscopic.getOrientation());
            DBHelper.setOntologyIndex(pstmt, 13, microscopic.getPacking());
            // Packing index is bound as an integer, matching the getInt used when loading.
            DBHelper.setInteger(pstmt, 14, microscopic.getPackingIndex());
            DBHelper.setOntologyIndex(pstmt, 15, microscopic.getSupport());
            // Parameters 16 to 19 are four contact ids and 20 to 23 their percentages; the grain
            // to non-grain contact id and percentage come after them at 24 and 25. This order
            // follows the statement column lists above, not the SELECT in the load method.
            DBHelper.setOntologyIndex(pstmt, 16, microscopic.getPointContacts());
            DBHelper.setOntologyIndex(pstmt, 17, microscopic.getLongContacts());
            DBHelper.setOntologyIndex(pstmt, 18, microscopic.getConcaveConvexContacts());
            DBHelper.setOntologyIndex(pstmt, 19, microscopic.getSuturedContacts());
            DBHelper.setFloat(pstmt, 20, microscopic.getPointContactsPercent());
            DBHelper.setFloat(pstmt, 21, microscopic.getLongContactsPercent());
            DBHelper.setFloat(pstmt, 22, microscopic.getConcaveConvexContactsPercent());
            DBHelper.setFloat(pstmt, 23, microscopic.getSuturedContactsPercent());
            DBHelper.setOntologyIndex(pstmt, 24, microscopic.getGrainNonGrainContacts());
            DBHelper.setFloat(pstmt, 25, microscopic.getGrainNonGrainContactsPercent());
            
            // Crystal size ranges bind to 26 and 27 with the same null handling as grain size.
            OntologyIntervalarValue<OntologyDefinedValueString> crystalSize = microscopic.getCrystalSize();
            if (crystalSize == null){
                pstmt.setNull(26, Types.INTEGER);
                pstmt.setNull(27, Types.INTEGER);
            } else {
                DBHelper.setOntologyIndex(pstmt, 26, crystalSize.getLowValue());
                DBHelper.setOntologyIndex(pstmt, 27, crystalSize.getHighValue());
            }
            
            // The numeric crystal size range binds to 28 and 29, with FLOAT NULLs when the range
            // is null.
            OntologyIntervalarMetricValue<Float> numericCrystalSize = microscopic.getNumericCrystalSize();
            if (numericCrystalSize == null){
                pstmt.setNull(28, Types.FLOAT);
                pstmt.setNull(29, Types.FLOAT);
            } else {
                DBHelper.setFloat(pstmt, 28, numericCrystalSize.getLowValue());
                DBHelper.setFloat(pstmt, 29, numericCrystalSize.getHighValue());
            }
            
            // Parameter 30 is ID_DESCR in both statement forms.
            pstmt.setDouble(30, idDescription);

            pstmt.executeUpdate();
            pstmt.close();
            
            // Save Structure and Scale
            strQuery = "DELETE FROM MICR_STRUCTURE WHERE ID_DESCR = ?";
            // Each child table is emptied for this description and refilled from the object's map,
            // so entries removed from the object disappear and the stored rows match the maps
            // after a save; a null map leaves the table with no rows for this description.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            pstmt.executeUpdate();
            pstmt.close();
            
            // Structures and scales are two maps sharing importance keys; the loop follows the
            // structure map's keys only, so a scale under a key missing from the structure map is
            // not written.
            SortedMap<Integer, OntologyDefinedValueString> mapStructure = microscopic.getAllStructures();
            SortedMap<Integer, OntologyIntervalarMetricValue <Integer>> mapScale = microscopic.getAllScales();
            if (mapStructure != null){
                for (Integer i : mapStructure.keySet()){
                    OntologyDefinedValueString struct = mapStructure.get(i);
                    OntologyIntervalarMetricValue<Integer> metricInterval = mapScale.get(i);
                    // With a structure present, the row carries its id plus scale bounds and unit,
                    // or nulls through DBHelper when no scale exists at that key. With a null
                    // structure only ID_DESCR and NR_IMPORTANCE are inserted. Example: structures
                    // {1: s, 2: null} give a full row for key 1 and a key-only row for key 2.
                    if (struct != null){
                        strQuery = "INSERT INTO MICR_STRUCTURE (ID_DESCR, NR_IMPORTANCE, ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT) " + 
                                   "VALUES (?, ?, ?, ?, ?, ?)";
                        pstmt = connData.prepareStatement(strQuery);
                        pstmt.setDouble(1, idDescription);
                        // The map key becomes NR_IMPORTANCE, which the load method uses to put the
                        // value back in the same slot.
                        pstmt.setInt(2, i);
                        DBHelper.setOntologyIndex (pstmt, 3, struct);
                        Integer lowValue = null;
                        Integer highValue = null;
                        OntologyDefinedValue mUnit = null;
                        if (metricInterval != null){
                            lowValue = metricInterval.getLowValue();
                            highValue = metricInterval.getHighValue();
                            mUnit = metricInterval.getMetricUnit();
                        }
                        DBHelper.setInteger(pstmt, 4, lowValue);  
                        DBHelper.setInteger (pstmt, 5, highValue);
                        DBHelper.setOntologyIndex(pstmt, 6, mUnit);
                        pstmt.executeUpdate();
                        pstmt.close();
                    } else {
                        strQuery = "INSERT INTO MICR_STRUCTURE (ID_DESCR, NR_IMPORTANCE) " + 
                                   "VALUES (?, ?)";
                        pstmt = connData.prepareStatement(strQuery);
                        pstmt.setDouble(1, idDescription);
                        pstmt.setInt(2, i);
                        pstmt.executeUpdate();
                        pstmt.close();                        
                    }
                }
            }
            
            // Save Modal Grain Size
            strQuery = "DELETE FROM MICR_MODAL_GRAIN_SIZE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            pstmt.executeUpdate();
            pstmt.close();
            
            // The numeric map is optional; when it is null or lacks the key, null is passed to
            // DBHelper.setFloat for MS_NUMERIC_MODAL_GRAIN_SIZE. Keys found only in the numeric
            // map are not saved.
            SortedMap<Integer, OntologyDefinedValueString> mapModal = microscopic.getAllModalGrainSize();
            SortedMap<Integer, Float> mapNumericModal = microscopic.getAllNumericModalGrainSize();
            if (mapModal != null){
                for (Integer key : mapModal.keySet()){
                    OntologyDefinedValueString modalGrainSize = mapModal.get(key);
                    Float fltNumeric = null;
                    if (mapNumericModal != null){
                        fltNumeric = mapNumericModal.get(key);
                    }
                    strQuery = "INSERT INTO MICR_MODAL_GRAIN_SIZE (ID_DESCR, NR_IMPORTANCE, ID_MODAL_GRAIN_SIZE, MS_NUMERIC_MODAL_GRAIN_SIZE) " + 
                               "VALUES (?, ?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, idDescription);
                    pstmt.setInt(2, key);
                    DBHelper.setOntologyIndex(pstmt, 3, modalGrainSize);
                    DBHelper.setFloat(pstmt, 4, fltNumeric);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }
            
            // Save Crystal Size
            strQuery = "DELETE FROM MICR_CRYSTAL_SIZE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            pstmt.executeUpdate();
            pstmt.close();
            
            // Modal crystal sizes follow the same delete-and-refill pattern, with their own pair
            // of maps and the MICR_CRYSTAL_SIZE table.
            SortedMap<Integer, OntologyDefinedValueString> mapCrystModal = microscopic.getAllModalCrystalSize();
            SortedMap<Integer, Float> mapNumericCrystModal = microscopic.getAllNumericModalCrystalSize();
            if (mapCrystModal != null){
                for (Integer key : mapCrystModal.keySet()){
                    OntologyDefinedValueString modalCrystSize = mapCrystModal.get(key);
                    Float fltNumeric = null;
                    if (mapNumericCrystModal != null){
                        fltNumeric = mapNumericCrystModal.get(key);
                    }
                    strQuery = "INSERT INTO MICR_CRYSTAL_SIZE (ID_DESCR, NR_IMPORTANCE, ID_MODAL_CRYSTAL_SIZE, MS_NUMERIC_MODAL_CRYST_SIZE) " + 
                               "VALUES (?, ?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, idDescription);
                    pstmt.setInt(2, key);
                    DBHelper.setOntologyIndex(pstmt, 3, modalCrystSize);
                    DBHelper.setFloat(pstmt, 4, fltNumeric);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }
            
            // Save Roundness Modifier    
            strQuery = "DELETE FROM MICR_ROUND_MODIFER WHERE ID_DESCR = ?";
            // Roundness modifiers have no numeric part: after the delete, one row per map entry is
            // written, keyed by its importance.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            pstmt.executeUpdate();
            pstmt.close();
            
            SortedMap<Integer, OntologyDefinedValueString> mapRoundness = microscopic.getAllRoundnessModifiers();
            if (mapRoundness != null){
                for (Integer key : mapRoundness.keySet()){
                    OntologyDefinedValueString roundness = mapRoundness.get(key);
                    strQuery = "INSERT INTO MICR_ROUND_MODIFER (ID_DESCR, NR_IMPORTANCE, ID_ROUNDNESS_MODIFIER) " + 
                               "VALUES (?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, idDescription);
                    pstmt.setInt(2, key);
                    DBHelper.setOntologyIndex(pstmt, 3, roundness);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }
        } finally {
            // As in the load method, the statement and result set are closed again and the
            // connection is handed back through ConnectionHelper whether the save completed or
            // threw.
            if (pstmt != null)
                pstmt.close();
            
            if (rs != null)
                rs.close();

            ConnectionHelper.requestClose(connData, this.sessionId);
        }
    }
}
