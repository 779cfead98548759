/*
 * Contract for loading a thin from its IDObject reference, reading its register value as a Double,
 * and copying template data between two petrographic descriptions; every call takes a connection
 * and session id from the caller.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;

import java.util.UUID;

/**
 * Interface for Thin service
 * 
 */
public interface IOldThinService {
    
    public Thin loadThin(IDObject aThin, DBAlternativeConnection aConn, UUID sessionId) throws GenericException,
            PropertyFileMissingException;
    
    /**
     * Returns a boxed Double, so an implementation may hand back null and callers should check
     * before unboxing.
     */
    public Double getThinRegister(IDObject aThin, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException;
    
    public void transferTemplate(PetrographicDescription source, PetrographicDescription target,
            DBAlternativeConnection aConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
}
