/*
 * Declares lookups over classification methods identified by OntologyDefinedValueString. Three
 * methods return maps from OntologyDefinedValueString keys to lists of them: single, multi and
 * getMetamorphicFakeClassificationMethod. Others return the EnumClassificationMethodType of a
 * value, an ITriangleClassificationMethod by name, a name by int ID, and an existence check by
 * plain String. The single lookup and getMetamorphicFakeClassificationMethod take an Integer
 * petrographic description ID, while the multi lookup does not. Every method takes a
 * DBAlternativeConnection and a UUID session id and declares GenericException,
 * PropertyFileMissingException and SessionException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IOldMetaClassificationService {
	public Map<OntologyDefinedValueString,List<OntologyDefinedValueString>> getSingleClassificationMethods(Integer petrographicDescriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	/**
	 * Same parameter and return types as getSingleClassificationMethods, so the two can be swapped
	 * at a call site without a compile error.
	 */
	public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getMetamorphicFakeClassificationMethod(Integer petrographicDescriptionID, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	public Map<OntologyDefinedValueString,List<OntologyDefinedValueString>> getMultiClassificationMethods(DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	/**
	 * Returns an enum, so callers can branch on the method type with a switch.
	 */
	public EnumClassificationMethodType getMethodType(OntologyDefinedValueString ontologyDefinedValue, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	public ITriangleClassificationMethod getTriangleClassificationMethodByName(OntologyDefinedValueString name, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	/**
	 * Takes a primitive int ID, so null cannot be passed, unlike the Integer description IDs
	 * above.
	 */
	public OntologyDefinedValueString getMethodNameByID(int id, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	/**
	 * Checks by a plain String name, where the other lookups take an OntologyDefinedValueString.
	 */
	public boolean existsMethod(String name, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
}
