package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Thin;

import java.util.UUID;

/**
 * Publica serviços relativos a seção delgada.
 */
public interface IThinService
{
	/**
	 * Obtem a seção Delgada.
	 * 
	 * @param idboSample
	 *            the thin idbo
	 * @param idSession
	 *            Id da sessão.
	 * @return A seção delgada
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Thin getThin(IDObject idboSample, UUID idSession) throws GenericException;

	/**
	 * Atualiza propriedades de uma determinada seção.
	 * 
	 * @param thinSection
	 *            A seção delgada a ter sua operação validada.
	 * @param idSession
	 *            Id da sessão.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void saveThin(Thin thinSection, UUID idSession) throws GenericException;

	/**
	 * Obtém registro de lâmina
	 * 
	 * @param thinIdbo
	 *            Id do objeto.
	 * @param idSession
	 *            Token da sessão.
	 * @return Registro da lâmina.
	 * @throws GenericException
	 */
	Double getThinRegister(IDObject thinIdbo, UUID idSession) throws GenericException;
}
