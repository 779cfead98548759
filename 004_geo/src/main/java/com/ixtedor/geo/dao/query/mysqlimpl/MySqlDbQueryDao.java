package com.ixtedor.geo.dao.query.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.query.defaultimpl.DefaultDbQueryDao;

import java.util.UUID;

/**
 * <p>Implementation of the IDbQueryDao interface for the DBMS MySQL.</p>
 */
public class MySqlDbQueryDao
    extends DefaultDbQueryDao {

    /**
     * @param sessionId
     */
    public MySqlDbQueryDao(UUID sessionId) {
        // Delegates with a null connection, so both constructors reach DefaultDbQueryDao with only
        // dbAltConn differing.
        this(null, sessionId);
    }

    /**
     * @param dbAltConn
     * @param sessionId
     */
    public MySqlDbQueryDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
        super(dbAltConn, sessionId);
    }

}
