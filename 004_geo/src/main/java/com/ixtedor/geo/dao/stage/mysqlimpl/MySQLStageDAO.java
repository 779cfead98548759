/*
 * A stage DAO that adds no behaviour of its own: both constructors hand the alternative connection
 * and the session ID to DefaultStageDAO, which supplies every operation.
 */
package com.ixtedor.geo.dao.stage.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.stage.defaultimpl.DefaultStageDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLStageDAO extends DefaultStageDAO {

    /**
     * Delegates with a null alternative connection and passes the session ID on as given.
     */
    public MySQLStageDAO(UUID sessionID) throws SQLException, SessionException {
        this(null, sessionID);
    }


    public MySQLStageDAO(DBAlternativeConnection dbAltConnect, UUID sessionID)
       throws SQLException, SessionException {
        super(dbAltConnect, sessionID);
    }


}
