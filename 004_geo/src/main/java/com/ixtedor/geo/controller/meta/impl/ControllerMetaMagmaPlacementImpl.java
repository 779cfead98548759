/*
 * Offers the magma placement environments both as a list and as single values by id, rewrapping
 * SQL and naming failures in GenericException. The constructor gets the list DAO and the by-id D2D
 * from MetaModelDAOFactory under different rock classes, so the two methods can read through
 * differently configured factories. The rock class argument is used only for the D2D and is not
 * stored.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.geo.controller.meta.IControllerMetaMagmaPlacement;
import com.ixtedor.geo.dao.metamodel.MetaMagmaPlacementEnvironmentsD2D;
import com.ixtedor.geo.dao.metamodel.MetaMagmaPlacementEnvironmentsDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerMetaMagmaPlacementImpl implements IControllerMetaMagmaPlacement {

    /**
     * The explicit null is overwritten in the constructor before any method can run.
     */
    private MetaMagmaPlacementEnvironmentsDAO metaDAO = null;
    private MetaMagmaPlacementEnvironmentsD2D metaD2D;

    public ControllerMetaMagmaPlacementImpl(Integer rockClass, UUID sessionID)
            throws GenericException, SessionException {
        this(rockClass, null, sessionID);
    }

    /**
     * Only SQLException is caught here. The session id goes both to the factory and again to each
     * get...(sessionID) call on it.
     */
    public ControllerMetaMagmaPlacementImpl(Integer rockClass, DBAlternativeConnection dbAltConn, UUID sessionID)
            throws GenericException, SessionException {
        try {
            // the list always comes from rock class 9, lookups by ID from the given class
            metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID).
                    getMagmaPlacementEnvironmentsDAO(sessionID);
            // rockClass affects only this helper, so getMagmaPlacementEnvironmentsByID resolves
            // ids under the caller's class.
            metaD2D = MetaModelDAOFactory.getDAOFactory(rockClass, dbAltConn, sessionID).
                    getMagmaPlacementEnvironmentsD2D(sessionID);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * The list gets the null-first helper step, while the by-id lookup below returns the D2D value
     * unchanged.
     */
    @Override
    public Collection<MagmaPlacementEnvironments> getMagmaPlacementEnvironments() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getMagmaPlacementEnvironments());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
     public MagmaPlacementEnvironments getMagmaPlacementEnvironmentsByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getMagmaPlacementEnvironmentsByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
