package com.ixtedor.geo.dao.system.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.dao.system.defaultimpl.DefaultSystemDAOImpl;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

/**
 * Title:        MySQLSystemDAO 
 * Description:  MySQL實作的系統存取物件
 */
public class MySQLSystemDAO extends DefaultSystemDAOImpl implements ItfSystemDAO {
	
	/**
	 * 建構式
	 * @param sessionID
	 */
	public MySQLSystemDAO(UUID sessionID){
		// A null alternative connection is passed on, leaving connection choice to the parent DAO.
		this(null, sessionID);
	}// END CONSTRUCTOR

	/**
	 * 建構式
	 * @param dbAltConn
	 * @param sessionID
	 */
	public MySQLSystemDAO(DBAlternativeConnection dbAltConn, UUID sessionID){
		super(dbAltConn, sessionID);
	}// END CONSTRUCTOR

	/**
	 * MySQL's current timestamp function. It is placed into SQL text as is, so it must stay valid
	 * MySQL syntax.
	 */
	public String getTimeStampFunction(){
		return "NOW()";
	}// END METHOD getTimeStampFunction
	
	/**
	 * 取得MySQL系統日期 (尚未實作, 一律拋出RuntimeException)
	 * @return Date 系統日期
	 * @throws SQLException
	 */
	public Date getSystemDate() throws SQLException{
		throw new RuntimeException("Not implemented.");
	}// END METHOD getSystemDate
	
}// END CLASS
