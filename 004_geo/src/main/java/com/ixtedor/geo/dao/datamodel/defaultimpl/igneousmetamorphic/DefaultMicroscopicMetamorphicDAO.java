/*
 * Loads and stores the microscopic description of a metamorphic rock, keyed by the numeric ID of
 * its petrographic description. Reads first fill scalar and interval fields from one main-table
 * row, then fill importance-ranked maps from six child tables; writes mirror this with an
 * update-or-insert on the main table and a delete-then-reinsert of every child table. Ontology IDs
 * are turned into defined values through the metamorphic metaDAO, and intervals are built with
 * metaFactory. Each public method gets a data connection through ConnectionHelper and hands it
 * back in a finally block.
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
import java.sql.Types;
import java.util.Locale;
import java.util.SortedMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Metamorphic variant of the microscopic DAO; it relies on the inherited dmFactory, dbAltConn,
 * sessionId, metaDAO and metaFactory fields.
 */
public class DefaultMicroscopicMetamorphicDAO extends DefaultMicroscopicDAO {

	/**
	 * Uses no alternative connection (null), so connection choice is left to ConnectionHelper and
	 * the superclass.
	 */
	public DefaultMicroscopicMetamorphicDAO(UUID sessionId) throws SQLException, NamingException, SessionException {
		this(null, sessionId);
	}

	/**
	 * The superclass constructor runs first; metaFactory is only set after it returns, so
	 * superclass construction code must not depend on metaFactory.
	 */
	public DefaultMicroscopicMetamorphicDAO(DBAlternativeConnection db, UUID sessionId) throws SQLException, NamingException, SessionException {
		super(db, sessionId);

		// Factory instanziieren
		this.metaFactory = MetaModelFactory.getMetaModelFactory();
	}

