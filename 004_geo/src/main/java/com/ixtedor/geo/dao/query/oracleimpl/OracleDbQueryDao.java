package com.ixtedor.geo.dao.query.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.query.defaultimpl.DefaultDbQueryDao;

import java.sql.SQLException;
import java.util.UUID;

/**
 * <p>Implementation of the IDbQueryDao interface for the DBMS Oracle.</p>
 */
public class OracleDbQueryDao
    extends DefaultDbQueryDao {

    /**
     * @param sessionID
     */
    public OracleDbQueryDao(UUID sessionID) throws SQLException {
        // Delegates with a null connection, so both constructors reach DefaultDbQueryDao with only
        // dbAltConn differing.
        this(null, sessionID);
    }

    /**
     * @param dbAltConn
     * @param sessionID
     */
    public OracleDbQueryDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }

}
