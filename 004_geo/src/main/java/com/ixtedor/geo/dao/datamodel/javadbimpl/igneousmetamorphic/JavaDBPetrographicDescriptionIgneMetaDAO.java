/*
 * JavaDB variant of the igneous/metamorphic petrographic description DAO, where the database
 * assigns the description code instead of a computed next ID. savePetrographicDescription inserts
 * a new description row stamped with the system date. It stores the generated key as the code,
 * releases the JDBC resources and then records the link between the current user and the
 * description. Descriptions that already carry a code are returned unchanged.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultPetrographicDescriptionIgneMetaDAO;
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

@SuppressWarnings("serial")
public class JavaDBPetrographicDescriptionIgneMetaDAO extends DefaultPetrographicDescriptionIgneMetaDAO {
	public JavaDBPetrographicDescriptionIgneMetaDAO(UUID sessionID) throws SQLException, SessionException {
		this(null, sessionID);
	}

	public JavaDBPetrographicDescriptionIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
		super(dbAltConn, sessionID);
	}

	/**
	 * Always yields zero; in this class a new description's code comes from the key generated on
	 * insert, not from this method.
	 */
	@Override
	protected Double getNextID() throws SQLException {
		return new Double(0);
	}

	@Override
	public IDObject savePetrographicDescription(IDObject idDescr, Integer idRockClass, Thin thin, Date firstEditionDate) throws SQLException, NamingException {
		// A non-null code means the description is already stored, so nothing is inserted and no
		// user link is written again. The caller must pass a non-null idDescr, because a null one
		// passes this guard and reaches getName.
		if ((idDescr != null) && (idDescr.getCode() != null)) {
			return idDescr;
		}

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// The begin and end dates are both set to this single system date, so a freshly saved
			// description starts and ends on the same day.
			java.sql.Date sysDate = (java.sql.Date)sysDAO.getSystemDate();

			String strQuery = "INSERT INTO THIN_PETROG_DESCR (NM_DESCR, DT_BEGIN_DESCR, DT_END_DESCR) VALUES (?, ?, ?)";
			pstmt = connData.prepareStatement(strQuery, Statement.RETURN_GENERATED_KEYS);
			pstmt.setString(1, idDescr.getName());
			pstmt.setDate(2, sysDate);
			pstmt.setDate(3, sysDate);
			pstmt.executeUpdate();

			// The code is the key generated for the inserted row, and stays null if none is
			// returned.
			rs = pstmt.getGeneratedKeys();
			if (rs.next()) {
				idDescr.setCode(rs.getDouble(1));
			}
		}
		finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		// The user-description link is saved only after the connection is handed back, through a
		// DAO obtained for the same alternative connection and session. It gets the idDescr whose
		// code was just filled in.
		SecurityAdminDAOFactory.getDAOFactory(dbAltConn, sessionID).getManageUserDescriptionDAO(sessionID).saveRelation(usrCurrent, idDescr);

		return idDescr;

	}
}
