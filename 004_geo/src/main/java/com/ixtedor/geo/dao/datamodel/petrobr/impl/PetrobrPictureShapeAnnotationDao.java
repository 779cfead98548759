package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPictureShapeAnnotationDao;

import java.util.UUID;

/**
 * Specialized extension of the DefaultPictureShapeAnnotationDAO.
 */
public class PetrobrPictureShapeAnnotationDao extends DefaultPictureShapeAnnotationDAO
                                              implements IPetrobrPictureShapeAnnotationDao{

    /**
     * Constructor.
     * <p><strong>Obs.: </strong>Does not have alternative connection to the database.</p>
     */
    public PetrobrPictureShapeAnnotationDao(UUID sessionID) {
        // Passes a null alternative database. All behaviour comes from
        // DefaultPictureShapeAnnotationDAO.
        this(null, sessionID);
    }

    /**
     * Constructor.
     * <p><strong>Obs.: </strong>Receives a connection with a possible alternative database.</p>
     */
    public PetrobrPictureShapeAnnotationDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }
}
