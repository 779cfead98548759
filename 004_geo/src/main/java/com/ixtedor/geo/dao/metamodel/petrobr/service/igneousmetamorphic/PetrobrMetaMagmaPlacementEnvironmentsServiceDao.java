/*
 * Serves magma placement environment records by delegating each lookup to a service fetched once
 * per session from ServiceFactory. The constructor resolves that service, and both getters forward
 * the stored session id with their own arguments. A caller gets either the service's result or
 * null when the service throws GenericException, which is first passed to ExceptionHandler.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaMagmaPlacementEnvironmentsD2D;
import com.ixtedor.geo.dao.metamodel.MetaMagmaPlacementEnvironmentsDAO;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaMagmaPlacementEnvironmentsService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MetaMagmaPlacementEnvironments data access object implementation for
 * Igneous and Metamorphic model.
 */
public class PetrobrMetaMagmaPlacementEnvironmentsServiceDao
        extends BaseDao
        implements MetaMagmaPlacementEnvironmentsDAO, 
        MetaMagmaPlacementEnvironmentsD2D {

    /**
     * Assigned only in the constructor; both getters rely on it having been set there.
     */
    private IMetaMagmaPlacementEnvironmentsService service;

    public PetrobrMetaMagmaPlacementEnvironmentsServiceDao(
            DBAlternativeConnection dbAltConn, UUID sessionId)
            throws SQLException {
        super(dbAltConn, sessionId);
        // Reads this.sessionId only after super has run, so the factory lookup uses the session
        // held by the base class.
        this.service = ServiceFactory.getInstance(this.sessionId).
                getMetaMagmaPlacementEnvironmentsService();
    }

    /**
     * Return the collection of MagmaPlacementEnvironments defined values.
     * 
     * @return The collection of MagmaPlacementEnvironments defined values.
     */
    @Override
    public Collection<MagmaPlacementEnvironments>
            getMagmaPlacementEnvironments() throws SQLException,
            NamingException {
        try {
            return this.service.getMagmaPlacementEnvironments(this.sessionId);
        } catch (GenericException ex) {
            // A GenericException is reported, not rethrown, so callers must treat null as a
            // possible failure, while SQLException and NamingException still propagate.
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Return the MagmaPlacementEnvironments according to given ID.
     * 
     * @param id ID of the respective MagmaPlacementEnvironments.
     * @return The MagmaPlacementEnvironments according to given ID.
     */
    @Override
    public MagmaPlacementEnvironments getMagmaPlacementEnvironmentsByID(int id)
            throws SQLException, NamingException {
        try {
            return this.service.
                    getMagmaPlacementEnvironmentsByID(this.sessionId, id);
        } catch (GenericException ex) {
            // Same handling as the collection getter: a null here may mean the service failed, not
            // only whatever the service itself returns for this id.
            ExceptionHandler.process(ex, null);
            return null;
        }
    }
}
