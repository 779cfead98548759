package com.ixtedor.geo.dao.system;

import java.util.UUID;

/**
 * Hands out objects that share the caller's session.
 */
public interface ItfSystemLogDAO {

	/**
	 * Retorna um objeto para controle de acesso ao banco de dados para as operações de um administrador. Estas
	 * operações estão relacionadas aos logs de atividades do sistema.
	 */
	public ItfAdminLogDAO getAdminLogDAO(UUID sessionID);

	public void finalize() throws Throwable;

	/**
	 * Each getter takes the session whose connection and configuration the returned object will
	 * use.
	 */
	public ItfSystemDAO getSystemDAO(UUID sessionID);

	/**
	 * Retorna um objeto para log do sistema
	 */
	public ItfLogDAO getLogDAO(UUID sessionID);
}
