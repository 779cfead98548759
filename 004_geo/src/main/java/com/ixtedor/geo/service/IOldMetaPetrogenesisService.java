/*
 * Declares a list of protolith terms and a single-term lookup by int ID, neither of which takes a
 * language id.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.UUID;

/**
 * provides the services to acccess the meta model petrogenesis
 */
public interface IOldMetaPetrogenesisService {

	Collection<OntologyDefinedValueString> getProtolithsGUI(DBAlternativeConnection connection, UUID sessionID)
    	throws GenericException, PropertyFileMissingException, SessionException;
	
	 /**
	  * ID comes last here, after connection and session, whereas the microscopic lookups put id
	  * first and add a language id.
	  */
	 OntologyDefinedValueString getProtolithByID(DBAlternativeConnection connection, UUID sessionID, int ID)
    	throws GenericException, PropertyFileMissingException, SessionException;

}
