/*
 * Narrows the generic user DAO to String user IDs.
 */
package com.ixtedor.geo.dao.security.petrobr;

import com.ixtedor.geo.dao.security.ItfUserDAO;

public interface IPetrobrUserDao extends ItfUserDAO<String> {
}
