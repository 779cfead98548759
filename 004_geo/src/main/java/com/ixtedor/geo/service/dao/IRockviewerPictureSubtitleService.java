package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Publica serviços relativos a dados de legenda de conjunto de imagens do
 * rockviewer.
 */
public interface IRockviewerPictureSubtitleService
{
	/**
	 * Obtém uma lista de tradução dos dados de Legenda de uma foto do
	 * rockviewer.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param setId
	 *            Id do conjunto de dados de legenda.
	 * @return Linguagem.
	 * @throws GenericException
	 *             the generic exception
	 */
	Map<Locale, String> getPhotoSubtitle(UUID sessionId, Double setId) throws GenericException;

	/**
	 * Salva dados de legenda de uma foto do rockviewer em múltiplas linguagens
	 * através da lista de traduções.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param setId
	 *            Id do conjunto de dados de legenda.
	 * @param newSubtitles
	 *            Linguagem.
	 * @throws GenericException
	 *             the generic exception
	 */
	void savePhotoSubtitle(UUID sessionId, Double setId, Map<Locale, String> newSubtitles)
			throws GenericException;
}
