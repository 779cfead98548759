package com.ixtedor.geo.dao.system.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.system.defaultimpl.DefaultLogDAOImpl;

import java.util.UUID;

/**
 * Title:        MySQLLogDAO 
 * Description:  MySQL實作的系統記錄日誌存取物件
 */
public class MySQLLogDAO extends DefaultLogDAOImpl {
	
	/**
	 * 建構式
	 * @param sessionID
	 */
	public MySQLLogDAO(UUID sessionID){
		// Delegates with a null alternative connection; all log access behavior is inherited from
		// the default log DAO.
		this(null, sessionID);
	}// END CONSTRUCTOR

	/**
	 * 建構式
	 * @param dbAltConn
	 * @param sessionID
	 */
	public MySQLLogDAO(DBAlternativeConnection dbAltConn, UUID sessionID){
		super(dbAltConn, sessionID);
	}// END CONSTRUCTOR

}// END CLASS
