/*
 * Sends description queries for metamorphic petrography to a service from the session's
 * ServiceFactory, stored in the inherited service field. Loading a description and the plain ID
 * lookup forward the session ID and propagate every declared exception. Counting and the
 * DataUser-filtered lookup convert a SessionException into an ExceptionHandler report plus a
 * fallback of -1 or null.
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

public class PetrobrPetrographicDescriptionMetamorphicServiceDao extends PetrobrPetrographicDescriptionServiceDao implements PetrographicDescriptionDAO {

	public PetrobrPetrographicDescriptionMetamorphicServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
		super(dbAltConn, sessionId);
		// Replaces the inherited service reference so that calls from this DAO reach the
		// metamorphic service.
		service = ServiceFactory.getInstance(sessionId).getPetrographicDescriptionMetamorphicService();

	}
	
	@Override
	public PetrographicDescription loadPetrographicDescription(IDObject petrdescrID, boolean loadParent) throws SQLException, NamingException, SessionException, GenericException {
		return service.loadPetrographicDescription(sessionId, petrdescrID, loadParent);
	}

	/**
	 * SessionException propagates from this overload; only the DataUser variant below absorbs it.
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
		// -1 is returned only when the session call failed and was reported.
		return -1;
	}
	
	@Override
	public IDDescription[] getDescriptionIDs(IDObject thin, DataUser user) throws GenericException {
		try {
			return service.getDescriptionIDs(sessionId, thin, user);
		} catch (SessionException ex) {
			ExceptionHandler.process(ex, null);
		}
		// Callers receive null, not an empty array, after a handled session error.
		return null;
	}
}
