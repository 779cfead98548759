package com.ixtedor.geo.dao.query.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.query.defaultimpl.DefaultManageQueryDAO;

import java.util.UUID;

/**
 * <p>Title: JavaDBManageQueryDAO</p>
 *
 * <p>Description: This class extends the DefaultManageQueryDAO class.</p>
 */
public class JavaDBManageQueryDAO extends DefaultManageQueryDAO {
    /**
     * Constructor taking the sessionID.
     *
     * @param sessionID
     */
    public JavaDBManageQueryDAO(UUID sessionID) {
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
    public JavaDBManageQueryDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        // Nothing JavaDB-specific is added here.
        super(dbAltConn, sessionID);
    }
}
