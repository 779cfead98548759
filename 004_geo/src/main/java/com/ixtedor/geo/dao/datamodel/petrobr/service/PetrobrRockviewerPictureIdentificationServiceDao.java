/*
 * Reads and saves a picture identification through the session's Rockviewer identification
 * service, adding only the session id to each call.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureIdentificationDAO;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IRockviewerPictureIdentificationService;

import java.sql.SQLException;
import java.util.UUID;

public class PetrobrRockviewerPictureIdentificationServiceDao extends BaseDao implements RockviewerPictureIdentificationDAO {

    private final IRockviewerPictureIdentificationService service;

    public PetrobrRockviewerPictureIdentificationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        // Obtained once for the session id that is also passed to BaseDao.
        service = ServiceFactory.getInstance(sessionId).getRockviewerPictureIdentificationService();
    }

    @Override
    public PictureIdentification getPhotoIdentification(Double photoId, int origin) throws GenericException, SessionException {
        // photoId and origin go to the service unchanged; GenericException and SessionException
        // reach the caller as thrown, unlike the DAOs that route failures to ExceptionHandler.
        return this.service.getPhotoIdentification(super.sessionId, photoId, origin);
    }

    @Override
    public void savePhotoIdentification(PictureIdentification photoIdent, int origin) throws GenericException, SessionException {
        // The identification object is handed over whole; no id is extracted from it here.
        this.service.savePhotoIdentification(super.sessionId, photoIdent, origin);
    }

}//end class
