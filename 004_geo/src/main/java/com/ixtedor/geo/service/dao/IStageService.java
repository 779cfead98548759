package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;

import java.util.Map;
import java.util.UUID;

/**
 * Publica serviços relativos a pontos de lâmina
 */
public interface IStageService
{
	/**
	 * Remove os pontos de localização de uma lâmina de rocha.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id da lâmina.
	 * @param thinExternal
	 *            Indicador de eixo.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void clearThinPoints(UUID sessionId, Double thinId, boolean thinExternal) throws GenericException;

	/**
	 * Cria uma foto de lâmina na lista de eixos.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id da lâmina.
	 * @param pictureGroupId
	 *            Id do conjunto de foto.
	 * @return Foto criada.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Picture createPicture(UUID sessionId, Double thinId, Double pictureGroupId) throws GenericException;

	/**
	 * Obtém a tabela de pontos de lâmina.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id da lâmina.
	 * @param thinPoints
	 *            Tabela encapsulada de pontos.
	 * @return Tabela de pontos.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	ThinPointTable loadThinPoints(UUID sessionId, Double thinId, Map<Integer, Map<Integer, Integer>> thinPoints)
			throws GenericException;

	/**
	 * Salva os pontos de uma lâmina de rocha.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id da lâmina.
	 * @param newPoints
	 *            Novos pontos a serem salvos.
	 * @param thinPointsSampleId
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void saveThinPoints(UUID sessionId, Double thinId, ThinPointTable newPoints, int[] thinPointsSampleId)
			throws GenericException;

	/**
	 * Atualiza os pontos de uma lâmina de rocha.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param thinId
	 *            Id da lâmina.
	 * @param siew
	 *            Objetivo de medição.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void updateThinPoint(UUID sessionId, Double thinId, ThinPoint siew) throws GenericException;
}
