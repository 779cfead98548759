package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;

import java.util.UUID;

/**
 * Publica serviços relativos a anotações vinculadas a formas de foto.
 */
public interface IPictureShapeAnnotationService
{
	/**
	 * Carrega a anotação predefinida associada a forma realçadora de uma foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationId
	 *            Id do conjunto de anotações.
	 * @param shape
	 *            Forma realçadora.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void loadShapeAnnotation(UUID sessionId, Double annotationId, AnnotatedShape shape) throws GenericException;

	/**
	 * Salva uma anotação associada a uma forma realçadora de foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationId
	 *            Id do conjunto de anotações.
	 * @param annotatedShape
	 *            Forma realçadora.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void saveAnnotatedShape(UUID sessionId, Double annotationId, AnnotatedShape annotatedShape)
			throws GenericException;

	/**
	 * Remove uma anotação associada a uma forma realçadora.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationId
	 *            Id do conjunto de anotações.
	 * @param shape
	 *            Forma.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void removeShapeAnnotation(UUID sessionId, Double annotationId, AnnotatedShape shape) throws GenericException;
}
