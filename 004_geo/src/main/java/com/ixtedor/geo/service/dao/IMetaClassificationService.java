/*
 * Declares lookups over classification methods on a server: the type of a method, all methods
 * grouped under a key, triangle methods under several filters, names of a triangle type by locale,
 * a full triangle method, existence by alias, and a name by numeric id. Every method may throw
 * SessionException as well as GenericException.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.UUID;

public interface IMetaClassificationService {

	public EnumClassificationMethodType getMethodType(final UUID serverID,final OntologyDefinedValueString method) throws GenericException, SessionException;
	
	/**
	 * Returns a SortedMap, so iteration follows the map's key ordering, unlike the plain Map from
	 * getAllTriangleClassificationMethods.
	 */
	public SortedMap<OntologyDefinedValueString,List<OntologyDefinedValueString>> getAllClassificationMethods(final UUID serverID) throws GenericException, SessionException;
	
	public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllTriangleClassificationMethods(final UUID serverID) throws GenericException, SessionException;
	
	/**
	 * This overload filters triangle methods by one EnumClassificationMethodType and returns a
	 * flat list instead of a map.
	 */
	public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(final UUID serverID, final EnumClassificationMethodType classificationType) throws GenericException, SessionException;
	
	public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(final UUID serverID, final EnumClassificationMethodType classificationType, final DataUser dataUser) throws GenericException, SessionException;
	
	/**
	 * Takes the same three arguments as the DataUser overload above; the two are told apart only
	 * by name.
	 */
	public List<OntologyDefinedValueString> getAllTriangleClassificationMethodsNotFromUser(final UUID serverID, final EnumClassificationMethodType classificationType, final DataUser dataUser) throws GenericException, SessionException;
	
	public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getTriangleClassificationMethodsByType(final UUID serverID, final EnumClassificationMethodType classificationType) throws GenericException, SessionException;
	
	/**
	 * Returns the type's name keyed by Locale.
	 */
	public Map<Locale,String> getTriangleTypeName(UUID serverID,EnumClassificationMethodType classificationType) throws GenericException, SessionException;
	
	public ITriangleClassificationMethod loadClassificationMethod(final UUID serverID,final OntologyDefinedValueString value) throws GenericException, SessionException;
	
	public boolean existsMethod(final UUID serverID, final String alias)throws GenericException, SessionException;
	
	/**
	 * Looks up by int methodID, whereas existsMethod checks by String alias.
	 */
	public OntologyDefinedValueString getMethodNameByID(final UUID serverID,final int methodID) throws GenericException, SessionException;
	
	
	
}
