/*
 * Reads petrographic descriptions from THIN_PETROG_DESCR using the DAO factory chosen with
 * IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC. It either builds one PetrographicDescription
 * around its thin or returns lists of IDDescription entries (code, name, rock class) sorted by
 * NM_DESCR. Each listing method follows the same path: open a data connection through
 * ConnectionHelper, let the security controller wrap the filter in a permission clause for
 * usrCurrent, add the ID_ROCK_CLASS 1-or-2 restriction, run the query, map each row, then close
 * the result set and statement and return the connection in finally. The filters narrow from basin
 * to field, origin, unit and thin, and each level adds one NULL-aware clause and one bound
 * parameter. SQL and naming failures are rethrown as GenericException.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.geo.model.datamodel.WellSample;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Abstract, so only subclasses are created; the inherited fields dmFactory, dbAltConn, sessionID,
 * usrCurrent and nullValue are read throughout these methods.
 */
public abstract class DefaultPetrographicDescriptionIgneMetaDAO extends DefaultPetrographicDescriptionDAO {

	public DefaultPetrographicDescriptionIgneMetaDAO(UUID sessionID) throws SQLException, SessionException {

		// Passes a null alternative connection to the two-argument constructor.
		this(null, sessionID);
	}

	public DefaultPetrographicDescriptionIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {

		super(dbAltConn, sessionID);
		// Assigned after super(...) returns, so once construction finishes daoFactory holds the
		// igneous/metamorphic factory.
		this.daoFactory = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, dbAltConn, sessionID);
	}

	/**
	 * Assembles the model object rather than reading description columns: it resolves the thin,
	 * optionally attaches its identification, then wraps the thin in a new PetrographicDescription
	 * that carries petrdescrID.
	 */
	public PetrographicDescription loadPetrographicDescription(IDObject petrdescrID, boolean loadParent) throws GenericException, SQLException, NamingException, SessionException {

		// A well and sample with code -1.0 and an empty name; they are used only as the parent
		// chain for a thin built below when the lookup finds none.
		Well well = this.dmFactory.newWell(new IDObject(-1.0, ""));
		WellSample sample = this.dmFactory.newWellSample(well, new IDObject(-1.0, ""));
		
		// The thin DAO comes from a fresh factory lookup with the same rock class, connection and
		// session, not from this.daoFactory, and the thin id comes from the inherited getThinID.
		Thin thin = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, dbAltConn, sessionID).
				getThinDAO(sessionID).getThin(getThinID(petrdescrID));

		// When no thin is found, a thin is built under the -1.0 sample with the description's code
		// and an empty name, so later steps always get a non-null thin; for example, petrdescrID
		// code 42.0 gives a thin with code 42.0 and name "".
		if (thin == null)
			thin = this.dmFactory.newThin(sample, new IDObject(petrdescrID.getCode(), ""));

		// Only when loadParent is true is there a second DAO call for the identification; it runs
		// for a fallback thin as well.
		if (loadParent) {
			ThinIdentification thinIdentification = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, dbAltConn, sessionID).
				getThinIdentificationDao(sessionID).getThinIdentification(thin);
			thin.setThinIdentification(thinIdentification);
		}

		PetrographicDescription petrDescr = this.dmFactory.newPetrographicDescription(thin, petrdescrID);
		return (petrDescr);
	}
	
	/**
	 * Returns null for a null thin; otherwise returns an array, empty when no permitted row
	 * matches.
	 */
	public IDDescription[] getDescriptionIDs(IDObject thin) throws GenericException, SessionException {

		IDDescription[] arResultIDs = null;
		ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

		if (thin == null)
			return null;

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE ");
			// The security controller receives the NR_THIN clause and returns it combined with any
			// permission condition; the result must be non-null because trim() is called on it
			// next.
			String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, DBHelper.getNullWhere("NR_THIN", thin.getName(), nullValue));

			stbQuery.append(strWhere);
			// " AND " is added only after a non-blank clause; with a blank one the query reads
			// "... WHERE  ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))".
			if (!strWhere.trim().equals(""))
				stbQuery.append(" AND ");
			stbQuery.append(" ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2)) ");

			stbQuery.append(" ORDER BY NM_DESCR ");
			String sqlQuery = stbQuery.toString();

			pstmt = connData.prepareStatement(sqlQuery);
			// Index 1 receives the thin name, so the combined clause must contain exactly one
			// placeholder, the one from the NR_THIN condition.
			pstmt.setString(1, thin.getName());
			rset = pstmt.executeQuery();

			// One IDDescription per row in NM_DESCR order; getDouble and getInt return 0 for SQL
			// NULL values, so a null code or rock class becomes 0.
			for (int i = 0; rset.next(); i++) {
				Double intID = rset.getDouble("CODE");
				String strName = rset.getString("NAME");
				Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
				IDObject idObj = new IDObject(intID, strName);
				IDDescription idDescr = new IDDescription(idObj, intRockClass);
				colIDs.add(idDescr);
			}
			// A query with no rows gives a zero-length array, which callers can tell apart from
			// the null returned for a null thin.
			arResultIDs = colIDs.toArray(new IDDescription[0]);
		}
		catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		finally {

			// The result set is closed before its statement, then the connection is handed back to
			// ConnectionHelper.
			try {

				if (rset != null)
					rset.close();
				if (pstmt != null)
					pstmt.close();
			}
			catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return (arResultIDs);
	}

	/**
	 * Lists every description visible to usrCurrent, with no location filter; the permission
	 * clause is requested with a null base condition.
	 */
	public IDDescription[] getDescriptionIDs() throws GenericException, SessionException {

		IDDescription[] arResultIDs = null;
		ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();
		Connection connData = null;
		Statement stmt = null;
		ResultSet rset = null;


		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, null);

			// Builds the prefix in two passes. A permission text "X" gives " WHERE X AND
			// ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))". A null or blank one gives " WHERE
			// ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))".
			if (strWhere != null && !strWhere.trim().equals(""))
				strWhere = " WHERE " + strWhere;
			else
				strWhere = "";
			if (!strWhere.trim().equals(""))
				strWhere += " AND ";
			else
				strWhere = " WHERE ";
			strWhere += " ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))";

			String sqlQuery = "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR" + strWhere + " ORDER BY NM_DESCR";

			// A plain Statement is used because this query binds no values.
			stmt = connData.createStatement();
			rset = stmt.executeQuery(sqlQuery);

			for (int i = 0; rset.next(); i++) {
				Double intID = rset.getDouble("CODE");
				String strName = rset.getString("NAME");
				Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
				IDObject idObj = new IDObject(intID, strName);
				IDDescription idDescr = new IDDescription(idObj, intRockClass);
				colIDs.add(idDescr);
			}
			arResultIDs = colIDs.toArray(new IDDescription[0]);
		}
		catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		finally {

			try {

				if (rset != null)
					rset.close();
				if (stmt != null)
					stmt.close();
			}
			catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return (arResultIDs);
	}

	/**
	 * Counts rows with ID_ROCK_CLASS 1 or 2; unlike the listing methods, it adds no permission
	 * clause and does not use usrCurrent.
	 */
	public int countDescriptions() throws GenericException {

		Connection connData = null;
		Statement stmt = null;
		ResultSet rs = null;

		// Stays Integer.MAX_VALUE only if the count query returns no row.
		int intCount = Integer.MAX_VALUE;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String sqlQuery = "SELECT COUNT(ID_DESCR) FROM THIN_PETROG_DESCR WHERE ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))";

			stmt = connData.createStatement();
			rs = stmt.executeQuery(sqlQuery);

			if (rs.next())
				intCount = rs.getInt(1);

		}
		catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		finally {

			try {

				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			}
			catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}
		return (intCount);
	}

	/**
	 * Lists permitted descriptions for one basin; a null basin returns null.
	 */
	public IDDescription[] getDescriptionIDsFromBasin(IDObject basin) throws GenericException, SessionException {

		IDDescription[] arResultIDs = null;
		ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

		if (basin == null)
			return null;

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).
					insertDescriptionPermission(usrCurrent, DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));

			// Same joining rule as the thin variant: the rock-class condition follows " AND " only
			// when the permission text is not blank.
			if (!strWhere.trim().equals(""))
				strWhere += " AND ";
			strWhere += " ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))";

			String sqlQuery = "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE "
					+ strWhere + " ORDER BY NM_DESCR";

			pstmt = connData.prepareStatement(sqlQuery);
			// The basin name fills the single placeholder from the NM_BASIN condition.
			pstmt.setString(1, basin.getName());
			rset = pstmt.executeQuery();

			for (int i = 0; rset.next(); i++) {
				Double intID = rset.getDouble("CODE");
				String strName = rset.getString("NAME");
				Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
				IDObject idObj = new IDObject(intID, strName);
				IDDescription idDescr = new IDDescription(idObj, intRockClass);
				colIDs.add(idDescr);

			}
			arResultIDs = colIDs.toArray(new IDDescription[0]);

		}
		catch (SQLException ex) {

			throw new GenericException(ex.getMessage(), ex);
		}
		catch (NamingException ex) {

			throw new GenericException(ex.getMessage(), ex);
		}

		finally {

			try {

				if (rset != null)
					rset.close();

				if (pstmt != null)
					pstmt.close();
			}
			catch (SQLException ex) {

				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}
		return (arResultIDs);
	}

	/**
	 * Filters by basin and field; only basin is checked for null, so field must be non-null
	 * because its name is read unconditionally.
	 */
	public IDDescription[] getDescriptionIDsFromField(IDObject basin, IDObject field) throws GenericException, SessionException {

		IDDescription[] arResultIDs = null;
		ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

		if (basin == null)
			return null;

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// Conditions are joined in a fixed order (basin, then field), which sets the order of
			// the placeholders bound below.
			StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));

			stbWhere.append(" AND ");
			stbWhere.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));

			String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, stbWhere.toString());

			if (!strWhere.trim().equals(""))
				strWhere += " AND ";
			strWhere += " ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))";

			// The combined clause is appended directly after "WHERE"; this method adds no
			// separator of its own.
			StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE");

			stbQuery.append(strWhere);
			stbQuery.append(" ORDER BY NM_DESCR ");

			String sqlQuery = stbQuery.toString();

			pstmt = connData.prepareStatement(sqlQuery);
			// Parameter indexes follow the order of the clauses: 1 is the basin and 2 is the
			// field.
			pstmt.setString(1, basin.getName());
			pstmt.setString(2, field.getName());
			rset = pstmt.executeQuery();

			for (int i = 0; rset.next(); i++) {
				Double intID = rset.getDouble("CODE");
				String strName = rset.getString("NAME");
				Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
				IDObject idObj = new IDObject(intID, strName);
				IDDescription idDescr = new IDDescription(idObj, intRockClass);
				colIDs.add(idDescr);
			}
			arResultIDs = colIDs.toArray(new IDDescription[0]);
		}
		catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		finally {

			try {

				if (rset != null)
					rset.close();
				if (pstmt != null)
					pstmt.close();
			}
			catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return (arResultIDs);
	}

	/**
	 * Adds an origin filter under basin and field; field and origin must be non-null, since only
	 * basin is checked.
	 */
	public IDDescription[] getDescriptionIDsFromOrigin(IDObject basin, IDObject field, IDObject origin) throws GenericException, SessionException {

		IDDescription[] arResultIDs = null;
		ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

		if (basin == null)
			return null;

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));

			stbWhere.append(" AND ");
			stbWhere.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
			stbWhere.append(" AND ");
			// The third condition is NM_ORIGIN, matching parameter index 3 below.
			stbWhere.append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), nullValue));

			String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, stbWhere.toString());

			if (!strWhere.trim().equals(""))
				strWhere += " AND ";
			strWhere += " ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))";

			StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE");

			stbQuery.append(strWhere);
			stbQuery.append(" ORDER BY NM_DESCR ");

			String sqlQuery = stbQuery.toString();

			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setString(1, basin.getName());
			pstmt.setString(2, field.getName());
			// Bindings 1 to 3 are basin, field and origin, in the same order the conditions were
			// appended.
			pstmt.setString(3, origin.getName());

			rset = pstmt.executeQuery();

			for (int i = 0; rset.next(); i++) {
				Double intID = rset.getDouble("CODE");
				String strName = rset.getString("NAME");
				Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
				IDObject idObj = new IDObject(intID, strName);
				IDDescription idDescr = new IDDescription(idObj, intRockClass);
				colIDs.add(idDescr);
			}
			arResultIDs = colIDs.toArray(new IDDescription[0]);
		}
		catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		finally {

			try {

				if (rset != null)
					rset.close();
				if (pstmt != null)
					pstmt.close();
			}
			catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return (arResultIDs);
	}

	/**
	 * Narrows to a unit within basin, field and origin; every argument except basin must be
	 * non-null.
	 */
	public IDDescription[] getDescriptionIDsFromUnit(IDObject basin, IDObject field, IDObject origin, IDObject unit) throws GenericException, SessionException {

		IDDescription[] arResultIDs = null;
		ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

		if (basin == null)
			return null;

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));

			stbWhere.append(" AND ");
			stbWhere.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
			stbWhere.append(" AND ");
			stbWhere.append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), nullValue));
			stbWhere.append(" AND ");
			// NM_UNIT is the fourth condition, so the unit name binds at index 4.
			stbWhere.append(DBHelper.getNullWhere("NM_UNIT", unit.getName(), nullValue));

			String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, stbWhere.toString());

			if (!strWhere.trim().equals(""))
				strWhere += " AND ";
			strWhere += " ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))";

			StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE");

			stbQuery.append(strWhere);
			stbQuery.append(" ORDER BY NM_DESCR ");

			String sqlQuery = stbQuery.toString();
			pstmt = connData.prepareStatement(sqlQuery);

			pstmt.setString(1, basin.getName());
			pstmt.setString(2, field.getName());
			pstmt.setString(3, origin.getName());
			// Any reordering of the appended conditions has to be mirrored here, or values land in
			// the wrong columns.
			pstmt.setString(4, unit.getName());

			rset = pstmt.executeQuery();

			for (int i = 0; rset.next(); i++) {

				Double intID = rset.getDouble("CODE");
				String strName = rset.getString("NAME");
				Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
				IDObject idObj = new IDObject(intID, strName);
				IDDescription idDescr = new IDDescription(idObj, intRockClass);
				colIDs.add(idDescr);
			}

			arResultIDs = colIDs.toArray(new IDDescription[0]);
		}
		catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		finally {

			try {

				if (rset != null)
					rset.close();
				if (pstmt != null)
					pstmt.close();
			}
			catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return (arResultIDs);
	}

	/**
	 * Most specific filter: a thin within basin, field, origin and unit; only basin is
	 * null-checked, so the other four arguments must be non-null.
	 */
	public IDDescription[] getDescriptionIDsFromThin(IDObject basin, IDObject field, IDObject origin, IDObject unit, IDObject thin)
			throws GenericException, SessionException {

		IDDescription[] arResultIDs = null;
		ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

		if (basin == null)
			return null;

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));

			stbWhere.append(" AND ");
			stbWhere.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
			stbWhere.append(" AND ");
			stbWhere.append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), nullValue));
			stbWhere.append(" AND ");
			stbWhere.append(DBHelper.getNullWhere("NM_UNIT", unit.getName(), nullValue));
			stbWhere.append(" AND ");
			// NR_THIN is appended last, making it placeholder 5.
			stbWhere.append(DBHelper.getNullWhere("NR_THIN", thin.getName(), nullValue));

			String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, stbWhere.toString());

			if (!strWhere.trim().equals(""))
				strWhere += " AND ";
			strWhere += " ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))";

			StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE");

			stbQuery.append(strWhere);
			stbQuery.append(" ORDER BY NM_DESCR ");

			String sqlQuery = stbQuery.toString();
			pstmt = connData.prepareStatement(sqlQuery);

			pstmt.setString(1, basin.getName());
			pstmt.setString(2, field.getName());
			pstmt.setString(3, origin.getName());
			pstmt.setString(4, unit.getName());
			// Five bindings, one for each NULL-aware condition, in append order from basin to
			// thin.
			pstmt.setString(5, thin.getName());

			rset = pstmt.executeQuery();

			for (int i = 0; rset.next(); i++) {
				Double intID = rset.getDouble("CODE");
				String strName = rset.getString("NAME");
				Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
				IDObject idObj = new IDObject(intID, strName);
				IDDescription idDescr = new IDDescription(idObj, intRockClass);
				colIDs.add(idDescr);
			}
			arResultIDs = colIDs.toArray(new IDDescription[0]);
		}
		catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		finally {

			try {

				if (rset != null)
					rset.close();
				if (pstmt != null)
					pstmt.close();
			}
			catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}
		return (arResultIDs);
	}
}
