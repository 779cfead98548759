/*
 * MySQL variant of the picture identification DAO. All data access is inherited from
 * DefaultPictureIdentificationDAO, and both constructors end in the parent constructor.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureIdentificationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLPictureIdentificationDAO extends DefaultPictureIdentificationDAO {
	
    /**
     * @throws SQLException 
     */
    public MySQLPictureIdentificationDAO(UUID sessionID) throws SQLException {
        // Forwards a null connection together with the session ID to the two-argument constructor.
        this(null, sessionID);
    }
	
    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLPictureIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }	

}
