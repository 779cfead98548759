/*
 * Declares loading, saving and template transfer of an AdditionalAnalysis for a
 * PetrographicDescription, with the connection and session given on each call.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.UUID;

public interface IOldAdditionalAnalysisService 
{
    public AdditionalAnalysis loadAdditionalAnalysis(PetrographicDescription undecorated, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    public void saveAdditionalAnalysis(AdditionalAnalysis undecorated, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    /**
     * Takes undecorated first and source second, the reverse of the template-first order in
     * IMacroscopicService; none of the three methods declares SessionException.
     */
    public void transferTemplate(PetrographicDescription undecorated, PetrographicDescription source, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
}
