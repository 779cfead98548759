package com.ixtedor.geo.controller.petroquery;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.List;

/**
 * Controller for custom queries kept by name: save, check, load, delete and list them, and get
 * petrographic descriptions for a query.
 */
public interface IControllerCustomQuery {

    /**
     * @param customQuery query to save
     * @throws com.ixtedor.common.exception.GenericException
     */
    public boolean save(ObjectSave customQuery) throws GenericException;
    
    /**
     * @param queryName name of the query to look for
     * @return boolean
     * @throws com.ixtedor.common.exception.GenericException
     */
    public boolean exists(String queryName) throws GenericException;
    
    /**
     * @param queryName name of the query to load
     * @return object
     * @throws com.ixtedor.common.exception.GenericException
     */
    public ItfOntologyQuery load(String queryName) throws GenericException;
    
    /**
     * @param queryName name of the query to delete
     * @return deletion result
     * @throws com.ixtedor.common.exception.GenericException 
     */
    public boolean delete(String queryName)throws GenericException;

    /**
     * The overload below takes a DataUser, which the implementation hands to the DAO unchanged.
     */
    public List<String> getQueries()  throws GenericException;

    public List<String> getQueries(DataUser user)  throws GenericException;

    /**
     * Unlike the other methods, this one can also throw SessionException.
     */
    public List<PetrographicDescription> getPetrographicDescriptions(ItfOntologyQuery query)  throws GenericException, SessionException;
    
}
