/*
 * Handles thin-point storage for one StandardDescription fixed at construction. Each method passes
 * that description, together with its own arguments, to a StageDAO obtained once for the session.
 * Each method turns the DAO's SQLException or NamingException into a GenericException that keeps
 * the message and the cause.
 */
package com.ixtedor.geo.controller.stage.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.stage.IControllerDataStage;
import com.ixtedor.geo.dao.stage.StageDAO;
import com.ixtedor.geo.dao.stage.StageDAOFactory;
import com.ixtedor.geo.dictionary.IDataBase;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;

import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerDataStageImpl implements IControllerDataStage {
	private StageDAO stageDAO = null;
	private final StandardDescription stdDescr;
	private final UUID sessionID;
	
	public ControllerDataStageImpl(StandardDescription stdDescr, UUID sessionID) throws GenericException, SessionException {
		// Uses a null connection, leaving the choice of connection to the StageDAO factory.
		this(stdDescr, null, sessionID);
	}
	
	public ControllerDataStageImpl(StandardDescription stdDescr, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
		this.sessionID = sessionID;
		this.stdDescr = stdDescr;
		
		try {
			// Creation failures here surface as GenericException, so a constructed instance always
			// has a DAO.
			stageDAO = StageDAOFactory.getStageDAOFactory(dbAltConnect, this.sessionID).getStageDAO(this.sessionID);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public void saveThinPoints(ThinPointTable completeThinPoints) throws GenericException {
		try {
			// The constituent class constant is supplied here on every save; callers cannot pick
			// other classes.
			stageDAO.saveThinPoints(stdDescr, completeThinPoints, IDataBase.CONSTITUENT_CLASSES);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public ThinPointTable loadThinPoints(Map<Integer, Map<Integer, Integer>> mapRowsInfo) throws GenericException, SessionException {
		try {
			return stageDAO.loadThinPoints(stdDescr, mapRowsInfo);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public boolean updateThinPoint(ThinPoint thinPoint) throws GenericException {
		try {
			stageDAO.updateThinPoint(stdDescr, thinPoint);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}

		// Gives true whenever the DAO call returns without an exception; a failure comes back as a
		// GenericException, never as false.
		return true;
	}

	@Override
	public ThinPointTable clearPoints(Map<Integer, Map<Integer, Integer>> map) throws GenericException, SessionException {
		try {
			// The true flag is passed by both clearPoints methods, so the two clear the same way.
			stageDAO.clearThinPoints(stdDescr, true);
			// The reload runs after the clear, so the returned table reflects the cleared state;
			// it throws GenericException itself, which the catches below pass through.
			return loadThinPoints(map);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public void clearPoints() throws GenericException {
		try {
			stageDAO.clearThinPoints(stdDescr, true);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

}
