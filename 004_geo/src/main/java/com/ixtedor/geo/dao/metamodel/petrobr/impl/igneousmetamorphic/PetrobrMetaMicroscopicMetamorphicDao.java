/*
 * Exposes the default metamorphic microscopic DAO through the shared Petrobr microscopic
 * interface, as the igneous and sedimentary variants do. Callers holding the interface cannot tell
 * these classes apart, and both constructors reach the superclass unchanged.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMicroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaMicroscopicDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaMicroscopicMetamorphicDao extends
		DefaultMetaMicroscopicMetamorphicDAO implements
		IPetrobrMetaMicroscopicDao {

	public PetrobrMetaMicroscopicMetamorphicDao(UUID sessionID)
			throws SQLException, NamingException {
		// Chains with a null alternative connection.
		this(null, sessionID);
	}

	public PetrobrMetaMicroscopicMetamorphicDao(
			DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException, NamingException {
		super(dbAltConn, sessionID);
	}

}
