/*
 * Declares pore-system term lookups as six list methods and six same-named single-term methods.
 * All of them take a connection and a session UUID with no language id, and all declare
 * SessionException, GenericException and PropertyFileMissingException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.UUID;

public interface IOldMetaPoreSystemService {

	/**
	 * getOrientationGUI and getSortingGUI also exist in IOldMetaMicroscopicService with a language
	 * id argument, so the interface type held by the caller decides which argument list applies.
	 */
	Collection<OntologyDefinedValueString> getOrientationGUI(DBAlternativeConnection connection, UUID sessionID)
		throws SessionException, GenericException, PropertyFileMissingException;

	Collection<OntologyDefinedValueString> getThroatGUI(DBAlternativeConnection connection, UUID sessionID)
		throws SessionException, GenericException, PropertyFileMissingException;

	Collection<OntologyDefinedValueString> getSortingGUI(DBAlternativeConnection connection, UUID sessionID)
		throws SessionException, GenericException, PropertyFileMissingException;

	Collection<OntologyDefinedValueString> getDistributionGUI(DBAlternativeConnection connection, UUID sessionID)
		throws SessionException, GenericException, PropertyFileMissingException;

	Collection<OntologyDefinedValueString> getCoordinationGUI(DBAlternativeConnection connection, UUID sessionID)
		throws SessionException, GenericException, PropertyFileMissingException;
		
	Collection<OntologyDefinedValueString> getPoreGUI(DBAlternativeConnection connection, UUID sessionID)
		throws SessionException, GenericException, PropertyFileMissingException;

	/**
	 * Each ...ByID method here takes ID as a primitive int after the connection and session, the
	 * reverse of the microscopic interface, so arguments cannot be copied between the two without
	 * reordering.
	 */
	OntologyDefinedValueString getOrientationByID(DBAlternativeConnection connection, UUID sessionID, int ID)
		throws SessionException, GenericException, PropertyFileMissingException;
	
	OntologyDefinedValueString getThroatByID(DBAlternativeConnection connection, UUID sessionID, int ID)
		throws SessionException, GenericException, PropertyFileMissingException;
	
	/**
	 * Shares its name with getSortingByID in IOldMetaMicroscopicService, which takes id first and
	 * adds a language id.
	 */
	OntologyDefinedValueString getSortingByID(DBAlternativeConnection connection, UUID sessionID, int ID)
		throws SessionException, GenericException, PropertyFileMissingException;
	
	OntologyDefinedValueString getDistributionByID(DBAlternativeConnection connection, UUID sessionID, int ID)
		throws SessionException, GenericException, PropertyFileMissingException;
	
	OntologyDefinedValueString getCoordinationByID(DBAlternativeConnection connection, UUID sessionID, int ID)
		throws SessionException, GenericException, PropertyFileMissingException;
	
	OntologyDefinedValueString getPoreByID(DBAlternativeConnection connection, UUID sessionID, int ID)
		throws SessionException, GenericException, PropertyFileMissingException;
	
}
