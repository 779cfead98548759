package com.ixtedor.geo.dao.stage.oracleimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.stage.StageDAO;
import com.ixtedor.geo.dao.stage.StageDAOFactory;
import com.ixtedor.geo.dao.stage.petrobrimpl.impl.PetrobrStageDao;
import com.ixtedor.geo.dao.stage.petrobrimpl.service.PetrobrStageServiceDao;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Esta classe apenas instancia uma classe concreta de DAO
 * executando sobre o SGBD Oracle.
 *
 */
public class OracleStageDAOFactory extends StageDAOFactory {

    /**
     * May be null. It is used when reading the configuration checks that choose the DAO, and is
     * passed unchanged to the DAO chosen.
     */
    private DBAlternativeConnection dbAltConn;


    public OracleStageDAOFactory() {
        this(null);
    }


    public OracleStageDAOFactory(DBAlternativeConnection dbAltConnect) {
        dbAltConn = dbAltConnect;
    }

    @Override
    public StageDAO getStageDAO(UUID sessionID)
            throws SQLException, SessionException {
        // Order matters: the client-side services check runs first, so it wins over the plain
        // Petrobr version check.
        if(SystemConfigImpl.getInstance(sessionID).
                isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
            return new PetrobrStageServiceDao(dbAltConn, sessionID);
        else if(SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
            return new PetrobrStageDao(dbAltConn, sessionID);
        // Returned only when neither Petrobr check holds.
        return new OracleStageDAO(dbAltConn, sessionID);
    }
}
