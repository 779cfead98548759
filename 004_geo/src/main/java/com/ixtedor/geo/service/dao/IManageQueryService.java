package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;

import java.util.List;
import java.util.UUID;

/**
 * Queries are named by alias everywhere except loadByID, which uses the numeric query id.
 */
public interface IManageQueryService {
	/**
	 * Save a query
	 * @param serverID
	 * @param objectSave
	 * @return
	 * @throws GenericException
	 */
	public boolean save(UUID serverID,ObjectSave objectSave) throws GenericException;
	/**
	 * delete a query from database
	 * @param serverID
	 * @param alias
	 * @return
	 * @throws GenericException
	 */
	public boolean delete(UUID serverID,String alias) throws GenericException;
	/**
	 * load a Simple Query from database
	 * @param serverID
	 * @param alias
	 * @return
	 * @throws GenericException
	 */
	public ItfOntologyQuery load(UUID serverID,String alias) throws GenericException;
	/**
	 * load a Simple Query from database
	 * @param serverID
	 * @param queryID
	 * @return
	 * @throws GenericException
	 */
	public ItfOntologyQuery loadByID(UUID serverID,int queryID) throws GenericException;
	/**
	 * verify if a query exists in data base
	 * @param serverID
	 * @param alias
	 * @return
	 * @throws GenericException
	 */
	public boolean exists(UUID serverID,String alias) throws GenericException;
	/**
	 * return all queries from a dataBase
	 * @param serverID
	 * @return
	 * @throws GenericException
	 */
	public List<String> getQueries(UUID serverID)throws GenericException;
	
	/**
	 * This overload narrows getQueries to the given user.
	 */
	public List<String> getQueries(UUID serverID,DataUser user)throws GenericException;
	
}
