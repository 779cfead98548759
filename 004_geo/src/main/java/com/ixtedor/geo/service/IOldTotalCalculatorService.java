/*
 * Contract for computing a Total from a petrographic description and for refreshing the custom
 * part of an existing Total, on a caller-supplied connection and session id.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;

import java.util.UUID;

public interface IOldTotalCalculatorService {
    
    public Total calculate(PetrographicDescription pd, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * Returns void, so any refresh shows only through changes to the passed Total or to stored
     * data.
     */
    public void refreshCustomTotal(Total total, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
}
