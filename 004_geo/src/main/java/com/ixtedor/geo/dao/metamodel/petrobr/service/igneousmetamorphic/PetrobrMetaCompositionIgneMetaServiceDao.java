package com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaCompositionDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaCompositionIgneMetaService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MetaComposition data access object implementation for Igneous and Metamorphic
 * model.
 */
public class PetrobrMetaCompositionIgneMetaServiceDao extends BaseDao
        implements MetaCompositionDAO {

    /**
     * Bound once in the constructor. Every lookup below sends the same session id with its call.
     */
    private final IMetaCompositionIgneMetaService service;

    public PetrobrMetaCompositionIgneMetaServiceDao(
            DBAlternativeConnection dbAltConn, UUID sessionId)
            throws SQLException {
        super(dbAltConn, sessionId);
        // sessionId is inherited and read only after super has run, so the service is fetched for
        // the session this DAO was built with.
        this.service = ServiceFactory.getInstance(this.sessionId).
                getMetaCompositionIgneMetaService();
    }

    /**
     * Return the collection of ontology defined values for each
     * IgneousMetamorphicConstituentSet.
     * 
     * @return The collection of ontology defined values for
     *         IgneousMetamorphicConstituentSet.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getIgneousMetamorphicConstituentSet() throws
            SQLException, NamingException {
        // A GenericException from the service goes to ExceptionHandler and the method returns
        // null. SQLException and NamingException are not caught and reach the caller.
        try {
            return this.service.getIgneousMetamorphicConstituentSet(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // A null result here means the service raised GenericException, so callers must check
            // for null before iterating.
            return null;
        }
    }

    /**
     * Return the collection of ontology defined values for
     * IgneousMetamorphicConstituentName according to related
     * IgneousMetamorphicConstituentSet.
     * 
     * @param constSet Related IgneousMetamorphicConstituentSet.
     * @return The collection of ontology defined values for
     *         IgneousMetamorphicConstituentName according to related
     *         IgneousMetamorphicConstituentSet.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getIgneousMetamorphicConstituentName(
            OntologyDefinedValueString constSet) throws SQLException, NamingException {
        // The names returned depend on constSet, which is passed to the service unchanged. Failure
        // handling is the same as for the set lookup: handled, then null.
        try {
            return this.service.getIgneousMetamorphicConstituentName(this.sessionId, constSet);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Return the collection of ontology defined values for
     * IgneousMetamorphicLocation.
     * 
     * @return The collection of ontology defined values for
     *         IgneousMetamorphicLocation.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getIgneousMetamorphicLocation() throws SQLException, NamingException {
        // Same contract as the other lookups: the service result on success, null after a handled
        // GenericException.
        try {
            return this.service.getIgneousMetamorphicLocation(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Return the collection of ontology defined values for
     * IgneousMetamorphicModifier.
     * 
     * @return The collection of ontology defined values for
     *         IgneousMetamorphicModifier.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getIgneousMetamorphicModifier() throws
            SQLException, NamingException {
        // Modifier values come from the session-bound service. A GenericException gives null
        // rather than an empty collection.
        try {
            return this.service.getIgneousMetamorphicModifier(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Return the collection of ontology defined values for
     * IgneousMetamorphicHabit.
     * 
     * @return The collection of ontology defined values for
     *         IgneousMetamorphicHabit.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getIgneousMetamorphicHabit() throws SQLException, NamingException {
        // Habit values follow the same rule: null after ExceptionHandler has processed a
        // GenericException.
        try {
            return this.service.getIgneousMetamorphicHabit(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Return the collection of ontology defined values for
     * IgneousMetamorphicParagRelation.
     * 
     * @return The collection of ontology defined values for
     *         IgneousMetamorphicParagRelation.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getIgneousMetamorphicParagRelation() throws
            SQLException, NamingException {
        // Paragenetic relation values. Callers get null, not an exception, when the service raises
        // GenericException.
        try {
            return this.service.getIgneousMetamorphicParagRelation(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Return the collection of ontology defined values for
     * IgneousMetamorphicParagRelConstituentSet.
     * 
     * @return The collection of ontology defined values for
     *         IgneousMetamorphicParagRelConstituentSet.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getIgneousMetamorphicParagRelConstituentSet() throws
            SQLException, NamingException {
        // The result supplies the constSet argument for
        // getIgneousMetamorphicParagRelConstituentName. Both calls return null on a
        // GenericException.
        try {
            return this.service.getIgneousMetamorphicParagRelConstituentSet(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Return the collection of ontology defined values for
     * IgneousMetamorphicParagRelConstituentName according to related
     * IgneousMetamorphicParagRelConstituentSet.
     * 
     * @param constSet Related IgneousMetamorphicParagRelConstituentSet
     * @return The collection of ontology defined values for
     *         IgneousMetamorphicParagRelConstituentName according to related
     *         IgneousMetamorphicParagRelConstituentSet.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getIgneousMetamorphicParagRelConstituentName(
            OntologyDefinedValueString constSet) throws
            SQLException, NamingException {
        try {
            // constSet is sent as given, so the names returned depend on which paragenetic
            // constituent set the caller picked.
            return this.service.getIgneousMetamorphicParagRelConstituentName(this.sessionId, constSet);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Return the collection of ontology defined values for
     * IgneousMetamorphicParagRelConstituentLoc.
     * 
     * @return The collection of ontology defined values for
     *         IgneousMetamorphicParagRelConstituentLoc.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getIgneousMetamorphicParagRelConstituentLoc() throws
            SQLException, NamingException {
        try {
            // Paragenetic constituent location values, with null after a handled GenericException.
            return this.service.getIgneousMetamorphicParagRelConstituentLoc(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Return the collection of ontology defined values for
     * NominalAmount.
     * 
     * @return The collection of ontology defined values for
     *         NominalAmount.
     */
    @Override
    public Collection<OntologyDefinedValueString> getNominalAmount() throws
            SQLException, NamingException {
        try {
            // Nominal amount values come through the same service as the other lists and follow
            // the same null-on-failure rule.
            return this.service.getNominalAmount(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    /**
     * Consume the service to get the map of constituent sets id and their
     * respective constituent name id.
     *
     * @return The map of constituent sets id and their respective constituent
     * name id.
     */
    @Override
    public Map<Integer, List<Integer>> getMapSetIdToConstIds() throws
            SQLException, NamingException {
        try {
            // The keys are constituent set ids and each list holds the constituent name ids under
            // that set. The map is null after a handled GenericException, so check it before use.
            return this.service.getMapSetIdToConstIds(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getDiageneticConstituentSet() throws
            SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getPrimaryConstituentSet() throws
            SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getPorosityConstituentSet() throws
            SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getDiageneticConstituentName(
            OntologyDefinedValueString constSet) throws
            SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getPrimaryConstituentName(
            OntologyDefinedValueString constSet) throws
            SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getPorosityConstituentName(
            OntologyDefinedValueString constSet) throws
            SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getDiageneticLocation() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getPrimaryLocation() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getPorosityLocation() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getDiageneticModifier() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getPrimaryModifier() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getPorosityModifier() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getDiageneticHabit() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getDiageneticParagRelation() throws
            SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<OntologyDefinedValueString>
            getPorosityParagRelation() throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
