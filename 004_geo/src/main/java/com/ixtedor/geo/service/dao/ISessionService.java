package com.ixtedor.geo.service.dao;

import com.ixtedor.common.security.ItfSessionUser;

import java.util.UUID;

/**
 * Publica serviços relativos a sessão.
 */
public interface ISessionService
{
	/**
	 * Cria uma nova sessão.
	 * 
	 * @param user
	 *            Usuário associado à sessão.
	 * @return UUID da seção criada.
	 */
	UUID createSession(String user);

	/**
	 * Atualiza a sessão do usuário.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param sessionUser
	 *            Usuário da sessão.
	 */
	void updateSessionUser(UUID sessionId, ItfSessionUser sessionUser);

	/**
	 * Remove uma sessão.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 */
	void killSession(UUID sessionId);

	/**
	 * Avisa ao servidor que a sessão ainda está ativa.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 */
	void setSessionAlive(UUID sessionId);
}
