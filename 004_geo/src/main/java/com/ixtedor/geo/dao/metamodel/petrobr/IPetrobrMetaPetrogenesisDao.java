/*
 * Declares the protolith lookups: a full list and one protolith by int ID. Both declare
 * SQLException and NamingException.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface IPetrobrMetaPetrogenesisDao {
    public abstract Collection<OntologyDefinedValueString> getProtoliths() throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getProtolithByID(int value) throws SQLException, NamingException;
}
