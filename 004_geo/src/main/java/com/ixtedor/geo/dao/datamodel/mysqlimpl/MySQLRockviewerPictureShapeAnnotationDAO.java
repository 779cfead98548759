/*
 * MySQL variant of the Rockviewer picture shape annotation DAO. All data access is inherited from
 * DefaultRockviewerPictureShapeAnnotationDAO, and both constructors pass a connection and session
 * ID to it.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureShapeAnnotationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLRockviewerPictureShapeAnnotationDAO extends DefaultRockviewerPictureShapeAnnotationDAO {
	
    /**
     * @throws SQLException
     */
    public MySQLRockviewerPictureShapeAnnotationDAO(UUID sessionID) throws SQLException {
        // Supplies a null connection and forwards the session ID to the two-argument constructor.
        this(null, sessionID);
    }
	
    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLRockviewerPictureShapeAnnotationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }	

}
