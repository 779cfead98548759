/*
 * MySQL variant of the Rockviewer picture subtitle DAO. Its single constructor hands the session
 * ID directly to DefaultRockViewerPictureSubtitleDAO, and there is no connection parameter.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockViewerPictureSubtitleDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLRockViewerPictureSubtitleDAO extends DefaultRockViewerPictureSubtitleDAO {

    /**
     * @throws SQLException 
     */
    public MySQLRockViewerPictureSubtitleDAO(UUID sessionID) throws SQLException {
        super(sessionID);
    }

}
