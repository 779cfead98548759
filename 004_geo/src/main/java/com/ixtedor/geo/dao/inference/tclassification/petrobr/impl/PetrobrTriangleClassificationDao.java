package com.ixtedor.geo.dao.inference.tclassification.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.inference.tclassification.defaultimpl.DefaultTriangleClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.IPetrobrTriangleClassificationDao;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Reuses the default triangle classification behavior under the Petrobr interface; every public
 * method forwards unchanged to the superclass, so null and missing-result handling come from
 * there.
 */
public class PetrobrTriangleClassificationDao
        extends DefaultTriangleClassificationDAO implements IPetrobrTriangleClassificationDao {

    public PetrobrTriangleClassificationDao(final UUID sessionID)
            throws SQLException, SessionException {
        // Both constructors declare SQLException, unlike the other two Petrobr DAOs, which is why
        // the factory rewraps it as GenericException.
        this(null, sessionID);
    }

    public PetrobrTriangleClassificationDao(final DBAlternativeConnection dbAltConnect, final UUID sessionID)
            throws SQLException, SessionException {
        super(dbAltConnect, sessionID);
    }

    /**
     * Applies the classification rules to the given description and returns
     * the classification value.
     * 
     * @param internalRules
     *  rules to apply.
     * @param idObject
     *  id of description.
     * 
     * @return classification value.
     */
    @Override
    public Float applyRules(
            final Object internalRules,
            final IDObject idObject)
            throws GenericException, SQLException, NamingException, SessionException {

        // internalRules is typed Object and nothing here checks it, so whether a given value is
        // accepted is decided entirely by the superclass.
        return super.applyRules(internalRules, idObject);
    }

    /**
     * Returns the previous triangle classification results, if any,
     * for the given description ID.
     *
     * @param idDescr
     *  ID of description for which the previous triangle classification results will be returned.
     * @return the previous results for the given description.
     */
    @Override
    public Collection<IClassificationPoint> getPreviousResults(final Double idDescr)
            throws SQLException, NamingException {
        // Returns every stored result for the description; the overload below returns only the one
        // for a single method.
        return super.getPreviousResults(idDescr);
    }

    /**
     * Returns the previous triangle classification result, if any,
     * for the given description ID and classification method.
     * @param idDescr
     *  ID of description for which the previous triangle classification result
     * will be returned.
     * @param method
     *  <code>ITriangleClassificationMethod</code> used in classification.
     * @return the previous classification result with the given parameters.
     */
    @Override
    public IClassificationPoint getPreviousResults(final Double idDescr, final ITriangleClassificationMethod method)
            throws SQLException, NamingException {
        // Takes the whole method object, while containsPreviousResult takes only a method name.
        return super.getPreviousResults(idDescr, method);
    }

    /**
     * Saves a classification result.
     * 
     * @param idDescr
     *  ID of description.
     * @param classificationPoint
     *  contains triangle and classification method.
     */
    @Override
    public void saveResult(final Double idDescr, final IClassificationPoint classificationPoint)
            throws SQLException, NamingException {
        // Saving and removing both take the full classification point, not just a method name.
        super.saveResult(idDescr, classificationPoint);
    }

    /**
     * Removes a classification result.
     * @param idDescr
     *  ID of description.
     * @param classificationPoint
     *  point with method name and triangle.
     */
    @Override
    public void removeResult(final Double idDescr, final IClassificationPoint classificationPoint)
            throws SQLException, NamingException {
        super.removeResult(idDescr, classificationPoint);
    }

    /**
     * Checks if a classification result exists for the description and method.
     * 
     * @param idDescr
     *  the id of description to search for.
     * @param triangleMethodName
     *  the classification method to search for.
     * @return <code>true</code> if classification already exists, 
     * otherwise it returns <code>false</code>.
     */
    @Override
    public boolean containsPreviousResult(final Double idDescr, final OntologyDefinedValueString triangleMethodName)
            throws SQLException, NamingException {
        // Checks by method name only, so it needs no loaded method object.
        return super.containsPreviousResult(idDescr, triangleMethodName);
    }

    /**
     * Copies the observations of one description to another.
     *
     * @param fromDescr
     *  ID of the source description.
     * @param toDescr
     *  ID of the target description.
     */
    @Override
    public void copyObservations(final Double fromDescr, final Double toDescr)
            throws SQLException, NamingException {
        // Argument order matters: the first ID is the source and the second the target, and
        // swapping them copies in the opposite direction.
        super.copyObservations(fromDescr, toDescr);
    }
}
