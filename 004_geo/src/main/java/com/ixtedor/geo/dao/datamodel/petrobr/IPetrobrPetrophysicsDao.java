package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.geo.model.datamodel.Petrophysics;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Loads and saves petrophysics by a single Double ID. Both methods report only SQL and JNDI naming
 * failures.
 */
public interface IPetrobrPetrophysicsDao {
	/**
	 * recupera a petrophysics a partir do id
	 * 
	 * @param id
	 *            - id da petrophysics
	 * @return a petrophysics
	 */
	Petrophysics getPetrophysics(Double id) 
		throws SQLException, NamingException;

	/**
	 * Grava a petrophysics
	 * 
	 * @param id
	 *            - id da petrophysics
	 * @param petrophysics
	 *            - petrophysics a ser gravada no banco
	 */
	void savePetrophysics(Double id, Petrophysics petrophysics) 
		throws SQLException, NamingException;
}
