/*
 * Declares persistence for petrographic descriptions: finding description IDs at several scopes,
 * loading a description by thin and field asset or by ID, and saving, renaming, removing and
 * counting descriptions and their parts. The getDescriptionIDsFrom lookups narrow step by step,
 * and each one takes every asset of the previous one plus one more. Declared exceptions differ
 * from method to method, so each caller must handle its own mix of SQL, naming, session and
 * generic failures.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

public interface IPetrobrPetrographicDescriptionDao {
	/**
	 * This overload loads by Thin plus field asset and reports only GenericException. The overload
	 * taking an IDObject and a processed flag declares four exception types.
	 */
	PetrographicDescription loadPetrographicDescription(Thin thin, IDObject fieldAsset)
		throws GenericException;

	/**
	 * There are three overloads: one by field asset, one with no filter, and one by field asset
	 * together with a DataUser. Each declares a different set of exceptions.
	 */
	IDDescription[] getDescriptionIDs(IDObject fieldAsset)
		throws GenericException, SessionException;
	
	IDDescription[] getDescriptionIDs()
		throws GenericException, SQLException, NamingException, SessionException;

	IDDescription[] getDescriptionIDs(IDObject fieldAsset, DataUser user)
		throws GenericException;

// ################################ OPENGAL ##########################
	IDDescription[] getDescriptionIDsFromBasin(IDObject basinAsset) throws GenericException, SQLException, NamingException, SessionException;

	/**
	 * Takes the basin asset from the previous lookup plus a field asset. The next three methods
	 * each add one more asset in turn: origin, then unit, then thin.
	 */
	IDDescription[] getDescriptionIDsFromField(IDObject basinAsset,IDObject fieldAsset) throws GenericException, SQLException, NamingException, SessionException;

	IDDescription[] getDescriptionIDsFromOrigin(IDObject basinAsset,IDObject fieldAsset, IDObject originAsset) throws GenericException, SQLException, NamingException, SessionException;

	IDDescription[] getDescriptionIDsFromUnit(IDObject basinAsset,IDObject fieldAsset, IDObject originAsset, IDObject unitAsset) throws GenericException, SQLException, NamingException, SessionException;

	IDDescription[] getDescriptionIDsFromThin(IDObject basinAsset,IDObject fieldAsset, IDObject originAsset, IDObject unitAsset, IDObject thinAsset) throws GenericException, SQLException, NamingException, SessionException;
// ###################################################################
	boolean isUnique(String title) throws SQLException, NamingException;

	IDObject savePetrographicDescription(IDObject fielAsset, Integer user,
			Thin thin, Date timestamp) throws SQLException, NamingException;

	IDObject renamePetrographicDescription(IDObject idDescription) throws GenericException;
	
	IDObject getThinID(IDObject petrographicDescriptionId) throws SQLException, NamingException;
	
	PetrographicDescription loadPetrographicDescription(IDObject id, boolean processed)
		throws SQLException, NamingException, SessionException, GenericException;
	
	/**
	 * Returns a boolean outcome in addition to the exceptions it declares.
	 */
	boolean removePetrographicDescription(IDObject descriptionId) throws SQLException, NamingException, SessionException;

	/**
	 * Returns an int, so the count cannot exceed Integer.MAX_VALUE.
	 */
	int countDescriptions() throws GenericException;
	
	
	/**
	 * Salva TODAS as partes contidas na descrição (verificando se elas já existem ou não).
	 * NÃO salva a descrição em si! (a tabela PETRO_DESCRIP) 
	 * @param petrographicDescription
	 */
	void saveAllParts(PetrographicDescription petrographicDescription) 
		throws SQLException, NamingException, GenericException, SessionException;

	/**
	 * Class is a raw varargs parameter. Calling with no types passes an empty array, not null.
	 */
	List<Part> getParts(Thin thin, IDObject fieldAsset, Class... types) 
		throws GenericException, SessionException;

	/**
	 * 
	 * @param idDescription
	 * @throws GenericException
	 */
	boolean verifyPetrographicDescriptionUse(IDObject idDescription) throws GenericException;
}
