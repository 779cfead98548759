/*
 * Declares loading, saving and removing shape annotations that are keyed only by the
 * AnnotatedShape, with no separate picture id.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * Abstraction of shape annotation methods in the RockViewer's file repository.
 * 
 */

public interface RockviewerPictureShapeAnnotationDAO extends Serializable {

	/**
	 * Returns the annotations of a single shape as a list, so one shape can carry several
	 * annotations.
	 */
	public List<Annotation> getShapeAnnotations( AnnotatedShape annotatedShape ) throws SQLException, NamingException;

	public void saveAnnotatedShape( AnnotatedShape annotatedShape ) throws SQLException, NamingException;

	public void removeShapeAnnotation( AnnotatedShape annotatedShape ) throws SQLException, NamingException;

}
