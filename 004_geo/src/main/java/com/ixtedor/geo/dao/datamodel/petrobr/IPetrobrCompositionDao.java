package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.geo.model.datamodel.Composition;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Stores a composition together with the percentage of each material, keyed by a Double
 * composition ID.
 */
public interface IPetrobrCompositionDao {
	/**
	 * grava a composição e os percentuais de cada material
	 * @param compositionId
	 * @param composition
	 */
	void saveComposition(Double compositionId, Composition composition) 
		throws SQLException, NamingException;

	/**
	 * recupera a composição a partir de seu id
	 * @param compositionId
	 * @param mask possui os ID dos materiais para que sejam recuperados somente eles
	 */
	Composition getComposition(Double compositionId, Integer mask) 
		throws SQLException, NamingException;
	
	/**
	 * Checks whether a composition is stored without loading it. getComposition takes a mask that
	 * limits which materials are read.
	 */
	boolean existsComposition(Double compositionId) throws SQLException, NamingException;
}
