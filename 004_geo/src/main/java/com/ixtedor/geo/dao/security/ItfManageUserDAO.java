package com.ixtedor.geo.dao.security;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.model.security.ItfInternalUser;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * The <util>ItfManageUserDAO</util> interface implement common methods for
 * Manage Users.
 *
 */
public interface ItfManageUserDAO extends Serializable {

    /**
     * Add a new user to the system.
     *
     * @param newUser
     *
     * @return true, if it is successful
     *
     * @throws GenericException
     * @throws SQLException
     * @throws NamingException
     * @throws SessionException
     */
    public boolean addUser(ItfInternalUser newUser) throws GenericException,
            SQLException, NamingException, SessionException;

    /**
     * Remove an existing user from the system.
     *
     * @param user
     *
     * @return true, if it is successful
     *
     * @throws SQLException
     * @throws NamingException
     */
    public boolean removeUser(ItfInternalUser user) throws SQLException,
            NamingException;

    /**
     * Update modifications on an existing user.
     *
     * @param user
     *
     * @return true, if it is successful
     *
     * @throws GenericException
     * @throws SQLException
     * @throws NamingException
     * @throws SessionException
     */
    public boolean updateUser(ItfInternalUser user) throws GenericException,
            SQLException, NamingException, SessionException;

    /**
     * Verify if the login already exists in the system.
     *
     * @param login
     *
     * @return true, if exists
     *
     * @throws SQLException
     * @throws NamingException
     */
    public boolean loginExists(String login) throws SQLException,
            NamingException;

    /**
     * Get the user table primary key ID.
     *
     * @param login
     *
     * @return user table primary key ID.
     *
     * @throws SQLException
     * @throws NamingException
     */
    public Double getLoginID(String login) throws SQLException,
            NamingException;

    /**
     * Return all users from the system.
     *
     * @return List of users.
     *
     * @throws SQLException
     * @throws NamingException
     */
    public List<ItfSessionUser> getUsers() throws SQLException,
            NamingException;

    /**
     * Get user password and other information encrypted inside.
     *
     * @param sessionUser
     *
     * @return ItfInternalUser
     *
     * @throws GenericException
     * @throws SQLException
     * @throws NamingException
     * @throws SessionException
     */
    public ItfInternalUser getUser(ItfSessionUser sessionUser)
            throws GenericException, SQLException, NamingException,
            SessionException;

    /**
     * Update user password and other information encrypted inside.
     *
     * @param user
     *
     * @return true, if it is successful
     *
     * @throws SQLException
     * @throws NamingException
     */
    public boolean updateUserInfo(ItfInternalUser user) throws SQLException,
            NamingException;
}
