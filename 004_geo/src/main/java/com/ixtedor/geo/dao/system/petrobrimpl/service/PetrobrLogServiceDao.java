/*
 * Log DAO holding no data: each call forwards to the session's log service with the session id
 * given at construction.
 */
package com.ixtedor.geo.dao.system.petrobrimpl.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.common.security.ObjectLog;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.system.ItfAdminLogDAO;
import com.ixtedor.geo.dao.system.ItfLogDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ILogService;

import java.util.UUID;

public class PetrobrLogServiceDao extends BaseDao implements ItfAdminLogDAO,
		ItfLogDAO {

	private final ILogService service;

	public PetrobrLogServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
		super(dbAltConn, sessionId);

		// Looked up once and kept in a final field, so every call on this DAO reaches the same
		// service instance.
		service = ServiceFactory.getInstance(sessionId).getLogService();
	}

	@Override
	public void log(String author, String action) {
		this.service.log(sessionId, author, action);
	}

	@Override
	@Deprecated
	public void log(String action) {
		// The deprecated overload forwards without an author.
		service.log(sessionId, action);
	}

	@Override
	public ObjectLog[] getLogs() {
		return service.getLogs(sessionId);
	}

	@Override
	public ItfPageByPageData getLog() {
		return service.getLog(sessionId);
	}
}
