/*
 * Forwards picture-set calls to the session's picture-set service with the session id added;
 * GenericException and SessionException pass straight through.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.PictureSetDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPictureSetService;

import java.util.UUID;

public class PetrobrPictureSetServiceDao extends BaseDao implements PictureSetDAO {

    private final IPictureSetService service;

    public PetrobrPictureSetServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
        super(dbAltConn, sessionId);
        service = ServiceFactory.getInstance(sessionId).getPictureSetService();
    }

    @Override
    public void addPicture(Picture picture, Double idDescr) throws GenericException, SessionException {
        // idDescr is forwarded as given, with no lookup from a description object.
        this.service.addPicture(super.sessionId, picture, idDescr);
    }

    @Override
    public PictureSet getPictureSet(PetrographicDescription petrDescr) throws GenericException {
        Double idDescr;
        // A null description and a description without an ID both send a null id, so this method
        // never dereferences a null petrDescr; an ID with code 7.0 is sent as 7.0.
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }
        return this.service.getPictureSet(super.sessionId, idDescr);
    }

}//end class
