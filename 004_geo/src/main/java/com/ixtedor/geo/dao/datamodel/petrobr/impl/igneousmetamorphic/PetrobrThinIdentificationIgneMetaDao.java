/*
 * Reads thin-section records from two tables, TABLE_THIN_CONV (rows carrying well columns) and
 * TABLE_THIN_ESPE (rows carrying outcrop columns), and turns them into ThinIdentification objects
 * and IDObject lists for basin, field, well, outcrop and thin pickers. Most thin and well queries
 * pass their WHERE text through the security controller's insertOperationalUnitPermission for
 * usrCurrent before running. Each method opens its own data connection through ConnectionHelper
 * with dbAltConn and sessionID and releases it in a finally block. getThinIdentification probes
 * the well table first, then the outcrop table, and only then reads the full record. List queries
 * share the two dbQuery helpers, which map a null name to the "Unknown" message.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.beans.IDTypedObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultThinIdentificationIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrThinIdentificationDao;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrThinIdentificationIgneMetaDao extends DefaultThinIdentificationIgneMetaDAO implements
		IPetrobrThinIdentificationDao {

	/**
	 * The two thin tables: CONV rows carry well columns (AC_WELL, ID_WELL, IN_NON_BR_WELL), ESPE
	 * rows carry outcrop columns (NM_OUTCROP, ID_OUTCROP).
	 */
	private static final String TABLE_THIN_CONV = "PLEN_THIN_CONV";
	private static final String TABLE_THIN_ESPE = "PLEN_THIN_ESPE";
	private static final String TABLE_DESCRIPTION_USES = "DESCRIPTION_USES";
	private static final String TABLE_THIN_PETROG_DESCR = "THIN_PETROG_DESCR";
	private static final String TABLE_PLEN_OUTCROP = "PLEN_OUTCROP";
	private static final String TABLE_PLEN_WELL = "PLEN_WELL";
	/**
	 * Views used to read a well's basin and field and to turn country, state and place ids into
	 * names.
	 */
	private static final String TABLE_WELL = "VW_PLEN_POCO";
	private static final String TABLE_COUNTRY = "VW_PLEN_PAIS";
	private static final String TABLE_STATE = "VW_PLEN_UNEF";
	private static final String TABLE_PLACE = "VW_PLEN_MUNI";

	/**
	 * Column aliases every list query must produce, because dbQuery reads results only by these
	 * names.
	 */
	private static final String CODE_FIELD = "CODE";
	private static final String NAME_FIELD = "NAME";
	private static final String TYPE_FIELD = "TYPE";

	/**
	 * Constructor method.
	 * 
	 * @param sessionID
	 *            {@link UUID}
	 * @throws SQLException
	 *             {@link SQLException}
	 * @throws SessionException
	 *             {@link SessionException}
	 */
	public PetrobrThinIdentificationIgneMetaDao(final UUID sessionID)
			throws SQLException, SessionException {
		// Passes a null alternative connection, so ConnectionHelper later receives dbAltConn as
		// null.
		this(null, sessionID);
	}

	/**
	 * Constructor method
	 * 
	 * @param dbAltConn
	 *            {@link DBAlternativeConnection}
	 * @param sessionID
	 *            {@link UUID}
	 * @throws SQLException
	 *             {@link SQLException}
	 * @throws SessionException
	 *             {@link SessionException}
	 */
	public PetrobrThinIdentificationIgneMetaDao(final DBAlternativeConnection dbAltConn,
			final UUID sessionID) throws SQLException, SessionException {
		super(dbAltConn, sessionID);
	}

	/**
	 * This method is not supported by this implementation
	 */
	@Override
	public IDObject[] getThins(final String basinName, final String fieldName,
			final String originName, final String unitName) throws SQLException, NamingException {
		// Always throws; name-based browsing of thins is not offered by this class.
		throw new UnsupportedOperationException("Unsupported.");
	}

	/**
	 * This method is not supported by this implementation
	 */
	@Override
	public IDObject[] getUnits(final String basinName, final String fieldName, final String originName)
			throws SQLException, NamingException {
		// Always throws, like getThins(String...).
		throw new UnsupportedOperationException("Unsupported.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDObject[] getWells(final IDObject basin, final IDObject field) throws GenericException,
			SQLException, NamingException, SessionException {
		// basin and field must be non-null objects; only their codes may be null.
		Double basinCode = basin.getCode();
		Double fieldCode = field.getCode();
		// The %1 and %2 placeholders go through insertOperationalUnitPermission first and are
		// replaced afterwards, so the permission text must leave them intact.
		String sqlQuery = "SELECT DISTINCT CONV.ID_WELL CODE, CONV.AC_WELL NAME, CONV.IN_NON_BR_WELL TYPE FROM "
				+ TABLE_THIN_CONV
				+ " CONV "
				+ ControllerFactory.getInstance().getControllerSecurity(sessionID)
						.insertOperationalUnitPermission(usrCurrent,
								"WHERE CONV.ID_BASIN = %1 AND CONV.ID_FIELD = %2 ") + " ORDER BY NAME";

		// A null code turns "= %1" into "is NULL" because "= NULL" never matches in SQL; otherwise
		// the code's toString is inlined, e.g. 12.0 gives "CONV.ID_BASIN = 12.0".
		if (basinCode == null) {
			sqlQuery = sqlQuery.replaceAll("= %1", " is NULL");
		} else {
			sqlQuery = sqlQuery.replaceAll("%1", basinCode.toString());
		}

		if (fieldCode == null) {
			sqlQuery = sqlQuery.replaceAll("= %2", "is NULL");
		} else {
			sqlQuery = sqlQuery.replaceAll("%2", fieldCode.toString());
		}

		// The three-column dbQuery reads IN_NON_BR_WELL through the TYPE alias, so each result is
		// an IDTypedObject.
		return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD, TYPE_FIELD);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void saveThinIdentification(final Double thinId, final ThinIdentification thinIdentification)
			throws SQLException, NamingException {
		// Adds nothing to the inherited save; it is overridden only to satisfy the interface.
		super.saveThinIdentification(thinId, thinIdentification);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ThinIdentification getThinIdentification(final Double thinId) throws GenericException,
			SQLException, NamingException, SessionException {
		ThinIdentification thinIdentification;
		// The well table is checked first, so an id present in both tables is read as a well thin.
		if (this.isThinFromWell(thinId)) {
			thinIdentification = this.getWellThin(thinId);
		} else if (this.isThinFromOutcrop(thinId)) {
			thinIdentification = this.getOutcropThin(thinId);
		} else {
			// When neither table returns a row for this user (missing id or filtered out by the
			// permission clause), callers get an empty object rather than null.
			thinIdentification = this.dmFactory.newThinIdentification();
		}
		return thinIdentification;
	}

	/**
	 * check if thin comes from a well
	 * 
	 * @param thinId
	 * @return
	 * @throws GenericException
	 * @throws SQLException
	 * @throws SessionException
	 * @throws NamingException
	 */
	private boolean isThinFromWell(final Double thinId) throws GenericException, SQLException,
			SessionException, NamingException {
		// Runs the same query as getWellThin and keeps only whether a row exists; the permission
		// clause applies, so a row the user may not see counts as not from a well.
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean isThinFromWell = false;
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID)
					.insertOperationalUnitPermission(this.usrCurrent, "WHERE ID_THIN = ?");
			String strQuery = "SELECT DISTINCT TOP, BASE, AC_WELL, NR_TESTIMONIAL, TX_BOX, NM_BASIN,"
					+ "NM_FIELD, NM_UNIT, NM_SAMPLE_TYPE, ID_COUNTRY, ID_STATE, ID_PLACE, ID_SIDE_CORE, "
					+ "ID_SAMPLE, ID_WELL, IN_NON_BR_WELL FROM " + TABLE_THIN_CONV + " " + strWhere;

			pstmt = connData.prepareStatement(strQuery);
			// thinId is unboxed here, so a null id throws NullPointerException.
			pstmt.setDouble(1, thinId);
			rs = pstmt.executeQuery();
			isThinFromWell = rs.next();
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			// Runs even when the query fails, so the connection goes back to ConnectionHelper on
			// every path.
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return isThinFromWell;
	}

	/**
	 * check if thin comes from an outcrop
	 * 
	 * @param thinId
	 * @return
	 * @throws GenericException
	 * @throws SQLException
	 * @throws SessionException
	 * @throws NamingException
	 */
	private boolean isThinFromOutcrop(final Double thinId) throws GenericException, SQLException,
			SessionException, NamingException {
		// Outcrop counterpart of isThinFromWell, probing TABLE_THIN_ESPE under the same permission
		// clause.
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean isThinFromOutcrop = false;
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID)
					.insertOperationalUnitPermission(this.usrCurrent, "WHERE ID_THIN = ?");
			String strSelectQuery = "SELECT DISTINCT TOP, BASE, NM_OUTCROP, NM_BASIN, "
					+ "NM_FIELD, NM_SAMPLE_TYPE, ID_COUNTRY, ID_STATE, ID_PLACE, ID_SIDE_CORE, "
					+ "ID_SAMPLE, ID_OUTCROP FROM " + TABLE_THIN_ESPE + " " + strWhere;
			pstmt = connData.prepareStatement(strSelectQuery);
			pstmt.setDouble(1, thinId);

			rs = pstmt.executeQuery();
			isThinFromOutcrop = rs.next();
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return isThinFromOutcrop;
	}

	/**
	 * get the thin identification from a well
	 * 
	 * @param thinId
	 * @return
	 * @throws GenericException
	 * @throws SQLException
	 * @throws SessionException
	 * @throws NamingException
	 */
	private ThinIdentification getWellThin(final Double thinId) throws GenericException,
			SQLException, NamingException, SessionException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Created up front so the setters below can fill it; replaced by null when no row matches.
		ThinIdentification tIdent = this.dmFactory.newThinIdentification();
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID)
					.insertOperationalUnitPermission(this.usrCurrent, "WHERE ID_THIN = ?");
			String strQuery = "SELECT DISTINCT TOP, BASE, AC_WELL, NR_TESTIMONIAL, TX_BOX, NM_BASIN,"
					+ "NM_FIELD, NM_UNIT, NM_SAMPLE_TYPE, ID_COUNTRY, ID_STATE, ID_PLACE, "
					+ "ID_SIDE_CORE, ID_SAMPLE, ID_WELL, IN_NON_BR_WELL FROM " + TABLE_THIN_CONV
					+ " " + strWhere;

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, thinId);

			rs = pstmt.executeQuery();
			// Only the first row is used; DISTINCT keeps equal rows from repeating, but differing
			// rows for one thin would be ignored after the first.
			if (rs.next()) {
				tIdent.setTop(rs.getFloat("TOP"));
				tIdent.setBase(rs.getFloat("BASE"));
				tIdent.setOrigin(rs.getString("AC_WELL"));
				// getInt returns 0 for SQL NULL, so a missing core number is stored as the text
				// "0".
				tIdent.setCoreNumber(new Integer(rs.getInt("NR_TESTIMONIAL")).toString());
				tIdent.setBox(rs.getString("TX_BOX"));
				tIdent.setBasin(rs.getString("NM_BASIN"));
				tIdent.setField(rs.getString("NM_FIELD"));
				tIdent.setUnit(rs.getString("NM_UNIT"));
				tIdent.setSampleType(rs.getString("NM_SAMPLE_TYPE"));
				// Must run while rs is still on this row, since fillThinPlace reads ID_COUNTRY,
				// ID_STATE and ID_PLACE from it.
				this.fillThinPlace(tIdent, rs);
				// getLong returns 0 for SQL NULL rather than null.
				tIdent.setSideCoreID(rs.getLong("ID_SIDE_CORE"));
			} else {
				tIdent = null;
			}
			// The first statement is closed here so pstmt and rs can be reused for the second
			// query on the same connection.
			rs.close();
			pstmt.close();

			// The side-core lookup joins AMOSTRA_LATERAL to TIPO_ROCHA to fill lithology and field
			// description; it runs only when a row was found and a side-core id is set.
			if ((tIdent != null) && (tIdent.getSideCoreID() != null)) {
				strQuery = "SELECT TROC.TROC_NM_TIPO_ROCHA, AMLA.AMLA_TX_DESCRICAO FROM AMOSTRA_LATERAL"
						+ " AMLA, TIPO_ROCHA TROC "
						+ " WHERE AMLA.AMLA_SQ_AM_LATERAL = ? AND AMLA.TROC_CD_TIPO_ROCHA = TROC.TROC_CD_TIPO_ROCHA";
				pstmt = connData.prepareStatement(strQuery);
				pstmt.setDouble(1, tIdent.getSideCoreID());
				rs = pstmt.executeQuery();
				// When no side-core row matches, lithology and field description stay unset.
				if (rs.next()) {
					tIdent.setLithology(rs.getString("TROC_NM_TIPO_ROCHA"));
					tIdent.setFieldDescription(rs.getString("AMLA_TX_DESCRICAO"));
				}
				rs.close();
				pstmt.close();
			}
		} finally {
			// rs and pstmt may already be closed above; under JDBC, closing a closed result set or
			// statement has no effect.
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return tIdent;
	}

	/**
	 * get the thin identification from an outcrop
	 * 
	 * @param t
	 * @return
	 * @throws GenericException
	 * @throws SQLException
	 * @throws SessionException
	 * @throws NamingException
	 */
	private ThinIdentification getOutcropThin(final Double t) throws GenericException, SQLException,
			NamingException, SessionException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Mirrors getWellThin for TABLE_THIN_ESPE: origin comes from NM_OUTCROP, and core number,
		// box and unit are not filled.
		ThinIdentification tIdent = this.dmFactory.newThinIdentification();
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID)
					.insertOperationalUnitPermission(this.usrCurrent, "WHERE ID_THIN = ?");
			String strQuery = "SELECT DISTINCT TOP, BASE, NM_OUTCROP, NM_BASIN, NM_FIELD, NM_SAMPLE_TYPE,"
					+ " ID_COUNTRY, ID_STATE, ID_PLACE, ID_SIDE_CORE, ID_SAMPLE, ID_OUTCROP FROM "
					+ TABLE_THIN_ESPE + " " + strWhere;

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, t);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				tIdent.setTop(rs.getFloat("TOP"));
				tIdent.setBase(rs.getFloat("BASE"));
				tIdent.setOrigin(rs.getString("NM_OUTCROP"));
				tIdent.setBasin(rs.getString("NM_BASIN"));
				tIdent.setField(rs.getString("NM_FIELD"));
				tIdent.setSampleType(rs.getString("NM_SAMPLE_TYPE"));
				this.fillThinPlace(tIdent, rs);
				// As in the well case, getLong gives 0 for a NULL ID_SIDE_CORE.
				tIdent.setSideCoreID(rs.getLong("ID_SIDE_CORE"));
			} else {
				tIdent = null;
			}
			rs.close();
			pstmt.close();

			// Same side-core lookup as for well thins, using the id read from the outcrop row.
			if ((tIdent != null) && (tIdent.getSideCoreID() != null)) {
				strQuery = "SELECT TROC.TROC_NM_TIPO_ROCHA, AMLA.AMLA_TX_DESCRICAO FROM AMOSTRA_LATERAL AMLA, TIPO_ROCHA"
						+ " TROC WHERE AMLA.AMLA_SQ_AM_LATERAL = ? AND AMLA.TROC_CD_TIPO_ROCHA = TROC.TROC_CD_TIPO_ROCHA";
				pstmt = connData.prepareStatement(strQuery);
				pstmt.setDouble(1, tIdent.getSideCoreID());
				rs = pstmt.executeQuery();
				if (rs.next()) {
					tIdent.setLithology(rs.getString("TROC_NM_TIPO_ROCHA"));
					tIdent.setFieldDescription(rs.getString("AMLA_TX_DESCRICAO"));
				}
				rs.close();
				pstmt.close();
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}

		return tIdent;
	}

	/**
	 * fill thin place
	 * 
	 * @param th
	 * @param rs
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void fillThinPlace(final ThinIdentification th, final ResultSet rs) throws SQLException,
			NamingException {

		// Picks the most specific lookup the row allows: a NULL country fills nothing, a country
		// with no state fills the country name, a country and state with no place fill country and
		// state, and all three fill country, state and place. For example ID_COUNTRY 1, a state id
		// and a NULL ID_PLACE lead to fillState.
		int intCountry = rs.getInt("ID_COUNTRY");
		// wasNull must follow getInt directly, because getInt returns 0 for NULL and cannot tell
		// NULL apart from a real 0.
		if (!rs.wasNull()) {
			String strState = rs.getString("ID_STATE");
			if (strState != null) {
				String strCity = rs.getString("ID_PLACE");
				if (strCity != null) {
					// The int country id widens to the double parameter of the fill methods.
					this.fillPlace(th, intCountry, strState, strCity);
				} else {
					this.fillState(th, intCountry, strState);
				}
			} else {
				this.fillCountry(th, intCountry);
			}
		}
	}

	/**
	 * fill thin place name
	 * 
	 * @param th
	 * @param country
	 * @param state
	 * @param place
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void fillPlace(final ThinIdentification th, final double country, final String state,
			final String place) throws SQLException, NamingException {
		// Opens its own connection while the caller still holds one, so reading one thin uses two
		// connections at once.
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String strQuery = "SELECT NM_COUNTRY, AC_STATE, NM_PLACE FROM " + TABLE_PLACE
					+ " WHERE ID_COUNTRY = ?" + " AND ID_STATE = ? AND ID_PLACE = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, country);
			pstmt.setString(2, state);
			pstmt.setString(3, place);
			rs = pstmt.executeQuery();

			// No match leaves country, state and place on th unchanged.
			if (rs.next()) {
				th.setCountry(rs.getString("NM_COUNTRY"));
				th.setState(rs.getString("AC_STATE"));
				th.setPlace(rs.getString("NM_PLACE"));
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * fill thin country state
	 * 
	 * @param th
	 * @param country
	 * @param state
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void fillState(final ThinIdentification th, final double country, final String state)
			throws SQLException, NamingException {
		// Like fillPlace, but looks up only country name and state in TABLE_STATE.
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {

			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String strQuery = "SELECT NM_COUNTRY, AC_STATE FROM " + TABLE_STATE + " WHERE ID_COUNTRY = ?"
					+ " AND ID_STATE = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, country);
			pstmt.setString(2, state);
			rs = pstmt.executeQuery();

			// No match leaves country and state on th unchanged.
			if (rs.next()) {
				th.setCountry(rs.getString("NM_COUNTRY"));
				th.setState(rs.getString("AC_STATE"));
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * fill thin country name
	 * 
	 * @param th
	 * @param country
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void fillCountry(final ThinIdentification th, final double country) throws SQLException,
			NamingException {
		// Reads only the country name from TABLE_COUNTRY by id; no match leaves th unchanged.
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String strQuery = "SELECT NM_COUNTRY FROM " + TABLE_COUNTRY + " WHERE ID_COUNTRY = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, country);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				th.setCountry(rs.getString("NM_COUNTRY"));
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDObject[] getWells(final String wellPart1, final String wellPart2)
			throws GenericException, SQLException, NamingException, SessionException {
		// Builds one LIKE pattern from two segments of a dash-separated well name. Part 1 "ab"
		// with part 2 "12" gives "%-%AB%-%12%", part 2 alone gives "%-%-%12%", and neither gives
		// "%", which matches every well.
		boolean hasPart1 = false;
		String sqlValue = "%";
		String sqlQuery = "SELECT AC_WELL NAME, ID_WELL CODE, IN_NON_BR_WELL TYPE FROM " + TABLE_PLEN_WELL
				+ " ";
		// Only null and "" count as absent; a blank string of spaces is still placed into the
		// pattern.
		if ((wellPart1 != null) && !wellPart1.equalsIgnoreCase("")) {
			sqlValue = "%-%" + wellPart1.toUpperCase() + "%-%";
			hasPart1 = true;
		}
		if ((wellPart2 != null) && !wellPart2.equalsIgnoreCase("")) {
			if (hasPart1) {
				sqlValue += wellPart2.toUpperCase() + "%";
			} else {
				sqlValue = "%-%-%" + wellPart2.toUpperCase() + "%";
			}
		}

		// quotes are doubled so the value stays inside the SQL literal
		sqlQuery += ControllerFactory.getInstance().getControllerSecurity(this.sessionID)
				.insertOperationalUnitPermission(this.usrCurrent,
						"WHERE UPPER(AC_WELL) LIKE '" + sqlValue.replace("'", "''") + "'");
		sqlQuery += " ORDER BY NAME ";

		// Results carry IN_NON_BR_WELL as their type, which getThinFromWell and the well lookups
		// later read back.
		return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD, TYPE_FIELD);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDObject getBasinFromWell(final IDObject well) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// An empty IDObject is returned, not null, when no row matches.
		IDObject basin = new IDObject();

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String sqlQuery = "SELECT NM_BASIN NAME, ID_BASIN CODE FROM " + TABLE_WELL + " WHERE ID_WELL = ?"
					+ " AND IN_NON_BR_WELL = ?";
			// well must be an IDTypedObject; any other IDObject throws ClassCastException.
			IDTypedObject typedWell = (IDTypedObject) well;
			// A null type swaps the second parameter for IS NULL, so only one parameter is bound;
			// the setInt below must be skipped in that case to match the SQL.
			if (typedWell.getType() == null) {
				sqlQuery = sqlQuery.replace("IN_NON_BR_WELL = ?", "IN_NON_BR_WELL IS NULL");
			}
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, well.getCode());

			if (typedWell.getType() != null) {
				pstmt.setInt(2, typedWell.getType());
			}

			rs = pstmt.executeQuery();
			if (rs.next()) {
				basin.setCode(rs.getDouble(CODE_FIELD));
				if (rs.getString(NAME_FIELD) == null) {
					// A null basin name becomes the "Unknown" message, while the code is still
					// taken from the row.
					basin.setName(this.rsbMsgs.getString("Unknown"));
				} else {
					basin.setName(rs.getString(NAME_FIELD));
				}
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return basin;
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public IDObject[] getBasins() throws SQLException, NamingException {
		// Merges basins from both tables with UNION ALL; the outer DISTINCT removes basins that
		// appear in both, and the rows are sorted by name.
		String sqlQuery = "SELECT DISTINCT ID_BASIN CODE, NM_BASIN NAME FROM(SELECT DISTINCT ESPE.ID_BASIN, ESPE.NM_BASIN FROM "
				+ TABLE_THIN_ESPE
				+ " ESPE "
				+ " UNION ALL SELECT DISTINCT "
				+ "CONV.ID_BASIN, CONV.NM_BASIN FROM "
				+ TABLE_THIN_CONV
				+ " CONV "
				+ ")"
				+ " ORDER BY NM_BASIN";
		return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isPhotographicRecord(final Double thinId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Starts as true but ends true only when at least one use exists and every distinct ID_USE
		// equals USE_PHOTOGRAPHIC_RECORD. Uses {photographic} give true, {photographic, any other}
		// give false, and no uses give false.
		boolean isPhotographicRecord = false;
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String sqlSelectQuery = "SELECT DISTINCT(ID_USE) FROM " + TABLE_DESCRIPTION_USES
					+ " WHERE id_descr IN (SELECT ID_DESCR CODE FROM " + TABLE_THIN_PETROG_DESCR
					+ " WHERE ID_THIN = ? )";

			pstmt = connData.prepareStatement(sqlSelectQuery);
			pstmt.setDouble(1, thinId);
			rs = pstmt.executeQuery();
			isPhotographicRecord = true;
			boolean hasData = false;
			while (rs.next()) {
				hasData = true;
				// getInt returns 0 for a NULL ID_USE, which is then compared like any other code.
				Integer intUseCode = rs.getInt(1);
				if (!(intUseCode.equals(IKnowledgeBase.USE_PHOTOGRAPHIC_RECORD))) {
					isPhotographicRecord = false;
					// One non-photographic use settles the answer, so the rest of the rows are not
					// read.
					break;
				}
			}
			if (!hasData) {
				isPhotographicRecord = false;
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return isPhotographicRecord;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDObject getBasinFromOutcrop(final Double outcropCode) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// An empty IDObject is returned when the outcrop has no row; a null basin name is stored
		// as is, unlike the field lookup, which substitutes "Unknown".
		IDObject basin = new IDObject();
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

			String sqlQuery = "SELECT DISTINCT NM_BASIN NAME, ID_BASIN CODE FROM " + TABLE_PLEN_OUTCROP
					+ " WHERE ID_OUTCROP = ?";
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, outcropCode);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				basin.setCode(rs.getDouble(CODE_FIELD));
				basin.setName(rs.getString(NAME_FIELD));
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return basin;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDObject getFieldFromOutcrop(final Double outcropCode) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		IDObject field = new IDObject();

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

			String sqlQuery = "SELECT DISTINCT NM_FIELD NAME, ID_FIELD CODE FROM " + TABLE_PLEN_OUTCROP
					+ " WHERE ID_OUTCROP = ?";
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, outcropCode);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				// A null field name becomes the "Unknown" message.
				if (rs.getString(NAME_FIELD) == null) {
					field.setName(this.rsbMsgs.getString("Unknown"));
				} else {
					field.setName(rs.getString(NAME_FIELD));
				}
				field.setCode(rs.getDouble(CODE_FIELD));
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return field;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDObject getOperationalUnit(final Double thin) throws SQLException, NamingException {
		IDObject idoOpUnit = new IDObject();

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			// The UNION covers both tables, so the same id is bound twice; only the first row is
			// read, and UNION without ORDER BY sets no order between the tables.
			String sqlQuery = "SELECT DISTINCT(ID_OPERATIONAL_UNIT) ID_OPERATIONAL_UNIT FROM "
					+ TABLE_THIN_CONV + " WHERE ID_THIN = ? UNION "
					+ "SELECT DISTINCT(ID_OPERATIONAL_UNIT) ID_OPERATIONAL_UNIT FROM " + TABLE_THIN_ESPE
					+ " WHERE ID_THIN = ? ";
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, thin);
			pstmt.setDouble(2, thin);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				// getDouble returns 0 for a NULL unit, so such a thin gets code 0.
				idoOpUnit.setCode(Double.valueOf(rs.getDouble("ID_OPERATIONAL_UNIT")));
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}

		return idoOpUnit;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDObject[] getThinFromOutcrop(final Double outcropCode) throws SQLException, NamingException {
		// NR_THIN serves as the name, and rows sort by TOP through the DEPTH alias, which dbQuery
		// never reads.
		String sqlQuery = "SELECT DISTINCT CONV.ID_THIN CODE, CONV.NR_THIN NAME, CONV.TOP DEPTH FROM "
				+ TABLE_THIN_ESPE + " CONV" + " WHERE CONV.ID_OUTCROP = %1 " + "ORDER BY DEPTH";

		// A null outcrop code gives "CONV.ID_OUTCROP is NULL"; otherwise the code's toString is
		// inlined, e.g. "= 3.0".
		if (outcropCode == null) {
			sqlQuery = sqlQuery.replaceAll("= %1", "is NULL");
		} else {
			sqlQuery = sqlQuery.replaceAll("%1", outcropCode.toString());
		}
		return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDObject[] getThinFromWell(final IDObject well) throws SQLException, NamingException {

		// well must be an IDTypedObject so its type can select IN_NON_BR_WELL.
		IDTypedObject typedWell = (IDTypedObject) well;
		String sqlQuery = "SELECT DISTINCT CONV.ID_THIN CODE, CONV.NR_THIN NAME, CONV.TOP DEPTH FROM "
				+ TABLE_THIN_CONV + " CONV" + " WHERE CONV.ID_WELL = %1 AND CONV.IN_NON_BR_WELL = %2"
				+ " ORDER BY DEPTH";

		Double code1 = well.getCode();
		Integer wellType = typedWell.getType();

		if (code1 == null) {
			sqlQuery = sqlQuery.replaceAll("= %1", "is NULL");
		} else {
			sqlQuery = sqlQuery.replaceAll("%1", code1.toString());
		}

		// A null type matches rows whose IN_NON_BR_WELL is NULL, the same convention
		// getBasinFromWell and getFieldFromWell use.
		if (wellType == null) {
			sqlQuery = sqlQuery.replaceAll("= %2", "is NULL");
		} else {
			sqlQuery = sqlQuery.replaceAll("%2", wellType.toString());
		}
		return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDObject getFieldFromWell(final IDObject well) throws SQLException, NamingException {
		// Same query shape and null-type handling as getBasinFromWell, reading field columns from
		// TABLE_WELL.
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		IDObject field = new IDObject();

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String sqlQuery = "SELECT NM_FIELD NAME, ID_FIELD CODE FROM " + TABLE_WELL + " WHERE ID_WELL = ?"
					+ " AND IN_NON_BR_WELL = ?";

			IDTypedObject typedWell = (IDTypedObject) well;
			// With a null type only the well code is bound, matching the rewritten SQL.
			if (typedWell.getType() == null) {
				sqlQuery = sqlQuery.replace("IN_NON_BR_WELL = ?", "IN_NON_BR_WELL IS NULL");
			}
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, well.getCode());

			if (typedWell.getType() != null) {
				pstmt.setInt(2, typedWell.getType());
			}

			rs = pstmt.executeQuery();
			if (rs.next()) {
				if (rs.getString(NAME_FIELD) == null) {
					field.setName(this.rsbMsgs.getString("Unknown"));
				} else {
					field.setName(rs.getString(NAME_FIELD));
				}
				field.setCode(rs.getDouble(CODE_FIELD));
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return field;
	}

	@Override
	public IDObject getThinIdentificationSampleId(final Double thinCode) throws GenericException,
			SQLException, NamingException, SessionException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Starts with a null code and empty name, which is returned unchanged when no row matches.
		IDObject sampleId = new IDObject(null, "");
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			StringBuilder queryBuilder = new StringBuilder("SELECT DISTINCT ID_SAMPLE ");
			queryBuilder.append("FROM ");
			// isThinFromWell opens a second connection while connData is held; a thin in neither
			// table falls through to the outcrop table and finds no row.
			if (isThinFromWell(thinCode)) {
				queryBuilder.append(TABLE_THIN_CONV);
			} else {
				queryBuilder.append(TABLE_THIN_ESPE);
			}
			queryBuilder.append(" ");
			queryBuilder.append(ControllerFactory.getInstance().getControllerSecurity(this.sessionID)
					.insertOperationalUnitPermission(this.usrCurrent, "WHERE ID_THIN = ?"));
			pstmt = connData.prepareStatement(queryBuilder.toString());
			pstmt.setDouble(1, thinCode);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				// getDouble gives 0.0 for a NULL ID_SAMPLE, so the code is 0 rather than null.
				Double dblSampleID = rs.getDouble("ID_SAMPLE");
				sampleId.setCode(dblSampleID);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}

		return sampleId;
	}

	@Override
	public IDTypedObject getThinIdentificationOriginId(final Double thinCode) throws GenericException,
			SQLException, NamingException, SessionException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Stays null when the chosen table has no visible row for the thin.
		IDTypedObject idTypedOrigin = null;
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID)
					.insertOperationalUnitPermission(this.usrCurrent, "WHERE ID_THIN = ?");
			// The probe result is kept because it picks both the query and how the row is read
			// below.
			boolean isThinFromWell = isThinFromWell(thinCode);
			String strQuery;
			if (isThinFromWell) {
				strQuery = "SELECT DISTINCT ID_WELL, IN_NON_BR_WELL FROM " + TABLE_THIN_CONV + " " + strWhere;
			} else {
				strQuery = "SELECT DISTINCT ID_OUTCROP FROM " + TABLE_THIN_ESPE + " " + strWhere;
			}

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, thinCode);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				if (isThinFromWell) {
					Double dblOriginID = rs.getDouble("ID_WELL");
					// getInt returns 0 for a NULL IN_NON_BR_WELL, so such a well comes back with
					// type 0, not null.
					Integer intWellType = rs.getInt("IN_NON_BR_WELL");
					idTypedOrigin = new IDTypedObject(dblOriginID, "", intWellType);
				} else {
					Double dblOriginID = rs.getDouble("ID_OUTCROP");
					// Outcrop origins always get type 0 and an empty name.
					idTypedOrigin = new IDTypedObject(dblOriginID, "", 0);
				}
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}

		return idTypedOrigin;
	}

	@Override
	public IDObject[] getFields(final Double basinCode) throws SQLException, NamingException {
		// %1 appears twice, once per branch of the UNION ALL, and replaceAll replaces both; a null
		// basin gives "is NULL" in each.
		String sqlQuery = "SELECT DISTINCT ID_FIELD CODE, NM_FIELD NAME FROM(SELECT DISTINCT ESPE.ID_FIELD, "
				+ "ESPE.NM_FIELD FROM " + TABLE_THIN_ESPE + " ESPE WHERE ESPE.ID_BASIN = %1 UNION ALL "
				+ "SELECT DISTINCT CONV.ID_FIELD, CONV.NM_FIELD FROM " + TABLE_THIN_CONV + " CONV WHERE "
				+ "CONV.ID_BASIN = %1 )" + " ORDER BY NM_FIELD";

		if (basinCode == null) {
			sqlQuery = sqlQuery.replaceAll("= %1", "is NULL");
		} else {
			sqlQuery = sqlQuery.replaceAll("%1", basinCode.toString());
		}
		return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
	}

	@Override
	public IDObject[] getOrigins() throws SQLException {
		// Returns two fixed entries without touching the database: -1.0 with the "Outcrops" label
		// and -2.0 with the "Wells" label.
		IDObject objOutcrop = new IDObject(-1.0d, this.rsbMsgs.getString("Outcrops"));
		IDObject objWells = new IDObject(-2.0d, this.rsbMsgs.getString("Wells"));

		return new IDObject[] { objOutcrop, objWells };
	}

	@Override
	public IDObject[] getOutcrops(final String outcropName) throws GenericException, SQLException,
			NamingException, SessionException {
		// Builds a contains pattern, e.g. "rio" gives "%RIO%"; a null or blank name leaves "%",
		// which matches every outcrop.
		String sqlValue = "%";
		String sqlQuery = "SELECT NM_OUTCROP NAME, ID_OUTCROP CODE FROM " + TABLE_PLEN_OUTCROP + " ";

		// trim is used only for the emptiness test; the untrimmed name goes into the pattern.
		if (outcropName != null && !outcropName.trim().equals("")) {
			sqlValue += outcropName.toUpperCase() + "%";
		}

		// quotes are doubled so the value stays inside the SQL literal
		sqlQuery += ControllerFactory.getInstance().getControllerSecurity(this.sessionID)
				.insertOperationalUnitPermission(this.usrCurrent,
						"WHERE UPPER(NM_OUTCROP) LIKE '" + sqlValue.replace("'", "''") + "'");

		sqlQuery += " ORDER BY NAME ";

		return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
	}

	@Override
	public Map<Double, String> getThinDepthFromWell(final List<IDObject> thins) throws SQLException,
			NamingException {

		// Reads depths from the well table for these thins.
		return getThinDepthFromOrigin(thins, TABLE_THIN_CONV);
	}

	@Override
	public Map<Double, String> getThinDepthFromOutcrop(final List<IDObject> thins) throws SQLException,
			NamingException {
		// Reads depths from the outcrop table for these thins.
		return getThinDepthFromOrigin(thins, TABLE_THIN_ESPE);
	}

	private Map<Double, String> getThinDepthFromOrigin(final List<IDObject> thins, final String table)
			throws SQLException, NamingException {

		// A null or empty list returns null, not an empty map, so callers must check for null.
		if ((thins != null) && (thins.size() >= 1)) {
			Map<Double, String> mapResult = new HashMap<Double, String>();

			String sqlQuery = "SELECT DISTINCT ID_THIN CODE, BASE, TOP FROM " + table + " WHERE ID_THIN IN ";
			StringBuffer stbIDs = new StringBuffer("(");

			// Codes are inlined with Double.toString, so codes 5.0 and 7.0 give "(5.0,7.0)" after
			// the trailing comma is removed.
			for (IDObject id : thins) {
				stbIDs.append(id.getCode());
				stbIDs.append(",");
			}

			stbIDs.replace(stbIDs.length() - 1, stbIDs.length(), "");
			stbIDs.append(")");

			sqlQuery += stbIDs.toString();

			Connection connData = null;
			Statement stmt = null;
			ResultSet rs = null;

			try {
				connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
				stmt = connData.createStatement();
				rs = stmt.executeQuery(sqlQuery);

				while (rs.next()) {
					float fltBase = rs.getFloat("BASE");
					float fltTop = rs.getFloat("TOP");
					// Equal top and base give one value, e.g. "100.0"; otherwise "top/base", e.g.
					// "100.0/102.5".
					String strDepth = fltBase == fltTop ? Float.toString(rs.getFloat("TOP"))
							: Float.toString(rs.getFloat("TOP")) + "/" + Float.toString(rs.getFloat("BASE"));
					// Keyed by ID_THIN, so a later row for the same thin overwrites the earlier
					// depth.
					mapResult.put(rs.getDouble(CODE_FIELD), strDepth);
				}

			} finally {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				ConnectionHelper.requestClose(connData, this.sessionID);
			}

			return mapResult;
		}

		return null;

	}

	@Override
	public IDObject[] getOutcrops(final Double basin, final Double field) throws GenericException,
			SQLException, NamingException, SessionException {
		// Same placeholder scheme as getWells(IDObject, IDObject), here on the outcrop table.
		String sqlQuery = "SELECT DISTINCT CONV.ID_OUTCROP CODE, CONV.NM_OUTCROP NAME FROM "
				+ TABLE_THIN_ESPE
				+ " CONV "
				+ ControllerFactory.getInstance().getControllerSecurity(this.sessionID)
						.insertOperationalUnitPermission(this.usrCurrent, " WHERE CONV.ID_BASIN = %1 AND CONV.ID_FIELD = %2 ")
				+ " ORDER BY NAME";

		Double code1 = basin;
		// A null basin or field code becomes "is NULL"; otherwise its toString is inlined.
		if (code1 == null) {
			sqlQuery = sqlQuery.replaceAll("= %1", "is NULL");
		} else {
			sqlQuery = sqlQuery.replaceAll("%1", code1.toString());
		}

		Double code2 = field;
		if (code2 == null) {
			sqlQuery = sqlQuery.replaceAll("= %2", "is NULL");
		} else {
			sqlQuery = sqlQuery.replaceAll("%2", code2.toString());
		}

		return dbQuery(sqlQuery, CODE_FIELD, NAME_FIELD);
	}

	/**
	 * @param sqlQuery
	 * @param code
	 * @param name
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	private IDObject[] dbQuery(final String sqlQuery, final String code, final String name) throws SQLException,
			NamingException {
		// Runs fully built SQL text through a plain Statement, so nothing is bound here and
		// callers must have inlined every value.
		Connection connData = null;
		Statement stmt = null;
		ResultSet rset = null;
		Collection<IDObject> arResult = new ArrayList<IDObject>(0);

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			stmt = connData.createStatement();
			rset = stmt.executeQuery(sqlQuery);
			while (rset.next()) {
				IDObject obj;
				// A row with a null name becomes a null code with the "Unknown" label; its code,
				// even if present, is dropped.
				if (rset.getString(name) == null) {
					obj = new IDObject(null, this.rsbMsgs.getString("Unknown"));
				} else {
					obj = new IDObject(rset.getDouble(code), rset.getString(name));
				}
				arResult.add(obj);
			}
		} finally {
			if (rset != null) {
				rset.close();
			}
			if (stmt != null) {
				stmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}

		// The array keeps the row order of the query, so any ORDER BY in the SQL carries through
		// to callers.
		return arResult.toArray(new IDObject[0]);
	}

	/**
	 * @param sqlQuery
	 * @param code
	 * @param name
	 * @param typeField
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	private IDObject[] dbQuery(final String sqlQuery, final String code, final String name,
			final String typeField) throws SQLException, NamingException {

		// Same as the two-column dbQuery, but each row becomes an IDTypedObject carrying
		// typeField.
		Connection connData = null;
		Statement stmt = null;
		ResultSet rset = null;
		Collection<IDObject> arResult = new ArrayList<IDObject>();

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			stmt = connData.createStatement();
			rset = stmt.executeQuery(sqlQuery);
			while (rset.next()) {
				IDTypedObject obj = null;
				if (rset.getString(name) == null) {
					// Rows with a null name get a null code and a null type with the "Unknown"
					// label.
					obj = new IDTypedObject(null, this.rsbMsgs.getString("Unknown"), null);
				} else {
					// getInt returns 0 for a NULL type column, so such rows carry type 0 rather
					// than null.
					obj = new IDTypedObject(rset.getDouble(code), rset.getString(name), rset
							.getInt(typeField));
				}
				arResult.add(obj);
			}
		} finally {
			if (rset != null) {
				rset.close();
			}
			if (stmt != null) {
				stmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return arResult.toArray(new IDObject[0]);
	}

}
