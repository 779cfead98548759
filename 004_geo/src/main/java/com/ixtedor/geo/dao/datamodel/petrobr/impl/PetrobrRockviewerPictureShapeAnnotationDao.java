/*
 * Shape-annotation DAO for the petrobr variant whose reading, saving and removing of a shape's
 * annotations each pass straight to the default implementation. A shape is addressed by the pair
 * of its integer id and its parent's double id, and both are forwarded unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrRockviewerPictureShapeAnnotationDao;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrRockviewerPictureShapeAnnotationDao extends DefaultRockviewerPictureShapeAnnotationDAO implements  IPetrobrRockviewerPictureShapeAnnotationDao {

    public PetrobrRockviewerPictureShapeAnnotationDao(UUID sessionID) {
        super(sessionID);
    }

    @Override
    public List<Annotation> getShapeAnnotations(Integer shapeId, Double shapeParentId) throws SQLException, NamingException {
        return super.getShapeAnnotations(shapeId, shapeParentId);
    }

    @Override
    public void saveAnnotatedShape(Integer shapeId, Double shapeParentId, List<Annotation> annotations) throws SQLException, NamingException {
        super.saveAnnotatedShape(shapeId, shapeParentId, annotations);
    }

    @Override
    public void removeShapeAnnotation(Integer shapeId, Double shapeParentId) throws SQLException, NamingException {
        super.removeShapeAnnotation(shapeId, shapeParentId);
    }
}
