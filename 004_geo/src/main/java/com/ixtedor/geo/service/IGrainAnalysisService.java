/*
 * Declares loading and saving of a GrainAnalysis tied to a PetrographicDescription, with the
 * connection and session passed on each call rather than held by the implementation.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.UUID;

public interface IGrainAnalysisService 
{
    public GrainAnalysis loadGrainAnalysis(PetrographicDescription petrographicDescription, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    /**
     * Declares no SessionException, unlike the macroscopic service.
     */
    public void saveGrainAnalysis(GrainAnalysis grainAnalysis, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
}
