/*
 * Loads and stores the microscopic part of an igneous rock's petrographic description, which is
 * spread over one main row in MICROSCOPIC_IGNEOUS and five child tables keyed by ID_DESCR and
 * ranked by NR_IMPORTANCE. Reading creates a Microscopic from the data-model factory and fills it
 * from each table in turn. Stored ids become ontology values through the igneous metaDAO set in
 * loadDataModelFactory, and low and high bounds are paired into interval values through
 * metaFactory. Saving updates or inserts the main row, depending on whether one exists, and then
 * replaces the child rows table by table. Both paths take a data connection from ConnectionHelper
 * for the session and hand it back in a finally block.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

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
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultMicroscopicDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.Microscopic;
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
 * Default DataAccessObject for microscopic description of igneous rocks
 *
 */
public class DefaultMicroscopicIgneousDAO extends DefaultMicroscopicDAO
{
    public DefaultMicroscopicIgneousDAO(UUID sessionId) throws SQLException, NamingException, SessionException
    {
        // Delegates to the main constructor with null as the alternative connection.
        this(null, sessionId);
    }

    public DefaultMicroscopicIgneousDAO(DBAlternativeConnection dbAltConn, UUID sessionId)
            throws SQLException, NamingException, SessionException
    {
        super(dbAltConn, sessionId);
        // The ontology value factory is fetched after the superclass constructor has run. The read
        // path uses it to build the grain size and crystal size intervals.
        metaFactory = MetaModelFactory.getMetaModelFactory();
    }

