/*
 * Contract for storing, loading, deleting and listing OntologyTotalCustom entries, keyed by a UUID
 * string or by a standard description id, with listings that can be filtered by user.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface MetaTotalDAO {

    /**
     * Returns an OntologyTotalCustom, which lets an implementation hand back the stored form of
     * the argument.
     */
    public abstract OntologyTotalCustom save(OntologyTotalCustom newAdditionalAnalysis) throws SQLException, NamingException;

    /**
     * Declares PreDefinedValueException in addition to database errors, so deleting some entries
     * can be refused.
     */
    public abstract void delete(String strUUID) throws SQLException, PreDefinedValueException, NamingException;

    public abstract OntologyTotalCustom load(String strUUID) throws SQLException, NamingException;

    /**
     * Overload keyed by a Double standard description id rather than the UUID string.
     */
    public abstract OntologyTotalCustom load(Double nStandardDescriptionID) throws SQLException, NamingException;


    public abstract List<OntologyTotalCustom> getAll() throws SQLException, NamingException;

    /**
     * Variant of getAll whose results leave out query entries.
     */
    public abstract List<OntologyTotalCustom> getAllWithoutQueries() throws SQLException, NamingException;

    public abstract List<OntologyTotalCustom> getAll(DataUser user) throws SQLException, NamingException;
    /**
     * Per-user variant of getAllWithoutQueries.
     */
    public abstract List<OntologyTotalCustom> getAllWithoutQueries(DataUser user) throws SQLException, NamingException;

    /**
     * Entries not belonging to the given user.
     */
    public abstract List<OntologyTotalCustom> getAllNotFromUser(DataUser user) throws SQLException, NamingException;
}
