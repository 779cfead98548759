package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.ThinPosition;

import java.util.UUID;

/**
 * Publica serviços relativos a posição de lâmina.
 */
public interface IThinPositionService
{
	/**
	 * Efetua a leitura das posições a partir do IDBO do Thin.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id da lâmina.
	 * @return Posição da lâmina lida.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	ThinPosition loadThinPosition(UUID sessionId, Double thinId) throws GenericException;

	/**
	 * Efetua a escrita das posições a partir do IDBO do Thin.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id da lâmina.
	 * @param x
	 *            Posição em x.
	 * @param y
	 *            Posição em y.
	 * @param z
	 *            Posição em z.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void saveThinPosition(UUID sessionId, Double thinId, Float x, Float y, Float z)
			throws GenericException;
}
