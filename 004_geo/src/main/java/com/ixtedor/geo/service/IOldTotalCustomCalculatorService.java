/*
 * Contract for evaluating custom totals: one overload yields a single Double from one translation
 * string, the others yield a Double array from a list of strings, defined either by an
 * OntologyTotalCustom or by a list of query restriction lines.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

import java.util.List;
import java.util.UUID;

public interface IOldTotalCustomCalculatorService {
    
    public Double calculateTotal(String translation, OntologyTotalCustom total, DBAlternativeConnection aConn,
            UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    
    public Double[] calculateTotal(List<String> list, OntologyTotalCustom totalCustom, DBAlternativeConnection aConn,
            UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * Takes restriction lines directly instead of an OntologyTotalCustom, so callers can compute
     * totals without a defined custom-total concept.
     */
    public Double[] calculateTotal(List<String> list, List<ItfQueryRestrictionLine> listQueryRestrictionLine,
            DBAlternativeConnection aConn, UUID sessionId) throws GenericException, PropertyFileMissingException,
            SessionException;
    
}
