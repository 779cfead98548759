/*
 * Reads a picture's subtitle from the description of its document in the document-base web service
 * and returns it under the Brazilian Portuguese locale. The web-service helper and the session
 * user are fetched once, in the constructor, and reused by every call, so the session must be
 * valid when the DAO is created.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import br.com.petrobras.basedoc.DocumentBean;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.docbase.ws.WebServiceHelper;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockViewerPictureSubtitleDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrRockviewerPictureSubtitleDao;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementation of the RockViewerPictureSubtitleDAO interface
 */

public class PetrobrRockviewerPictureSubtitleDao extends DefaultRockViewerPictureSubtitleDAO implements IPetrobrRockviewerPictureSubtitleDao {
    private final WebServiceHelper wsHelper;
    private final ItfSessionUser usrCurrent;
    
    public PetrobrRockviewerPictureSubtitleDao(UUID sessionID) throws SessionException {
        super(sessionID);
        // A SessionException from the user lookup aborts construction, so no instance exists
        // without a session user.
        usrCurrent = SessionManagement.getInstance().getSessionUser(sessionID);
        wsHelper = new WebServiceHelper(usrCurrent.getUsername(), sessionID);
    }

    @Override
    public Map<Locale, String> getPhotoSubtitle(Double photoId) throws GenericException {
        // The result always holds exactly one entry, keyed pt_BR, whatever locales the document
        // may have.
        Map<Locale, String> mapResult = new HashMap<Locale, String>(0);
        // The photo id is truncated to an int document id, so 45.0 reads document 45.
        DocumentBean doc = wsHelper.getDocument(photoId.intValue());
        mapResult.put(new Locale("pt", "BR"), doc.getDescription());
        return mapResult;
    }

    @Override
    public void savePhotoSubtitle(Double photoId, Map<Locale, String> subtitles) throws GenericException, NamingException {
        // NO-OP
    }    
}
