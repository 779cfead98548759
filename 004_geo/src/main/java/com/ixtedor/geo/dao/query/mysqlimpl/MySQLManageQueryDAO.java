package com.ixtedor.geo.dao.query.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.query.defaultimpl.DefaultManageQueryDAO;

import java.util.UUID;

/**
 * <p>Title: MySQLManageQueryDAO</p>
 *
 * <p>Description: This class extends the DefaultManageQueryDAO class.</p>
 */
public class MySQLManageQueryDAO extends DefaultManageQueryDAO {
    /**
     * Constructor taking the sessionID.
     *
     * @param sessionID
     */
    public MySQLManageQueryDAO(UUID sessionID) {
        // Delegates with a null connection, so the two constructors differ only in the dbAltConn
        // given to DefaultManageQueryDAO.
        this(null, sessionID);
    }

    /**
     * Constructor taking a DBAlternativeConnection element and a sessionID.
     *
     * @param dbAltConn
     * @param sessionID
     */
    public MySQLManageQueryDAO(DBAlternativeConnection dbAltConn,
                                    UUID sessionID) {
        // Nothing MySQL-specific is added here.
        super(dbAltConn, sessionID);
    }
}
