/*
 * Serves the macroscopic-description vocabularies of one rock class to callers. Each ...GUI method
 * reads a list from the MetaMacroscopicDAO and returns what
 * CollectionHelper.addNullElementFirstPos makes of it, while each ...ByID method returns a single
 * value from the MetaMacroscopicD2D without that step. Both helpers are obtained in the
 * constructor from MetaModelDAOFactory with the same rock class, optional alternative connection
 * and session, and every method then shares them. Every SQLException or NamingException from the
 * data layer is rewrapped as a GenericException carrying the original message and cause. After
 * construction the stored rock class matters only for crystallinity.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.geo.controller.meta.IControllerMetaMacroscopic;
import com.ixtedor.geo.dao.metamodel.MetaMacroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaMacroscopicDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * All three fields are final and set once in the constructor, so an instance holds no state that
 * changes between calls and can be reused for any number of lookups.
 */
public class ControllerMetaMacroscopicImpl implements IControllerMetaMacroscopic {

    /**
     * Source of the list-style vocabularies used by the ...GUI methods and by getColorByName.
     */
    private final MetaMacroscopicDAO metaDAO;
    /**
     * Source of the single-value lookups by numeric id used by every ...ByID method.
     */
    private final MetaMacroscopicD2D metaD2D;
    /**
     * Kept only so getCrystallinityGUI can branch on it; both helpers were already obtained for
     * this class in the constructor.
     */
    private final Integer rockClass;

    /**
     * Convenience form that delegates with a null DBAlternativeConnection, so what
     * MetaModelDAOFactory does with a null connection decides which database is used.
     */
    public ControllerMetaMacroscopicImpl(Integer rockClass, UUID sessionID)
            throws SessionException, GenericException {
        this(rockClass, null, sessionID);
    }

    /**
     * Builds both data-access helpers from the same factory arguments. An SQLException or
     * NamingException aborts construction as a GenericException, so no instance ever exists with a
     * missing helper. SessionException is not caught here and reaches the caller unchanged.
     */
    public ControllerMetaMacroscopicImpl(Integer rockClass, DBAlternativeConnection dbAltConn, UUID sessionID)
            throws SessionException, GenericException {

        try {
            // The factory is asked twice with identical arguments, once per helper, so both
            // helpers serve the same rock class, connection and session.
            metaDAO = MetaModelDAOFactory.getDAOFactory(rockClass, dbAltConn, sessionID).getMacroscopicDAO();
            metaD2D = MetaModelDAOFactory.getDAOFactory(rockClass, dbAltConn, sessionID).getMacroscopicD2D();
            // Set last; if either factory call throws, control leaves through a catch block and no
            // instance is produced.
            this.rockClass = rockClass;
        } catch (SQLException ex) {
            // Only the message and the cause are carried over, so callers see GenericException and
            // must unwrap the cause to learn whether the database or the naming lookup failed.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Pattern shared by every ...GUI method below: fetch the full list from metaDAO, then return
     * the result of CollectionHelper.addNullElementFirstPos. The helper call is the only
     * difference from the raw DAO list.
     */
    @Override
    public Collection<OntologyDefinedValueString> getOrientationGUI() throws GenericException {
        try {
            // If the DAO throws, the helper is never called and the exception is rewrapped by the
            // catch blocks below.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getOrientation());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getShapeGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getShape());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getSortingGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getSorting());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getSupportGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getSupport());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getGrainSizeGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getGrainSize());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getCrystalSizeGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getCrystalSize());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getStructureGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getStructure());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Same list pattern. The single-value counterpart is getMetricUnitByID, which goes through
     * metaD2D instead.
     */
    @Override
    public Collection<OntologyDefinedValueString> getMetricUnitGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getMetricUnit());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Unlike the other lists, this one depends on the stored rock class. For class 2 no query is
     * made and an empty ArrayList goes to the helper, so the caller gets only what the helper
     * makes of an empty collection. For any other class the DAO list is used. Example: rockClass 2
     * hands the helper an empty list, while rockClass 3 hands it metaDAO.getCrystallinity().
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystallinityGUI() throws GenericException {

        try {
            Collection<OntologyDefinedValueString> colResult;
            // Integer.equals compares by value against the autoboxed 2, so any Integer holding 2
            // matches. rockClass must not be null here, or this line throws NullPointerException.
            if (rockClass.equals(2)) {
                // A new list is built on every call for class 2 rather than a shared instance.
                colResult = new ArrayList<OntologyDefinedValueString>();
            } else {
                colResult = metaDAO.getCrystallinity();
            }

            // Both branches pass through the same helper, so the result has the same form as the
            // other ...GUI lists.
            return CollectionHelper.addNullElementFirstPos(colResult);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Same list pattern as the string vocabularies, but typed as OntologyColorValue.
     */
    @Override
    public Collection<OntologyColorValue> getColorGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getColor());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Looks up one color by name through metaDAO, not metaD2D, and returns it directly without the
     * helper. The DAO decides what an unknown or null name yields.
     */
    @Override
    public OntologyColorValue getColorByName(String name) throws GenericException {
        try {
            return metaDAO.getColor(name);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getGranularityGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getGranularity());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Reads metaDAO.getRelativeCrystalSize. The single-value counterpart is
     * getRelativeCrystalSizeByID.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRelatCrysSizeGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getRelativeCrystalSize());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Reads metaDAO.getPerfectionCrystalShape. The single-value counterpart is
     * getPerfectionCrystalShapeByID.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPerfectCrystalShapeGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getPerfectionCrystalShape());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Reads metaDAO.get3DCrystalShape with the same null-first treatment. Its single-value form is
     * get3DCrystalShapeByID.
     */
    @Override
    public Collection<OntologyDefinedValueString> get3DCrystalShapeGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.get3DCrystalShape());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getTextureGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getTexture());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getFragmentSizeGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getFragmentSize());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Pattern shared by every ...ByID method below: pass the id straight to metaD2D and return its
     * value unchanged, with no helper step. The id is not range-checked here, so the D2D decides
     * what an unknown or negative id yields.
     */
    @Override
    public OntologyDefinedValueString getOrientationByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getOrientationByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getShapeByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getShapeByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getSortingByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getSortingByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getSupportByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getSupportByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getStructureByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getStructureByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getGrainSizeByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getGrainSizeByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getCrystalSizeByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getCrystalSizeByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getFragmentSizeByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getFragmentSizeByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getMetricUnitByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getMetricUnitByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Color counterpart of getColorByName, but resolved by id through metaD2D rather than by name
     * through metaDAO.
     */
    @Override
    public OntologyColorValue getColorByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getColorByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Unlike getCrystallinityGUI, this lookup ignores rockClass and always asks metaD2D, even when
     * the stored class is 2.
     */
    @Override
    public OntologyDefinedValueString getCrystallinityByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getCrystallinityByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getGranularityByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getGranularityByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Single-value form of getRelatCrysSizeGUI; the two method names differ but read matching D2D
     * and DAO calls.
     */
    @Override
    public OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getRelativeCrystalSizeByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getPerfectionCrystalShapeByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public OntologyDefinedValueString get3DCrystalShapeByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.get3DCrystalShapeByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Single-value form of getTextureGUI, resolved through metaD2D like the other id lookups.
     */
    @Override
    public OntologyDefinedValueString getTextureByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getTextureByID(id);

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
