package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.geo.model.datamodel.Petrogenesis;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Saves and loads a petrogenesis by its ID. Only the load takes a mask, which chooses the
 * components to read.
 */
public interface IPetrobrPetrogenesisDao {
	/**
	 * Grava a petrogenesis
	 * @param petrogenesisId
	 * @param petrogenesis
	 * @throws SQLException 
	 * @throws NamingException 
	 */
	void savePetrogenesis(Double petrogenesisId, Petrogenesis petrogenesis) 
		throws SQLException, NamingException;

	/**
	 * Recupera a petrogenesis a partir do seu id
	 * @param petrogenesisId
	 * @param mask indica quais componentes da petrogenesis serão recuperados
	 * @return a petrogenesis
	 * @throws SQLException 
	 * @throws NamingException 
	 */
	Petrogenesis getPetrogenesis(Double petrogenesisId, Integer mask) 
		throws SQLException, NamingException;
}
