/*
 * Stores named query templates and reads them back: save, delete, load by name or by numeric ID,
 * an existence check, and listing the saved names for everyone or for one user. Every method
 * declares both SQLException and NamingException.
 */
package com.ixtedor.geo.dao.query;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface ManageQueryDAO {

    boolean save(ObjectSave obj) throws SQLException, NamingException;

    boolean delete(String queryName) throws SQLException, NamingException;

    ItfOntologyQuery load(String queryName) throws SQLException, NamingException;

    ItfOntologyQuery loadByID(int queryID) throws SQLException, NamingException;

    boolean exists(String queryName) throws SQLException, NamingException;

    List<String> getQueries() throws SQLException, NamingException;

    List<String> getQueries(DataUser user) throws SQLException, NamingException;
}
