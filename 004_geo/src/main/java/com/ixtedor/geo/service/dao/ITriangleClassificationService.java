package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.util.Collection;
import java.util.UUID;

/**
 * Publica serviços relativos a classificação de triângulos.
 */
public interface ITriangleClassificationService
{
	/**
	 * Aplica regras encontradas.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param triangleElement
	 *            Elemento triangular aplicado. 
	 * @param thinId
	 *            Id do thin.
	 * @return Porcentagem de acerto.
	 * @throws GenericException
	 *             Erro genérico.
	 * @throws SessionException
	 *             Exceção referente à sessão.
	 */
	Float applyRules(UUID sessionId, Object triangleElement, IDObject thinId) throws GenericException,
	SessionException;

	/**
	 * Obtém resultados encontrados previamente.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id do thin.
	 * @return Resultados préviamente detectados.
	 * @throws GenericException
	 *             Erro genérico.
	 * @throws SessionException
	 *             Exceção referente a sessão.
	 */
	Collection<IClassificationPoint> getPreviousResults(UUID sessionId, Double thinId) throws GenericException, SessionException;

	/**
	 * Overload returning the single stored point for one classification method, rather than the
	 * whole collection for the thin.
	 */
	IClassificationPoint getPreviousResults(UUID sessionId, Double thinId, ITriangleClassificationMethod method) throws GenericException, SessionException;

	/**
	 * Salva os resultados encontrados.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id do thin.
	 * @param result
	 *            Ponto de classificação encontrado.
	 * @throws GenericException
	 *             Erro genérico.
	 * @throws SessionException
	 *             Exceção referente a sessão.
	 */
	void saveResult(UUID sessionId, Double thinId, IClassificationPoint result) throws GenericException, SessionException;

	/**
	 * Remove o ponto de classificação dos resultados.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id do thin.
	 * @param result
	 *            Ponto de classificação.
	 * @throws GenericException
	 *             Erro genérico.
	 * @throws SessionException
	 *             Exceção referente a sessão.
	 */
	void removeResult(UUID sessionId, Double thinId, IClassificationPoint result) throws GenericException, SessionException;

	/**
	 * Checks the stored results of a thin against one ontology value. Throws SessionException like
	 * the other methods here.
	 */
	boolean containsPreviousResult(UUID sessionId, Double thinId, OntologyDefinedValueString approve) throws GenericException, SessionException;

	/**
	 * Copies from sourcetId to copytoId. Both are Double thin ids, so swapping them reverses the
	 * copy without any compile error.
	 */
	void copyObservations(UUID idSession, Double sourcetId, Double copytoId) throws GenericException, SessionException;
}
