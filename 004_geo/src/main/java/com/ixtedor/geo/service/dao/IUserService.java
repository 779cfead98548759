package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.ItfSessionUser;

import java.util.UUID;

/**
 * Publica serviços relativos a usuário designado para autenticação.
 */
public interface IUserService
{
	/**
	 * Autentica o usuário através de uma sessão e obtém um id para serviços
	 * futuros. O login deve ser o email especificado na base de dados.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param login
	 *            Email do login.
	 * @param password
	 *            Senha do usuário.
	 * @return Forma da classe da sessão atual do usuário.
	 * @throws GenericException
	 *             Erro genérico.
	 * @throws PropertyFileMissingException
	 *             Propriedades do usuário não configuradas corretamente.
	 */
	ItfSessionUser authUser(UUID sessionId, String login, String password) throws GenericException,
			PropertyFileMissingException;

	/**
	 * Obtém um usuário pelo seu id.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param userId
	 *            Id do usuário.
	 * @return Usuário obtido pelo id.
	 * @throws GenericException
	 *             Erro genérico.
	 * @throws PropertyFileMissingException
	 *             Propriedades do usuário não configuradas corretamente.
	 */
	DataUser getUserByID(UUID sessionId, String userId) throws GenericException, PropertyFileMissingException;
}
