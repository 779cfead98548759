package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.PictureIdentification;

import java.util.UUID;

/**
 * Publica serviços relativos a identificação de fotos do rockviewer.
 */
public interface IRockviewerPictureIdentificationService
{
	/**
	 * Obtém os conceitos utilizados para identificação do componente da foto.
	 * 
	 * @param sessionId
	 *            Identificador da sessão.
	 * @param photoId
	 *            Identificador da foto.
	 * @param editor
	 *            EditorType
	 * @return Conceitos utilizados.
	 * @throws GenericException
	 *             the generic exception
	 */
	PictureIdentification getPhotoIdentification(UUID sessionId, Double photoId, int editor) throws GenericException;

	/**
	 * save photo identifications
	 * 
	 * @param sessionId
	 * @param pictureIdentification
	 * @param editor
	 */
	void savePhotoIdentification(UUID sessionId, PictureIdentification pictureIdentification, int editor)
			throws GenericException;

}
