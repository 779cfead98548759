package com.ixtedor.geo.dao.stage.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.stage.StageDAO;
import com.ixtedor.geo.dao.stage.StageDAOFactory;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Esta classe apenas instancia uma classe concreta de DAO
 * mas que estende as funcionalidades de DefaultStageDAO, executando sobre o
 * SGBD Java DB.
 *
 */
public class JavaDBStageDAOFactory extends StageDAOFactory {

    /**
     * May be null. It is passed unchanged to every DAO this factory creates.
     */
    private DBAlternativeConnection dbAltConn;


    /**
     * A null connection is handed on to DefaultStageDAO.
     */
    public JavaDBStageDAOFactory() {
        this(null);
    }


    public JavaDBStageDAOFactory(DBAlternativeConnection dbAltConnect) {
        dbAltConn = dbAltConnect;
    }


    @Override
    public StageDAO getStageDAO(UUID sessionID)
            throws SQLException, SessionException {
        return new JavaDBStageDAO(dbAltConn, sessionID);
    }
}
