/*
 * Declares persistence for OntologyTotalCustom objects. It saves them, loads them by String name
 * or Double ID, deletes them by name, and lists them overall or by DataUser.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface IPetrobrMetaTotalDao {
    /**
     * Returns an OntologyTotalCustom rather than void.
     */
    public abstract OntologyTotalCustom save(OntologyTotalCustom obj) throws SQLException, NamingException;

    /**
     * Only delete also declares PreDefinedValueException, which callers must handle on top of
     * SQLException and NamingException.
     */
    public abstract void delete(String totalName) throws SQLException, PreDefinedValueException, NamingException;

    public abstract OntologyTotalCustom load(String name) throws SQLException, NamingException;

    public abstract OntologyTotalCustom load(Double totalID) throws SQLException, NamingException;

    public abstract List<OntologyTotalCustom> getAll() throws SQLException, NamingException;
    /**
     * Each getAll form, whether overall or for one user, has a WithoutQueries counterpart with the
     * same parameters.
     */
    public abstract List<OntologyTotalCustom> getAllWithoutQueries() throws SQLException, NamingException;

    public abstract List<OntologyTotalCustom> getAll(DataUser user) throws SQLException, NamingException;
    public abstract List<OntologyTotalCustom> getAllWithoutQueries(DataUser user) throws SQLException, NamingException;

    /**
     * Lists totals keyed against a DataUser, like getAll(DataUser), but by its name the ones not
     * belonging to that user.
     */
    public abstract List<OntologyTotalCustom> getAllNotFromUser(DataUser user) throws SQLException, NamingException;
}
