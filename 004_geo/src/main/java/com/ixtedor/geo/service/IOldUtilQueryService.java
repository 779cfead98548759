package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

/**
 * Interface for util query service
 * 
 */
public interface IOldUtilQueryService {
    
    /**
     * Get the unique values for an attribute
     * 
     * 
     * @param aAtt
     *            - attribute
     * @return - a list of values
     * @throws PropertyFileMissingException
     */
    public List getValues(ItfOntologyAttribute aAtt, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException;
    
    /**
     * Load a data vector for a description
     * 
     * 
     * @param concept
     *            - concept in which data is tored
     * @param id
     *            - concept interface instance id with description id
     * @param query
     *            - query object used as filter
     * @param indexes
     *            - array of indexes
     * @return - list of vectors data
     * @throws GenericException
     * @throws PropertyFileMissingException
     * @throws SessionException
     */
    public List<Vector> getVectorData(ItfOntologyConcept concept, Object[] id, ItfOntologyQuery query,
            DBAlternativeConnection aConn, UUID sessionId, Integer... indexes) throws GenericException,
            PropertyFileMissingException, SessionException;
    
    /**
     * Create the SQL columns and values string
     * 
     * @param columns
     *            - column names list
     * @param values
     *            - column values list
     * @param attributes
     *            - column attributes array
     * @param viewName
     *            - view or table name
     * @return - the sql string
     * @throws PropertyFileMissingException
     */
    public String createSQLFields(ArrayList columns, ArrayList values, ItfOntologyAttribute[] attributes,
            String viewName, DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException;
    
    /**
     * Get a data set result from a query
     * 
     * @param query
     *            - the query
     * @param searchWhere
     *            - the where clause restriction
     * @param orderBy
     *            - order by columns
     * @param groupBy
     *            - group by columns
     * @return - the result list of attribute values
     * @throws GenericException
     * @throws PropertyFileMissingException
     * @throws SessionException
     */
    public List<Map<String, String>> getData(ItfOntologyQuery query, String searchWhere, String orderBy,
            String groupBy, DBAlternativeConnection aConn, UUID sessionId) throws GenericException,
            PropertyFileMissingException, SessionException;
    
    /**
     * Get a data set result from a query
     * 
     * @param query
     *            - the query
     * @param searchWhere
     *            - the where clause restriction
     * @param orderBy
     *            - order by columns
     * @param groupBy
     *            - group by columns
     * @return - List<List> with headers, row data and user properties
     * @throws GenericException
     * @throws PropertyFileMissingException
     * @throws SessionException
     */
    public List<List> getListData(ItfOntologyQuery query, String searchWhere, String orderBy, String groupBy,
            DBAlternativeConnection aConn, UUID sessionId) throws GenericException, PropertyFileMissingException,
            SessionException;
    
    /**
     * Create a predicate to be used in queries
     * 
     * 
     * @param aAttribute
     *            - attribute
     * @param aListItem
     *            - values list
     * @return - a value object
     * @throws PropertyFileMissingException
     */
    public ItfQueryPredicate createPredicate(ItfOntologyAttribute aAttribute, List aListItem,
            DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException;
    
    /**
     * Overload of createPredicate with an extra anExclude flag. Otherwise it has the same
     * parameters as the shorter form above.
     */
    public ItfQueryPredicate createPredicate(ItfOntologyAttribute aAttribute, List aListItem, boolean anExclude,
            DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException;
    
    /**
     * Load ontology from databse.
     * 
     * 
     * @return - ontology
     * @throws PropertyFileMissingException
     */
    public ItfPetroQueryOntology getOntology(DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException;
    
    /**
     * Execute a query looking only for descriptions
     * 
     * @param query
     *            - query predicate
     * @return - return a set of descriptions
     * @throws GenericException
     * @throws PropertyFileMissingException
     * @throws SessionException
     */
    public List<String> getDescriptions(ItfOntologyQuery query, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * Execute query 2 style 2. This methods creates objects from a query
     * 
     * @param aQuery
     *            - query
     * @return - a list of objects
     * @throws GenericException
     * @throws PropertyFileMissingException
     * @throws SessionException
     */
    public List<PetrographicDescription> getPetrographicDescriptions(ItfOntologyQuery aQuery,
            DBAlternativeConnection aConn, UUID sessionId) throws GenericException, PropertyFileMissingException,
            SessionException;
    
    /**
     * 
     * @param query
     * @param descriptions
     * @param aConn
     * @param sessionId
     * @return
     * @throws GenericException
     * @throws PropertyFileMissingException
     * @throws SessionException
     */
    public List getDescriptionsSubset(ItfOntologyQuery query, Object[] descriptions, DBAlternativeConnection aConn,
            UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * 
     * @param template
     * @param aConn
     * @param sessionId
     * @return
     * @throws PropertyFileMissingException
     */
    public List<ItfQueryPredicate> parseQueryTemplate(String template, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException;
    
    /**
     * 
     * @param predicatesNames
     * @param predicates
     * @param aConn
     * @param sessionId
     * @return
     * @throws PropertyFileMissingException
     */
    public ItfOntologyQuery createQueryPredicates(List<String> predicatesNames, List<ItfQueryPredicate> predicates,
            DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException;
}