	/**
	 * Picks the metamorphic rock class when asking the DAO factory for its microscopic lookup
	 * object; every ID-to-value lookup in this class (granularity, sizes, structure, texture and
	 * so on) goes through the metaDAO set here.
	 */
	@Override
	protected void loadDataModelFactory() throws SessionException, SQLException, NamingException {
		this.metaDAO = MetaModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_METAMORPHIC,	dbAltConn, sessionId).getMicroscopicD2D();
	}

	/**
	 * Chooses between a blank object and a database load. A description flagged as new gets a
	 * fresh Microscopic from dmFactory with no query; any other description is read by its ID
	 * code.
	 */
	@Override
	public Microscopic getMicroscopic(PetrographicDescription petdescr) throws SQLException, NamingException {
		Microscopic microscopic = null;
		// The rock class must be an OntologyDefinedValueIndex, otherwise this cast throws
		// ClassCastException; its index decides which Microscopic the factory creates.
		Integer idRockClass = ((OntologyDefinedValueIndex) petdescr.getIdentification().getRockClass()).getIndex();
		Double idDesc = petdescr.getPetrographicDescriptionID().getCode();

		// falls neu, dann ein neues Microscopic, ansonsten vorhandenes Microscopic
		if (petdescr.isNew()) {
			microscopic = dmFactory.newMicroscopic(idRockClass, sessionId);
		} else {
			microscopic = getMicroscopic(idDesc, idRockClass);
		}

		return microscopic;
	}

	/**
	 * Builds the Microscopic from seven queries that share one connection, always in the same
	 * order. If the main table has no row for the ID, the object keeps the factory defaults, and
	 * the child tables are still read.
	 */
	@Override
	protected Microscopic getMicroscopic(Double idDescription, Integer idRockClass) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strQuery;
		Microscopic microscopic = null;

		try {
			// The object is created before any query runs, so an empty result still yields a
			// usable Microscopic rather than null.
			microscopic = dmFactory.newMicroscopic(idRockClass, sessionId);
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);

			// Column names are read by name below, so the SELECT list must keep every column the
			// loop reads.
			strQuery = "SELECT ID_DESCR, ID_GRANULARITY, ID_RELATIVE_CRYSTAL_SIZE, ID_PERFECTION_CRYSTAL_SHAPE, " +
					"ID_GRAIN_SIZE_LOW, ID_GRAIN_SIZE_HIGH,  MS_NUMERIC_GRAIN_SIZE_LOW, MS_NUMERIC_GRAIN_SIZE_HIGH, " +
					"ID_CRYSTAL_SIZE_LOW, ID_CRYSTAL_SIZE_HIGH, MS_NUMERIC_CRYST_SIZE_LOW, MS_NUMERIC_CRYST_SIZE_HIGH, " +
					"ID_FRAGMENT_SIZE_LOW, ID_FRAGMENT_SIZE_HIGH, MS_NUMERIC_FRAG_SIZE_LOW, MS_NUMERIC_FRAG_SIZE_HIGH, " +
					"PR_FRAG_GREATER_2MM, PR_FRAG_BETWEEN_100MICROM_2MM, PR_FRAG_LESS_100MICROM " +
					" FROM MICROSCOPIC_METAMORPHIC WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			// Each matching row overwrites the same setters, so if several rows matched, only the
			// values of the last one would remain. With JDBC, a NULL integer ID column arrives
			// here as 0 and is passed on to the lookup as 0.
			while (rs.next()) {
				// Characteristics
				// Granularity
				microscopic.setGranularity(metaDAO.getGranularityByID( rs.getInt("ID_GRANULARITY")));

				// RelativeCrystalSize
				microscopic.setRelativeCrystalSize(metaDAO.getRelativeCrystalSizeByID( rs.getInt("ID_RELATIVE_CRYSTAL_SIZE")));

				// PerfectionCrystalShape
				microscopic.setPerfectionCrystalShape(metaDAO.getPerfectionCrystalShapeByID( rs.getInt("ID_PERFECTION_CRYSTAL_SHAPE")));

				// GrainSize
				OntologyDefinedValueString odvLowSize = metaDAO.getGrainSizeByID( rs.getInt("ID_GRAIN_SIZE_LOW"));
				// The interval factory takes the high bound first and the low bound second, and
				// the same order is used for crystal and fragment sizes; swapping the arguments
				// would invert every stored range.
				OntologyDefinedValueString odvHighSize = metaDAO.getGrainSizeByID( rs.getInt("ID_GRAIN_SIZE_HIGH"));
				microscopic.setGrainSize(metaFactory.newOntologyIntervalarValue(odvHighSize, odvLowSize));

				// NumericGrainSize
				Float fltLowSize = rs.getFloat("MS_NUMERIC_GRAIN_SIZE_LOW");
				// getFloat gives 0.0 for an SQL NULL and there is no wasNull check here, so a
				// missing numeric bound is loaded as 0.0 with no metric unit.
				Float fltHighSize = rs.getFloat("MS_NUMERIC_GRAIN_SIZE_HIGH");
				microscopic.setNumericGrainSize( metaFactory.newOntologyIntervalarMetricValue(fltHighSize, fltLowSize, null));

				// CrystalSize
				OntologyDefinedValueString odvCrystalLowSize = metaDAO.getCrystalSizeByID( rs.getInt("ID_CRYSTAL_SIZE_LOW"));
				OntologyDefinedValueString odvCrystalHighSize = metaDAO.getCrystalSizeByID( rs.getInt("ID_CRYSTAL_SIZE_HIGH"));
				microscopic.setCrystalSize(metaFactory.newOntologyIntervalarValue(odvCrystalHighSize, odvCrystalLowSize));

				// NumericCrystalSize
				Float fltCrystLowSize = rs.getFloat("MS_NUMERIC_CRYST_SIZE_LOW");
				Float fltCrystHighSize = rs.getFloat("MS_NUMERIC_CRYST_SIZE_HIGH");
				microscopic.setNumericCrystalSize( metaFactory.newOntologyIntervalarMetricValue(fltCrystHighSize, fltCrystLowSize, null));

				// FragmentSize
				OntologyDefinedValueString odvFragmentLowSize = metaDAO.getFragmentSizeByID( rs.getInt("ID_FRAGMENT_SIZE_LOW"));
				OntologyDefinedValueString odvFragmentHighSize = metaDAO.getFragmentSizeByID( rs.getInt("ID_FRAGMENT_SIZE_HIGH"));
				microscopic.setFragmentSize(metaFactory.newOntologyIntervalarValue(odvFragmentHighSize, odvFragmentLowSize));

				// NumericFragmentSize
				Float fltFragLowSize = rs.getFloat("MS_NUMERIC_FRAG_SIZE_LOW");
				Float fltFragHighSize = rs.getFloat("MS_NUMERIC_FRAG_SIZE_HIGH");
				microscopic.setNumericFragmentSize( metaFactory.newOntologyIntervalarMetricValue(fltFragHighSize, fltFragLowSize, null));

				// FragmentGreater2mm
				microscopic.setFragmentGreater2mm( rs.getFloat("PR_FRAG_GREATER_2MM"));
				// wasNull looks at the last column read, so it must directly follow its getFloat.
				// Example: NULL in PR_FRAG_GREATER_2MM is read as 0.0, wasNull is true and the
				// field becomes null; a stored 0.0 gives wasNull false and stays 0.0.
				if (rs.wasNull()) {
					microscopic.setFragmentGreater2mm(null);
				}
				// FragmentBetween100microAnd2mm
				microscopic.setFragmentBetween100microAnd2mm( rs.getFloat("PR_FRAG_BETWEEN_100MICROM_2MM"));
				if (rs.wasNull()) {
					microscopic.setFragmentBetween100microAnd2mm(null);
				}
				// FragmentLess100micro
				microscopic.setFragmentLess100micro( rs.getFloat("PR_FRAG_LESS_100MICROM"));
				if (rs.wasNull()) {
					microscopic.setFragmentLess100micro(null);
				}
			}
			// Each statement is closed before the variable is reused, because only the final pair
			// is seen by the finally block.
			rs.close();
			pstmt.close();

			// Struktur-Informationen
			strQuery = "SELECT ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT, NR_IMPORTANCE " +
					"FROM MICR_META_STRUCTURE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			// Structure rows are ordered by importance; every row writes both a structure and a
			// scale under the same importance key.
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				// Example: a row with NR_IMPORTANCE 2, ID_STRUCTURE 7, NR_LOW_SCALE 1 and
				// NR_HIGH_SCALE 5 sets structure 2 to the value for ID 7 and scale 2 to an
				// interval built as (5, 1, unit).
				microscopic.setStructure( rs.getInt("NR_IMPORTANCE"), metaDAO.getStructureByID( rs.getInt("ID_STRUCTURE")));
				// Scale bounds are integers, unlike the float size bounds, and they carry the
				// metric unit looked up from ID_METRIC_UNIT.
				OntologyIntervalarMetricValue interval = metaFactory.newOntologyIntervalarMetricValue(rs.getInt("NR_HIGH_SCALE"), rs.getInt("NR_LOW_SCALE"),
						metaDAO.getMetricUnitByID( rs.getInt("ID_METRIC_UNIT")));
				microscopic.setScale(rs.getInt("NR_IMPORTANCE"), interval);
			}
			rs.close();
			pstmt.close();

			// ModalGrainSize
			strQuery = "SELECT ID_MODAL_GRAIN_SIZE, MS_NUMERIC_MODAL_GRAIN_SIZE, NR_IMPORTANCE FROM MICR_META_MODAL_GRAIN_SIZE "
					+ "WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			// Importance is read once so the named and the numeric modal grain size land under the
			// same key; a NULL numeric value is stored as 0.0 because no wasNull check follows.
			while (rs.next()) {
				int importance = rs.getInt("NR_IMPORTANCE");
				microscopic.setModalGrainSize(importance,
						metaDAO.getModalGrainSizeByID(rs.getInt("ID_MODAL_GRAIN_SIZE")));
				microscopic.setNumericModalGrainSize( importance, rs.getFloat("MS_NUMERIC_MODAL_GRAIN_SIZE"));
			}
			rs.close();
			pstmt.close();

			// ModalCrystalSize
			strQuery = "SELECT ID_MODAL_CRYSTAL_SIZE, MS_NUMERIC_MODAL_CRYST_SIZE, NR_IMPORTANCE FROM MICR_META_CRYSTAL_SIZE "+
					"WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			// Modal crystal sizes resolve through the same crystal-size lookup as the main-table
			// crystal-size bounds.
			while (rs.next()) {
				int importance = rs.getInt("NR_IMPORTANCE");
				microscopic.setModalCrystalSize( importance, metaDAO.getCrystalSizeByID( rs.getInt("ID_MODAL_CRYSTAL_SIZE")));
				microscopic.setNumericModalCrystalSize( importance, rs.getFloat("MS_NUMERIC_MODAL_CRYST_SIZE"));
			}
			rs.close();
			pstmt.close();

			// ModalFragmentSize
			strQuery = "SELECT ID_MODAL_FRAG_SIZE, MS_NUMERIC_MODAL_FRAG_SIZE, NR_IMPORTANCE FROM MICR_META_FRAGMENT_SIZE " +
					"WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();


			// Modal fragment sizes reuse the fragment-size lookup, keyed by importance like the
			// other ranked maps.
			while (rs.next()) {
				int importance = rs.getInt("NR_IMPORTANCE");
				microscopic.setModalFragmentSize(importance, metaDAO.getFragmentSizeByID( rs.getInt("ID_MODAL_FRAG_SIZE")));
				microscopic.setNumericModalFragmentSize(importance, rs.getFloat("MS_NUMERIC_MODAL_FRAG_SIZE"));
			}
			rs.close();
			pstmt.close();

			// Texture
			strQuery = "SELECT ID_TEXTURE, NR_IMPORTANCE FROM MICR_META_TEXTURE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			// Textures carry only a defined value per importance, with no numeric companion.
			while (rs.next()) {
				int importance = rs.getInt("NR_IMPORTANCE");
				microscopic.setTexture( importance, metaDAO.getTextureByID(rs.getInt("ID_TEXTURE")));
			}
			rs.close();
			pstmt.close();

			// 3D-Crystal Shape
			strQuery = "SELECT ID_TD_CRYSTAL_SHAPE, NR_IMPORTANCE FROM MICR_META_TD_CRYSTAL_SHAPE "+
					"WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			// The result set and statement of this last query are left open on purpose; the
			// finally block closes them.
			while (rs.next()) {
				int importance = rs.getInt("NR_IMPORTANCE");
				microscopic.set3DCrystalShape( importance, metaDAO.get3DCrystalShapeByID(rs.getInt("ID_TD_CRYSTAL_SHAPE")));
			}

		} finally {
			// Statement schliessen
			if (pstmt != null) pstmt.close();
			// Also runs after an exception, so a partly read query still releases its statement
			// and connection; closing an already closed JDBC statement or result set has no
			// effect.
			if (rs != null) rs.close();
			ConnectionHelper.requestClose(connData, this.sessionId);
		}

		// The object is returned only if no SQLException escaped, so a caller never receives a
		// half-read object through the normal return path.
		return microscopic;
	}

	/**
	 * The locale is ignored; localized loading gives the same result as the plain overload.
	 */
	@Override
	public Microscopic getMicroscopic(PetrographicDescription petdescr, Locale loc) throws SQLException, NamingException {
		return getMicroscopic(petdescr);
	}

	/**
	 * Resolves the description ID from the Microscopic's parent and delegates to the ID-based
	 * save.
	 */
	@Override
	public void saveMicroscopic(Microscopic microscopic) throws SQLException, NamingException {
		// The parent must be a PetrographicDescription or the cast throws; the double code is
		// boxed to Double to match the protected overload.
		double intID = ((PetrographicDescription)microscopic.getParent()).getPetrographicDescriptionID().getCode();
		saveMicroscopic(microscopic, intID);
	}

	/**
	 * Writes the main row and then replaces all six child tables for the given ID, in the same
	 * order as the read. Nothing here groups these statements into one unit, so a failure partway
	 * leaves earlier statements in whatever state the connection's commit mode produces.
	 */
	@Override
	protected void saveMicroscopic(Microscopic microscopic, Double idDescription) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strQuery;

		try {
			// One connection serves the existence check, the main write and every child-table
			// statement.
			connData = ConnectionHelper.requestDataConnection(dbAltConn,  this.sessionId);

			// Vorhandene Daten lesen, falls keine - insert, anst. update
			strQuery = "SELECT ID_DESCR FROM MICROSCOPIC_METAMORPHIC WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			// An existing row selects UPDATE and no row selects INSERT. ID_DESCR is the last
			// placeholder (19) in both statements, so the parameter bindings below are shared by
			// both paths.
			if (rs != null && rs.next()) {
				strQuery = "UPDATE MICROSCOPIC_METAMORPHIC SET " +
						"ID_GRANULARITY = ?, ID_RELATIVE_CRYSTAL_SIZE = ?, ID_PERFECTION_CRYSTAL_SHAPE = ?, " +
						"ID_GRAIN_SIZE_LOW = ?, ID_GRAIN_SIZE_HIGH = ?, " +
						"MS_NUMERIC_GRAIN_SIZE_LOW = ?, MS_NUMERIC_GRAIN_SIZE_HIGH = ?, " +
						"ID_CRYSTAL_SIZE_LOW = ?, ID_CRYSTAL_SIZE_HIGH = ?, " +
						"MS_NUMERIC_CRYST_SIZE_LOW = ?, MS_NUMERIC_CRYST_SIZE_HIGH = ?, " +
						"ID_FRAGMENT_SIZE_LOW = ?, ID_FRAGMENT_SIZE_HIGH = ?, " +
						"MS_NUMERIC_FRAG_SIZE_LOW = ?, MS_NUMERIC_FRAG_SIZE_HIGH = ?, " +
						"PR_FRAG_GREATER_2MM = ?, PR_FRAG_BETWEEN_100MICROM_2MM = ?, PR_FRAG_LESS_100MICROM = ? " +
						"WHERE ID_DESCR = ?";
			} else {
				strQuery = "INSERT INTO MICROSCOPIC_METAMORPHIC (ID_GRANULARITY, ID_RELATIVE_CRYSTAL_SIZE, ID_PERFECTION_CRYSTAL_SHAPE, " +
						"ID_GRAIN_SIZE_LOW, ID_GRAIN_SIZE_HIGH, " +
						"MS_NUMERIC_GRAIN_SIZE_LOW, MS_NUMERIC_GRAIN_SIZE_HIGH, " +
						"ID_CRYSTAL_SIZE_LOW, ID_CRYSTAL_SIZE_HIGH, " +
						"MS_NUMERIC_CRYST_SIZE_LOW, MS_NUMERIC_CRYST_SIZE_HIGH, " +
						"ID_FRAGMENT_SIZE_LOW, ID_FRAGMENT_SIZE_HIGH, " +
						"MS_NUMERIC_FRAG_SIZE_LOW, MS_NUMERIC_FRAG_SIZE_HIGH, " +
						"PR_FRAG_GREATER_2MM, PR_FRAG_BETWEEN_100MICROM_2MM, PR_FRAG_LESS_100MICROM, ID_DESCR) " +
						"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			}
			// The existence check is closed before pstmt is reassigned to the write statement.
			rs.close();
			pstmt.close();

			// Daten setzen
			pstmt = connData.prepareStatement(strQuery);
			// Positions 1 to 18 must follow the column order of both statements; a column added to
			// one statement has to be added at the same position in the other.
			DBHelper.setOntologyIndex(pstmt, 1, microscopic.getGranularity());
			DBHelper.setOntologyIndex(pstmt, 2, microscopic.getRelativeCrystalSize());
			DBHelper.setOntologyIndex(pstmt, 3, microscopic.getPerfectionCrystalShape());
			OntologyIntervalarValue<OntologyDefinedValueString> grainSize = microscopic.getGrainSize();
			// A missing interval writes NULL into both of its columns, so low and high bounds are
			// always cleared together.
			if (grainSize == null) {
				pstmt.setNull(4, Types.INTEGER);
				pstmt.setNull(5, Types.INTEGER);
			} else {
				DBHelper.setOntologyIndex(pstmt, 4, grainSize.getLowValue());
				DBHelper.setOntologyIndex(pstmt, 5, grainSize.getHighValue());
			}
			// Numeric bounds use Types.FLOAT for NULL, while the ontology ID bounds use
			// Types.INTEGER.
			OntologyIntervalarMetricValue<Float> numericGrainSize = microscopic.getNumericGrainSize();
			if (numericGrainSize == null) {
				pstmt.setNull(6, Types.FLOAT);
				pstmt.setNull(7, Types.FLOAT);
			} else {
				DBHelper.setFloat(pstmt, 6, numericGrainSize.getLowValue());
				DBHelper.setFloat(pstmt, 7, numericGrainSize.getHighValue());
			}
			OntologyIntervalarValue<OntologyDefinedValueString> crystalSize = microscopic.getCrystalSize();
			if (crystalSize == null) {
				pstmt.setNull(8, Types.INTEGER);
				pstmt.setNull(9, Types.INTEGER);
			} else {
				DBHelper.setOntologyIndex(pstmt, 8, crystalSize.getLowValue());
				DBHelper.setOntologyIndex(pstmt, 9, crystalSize.getHighValue());
			}
			OntologyIntervalarMetricValue<Float> numericCrystalSize = microscopic.getNumericCrystalSize();
			if (numericCrystalSize == null) {
				pstmt.setNull(10, Types.FLOAT);
				pstmt.setNull(11, Types.FLOAT);
			} else {
				DBHelper.setFloat(pstmt, 10, numericCrystalSize.getLowValue());
				DBHelper.setFloat(pstmt, 11, numericCrystalSize.getHighValue());
			}
			OntologyIntervalarValue<OntologyDefinedValueString> fragmentSize = microscopic.getFragmentSize();
			if (fragmentSize == null) {
				pstmt.setNull(12, Types.INTEGER);
				pstmt.setNull(13, Types.INTEGER);
			} else {
				DBHelper.setOntologyIndex(pstmt, 12, fragmentSize.getLowValue());
				DBHelper.setOntologyIndex(pstmt, 13, fragmentSize.getHighValue());
			}
			OntologyIntervalarMetricValue<Float> numericFragmentSize = microscopic.getNumericFragmentSize();
			if (numericFragmentSize == null) {
				pstmt.setNull(14, Types.FLOAT);
				pstmt.setNull(15, Types.FLOAT);
			} else {
				DBHelper.setFloat(pstmt, 14, numericFragmentSize.getLowValue());
				DBHelper.setFloat(pstmt, 15, numericFragmentSize.getHighValue());
			}
			// The three fragment proportions are passed as they are, so a null set by the read
			// path goes back through DBHelper unchanged.
			DBHelper.setFloat(pstmt, 16, microscopic.getFragmentGreater2mm());
			DBHelper.setFloat(pstmt, 17, microscopic.getFragmentBetween100microAnd2mm());
			DBHelper.setFloat(pstmt, 18, microscopic.getFragmentLess100micro());
			// The ID binds to position 19, which matches the WHERE clause of the UPDATE and the
			// last column of the INSERT.
			pstmt.setDouble(19, idDescription);

			pstmt.executeUpdate();
			pstmt.close();

			// Struktur-Informationen
			strQuery = "DELETE FROM MICR_META_STRUCTURE WHERE ID_DESCR = ?";

			// Child rows are replaced, not merged: all rows for this ID are deleted first, so keys
			// removed from the in-memory maps disappear from the table.
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			pstmt.executeUpdate();
			pstmt.close();

			SortedMap<Integer, OntologyDefinedValueString> mapStructure =
					microscopic.getAllStructures();
			SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> mapScale =
					microscopic.getAllScales();

			// A null structure map leaves the table empty for this ID after the delete. SortedMap
			// keys iterate in ascending order, and each key becomes NR_IMPORTANCE, so keys {1, 3}
			// give rows 1 and 3 with the gap kept.
			if(mapStructure != null){
				for (Integer i : mapStructure.keySet()) {
					OntologyDefinedValueString struct = mapStructure.get(i);
					// The scale is found by the same importance key as the structure; with no
					// scale under that key, low, high and unit are written as null.
					OntologyIntervalarMetricValue<Integer> metricInterval = mapScale.get(i);

					// A null structure still reserves its importance slot through the shorter
					// insert, which fills only ID_DESCR and NR_IMPORTANCE.
					if(struct != null) {
						strQuery = "INSERT INTO MICR_META_STRUCTURE" +
								" (ID_DESCR, NR_IMPORTANCE, ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT) VALUES (?, ?, ?, ?, ?, ?)";

						pstmt = connData.prepareStatement(strQuery);

						pstmt.setDouble(1,idDescription);
						pstmt.setInt(2, i);
						DBHelper.setOntologyIndex(pstmt, 3, struct);
						Integer lowValue = null;
						Integer highValue = null;
						OntologyDefinedValue mUnit = null;
						if(metricInterval != null){
							lowValue = metricInterval.getLowValue();
							highValue = metricInterval.getHighValue();
							mUnit = metricInterval.getMetricUnit();
						}

						DBHelper.setInteger(pstmt, 4, lowValue);
						DBHelper.setInteger(pstmt, 5, highValue);
						DBHelper.setOntologyIndex(pstmt, 6, mUnit);

						pstmt.executeUpdate();
						pstmt.close();
					} else {
						// Only the ID and importance are given here, so the remaining columns get
						// whatever the table supplies for omitted columns.
						strQuery = "INSERT INTO MICR_META_STRUCTURE" +
								" (ID_DESCR, NR_IMPORTANCE) VALUES (?, ?)";

						pstmt = connData.prepareStatement(strQuery);

						pstmt.setDouble(1,idDescription);
						pstmt.setInt(2, i);

						pstmt.executeUpdate();
						pstmt.close();
					}
				}
			}

			// ModalGrainSize
			strQuery = "DELETE FROM MICR_META_MODAL_GRAIN_SIZE WHERE ID_DESCR = ?";

			// Same delete-then-insert pattern as the structure table, applied to modal grain
			// sizes.
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription);
			pstmt.executeUpdate();
			pstmt.close();

			SortedMap<Integer, OntologyDefinedValueString> mapModal =
					microscopic.getAllModalGrainSize();
			SortedMap<Integer, Float> mapNumericModal = microscopic.getAllNumericModalGrainSize();

			// The named map drives the loop; numeric values whose keys are missing from it are not
			// written.
			if(mapModal != null){
				for (Integer key : mapModal.keySet()) {
					OntologyDefinedValueString modalGrainSize = mapModal.get(key);

					Float fltNumeric = null;
					// A missing numeric map, or a key absent from it, gives a null numeric value
					// for that row.
					if(mapNumericModal != null){
						fltNumeric = mapNumericModal.get(key);
					}

					// Built and prepared anew on every iteration, even though the SQL text does
					// not change.
					strQuery = "INSERT INTO MICR_META_MODAL_GRAIN_SIZE" +
							" (ID_DESCR, NR_IMPORTANCE, ID_MODAL_GRAIN_SIZE, MS_NUMERIC_MODAL_GRAIN_SIZE) VALUES (?, ?, ?, ?)";

					pstmt = connData.prepareStatement(strQuery);

					pstmt.setDouble(1, idDescription);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, modalGrainSize);
					DBHelper.setFloat(pstmt, 4, fltNumeric);

					pstmt.executeUpdate();
					pstmt.close();
				}
			}

			// ModalCrystalSize
			strQuery = "DELETE FROM MICR_META_CRYSTAL_SIZE WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription);
			pstmt.executeUpdate();
			pstmt.close();

			SortedMap<Integer, OntologyDefinedValueString> mapCrystModal =
					microscopic.getAllModalCrystalSize();
			SortedMap<Integer, Float> mapNumericCrystModal = microscopic.getAllNumericModalCrystalSize();

			// The named modal crystal sizes decide which importance rows exist; numeric values
			// only fill a column of those rows.
			if(mapCrystModal != null){
				for (Integer key : mapCrystModal.keySet()) {
					OntologyDefinedValueString modalCrystSize = mapCrystModal.get(key);

					Float fltNumeric = null;
					if(mapNumericCrystModal != null){
						fltNumeric = mapNumericCrystModal.get(key);
					}

					strQuery = "INSERT INTO MICR_META_CRYSTAL_SIZE" +
							" (ID_DESCR, NR_IMPORTANCE, ID_MODAL_CRYSTAL_SIZE, MS_NUMERIC_MODAL_CRYST_SIZE) VALUES (?, ?, ?, ?)";

					pstmt = connData.prepareStatement(strQuery);

					pstmt.setDouble(1, idDescription);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, modalCrystSize);
					DBHelper.setFloat(pstmt, 4, fltNumeric);

					pstmt.executeUpdate();
					pstmt.close();
				}
			}

			// ModalFragmentSize
			strQuery = "DELETE FROM MICR_META_FRAGMENT_SIZE WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription);
			pstmt.executeUpdate();
			pstmt.close();

			SortedMap<Integer, OntologyDefinedValueString> mapFragModal =
					microscopic.getAllModalFragmentSize();
			SortedMap<Integer, Float> mapNumericFragModal = microscopic.getAllNumericModalFragmentSize();

			// Numeric fragment sizes without a matching named key are dropped, the same as for
			// grain and crystal sizes.
			if(mapFragModal != null){
				for (Integer key : mapFragModal.keySet()) {
					OntologyDefinedValueString modalFragSize = mapFragModal.get(key);

					Float fltNumeric = null;
					if(mapNumericFragModal != null){
						fltNumeric = mapNumericFragModal.get(key);
					}

					strQuery = "INSERT INTO MICR_META_FRAGMENT_SIZE" +
							" (ID_DESCR, NR_IMPORTANCE, ID_MODAL_FRAG_SIZE, MS_NUMERIC_MODAL_FRAG_SIZE) VALUES (?, ?, ?, ?)";

					pstmt = connData.prepareStatement(strQuery);

					pstmt.setDouble(1, idDescription);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, modalFragSize);
					DBHelper.setFloat(pstmt, 4, fltNumeric);

					pstmt.executeUpdate();
					pstmt.close();
				}
			}

			// Texture
			strQuery = "DELETE FROM MICR_META_TEXTURE WHERE ID_DESCR = ?";

			// Textures and 3D crystal shapes have no numeric part, so each row holds only ID,
			// importance and value.
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription);
			pstmt.executeUpdate();
			pstmt.close();

			SortedMap<Integer, OntologyDefinedValueString> mapTexture =
					microscopic.getAllTextures();

			if(mapTexture != null){
				for (Integer key : mapTexture.keySet()) {
					OntologyDefinedValueString texture = mapTexture.get(key);

					strQuery = "INSERT INTO MICR_META_TEXTURE" +
							" (ID_DESCR, NR_IMPORTANCE, ID_TEXTURE) VALUES (?, ?, ?)";

					pstmt = connData.prepareStatement(strQuery);

					pstmt.setDouble(1, idDescription);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, texture);

					pstmt.executeUpdate();
					pstmt.close();
				}
			}

			// 3D-CrystalShape
			strQuery = "DELETE FROM MICR_META_TD_CRYSTAL_SHAPE WHERE ID_DESCR = ?";

			// The last table replaced; its loop closes each statement, and the finally block
			// closes pstmt once more.
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription);
			pstmt.executeUpdate();
			pstmt.close();

			SortedMap<Integer, OntologyDefinedValueString> map3DCrystalShape =
					microscopic.getAll3DCrystalShapes();

			if(map3DCrystalShape != null){
				for (Integer key : map3DCrystalShape.keySet()) {
					OntologyDefinedValueString tdCrystalShape = map3DCrystalShape.get(key);

					strQuery = "INSERT INTO MICR_META_TD_CRYSTAL_SHAPE" +
							" (ID_DESCR, NR_IMPORTANCE, ID_TD_CRYSTAL_SHAPE) VALUES (?, ?, ?)";

					pstmt = connData.prepareStatement(strQuery);

					pstmt.setDouble(1, idDescription);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, tdCrystalShape);

					pstmt.executeUpdate();
					pstmt.close();
				}
			}
		 } finally {
			// Statement schliessen
			if (rs != null) {
				// By this point rs was already closed after the existence check; this covers an
				// exception thrown before that close.
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			// The connection goes back through ConnectionHelper with the session ID, on success
			// and on failure alike.
			ConnectionHelper.requestClose(connData, this.sessionId);
		}
	}

}
