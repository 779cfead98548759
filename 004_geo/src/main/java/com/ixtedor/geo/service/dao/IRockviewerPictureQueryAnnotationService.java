package com.ixtedor.geo.service.dao;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.util.List;
import java.util.UUID;

/**
 * Publica serviços relativos a consultas de anotações em fotos do rockviewer.
 */
public interface IRockviewerPictureQueryAnnotationService
{
	/**
	 * Obtém as anotações relativa a uma classe de consulta do rockviewer obtido
	 * através de um id.
	 * 
	 * @param sessionId
	 *            Identificador da sessão.
	 * @param querySetId
	 *            Identificador do conjunto de consultas.
	 * @return Anotações correspondentes.
	 * @throws GenericException
	 *             the generic exception
	 */
	List<Annotation> getQueryAnnotations(UUID sessionId, Double querySetId) throws GenericException;

	/**
	 * Salva a anotação de uma consulta do rockviewer.
	 * 
	 * @param sessionId
	 *            Identificador da sessão.
	 * @param annotation
	 *            Anotação.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void saveQueryAnnotation(UUID sessionId, Annotation annotation) throws GenericException;

	/**
	 * Salva anotações de uma consulta do rockviewer em editor especificado por
	 * index.
	 * 
	 * @param sessionId
	 *            Identificador da sessão.
	 * @param annotations
	 *            Anotações.
	 * @param editorIndex
	 *            Índice do editor.
	 * @throws GenericException
	 *             the generic exception
	 */
	void saveQueryAnnotations(UUID sessionId, List<Annotation> annotations, int editorIndex)
			throws GenericException;

	/**
	 * Obtém todas as anotações de todas as consultas do rockviewer.
	 * 
	 * @param sessionId
	 *            Identificador da sessão.
	 * @return Cache de anotações.
	 * @throws GenericException
	 *             the generic exception
	 */
	AnnotationsCache getAllConceptsUsedAnnotation(UUID sessionId) throws GenericException;
}
