package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.model.datamodel.Total;

import java.sql.SQLException;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Interface que define um DAO com a tarefa de retornar, salvar e atualizar dos dados do modelo 
 * de dados PETROBRAS relacionados ao total
 */
public interface IPetrobrTotalDao {
	
	/**
	 * Recupera o valor do total
	 * 
	 * @param idDescricao - id da descrição
	 * @param idLaminaDescricao - id da lâmina sendo utilizada para descrever 
	 * 	    as rochas
	 * 
	 * @return o valor do total
	 */
	public Total getTotal(Double idDescricao, Integer idLaminaDescricao) throws SQLException, NamingException, SessionException;
	
	/**
	 * Salva o valor do total
	 * 
	 * @param value - total a ser salvo
	 * @param idDescricao - id da descrição
	 */
	public void saveTotal(Total value, Double idDescricao) throws SQLException, NamingException, SessionException;
	
	/**
	 * Persiste um Total customizado.
	 * 
	 * @param total Total customizado a ser persistido.
	 * @param sampleId ID da lâmina a qual o total está relacionado.
	 * @param value Valor do total.
	 */
	public void saveCustomTotal(OntologyTotalCustom total, Double sampleId,
		Double value) throws SQLException, NamingException;

	/**
	 * Remove o total customizado associado à lâmina especificada pelo sampleId.
	 * 
	 * @param total Total customizado a ser removido.
	 * @param sampleId ID da lâmina a qual o total está relacionado.
	 */
	public void removeCustomTotal(OntologyTotalCustom total, Double sampleId
		) throws SQLException, NamingException;
	
	/**
	 * Carrega os totais customizados que estão associados
	 * à lâmina identificada por sampleId.
	 * 
	 * @return Mapa com os totais customizados associados a esta lâmina.
	 */
	public Map<OntologyTotalCustom, Double> getCustomTotals(Double sampleId
		) throws SQLException, NamingException, SessionException;
}
