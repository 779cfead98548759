/*
 * MySQL variant of the Rockviewer picture identification DAO that adds no operations.
 * DefaultRockviewerPictureIdentificationDAO provides every query, and both constructors reach its
 * constructor with a connection and session ID.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureIdentificationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLRockviewerPictureIdentificationDAO extends DefaultRockviewerPictureIdentificationDAO {
	
    /**
     * @throws SQLException 
     */
    public MySQLRockviewerPictureIdentificationDAO(UUID sessionID) throws SQLException {
        // Chains to the two-argument constructor with a null connection, so there is one path into
        // the parent.
        this(null, sessionID);
    }
	
    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLRockviewerPictureIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }	

}
