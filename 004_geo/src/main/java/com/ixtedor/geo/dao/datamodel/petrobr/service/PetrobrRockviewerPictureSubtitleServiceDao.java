/*
 * Reads and saves a picture's subtitles, keyed by Locale, through the subtitle service bound to
 * this DAO's session. Unlike the sibling DAOs, it does not catch GenericException, so service
 * failures reach the caller.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureSubtitleDAO;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IRockviewerPictureSubtitleService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrRockviewerPictureSubtitleServiceDao extends BaseDao implements RockViewerPictureSubtitleDAO {
    
    /**
     * Fetched once in the constructor for this DAO's session.
     */
    private final IRockviewerPictureSubtitleService service;
    
    public PetrobrRockviewerPictureSubtitleServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getRockviewerPictureSubtitleService();
    }
    
    @Override
    public Map<Locale, String> getPhotoSubtitle(Picture photo) throws GenericException {
        // Only the picture id is sent. The service's map is returned as is, with no copy or
        // empty-map fallback.
        final Double photoId = photo.getPictureID();
        final Map<Locale, String> photoSubtitle = service.getPhotoSubtitle(sessionId, photoId);
        return photoSubtitle;
    }
    
    @Override
    public void savePhotoSubtitle(Double photoId, Map<Locale, String> subtitles) throws GenericException, NamingException {
        // The map goes to the service unchanged, in a single call for the given photo id.
        service.savePhotoSubtitle(sessionId, photoId, subtitles);
    }
    
}
