/*
 * Contract for loading the full collection of protolith values as ontology-defined strings.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface MetaPetrogenesisDAO {


    public Collection<OntologyDefinedValueString> getProtoliths() throws SQLException,
    NamingException;

}
