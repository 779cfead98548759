package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.inference.IControllerTriangleClassification;
import com.ixtedor.geo.dao.inference.tclassification.MetaClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.AbstractClassificationException;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassification;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.model.inferencemodel.tclassification.TriangleClassificationFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * This implementation contains the triangle classification calling and
 * pre-processing.
 *
 * @see IControllerTriangleClassification
 */
public class ControllerTriangleClassificationImpl implements IControllerTriangleClassification {

    /**
     * Both DAOs are created once in the constructor and kept for the life of this controller.
     */
    private final TriangleClassificationDAO triangleClassifDAO;
    private final MetaClassificationDAO metaClassificationDAO;
    protected final DBAlternativeConnection dbAltConn;
    protected final UUID sessionID;

    /**
     * Builds the controller using a default database connection.
     *
     * @param sessionID The user session.
     * @throws GenericException if any SQL error occur.
     * @throws SessionException if an invalid session was reported.
     */
    public ControllerTriangleClassificationImpl(UUID sessionID) throws GenericException, SessionException {
        this(null, sessionID);
    }

    /**
     * Builds the controller with a defined alternative database connection to
     * use in relational operations.
     *
     * @param dbAltConnect Preset or alternative database connection to use
     * during relational operation. Set to null if the default should be used.
     * @param sessionID The user session.
     * @throws GenericException if any SQL error occur.
     * @throws SessionException if an invalid session was reported.
     */
    public ControllerTriangleClassificationImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {

        this.sessionID = sessionID;
        dbAltConn = dbAltConnect;
        try {
            // The factory is asked twice with the same connection and session, once for each DAO.
            // A SQLException while creating either DAO fails construction as a GenericException.
            metaClassificationDAO = TriangleClassificationDAOFactory.getDAOFactory(this.dbAltConn, this.sessionID).getMetaClassificationDAO(sessionID);
            triangleClassifDAO = TriangleClassificationDAOFactory.getDAOFactory(this.dbAltConn, this.sessionID).getTriangleClassificationDAO(sessionID);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * This implementation loads the classification method by name and
     * classifies the {@code desc} with a new triangle classification.
     */
    @Override
    public IClassificationPoint classify(PetrographicDescription desc, OntologyDefinedValueString methodname) throws GenericException, SessionException, AbstractClassificationException {
        try {
            // The factory and the method are fetched again on every call. Nothing is cached
            // between classifications.
            TriangleClassificationFactory tcFactory = TriangleClassificationFactory.getTriangleClassificationFactory(dbAltConn);
            ITriangleClassificationMethod cmethod = metaClassificationDAO.loadClassificationMethod(methodname);
            // Each call classifies with a new triangle classification instance.
            ITriangleClassification tc = tcFactory.newTriangleClassification(sessionID);
            return tc.classify(cmethod, desc);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * This implementation re-classifies the description with every
     * classification method that already has a previous result for it.
     *
     * @param desc petrographic description.
     * @throws GenericException if any SQL error occur.
     * @throws SessionException if an invalid session was reported.
     * @throws AbstractClassificationException generic exception for classification.
     */
    @Override
    public void reclassifyAllPreviousResults(PetrographicDescription desc) throws GenericException, SessionException, AbstractClassificationException {
        try {
            TriangleClassificationFactory tcFactory = TriangleClassificationFactory.getTriangleClassificationFactory(dbAltConn);
            // The map goes from classification class to method names. Classes whose list is null
            // are skipped.
            Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapMethods = metaClassificationDAO.getAllTriangleClassificationMethods();
            Set<OntologyDefinedValueString> setClasses = mapMethods.keySet();
            Iterator<OntologyDefinedValueString> itClasses = setClasses.iterator();
            while (itClasses.hasNext()) {
                OntologyDefinedValueString mClass = itClasses.next();
                List<OntologyDefinedValueString> lstMethods = mapMethods.get(mClass);
                if (lstMethods != null) {
                    for (OntologyDefinedValueString methodname : lstMethods) {
                        // Only methods that already hold a result for this description are loaded
                        // and run again.
                        if (triangleClassifDAO.containsPreviousResult(desc, methodname)) {
                            ITriangleClassificationMethod cmethod = metaClassificationDAO.loadClassificationMethod(methodname);
                            ITriangleClassification tc = tcFactory.newTriangleClassification(sessionID);
                            // The returned point is not used here. A classification exception from
                            // one method stops the methods that remain.
                            tc.classify(cmethod, desc);
                        }
                    }
                }
            }
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * This implementation removes the specified point result of the
     * description.
     *
     * @param desc petrographic description.
     * @param point the generated triangle classification.
     * @throws GenericException if any SQL error occur.
     */
    @Override
    public synchronized void removeResult(PetrographicDescription desc, IClassificationPoint point) throws GenericException {
        try {
            triangleClassifDAO.removeResult(desc, point);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * This implementation saves the {@code point} associated with the
     * specified description.
     *
     * @param desc petrographic description.
     * @param point a classification point.
     * @throws GenericException if any SQL error occur.
     */
    @Override
    public synchronized void saveResult(PetrographicDescription desc, IClassificationPoint point) throws GenericException {
        try {
            triangleClassifDAO.saveResult(desc, point);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * This implementation retrieves all classification points stored for
     * {@code petrDescr} and sets it as their parent.
     *
     * @param petrDescr petrographic description.
     * @return The previous stored classification results for
     * {@code petrDescr}.
     * @throws GenericException if any SQL error occur.
     */
    @Override
    public synchronized Collection<IClassificationPoint> getPreviousResults(PetrographicDescription petrDescr) throws GenericException {
        // This empty list is replaced by the DAO result. If the DAO throws, the exception
        // propagates, so the empty list is never returned.
        Collection<IClassificationPoint> previousResults = new ArrayList<IClassificationPoint>();
        try {
            previousResults = triangleClassifDAO.getPreviousResults(petrDescr);
            for (IClassificationPoint classificationPoint : previousResults) {
                // Each loaded point gets the queried description as its parent.
                classificationPoint.setParent(petrDescr);
            }
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return previousResults;
    }

    /**
     * This implementation copies the triangle classification data between
     * two descriptions.
     *
     * @param fromDescr identification of source petrographic description
     *   observation data.
     * @param toDescr identification of target petrographic description
     *   observation data.
     * @throws GenericException if an SQL error occurs.
     */
    @Override
    public void copyObservations(Double fromDescr, Double toDescr) throws GenericException {
        try {
            // Descriptions are identified here by Double ids, not by PetrographicDescription
            // objects.
            triangleClassifDAO.copyObservations(fromDescr, toDescr);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
