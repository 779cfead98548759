/*
 * Connects the shape-annotation DAO interface to the session's shape-annotation service; each of
 * the three methods passes the session id, the description id and the AnnotatedShape on unchanged.
 * A GenericException from the service is handed to ExceptionHandler.process rather than thrown, so
 * the declared SQLException and NamingException never come from these methods' own statements.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.PictureShapeAnnotationDAO;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPictureShapeAnnotationService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPictureShapeAnnotationServiceDao extends BaseDao implements PictureShapeAnnotationDAO {

    /**
     * Package-private rather than private, so other classes in this package can reach the service
     * directly.
     */
    final IPictureShapeAnnotationService service;

    public PetrobrPictureShapeAnnotationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getPictureShapeAnnotationService();
    }

    @Override
    public void loadShapeAnnotation(Double idDescr, AnnotatedShape shape) throws SQLException, NamingException {
        try {
            this.service.loadShapeAnnotation(super.sessionId, idDescr, shape);
        } catch (GenericException ex) {
            // If the handler returns, the call ends normally and the caller cannot tell from this
            // method alone that the load failed.
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void saveAnnotatedShape(Double idDescr, AnnotatedShape shape) throws SQLException, NamingException {
        try {
            this.service.saveAnnotatedShape(super.sessionId, idDescr, shape);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public void removeShapeAnnotation(Double idDescr, AnnotatedShape shape) throws SQLException, NamingException {
        try {
            this.service.removeShapeAnnotation(super.sessionId, idDescr, shape);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
}
