/*
 * Oracle variant of the petrographic description DAO that overrides how new descriptions are
 * inserted and how their IDs are drawn. savePetrographicDescription takes an unused sequence value
 * from getNextID and inserts the row with it. It then stores the value in the IDObject and links
 * the description to the current user. Each method borrows its own session data connection and
 * releases it in a finally block.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;


public class OraclePetrographicDescriptionDAO extends
		DefaultPetrographicDescriptionDAO implements PetrographicDescriptionDAO {

	public OraclePetrographicDescriptionDAO(UUID sessionID)
			throws SQLException, SessionException {
		this(null, sessionID);
	}


	public OraclePetrographicDescriptionDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, SessionException {
		super(dbAltConn, sessionID);
	}


	@Override
	public IDObject savePetrographicDescription(IDObject idDescr,
			Integer idRockClass, Thin thin, Date firstEditionDate)
			throws SQLException, NamingException {
		// An object that already has a code is treated as saved and is returned without an insert
		// or a new user relation.
		if (idDescr != null && idDescr.getCode() != null) {
			return idDescr;
		}

		Connection connData = null;
		PreparedStatement pstmt = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			// Both DT_BEGIN_DESCR and DT_END_DESCR receive this one system date.
			final java.sql.Date sysDate = (java.sql.Date) sysDAO.getSystemDate();

			// The same value is written as ID_DESCR and, only after the insert succeeds, returned
			// to the caller.
			Double newCode = getNextID();

			final String strQuery = "INSERT INTO THIN_PETROG_DESCR "
					+ "(ID_DESCR, NM_DESCR, DT_BEGIN_DESCR, DT_END_DESCR, ID_ROCK_CLASS) VALUES "
					+ "(?, ?, ?, ?, ?)";

			pstmt = connData.prepareStatement(strQuery);

			pstmt.setDouble(1, newCode);
			// idDescr must be non-null on this path, because its name is read before its code is
			// set.
			pstmt.setString(2, idDescr.getName());
			pstmt.setDate(3, sysDate);
			pstmt.setDate(4, sysDate);
			// idRockClass is unboxed for setDouble, so a null value fails before the insert runs.
			pstmt.setDouble(5, idRockClass);
			pstmt.executeUpdate();
			idDescr.setCode(newCode);

		} finally {
			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}

		// Runs only for newly inserted descriptions and only after the data connection is
		// released; it links usrCurrent to the saved IDObject.
		SecurityAdminDAOFactory.getDAOFactory(dbAltConn,
				sessionID).getManageUserDescriptionDAO(sessionID)
				.saveRelation(usrCurrent, idDescr);

		return idDescr;
	}


	/**
	 * Draws sequence values until one has no matching ID_DESCR row. For example, if NEXTVAL gives
	 * 7 and row 7 already exists, 7 is discarded and the next value is tried.
	 */
	@Override
	protected Double getNextID() throws SQLException, NamingException {
		Connection connData = null;
		Statement stmt = null;
		ResultSet rs = null;
		Double id = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			final String strQuery = "SELECT SQ_PDPL_CD_DES_PET_LAM.NEXTVAL FROM dual";
			final String strQueryVerify = "SELECT ID_DESCR FROM THIN_PETROG_DESCR WHERE ID_DESCR = ?";

			while (id == null) {
				// Each pass opens a fresh statement and closes it before the next pass; the
				// finally block also closes the statement and result set that were last assigned.
				stmt = connData.createStatement();

				rs = stmt.executeQuery(strQuery);

				if (rs.next()) {
					id = Double.valueOf(rs.getDouble(1));

					final PreparedStatement pstmtVerify = connData
							.prepareStatement(strQueryVerify);
					pstmtVerify.setDouble(1, id);
					final ResultSet rsVerify = pstmtVerify.executeQuery();

					if (rsVerify.next()) {
						id = null;
					}

					rsVerify.close();
					pstmtVerify.close();
				}

				rs.close();
				stmt.close();
			}
		} finally {
			if (rs != null) {
				rs.close();
			}

			if (stmt != null) {
				stmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}

		return id;
	}
}
