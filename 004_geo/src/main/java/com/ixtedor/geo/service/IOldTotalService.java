/*
 * Contract for persisting and reading a Total for a petrographic description, and for adding or
 * removing single custom-total values; every method is addressed by an Integer index alongside its
 * other arguments, and runs on a caller-supplied connection and session id.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;

import java.util.UUID;

/**
 * 
 * Total service interface
 */
public interface IOldTotalService {
    
    public void saveTotal(Total total, Integer index, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    public Total loadTotal(PetrographicDescription pd, Integer index, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * Returns a boolean the caller can test, and, like removeCustomTotal, declares no
     * SessionException, unlike saveTotal and loadTotal.
     */
    public boolean saveCustomTotal(PetrographicDescription pd, OntologyTotalCustom ontologyTotal, Double value,
            Integer index, DBAlternativeConnection aConn, UUID sessionId) throws GenericException,
            PropertyFileMissingException;
    
    public void removeCustomTotal(PetrographicDescription pd, OntologyTotalCustom ontologyTotal, Integer index,
            DBAlternativeConnection aConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    
}
