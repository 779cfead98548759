/*
 * Reports the database version, the last database update and the current date for the running
 * application through the system DAO. The version and update lookups read the application name
 * from the session's SystemConfigImpl, map it to one of four system IDs and ask the DAO for that
 * ID. The date lookup does not depend on the name. Every DAO call wraps SQLException and
 * NamingException in a GenericException that keeps the original message and cause.
 */
package com.ixtedor.geo.controller.system.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.system.IControllerSystem;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.dao.system.SystemDAOFactory;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * 
 * Implementación de la interfaz IControllerSystem.
 * 
 */
public class ControllerSystemImpl implements IControllerSystem {
	/**
	 * Created once per instance by SystemDAOFactory from the connection and session given to the
	 * constructor.
	 */
	private ItfSystemDAO sysDao = null;
	private UUID sessionID;

	/**
	 * Passes a null alternative connection on to SystemDAOFactory.
	 */
	public ControllerSystemImpl(UUID sessionID) {
		this(null, sessionID);
	}

	public ControllerSystemImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
		this.sessionID = sessionID;
		this.sysDao = SystemDAOFactory.getDAOFactory(dbAltConn, sessionID);
	}

	@Override
	public Integer getSystemDatabaseVersion() throws GenericException {
		// Names are compared exactly and case-sensitively with String.equals. For example,
		// "hardledge-m" reaches the Hardledge branch and SYSTEM_ID_HARDLEDGE, while "Hardledge"
		// matches nothing. The configuration is looked up again for each comparison.
		if (SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("petroledge")) {
			return this.getPetroledgeDatabaseVersion();
		} 
		else if (SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge")
				|| SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge-i")
				|| SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge-m")) {
			return this.getHardledgeDatabaseVersion();
		} 
		else if (SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("graphledge_hl")) {
			return this.getGraphledgeHLDatabaseVersion();
		}
		else if (SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("rockviewer")) {
			return this.getRockViewerDatabaseVersion();
		}
		// An application name outside the six listed returns null rather than throwing, so callers
		// must handle a null version.
		return null;
	}

	/**
	 * The four version helpers differ only in the system ID handed to getDatabaseVersion.
	 */
	private Integer getPetroledgeDatabaseVersion() throws GenericException {
		try {
			return this.sysDao.getDatabaseVersion(ItfSystemDAO.SYSTEM_ID_PETROLEDGE);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	private Integer getHardledgeDatabaseVersion() throws GenericException {
		try {
			return this.sysDao.getDatabaseVersion(ItfSystemDAO.SYSTEM_ID_HARDLEDGE);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	private Integer getGraphledgeHLDatabaseVersion() throws GenericException {
		try {
			return this.sysDao.getDatabaseVersion(ItfSystemDAO.SYSTEM_ID_GRAPHLEDGE_HL);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	private Integer getRockViewerDatabaseVersion() throws GenericException {
		try {
			return this.sysDao.getDatabaseVersion(ItfSystemDAO.SYSTEM_ID_ROCKVIEWER);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public Date getSystemDate() throws GenericException {
		try {
			// Unlike the version and update lookups, this call does not consult the application
			// name.
			return this.sysDao.getSystemDate();
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public String getSystemDatabaseUpdate() throws GenericException {
		// Uses the same name-to-ID dispatch as getSystemDatabaseVersion, including the null result
		// for an unlisted name. The DAO's string is returned as given.
		if (SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("petroledge")) {
			return this.getPetroledgeDatabaseUpdate();
		} 
		else if (SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge")
				|| SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge-i")
				|| SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge-m")) {
			return this.getHardledgeDatabaseUpdate();
		} 
		else if (SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("graphledge_hl")) {
			return this.getGraphledgeHLDatabaseUpdate();
		}
		else if (SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("rockviewer")) {
			return this.getRockViewerDatabaseUpdate();
		}
		return null;
	}

	/**
	 * As with the version helpers, the four update helpers differ only in the system ID passed to
	 * getDatabaseUpdate, and both checked exceptions become GenericException.
	 */
	private String getPetroledgeDatabaseUpdate() throws GenericException {
		try {
			return this.sysDao.getDatabaseUpdate(ItfSystemDAO.SYSTEM_ID_PETROLEDGE);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	private String getHardledgeDatabaseUpdate() throws GenericException {
		try {
			return this.sysDao.getDatabaseUpdate(ItfSystemDAO.SYSTEM_ID_HARDLEDGE);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	private String getGraphledgeHLDatabaseUpdate() throws GenericException {
		try {
			return this.sysDao.getDatabaseUpdate(ItfSystemDAO.SYSTEM_ID_GRAPHLEDGE_HL);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	private String getRockViewerDatabaseUpdate() throws GenericException {
		try {
			return this.sysDao.getDatabaseUpdate(ItfSystemDAO.SYSTEM_ID_ROCKVIEWER);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
}
