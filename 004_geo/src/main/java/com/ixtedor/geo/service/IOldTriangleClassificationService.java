package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.AbstractClassificationException;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;

import java.util.Collection;
import java.util.UUID;

/**
 * 
 * Interface for triangle classification service.
 * 
 */
public interface IOldTriangleClassificationService {
    
    /**
     * Classify a thin identification
     * 
     * @param nominated
     *            - thin identification object nominated to classification
     * @param triangle
     *            - triangle diagram concept
     * @return - classification point
     * @throws PropertyFileMissingException
     * @throws GenericException
     * @throws SessionException
     * @throws AbstractClassificationException
     */
    public IClassificationPoint classify(PetrographicDescription nominated, OntologyDefinedValueString triangle,
            DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException, GenericException,
            SessionException, AbstractClassificationException;
    
    /**
     * After all modifications in the total, a new version for the classification result has to be generated. This
     * method performs this task. The user should use this method for refreshing all calculations of all triangles with
     * updated information from the user
     * 
     * @param aPd
     *            - petrographic description.
     * @throws PropertyFileMissingException
     * @throws GenericException
     * @throws SessionException
     * @throws AbstractClassificationException
     */
    public void reclassifyAllPreviousResults(PetrographicDescription aPd, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, GenericException, SessionException, AbstractClassificationException;
    
    /**
     * Removes a specific classification result.
     * 
     * @param aPd
     * @param aCTriangle
     * @throws PropertyFileMissingException
     * @throws GenericException
     * @throws SessionException
     */
    public void removeResult(PetrographicDescription aPd, IClassificationPoint aCTriangle,
            DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException, GenericException,
            SessionException;
    
    /**
     * Saves a specific classification result.
     * 
     * @param aPd
     * @param aCTriangle
     * @throws PropertyFileMissingException
     * @throws GenericException
     * @throws SessionException
     */
    public void saveResult(PetrographicDescription aPd, IClassificationPoint aCTriangle, DBAlternativeConnection aConn,
            UUID sessionId) throws PropertyFileMissingException, GenericException, SessionException;
    
    /**
     * Retrieve all previous results for a certain description
     * 
     * @param aPd
     *            - petrographic description for performing the search for previous results.
     * @return - a collection with all previous classification results.
     * @throws PropertyFileMissingException
     * @throws GenericException
     * @throws SessionException
     */
    public Collection<IClassificationPoint> getPreviousResults(PetrographicDescription aPd,
            DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException, GenericException,
            SessionException;
    
    /**
     * Copies observations structures.
     * 
     * @param aSrc
     * @param aDest
     * @throws PropertyFileMissingException
     * @throws SessionException
     * @throws GenericException
     */
    public void copyObservations(Double aSrc, Double aDest, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, GenericException, SessionException;
}
