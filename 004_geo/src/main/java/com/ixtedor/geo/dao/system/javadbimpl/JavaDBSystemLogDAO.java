package com.ixtedor.geo.dao.system.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.system.ItfAdminLogDAO;
import com.ixtedor.geo.dao.system.ItfLogDAO;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.dao.system.ItfSystemLogDAO;

import java.util.UUID;

/**
 * Factory for the JavaDB system and log DAOs. Every DAO it creates shares this factory's
 * alternative connection, which may be null.
 */
public class JavaDBSystemLogDAO implements ItfSystemLogDAO {

	/**
	 * 如果有使用其他資料庫取得資料之需要,
	 * 就會將其刷新成新的資料庫連線.
	 */
	protected DBAlternativeConnection dbAltConn = null;

	/**
	 * 建構式
	 */
	public JavaDBSystemLogDAO(){
		this(null);
	}// END CONSTRUCTOR

	/**
	 * 建構式
	 * @param dbAltConn
	 */
	public JavaDBSystemLogDAO(DBAlternativeConnection dbAltConn){
		this.dbAltConn = dbAltConn;	
	}// END CONSTRUCTOR

	public void finalize() throws Throwable{
		super.finalize();
	}// END METHOD finalize

	public ItfSystemDAO getSystemDAO(UUID sessionID){
		return new JavaDBSystemDAO(dbAltConn, sessionID);
	}// END METHOD getSystemDAO
	
	public ItfLogDAO getLogDAO(UUID sessionID){
		return new JavaDBLogDAO(dbAltConn, sessionID);
	}// END METHOD getLogDAO
	
	public ItfAdminLogDAO getAdminLogDAO(UUID sessionID){
		// The admin log DAO is the same JavaDB log DAO class as the ordinary log DAO, and a new
		// instance is made per call.
		return new JavaDBLogDAO(dbAltConn, sessionID);
	}// END METHOD getAdminLogDAO

}// END CLASS
