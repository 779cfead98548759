/*
 * Admin-side reads of the activity log, as a whole array or as a paged result.
 */
package com.ixtedor.geo.dao.system;

import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.common.security.ObjectLog;

public interface ItfAdminLogDAO {

	public ObjectLog[] getLogs();

	public ItfPageByPageData getLog();
}
