/*
 * Loads and saves the macroscopic description of a metamorphic rock, keyed by the code of its
 * petrographic description's ID. Loading reads one row from MACROSCOPIC_METAMORPHIC and several
 * child tables ordered by NR_IMPORTANCE. It turns each stored integer ID into an ontology value
 * through metaDAO and puts it in the Macroscopic under its importance rank. Saving updates or
 * inserts the main row, then rewrites each child table: it deletes every row for the description
 * and inserts one row per map entry. Each call opens its own data connection with the session ID
 * and hands it back to ConnectionHelper in a finally block.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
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
 * Metamorphic variant of the macroscopic DAO: it swaps in the metamorphic lookup DAO and replaces
 * load and save with queries on the metamorphic tables.
 */
public class DefaultMacroscopicMetamorphicDAO extends DefaultMacroscopicDAO {


	/**
	 * Delegates with a null alternative connection, so every later connection request passes null
	 * as dbAltConn.
	 */
	public DefaultMacroscopicMetamorphicDAO(UUID sessionID)
	throws SQLException, NamingException, SessionException {
		this(null, sessionID);
	}

	public DefaultMacroscopicMetamorphicDAO(
			DBAlternativeConnection dbAltConn, UUID sessionID)
	throws SQLException, NamingException, SessionException {
		super(dbAltConn, sessionID);
	}