    @Override
    protected void loadDataModelFactory() throws SessionException, SQLException, NamingException
    {
        // Picks the microscopic lookup DAO of the igneous rock-class knowledge base. Every
        // getXxxByID call in this class goes through the metaDAO set here, so it must be set
        // before a read that finds rows.
        metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_IGNEOUS),
                dbAltConn, sessionId).getMicroscopicD2D();
    }

    @Override
    public Microscopic getMicroscopic(PetrographicDescription petdescr)
            throws SQLException, NamingException
    {
        Microscopic microscopic = null;
        // The rock class comes from the description's identification and is cast to an index
        // value. The cast throws ClassCastException if another OntologyDefinedValue kind is stored
        // there.
        Integer idRockClass = ((OntologyDefinedValueIndex) petdescr.getIdentification().getRockClass()).getIndex();
        Double idDesc = petdescr.getPetrographicDescriptionID().getCode();
        // A description not yet stored has no rows to load. An empty Microscopic for the rock
        // class is returned without opening a connection.
        if (petdescr.isNew())
        {
            microscopic = dmFactory.newMicroscopic(idRockClass, sessionId);
            return microscopic;
        }
        // A stored description is loaded by its numeric description code.
        microscopic = getMicroscopic(idDesc, idRockClass);
        return microscopic;
    }

    @Override
    protected Microscopic getMicroscopic(Double idDescription, Integer idRockClass)
            throws SQLException, NamingException
    {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Microscopic microscopic = null;
        try
        {
            // The Microscopic is created before any query runs. A description with no rows in any
            // table therefore still yields an empty, non-null Microscopic of the right rock class.
            microscopic = dmFactory.newMicroscopic(idRockClass, sessionId);
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            String strQuery = "SELECT ID_DESCR, ID_CRYSTALLINITY, ID_GRANULARITY, ID_RELATIVE_CRYSTAL_SIZE, "
                    + "ID_PERFECTION_CRYSTAL_SHAPE, ID_PARTICLE_SIZE_LOW, ID_PARTICLE_SIZE_HIGH, "
                    + " MS_NUMERIC_PARTICLE_SIZE_LOW, MS_NUMERIC_PARTICLE_SIZE_HIGH, ID_CRYSTAL_SIZE_LOW, "
                    + "ID_CRYSTAL_SIZE_HIGH, MS_NUMERIC_CRYST_SIZE_LOW, MS_NUMERIC_CRYST_SIZE_HIGH "
                    + " FROM MICROSCOPIC_IGNEOUS WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            // ID_DESCR is bound as a double, matching the Double code of the description ID. Every
            // statement in this class binds it the same way.
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            // Each returned row sets the same properties, so with several rows the last one read
            // wins. With no row, the properties keep the values the factory gave them.
            while (rs.next())
            {
                // getInt returns 0 for SQL NULL, so an empty id column reaches the metaDAO lookup
                // as 0.
                microscopic.setCrystallinity(metaDAO.getCrystallinityByID(rs.getInt("ID_CRYSTALLINITY")));
                microscopic.setGranularity(metaDAO.getGranularityByID(rs.getInt("ID_GRANULARITY")));
                microscopic.setRelativeCrystalSize(metaDAO.getRelativeCrystalSizeByID(rs.getInt("ID_RELATIVE_CRYSTAL_SIZE")));
                microscopic.setPerfectionCrystalShape(metaDAO.getPerfectionCrystalShapeByID(rs.getInt("ID_PERFECTION_CRYSTAL_SHAPE")));
                OntologyDefinedValueString odvLowSize = metaDAO.getGrainSizeByID(rs.getInt("ID_PARTICLE_SIZE_LOW"));
                OntologyDefinedValueString odvHighSize = metaDAO.getGrainSizeByID(rs.getInt("ID_PARTICLE_SIZE_HIGH"));
                // The factory takes the high bound first and the low bound second, so the HIGH
                // column's value is passed before the LOW one.
                microscopic.setGrainSize(metaFactory.newOntologyIntervalarValue(odvHighSize, odvLowSize));
                // getFloat returns 0 for SQL NULL and the result is boxed, so these Float values
                // are never null. A numeric range saved as NULL reads back as 0 to 0.
                Float fltLowSize = rs.getFloat("MS_NUMERIC_PARTICLE_SIZE_LOW");
                Float fltHighSize = rs.getFloat("MS_NUMERIC_PARTICLE_SIZE_HIGH");
                // The null third argument leaves the numeric grain size interval without a metric
                // unit.
                microscopic.setNumericGrainSize(metaFactory.newOntologyIntervalarMetricValue(fltHighSize, fltLowSize, null));
                OntologyDefinedValueString odvCrystalLowSize = metaDAO.getCrystalSizeByID(rs.getInt("ID_CRYSTAL_SIZE_LOW"));
                OntologyDefinedValueString odvCrystalHighSize = metaDAO.getCrystalSizeByID(rs.getInt("ID_CRYSTAL_SIZE_HIGH"));
                microscopic.setCrystalSize(metaFactory.newOntologyIntervalarValue(odvCrystalHighSize, odvCrystalLowSize));
                Float fltCrystLowSize = rs.getFloat("MS_NUMERIC_CRYST_SIZE_LOW");
                Float fltCrystHighSize = rs.getFloat("MS_NUMERIC_CRYST_SIZE_HIGH");
                microscopic.setNumericCrystalSize(metaFactory.newOntologyIntervalarMetricValue(fltCrystHighSize, fltCrystLowSize, null));
            }
            // The result set and statement are closed before the variables are reused for the next
            // query. The finally block only ever sees the last pair.
            rs.close();
            pstmt.close();

            // NR_IMPORTANCE becomes the key for both the structure and its scale, so the two stay
            // paired by rank.
            strQuery = "SELECT ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT, NR_IMPORTANCE "
                    + "FROM MICR_IGNE_STRUCTURE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                microscopic.setStructure(rs.getInt("NR_IMPORTANCE"),
                        metaDAO.getStructureByID(rs.getInt("ID_STRUCTURE")));
                // The scale interval uses integer bounds, again high before low, with its unit
                // looked up by ID_METRIC_UNIT. A structure row saved without a scale has NULL
                // bounds and unit, which read back here as 0.
                OntologyIntervalarMetricValue interval =
                        metaFactory.newOntologyIntervalarMetricValue(rs.getInt("NR_HIGH_SCALE"), rs.getInt("NR_LOW_SCALE"),
                        metaDAO.getMetricUnitByID(rs.getInt("ID_METRIC_UNIT")));
                microscopic.setScale(rs.getInt("NR_IMPORTANCE"), interval);
            }
            rs.close();
            pstmt.close();

            strQuery = "SELECT ID_MODAL_PARTICLE_SIZE, MS_NUMERIC_MODAL_PARTICLE_SIZE, "
                    + "NR_IMPORTANCE FROM MICR_IGNE_MODAL_PARTICLE_SIZE WHERE ID_DESCR = ? "
                    + "ORDER BY NR_IMPORTANCE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                // The rank is read once and used as the key for both the ontology value and its
                // numeric size, so the two maps stay aligned by rank.
                int importance = rs.getInt("NR_IMPORTANCE");
                microscopic.setModalGrainSize(importance,
                        metaDAO.getModalGrainSizeByID(rs.getInt("ID_MODAL_PARTICLE_SIZE")));
                microscopic.setNumericModalGrainSize(importance, rs.getFloat("MS_NUMERIC_MODAL_PARTICLE_SIZE"));
            }
            rs.close();
            pstmt.close();

            strQuery = "SELECT ID_MODAL_CRYSTAL_SIZE, MS_NUMERIC_MODAL_CRYST_SIZE, "
                    + "NR_IMPORTANCE FROM MICR_IGNE_CRYSTAL_SIZE WHERE ID_DESCR = ? "
                    + "ORDER BY NR_IMPORTANCE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                int importance = rs.getInt("NR_IMPORTANCE");
                // Modal crystal sizes use the same crystal-size lookup as the main row's crystal
                // size interval.
                microscopic.setModalCrystalSize(importance,
                        metaDAO.getCrystalSizeByID(rs.getInt("ID_MODAL_CRYSTAL_SIZE")));
                microscopic.setNumericModalCrystalSize(importance, rs.getFloat("MS_NUMERIC_MODAL_CRYST_SIZE"));
            }
            rs.close();
            pstmt.close();

            strQuery = "SELECT ID_TEXTURE, NR_IMPORTANCE "
                    + "FROM MICR_IGNE_TEXTURE WHERE ID_DESCR = ? "
                    + "ORDER BY NR_IMPORTANCE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                int importance = rs.getInt("NR_IMPORTANCE");
                microscopic.setTexture(importance,
                        metaDAO.getTextureByID(rs.getInt("ID_TEXTURE")));
            }
            rs.close();
            pstmt.close();

            strQuery = "SELECT ID_TD_CRYSTAL_SHAPE, NR_IMPORTANCE "
                    + "FROM MICR_IGNE_TD_CRYSTAL_SHAPE WHERE ID_DESCR = ? "
                    + "ORDER BY NR_IMPORTANCE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            // The result set and statement of this last query are not closed in the try block; the
            // finally block closes them.
            while (rs.next())
            {
                microscopic.set3DCrystalShape(rs.getInt("NR_IMPORTANCE"),
                        metaDAO.get3DCrystalShapeByID(rs.getInt("ID_TD_CRYSTAL_SHAPE")));
            }
        }
        finally
        {
            // Closing an already closed statement or result set has no effect under JDBC, so the
            // earlier explicit closes do not clash with these.
            if (pstmt != null)
            {
                pstmt.close();
            }
            if (rs != null)
            {
                rs.close();
            }
            // The connection goes back to the helper for the session even when a query or lookup
            // throws.
            ConnectionHelper.requestClose(connData, sessionId);
        }
        return microscopic;
    }

    @Override
    public Microscopic getMicroscopic(PetrographicDescription petdescr, Locale loc)
            throws SQLException, NamingException
    {
        // The locale is ignored, and the result is the same as the one-argument overload.
        return getMicroscopic(petdescr);
    }

    @Override
    public void saveMicroscopic(Microscopic microscopic)
            throws SQLException, NamingException
    {
        // The Microscopic's parent must be a PetrographicDescription. Its description code becomes
        // the ID_DESCR written to every table.
        double intID = ((PetrographicDescription) microscopic.getParent()).getPetrographicDescriptionID().getCode();
        // intID is boxed to Double for the protected overload.
        saveMicroscopic(microscopic, intID);
    }

    @Override
    protected void saveMicroscopic(Microscopic microscopic, Double idDescription)
            throws SQLException, NamingException
    {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            String strQuery = "SELECT ID_DESCR FROM MICROSCOPIC_IGNEOUS WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            rs = pstmt.executeQuery();
            // A matching row means the description was saved before, so its columns are updated;
            // otherwise a new row is inserted.
            if (rs != null && rs.next())
            {
                strQuery = "UPDATE MICROSCOPIC_IGNEOUS SET ID_CRYSTALLINITY = ?, ID_GRANULARITY = ?, "
                        + "ID_RELATIVE_CRYSTAL_SIZE = ?, ID_PERFECTION_CRYSTAL_SHAPE = ?, "
                        + "ID_PARTICLE_SIZE_LOW = ?, ID_PARTICLE_SIZE_HIGH = ?, "
                        + "MS_NUMERIC_PARTICLE_SIZE_LOW = ?, MS_NUMERIC_PARTICLE_SIZE_HIGH = ?, "
                        + "ID_CRYSTAL_SIZE_LOW = ?, ID_CRYSTAL_SIZE_HIGH = ?, "
                        + "MS_NUMERIC_CRYST_SIZE_LOW = ?, MS_NUMERIC_CRYST_SIZE_HIGH = ? "
                        + "WHERE ID_DESCR = ?";
            }
            else
            {
                // Both statements list the twelve value columns in the same order and put ID_DESCR
                // last. The shared binding code below therefore serves either statement, with
                // ID_DESCR at parameter 13.
                strQuery = "INSERT INTO MICROSCOPIC_IGNEOUS (ID_CRYSTALLINITY, ID_GRANULARITY, "
                        + "ID_RELATIVE_CRYSTAL_SIZE, ID_PERFECTION_CRYSTAL_SHAPE, "
                        + "ID_PARTICLE_SIZE_LOW, ID_PARTICLE_SIZE_HIGH, "
                        + "MS_NUMERIC_PARTICLE_SIZE_LOW, MS_NUMERIC_PARTICLE_SIZE_HIGH, "
                        + "ID_CRYSTAL_SIZE_LOW, ID_CRYSTAL_SIZE_HIGH, "
                        + "MS_NUMERIC_CRYST_SIZE_LOW, MS_NUMERIC_CRYST_SIZE_HIGH, "
                        + "ID_DESCR) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }
            // This closes the existence check before the statement variable is reused. The rs
            // variable keeps pointing at this closed set until the finally block.
            rs.close();
            pstmt.close();

            pstmt = connData.prepareStatement(strQuery);
            // The four single-valued properties go to parameters 1 to 4 through
            // DBHelper.setOntologyIndex.
            DBHelper.setOntologyIndex(pstmt, 1, microscopic.getCrystallinity());
            DBHelper.setOntologyIndex(pstmt, 2, microscopic.getGranularity());
            DBHelper.setOntologyIndex(pstmt, 3, microscopic.getRelativeCrystalSize());
            DBHelper.setOntologyIndex(pstmt, 4, microscopic.getPerfectionCrystalShape());
            OntologyIntervalarValue<OntologyDefinedValueString> grainSize = microscopic.getGrainSize();
            // Without a grain size interval, both id columns are set to SQL NULL of type INTEGER.
            // Otherwise each bound is passed to DBHelper separately.
            if (grainSize == null)
            {
                pstmt.setNull(5, java.sql.Types.INTEGER);
                pstmt.setNull(6, java.sql.Types.INTEGER);
            }
            else
            {
                // Here the low bound is written before the high one, in column order. The read
                // path hands them to the factory in the opposite order.
                DBHelper.setOntologyIndex(pstmt, 5, grainSize.getLowValue());
                DBHelper.setOntologyIndex(pstmt, 6, grainSize.getHighValue());
            }
            OntologyIntervalarMetricValue<Float> numericGrainSize = microscopic.getNumericGrainSize();
            // A missing numeric interval writes NULL of type FLOAT to both bounds. On the next
            // read these come back as 0.
            if (numericGrainSize == null)
            {
                pstmt.setNull(7, java.sql.Types.FLOAT);
                pstmt.setNull(8, java.sql.Types.FLOAT);
            }
            else
            {
                DBHelper.setFloat(pstmt, 7, numericGrainSize.getLowValue());
                DBHelper.setFloat(pstmt, 8, numericGrainSize.getHighValue());
            }
            OntologyIntervalarValue<OntologyDefinedValueString> crystalSize = microscopic.getCrystalSize();
            if (crystalSize == null)
            {
                pstmt.setNull(9, java.sql.Types.INTEGER);
                pstmt.setNull(10, java.sql.Types.INTEGER);
            }
            else
            {
                DBHelper.setOntologyIndex(pstmt, 9, crystalSize.getLowValue());
                DBHelper.setOntologyIndex(pstmt, 10, crystalSize.getHighValue());
            }
            OntologyIntervalarMetricValue<Float> numericCrystalSize = microscopic.getNumericCrystalSize();
            if (numericCrystalSize == null)
            {
                pstmt.setNull(11, java.sql.Types.FLOAT);
                pstmt.setNull(12, java.sql.Types.FLOAT);
            }
            else
            {
                DBHelper.setFloat(pstmt, 11, numericCrystalSize.getLowValue());
                DBHelper.setFloat(pstmt, 12, numericCrystalSize.getHighValue());
            }
            // Parameter 13 is the WHERE key of the UPDATE or the last inserted value of the
            // INSERT.
            pstmt.setDouble(13, idDescription);
            pstmt.executeUpdate();
            pstmt.close();

            // Child rows are replaced as a whole. Every structure row of the description is
            // deleted first, so ranks removed from the Microscopic disappear and reinserted ranks
            // do not meet older rows.
            strQuery = "DELETE FROM MICR_IGNE_STRUCTURE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            pstmt.executeUpdate();
            pstmt.close();

            // Structures and scales are separate maps keyed by the same rank. Only the structure
            // map's keys drive the loop, so a scale whose rank has no structure entry is not
            // written.
            SortedMap<Integer, OntologyDefinedValueString> mapStructure = microscopic.getAllStructures();
            SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> mapScale = microscopic.getAllScales();
            if (mapStructure != null)
            {
                // SortedMap keys iterate in ascending order, so rows are inserted in rank order,
                // for example 1, 2, 3.
                for (Integer i : mapStructure.keySet())
                {
                    OntologyDefinedValueString struct = mapStructure.get(i);
                    OntologyIntervalarMetricValue<Integer> metricInterval = mapScale.get(i);
                    // A rank whose structure value is null still gets a row, holding only ID_DESCR
                    // and NR_IMPORTANCE.
                    if (struct != null)
                    {
                        strQuery = "INSERT INTO MICR_IGNE_STRUCTURE (ID_DESCR, NR_IMPORTANCE, "
                                + "ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT) "
                                + "VALUES (?, ?, ?, ?, ?, ?)";
                        pstmt = connData.prepareStatement(strQuery);
                        pstmt.setDouble(1, idDescription);
                        pstmt.setInt(2, i);
                        DBHelper.setOntologyIndex(pstmt, 3, struct);
                        Integer lowValue = null;
                        Integer highValue = null;
                        OntologyDefinedValue mUnit = null;
                        // With no scale at this rank, the bounds and unit stay null and are passed
                        // to DBHelper as null.
                        if (metricInterval != null)
                        {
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
                    else
                    {
                        strQuery = "INSERT INTO MICR_IGNE_STRUCTURE (ID_DESCR, NR_IMPORTANCE) "
                                + "VALUES (?, ?)";
                        pstmt = connData.prepareStatement(strQuery);
                        pstmt.setDouble(1, idDescription);
                        pstmt.setInt(2, i);
                        pstmt.executeUpdate();
                        pstmt.close();
                    }
                }
            }
            // Modal particle sizes follow the same pattern: delete every row of the description,
            // then insert one row per ranked entry.
            strQuery = "DELETE FROM MICR_IGNE_MODAL_PARTICLE_SIZE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            pstmt.executeUpdate();
            pstmt.close();
            SortedMap<Integer, OntologyDefinedValueString> mapModal = microscopic.getAllModalGrainSize();
            SortedMap<Integer, Float> mapNumericModal = microscopic.getAllNumericModalGrainSize();
            if (mapModal != null)
            {
                for (Integer key : mapModal.keySet())
                {
                    OntologyDefinedValueString modalGrainSize = mapModal.get(key);
                    Float fltNumeric = null;
                    // The numeric map is optional. A missing map or missing key passes null to
                    // DBHelper.setFloat for the numeric column.
                    if (mapNumericModal != null)
                    {
                        fltNumeric = mapNumericModal.get(key);
                    }
                    // The SQL is prepared again on each iteration, and the statement is closed
                    // after its single update.
                    strQuery = "INSERT INTO MICR_IGNE_MODAL_PARTICLE_SIZE (ID_DESCR, NR_IMPORTANCE, "
                            + "ID_MODAL_PARTICLE_SIZE, MS_NUMERIC_MODAL_PARTICLE_SIZE) "
                            + "VALUES (?, ?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, idDescription);
                    pstmt.setInt(2, key);
                    DBHelper.setOntologyIndex(pstmt, 3, modalGrainSize);
                    DBHelper.setFloat(pstmt, 4, fltNumeric);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }

            // Modal crystal sizes are replaced the same way, each ranked entry paired with the
            // numeric value at the same rank.
            strQuery = "DELETE FROM MICR_IGNE_CRYSTAL_SIZE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            pstmt.executeUpdate();
            pstmt.close();
            SortedMap<Integer, OntologyDefinedValueString> mapCrystModal = microscopic.getAllModalCrystalSize();
            SortedMap<Integer, Float> mapNumericCrystModal = microscopic.getAllNumericModalCrystalSize();
            if (mapCrystModal != null)
            {
                for (Integer key : mapCrystModal.keySet())
                {
                    OntologyDefinedValueString modalCrystSize = mapCrystModal.get(key);
                    Float fltNumeric = null;
                    if (mapNumericCrystModal != null)
                    {
                        fltNumeric = mapNumericCrystModal.get(key);
                    }
                    strQuery = "INSERT INTO MICR_IGNE_CRYSTAL_SIZE (ID_DESCR, NR_IMPORTANCE, "
                            + "ID_MODAL_CRYSTAL_SIZE, MS_NUMERIC_MODAL_CRYST_SIZE) "
                            + "VALUES (?, ?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, idDescription);
                    pstmt.setInt(2, key);
                    DBHelper.setOntologyIndex(pstmt, 3, modalCrystSize);
                    DBHelper.setFloat(pstmt, 4, fltNumeric);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }

            // Textures are replaced with one row per rank. A null texture value is handed to
            // DBHelper as it is.
            strQuery = "DELETE FROM MICR_IGNE_TEXTURE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            pstmt.executeUpdate();
            pstmt.close();

            SortedMap<Integer, OntologyDefinedValueString> mapTexture = microscopic.getAllTextures();
            if (mapTexture != null)
            {
                for (Integer key : mapTexture.keySet())
                {
                    OntologyDefinedValueString texture = mapTexture.get(key);
                    strQuery = "INSERT INTO MICR_IGNE_TEXTURE (ID_DESCR, NR_IMPORTANCE, "
                            + "ID_TEXTURE) VALUES (?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, idDescription);
                    pstmt.setInt(2, key);
                    DBHelper.setOntologyIndex(pstmt, 3, texture);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }

            // 3D crystal shapes are the last child table replaced, using the same
            // delete-then-insert pattern as textures.
            strQuery = "DELETE FROM MICR_IGNE_TD_CRYSTAL_SHAPE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescription);
            pstmt.executeUpdate();
            pstmt.close();

            SortedMap<Integer, OntologyDefinedValueString> map3DCrystalShape = microscopic.getAll3DCrystalShapes();
            if (map3DCrystalShape != null)
            {
                for (Integer key : map3DCrystalShape.keySet())
                {
                    OntologyDefinedValueString tdCrystalShape = map3DCrystalShape.get(key);
                    strQuery = "INSERT INTO MICR_IGNE_TD_CRYSTAL_SHAPE (ID_DESCR, NR_IMPORTANCE, "
                            + "ID_TD_CRYSTAL_SHAPE) VALUES (?, ?, ?)";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, idDescription);
                    pstmt.setInt(2, key);
                    DBHelper.setOntologyIndex(pstmt, 3, tdCrystalShape);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }
        }
        finally
        {
            // At this point rs is the already closed existence-check result, so closing it again
            // has no effect.
            if (rs != null)
            {
                rs.close();
            }
            if (pstmt != null)
            {
                pstmt.close();
            }
            // The connection goes back to ConnectionHelper for the session whether the writes
            // finished or one of them threw.
            ConnectionHelper.requestClose(connData, sessionId);
        }
    }
}
