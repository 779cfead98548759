/*
 * Declares loading, saving and removing the annotation of a shape, always scoped by the Double id
 * of the picture that holds the shape.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.AnnotatedShape;

import java.io.Serializable;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Abstraction for picture shape annotation on relational databases.
 * 
 */

public interface PictureShapeAnnotationDAO extends Serializable {

	/**
	 * Returns void, so whatever is loaded can only reach the caller through the annotatedShape it
	 * passes in.
	 */
	void loadShapeAnnotation( Double pictureId, AnnotatedShape annotatedShape ) throws SQLException, NamingException;

	void saveAnnotatedShape( Double pictureId, AnnotatedShape annotatedShape ) throws SQLException, NamingException;

	void removeShapeAnnotation( Double pictureId, AnnotatedShape annotatedShape ) throws SQLException, NamingException;

}
