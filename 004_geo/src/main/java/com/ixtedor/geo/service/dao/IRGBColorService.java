package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.UUID;

/**
 * Publica serviços relativos a cores RGB.
 */
public interface IRGBColorService
{
	/**
	 * Obtém uma cor percentual RGB específica.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param rgbColorId
	 *            Id da cor.
	 * @return Cor percentual RGB relativa ao id.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	OntologyDefinedValueString getRGBColor(UUID sessionId, Double rgbColorId) throws GenericException;
}
