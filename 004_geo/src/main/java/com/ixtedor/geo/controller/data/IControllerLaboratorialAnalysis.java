/*
 * Declares access to a petrographic description's set of laboratorial analysis requests: load the
 * set, save it, transfer it between descriptions, and fetch a single request. Every operation may
 * throw GenericException or SessionException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

public interface IControllerLaboratorialAnalysis {

    /**
     * Loads the LaboratorialAnalysisRequestSet entity.
     */
    public LaboratorialAnalysisRequestSet getLaboratorialAnalysisRequestSet(
        PetrographicDescription petrographicDescription) throws GenericException, SessionException;

    /**
     * Saves the LaboratorialAnalysisRequestSet entity.
     */
    public void saveLaboratorialAnalysisRequestSet(LaboratorialAnalysisRequestSet requestSet)
        throws GenericException, SessionException;

    /**
     * Transfers the laboratorial analysis request set and respective request
     * records to petrographic description.
     */
    public void transferTemplate(PetrographicDescription source, PetrographicDescription target)
        throws GenericException, SessionException;

    /**
     * Selects one request by three values: the id of its set, an experimental procedure id and an
     * integer request type.
     */
    public LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(Double laboSetID,
        Double experimentalProcedureID, Integer requestType)
        throws GenericException, SessionException;
}
