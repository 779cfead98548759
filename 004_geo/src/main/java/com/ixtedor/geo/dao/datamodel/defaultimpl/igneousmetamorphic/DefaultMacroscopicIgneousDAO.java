/*
 * Loads and saves the igneous-rock macroscopic data of one petrographic description, keyed by its
 * numeric description code. The metadata DAO set in loadDataModelFactory turns the integer IDs
 * stored in the tables into ontology values on load; save stores those values' indexes back.
 * Loading reads the single MACROSCOPIC_IGNEOUS row, then six child tables whose rows are placed on
 * the Macroscopic under their NR_IMPORTANCE key. Saving updates or inserts the single row, then
 * for each child table deletes every row of the description and reinserts one row per map entry,
 * so stored data always mirrors the object's maps. Each call opens one data connection and
 * releases it in its finally block.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultMacroscopicDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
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

/**
 * Default DAO class for managing data model Macroscopic Igneous specialization
 */
public class DefaultMacroscopicIgneousDAO extends DefaultMacroscopicDAO {
 
  /* constructors */
  /**
   * Constructor without database connection. It uses default database connection.
   * @param sessionID sessionID associated to accede data
   */
  public DefaultMacroscopicIgneousDAO(UUID sessionID)  
      throws SQLException, NamingException, SessionException {
    // Passing null makes dbAltConn null, and that null is what later reaches ConnectionHelper and
    // MetaModelDAOFactory in every load and save.
    this(null, sessionID);
  }
  /**
   * Constructor with database connection.
   * @param dbAltConn alternative database connection
   * @param sessionID sessionID associated to accede data   
   */
  public DefaultMacroscopicIgneousDAO(DBAlternativeConnection dbAltConn, UUID sessionID) 
      throws SQLException, NamingException, SessionException {
    super(dbAltConn, sessionID);
  }

