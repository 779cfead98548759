/*
 * Reads, saves and removes the annotations attached to a single picture shape by delegating to the
 * shape-annotation service for this DAO's session. A shape is identified to the service by the
 * pair of its integer shape id and its parent id, never by the object itself. GenericException
 * from the service goes to ExceptionHandler.process, so the read falls back to an empty list and
 * the writes return normally.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureShapeAnnotationDAO;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IRockviewerPictureShapeAnnotationService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrRockviewerPictureShapeAnnotationServiceDao extends BaseDao implements RockviewerPictureShapeAnnotationDAO {
    
    /**
     * Bound once in the constructor to the service for this DAO's session.
     */
    private final IRockviewerPictureShapeAnnotationService service;
    
    public PetrobrRockviewerPictureShapeAnnotationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getRockviewerPictureShapeAnnotationService();
    }
    
    @Override
    public List<Annotation> getShapeAnnotations(AnnotatedShape shape) throws SQLException, NamingException {
        List<Annotation> annotations;
        try {
            // Both ids are needed because the service addresses a shape by the shape id within its
            // parent.
            final Integer shapeId = shape.getIdShape();
            final Double shapeParentId = shape.getParentId();
            annotations = service.getShapeAnnotations(sessionId, shapeId, shapeParentId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty, mutable fallback, so callers never receive null.
            annotations = new ArrayList<Annotation>(0);
        }
        return annotations;
    }
    
    @Override
    public void saveAnnotatedShape(AnnotatedShape shape) throws SQLException, NamingException {
        try {
            final Integer shapeId = shape.getIdShape();
            final Double shapeParentId = shape.getParentId();
            // Sends the shape's current annotation list, as returned by getAnnotations, together
            // with its two ids.
            final List<Annotation> annotations = shape.getAnnotations();
            service.saveAnnotatedShape(sessionId, shapeId, shapeParentId, annotations);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
    
    @Override
    public void removeShapeAnnotation(AnnotatedShape shape) throws SQLException, NamingException {
        try {
            final Integer shapeId = shape.getIdShape();
            final Double shapeParentId = shape.getParentId();
            // Removal is keyed only by the two ids. Once ExceptionHandler.process returns, a
            // failure leaves the caller unaware that nothing was removed.
            service.removeShapeAnnotation(sessionId, shapeId, shapeParentId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
    
}
