/*
 * System DAO that forwards each call to the session's system service. Each method but
 * getTimeStampFunction catches GenericException and passes it to ExceptionHandler.process. If that
 * returns, the method yields a fallback: 0 for the version, false for the validation flag, null
 * for the update string and the date.
 */
package com.ixtedor.geo.dao.system.petrobrimpl.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ISystemService;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrSystemServiceDao extends BaseDao implements ItfSystemDAO {

	private final ISystemService service;

	public PetrobrSystemServiceDao(UUID sessionID) {
		this(null, sessionID);
	}

	public PetrobrSystemServiceDao(DBAlternativeConnection dbAltConn,
			UUID sessionID) {
		super(dbAltConn, sessionID);
		service = ServiceFactory.getInstance(sessionID).getSystemService();
	}

	@Override
	public Integer getDatabaseVersion(Integer systemID) throws SQLException,
			NamingException {

		// If the service throws, the caller gets this 0 and cannot tell it from a stored version
		// 0.
		Integer databaseVersion = 0;
		try {
			databaseVersion = service.getDatabaseVersion(sessionId, systemID);
		} catch (GenericException ex) {
			// Control resumes here after process returns, so the method ends normally with
			// whatever databaseVersion holds.
			ExceptionHandler.process(ex, null);
		}
		return databaseVersion;
	}

	@Override
	public String getDatabaseUpdate(Integer systemID) throws SQLException,
			NamingException {
		// Null is the fallback, so callers must handle a null update string.
		String databaseUpdate = null;
		try {
			databaseUpdate = service.getDatabaseUpdate(sessionId, systemID);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		return databaseUpdate;
	}

	@Override
	public boolean isWorkstationVersionValidatedOnServer(Integer systemID)
			throws SQLException, NamingException {
		// A failed check reads as not validated.
		boolean result = false;
		try {
			result = service
					.isWorkstationVersionValidatedOnServer(sessionId, systemID);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		return result;
	}

	@Override
	public void setWorkstationVersionValidatedOnServer(Integer systemID)
			throws SQLException, NamingException {
		try {
			service.setWorkstationVersionValidatedOnServer(sessionId, systemID);
		} catch (GenericException ex) {
			// Once process returns, the caller gets no sign that the update failed.
			ExceptionHandler.process(ex, null);
		}
	}

	@Override
	public String getTimeStampFunction() {
		// Nothing is caught here, so the text comes straight from the service.
		return service.getTimeStampFunction(sessionId);
	}

	@Override
	public Date getSystemDate() throws SQLException, NamingException {
		Date systemDate = null;
		try {
			systemDate = service.getSystemDate(sessionId);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		return systemDate;
	}
}
