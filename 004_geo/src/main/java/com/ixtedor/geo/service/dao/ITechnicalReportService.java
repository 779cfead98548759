package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.TechnicalReport;

import java.util.UUID;

/**
 * Publica serviços relativos a relatório técnico.
 */
public interface ITechnicalReportService
{
	/**
	 * Obtém um relatório técnico específico.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param setId
	 *            Id do conjunto de relatórios técnicos.
	 * @return Relatório obtido.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	TechnicalReport getTechnicalReport(UUID sessionId, Double setId) throws GenericException;

	/**
	 * Salva um relatório técnico específico.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param setId
	 *            Id do conjunto de relatórios técnicos.
	 * @param report
	 *            Relatório.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void saveTechnicalReport(UUID sessionId, Double setId, TechnicalReport report) throws GenericException;
}
