/*
 * MySQL variant of the picture DAO that reuses DefaultPictureDAO for all access. It overrides only
 * getNextGeneralAnnotationID, which throws UnsupportedOperationException whenever it is called.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLPictureDAO extends DefaultPictureDAO {

    /**
     * @throws SQLException 
     */
    public MySQLPictureDAO(UUID sessionID) throws SQLException {
        // Delegates with a null connection, so construction goes through a single parent call.
        this(null, sessionID);
    }

    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLPictureDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

    @Override
    protected Double getNextGeneralAnnotationID() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
