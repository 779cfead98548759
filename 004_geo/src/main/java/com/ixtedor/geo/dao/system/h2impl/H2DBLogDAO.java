package com.ixtedor.geo.dao.system.h2impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.system.defaultimpl.DefaultLogDAOImpl;

import java.util.UUID;

/**
 * Title:        H2DBLogDAO 
 * Description:  H2實作的系統記錄日誌存取物件
 */
public class H2DBLogDAO extends DefaultLogDAOImpl {
	
	/**
	 * 建構式
	 * @param sessionID
	 */
	public H2DBLogDAO(UUID sessionID){
		// Delegates with a null alternative connection; all log access behavior is inherited from
		// the default log DAO.
		this(null, sessionID);
	}// END CONSTRUCTOR

	/**
	 * 建構式
	 * @param dbAltConn
	 * @param sessionID
	 */
	public H2DBLogDAO(DBAlternativeConnection dbAltConn, UUID sessionID){
		super(dbAltConn, sessionID);
	}// END CONSTRUCTOR

}// END CLASS
