package com.ixtedor.geo.dao.inference.tclassification.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.impl.PetrobrMetaClassificationDao;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.impl.PetrobrMetaCustomTriangleDao;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.impl.PetrobrTriangleClassificationDao;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Access point for classification tool DAOs.
 */
public class PetrobrTriangleClassificationDaoFactory {

    /**
     * Returns triangle classification persistence interface.
     * @param sessionID
     *  session key.
     * @return triangle classification DAO.
     * @throws GenericException
     * @throws SessionException
     */
    public static IPetrobrTriangleClassificationDao newTriangleClassificationDao(final UUID sessionID) throws GenericException, SessionException {
        // Each call builds a new DAO; nothing is cached or shared between calls.
        try {
            IPetrobrTriangleClassificationDao triangleClassificationDao = new PetrobrTriangleClassificationDao(sessionID);
            return triangleClassificationDao;
        } catch (SQLException ex) {
            // The constructor's SQLException is rewrapped with the same message and cause, so
            // callers of this factory never catch SQLException directly.
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns meta classification persistence interface.
     * @param sessionID
     *  session key.
     * @return meta classification DAO.
     * @throws SessionException
     */
    public static IPetrobrMetaClassificationDao newMetaClassificationDao(final UUID sessionID) throws SessionException {
        // No try block: this constructor declares only SessionException, which passes straight
        // through.
        IPetrobrMetaClassificationDao metaClassificationDao = new PetrobrMetaClassificationDao(sessionID);
        return metaClassificationDao;
    }

    /**
     * Returns meta custom triangle persistence interface.
     * @param sessionID
     *  session key.
     * @return meta custom triangle DAO.
     */
    public static IPetrobrMetaCustomTriangleDao newMetaCustomTriangleDao(final UUID sessionID) {
        // This constructor declares no checked exception, so this factory method declares none
        // either.
        IPetrobrMetaCustomTriangleDao metaCustomTriangleDao = new PetrobrMetaCustomTriangleDao(sessionID);
        return metaCustomTriangleDao;
    }
}
