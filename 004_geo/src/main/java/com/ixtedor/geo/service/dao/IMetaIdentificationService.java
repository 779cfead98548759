/*
 * Declares lookups for identification choices: petrographers, typers, laboratories and rock
 * classes, each listable in full and fetchable singly.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.UUID;

public interface IMetaIdentificationService{
	/**
	 * The UUID first argument is named objectID here rather than serverID.
	 */
	public Collection<DataUser> getPetrographerNames(final UUID objectID) throws GenericException;
	public Collection<DataUser> getTyperNames(final UUID objectID) throws GenericException;
	public Collection<IDObject> getLaboratoryNames(final UUID objectID) throws GenericException;
	public Collection<OntologyDefinedValueString> getRockClasses(UUID objectID) throws GenericException;
	/**
	 * Typer and petrographer lookups take an untyped Object value and return DataUser<String>,
	 * while the list methods return raw DataUser.
	 */
	public DataUser<String> getTyperByID(UUID objectID,final Object value) throws GenericException;
	public DataUser<String> getPetrographerByID(UUID objectID,final Object value) throws GenericException;
	/**
	 * Each single lookup uses its own key type: int for rock classes, Double for laboratories, and
	 * a user String for getLaboratoryByUser.
	 */
	public OntologyDefinedValueString getRockClassByID(final UUID objectID,final int id) throws GenericException;
	public IDObject getLaboratoryByID(UUID objectID,final Double id) throws GenericException;
	public IDObject getLaboratoryByUser(UUID objectID,final String user) throws GenericException;
}
