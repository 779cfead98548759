/*
 * Loads and saves the technical report of a petrographic description through a session-scoped
 * service, keyed by the description's numeric ID code. Loading links the report back to its
 * description so that a later save can read the same code from the report's parent. A
 * GenericException is passed to ExceptionHandler, so loading then returns null and saving returns
 * without storing.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.TechnicalReportDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ITechnicalReportService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrTechnicalReportServiceDao extends BaseDao implements TechnicalReportDAO {

	private final ITechnicalReportService service;

	public PetrobrTechnicalReportServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
		super(dbAltConn, sessionId);
		service = ServiceFactory.getInstance(sessionId).getTechnicalReportService();
	}
	
	@Override
	public TechnicalReport getTechnicalReport(PetrographicDescription petrDescr) throws SQLException, NamingException {
		Double idDescr = null;
		// A null description, or one without an ID, is looked up with a null code.
		if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
			idDescr = petrDescr.getPetrographicDescriptionID().getCode();
		}
		TechnicalReport result = null;
		try {
			result = service.getTechnicalReport(sessionId, idDescr);
			// saveTechnicalReport depends on this parent link to find the description code.
			result.setParent(petrDescr);
			return result;
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
			return null;
		}
	}

	@Override
	public void saveTechnicalReport(TechnicalReport technicalReport) throws SQLException, NamingException {
		try {
			PetrographicDescription petrDescr = (PetrographicDescription) technicalReport.getParent();
			Double idDescr = null;
			// A report without a parent is saved with a null code; a parent that is present must
			// carry an ID.
			if (petrDescr != null) {
				idDescr = petrDescr.getPetrographicDescriptionID().getCode();
			}
			service.saveTechnicalReport(sessionId, idDescr, technicalReport);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}

	}
}
