/*
 * Thin subclass of the default picture identification DAO. Its constructors and both overridden
 * methods pass everything straight to the parent, so reads and writes behave as
 * DefaultPictureIdentificationDAO's do.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPictureIdentificationDao;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Specialized extension of the DefaultPictureIdentificationDAO.
 */
public class PetrobrPictureIdentificationDao extends DefaultPictureIdentificationDAO
                                              implements IPetrobrPictureIdentificationDao{

    /**
     * Constructor.
     * <p><strong>Obs.: </strong>Does not have alternative connection to the database.</p>
     */
    public PetrobrPictureIdentificationDao(UUID sessionID) throws SQLException, SessionException {
        // Delegates to the two-argument constructor with no alternative connection, passing null.
        this(null, sessionID); 
    }

    /**
     * Constructor.
     * <p><strong>Obs.: </strong>Receives a connection with a possible alternative database.</p>
     */
    public PetrobrPictureIdentificationDao(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        // The alternative connection, which may be null, and the session id are both handed to the
        // parent.
        super(dbAltConn, sessionID);
    }

    /**
     * Adds no behaviour: all five arguments go unchanged to the parent lookup, and its result or
     * GenericException passes through.
     */
    @Override
    public PictureIdentification getPictureIdentification(Double idDescr, IDObject thinId,
                                   ThinIdentification thinIdentification, DataUser typer, Double photoId) throws GenericException {
        return super.getPictureIdentification(idDescr, thinId, thinIdentification, typer, photoId);
    }

    /**
     * Saving likewise goes straight to the parent with the same description id and identification.
     */
    @Override
    public void savePictureIdentification(Double idDescr, PictureIdentification photoIdent) throws GenericException {
        super.savePictureIdentification(idDescr, photoIdent);
    }
}
