/*
 * Oracle variant of the petrographic description template DAO whose only override is getNextID. It
 * draws values from an Oracle sequence and checks each against the ID_TEMPLATE column of
 * THIN_PETROG_DESCR_TEMPLATE. It returns the first value that no row uses, using one session data
 * connection that it releases in a finally block.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionTemplateDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import javax.naming.NamingException;


public class OraclePetrographicDescriptionTemplateDAO extends
		DefaultPetrographicDescriptionTemplateDAO implements
		PetrographicDescriptionTemplateDAO {


	public OraclePetrographicDescriptionTemplateDAO(UUID sessionID) {
		this(null, sessionID);
	}


	public OraclePetrographicDescriptionTemplateDAO(
			DBAlternativeConnection dbAltConn, UUID sessionID) {
		super(dbAltConn, sessionID);
	}


	@Override
	public Double getNextID() throws SQLException, NamingException {
		Connection connData = null;
		Statement stmt = null;
		ResultSet rs = null;
		Double id = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			final String strQuery = "SELECT SQ_PDTP_CD_DES_PET_LAM_TPL.NEXTVAL FROM dual";
			final String strQueryVerify = "SELECT ID_TEMPLATE FROM THIN_PETROG_DESCR_TEMPLATE WHERE ID_TEMPLATE = ?";

			// The loop repeats until a drawn value is unused; if NEXTVAL returns 12 and a template
			// with ID 12 exists, 12 is discarded and the sequence is queried again.
			while (id == null) {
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

					// The verification statement is closed within each pass, because the finally
					// block covers only the sequence statement.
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
