/*
 * Reads and writes the position of a Thin as a single row of THIN_POSITION keyed by ID_DESCR,
 * which is the numeric code of the thin's ID. The public load and save methods take that code from
 * the model object and delegate to protected overloads that do the JDBC work. Each overload asks
 * ConnectionHelper for its own data connection and releases it in a finally block. Saving first
 * runs a select to decide between UPDATE and INSERT, so a position can be saved repeatedly without
 * creating duplicate rows.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.ThinPositionDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPosition;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultThinPositionDAO implements ThinPositionDAO {

	private UUID sessionID;
	/**
	 * Obtained once per session in the constructor, and every load starts from a fresh
	 * ThinPosition that this factory creates.
	 */
	private final DataModelFactory dmFactory;
	/**
	 * May be null, since the one-argument constructor passes null, and it is handed unchanged to
	 * ConnectionHelper on every connection request.
	 */
	private DBAlternativeConnection dbAltConn;

	public DefaultThinPositionDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}

	public DefaultThinPositionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
		dmFactory = DataModelFactory.getModelFactory(this.sessionID);
	}

	/** Load the ThinPosition of a Thin */

	@Override
	public ThinPosition loadThinPosition(Thin thin, Locale loc) throws SQLException, NamingException {
		// The locale plays no part, so the result is identical to that of the locale-free
		// overload.
		return loadThinPosition(thin);
	}

	@Override
	public ThinPosition loadThinPosition(Thin thin) throws SQLException, NamingException {
		// get the ID
		Double thinId;
		// A Thin without an ID yields a null code, and the protected overload then returns an
		// empty position without touching the database.
		if (thin.getThinID() != null) {
			thinId = thin.getThinID().getCode();
		} else {
			thinId = null;
		}

		return loadThinPosition(thinId);
	}

	protected ThinPosition loadThinPosition(Double thinId) throws SQLException, NamingException {
		ThinPosition thinPos = dmFactory.newThinPosition();

		// Without an ID there is no row to look up, so the blank position from the factory is
		// returned and no connection is opened.
		if (thinId == null) {
			return thinPos;
		}

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT MS_VERTICAL_DEPTH, MS_VERTICAL_ORIENTATION, MS_HORIZONTAL_ORIENTATION FROM THIN_POSITION WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, thinId);

			rs = pstmt.executeQuery();
			// If several rows matched, each would overwrite the previous one and the last would
			// win; with no row, the position keeps the factory defaults.
			while (rs.next()) {
				// MS_VERTICAL_DEPTH is the TVD, MS_VERTICAL_ORIENTATION the north-south
				// displacement and MS_HORIZONTAL_ORIENTATION the east-west one, the same mapping
				// the save uses. getFloat returns 0 for SQL NULL.
				thinPos.setTvd(rs.getFloat("MS_VERTICAL_DEPTH"));
				thinPos.setDispNs(rs.getFloat("MS_VERTICAL_ORIENTATION"));
				thinPos.setDispEw(rs.getFloat("MS_HORIZONTAL_ORIENTATION"));
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return thinPos;
	}

	@Override
	public void saveThinPosition(ThinPosition thinPosition) throws SQLException, NamingException {
		//recover the parent
		Thin thinPositionParent = (Thin) thinPosition.getParent();
		// The parent must be a Thin: a null parent throws NullPointerException at getThinID and
		// any other type throws ClassCastException at the cast.
		Double thinPositionParentId;
		if (thinPositionParent.getThinID() != null) {
			thinPositionParentId = thinPositionParent.getThinID().getCode();
		} else {
			thinPositionParentId = null;
		}

		//recover the position
		Float thinVd = thinPosition.getTvd();
		Float thinDispEw = thinPosition.getDispEw();
		Float thinDispNs = thinPosition.getDispNs();

		// The argument order is east-west before north-south, following the protected signature
		// rather than the column order.
		saveThinPosition(thinPositionParentId, thinVd, thinDispEw, thinDispNs);
	}

	protected void saveThinPosition(Double thinPositionParentId, Float thinVd, Float dispEw, Float dispNs) throws SQLException, NamingException {
		// The row cannot be keyed without an ID, so the save is skipped silently.
		if (thinPositionParentId == null) {
			return;
		}

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			String strSelectQuery = "SELECT ID_DESCR FROM THIN_POSITION WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strSelectQuery);
			pstmt.setDouble(1, thinPositionParentId);
			rs = pstmt.executeQuery();

			// Both statements put ID_DESCR in the fourth parameter position, so the bindings below
			// serve either one.
			String strUpdateOrInsertQuery;
			//if there's a row
			if (rs != null && rs.next()) {
				//then update
				strUpdateOrInsertQuery = "UPDATE THIN_POSITION SET MS_VERTICAL_DEPTH = ?, MS_VERTICAL_ORIENTATION = ?, MS_HORIZONTAL_ORIENTATION = ? WHERE ID_DESCR = ?";
			} else {
				//if no entry present, then insert the data into a new row in the database
				strUpdateOrInsertQuery = "INSERT INTO THIN_POSITION (MS_VERTICAL_DEPTH, MS_VERTICAL_ORIENTATION, MS_HORIZONTAL_ORIENTATION, ID_DESCR) VALUES (?, ?, ?, ?)";
			}
			rs.close();
			pstmt.close();

			// The select's result set and statement were closed just above, so only this write
			// statement remains for the finally block.
			pstmt = connData.prepareStatement(strUpdateOrInsertQuery);

			// A null field is written as SQL NULL, and it reads back as 0.0 because the load uses
			// getFloat.
			if (thinVd == null) {
				pstmt.setNull(1, java.sql.Types.FLOAT);
			} else {
				pstmt.setFloat(1, thinVd);
			}

			if (dispNs == null) {
				pstmt.setNull(2, java.sql.Types.FLOAT);
			} else {
				pstmt.setFloat(2, dispNs);
			}

			if (dispEw == null) {
				pstmt.setNull(3, java.sql.Types.FLOAT);
			} else {
				pstmt.setFloat(3, dispEw);
			}

			pstmt.setDouble(4, thinPositionParentId);
			pstmt.executeUpdate();

		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
}
