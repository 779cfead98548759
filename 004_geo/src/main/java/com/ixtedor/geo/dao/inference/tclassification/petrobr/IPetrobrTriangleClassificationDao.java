/*
 * Declares storage of triangle classification results keyed by a Double observation id, plus
 * applying rules to an object. Results can be read in full or for one method, saved, removed,
 * tested for and copied between ids. PetrobrTriangleClassificationDao forwards each call to its
 * default superclass. The factory wraps that class's constructor SQLException in GenericException.
 */
package com.ixtedor.geo.dao.inference.tclassification.petrobr;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

/**
 * Interface that define operations for classification results and rules.
 */
public interface IPetrobrTriangleClassificationDao {

    /**
     * The setup is an untyped Object, so its expected shape is set by the implementation, and the
     * result comes back as a Float.
     */
    public abstract Float applyRules(
            Object internalROISetup,
            IDObject idObject) throws GenericException, SQLException, NamingException, SessionException;

    public abstract Collection<IClassificationPoint> getPreviousResults(
            Double idObservation) throws SQLException, NamingException;

    /**
     * This overload narrows to one method and returns a single point instead of a collection.
     */
    public abstract IClassificationPoint getPreviousResults(
            Double idObservation,
            ITriangleClassificationMethod classificationMethod) throws SQLException, NamingException;

    public abstract void saveResult(
            Double idObservation,
            IClassificationPoint classificationPoint) throws SQLException, NamingException;

    public abstract void removeResult(
            Double idObservation,
            IClassificationPoint classificationPoint) throws SQLException, NamingException;

    /**
     * Matches on the method's name rather than on a loaded method object.
     */
    public abstract boolean containsPreviousResult(
            Double idObservation,
            OntologyDefinedValueString classificationMethod) throws SQLException, NamingException;

    public abstract void copyObservations(Double idObservationFrom, Double idObservationTo) throws SQLException, NamingException;
}
