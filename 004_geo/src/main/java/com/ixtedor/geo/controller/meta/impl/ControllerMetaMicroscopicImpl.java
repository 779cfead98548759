/*
 * Serves the microscopic-description vocabulary for one rock class by delegating each call to one
 * of two data-access objects obtained once in the constructor. List, value-to-term and interval
 * restriction queries go to metaDAO, and every ByID lookup goes to metaD2D; both come from
 * MetaModelDAOFactory with the same rock class, optional alternate connection and session ID.
 * Methods ending in GUI pass the DAO collection through CollectionHelper.addNullElementFirstPos
 * before returning it, while getGrainSize and getGrainSizeWithoutGravel skip that step. Each
 * SQLException or NamingException is rethrown as a GenericException carrying the original message
 * and cause, so the checked exceptions callers see are limited to GenericException and
 * SessionException.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.geo.controller.meta.IControllerMetaMicroscopic;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * An instance stays bound to the rock class, connection and session it was built with, because
 * both DAO fields are assigned only in the constructor and never again. To query another rock
 * class or session, build a new instance.
 */
public class ControllerMetaMicroscopicImpl
        implements IControllerMetaMicroscopic {

    /**
     * Backs the vocabulary lists, the value-to-term lookups and the interval restrictions, and is
     * never reassigned after construction.
     */
    private MetaMicroscopicDAO metaDAO;
    /**
     * Backs only the ByID lookups and is resolved with the same arguments as metaDAO, so both
     * answer for the same rock class and session.
     */
    private MetaMicroscopicD2D metaD2D;

    /**
     * Passes null as the alternate connection to the full constructor. How null is treated is
     * decided inside MetaModelDAOFactory.getDAOFactory.
     */
    public ControllerMetaMicroscopicImpl(Integer rockClass, UUID sessionID)
            throws GenericException, SessionException {

        this(rockClass, null, sessionID);
    }

    /**
     * Resolves both DAOs eagerly. Any SQLException or NamingException raised while obtaining them
     * surfaces from the constructor, not from a later query.
     */
    public ControllerMetaMicroscopicImpl(Integer rockClass,
            DBAlternativeConnection dbAltConn, UUID sessionID)
            throws GenericException, SessionException {
        try {
            // getDAOFactory is called once for each field with identical arguments. If this first
            // call throws, the second is never reached and the exception leaves the constructor.
            metaDAO = MetaModelDAOFactory.getDAOFactory(rockClass, dbAltConn,
                    sessionID).getMicroscopicDAO();

            // Without this second lookup, every ByID method below would have no object to delegate
            // to.
            metaD2D = MetaModelDAOFactory.getDAOFactory(rockClass, dbAltConn,
                    sessionID).getMicroscopicD2D();
        } catch (SQLException ex) {
            // Keeps the message and sets the SQL error as cause, so the original stack trace stays
            // reachable through getCause.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            // JNDI naming failures take the same wrapping as SQL errors, so callers can tell them
            // apart only by inspecting the cause.
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getContactGUI()
            throws
            GenericException {
        // Same shape as every GUI getter below: one DAO call, its result passed through
        // CollectionHelper.addNullElementFirstPos, and both checked exceptions wrapped. Changing
        // how GUI lists are prepared means repeating the change in each of them.
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getContact());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getGranularityGUI()
            throws
            GenericException {
        try {
            // Granularity list, prepared the same way as the contact list.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getGranularity());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getRelatCrysSizeGUI()
            throws
            GenericException {
        try {
            // The short GUI name maps to the DAO's getRelativeCrystalSize. Keep this pairing in
            // mind when searching for the data source.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getRelativeCrystalSize());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getCrystallinityGUI()
            throws
            GenericException {
        try {
            // Crystallinity terms, passed through the same helper as the other GUI lists.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getCrystallinity());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getPerfectCrystalShapeGUI()
            throws
            GenericException {
        try {
            // The GUI name says PerfectCrystalShape, but the DAO method and the matching ByID
            // lookup both use PerfectionCrystalShape.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getPerfectionCrystalShape());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> get3DCrystalShapeGUI()
            throws
            GenericException {
        try {
            // Three-dimensional crystal shape list. It pairs with get3DCrystalShapeByID further
            // down, which reads from metaD2D instead.
            return CollectionHelper.addNullElementFirstPos(metaDAO.get3DCrystalShape());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getTextureGUI()
            throws
            GenericException {
        try {
            // Texture list for selection components, prepared like the others.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getTexture());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getCrystalSizeByValue(Float value)
            throws
            GenericException {
        try {
            // The Float is passed unchanged to the DAO's getCrystalSizeByIndex. That method alone
            // decides how a number maps to a term and what comes back when no term matches.
            return metaDAO.getCrystalSizeByIndex(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection getCrystalSizeGUI()
            throws
            GenericException {
        try {
            // Declared with a raw Collection, so the compiler checks no element type for callers.
            // The elements come from the DAO's getCrystalSize.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getCrystalSize());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyIntervalarValue getCrystalSizeRestriction(OntologyDefinedValueString value)
            throws
            GenericException {
        try {
            // Returns the raw interval type, unlike the Float-typed modal grain size and sorting
            // restrictions. The bound type is whatever the DAO supplies.
            return metaDAO.getCrystalSizeRestriction(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    //MODAL_GRAIN_SIZE

    @Override
    public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(
            OntologyDefinedValueString value)
            throws
            GenericException {
        // Gives the interval for one modal grain size term. getModalGrainSizeRestrictions below
        // gets every term's interval in a single DAO call instead of one call per term.
        try {
            return metaDAO.getModalGrainSizeRestriction(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue< Float>> getModalGrainSizeRestrictions()
            throws
            GenericException {
        try {
            // The map comes straight from the DAO and is returned without wrapping, so its key
            // order and whether it can be changed depend on that object.
            return metaDAO.getModalGrainSizeRestrictions();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getModalGrainSizeByValue(Float value)
            throws
            GenericException {
        try {
            // The Float goes to the DAO's getModalGrainSizeByIndex, so the value-to-term rule
            // lives there, not here.
            return metaDAO.getModalGrainSizeByIndex(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString value)
            throws
            GenericException {
        try {
            // Single-term interval for grain size. It mirrors the modal grain size lookup but
            // calls a separate DAO method, so the two tables can differ.
            return metaDAO.getGrainSizeRestriction(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue< Float>> getGrainSizeRestrictions()
            throws
            GenericException {
        try {
            // All grain size intervals keyed by term, returned as the DAO produced them.
            return metaDAO.getGrainSizeRestrictions();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getGrainSizeByValue(Float value)
            throws
            GenericException {
        try {
            // Resolves a numeric grain size to its term through the DAO's getGrainSizeByIndex,
            // with no rounding or range check in this method.
            return metaDAO.getGrainSizeByIndex(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString value)
            throws
            GenericException {
        try {
            // Packing is the only restriction family with Integer bounds. This matches
            // getPackingByIndex, which takes an Integer where the other value lookups take a
            // Float.
            return metaDAO.getPackingRestriction(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue< Integer>> getPackingRestrictions()
            throws
            GenericException {
        try {
            // Map of every packing term to its Integer interval, in the same form as the Float
            // maps of the other families.
            return metaDAO.getPackingRestrictions();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getPackingByIndex(Integer index)
            throws
            GenericException {
        try {
            // The Integer index is passed unchanged, and a null index reaches the DAO as is, since
            // this method does no check.
            return metaDAO.getPackingByIndex(index);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString value)
            throws
            GenericException {
        try {
            // Sorting interval for one term, typed with Float bounds.
            return metaDAO.getSortingRestriction(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue< Float>> getSortingRestrictions()
            throws
            GenericException {
        try {
            // All sorting intervals in one map, taken directly from the DAO.
            return metaDAO.getSortingRestrictions();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getSortingByValue(Float value)
            throws
            GenericException {
        try {
            // Unlike the other value lookups, this one calls a DAO method named getSortingByValue
            // rather than a ByIndex method.
            return metaDAO.getSortingByValue(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getGrainSizeGUI()
            throws
            GenericException {
        try {
            // Grain size list in its GUI form. getGrainSize and getGrainSizeWithoutGravel use the
            // same DAO call without the helper.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getGrainSize());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getGrainSize()
            throws
            GenericException {
        try {
            // Returns the DAO collection as is, for callers that need the terms without the GUI
            // preparation step.
            return metaDAO.getGrainSize();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getGrainSizeWithoutGravel()
            throws
            GenericException {
        try {

            // Works on the very collection the DAO returned, so the removal below changes that
            // object, and the caller receives the same instance.
            Collection<OntologyDefinedValueString> data = metaDAO.getGrainSize();

            /* Remove the first element */
            Iterator it = data.iterator();
            // Which element is dropped follows only from the collection's iteration order, not
            // from any check of its content. An empty collection makes next throw
            // NoSuchElementException, which is not among the wrapped exceptions.
            it.next();
            // Needs an iterator that supports remove. If the DAO returns an unmodifiable
            // collection, UnsupportedOperationException is thrown here and escapes unwrapped.
            it.remove();

            return data;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getModalGrainSizeGUI()
            throws
            GenericException {
        try {
            // Modal grain size list for the GUI, built from getModalGrainSize, not from the grain
            // size list.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getModalGrainSize());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getMetricUnitGUI()
            throws
            GenericException {
        try {
            // Metric unit choices, prepared like the other GUI lists.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getMetricUnit());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getOrientationGUI()
            throws
            GenericException {
        try {
            // Orientation terms for selection components.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getOrientation());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getPackingGUI()
            throws
            GenericException {
        try {
            // Packing term list. Its numeric side is served by getPackingByIndex and the Integer
            // restrictions above.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getPacking());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getRoundnessGUI()
            throws
            GenericException {
        try {
            // Roundness list. The modifier list that follows is a separate DAO query.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getRoundness());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getRoundnessModifierGUI()
            throws
            GenericException {
        try {
            // Roundness modifier terms, fetched separately from the roundness terms themselves.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getRoundnessModifier());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getSortingGUI()
            throws
            GenericException {
        try {
            // Sorting term list, paired with the sorting restrictions and getSortingByValue above.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getSorting());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getSphericityGUI()
            throws
            GenericException {
        try {
            // Sphericity list for the GUI.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getSphericity());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getStructureGUI()
            throws
            GenericException {
        try {
            // Structure terms, prepared with the same helper.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getStructure());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getSupportGUI()
            throws
            GenericException {
        try {
            // Support terms, prepared with the same helper.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getSupport());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public Collection getFragmentSizeGUI() throws GenericException {
        try {
            // Like getCrystalSizeGUI, this is declared with a raw Collection, so element types are
            // not checked at compile time.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getFragmentSize());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public OntologyIntervalarValue getFragmentSizeRestriction(OntologyDefinedValueString value)
            throws
            GenericException {
        try {
            // Raw interval type again, matching the crystal size restriction rather than the
            // Float-typed families.
            return metaDAO.getFragmentSizeRestriction(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public OntologyDefinedValueString getFragmentSizeByValue(Float value)
            throws
            GenericException {
        try {
            // Delegates to the DAO's getFragmentSizeByIndex with the Float unchanged, in the same
            // way as crystal size.
            return metaDAO.getFragmentSizeByIndex(value);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue< Float>>
            getCrystalSizeRestrictions()
            throws
            GenericException, SessionException {
        try {
            // Declares SessionException although the body catches only SQL and naming errors. Any
            // SessionException the DAO raises reaches the caller unwrapped.
            return metaDAO.getCrystalSizeRestrictions();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue< Float>>
            getFragmentSizeRestrictions()
            throws
            GenericException, SessionException {
        try {
            // Fragment size intervals keyed by term, returned as produced by the DAO.
            return metaDAO.getFragmentSizeRestrictions();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }


    @Override
    public OntologyDefinedValueString getContactByID(int id)
            throws
            GenericException, SessionException {
        try {
            // The ID lookups take a primitive int, so no null can arrive, and they read from
            // metaD2D rather than metaDAO. What an unknown id returns is decided there.
            return metaD2D.getContactByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getGrainSizeByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Grain size by identifier. It uses metaD2D, while the value-based grain size lookup
            // uses metaDAO.
            return metaD2D.getGrainSizeByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getMetricUnitByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Metric unit term for a stored identifier.
            return metaD2D.getMetricUnitByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    @Deprecated
    public OntologyDefinedValueString getModalGrainSizeByID(int id)
            throws
            GenericException, SessionException {
        // Marked @Deprecated but still fully delegated, so existing callers keep working while
        // compilers warn at their call sites.
        try {
            return metaD2D.getModalGrainSizeByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getCrystalSizeByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Crystal size term by identifier, from the same D2D source as the other ID lookups.
            return metaD2D.getCrystalSizeByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getOrientationByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Orientation term by identifier, returned as metaD2D produces it.
            return metaD2D.getOrientationByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getPackingByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Packing by identifier differs from getPackingByIndex above, which goes to metaDAO
            // with an Integer that may be null.
            return metaD2D.getPackingByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getRoundnessByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Roundness term by identifier.
            return metaD2D.getRoundnessByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getRoundnessModifierByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Roundness modifier by identifier, kept separate from roundness as in the list
            // getters.
            return metaD2D.getRoundnessModifierByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getSortingByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Sorting term by identifier.
            return metaD2D.getSortingByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getSphericityByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Sphericity term by identifier.
            return metaD2D.getSphericityByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getStructureByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Structure term by identifier.
            return metaD2D.getStructureByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getSupportByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Support term by identifier.
            return metaD2D.getSupportByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getGranularityByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Granularity term by identifier.
            return metaD2D.getGranularityByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getRelativeCrystalSizeByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Relative crystal size by identifier. Here the full name is used, unlike the
            // shortened GUI list getter.
            return metaD2D.getRelativeCrystalSizeByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Uses the PerfectionCrystalShape name on both sides, unlike
            // getPerfectCrystalShapeGUI.
            return metaD2D.getPerfectionCrystalShapeByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString get3DCrystalShapeByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Three-dimensional crystal shape term by identifier.
            return metaD2D.get3DCrystalShapeByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getTextureByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Texture term by identifier.
            return metaD2D.getTextureByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getCrystallinityByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Crystallinity term by identifier.
            return metaD2D.getCrystallinityByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public OntologyDefinedValueString getFragmentSizeByID(int id)
            throws
            GenericException, SessionException {
        try {
            // Fragment size term by identifier. It wraps failures the same way as every other
            // method in the class.
            return metaD2D.getFragmentSizeByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
