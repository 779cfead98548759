/*
 * Declares operations on named ontology queries. save takes an ObjectSave; exists, load and delete
 * look a query up by its String name; getQueries lists names, with one overload narrowing by a
 * DataUser. getPetrographicDescriptions takes an ItfOntologyQuery and returns a list of
 * PetrographicDescription objects. Every method takes a DBAlternativeConnection and a UUID session
 * id, so callers need both before any call.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.List;
import java.util.UUID;

public interface IOldCustomQueryService {
	/**
	 * The boolean is the only outcome the signature reports, and callers must handle or declare
	 * both checked exceptions.
	 */
	public boolean save(ObjectSave query, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	public boolean exists(String queryName, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	public ItfOntologyQuery load(String queryName, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	public boolean delete(String queryName, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	public List<String> getQueries(DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	/**
	 * Overload of getQueries that adds a DataUser parameter and is otherwise identical, so callers
	 * choose it by whether they have a user to pass.
	 */
	public List<String> getQueries(DataUser user, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
	/**
	 * Unlike the other methods here, this one also declares SessionException, so callers must
	 * handle session failures as well as the two common exceptions.
	 */
	public List<PetrographicDescription> getPetrographicDescriptions(ItfOntologyQuery query, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException,SessionException;
}
