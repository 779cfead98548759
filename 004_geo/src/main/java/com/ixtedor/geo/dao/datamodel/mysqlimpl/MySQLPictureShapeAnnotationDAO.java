/*
 * MySQL variant of the picture shape annotation DAO that adds nothing beyond construction. All
 * access logic is inherited from DefaultPictureShapeAnnotationDAO.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureShapeAnnotationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLPictureShapeAnnotationDAO extends DefaultPictureShapeAnnotationDAO {

    /**
     * @throws SQLException 
     */
    public MySQLPictureShapeAnnotationDAO(UUID sessionID) throws SQLException {
        // Chains to the two-argument constructor with a null connection, keeping a single path
        // into the parent.
        this(null, sessionID);
    }

    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLPictureShapeAnnotationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }
	
}
