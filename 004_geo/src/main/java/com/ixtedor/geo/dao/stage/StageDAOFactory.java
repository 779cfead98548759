package com.ixtedor.geo.dao.stage;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.dao.stage.javadbimpl.JavaDBStageDAOFactory;
import com.ixtedor.geo.dao.stage.mysqlimpl.MySQLStageDAOFactory;
import com.ixtedor.geo.dao.stage.oracleimpl.OracleStageDAOFactory;

import java.sql.SQLException;
import java.util.UUID;

/**
 * 
 * This is a public abstract class. Its purpose is to return an Object of
 * subClass type constituting factory for private subClasses generating data
 * objects to be used throughout the Stage Module.
 * 
 */
public abstract class StageDAOFactory {
	
    /**
     * Without an alternative connection, the running data database decides the type unless the
     * Petrobr version check overrides it.
     */
    public static StageDAOFactory getStageDAOFactory(UUID sessionID) {
        return StageDAOFactory.getStageDAOFactory(null, sessionID);
    }
    
	public static StageDAOFactory getStageDAOFactory(DBAlternativeConnection dbAltConnect, UUID sessionID) {
		// database type codes as returned by RunningDBType
		int dbType = RunningDBType.getInstance().getDataDBType();

        final SystemConfigImpl systemConfig = SystemConfigImpl.getInstance(sessionID);
        // The Petrobr version check takes precedence over both the running type and the
        // alternative connection's type, forcing code 1.
        final boolean isPetrobrVersion = systemConfig.isPetrobrVersion(dbAltConnect, sessionID);
		if (isPetrobrVersion) {
			dbType = DBType.ORACLE9I;
		} else if (dbAltConnect != null) {
			// An alternative connection is looked up by its own database key instead of using the
			// running data database type.
			dbType = RunningDBType.getInstance().getDatabaseType(dbAltConnect.getDBKey());
		}

		// Code 5 selects MySQL, code 1 Oracle, and codes 0 to 4 JavaDB.
		if (dbType == DBType.MYSQL5) {
			return new MySQLStageDAOFactory(dbAltConnect);
		} else if (dbType == DBType.ORACLE9I) {
			return new OracleStageDAOFactory(dbAltConnect);
		} else if (dbType == DBType.JAVADB10_EMBEDDED || dbType == DBType.JAVADB10_SERVER
				|| dbType == DBType.H2_EMBEDDED || dbType == DBType.H2_SERVER) {
			return new JavaDBStageDAOFactory(dbAltConnect);
		}
		
		// Any other type code returns null, so callers must check the result.
		return null;
	}

    /**
     * Return a new PictureDAO object. 
     * 
     * @return a new XXXPictureDAO object
     * @throws SQLException
     *             if an error ocurrs
     */
    public static PictureDAO getPictureDAO(DBAlternativeConnection dbAltConnect, UUID sessionID) throws SQLException, SessionException {
        // PictureDAO will be instantiated by the DataModelDAOFactory class !!!
        return DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), dbAltConnect, sessionID).getPictureDAO(sessionID);
    }
    
    public abstract StageDAO getStageDAO(UUID sessionID) throws SQLException, SessionException;

	@Override
	public void finalize() throws Throwable {

	}

}
