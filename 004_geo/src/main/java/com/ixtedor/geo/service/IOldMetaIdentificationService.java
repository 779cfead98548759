/*
 * Declares lookups of identification data for a petrographic description. They cover rock classes,
 * uses, petrographers, typers and laboratories, returned as collections, single items by ID, or
 * items resolved from a session user. Several come in pairs with a GUI-suffixed twin of identical
 * signature, such as getUses and getUsesGUI. Each method takes an Integer description ID, a
 * DBAlternativeConnection and a UUID session id. The ByID methods and getTyperNames also declare
 * GenericException; the rest declare only PropertyFileMissingException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.ItfSessionUser;

import java.util.Collection;
import java.util.UUID;

public interface IOldMetaIdentificationService {
	/**
	 * Declares only PropertyFileMissingException, so callers need not handle GenericException
	 * here, unlike the ByID lookups below.
	 */
	public Collection<OntologyDefinedValueString> getRockClasses(Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException;
	
	public Collection<OntologyDefinedValueString> getUses(Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException;
	
	public Collection<OntologyDefinedValueString> getUsesGUI(Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException;
	
	/**
	 * Petrographers and typers come back as DataUser objects, laboratories as IDObject, and rock
	 * classes and uses as OntologyDefinedValueString.
	 */
	public Collection<DataUser> getPetrographerNames(Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException;
	public Collection<DataUser> getPetrographerNamesGUI(Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException;
	
	/**
	 * Resolves a single DataUser from an ItfSessionUser; getLaboratoryFromUser below takes the
	 * same session-user type, with its parameter named sessionID.
	 */
	public DataUser getTyperDataUser(ItfSessionUser sessionUser, Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException;
	
	public Collection<DataUser> getTyperNamesGUI(Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException;
	/**
	 * Same parameters as getTyperNamesGUI, but this one also declares GenericException.
	 */
	public Collection<DataUser> getTyperNames(Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	
	public Collection<IDObject> getLaboratoryNamesGUI(Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException;
	public IDObject getLaboratoryFromUser(ItfSessionUser sessionID, Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException;
	/**
	 * The laboratory ID is a boxed Double, while the rock class and use IDs below are primitive
	 * int and cannot be null.
	 */
	public IDObject getLaboratoryByID(Double laboratoryID, Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	public OntologyDefinedValueString getRockClassByID(int rockClassID, Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	public OntologyDefinedValueString getUseByID(int useID, Integer descriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
}
