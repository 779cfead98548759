package com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaUsesD2D;
import com.ixtedor.geo.dao.metamodel.MetaUsesDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaUsesIgneMetaService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MetaUses data access object implementation for Igneous and Metamorphic
 * model.
 */
public class PetrobrMetaUsesIgneMetaServiceDao
        extends BaseDao
        implements MetaUsesDAO, MetaUsesD2D {

    private final IMetaUsesIgneMetaService service;

    public PetrobrMetaUsesIgneMetaServiceDao(
            DBAlternativeConnection dbAltConn, UUID sessionId)
            throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(this.sessionId).
                getMetaUsesIgneMetaService();
    }

    /**
     * Consume the service to return the potential uses of the given
     * petrographic description.
     * 
     * @param idDescr Related PetrographicDescription ID.
     * @return The potential uses of the given petrographic description, or an
     * empty collection if the service fails.
     */
    @Override
    public Collection<OntologyDefinedValueString> getUses(Double idDescr)
            throws SQLException, NamingException, SessionException {
        // Starts empty so that a handled GenericException returns an empty collection instead of
        // null.
        Collection<OntologyDefinedValueString> uses = 
                new ArrayList<OntologyDefinedValueString>(0);
        try {
            // If the service itself returns null, that null replaces the empty default and is
            // returned.
            uses = this.service.getUses(this.sessionId, idDescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return uses;
    }

    /**
     * Consume the service to return all the potential uses.
     * 
     * @return The potential uses, or an empty collection if the service
     * fails.
     */
    @Override
    public Collection<OntologyDefinedValueString> getUses()
            throws SQLException, NamingException {
        Collection<OntologyDefinedValueString> uses = 
                new ArrayList<OntologyDefinedValueString>(0);
        try {
            // Same empty default as the lookup by description: an empty collection after a handled
            // GenericException.
            uses = this.service.getUses(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return uses;
    }

    /**
     * Consume the service to save the uses of a petrographic description
     * object.
     *
     * @param petrDescr Related PetrographicDescription.
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public void saveUses(PetrographicDescription petrDescr)
            throws SQLException, NamingException {
        try {
            // The description must have an ID and an identification, or this throws
            // NullPointerException, which is not caught here.
            Double idDescr = petrDescr.getPetrographicDescriptionID().getCode();
            Collection<OntologyDefinedValueString> uses =
                    petrDescr.getIdentification().getUses();
            Collection<Integer> usesIndexes =
                    new ArrayList<Integer>(uses.size());
            for (OntologyDefinedValueString use : uses) {
                // Each use must be an OntologyDefinedValueIndex. Any other kind throws
                // ClassCastException, which is not caught, and nothing is saved.
                Integer useIndex = ((OntologyDefinedValueIndex) use).getIndex();
                usesIndexes.add(useIndex);
            }
            // Indexes are sent in the iteration order of the description's uses. An empty uses
            // collection sends an empty list.
            this.service.saveUses(this.sessionId, idDescr, usesIndexes);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    /**
     * Consume the service to save the uses of the petrographic description
     * with the given ID.
     *
     * @param idDescr Related PetrographicDescription ID.
     * @param usesIndexes Related potential uses indexes.
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public void saveUses(Double idDescr, Collection<Integer> usesIndexes)
            throws SQLException, NamingException {
        try {
            // GenericException is processed and swallowed, so the caller cannot tell whether the
            // save happened.
            this.service.saveUses(this.sessionId, idDescr, usesIndexes);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }        
    }

    /**
     * Consume the service to return the potential use according to given ID.
     *
     * @param id Uses ID.
     * @return The potential use according to given ID.
     */
    @Override
    public OntologyDefinedValueString getUseByID(int id)
            throws SQLException, NamingException {
        // Remains null when the service raises GenericException, so a null return can mean a
        // failed lookup.
        OntologyDefinedValueString use = null;
        try {
            use = this.service.getUseByID(this.sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }        
        
        return use;
    }
}
