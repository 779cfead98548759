/*
 * Specializes the default igneous/metamorphic composition DAO in two ways: compositions for
 * descriptions not yet saved are built fresh instead of read, and child row ids are numbered
 * within each description rather than across the table. getNextID overrides the parent's id source
 * and opens and releases its own data connection on each call. Saving and existence checks go
 * straight to the parent.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultCompositionIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrCompositionDao;
import com.ixtedor.geo.model.datamodel.Composition;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrCompositionIgneMetaDao extends DefaultCompositionIgneMetaDAO implements IPetrobrCompositionDao {

	public PetrobrCompositionIgneMetaDao(UUID sessionId) throws SQLException,
			NamingException, SessionException {
		super(sessionId);
	}

	@Override
	protected Integer getNextID(double idDescr, String table, String idField)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Integer id = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			// Takes the largest id already used under this description and adds one, so numbering
			// restarts for every description; e.g. existing ids 3 and 7 give 8.
			String strQuery = "SELECT MAX(" + idField + ") + 1 FROM " + table
					+ " WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr);
			rs = pstmt.executeQuery();
			// With no matching rows MAX is SQL NULL, and getInt reads NULL as 0, so that case
			// arrives here as 0.
			if (rs.next())
				id = rs.getInt(1);
			// Both a missing row and a 0 result fall back to 1, so the first id of a description
			// is 1.
			if (id == null)
				id = 1;
			else if (id == 0)
				id = 1;
		} finally {
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			// Inside finally, so the connection is released on every path, including a failed
			// query.
			ConnectionHelper.requestClose(connData, sessionID);
		}
		return id;
	}

	@Override
	public Composition getComposition(Double idDescription,
			Integer idRockClass) throws SQLException, NamingException {
		Composition composition = null;
		// A null id marks a description not yet stored: an empty composition for the given rock
		// class is built without reading the database.
		if (idDescription == null)
			composition = dmFactory.newComposition(idRockClass,
					sessionID);
		else
			composition = super.getComposition(idDescription, idRockClass);
		return composition;
	}

	@Override
	public void saveComposition(Double idDescription, Composition composition)
			throws SQLException, NamingException {
		super.saveComposition(idDescription, composition);
	}

	@Override
	public boolean existsComposition(Double idDescription) throws SQLException, NamingException {
		boolean result = false;
		result = super.existsComposition(idDescription);
		return result;
	}

	
}
