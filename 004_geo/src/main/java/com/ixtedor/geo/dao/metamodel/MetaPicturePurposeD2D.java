/*
 * Contract for looking up a single picture purpose by integer index; besides SQL and naming
 * failures it may throw GenericException.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaPicturePurposeD2D {

    public OntologyDefinedValueString getPicturePurposeByID(int index) throws GenericException, SQLException,
        NamingException;
}
