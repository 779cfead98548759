/*
 * Sends description queries for igneous-metamorphic petrography to a service taken from the
 * session's ServiceFactory. That service is stored in the inherited service field. Every method
 * passes this DAO's session ID through unchanged. The count method and the user-filtered ID lookup
 * catch SessionException, report it through ExceptionHandler and return a fallback value; the
 * other methods let it propagate.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrPetrographicDescriptionServiceDao;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPetrographicDescriptionIgneMetaServiceDao extends PetrobrPetrographicDescriptionServiceDao implements PetrographicDescriptionDAO {

	public PetrobrPetrographicDescriptionIgneMetaServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
		super(dbAltConn, sessionId);
		// Assigned after super(...) so that, from this point on, the inherited field points at the
		// igneous-metamorphic service.
		service = ServiceFactory.getInstance(sessionId).getPetrographicDescriptionIgneMetaService();
	}
	
	@Override
	public PetrographicDescription loadPetrographicDescription(IDObject petrdescrID, boolean loadParent) throws SQLException, NamingException, SessionException, GenericException {
		return service.loadPetrographicDescription(sessionId, petrdescrID, loadParent);
	}

	/**
	 * Unlike the overload that takes a DataUser, this one lets SessionException reach the caller.
	 */
	@Override
	public IDDescription[] getDescriptionIDs(IDObject thin) throws GenericException, SessionException {
		return service.getDescriptionIDs(sessionId, thin);
	}

	@Override
	public int countDescriptions() throws GenericException {
		try {
			return service.countDescriptions(sessionId);
		} catch (SessionException ex) {
			ExceptionHandler.process(ex, null);
		}
		// -1 marks a count lost to a session error; a GenericException still propagates.
		return -1;
	}

	@Override
	public IDDescription[] getDescriptionIDs(IDObject thin, DataUser user) throws GenericException {
		try {
			return service.getDescriptionIDs(sessionId, thin, user);
		} catch (SessionException ex) {
			ExceptionHandler.process(ex, null);
		}
		// A handled session error yields null rather than an empty array, so callers must check
		// for null.
		return null;	
	}
	
}
