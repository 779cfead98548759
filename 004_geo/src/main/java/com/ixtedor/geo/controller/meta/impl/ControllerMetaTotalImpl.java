/*
 * Manages saved custom totals for one rock class: saving, loading by name or numeric ID, listing,
 * deleting, and rebuilding a total's queries from restriction lines. The constructor resolves a
 * MetaModelDAOFactory for the given rock class and keeps its MetaTotalDAO, together with the
 * connection and session that the user-aware listing methods reuse to reach SecurityDAOFactory.
 * Those two listing methods branch on whether the user passes the class check against 500000.
 * fillTotalCustom works only on the passed object and never calls a DAO. SQL, naming and
 * predefined-value errors are rewrapped as GenericException.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.OntologyTotalQuery;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.geo.controller.meta.IControllerMetaTotal;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaTotalDAO;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MetaDefinedValueTotal Controller class.
 */
public class ControllerMetaTotalImpl implements IControllerMetaTotal{
    /**
     * Attributes
     */
    private MetaModelDAOFactory modelDAO;
    /**
     * Stays null when the factory returns null for the rock class; the no-argument
     * getAllTotalCustom then returns an empty list.
     */
    private MetaTotalDAO totalEditorDAO;
    /**
     * Kept so that the security lookups use the same connection as the DAOs; null means no
     * alternative connection was given.
     */
    private DBAlternativeConnection dbAltConn = null;
    /**
     * Reused for the factory call and for getClassVerifierDAO in the listing methods.
     */
    private UUID sessionID;

    /**
     * Constructor.
     */
    public ControllerMetaTotalImpl(Integer rockClass, UUID sessionID) throws GenericException {
        // Delegates with a null alternative connection.
        this(rockClass, null, sessionID);
    }

    public ControllerMetaTotalImpl(Integer rockClass, DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
        try {
            modelDAO = MetaModelDAOFactory.getDAOFactory(rockClass, dbAltConn, sessionID);
            // A null factory is tolerated here and leaves totalEditorDAO unset.
            if (modelDAO != null)
                totalEditorDAO = modelDAO.getTotalDAO();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SessionException ex) {
            // SessionException is wrapped too, because this constructor declares only
            // GenericException.
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyTotalCustom save(OntologyTotalCustom totalCustom) throws GenericException {
        try {
            // The caller receives the object returned by the DAO rather than the argument that was
            // passed in.
            OntologyTotalCustom otc = totalEditorDAO.save(totalCustom);
            return otc;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public OntologyTotalCustom load(String totalName) throws GenericException {
        try {
            // Lookup by name; the overload below looks up by numeric ID.
            return totalEditorDAO.load(totalName);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
     
    @Override
    public OntologyTotalCustom load(Double totalID) throws GenericException {
        try {
            // Lookup by a Double ID; the DAO decides what an unknown ID returns.
            return totalEditorDAO.load(totalID);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public OntologyTotalCustom fillTotalCustom(OntologyTotalCustom totalCustom, List<ItfQueryRestrictionLine> lines){
            
        OntologyTotalQuery totalQuery;
        // Existing queries are cleared first, so calling this twice with the same lines gives one
        // query per line instead of duplicates, and an empty list leaves the total with no
        // queries.
        totalCustom.removeAllTotalQueries();
        
        // Code is left null
        for (ItfQueryRestrictionLine line : lines){
            // Each query is created from the metamodel factory for this totalCustom and then
            // added, so three lines give three queries.
            totalQuery = MetaModelFactory.getMetaModelFactory().newOntologyTotalQuery(totalCustom);
            totalQuery.setCode(null);
            totalQuery.setQueryRestriction(line);
            totalCustom.addTotalQuery(totalQuery);
        }
        // The modified argument itself is returned; nothing is stored until it is saved.
        return totalCustom;
    }

    @Override
    public List<OntologyTotalCustom> getAllTotalCustom(DataUser currentUser) throws SessionException, GenericException {
        try {
            // Restriction by creator for the rest of users
            ItfClassVerifier clVerifierDAO = SecurityDAOFactory.getDAOFactory(dbAltConn,sessionID).getClassVerifierDAO(sessionID);
            // Users who pass the class check against 500000 get getAll(), and everyone else gets
            // getAllWithoutQueries filtered by their user.
            if(clVerifierDAO.isClass(currentUser.getID(), 500000))
                return totalEditorDAO.getAll();

            return totalEditorDAO.getAllWithoutQueries(currentUser);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public List<OntologyTotalCustom> getAllTotalCustom() throws GenericException {

        try {
            // Guard for a rock class whose factory was null in the constructor.
            if (totalEditorDAO != null)
                return totalEditorDAO.getAllWithoutQueries();
            else
                return new ArrayList<OntologyTotalCustom>();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public List<OntologyTotalCustom> getAllTotalCustomNotFromUser(DataUser currentUser) throws SessionException, GenericException {

        try {
            // Admin can view all, the rest only not view history for specific users
            ItfClassVerifier clVerifierDAO = SecurityDAOFactory.getDAOFactory(dbAltConn,sessionID).getClassVerifierDAO(sessionID);
            // Reverses the branch in getAllTotalCustom(DataUser): users who pass the same 500000
            // check get an empty list, and all others get getAllNotFromUser(currentUser).
            if(clVerifierDAO.isClass(currentUser.getID(), 500000))
                return new ArrayList<OntologyTotalCustom>();

            return totalEditorDAO.getAllNotFromUser(currentUser);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void remove(OntologyTotalCustom totalCustom) throws GenericException {

        try {
            // Deletion is keyed by the total's name, not its ID, and a PreDefinedValueException
            // from the DAO is wrapped like the SQL errors.
            totalEditorDAO.delete(totalCustom.getName());
        } catch (PreDefinedValueException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
