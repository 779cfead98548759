package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPosition;

import java.util.UUID;

/**
 * 
 * Interface for ThinPosition service
 * 
 */
public interface IOldThinPositionService {
    
    /**
     * 
     * 
     * @param thin
     *            - thin object
     * @return - positon in thin object
     * @throws GenericException
     * @throws PropertyFileMissingException
     */
    public ThinPosition loadThinPosition(Thin thin, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException;
    
    /**
     * 
     * 
     * @param ps
     *            - thin position object
     * @throws GenericException
     * @throws PropertyFileMissingException
     */
    public void saveThinPosition(ThinPosition ps, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException;
    
    /**
     * Argument order sets the direction: data goes from source to target. Swapping the two
     * reverses the transfer.
     */
    public void transferTemplate(PetrographicDescription source, PetrographicDescription target,
            DBAlternativeConnection aConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    
}
