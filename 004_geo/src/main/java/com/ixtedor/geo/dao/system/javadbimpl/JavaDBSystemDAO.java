package com.ixtedor.geo.dao.system.javadbimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.JavaDBHelper;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.dao.system.defaultimpl.DefaultSystemDAOImpl;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Title:        JavaDBSystemDAO 
 * Description:  JavaDB實作的系統存取物件
 */
public class JavaDBSystemDAO extends DefaultSystemDAOImpl implements ItfSystemDAO {
	
	/**
	 * 建構式
	 * @param sessionID
	 */
	public JavaDBSystemDAO(UUID sessionID){
		this(null, sessionID);
	}// END CONSTRUCTOR

	/**
	 * 建構式
	 * @param dbAltConn
	 * @param sessionID
	 */
	public JavaDBSystemDAO(DBAlternativeConnection dbAltConn, UUID sessionID){
		super(dbAltConn, sessionID);
	}// END CONSTRUCTOR

	/**
	 * SQL expression for the current timestamp in JavaDB. It is placed into SQL text as is, so it
	 * must stay valid JavaDB syntax.
	 */
	public String getTimeStampFunction(){
		return "CURRENT_TIMESTAMP";
	}// END METHOD getTimeStampFunction
	
	/**
	 * 取得JavaDB系統日期
	 * @return Date 系統日期
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Date getSystemDate() throws SQLException, NamingException{
		// Asks the JavaDB helper for the database's own date, over a data connection chosen by the
		// alternative connection and the session.
		return JavaDBHelper.getSystemDate(
			ConnectionHelper.requestDataConnection(dbAltConn,sessionID));
	}// END METHOD getSystemDate
	
}// END CLASS
