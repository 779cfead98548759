package com.ixtedor.geo.dao.query.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.query.defaultimpl.DefaultDbQueryDao;

import java.util.UUID;

/**
 * <p>Implementation of the IDbQueryDao interface for the DBMS JavaDB.</p>
 */
public class JavaDbDbQueryDao
    extends DefaultDbQueryDao {

    /**
     * @param sessionId
     */
    public JavaDbDbQueryDao(UUID sessionId) {
        // Delegates with a null connection, so both constructors reach DefaultDbQueryDao with only
        // dbAltConn differing.
        this(null, sessionId);
    }

    /**
     * @param dbAltConn
     * @param sessionId
     */
    public JavaDbDbQueryDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
        super(dbAltConn, sessionId);
    }

}
