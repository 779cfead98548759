/*
 * Passes SQL text straight to an IDbQueryDao that PetroQueryDAOFactory supplies for the given
 * alternative connection and session. The DAO is fixed at construction, and each of the three
 * query methods only delegates to it, returning rows as maps, as lists or as page-by-page data.
 */
package com.ixtedor.geo.controller.query.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.geo.controller.query.IControllerDbQuery;
import com.ixtedor.geo.dao.query.IDbQueryDao;
import com.ixtedor.geo.dao.query.PetroQueryDAOFactory;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ControllerDbQueryImpl implements IControllerDbQuery{	

	private final IDbQueryDao dao;
	
	public ControllerDbQueryImpl( UUID sessionId ) {
		// Passes null to the factory in place of an alternative connection.
		this( null, sessionId );
	}
	public ControllerDbQueryImpl( DBAlternativeConnection dbAltConnect,
			   UUID sessionID ) {
		dao = PetroQueryDAOFactory.getDAOFactory( dbAltConnect, sessionID ).getDbQueryDao( sessionID );
	}
	
	@Override
	public List<Map<String, String>> executeQuery(String sqlQuery) {
		return dao.executeQuery( sqlQuery );
	}

	@Override
	public List<List> executeListQuery( String sqlQuery ) {
		return dao.executeListQuery( sqlQuery );
	}
	
	
	@Override
	public ItfPageByPageData executePageQuery( String sqlQuery, int pageSize, int maxRows, int totalRows ) {
		return dao.executePageQuery( sqlQuery, pageSize, maxRows, totalRows );
	}
}
