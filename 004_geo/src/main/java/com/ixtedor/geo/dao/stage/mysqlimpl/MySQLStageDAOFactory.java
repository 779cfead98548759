/*
 * A StageDAOFactory that returns a new MySQLStageDAO on each getStageDAO call, handing it the
 * alternative connection fixed when the factory was built.
 */
package com.ixtedor.geo.dao.stage.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.stage.StageDAO;
import com.ixtedor.geo.dao.stage.StageDAOFactory;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Esta classe apenas instancia uma classe concreta de DAO
 * MySQLStageDAO executando sobre o SGBD MySQL.
 *
 */
public class MySQLStageDAOFactory extends StageDAOFactory {

    /**
     * Set once by the constructor and null when the no-argument constructor is used; every DAO
     * this factory creates gets this same value.
     */
    private DBAlternativeConnection dbAltConn;


    public MySQLStageDAOFactory() {
        this(null);
    }


    public MySQLStageDAOFactory(DBAlternativeConnection dbAltConnect) {
        dbAltConn = dbAltConnect;
    }

    @Override
    public StageDAO getStageDAO(UUID sessionID)
            throws SQLException, SessionException {
        return new MySQLStageDAO(dbAltConn, sessionID);
    }
}
