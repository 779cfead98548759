/*
 * Forwards query-annotation reads and writes for pictures to the query-annotation service that
 * ServiceFactory returns for this DAO's session, passing that session id on every call. Each
 * method catches GenericException and hands it to ExceptionHandler.process, so callers don't see
 * the service failure. When the handler returns, the read methods give back a fallback: an empty
 * list or a newly built AnnotationsCache. The save methods simply return.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureQueryAnnotationDAO;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IRockviewerPictureQueryAnnotationService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrRockviewerPictureQueryAnnotationServiceDao extends BaseDao implements RockViewerPictureQueryAnnotationDAO {
    
    /**
     * Bound once in the constructor, so every call on this DAO goes to the service for the session
     * it was built with.
     */
    private final IRockviewerPictureQueryAnnotationService service;
    
    public PetrobrRockviewerPictureQueryAnnotationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getRockviewerPictureQueryAnnotationService();
    }
    
    @Override
    public List<Annotation> getQueryAnnotations(Picture photo) throws SQLException, NamingException {
        List<Annotation> queryAnnotations;
        try {
            // Only the picture id is sent to the service. A null photo throws
            // NullPointerException, which the catch below does not intercept.
            final Double photoId = photo.getPictureID();
            queryAnnotations = service.getQueryAnnotations(sessionId, photoId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Size-0 mutable list, so callers can iterate the result without a null check.
            queryAnnotations = new ArrayList<Annotation>(0);
        }
        return queryAnnotations;
    }
    
    @Override
    public void saveQueryAnnotation(Annotation annot) throws GenericException {
        try {
            // Once ExceptionHandler.process returns, a failed save ends normally, so the caller
            // cannot tell whether the annotation was stored.
            service.saveQueryAnnotation(sessionId, annot);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void saveQueryAnnotations(List<Annotation> annots, int origin) throws GenericException {
        try {
            // The list and origin go to the service unchanged, in a single call for the whole
            // batch.
            service.saveQueryAnnotations(sessionId, annots, origin);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public AnnotationsCache getAllConceptsUsedAnnotation() throws GenericException {
        AnnotationsCache annotationsCache;
        try {
            annotationsCache = service.getAllConceptsUsedAnnotation(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // The fallback is a freshly constructed cache, so callers always get a non-null
            // object.
            annotationsCache = new AnnotationsCache();
        }
        return annotationsCache;
    }
    
}