  /**
   * Load Data Model Factory
   */
  @Override
  protected void loadDataModelFactory() throws SessionException, SQLException,  NamingException {
    // The factory is always asked for the igneous rock class, so every ID lookup in
    // loadMacroscopic resolves against igneous metadata, whatever rock class the description
    // itself has.
    metaDAO =
        MetaModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS, dbAltConn, sessionID).
            getMacroscopicD2D();
  }  

  /**
   * Load Macroscopic Igneous data
   * @param petdescr petrographic description that owns requested macroscopic data
   * @return Macroscopic retrieved
   */
  @Override
  public Macroscopic loadMacroscopic(PetrographicDescription petdescr) 
      throws SQLException,  NamingException {
    // The object is built before the isNew check, so a description not yet stored gets an empty
    // Macroscopic without any database access.
    Macroscopic macroscopic = dmFactory.newMacroscopic(petdescr, sessionID);
    if (petdescr.isNew()) 
      return macroscopic;
    
    Connection connData = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
      String strQuery;
      // A stored description must carry an ID object here; the code is read as a double and bound
      // with setDouble in every query below.
      double intDescrID = petdescr.getPetrographicDescriptionID().getCode();
 
      // Retrieve data from MACROSCOPIC_IGNEOUS table
      strQuery = "SELECT ID_GRANULARITY, ID_RELATIVE_CRYSTAL_SIZE, " +
              "ID_PERFECTION_CRYSTAL_SHAPE, " +             
              "ID_CRYSTALLINITY  FROM MACROSCOPIC_IGNEOUS WHERE ID_DESCR = ?";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intDescrID);
      rs = pstmt.executeQuery();
      // Only one row per description is expected; if several came back, each would overwrite the
      // fields set by the previous one, and with none the fields stay at their defaults. A SQL
      // NULL column is read by getInt as 0, so a lookup by ID 0 is made for it.
      while (rs.next()) {
        macroscopic.setGranularity(metaDAO.getGranularityByID(rs.getInt("ID_GRANULARITY")));
        macroscopic.setRelativeCrystalSize(metaDAO.getRelativeCrystalSizeByID(rs.getInt("ID_RELATIVE_CRYSTAL_SIZE")));
        macroscopic.setPerfectionCrystalShape(metaDAO.getPerfectionCrystalShapeByID(rs.getInt("ID_PERFECTION_CRYSTAL_SHAPE")));
        macroscopic.setCrystallinity(metaDAO.getCrystallinityByID(rs.getInt("ID_CRYSTALLINITY")));
      }
      // Each result set and statement is closed before the variables are reused, so only the last
      // pair is left for the finally block.
      rs.close();
      pstmt.close();

      // Retrieve data from MACR_IGNE_STRUCTURE table
      strQuery = "SELECT ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, " +
              "ID_METRIC_UNIT, NR_IMPORTANCE FROM MACR_IGNE_STRUCTURE WHERE ID_DESCR = ? " +
              "ORDER BY NR_IMPORTANCE";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intDescrID);
      rs = pstmt.executeQuery();
      // Structure and scale are stored under the same NR_IMPORTANCE key, which is how
      // saveMacroscopic pairs them back up through getAllScales.
      while (rs.next()) {
        macroscopic.setStructure(rs.getInt("NR_IMPORTANCE"),
            metaDAO.getStructureByID( rs.getInt("ID_STRUCTURE") ));
        // The factory takes the high value before the low one: a row with NR_LOW_SCALE 2 and
        // NR_HIGH_SCALE 10 becomes newOntologyIntervalarMetricValue(10, 2, unit). NULL scale
        // columns read as 0.
        OntologyIntervalarMetricValue interval =
            MetaModelFactory.getMetaModelFactory().newOntologyIntervalarMetricValue(
            rs.getInt("NR_HIGH_SCALE"), rs.getInt("NR_LOW_SCALE"),
            metaDAO.getMetricUnitByID(rs.getInt("ID_METRIC_UNIT")));
        macroscopic.setScale(rs.getInt("NR_IMPORTANCE"), interval);
      }
      rs.close();
      pstmt.close();

      // Retrieve data from MACR_IGNE_CRYSTAL_SIZE table
      strQuery = "SELECT ID_MODAL_CRYSTAL_SIZE, NR_IMPORTANCE FROM MACR_IGNE_CRYSTAL_SIZE WHERE ID_DESCR = ? " +
              "ORDER BY NR_IMPORTANCE";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intDescrID);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        macroscopic.setCrystalSize(rs.getInt("NR_IMPORTANCE"),
            metaDAO.getCrystalSizeByID( rs.getInt("ID_MODAL_CRYSTAL_SIZE") ));
      }
      rs.close();
      pstmt.close();
      
      // Retrieve data from MACR_IGNE_TEXTURE table
      strQuery = "SELECT ID_TEXTURE, NR_IMPORTANCE FROM MACR_IGNE_TEXTURE WHERE ID_DESCR = ? " +
              "ORDER BY NR_IMPORTANCE";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intDescrID);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        macroscopic.setTexture(rs.getInt("NR_IMPORTANCE"),
            metaDAO.getTextureByID( rs.getInt("ID_TEXTURE") ));
      }
      rs.close();
      pstmt.close();

      // Retrieve data from MACR_IGNE_PARTICLE_SIZE table
      strQuery = "SELECT ID_MODAL_PARTICLE_SIZE, NR_IMPORTANCE FROM MACR_IGNE_PARTICLE_SIZE WHERE ID_DESCR = ? " +
              "ORDER BY NR_IMPORTANCE";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intDescrID);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        macroscopic.setGrainSize(rs.getInt("NR_IMPORTANCE"),
            metaDAO.getGrainSizeByID(rs.getInt("ID_MODAL_PARTICLE_SIZE")));
      }
      rs.close();
      pstmt.close();

      // Retrieve data from MACR_IGNE_COLOR table
      strQuery = "SELECT ID_COLOR, NR_IMPORTANCE, NM_COLOR " +
          "FROM MACR_IGNE_COLOR WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intDescrID);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        // The defined color and its free-text name share one importance key, matching the two maps
        // that saveMacroscopic walks together.
        macroscopic.setDefinedColor(rs.getInt("NR_IMPORTANCE"),
            metaDAO.getColorByID(rs.getInt("ID_COLOR")));
        macroscopic.setStringColor(rs.getInt("NR_IMPORTANCE"), rs.getString("NM_COLOR"));
      }
      rs.close();
      pstmt.close();
      
      // Retrieve data from MACR_IGNE_TD_CRYSTAL_SHAPE table
      strQuery = "SELECT ID_TD_CRYSTAL_SHAPE, NR_IMPORTANCE FROM MACR_IGNE_TD_CRYSTAL_SHAPE WHERE ID_DESCR = ? " +
              "ORDER BY NR_IMPORTANCE";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intDescrID);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        macroscopic.set3DCrystalShape(rs.getInt("NR_IMPORTANCE"),
            metaDAO.get3DCrystalShapeByID(rs.getInt("ID_TD_CRYSTAL_SHAPE")));
      }
    }finally{
      // Closing here repeats the close of the last pair on the normal path; under JDBC, closing an
      // already closed result set or statement has no effect, and on an exception this releases
      // whatever was open.
      if (rs!= null) rs.close();
      if (pstmt!= null) pstmt.close();
      // Statements are closed before the connection is handed back, on both the normal and the
      // exception path.
      ConnectionHelper.requestClose(connData, sessionID);
    }
    return macroscopic;
  }

  /**
   * Load Macroscopic Igneous data with new locale
   * @param petdescr petrographic description that owns requested macroscopic data
   * @param loc new locale for the data
   * @return Macroscopic retrieved in new locale
   */
  @Override
  public Macroscopic loadMacroscopic(PetrographicDescription petdescr, Locale loc)
          throws SQLException,  NamingException {
    // not implemented
    return loadMacroscopic(petdescr);
  }

  /**
   * Save Macroscopic Igneous data
   * @param macroscopic Macroscopic to be saved
   */
  @Override
  public void saveMacroscopic(Macroscopic macroscopic) 
      throws SQLException,  NamingException {
    Connection connData = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
      String strQuery;
      // The Macroscopic's parent must be a PetrographicDescription with an ID; its code keys every
      // statement in this method.
      double intID = ((PetrographicDescription) macroscopic.getParent()).getPetrographicDescriptionID().getCode();
      
      // check if a MACROSCOPIC_IGNEOUS row exists for this description
      strQuery = "SELECT ID_DESCR FROM MACROSCOPIC_IGNEOUS WHERE ID_DESCR = ?";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intID);
      rs = pstmt.executeQuery();
      // Whether a row exists decides between UPDATE and INSERT. Both texts put the four indexes in
      // parameters 1 to 4 and ID_DESCR in parameter 5, so the one binding block below serves
      // either statement.
      if (rs != null && rs.next()) {
        // UPDATE is needed
        strQuery = "UPDATE MACROSCOPIC_IGNEOUS SET ID_GRANULARITY = ?, ID_RELATIVE_CRYSTAL_SIZE = ?, ID_PERFECTION_CRYSTAL_SHAPE = ?, " +
                "ID_CRYSTALLINITY = ? WHERE ID_DESCR = ?";
      } else {
        // INSERT is needed other case
        strQuery = "INSERT INTO" +
                " MACROSCOPIC_IGNEOUS (ID_GRANULARITY, ID_RELATIVE_CRYSTAL_SIZE, ID_PERFECTION_CRYSTAL_SHAPE," +
                " ID_CRYSTALLINITY, ID_DESCR) VALUES (?, ?, ?, ?, ?)";
      }
      // This result set came only from the existence check; it is closed now, and the statement
      // variable is then reused for the write.
      rs.close();
      pstmt.close();
      pstmt = connData.prepareStatement(strQuery);
      DBHelper.setOntologyIndex(pstmt, 1, macroscopic.getGranularity());
      DBHelper.setOntologyIndex(pstmt, 2, macroscopic.getRelativeCrystalSize());
      DBHelper.setOntologyIndex(pstmt, 3, macroscopic.getPerfectionCrystalShape());
      DBHelper.setOntologyIndex(pstmt, 4, macroscopic.getCrystallinity());
      pstmt.setDouble(5, intID);
      pstmt.executeUpdate();
      pstmt.close();

      // delete all structures related to current macroscopic data in MACR_IGNE_STRUCTURE table
      strQuery = "DELETE FROM MACR_IGNE_STRUCTURE WHERE ID_DESCR = ?";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intID);
      pstmt.executeUpdate();
      pstmt.close();

      /* insert structure's data */
      SortedMap<Integer, OntologyDefinedValueString> mapStructure = macroscopic.getAllStructures();
      // Scales are looked up by the structure's key, so mapScale must be non-null whenever
      // mapStructure has entries.
      SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> mapScale = macroscopic.getAllScales();
      if (mapStructure!=null) {
        for (Integer i:mapStructure.keySet()) {
          OntologyDefinedValueString struct = mapStructure.get(i);
          OntologyIntervalarMetricValue<Integer> metricInterval = mapScale.get(i);
          // A key with a null structure still gets a row holding only the description and
          // importance, so the slot survives a reload even though its other columns are left out
          // of the insert.
          if (struct!=null) {
            strQuery = "INSERT INTO MACR_IGNE_STRUCTURE (ID_DESCR, NR_IMPORTANCE, " +
                    "ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT) " + 
                    "VALUES (?, ?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intID);
            pstmt.setInt(2, i);
            DBHelper.setOntologyIndex(pstmt, 3, struct);
            Integer lowValue=null, highValue=null;
            OntologyDefinedValue mUnit = null;
            // With no interval for this key, low, high and unit stay null and are passed as such
            // to DBHelper; on reload such columns come back through getInt as 0.
            if (metricInterval!=null) {
              lowValue = metricInterval.getLowValue();
              highValue = metricInterval.getHighValue();
              mUnit = metricInterval.getMetricUnit();
            }
            
            DBHelper.setInteger(pstmt, 4, lowValue);
            DBHelper.setInteger(pstmt, 5, highValue);
            DBHelper.setOntologyIndex(pstmt, 6, mUnit);
            pstmt.executeUpdate();
            pstmt.close();
          }
          else {
            strQuery = "INSERT INTO MACR_IGNE_STRUCTURE (ID_DESCR, NR_IMPORTANCE) "  + 
                    "VALUES (?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intID);
            pstmt.setInt(2, i);
            pstmt.executeUpdate();
            pstmt.close();            
          }

        }
      }
      
      // delete modal particle size related to current macroscopic data in MACR_IGNE_PARTICLE_SIZE table
      strQuery = "DELETE FROM MACR_IGNE_PARTICLE_SIZE WHERE ID_DESCR = ?";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intID);
      pstmt.executeUpdate();
      pstmt.close();

      /* insert all modal particle size related to the petrographic description */
      SortedMap<Integer, OntologyDefinedValueString> mapModal =
          macroscopic.getAllGrainSizes();
      // A null map writes nothing after the delete, leaving the table empty for this description;
      // an entry with a null value is still inserted and its null is handed to setOntologyIndex.
      if (mapModal!=null) {
        for (Integer key: mapModal.keySet()) {
          OntologyDefinedValueString grainSize = mapModal.get(key);
          strQuery = "INSERT INTO MACR_IGNE_PARTICLE_SIZE (ID_DESCR, NR_IMPORTANCE, ID_MODAL_PARTICLE_SIZE) " +
                  "VALUES (?, ?, ?)";
          pstmt = connData.prepareStatement(strQuery);
          pstmt.setDouble(1, intID);
          pstmt.setInt(2, key);
          DBHelper.setOntologyIndex(pstmt, 3, grainSize);
          pstmt.executeUpdate();
          pstmt.close();
        }
      }
      
      // delete MODAL_CRYSTAL_SIZE related to current macroscopic data in MACR_IGNE_CRYSTAL_SIZE table
      strQuery = "DELETE FROM MACR_IGNE_CRYSTAL_SIZE WHERE ID_DESCR = ?";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intID);
      pstmt.executeUpdate();
      pstmt.close();

      /* insert all MODAL_CRYSTAL_SIZE related to the petrographic description */
      SortedMap<Integer, OntologyDefinedValueString> mapCrystModal =
          macroscopic.getAllCrystalSizes();
      // Same delete-then-insert pattern as particle sizes, with one row per map key carrying the
      // crystal size index.
      if (mapCrystModal!=null) {
        for (Integer key: mapCrystModal.keySet()) {
          OntologyDefinedValueString crystalSize = mapCrystModal.get(key);          
          strQuery = "INSERT INTO MACR_IGNE_CRYSTAL_SIZE (ID_DESCR, NR_IMPORTANCE, ID_MODAL_CRYSTAL_SIZE) " +
                  "VALUES (?, ?, ?)";
          pstmt = connData.prepareStatement(strQuery);
          pstmt.setDouble(1, intID);
          pstmt.setInt(2, key);
          DBHelper.setOntologyIndex(pstmt, 3, crystalSize);
          pstmt.executeUpdate();
          pstmt.close();
        }
      }
      
      // delete all textures related to current macroscopic data in MACR_IGNE_TEXTURE table
      strQuery = "DELETE FROM MACR_IGNE_TEXTURE WHERE ID_DESCR = ?";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intID);
      pstmt.executeUpdate();
      pstmt.close();

      /* insert textures related to current macroscopic data */
      SortedMap<Integer, OntologyDefinedValueString> mapTexture = macroscopic.getAllTextures();
      // One row per texture key; the key becomes NR_IMPORTANCE, which loadMacroscopic uses to
      // order and place the textures.
      if (mapTexture != null) {
        for (Integer key: mapTexture.keySet()) {
          OntologyDefinedValueString texture= mapTexture.get(key);
          strQuery = "INSERT INTO MACR_IGNE_TEXTURE (ID_DESCR, NR_IMPORTANCE, ID_TEXTURE) " +
                  "VALUES (?, ?, ?)";
          pstmt = connData.prepareStatement(strQuery);
          pstmt.setDouble(1, intID);
          pstmt.setInt(2, key);
          DBHelper.setOntologyIndex(pstmt, 3, texture);
          pstmt.executeUpdate();
          pstmt.close();
        }
      }

      // delete all colors related to current macroscopic data in MACR_IGNE_COLOR table
      strQuery = "DELETE FROM MACR_IGNE_COLOR WHERE ID_DESCR = ?";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intID);
      pstmt.executeUpdate();
      pstmt.close();

      /* insert all colors related to current macroscopic data */
      SortedMap<Integer, OntologyColorValue> mapColor = macroscopic.getAllDefinedColors();
      // Only keys present in the defined-color map are written, with the name for the same key:
      // defined colors at {1} and names at {1, 2} give one row for importance 1 carrying its name,
      // and the name at 2 is not stored. mapColorNM must be non-null whenever mapColor has
      // entries.
      SortedMap<Integer, String> mapColorNM = macroscopic.getAllStringColors();
      if (mapColor != null) {
        for (Integer key : mapColor.keySet()) {
          OntologyColorValue color = mapColor.get(key);
          String colorName= mapColorNM.get(key);
          strQuery = "INSERT INTO MACR_IGNE_COLOR (ID_DESCR, NR_IMPORTANCE, ID_COLOR, NM_COLOR) " +
                  "VALUES (?, ?, ?, ?)";
          pstmt = connData.prepareStatement(strQuery);
          pstmt.setDouble(1, intID);
          pstmt.setInt(2, key);
          DBHelper.setOntologyIndex(pstmt, 3, color);
          DBHelper.setString(pstmt, 4, colorName);
          pstmt.executeUpdate();
          pstmt.close();
        }
      }
      
      // delete all 3DCrystalShapes related to current macroscopic data in MACR_IGNE_TD_CRYSTAL_SHAPE table
      strQuery = "DELETE FROM MACR_IGNE_TD_CRYSTAL_SHAPE WHERE ID_DESCR = ?";
      pstmt= connData.prepareStatement(strQuery);
      pstmt.setDouble(1,intID);
      pstmt.executeUpdate();
      pstmt.close();

      /* insert all 3DCrystalShapes related to current macroscopic data */
      SortedMap<Integer, OntologyDefinedValueString> map3DCrystalShape = macroscopic.getAll3DCrystalShapes();
      // Same delete-then-insert pattern for 3D crystal shapes, keyed by importance.
      if (map3DCrystalShape != null) {
        for (Integer key : map3DCrystalShape.keySet()) {
          OntologyDefinedValueString tdCrystalShape= map3DCrystalShape.get(key);
          strQuery = "INSERT INTO MACR_IGNE_TD_CRYSTAL_SHAPE (ID_DESCR, NR_IMPORTANCE, ID_TD_CRYSTAL_SHAPE) " +
                  "VALUES (?, ?, ?)";
          pstmt = connData.prepareStatement(strQuery);
          pstmt.setDouble(1, intID);
          pstmt.setInt(2, key);
          DBHelper.setOntologyIndex(pstmt, 3, tdCrystalShape);
          pstmt.executeUpdate();
          pstmt.close();
        }
      }
    }finally{
      // rs here is the existence-check result, already closed at that step, and pstmt is the last
      // statement used; on an exception either may still be open and is released here before the
      // connection.
      if (rs!= null) rs.close();
      if (pstmt!= null) pstmt.close();
      ConnectionHelper.requestClose(connData, sessionID);
    }
  }
}
