package com.ixtedor.geo.dao.query.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.query.defaultimpl.DefaultManageQueryDAO;

import java.util.UUID;

/**
 * <p>Title: OracleManageQueryDAO</p>
 *
 * <p>Description: This class extends the DefaultManageQueryDAO class.</p>
 */
public class OracleManageQueryDAO extends DefaultManageQueryDAO {
    /**
     * Constructor taking the sessionID.
     *
     * @param sessionID
     */
    public OracleManageQueryDAO(UUID sessionID) {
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
    public OracleManageQueryDAO(DBAlternativeConnection dbAltConn,
                                    UUID sessionID) {
        // Nothing Oracle-specific is added here.
        super(dbAltConn, sessionID);
    }
}
