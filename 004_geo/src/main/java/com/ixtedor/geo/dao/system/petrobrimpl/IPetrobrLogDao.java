/*
 * Log contract: record an action with or without an author, and read the entries back as an array
 * or as paged data.
 */
package com.ixtedor.geo.dao.system.petrobrimpl;

import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.common.security.ObjectLog;

public interface IPetrobrLogDao {

	public ObjectLog[] getLogs();

	public ItfPageByPageData getLog();

	public void log(String author, String action);

	/**
	 * @deprecated
	 */
	@Deprecated
	public void log(String action);
}
