package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.UserClass;

import java.util.List;
import java.util.UUID;

/**
 * User ids are String here, not Double as in the other services. getClasses with a userId returns
 * that user's classes, and getClasses without one returns the classes available on the server.
 * isClass checks a class by its Integer label.
 */
public interface IUserClassService
{
	/**
	 * Obtém as classes do usuário a partide de um id.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param userId
	 *            Id do usuário do qual as classes serão obtidas.
	 * @return Classes do usuário.
	 * @throws GenericException
	 *             Exceção genérica.
	 * @throws SessionException
	 *             Exceção da sessão.
	 */
	List<UserClass> getClasses(UUID sessionId, String userId) throws GenericException, SessionException;

	/**
	 * Indica se o usuário o classe específica.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param userId
	 *            Id do usuário do qual as classes serão obtidas.
	 * @param label
	 *            Identificador da classe que se deseja verificar se o usuário possui.
	 * @return Se o usuário possui ou não a classe especificada.
	 * @throws GenericException
	 *             Exceção genérica.
	 * @throws SessionException
	 *             Exceção da sessão.
	 */
	boolean isClass(UUID sessionId, String userId, Integer label) throws GenericException, SessionException;

	/**
	 * Salva as classes específicas a um usuário.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param userId
	 *            Id do usuário ao qual as classes serão vinculadas.
	 * @param newClasses
	 *            Conjunto de classes para o usuário.
	 * @return Se foram salvas ou não.
	 * @throws GenericException
	 *             Exceção genérica.
	 * @throws SessionException
	 *             Exceção da sessão.
	 */
	boolean saveClasses(UUID sessionId, String userId, List<UserClass> newClasses) throws GenericException, SessionException;

	/**
	 * Remove todas classes associadas ao usuário especificado por userId.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param userId
	 *            Id do usuário que possui as classes que serão removidas.
	 * @return Se as classes do usuário foram removidas com sucesso.
	 * @throws GenericException
	 *             Exceção genérica.
	 * @throws SessionException
	 *             Exceção da sessão.
	 */
	boolean removeClasses(UUID sessionId, String userId) throws GenericException, SessionException;

	/**
	 * Obtém as classes disponíveis no servidor.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @return Classes disponíveis no servidor.
	 * @throws GenericException
	 *             Exceção genérica.
	 * @throws SessionException
	 *             Exceção da sessão.
	 */
	List<UserClass> getClasses(UUID sessionId) throws GenericException, SessionException;
}
