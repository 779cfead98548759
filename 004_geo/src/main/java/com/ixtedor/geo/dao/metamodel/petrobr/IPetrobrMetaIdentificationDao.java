/*
 * Declares lookups for petrographers, typers, laboratories and rock classes, each available as a
 * full list and by a key. Every method declares SQLException and NamingException.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface IPetrobrMetaIdentificationDao {
    /**
     * The list lookups return raw DataUser, while the by-ID lookups below return DataUser<String>.
     */
    public abstract Collection<DataUser> getPetrographerNames() throws SQLException, NamingException;

    public abstract Collection<DataUser> getTyperNames() throws SQLException, NamingException;

    public abstract Collection<IDObject> getLaboratoryNames() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getRockClasses() throws SQLException, NamingException;

    /**
     * The key types differ: Object for typer and petrographer, a primitive int for rock class,
     * Double for laboratory, and a String for getLaboratoryByUser.
     */
    public abstract DataUser<String> getTyperByID(Object value) throws SQLException, NamingException;

    public abstract DataUser<String> getPetrographerByID(Object value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getRockClassByID(int value) throws SQLException, NamingException;
    public abstract IDObject getLaboratoryByID(Double value) throws SQLException, NamingException;
    public abstract IDObject getLaboratoryByUser(String value) throws SQLException, NamingException;
}
