package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;

import java.util.Date;
import java.util.UUID;

/**
 * Publica serviços relativos ao sistema.
 */
public interface ISystemService
{
	/**
	 * Obtém uma string específica para geração de Time Stamps.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @return String para geração de Time Stamps.
	 */
	String getTimeStampFunction(UUID sessionId);

	/**
	 * Obtém a data do sistema.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @return Data do sistema.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Date getSystemDate(UUID sessionId) throws GenericException;

	/**
	 * Obtém a versão da base de dados.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @return Versão da base de dados
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Integer getDatabaseVersion(UUID sessionId, Integer installationType) throws GenericException;

	/**
	 * Obtém a última atualização da base de dados.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @return info da atualização
	 * @throws GenericException
	 *             Erro genérico.
	 */
	String getDatabaseUpdate(UUID sessionId, Integer installationType) throws GenericException;

	/**
	 * Indica se a versão da atividade do usuário ainda é válida.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param operator
	 *            Usuário atual.
	 * @return Indicador de validade
	 * @throws GenericException
	 *             Erro genérico.
	 */
	boolean isWorkstationVersionValidatedOnServer(UUID sessionId, Integer operator) throws GenericException;

	/**
	 * Marca a versão da atividade do usuário como válida.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void setWorkstationVersionValidatedOnServer(UUID sessionId, Integer operator) throws GenericException;
}
