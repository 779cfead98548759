/*
 * MySQL variant of the Rockviewer picture query annotation DAO. It has only a session-ID
 * constructor, passed straight to the parent, so no connection can be supplied.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockViewerPictureQueryAnnotationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLRockViewerPictureQueryAnnotationDAO extends DefaultRockViewerPictureQueryAnnotationDAO {

    /**
     * @throws SQLException 
     */
    public MySQLRockViewerPictureQueryAnnotationDAO(UUID sessionID) throws SQLException {
        super(sessionID);
    }

}
