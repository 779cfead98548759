package com.ixtedor.geo.service.dao;

import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.common.security.ObjectLog;

import java.util.UUID;

public interface ILogService {
	/**
	 * Use the three-argument log, which also carries an alias.
	 */
	@Deprecated
	void log(UUID serverID,String action);
	
	void log(UUID serverID,String action,String alias);
	/**
	 * get the log
	 * @param serverID 
	 * @return the log as page by page data
	 */
	ItfPageByPageData getLog(UUID serverID);
	/**
	 * return a array with all log messages avaliable
	 * @param serverID
	 * @return
	 */
	ObjectLog[] getLogs(UUID serverID);
}
