/*
 * Exposes the default igneous microscopic DAO through the same Petrobr microscopic interface that
 * the sedimentary variant implements. Code typed to that interface can therefore receive either
 * one, and this class changes none of the inherited behaviour.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMicroscopicIgneousDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaMicroscopicDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaMicroscopicIgneousDao extends DefaultMetaMicroscopicIgneousDAO 
		implements IPetrobrMetaMicroscopicDao {

	public PetrobrMetaMicroscopicIgneousDao(UUID sessionID) throws SQLException,
			NamingException {
		// Chains with a null alternative connection.
		this(null, sessionID);
	}

	public PetrobrMetaMicroscopicIgneousDao(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException, NamingException {
		super(dbAltConn, sessionID);
	}
	
}
