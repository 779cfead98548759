/*
 * Reads and writes the activity log table PLEN_SEC_LOG on one session's data connection, or on an
 * alternative connection when one is given. The constructor resolves, once, the database's SQL
 * timestamp function and a query DAO used for paging. log inserts a row whose date comes from that
 * function on the server, while getLogs and getLog first check that the session may use user
 * editing. getLogs returns every row at once, newest first; getLog counts the rows and hands the
 * same ordered query to the query DAO for page-by-page reading. Failures are printed and
 * swallowed, so callers see null or nothing rather than an exception.
 */
package com.ixtedor.geo.dao.system.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.ObjectLog;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.security.impl.DefaultAuthManagerImpl;
import com.ixtedor.geo.dao.query.IDbQueryDao;
import com.ixtedor.geo.dao.query.PetroQueryDAOFactory;
import com.ixtedor.geo.dao.system.ItfAdminLogDAO;
import com.ixtedor.geo.dao.system.ItfLogDAO;
import com.ixtedor.geo.dao.system.SystemDAOFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementação genérica para E/S dos dados de LOG...
 * 
 */
public class DefaultLogDAOImpl implements ItfAdminLogDAO,
	ItfLogDAO {

	protected static final int MAX_MSG_SIZE = 255;

	private final LocaleManager locManager;

	private final IDbQueryDao engDAO;

	private final UUID sessionID;

	private final DBAlternativeConnection dbAltConn;

	/**
	 * Session used for the permission check, looked up on the first getLogs or getLog call and
	 * reused afterwards.
	 */
	private ItfSession ssnLive = null;

	/**
	 * Filled in by the constructor and never changed; log concatenates it into its INSERT text.
	 */
	private String strTimeStamp = null;

	public DefaultLogDAOImpl(UUID sessionID) {
		this(null, sessionID);
	}

	/**
	 * Construtor...
	 */
	public DefaultLogDAOImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
		super();

		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;

		// Locale used to format log dates in getLogs.
		locManager = SystemConfigImpl.getInstance(this.sessionID).getLocaleManager();

		/**
		 * Timestamp function evaluated by the database server when logging.
		 */
		strTimeStamp = SystemDAOFactory.getDAOFactory(dbAltConn, sessionID).getTimeStampFunction();

		/**
		 * Cria uma PetroQueryDAO para acessar o banco
		 */
		engDAO = PetroQueryDAOFactory.getDAOFactory(dbAltConn, sessionID).getDbQueryDao(this.sessionID);
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public void log(final String pAction) {

		try {

			// A missing session user is logged as "undefined". A failed session lookup is only
			// printed, and nothing is logged.
			final ItfSessionUser usr = SessionManagement.getInstance().getSessionUser(sessionID);
			final String strUser = (usr == null) ? "undefined" : usr.getUsername();

			log(strUser, pAction);
		}
		catch (final SessionException ex) {

			ex.printStackTrace();
		}
	}

	@Override
	public ObjectLog[] getLogs() {

		Connection connData = null;

		Statement stmt = null;
		ResultSet rs = null;

		// Lazy session lookup, shared with getLog.
		if (ssnLive == null) {
			ssnLive = DefaultAuthManagerImpl.getInstance(this.sessionID).getSession();
		}

		ObjectLog[] logs = null;
		List<com.ixtedor.common.security.ObjectLog> lstResult = null;

		// Without user-edit permission the query is skipped and the method returns null, not an
		// empty array.
		try {
			// Verifica se o usuário tem permissão
			if (ssnLive.canUseUserEdit()) {

				final String sqlQuery = "SELECT " + FIELD_LOGID + "," + FIELD_LOGIN + "," + FIELD_ACTION + ","
					+ FIELD_DATE + "," + FIELD_HOSTIP + " " + "FROM PLEN_SEC_LOG " + "ORDER BY " + FIELD_DATE + " "
					+ "DESC";

				try {
					connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
					stmt = connData.createStatement();

					rs = stmt.executeQuery(sqlQuery);

					// The list exists only once the query has succeeded. That is how the end of
					// the method tells an empty log (empty array) from a failure (null).
					lstResult = new ArrayList<com.ixtedor.common.security.ObjectLog>(0);

					while (rs.next()) {

						final String strLogin = rs.getString(FIELD_LOGIN);
						final String strAction = rs.getString(FIELD_ACTION);

						// wasNull after getDate tests that same DATE column, so a null date
						// becomes an empty string rather than a formatted one. Only the date part
						// is kept, in the short style of the configured locale.
						final Date dtDate = rs.getDate(FIELD_DATE);
						String strDate = null;
						if (!rs.wasNull()) {
							strDate =
								DateFormat.getDateInstance(DateFormat.SHORT, locManager.getDefaultLocale())
									.format(dtDate);
						}
						else {
							strDate = "";
						}

						final String strIP = rs.getString(FIELD_HOSTIP);

						lstResult.add(new com.ixtedor.common.security.ObjectLog(null, strLogin, strAction, strDate,
							strIP));
					}

				}
				catch (final SQLException ex) {
					/*
					 * Exibe o erro caso não consiga consultar
					 */
					ex.printStackTrace();
				}
				catch (final NamingException ex) {

					ex.printStackTrace();
				}
				finally {

					try {

						if (rs != null) {
							rs.close();
						}

						if (stmt != null) {
							stmt.close();
						}
					}
					catch (final SQLException ex) {

						ex.printStackTrace();
					}

					// requestClose is reached on every path, including when connData is still
					// null.
					ConnectionHelper.requestClose(connData, sessionID);
				}
			}
		}
		catch (final GenericException ex) {

			ex.printStackTrace();
		}
		catch (SessionException ex) {

			ex.printStackTrace();
		}

		if (lstResult != null) {

			logs = lstResult.toArray(new ObjectLog[0]);
		}

		return logs;
	}

	@Override
	public ItfPageByPageData getLog() {

		Connection connData = null;

		Statement stmt = null;
		ResultSet rs = null;

		ItfPageByPageData result = null;

		if (ssnLive == null) {
			ssnLive = DefaultAuthManagerImpl.getInstance(this.sessionID).getSession();
		}

		try {
			// Verifica se o usuário tem permissão
			if (ssnLive.canUseUserEdit()) {

				// Stays 0 if the count query fails, and paging then goes ahead with that total.
				int totalRows = 0;

				// The count runs on its own connection, which is released before the paged query;
				// that query goes through the query DAO rather than connData.
				final String sqlCount = "SELECT COUNT(" + FIELD_LOGID + ") FROM PLEN_SEC_LOG";

				try {
					connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
					stmt = connData.createStatement();

					rs = stmt.executeQuery(sqlCount);

					if (rs.next()) {
						totalRows = rs.getInt(1);
					}

				}
				catch (final SQLException ex) {
					/*
					 * Exibe o erro caso não consiga consultar
					 */
					ex.printStackTrace();
				}
				catch (final NamingException ex) {

					ex.printStackTrace();
				}
				finally {

					try {

						if (rs != null) {
							rs.close();
						}

						if (stmt != null) {
							stmt.close();
						}
					}
					catch (final SQLException ex) {

						ex.printStackTrace();
					}

					ConnectionHelper.requestClose(connData, sessionID);
				}

				final String sqlQuery = "SELECT " + FIELD_LOGID + "," + FIELD_LOGIN + "," + FIELD_ACTION + ","
					+ FIELD_DATE + "," + FIELD_HOSTIP + " " + "FROM PLEN_SEC_LOG " + "ORDER BY " + FIELD_DATE + " "
					+ "DESC";

				// Page size and row cap come from the IDbQueryDao defaults, and the ordering
				// matches getLogs, newest first.
				result = engDAO.executePageQuery(sqlQuery, IDbQueryDao.DEFAULT_PAGE_SIZE, IDbQueryDao.DEFAULT_MAX_ROWS, totalRows);
			}
		}
		catch (GenericException ex) {

			ex.printStackTrace();
		}
		catch (SessionException ex) {

			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Log uma ação de usuário utilizando o servidor de banco de dados para definir a hora...
	 */
	@Override
	public void log(final String pUser, final String pAction) {

		Connection connData = null;

		PreparedStatement stmt = null;

		// The address stored is that of the local host running this code; when the lookup fails it
		// stays empty.
		String strIP = "";
		String strAction = pAction;
		InetAddress addr;
		try {
			addr = InetAddress.getLocalHost();
			strIP = addr.getHostAddress();
		}
		catch (UnknownHostException ex) {
			ex.printStackTrace();
		}

		// A null action becomes an empty string, so the length check below can't throw.
		if (strAction == null) {
			strAction = "";
		}

		// Cut to MAX_MSG_SIZE characters. A 300-character action is stored as its first 255
		// characters, and one of exactly 255 is kept whole.
		if (strAction.length() > MAX_MSG_SIZE) {
			strAction = strAction.substring(0, MAX_MSG_SIZE);
		}

		// Only strTimeStamp is spliced into the SQL text; the other three values are bound
		// parameters.
		final String sqlQuery = "INSERT INTO PLEN_SEC_LOG( " + FIELD_LOGIN + ", " + FIELD_ACTION + ", " + FIELD_DATE
			+ ", " + FIELD_HOSTIP + ")" + "  VALUES (?, ?, " + strTimeStamp + ", ?)";

		// Any exception, including a failed connection, is printed and the row is simply not
		// written.
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			stmt = connData.prepareStatement(sqlQuery);

			// String.valueOf turns a null user into the four-letter text "null", not SQL NULL.
			stmt.setString(1, String.valueOf(pUser));
			stmt.setString(2, strAction);
			stmt.setString(3, strIP);

			stmt.executeUpdate();
		}
		catch (Exception ex) {

			ex.printStackTrace();
		}
		finally {

			try {

				if (stmt != null) {
					stmt.close();
				}
			}
			catch (final SQLException ex) {

				ex.printStackTrace();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
}
