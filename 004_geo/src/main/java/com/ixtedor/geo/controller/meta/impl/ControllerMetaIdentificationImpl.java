/*
 * Builds one MetaModelDAOFactory for the given rock class, connection and session, and keeps the
 * four collaborators it yields, so every list and lookup answers for that rock class. Each public
 * method makes a single forwarding call. Uses go through usesDAO or usesD2D. Rock classes,
 * petrographers, typers and laboratories go through identDAO or identD2D. A plain list and its GUI
 * form each query the DAO anew. They can differ in error handling, as getTyperNames, which
 * declares GenericException, does against getTyperNamesGUI.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.geo.controller.meta.IControllerMetaIdentification;
import com.ixtedor.geo.dao.metamodel.MetaIdentificationD2D;
import com.ixtedor.geo.dao.metamodel.MetaIdentificationDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaUsesD2D;
import com.ixtedor.geo.dao.metamodel.MetaUsesDAO;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Serves the identification metamodel lists (uses, rock classes, petrographers, typers,
 * laboratories) and their lookups by ID for one rock class. The lists are read through the DAOs
 * and the by-ID lookups through the D2Ds. The *GUI lists get a null first element. Methods that
 * declare GenericException rethrow database errors as GenericException; the others hand them to
 * ExceptionHandler and return null.
 */
public class ControllerMetaIdentificationImpl implements IControllerMetaIdentification {

    /**
     * Runs the list queries for rock classes, petrographers, typers and laboratories, and is fixed
     * for the controller's life.
     */
    private final MetaIdentificationDAO identDAO;
    /**
     * Runs the by-ID lookups for typers, laboratories and rock classes, plus the laboratory lookup
     * by user.
     */
    private final MetaIdentificationD2D identD2D;
    /**
     * Serves the uses list to both getUses and getUsesGUI.
     */
    private final MetaUsesDAO usesDAO;
    /**
     * Resolves a single use by its int ID for getUseByID.
     */
    private final MetaUsesD2D usesD2D;

    /**
     * If building the DAOs fails, the error goes to ExceptionHandler and the constructor still
     * completes, leaving the DAOs null.
     */
    public ControllerMetaIdentificationImpl(Integer rockClass, DBAlternativeConnection dbAltConn, UUID sessionID) {
        MetaIdentificationDAO identDao = null;
        MetaIdentificationD2D identD2d = null;
        MetaUsesDAO usesDao = null;
        MetaUsesD2D usesD2d = null;
        try {
            // All four collaborators come from this one factory, so they share the rock class,
            // connection and session passed in.
            MetaModelDAOFactory factory = MetaModelDAOFactory.getDAOFactory(rockClass, dbAltConn, sessionID);
            identDao = factory.getIdentificationDAO();
            identD2d = factory.getIdentificationD2D();
            usesDao = factory.getUsesDAO();
            usesD2d = factory.getUsesD2D();
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        // The locals let each final field be assigned exactly once, whether the try finished or a
        // catch ran part way; any collaborator obtained before an error is kept.
        identDAO = identDao;
        identD2D = identD2d;
        usesDAO = usesDao;
        usesD2D = usesD2d;
    }

    @Override
    public Collection<OntologyDefinedValueString> getUses() {
        try {
            // Returns the DAO's collection as is; a handled SQL or naming error ends in null at
            // the bottom.
            return usesDAO.getUses();
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Collection<OntologyDefinedValueString> getRockClasses() {
        try {
            return identDAO.getRockClasses();
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Collection<OntologyDefinedValueString> getUsesGUI() {
        try {
            // Queries the DAO again rather than calling getUses, then passes the result to
            // CollectionHelper.addNullElementFirstPos.
            return CollectionHelper.addNullElementFirstPos(usesDAO.getUses());
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Collection<DataUser> getPetrographerNames() {
        try {
            return identDAO.getPetrographerNames();
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Collection<DataUser> getPetrographerNamesGUI() {
        try {
            // Same query as getPetrographerNames, with the result passed to
            // addNullElementFirstPos; both return null after a handled failure.
            return CollectionHelper.addNullElementFirstPos(identDAO.getPetrographerNames());
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Collection<DataUser> getTyperNamesGUI() {
        try {
            // Same query as getTyperNames, but a failure here yields null, while getTyperNames
            // rethrows it as GenericException.
            return CollectionHelper.addNullElementFirstPos(identDAO.getTyperNames());
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public DataUser getTyperDataUser(ItfSessionUser usr) {
        try {
            // The typer is looked up by the session user's ID, whose type matches the DAO's ID type.
            return identD2D.getTyperByID(usr.getID());
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Collection<IDObject> getLaboratoryNamesGUI() {
        try {
            return CollectionHelper.addNullElementFirstPos(identDAO.getLaboratoryNames());
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public IDObject getLaboratoryFromUser(ItfSessionUser usr) {
        try {
            // The laboratory is looked up by the user ID turned into a String, while
            // getTyperDataUser passes the ID unchanged.
            return identD2D.getLaboratoryByUser(String.valueOf(usr.getID()));
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public OntologyDefinedValueString getRockClassByID(final int id) throws GenericException {
        try {
            // Takes the rock class ID as a primitive int, so no null ID can reach the lookup.
            return identD2D.getRockClassByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<DataUser> getTyperNames() throws GenericException {
        try {
            return identDAO.getTyperNames();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getUseByID(int id) throws GenericException {
        try {
            // Resolved through usesD2D, the only by-ID lookup here that does not use identD2D.
            return usesD2D.getUseByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public IDObject getLaboratoryByID(Double dblLaboratory) throws GenericException {
        try {
            // The laboratory ID arrives as a Double and is handed to the lookup unchanged.
            return identD2D.getLaboratoryByID(dblLaboratory);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

}
