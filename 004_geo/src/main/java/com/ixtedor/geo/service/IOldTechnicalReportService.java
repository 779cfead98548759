/*
 * Contract for loading the technical report of a petrographic description and saving one back,
 * both run on a caller-supplied connection under a session id.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;

import java.util.UUID;

public interface IOldTechnicalReportService {
    
    /**
     * The description is the only lookup key passed in.
     */
    public TechnicalReport loadTechnicalReport(PetrographicDescription pd, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException;
    
    public void saveTechnicalReport(TechnicalReport tr, DBAlternativeConnection aConn, UUID sessionId) throws GenericException,
            PropertyFileMissingException;
}
