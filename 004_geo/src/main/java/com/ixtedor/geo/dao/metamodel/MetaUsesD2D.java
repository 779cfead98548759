/*
 * Contract for looking up a single use value by integer index as an ontology-defined string.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaUsesD2D {

    public OntologyDefinedValueString getUseByID(int index) throws SQLException,
        NamingException;
}
