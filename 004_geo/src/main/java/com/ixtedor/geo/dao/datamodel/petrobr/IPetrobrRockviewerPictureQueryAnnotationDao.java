/*
 * Declares how to read query annotations by Double ID, save one annotation or a list under an int
 * query ID, and fetch an AnnotationsCache of concepts used.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface IPetrobrRockviewerPictureQueryAnnotationDao {

	List<Annotation> getQueryAnnotations(Double id) throws SQLException,
			NamingException;

	void saveQueryAnnotation(Annotation ontologyDefinedValueStringsQuery) throws GenericException;

	/**
	 * The list variant keys by an int query ID, while getQueryAnnotations keys by a Double.
	 */
	void saveQueryAnnotations(List<Annotation> list, int idQuery) throws GenericException;

	AnnotationsCache getAllConceptsUsedAnnotation() throws GenericException;

}
