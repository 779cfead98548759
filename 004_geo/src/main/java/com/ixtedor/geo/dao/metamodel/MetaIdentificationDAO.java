/*
 * Lists the choices for identification fields: petrographers and typers as DataUser, laboratories
 * as IDObject and rock classes as OntologyDefinedValueString. Every call declares SQLException and
 * NamingException.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface MetaIdentificationDAO {

    /**
     * DataUser appears here without a type argument, unlike DataUser<T> in MetaIdentificationD2D.
     */
    Collection<DataUser> getPetrographerNames() throws SQLException, NamingException;

    Collection<DataUser> getTyperNames() throws SQLException, NamingException;

    Collection<IDObject> getLaboratoryNames() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getRockClasses() throws SQLException, NamingException;

}
