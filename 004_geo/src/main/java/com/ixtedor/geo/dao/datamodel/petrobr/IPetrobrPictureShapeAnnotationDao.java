package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.geo.model.datamodel.AnnotatedShape;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Loading fills the AnnotatedShape that is passed in rather than returning one. Saving writes only
 * the shape data, while removal also deletes the shape's annotations.
 */
public interface IPetrobrPictureShapeAnnotationDao {
	/**
	 * Recupera todas as anotações realizadas sobre uma forma
	 * @param annotatedShapeId
	 * @throws SQLException
	 * @throws NamingException
	 */
	void loadShapeAnnotation(Double annotatedShapeId, AnnotatedShape shape)
		throws SQLException, NamingException;
	
	/**
	 * Salva os dados da forma (coordenadas, centro), mas não grava
	 * as anotações.
	 * @param idShape
	 * @param shape
	 * @throws SQLException
	 * @throws NamingException
	 */
	void saveAnnotatedShape(Double idShape, AnnotatedShape shape)
		throws SQLException, NamingException;
	
	/**
	 * Remove completamente uma forma, junto com suas anotações
	 * relacionadas.
	 * @param annotatedShapeId
	 * @throws SQLException
	 * @throws NamingException
	 */
	void removeShapeAnnotation(Double annotatedShapeId, AnnotatedShape shape)
		throws SQLException, NamingException;
}
