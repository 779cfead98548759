package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.util.List;
import java.util.UUID;

/**
 * Publica serviços relativos a anotações de formas de fotos do rockviewer.
 */
public interface IRockviewerPictureShapeAnnotationService
{
	/**
	 * Obtém lista de anotações com uma forma na foto do rockviewer.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationSetId
	 *            Id do conjunto de anotações.
	 * @param shapeId
	 *            Id da forma.
	 * @return Lista de anotações contidas na forma.
	 * @throws GenericException
	 *             the generic exception
	 */
	List<Annotation> getShapeAnnotations(UUID sessionId, Integer annotationSetId, Double shapeId)
			throws GenericException;

	/**
	 * Salva a anotação da forma na foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationSetId
	 *            Id do conjunto de anotações.
	 * @param shapeId
	 *            Id da forma.
	 * @param annotations
	 *            Lista de anotações.
	 * @throws GenericException
	 *             the generic exception
	 */
	void saveAnnotatedShape(UUID sessionId, Integer annotationSetId, Double shapeId, List<Annotation> annotations)
			throws GenericException;

	/**
	 * Remove a anotação da forma.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationSetId
	 *            Id do conjunto de anotações.
	 * @param shapeId
	 *            Id da forma.
	 * @throws GenericException
	 *             the generic exception
	 */
	void removeShapeAnnotation(UUID sessionId, Integer annotationSetId, Double shapeId)
			throws GenericException;
}
