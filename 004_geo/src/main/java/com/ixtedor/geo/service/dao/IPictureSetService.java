package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;

import java.util.UUID;

/**
 * Publica serviços relativos a conjuntos de fotos.
 */
public interface IPictureSetService
{
	/**
	 * Adiciona uma foto a um conjunto.
	 * 
	 * @param sessionId
	 *            Id da sessao.
	 * @param photo
	 *            A foto.
	 * @param pictureSetId
	 *            Id do conjunto de fotos.
	 * @throws GenericException
	 *             Erro genericco.
	 * @throws SessionException
	 *             Excecao de sessao.
	 */
	void addPicture(UUID sessionId, Picture photo, Double pictureSetId) throws GenericException, SessionException;

	/**
	 * Retorna um determinado conjunto de fotos.
	 * 
	 * @param sessionId
	 *            Id da sessao.
	 * @param pictureSetId
	 *            Id do conjuntode fotos.
	 * @return conjunto de fotos
	 * @throws GenericException
	 *             Erro genericco.
	 */
	PictureSet getPictureSet(UUID sessionId, Double pictureSetId) throws GenericException;
}
