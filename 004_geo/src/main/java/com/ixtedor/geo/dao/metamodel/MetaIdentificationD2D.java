/*
 * Resolves identification records from stored keys. Typers and petrographers come back as
 * DataUser<T> from an id of the type parameter T, rock classes from an int id, and laboratories as
 * IDObject from either a Double id or a user id string.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaIdentificationD2D <T> {

    DataUser<T> getTyperByID(T id) throws SQLException, NamingException;

    DataUser<T> getPetrographerByID(T id) throws SQLException, NamingException;

    OntologyDefinedValueString getRockClassByID(int id) throws SQLException, NamingException;

    IDObject getLaboratoryByID(Double id) throws SQLException, NamingException;

    IDObject getLaboratoryByUser(String userid) throws SQLException, NamingException;
}
