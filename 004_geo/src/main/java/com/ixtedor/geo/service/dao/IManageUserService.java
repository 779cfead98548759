package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.model.security.ItfInternalUser;

import java.util.List;
import java.util.UUID;

/**
 * Manage user insertion, removal and update
 *
 */
public interface IManageUserService{
	/**
	 * add a user to database, if the user already exists it'll be updated
	 * @param serverID
	 * @param user
	 * @return true if user was included/updated or false
	 * @throws GenericException
	 */
	boolean addUser(UUID serverID, ItfInternalUser user) throws GenericException, SessionException;
	
	/**
	 * remove a user from database
	 * @param serverID
	 * @param user
	 * @return true if user was removed or false
	 * @throws GenericException
	 */
	boolean removeUser(UUID serverID, ItfInternalUser user) throws GenericException;
	
	/**
	 * Update a user data
	 * @param serverID
	 * @param user
	 * @return true if the user was updated, false otherwise
	 * @throws GenericException
	 */
	boolean updateUser(UUID serverID, ItfInternalUser user) throws GenericException, SessionException;

	/**
	 * @param serverID
	 * @param user
	 * @return true if the user was updated, false otherwise
	 * @throws GenericException
	 */
	boolean updateUserInfo(UUID serverID, ItfInternalUser user) throws GenericException;
	
	/**
	 * Verify is a login exists
	 * @param serverID
	 * @param login
	 * @return true if a login exists, false if not. 
	 * @throws GenericException
	 */
	boolean loginExists(UUID serverID, String login) throws GenericException;
	
	/**
	 * get the id of a login, if a login wasn't found it'll be returned NULL;
	 * @param login
	 * @return user ID or null if a login is not in DB.
	 * @throws GenericException
	 */
	Double getLoginID(final UUID serverID, final String login) throws GenericException;
	/**
	 * Returns ItfSessionUser entries, while addUser, removeUser and updateUser take
	 * ItfInternalUser.
	 */
	List<ItfSessionUser> getUsers(UUID serverID)throws GenericException;
	/**
	 * Turns a session user into the ItfInternalUser the other methods need; it may throw
	 * SessionException as well as GenericException.
	 */
	public ItfInternalUser getUser(final UUID serverID, final ItfSessionUser sessionUser) throws GenericException, SessionException;
}
