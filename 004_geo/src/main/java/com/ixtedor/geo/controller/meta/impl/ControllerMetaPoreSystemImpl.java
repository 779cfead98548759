/*
 * Serves the six pore-system lookup value sets (orientation, throat, sorting, distribution,
 * coordination and pore) through two data-access objects. The constructor obtains both objects
 * from MetaModelDAOFactory under the fixed key 9 and keeps them for the life of the instance. The
 * ...GUI methods read whole collections through metaDAO, while the ...ByID methods resolve one
 * value through metaD2D. Every member rewraps SQLException and NamingException as GenericException
 * with the original as its cause, while SessionException passes through unchanged.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.geo.controller.meta.IControllerMetaPoreSystem;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaPoreSystemD2D;
import com.ixtedor.geo.dao.metamodel.MetaPoreSystemDAO;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * PoreSystem Controller class.
 */
public class ControllerMetaPoreSystemImpl implements IControllerMetaPoreSystem {

    /**
     * Source for the six GUI list methods; assigned once in the constructor and never reassigned.
     */
    private MetaPoreSystemDAO metaDAO;
    /**
     * Source for the six single-value ByID lookups; assigned alongside metaDAO from a factory
     * obtained with the same arguments.
     */
    private MetaPoreSystemD2D metaD2D;

    /**
     * Passes null as the alternative connection, so the choice of connection is left to
     * MetaModelDAOFactory.
     */
    public ControllerMetaPoreSystemImpl(UUID sessionID) throws SessionException, GenericException{
        this(null, sessionID);
    }

    public ControllerMetaPoreSystemImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws SessionException, GenericException {
        try {
            // The factory is requested twice with identical arguments (key 9, the given connection
            // and the session), so the list DAO and the lookup D2D share the same connection
            // settings.
            metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID).getPoreSystemDAO();
            metaD2D = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID).getPoreSystemD2D();
        } catch (SQLException ex) {
            // Both the message and the cause are kept, so the database error text is still visible
            // inside the GenericException.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getOrientationGUI() throws SessionException, GenericException {
        try {
            // The DAO collection is not returned as-is but goes through
            // CollectionHelper.addNullElementFirstPos; every GUI method does this and none of the
            // ByID lookups do.
            Collection<OntologyDefinedValueString> result = CollectionHelper.addNullElementFirstPos(metaDAO.getOrientation());
            return result;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getThroatGUI() throws SessionException, GenericException{
        try {
            // Same pattern as getOrientationGUI, reading throat values instead.
            Collection<OntologyDefinedValueString> result = CollectionHelper.addNullElementFirstPos(metaDAO.getThroat());
            return result;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getSortingGUI() throws SessionException, GenericException{
        try {
            // Sorting values, passed through the same helper before they are returned.
            Collection<OntologyDefinedValueString> result = CollectionHelper.addNullElementFirstPos(metaDAO.getSorting());
            return result;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getDistributionGUI() throws SessionException, GenericException{
        try {
            // Distribution values, with the same helper step and the same exception wrapping.
            Collection<OntologyDefinedValueString> result = CollectionHelper.addNullElementFirstPos(metaDAO.getDistribution());
            return result;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getCoordinationGUI() throws SessionException, GenericException{
        try {
            // Coordination values; a failure in the DAO surfaces only as GenericException.
            Collection<OntologyDefinedValueString> result = CollectionHelper.addNullElementFirstPos(metaDAO.getCoordination());
            return result;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getPoreGUI() throws SessionException, GenericException{
        try {
            // Pore values, the last of the six lists built this way.
            Collection<OntologyDefinedValueString> result = CollectionHelper.addNullElementFirstPos(metaDAO.getPore());
            return result;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getOrientationByID(int id) throws GenericException, SessionException {
        try {
            // The id is passed through without a range check, so MetaPoreSystemD2D decides what an
            // unknown id returns.
            return metaD2D.getOrientationByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getThroatByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getThroatByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getSortingByID(int id) throws GenericException, SessionException {
        try {
            // Sorting lookup; like the other ByID methods it skips the helper applied to the
            // lists.
            return metaD2D.getSortingByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getDistributionByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getDistributionByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getCoordinationByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getCoordinationByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getPoreByID(int id) throws GenericException, SessionException {
        try {
            // Pore lookup, wrapped in the same way as the five lookups above it.
            return metaD2D.getPoreByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
