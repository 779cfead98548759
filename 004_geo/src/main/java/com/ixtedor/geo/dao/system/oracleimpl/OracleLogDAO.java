package com.ixtedor.geo.dao.system.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.system.defaultimpl.DefaultLogDAOImpl;

import java.util.UUID;

/**
 * Title:        OracleLogDAO
 * Description:  系統記錄日誌存取物件
 */
public class OracleLogDAO extends DefaultLogDAOImpl {
	
	/**
	 * 建構式
	 * @param sessionID
	 */
	public OracleLogDAO(UUID sessionID){
		// Delegates with a null alternative connection; all log access behavior is inherited from
		// the default log DAO.
		this(null, sessionID);
	}// END CONSTRUCTOR

	/**
	 * 建構式
	 * @param dbAltConn
	 * @param sessionID
	 */
	public OracleLogDAO(DBAlternativeConnection dbAltConn, UUID sessionID){
		super(dbAltConn, sessionID);
	}// END CONSTRUCTOR

}// END CLASS
