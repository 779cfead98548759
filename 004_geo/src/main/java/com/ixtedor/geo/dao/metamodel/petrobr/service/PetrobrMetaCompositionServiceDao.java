/*
 * Serves composition vocabularies (constituent sets and names, locations, modifiers, habits, Parag
 * relations, nominal amounts) to MetaCompositionDAO callers by delegating each query to a
 * per-session composition service. The service comes once, in the constructor, from the
 * ServiceFactory instance for the same session id given to BaseDao, so every delegated call runs
 * against that one session. Each delegating method has the same shape: it forwards the inherited
 * sessionId and any arguments, and if a GenericException comes back it passes it to
 * ExceptionHandler with no extra context and returns null. Callers must therefore treat null as
 * the failure result, distinct from any empty collection the service returns.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaCompositionDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaCompositionService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaCompositionServiceDao extends BaseDao
        implements MetaCompositionDAO {

    /**
     * Final and assigned only in the constructor, so one service instance serves every call this
     * object makes.
     */
    private final IMetaCompositionService service;

    public PetrobrMetaCompositionServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        // BaseDao receives the same sessionId that picks the service below, so the inherited field
        // sent with each query and the service both belong to one session.
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getMetaCompositionService();
    }

    @Override
    public Collection<OntologyDefinedValueString> getDiageneticConstituentSet() throws SQLException, NamingException {
        // The throws clause lists SQLException and NamingException for the interface, but only
        // GenericException is intercepted; anything else the service throws propagates as is.
        try {
            return service.getDiageneticConstituentSet(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // On failure the caller gets null, not an empty collection, so a failed lookup can be
            // told apart from a set list that is merely empty.
            return null;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getPrimaryConstituentSet() throws SQLException, NamingException {
        try {
            return service.getPrimaryConstituentSet(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityConstituentSet() throws SQLException, NamingException {
        try {
            return service.getPorosityConstituentSet(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * constSet is forwarded unchanged, with no null check here, so the service alone decides what
     * a null or unknown set produces.
     */
    @Override
    public Collection<OntologyDefinedValueString> getDiageneticConstituentName(OntologyDefinedValueString constSet) throws SQLException, NamingException {
        try {
            return service.getDiageneticConstituentName(sessionId, constSet);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Same contract as getDiageneticConstituentName, but against the service's primary constituent
     * query; failure again yields null.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPrimaryConstituentName(OntologyDefinedValueString constSet) throws SQLException, NamingException {
        try {
            return service.getPrimaryConstituentName(sessionId, constSet);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Porosity counterpart of the two name lookups above, scoped by the caller's chosen set and
     * returning null when the service fails.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPorosityConstituentName(OntologyDefinedValueString constSet) throws SQLException, NamingException {
        try {
            return service.getPorosityConstituentName(sessionId, constSet);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentSet() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentName(OntologyDefinedValueString constSet) throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Location lists take no argument: each category gets one list for the whole session straight
     * from the service.
     */
    @Override
    public Collection<OntologyDefinedValueString> getDiageneticLocation() throws SQLException, NamingException {
        try {
            return service.getDiageneticLocation(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Primary locations follow the same delegate-or-null rule as the diagenetic list.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPrimaryLocation() throws SQLException, NamingException {
        try {
            return service.getPrimaryLocation(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Porosity locations, fetched the same way; a GenericException leaves the caller with null.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPorosityLocation() throws SQLException, NamingException {
        try {
            return service.getPorosityLocation(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicLocation() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Modifier lists are split by category just like locations, each a separate service call
     * carrying only the session id.
     */
    @Override
    public Collection<OntologyDefinedValueString> getDiageneticModifier() throws SQLException, NamingException {
        try {
            return service.getDiageneticModifier(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Primary modifiers; null on failure, otherwise whatever collection the service returns.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPrimaryModifier() throws SQLException, NamingException {
        try {
            return service.getPrimaryModifier(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Porosity modifiers, delegated and wrapped like the other modifier queries.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPorosityModifier() throws SQLException, NamingException {
        try {
            return service.getPorosityModifier(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicModifier() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Habits are delegated for the diagenetic category only; the call is a plain pass-through with
     * the usual null on failure.
     */
    @Override
    public Collection<OntologyDefinedValueString> getDiageneticHabit() throws SQLException, NamingException {
        try {
            return service.getDiageneticHabit(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicHabit() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Parag relation values for the diagenetic category, fetched per session with no filtering
     * here.
     */
    @Override
    public Collection<OntologyDefinedValueString> getDiageneticParagRelation() throws SQLException, NamingException {
        try {
            return service.getDiageneticParagRelation(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Porosity Parag relations; same delegation and failure handling as the diagenetic one.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPorosityParagRelation() throws SQLException, NamingException {
        try {
            return service.getPorosityParagRelation(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelation() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Nominal amounts are a single list not divided by category, so one service call covers every
     * caller.
     */
    @Override
    public Collection<OntologyDefinedValueString> getNominalAmount() throws SQLException, NamingException {
        try {
            return service.getNominalAmount(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentSet() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentName(OntologyDefinedValueString constSet) throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentLoc() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the service's map as is: Integer keys, each paired with a List<Integer>. Nothing is
     * copied here, so changes a caller makes reach the object the service returned. Failure yields
     * null rather than an empty map.
     */
    @Override
    public Map<Integer, List<Integer>> getMapSetIdToConstIds() throws SQLException, NamingException {
        try {
            return service.getMapSetIdToConstIds(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }
}
