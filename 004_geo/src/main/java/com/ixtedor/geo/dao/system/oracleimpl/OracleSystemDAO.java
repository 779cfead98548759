package com.ixtedor.geo.dao.system.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.OracleDBHelper;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.dao.system.defaultimpl.DefaultSystemDAOImpl;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Title:        OracleSystemDAO 
 * Description:  Oracle實作的系統存取物件
 */
public class OracleSystemDAO extends DefaultSystemDAOImpl implements ItfSystemDAO {
	
	/**
	 * 建構式
	 * @param sessionID
	 */
	public OracleSystemDAO(UUID sessionID){
		this(null, sessionID);
	}// END CONSTRUCTOR

	/**
	 * 建構式
	 * @param dbAltConn
	 * @param sessionID
	 */
	public OracleSystemDAO(DBAlternativeConnection dbAltConn, UUID sessionID){
		super(dbAltConn, sessionID);
	}// END CONSTRUCTOR

	/**
	 * Oracle's SYSDATE serves as the current timestamp expression and is placed into SQL text as
	 * is.
	 */
	public String getTimeStampFunction(){
		return "SYSDATE";
	}// END METHOD getTimeStampFunction
		
	/**
	 * 取得Oracle系統日期
	 * @return Date 系統日期
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Date getSystemDate() throws SQLException, NamingException{
		// Unlike the H2 and JavaDB DAOs, this hands the alternative connection and session to the
		// helper instead of an opened connection.
		Date date =	OracleDBHelper.getSystemDate(this.dbAltConn,this.sessionID);
		return date;
	}// END METHOD getSystemDate
	
}// END CLASS
