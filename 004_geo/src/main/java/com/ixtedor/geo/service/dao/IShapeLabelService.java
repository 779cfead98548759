package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.UUID;

/**
 * Publica serviços relativos a legendas de formas.
 */
public interface IShapeLabelService
{
	/**
	 * Obtém uma legenda de uma forma específica em uma foto do rockviewer.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param labelId
	 *            Id da legenda.
	 * @return Legenda da forma.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	OntologyDefinedValueString getShapeLabel(UUID sessionId, Double labelId) throws GenericException;

	/**
	 * Salva uma legenda de uma forma específica em uma foto do rockviewer.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param newLabel
	 *            Legenda.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void saveShapeLabel(UUID sessionId, OntologyDefinedValueString newLabel) throws GenericException;
}
