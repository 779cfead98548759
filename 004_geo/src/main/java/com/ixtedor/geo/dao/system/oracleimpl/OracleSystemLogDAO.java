/*
 * Hands out system, log and admin-log DAO objects for the Oracle setup, choosing one of three
 * families on each call from per-session settings in SystemConfigImpl. Each getter first checks
 * isPetrobrUsingServicesAtClientSide, then isPetrobrVersion, and otherwise falls back to the plain
 * Oracle classes. The dbAltConn given at construction is passed unchanged to every DAO it creates.
 */
package com.ixtedor.geo.dao.system.oracleimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.system.ItfAdminLogDAO;
import com.ixtedor.geo.dao.system.ItfLogDAO;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.dao.system.ItfSystemLogDAO;
import com.ixtedor.geo.dao.system.petrobrimpl.impl.PetrobrLogDao;
import com.ixtedor.geo.dao.system.petrobrimpl.impl.PetrobrSystemDao;
import com.ixtedor.geo.dao.system.petrobrimpl.service.PetrobrLogServiceDao;
import com.ixtedor.geo.dao.system.petrobrimpl.service.PetrobrSystemServiceDao;

import java.util.UUID;

public class OracleSystemLogDAO implements ItfSystemLogDAO {

	/**
	 * 如果有使用其他資料庫取得資料之需要,
	 * 就會將其刷新成新的資料庫連線.
	 */
	protected DBAlternativeConnection dbAltConn = null;

	/**
	 * 建構式
	 */
	public OracleSystemLogDAO(){
		// With no argument, dbAltConn stays null, and that null is what every created DAO
		// receives.
		this(null);
	}// END CONSTRUCTOR

	/**
	 * 建構式
	 * @param dbAltConn
	 */
	public OracleSystemLogDAO(DBAlternativeConnection dbAltConn){
		this.dbAltConn = dbAltConn;	
	}// END CONSTRUCTOR

	public void finalize() throws Throwable{
		super.finalize();
	}// END METHOD finalize

	public ItfSystemDAO getSystemDAO(UUID sessionID){
		// The services flag is tested before the version flag, so when both are true the
		// service-backed DAO is returned. The config is fetched again for each test, so a flag
		// that changes between the two calls can affect which branch runs.
		if (
		    SystemConfigImpl.getInstance(sessionID).
        	    isPetrobrUsingServicesAtClientSide(dbAltConn,sessionID)
        	    ) {
            return new PetrobrSystemServiceDao(this.dbAltConn,sessionID);
        } else if (
			SystemConfigImpl.
				getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)
		){
			return new PetrobrSystemDao(dbAltConn, sessionID);
		} else {
			return new OracleSystemDAO(dbAltConn, sessionID);
		}
	}// END METHOD getSystemDAO
	
	public ItfLogDAO getLogDAO(UUID sessionID){
		if (
		    SystemConfigImpl.getInstance(sessionID).
        	    isPetrobrUsingServicesAtClientSide(dbAltConn,sessionID)
        	    ) {
            return new PetrobrLogServiceDao(this.dbAltConn,sessionID);
        } else if (
			SystemConfigImpl.getInstance(sessionID).
				isPetrobrVersion(dbAltConn,sessionID)
		) {
			return new PetrobrLogDao(this.dbAltConn,sessionID);
		} else {
			return new OracleLogDAO(this.dbAltConn,sessionID);
		}
	}// END METHOD getLogDAO
		
	/**
	 * Returns the same classes as getLogDAO, so each of those classes must implement
	 * ItfAdminLogDAO as well as ItfLogDAO.
	 */
	public ItfAdminLogDAO getAdminLogDAO(UUID sessionID){
		if (
	    	SystemConfigImpl.getInstance(sessionID).
	        	isPetrobrUsingServicesAtClientSide(dbAltConn,sessionID)
	    	) {
	            return new PetrobrLogServiceDao(this.dbAltConn,sessionID);
	    } else if (
			SystemConfigImpl.getInstance(sessionID).
				isPetrobrVersion(dbAltConn,sessionID)
		) {
			return new PetrobrLogDao(this.dbAltConn,sessionID);
		} else {
			return new OracleLogDAO(this.dbAltConn,sessionID);
		}
	}// END METHOD getAdminLogDAO

}// END CLASS
