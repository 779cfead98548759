/*
 * Customises the total metamodel DAO for users whose IDs are strings. It binds the user ID into a
 * statement as a String, tests user presence with a null check on ID_USER, and builds each custom
 * total from a result row. That step looks up its owning user through the security DAO factory
 * using the inherited connection and session.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaTotalDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaTotalDao;
import com.ixtedor.geo.dao.security.ItfUserDAO;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaTotalDao extends DefaultMetaTotalDAO implements
		IPetrobrMetaTotalDao {

	public PetrobrMetaTotalDao(UUID sessionID) {
		// Chains with a null alternative connection; unlike its siblings, neither constructor
		// declares a checked exception.
		this(null, sessionID);
	}

	public PetrobrMetaTotalDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
		super(dbAltConn, sessionID);
	}

	protected void setUserIDOnQuery(Integer queryLocation,
			PreparedStatement pstmt, DataUser user) throws SQLException {
		// Casts the user's ID to String, so a user whose ID is not a String makes this throw
		// ClassCastException.
		pstmt.setString(queryLocation, (String) user.getID());
	}

	protected boolean doesUserExists(ResultSet rs) throws SQLException {
		// The value is read only so that wasNull can report on it; a SQL NULL in ID_USER means no
		// user, and any string, even an empty one, counts as present.
		rs.getString("ID_USER");
		return !rs.wasNull();
	}

	protected OntologyTotalCustom createNewTotalCustom(ResultSet rs)
			throws NamingException, SQLException {

		// get the user related to the TotalCustom, in order to create the
		// TotalCustom
		ItfUserDAO<String> userDAO = SecurityDAOFactory.getDAOFactory(
				dbAltConn, sessionID).getAuthUserDAO(sessionID);
		// The row must already sit on a valid record, because ID_USER is read here and ID_TOTAL
		// and NM_TOTAL are read just below.
		DataUser<String> dataUser = userDAO.getUserByID(rs
				.getString("ID_USER"));

		// Builds the total from the row's ID_TOTAL as a double, its NM_TOTAL name, and the user
		// found above.
		OntologyTotalCustom totalCustom = MetaModelFactory
				.getMetaModelFactory().newOntologyTotalCustom(
						rs.getDouble("ID_TOTAL"), rs.getString("NM_TOTAL"),
						dataUser);

		return totalCustom;
	}

}
