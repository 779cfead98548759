package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.geo.model.datamodel.PoreSystem;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Per the parameter names, loading uses the pore system record ID, but saving uses the
 * petrographic description ID.
 */
public interface IPetrobrPoreSystemDao {
	/**
	 * recupera a geometria dos poros a partir do id do poreSystemRecord
	 * @param id - ID do poreSystemRecord
	 * @return o poreSystem
	 */
	PoreSystem getPoreSystem(Double id) throws SQLException, NamingException;;
	
	/**
	 * Grava a geometria dos poros
	 * @param idPetrographicDescription
	 * @param ps
	 */
	void savePoreSystem(Double idPetrographicDescription, PoreSystem ps) 
		throws SQLException, NamingException;;
}
