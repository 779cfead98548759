/*
 * Contract for writing one user action to the log table, with the column names that table uses.
 */
package com.ixtedor.geo.dao.system;

public interface ItfLogDAO {

	String FIELD_LOGID = "ID_LOG";

	String FIELD_LOGIN = "NM_USER";

	String FIELD_ACTION = "NM_ACTION";

	String FIELD_DATE = "DT_DATE";

	String FIELD_HOSTIP = "NM_HOST";

	public void log(final String pUser, final String pAction);

	@Deprecated
	public void log(final String pAction);
}
