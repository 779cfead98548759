package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.geo.model.datamodel.ThinPosition;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Interface que define um DAO com a tarefa de retornar, salvar e atualizar dos dados do modelo 
 * de dados PETROBRAS relacionados a posição de lâminas
 */
public interface IPetrobrThinPositionDao {
	/**
	 * Recupera o valor dos dados de posição de uma lâmina
	 * 
	 * @param idLamina - ID da Lâmina
	 * @return os dados de posição da lâmina
	 */
	public ThinPosition loadThinPosition(Double idLamina) throws SQLException, NamingException;
	
	/**
	 * Salva o valor dos dados de posição de uma dada lâmina
	 * 
	 * @param idLamina - ID da Lâmina
	 * @param x - coordenada x
	 * @param y - coordenada y
	 * @param z - coordenada z
	 */
	public void saveThinPosition(Double idLamina, Float x, Float y, Float z) throws SQLException, NamingException;
}
