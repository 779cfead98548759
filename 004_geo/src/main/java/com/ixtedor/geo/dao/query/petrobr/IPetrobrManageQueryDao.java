package com.ixtedor.geo.dao.query.petrobr;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * Manage Query Dao interface
 */
public interface IPetrobrManageQueryDao {

    /**
     * Saves a query definition
     * @param obj
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public boolean save(ObjectSave obj) throws SQLException, NamingException;

    /**
     * Remove a query definition by name
     * @param queryName
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public boolean delete(String queryName) throws SQLException, NamingException;

    /**
     * Loads a query definition by name
     * @param queryName
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public ItfOntologyQuery load(String queryName) throws SQLException, NamingException;

    /**
     * Loads a query definition by ID
     * @param queryID
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public ItfOntologyQuery loadByID(int queryID) throws SQLException, NamingException;

    /**
     * Verify if a certain query name already exists
     * @param queryName
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public boolean exists(String queryName) throws SQLException, NamingException;

    /**
     * List of queries defined in the database
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public List<String> getQueries() throws SQLException, NamingException;

    /**
     * List of queries defined by a specific user
     * @param usr
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public List<String> getQueries(DataUser usr) throws SQLException, NamingException;

}
