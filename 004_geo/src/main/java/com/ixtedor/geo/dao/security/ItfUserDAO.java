package com.ixtedor.geo.dao.security;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.ItfAuthUser;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * The <util>ItfUserDAO</util> interface implement common places to verify User
 * information.
 *
 */
public interface ItfUserDAO<T> extends ItfAuthUser {

    /**
     * Return user bean with user information.
     *
     * @param user
     *
     * @return DataUser
     *
     * @throws SQLException
     * @throws NamingException
     */
    public DataUser getUserByID(T user) throws SQLException,
            NamingException;
}
