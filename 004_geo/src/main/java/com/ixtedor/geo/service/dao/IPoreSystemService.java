package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.PoreSystem;

import java.util.UUID;

/**
 * Publica serviços relativos a sistemas de poros.
 */
public interface IPoreSystemService
{
	/**
	 * Carrega sistemas de poros.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param poreSystemId
	 *            Id do sistema de pororos.
	 * @return Sistema de poros carregado.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	PoreSystem loadPoreSystem(UUID sessionId, Double poreSystemId) throws GenericException;

	/**
	 * Salva sistemas de poros.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param poreSystemId
	 *            Id do sistema de pororos.
	 * @param newPoreSystem
	 *            Novo sistema de poros.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void savePoreSystem(UUID sessionId, Double poreSystemId, PoreSystem newPoreSystem) throws GenericException;
}