	@Override
	protected void loadDataModelFactory() throws SessionException, SQLException, NamingException {
		// Points metaDAO at the macroscopic lookups of the metamorphic knowledge base; every
		// get...ByID call in loadMacroscopic resolves IDs through it.
		metaDAO = MetaModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_METAMORPHIC, dbAltConn, sessionID)
					.getMacroscopicD2D();
	}

	@Override
	public Macroscopic loadMacroscopic(
			PetrographicDescription petdescr)
			throws SQLException, NamingException {
		// The object is built before any query, so a description that is still new comes back
		// empty without opening a connection.
		Macroscopic macroscopic = this.dmFactory.newMacroscopic(petdescr, sessionID);

		if (petdescr.isNew())
			return macroscopic;

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// The same code value is bound with setDouble as the single parameter of every query
			// below.
			double intDescrID = petdescr.getPetrographicDescriptionID().getCode();

			String strQuery = "SELECT " +
							  "ID_GRANULARITY, " +
							  "ID_RELATIVE_CRYSTAL_SIZE, " +
							  "ID_PERFECTION_CRYSTAL_SHAPE, " +
							  "PR_FRAG_GREATER_2MM, " +
							  "PR_FRAG_BETWEEN_100MICROM_2MM, " +
							  "PR_FRAG_LESS_100MICROM " +
							  "FROM MACROSCOPIC_METAMORPHIC WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intDescrID);
			rs = pstmt.executeQuery();

			// If no row matches, these fields keep whatever newMacroscopic gave them; if several
			// rows matched, each pass overwrites the last, so the final row wins.
			while (rs.next()) {
				// getInt returns 0 for SQL NULL, so a missing ID reaches the lookup as 0 and the
				// result depends on metaDAO.
				macroscopic.setGranularity(
						this.metaDAO.getGranularityByID(
								rs.getInt("ID_GRANULARITY")));

				macroscopic.setRelativeCrystalSize(
						this.metaDAO.getRelativeCrystalSizeByID(
								rs.getInt("ID_RELATIVE_CRYSTAL_SIZE")));

				macroscopic.setPerfectionCrystalShape(
						this.metaDAO.getPerfectionCrystalShapeByID(
								rs.getInt("ID_PERFECTION_CRYSTAL_SHAPE")));

				// NULL columns are stored as null instead of 0
				macroscopic.setFragmentGreater2mm(rs.getFloat("PR_FRAG_GREATER_2MM"));
				// wasNull reports only on the column read last, so each check must come right
				// after its getFloat; a NULL PR_FRAG_GREATER_2MM is first set as 0.0 and then
				// replaced.
				if (rs.wasNull())
					macroscopic.setFragmentGreater2mm(null);

				macroscopic.setFragmentBetween100microAnd2mm(rs.getFloat("PR_FRAG_BETWEEN_100MICROM_2MM"));
				if (rs.wasNull())
					macroscopic.setFragmentBetween100microAnd2mm(null);

				macroscopic.setFragmentLess100micro(rs.getFloat("PR_FRAG_LESS_100MICROM"));
				if (rs.wasNull())
					macroscopic.setFragmentLess100micro(null);
			}
			// Each result set and statement is closed before the variables are reused; the finally
			// block only sees the last pair.
			rs.close();
			pstmt.close();

			// Structure and scale share NR_IMPORTANCE, so each row fills both maps at the same
			// rank, the same key save uses to pair them again.
			strQuery = "SELECT ID_STRUCTURE, NR_LOW_SCALE, NR_HIGH_SCALE, ID_METRIC_UNIT, NR_IMPORTANCE FROM MACR_META_STRUCTURE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intDescrID);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				// Rows written by save's short insert for a null structure have no ID_STRUCTURE,
				// so the lookup receives 0 for that rank.
				macroscopic.setStructure(
						rs.getInt("NR_IMPORTANCE"),
						this.metaDAO.getStructureByID(
								rs.getInt("ID_STRUCTURE")));

				// NR_HIGH_SCALE is passed before NR_LOW_SCALE; both are read with getInt, so NULL
				// bounds come back as 0 rather than null.
				OntologyIntervalarMetricValue interval =
					MetaModelFactory.getMetaModelFactory().newOntologyIntervalarMetricValue(
							rs.getInt("NR_HIGH_SCALE"),
							rs.getInt("NR_LOW_SCALE"),
							this.metaDAO.getMetricUnitByID(
									rs.getInt("ID_METRIC_UNIT")));

				macroscopic.setScale(rs.getInt("NR_IMPORTANCE"), interval);
			}
			rs.close();
			pstmt.close();

			strQuery = "SELECT ID_MODAL_CRYSTAL_SIZE, NR_IMPORTANCE FROM MACR_META_CRYSTAL_SIZE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intDescrID);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				macroscopic.setCrystalSize(
						rs.getInt("NR_IMPORTANCE"),
						this.metaDAO.getCrystalSizeByID(
								rs.getInt("ID_MODAL_CRYSTAL_SIZE")));
			}
			rs.close();
			pstmt.close();

			strQuery = "SELECT ID_MODAL_FRAG_SIZE, NR_IMPORTANCE FROM MACR_META_FRAG_SIZE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intDescrID);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				macroscopic.setFragmentSize(
						rs.getInt("NR_IMPORTANCE"),
						this.metaDAO.getFragmentSizeByID(
								rs.getInt("ID_MODAL_FRAG_SIZE")));
			}
			rs.close();
			pstmt.close();

			strQuery = "SELECT ID_TEXTURE, NR_IMPORTANCE FROM MACR_META_TEXTURE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intDescrID);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				macroscopic.setTexture(
						rs.getInt("NR_IMPORTANCE"),
						this.metaDAO.getTextureByID(rs.getInt("ID_TEXTURE")));
			}
			rs.close();
			pstmt.close();

			strQuery = "SELECT ID_MODAL_GRAIN_SIZE, NR_IMPORTANCE FROM MACR_META_GRAIN_SIZE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intDescrID);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				macroscopic.setGrainSize(
						rs.getInt("NR_IMPORTANCE"),
						this.metaDAO.getGrainSizeByID(rs.getInt("ID_MODAL_GRAIN_SIZE")));
			}
			rs.close();
			pstmt.close();

			// Each rank carries both an ontology color and a free-text name; either column may be
			// NULL, because save writes a row when at least one is present.
			strQuery = "SELECT ID_COLOR, NR_IMPORTANCE, NM_COLOR FROM MACR_META_COLOR WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intDescrID);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				macroscopic.setDefinedColor(
						rs.getInt("NR_IMPORTANCE"),
						this.metaDAO.getColorByID(rs.getInt("ID_COLOR")));

				// getString gives null for a NULL NM_COLOR, so the string map can hold null at a
				// rank that has a defined color.
				macroscopic.setStringColor(
						rs.getInt("NR_IMPORTANCE"),
						rs.getString("NM_COLOR"));
			}
			rs.close();
			pstmt.close();

			strQuery = "SELECT ID_TD_CRYSTAL_SHAPE, NR_IMPORTANCE FROM MACR_META_TD_CRYSTAL_SHAPE WHERE ID_DESCR = ? ORDER BY NR_IMPORTANCE";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intDescrID);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				macroscopic.set3DCrystalShape(
						rs.getInt("NR_IMPORTANCE"),
						this.metaDAO.get3DCrystalShapeByID(rs.getInt("ID_TD_CRYSTAL_SHAPE")));
			}

		} finally {
			// Closes whichever statement is still open, either the last one or one that threw, and
			// always returns the connection through requestClose.
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return macroscopic;
	}

	@Override
	public Macroscopic loadMacroscopic(PetrographicDescription petdescr,
			Locale loc) throws SQLException, NamingException {
		// The locale is ignored; metamorphic data loads the same for every locale.
		return this.loadMacroscopic(petdescr);
	}

	@Override
	public void saveMacroscopic(
			Macroscopic macroscopic) throws SQLException, NamingException {

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// The parent is cast to PetrographicDescription, so a parent of any other type throws
			// ClassCastException before anything is written.
			double intID = ((PetrographicDescription)macroscopic.getParent())
			.getPetrographicDescriptionID().getCode();

			// The existence check decides between UPDATE and INSERT; both texts list the six value
			// columns in the same order and put ID_DESCR seventh, so one binding sequence fits
			// either.
			String strQuery = "SELECT ID_DESCR FROM MACROSCOPIC_METAMORPHIC WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intID);
			rs = pstmt.executeQuery();

			if(rs!=null && rs.next())
				strQuery = "UPDATE MACROSCOPIC_METAMORPHIC " +
						"SET " +
						"ID_GRANULARITY = ?, " +
						"ID_RELATIVE_CRYSTAL_SIZE = ?, " +
						"ID_PERFECTION_CRYSTAL_SHAPE = ?, " +
						"PR_FRAG_GREATER_2MM = ?, " +
						"PR_FRAG_BETWEEN_100MICROM_2MM = ?, " +
						"PR_FRAG_LESS_100MICROM = ? " +
						"WHERE ID_DESCR = ?";
			else
				strQuery = "INSERT INTO MACROSCOPIC_METAMORPHIC (" +
						"ID_GRANULARITY, " +
						"ID_RELATIVE_CRYSTAL_SIZE, " +
						"ID_PERFECTION_CRYSTAL_SHAPE, " +
						"PR_FRAG_GREATER_2MM, " +
						"PR_FRAG_BETWEEN_100MICROM_2MM, " +
						"PR_FRAG_LESS_100MICROM, " +
						"ID_DESCR" +
						") " +
						"VALUES (" +
						"?, ?, ?, ?, ?, ?, ?)";

			// Closed before pstmt is reassigned to the write statement.
			rs.close();
			pstmt.close();

			pstmt = connData.prepareStatement(strQuery);

			// The getters may return null; how a null value is bound is left to the DBHelper
			// setters.
			DBHelper.setOntologyIndex(pstmt, 1, macroscopic.getGranularity());
			DBHelper.setOntologyIndex(pstmt, 2, macroscopic.getRelativeCrystalSize());
			DBHelper.setOntologyIndex(pstmt, 3, macroscopic.getPerfectionCrystalShape());

			DBHelper.setFloat(pstmt, 4, macroscopic.getFragmentGreater2mm());
			DBHelper.setFloat(pstmt, 5, macroscopic.getFragmentBetween100microAnd2mm());
			DBHelper.setFloat(pstmt, 6, macroscopic.getFragmentLess100micro());
			pstmt.setDouble(7, intID);
			pstmt.executeUpdate();
			pstmt.close();

			// Child tables are replaced wholesale, so a null map leaves the table empty for this
			// description. Example: structures {1: A, 2: null} with scales {1: 10–20} give rows
			// (ID, 1, A, 10, 20, unit) and (ID, 2).
			strQuery = "DELETE FROM MACR_META_STRUCTURE WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intID);
			pstmt.executeUpdate();
			pstmt.close();

			SortedMap<Integer, OntologyDefinedValueString> mapStructure = macroscopic.getAllStructures();
			SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> mapScale = macroscopic.getAllScales();
			if (mapStructure != null) {
				for (Integer i : mapStructure.keySet()) {
					OntologyDefinedValueString struct = mapStructure.get(i);
					// The scale is looked up under the same rank as the structure; a missing
					// interval leaves the three locals null.
					OntologyIntervalarMetricValue<Integer> metricInterval = mapScale.get(i);

					if (struct != null) {

						strQuery = "INSERT INTO MACR_META_STRUCTURE (" +
								"ID_DESCR, " +
								"NR_IMPORTANCE, " +
								"ID_STRUCTURE, " +
								"NR_LOW_SCALE, " +
								"NR_HIGH_SCALE, " +
								"ID_METRIC_UNIT" +
								") " +
								"VALUES (" +
								"?, ?, ?, ?, ?, ?)";
						pstmt = connData.prepareStatement(strQuery);
						pstmt.setDouble(1, intID);
						pstmt.setInt(2, i);
						DBHelper.setOntologyIndex(pstmt, 3, struct);

						Integer lowValue = null;
						Integer highValue = null;
						OntologyDefinedValue mUnit = null;
						if (metricInterval != null) {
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
						// A null structure still gets a row holding only the description and its
						// rank, so that rank is kept.
						strQuery = "INSERT INTO MACR_META_STRUCTURE (" +
								"ID_DESCR, " +
								"NR_IMPORTANCE" +
								") " +
								"VALUES (" +
								"?, ?)";
						pstmt = connData.prepareStatement(strQuery);
						pstmt.setDouble(1, intID);
						pstmt.setInt(2, i);
						pstmt.executeUpdate();
						pstmt.close();
					}
				}
			}

			// grain size
			strQuery = "DELETE FROM MACR_META_GRAIN_SIZE WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intID);
			pstmt.executeUpdate();
			pstmt.close();

			SortedMap<Integer, OntologyDefinedValueString> mapModal = macroscopic.getAllGrainSizes();
			if (mapModal != null) {
				// Unlike structures and colors, a null entry here is still inserted, with its
				// value bound through setOntologyIndex.
				for (Integer key : mapModal.keySet()) {
					OntologyDefinedValueString grainSize = mapModal.get(key);

					strQuery ="INSERT INTO MACR_META_GRAIN_SIZE (" +
							"ID_DESCR, " +
							"NR_IMPORTANCE, " +
							"ID_MODAL_GRAIN_SIZE" +
							") " +
							"VALUES (" +
							"?, ?, ?)";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, intID);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, grainSize);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}

			// crystal size
			strQuery = "DELETE FROM MACR_META_CRYSTAL_SIZE WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intID);
			pstmt.executeUpdate();
			pstmt.close();

			// Same delete-then-insert pattern as grain size, keyed by rank.
			SortedMap<Integer, OntologyDefinedValueString> mapCrystModal = macroscopic.getAllCrystalSizes();
			if (mapCrystModal != null) {
				for (Integer key : mapCrystModal.keySet()) {
					OntologyDefinedValueString crystalSize = mapCrystModal.get(key);

					strQuery = "INSERT INTO MACR_META_CRYSTAL_SIZE (" +
							"ID_DESCR, " +
							"NR_IMPORTANCE, " +
							"ID_MODAL_CRYSTAL_SIZE" +
							") " +
							"VALUES (" +
							"?, ?, ?)";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, intID);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, crystalSize);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}

			// fragment size
			strQuery = "DELETE FROM MACR_META_FRAG_SIZE WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intID);
			pstmt.executeUpdate();
			pstmt.close();

			// Same delete-then-insert pattern; every map entry becomes one row, including null
			// values.
			SortedMap<Integer, OntologyDefinedValueString> mapFragModal = macroscopic.getAllFragmentSizes();
			if (mapFragModal != null) {
				for (Integer key : mapFragModal.keySet()) {
					OntologyDefinedValueString fragSize = mapFragModal.get(key);

					strQuery = "INSERT INTO MACR_META_FRAG_SIZE (" +
							"ID_DESCR, " +
							"NR_IMPORTANCE, " +
							"ID_MODAL_FRAG_SIZE" +
							") " +
							"VALUES (" +
							"?, ?, ?)";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, intID);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, fragSize);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}

			// textures
			strQuery = "DELETE FROM MACR_META_TEXTURE WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intID);
			pstmt.executeUpdate();
			pstmt.close();

			// Same pattern again; ranks come from the map keys, so gaps in the numbering are
			// stored as they are.
			SortedMap<Integer, OntologyDefinedValueString> mapTexture = macroscopic.getAllTextures();
			if (mapTexture != null) {
				for (Integer key : mapTexture.keySet()) {
					OntologyDefinedValueString texture = mapTexture.get(key);

					strQuery = "INSERT INTO MACR_META_TEXTURE (" +
							"ID_DESCR, " +
							"NR_IMPORTANCE, " +
							"ID_TEXTURE" +
							") " +
							"VALUES (" +
							"?, ?, ?)";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, intID);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, texture);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}

			// colors
			strQuery = "DELETE FROM MACR_META_COLOR WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intID);
			pstmt.executeUpdate();
			pstmt.close();

			SortedMap<Integer, OntologyColorValue> mapColor = macroscopic.getAllDefinedColors();
			SortedMap<Integer, String> mapColorNM = macroscopic.getAllStringColors();

			// The name map is read with the color map's keys, so a name whose rank has no entry in
			// the color map is never written.
			if (mapColor != null) {
				for (Integer key : mapColor.keySet()) {
					OntologyColorValue color = mapColor.get(key);
					String colorName = mapColorNM.get(key);

					// A row is written only if there is a color or a name that is not blank.
					// Example: rank 3 with a null color and the name "  " writes nothing, so rank
					// 3 is absent after a reload.
					if(color!=null ||
							(colorName!=null && colorName.trim().length()>0)) {

						strQuery = "INSERT INTO MACR_META_COLOR (" +
								"ID_DESCR, " +
								"NR_IMPORTANCE, " +
								"ID_COLOR, " +
								"NM_COLOR" +
								") " +
								"VALUES (" +
								"?, ?, ?, ?)";
						pstmt = connData.prepareStatement(strQuery);
						pstmt.setDouble(1, intID);
						pstmt.setInt(2, key);
						DBHelper.setOntologyIndex(pstmt, 3, color);
						DBHelper.setString(pstmt, 4, colorName);
						pstmt.executeUpdate();
						pstmt.close();
					}
				}
			}

			// td crystal shape
			strQuery = "DELETE FROM MACR_META_TD_CRYSTAL_SHAPE WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, intID);
			pstmt.executeUpdate();
			pstmt.close();

			// Last child table; it uses the same delete-then-insert pattern keyed by rank.
			SortedMap<Integer, OntologyDefinedValueString> map3DCrystalShape = macroscopic.getAll3DCrystalShapes();
			if (map3DCrystalShape != null) {
				for (Integer key : map3DCrystalShape.keySet()) {
					OntologyDefinedValueString tdCrystalShape = map3DCrystalShape.get(key);

					strQuery = "INSERT INTO MACR_META_TD_CRYSTAL_SHAPE (" +
							"ID_DESCR, " +
							"NR_IMPORTANCE, " +
							"ID_TD_CRYSTAL_SHAPE" +
							") " +
							"VALUES (" +
							"?, ?, ?)";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, intID);
					pstmt.setInt(2, key);
					DBHelper.setOntologyIndex(pstmt, 3, tdCrystalShape);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}

		} finally {
			// rs is already closed after the existence check, so this mostly releases a statement
			// left open by an exception, then always returns the connection.
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
}
