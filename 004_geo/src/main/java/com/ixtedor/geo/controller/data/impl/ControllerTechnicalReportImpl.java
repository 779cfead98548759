package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.data.IControllerTechnicalReport;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.TechnicalReportDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The ControllerTechnicalReportImpl implements a Java class that corresponds to
 * a Controller Pattern used to implement the feature Technical Report.
 * <p>
 * This controller executes the DAO and interfaces the View with the Data Base.
 * 
 */
public class ControllerTechnicalReportImpl implements IControllerTechnicalReport {

	private DataModelDAOFactory modelDAOFactory 	= null;
	private TechnicalReportDAO technicalReportDAO = null;

	/**
	 * <b>ControllerTechnicalReportImpl</b> is the default constructor class.
	 * @throws GenericException 
	 */
	public ControllerTechnicalReportImpl(UUID sessionID) throws GenericException {

		// Passing null for the connection leaves the choice of connection to the DAO factory.
		this(null, sessionID);
    }

	/**
	 * <b>ControllerTechnicalReportImpl</b> is the constructor class with a
	 * parameter.
	 * 
	 * @param dbAltConn
	 *            object type <b>Connection</b> used to establish a database
	 *            connection.
	 * 
	 * @see com.ixtedor.geo.dao.datamodel.TechnicalReportDAO
	 * @throws GenericException 
	 */
	public ControllerTechnicalReportImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException {

		try {
			// The factory selector here is 1, while the other controllers in this package pass 9
			// or a caller-supplied rock class. Both exception types are rethrown as
			// GenericException.
			this.modelDAOFactory = DataModelDAOFactory.getDAOFactory(Integer.valueOf(1), dbAltConn, sessionID);
			this.technicalReportDAO = this.modelDAOFactory.getTechnicalReportDAO(sessionID);
        } catch (SQLException e) {
			throw new GenericException(e.getMessage(), e);
        } catch (NamingException e) {
			throw new GenericException(e.getMessage(), e);
		}
	}

	/**
	 * <b>getTechnicalReport</b> is the method that executes the DAO responsible
	 * for determining the TechnicalReport object related to a
	 * PetrographicDescription object.
	 * 
	 * @param pgdDescr
	 *            object used to identifier the Technical Report associated to a
	 *            Petrographic Description.
	 * @see com.ixtedor.geo.model.datamodel.TechnicalReport
	 * @see com.ixtedor.geo.dao.datamodel.TechnicalReportDAO#getTechnicalReport(PetrographicDescription)
	 */
	@Override
	public TechnicalReport getTechnicalReport(PetrographicDescription pgdDescr) throws GenericException {

		try {
			TechnicalReport technicalReport = technicalReportDAO.getTechnicalReport(pgdDescr);
			// A description with no report returns null. The parent link is set only on a loaded
			// report.
			if (technicalReport != null) {
				technicalReport.setParent(pgdDescr);
			}
			return technicalReport;
		} catch (SQLException e) {
			throw new GenericException(e.getMessage(), e);
		} catch (NamingException e) {
			throw new GenericException(e.getMessage(), e);
		}
	}

	/**
	 * <b>saveTechnicalReport</b> is the method that executes the DAO
	 * responsible for making a persistence of the Technical Report.
	 * 
	 * @param technicalReport
	 *            object used to represent the Technical Report in database.
	 * @see com.ixtedor.geo.model.datamodel.TechnicalReport
	 * @see com.ixtedor.geo.dao.datamodel.TechnicalReportDAO#saveTechnicalReport(TechnicalReport)
	 */
	@Override
	public void saveTechnicalReport(TechnicalReport technicalReport) throws GenericException {
		try {
			// Saving only delegates to the DAO. The parent link is neither read nor changed here.
			technicalReportDAO.saveTechnicalReport(technicalReport);
		} catch (SQLException e) {
			throw new GenericException(e.getMessage(), e);
		} catch (NamingException e) {
			throw new GenericException(e.getMessage(), e);
		}
	}

}
