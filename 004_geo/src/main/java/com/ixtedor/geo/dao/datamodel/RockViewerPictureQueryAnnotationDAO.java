/*
 * Declares the query annotations of RockViewer pictures: reading those attached to a Picture,
 * saving one or a list of them, and fetching an AnnotationsCache of every concept in use.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * Abstraction of query annotations methods in the RockViewer's file repository.
 * 
 */

public interface RockViewerPictureQueryAnnotationDAO extends Serializable {

	public List<Annotation> getQueryAnnotations( Picture picture ) throws SQLException, NamingException;

	public void saveQueryAnnotation( Annotation queryAnnotation ) throws GenericException;

	/**
	 * The list save takes an int type that is passed through as is. No constants for it are
	 * declared here.
	 */
	public void saveQueryAnnotations( List<Annotation> queryAnnotations, int type ) throws GenericException;

	/**
	 * Takes no arguments and returns a cache that covers all concepts used across annotations, not
	 * the concepts of a single picture.
	 */
	public AnnotationsCache getAllConceptsUsedAnnotation() throws GenericException;

}
