/*
 * Declares operations that list, load, fill, save and remove OntologyTotalCustom objects, each
 * taking an Integer language id, a connection and a session UUID named sessionDI.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

import java.util.List;
import java.util.UUID;

/**
 * defines the servies to manipulate the total custom entity
 * ordered alphabetical
 */
public interface IOldMetaTotalService {

	/**
	 * Takes restriction lines together with a total and returns an OntologyTotalCustom. Only the
	 * two methods that take a DataUser declare SessionException.
	 */
	public OntologyTotalCustom fillTotalCustom(OntologyTotalCustom total, List<ItfQueryRestrictionLine> lines, Integer languageId,DBAlternativeConnection connection, UUID sessionDI)
    	throws GenericException, PropertyFileMissingException;
	
	public List<OntologyTotalCustom> getAllTotalCustom(DataUser user, Integer languageId,DBAlternativeConnection connection, UUID sessionDI)
		throws SessionException, GenericException, PropertyFileMissingException;
	
    /**
     * This overload has no DataUser and differs from the user-based form by arity, so passing null
     * as the user still selects the four-argument version.
     */
    public List<OntologyTotalCustom> getAllTotalCustom(Integer languageId,DBAlternativeConnection connection, UUID sessionDI)
    	throws GenericException, PropertyFileMissingException;
	
	public List<OntologyTotalCustom> getAllTotalCustomNotFromUser(DataUser user, Integer languageId,DBAlternativeConnection connection, UUID sessionDI)
		throws SessionException, GenericException, PropertyFileMissingException;
	
	/**
	 * load is overloaded on String and Double, so a call with a literal null first argument is
	 * ambiguous and does not compile unless cast.
	 */
	public OntologyTotalCustom load(String language, Integer languageId,DBAlternativeConnection connection, UUID sessionDI)
		throws GenericException, PropertyFileMissingException;
	
	public OntologyTotalCustom load(Double id, Integer languageId,DBAlternativeConnection connection, UUID sessionDI)
		throws GenericException, PropertyFileMissingException;
	
	/**
	 * The parameter named totalID is a whole OntologyTotalCustom object, not an id.
	 */
	public void remove(OntologyTotalCustom totalID, Integer languageId,DBAlternativeConnection connection, UUID sessionDI)
		throws GenericException, PropertyFileMissingException;
	
	public OntologyTotalCustom save(OntologyTotalCustom total, Integer languageId,DBAlternativeConnection connection, UUID sessionDI)
		throws GenericException, PropertyFileMissingException;
}
