/*
 * Contract for looking up one protolith value by its integer index, returning it as an
 * ontology-defined string.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaPetrogenesisD2D {

    public OntologyDefinedValueString getProtolithByID(int index) throws SQLException,
        NamingException;
}
