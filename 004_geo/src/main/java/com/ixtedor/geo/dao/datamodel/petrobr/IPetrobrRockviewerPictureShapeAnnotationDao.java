/*
 * Declares how to read, save and remove the Annotation list of one shape. The shape is addressed
 * by an Integer shape ID together with a Double picture ID.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.geo.model.datamodel.Annotation;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface IPetrobrRockviewerPictureShapeAnnotationDao {

	List<Annotation> getShapeAnnotations(Integer idShape, Double pictureID) throws SQLException, NamingException;

	void saveAnnotatedShape(Integer idShape, Double pictureID, List<Annotation> annotation) throws SQLException, NamingException;

	void removeShapeAnnotation(Integer idShape, Double pictureID) throws SQLException, NamingException;

}
