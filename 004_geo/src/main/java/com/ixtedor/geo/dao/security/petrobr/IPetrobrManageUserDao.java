/*
 * Declares the user administration operations for this module, working on ItfInternalUser records
 * and session users. Writes and lookups report through boolean or object results and surface the
 * database and naming exceptions they can raise. The session-aware methods can also throw
 * SessionException and GenericException. getUser turns a lightweight session user into its full
 * internal user record.
 */
package com.ixtedor.geo.dao.security.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.model.security.ItfInternalUser;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface IPetrobrManageUserDao {

  public boolean addUser(ItfInternalUser usr)
      throws GenericException, SQLException, NamingException, SessionException;

  public boolean removeUser(ItfInternalUser usr) throws SQLException, NamingException;

  public boolean updateUser(ItfInternalUser usr)
      throws GenericException, SQLException, NamingException, SessionException;

  public boolean loginExists(String login) throws SQLException, NamingException;

  /**
   * The login's numeric ID comes back boxed as a Double, not as the String IDs used by
   * IPetrobrUserDao.
   */
  public Double getLoginID(String login) throws SQLException, NamingException;

  public List<ItfSessionUser> getUsers() throws SQLException, NamingException;

  public ItfInternalUser getUser(ItfSessionUser currentUser)
      throws GenericException, SQLException, NamingException, SessionException;

  public boolean updateUserInfo(ItfInternalUser usr) throws SQLException, NamingException;
}
