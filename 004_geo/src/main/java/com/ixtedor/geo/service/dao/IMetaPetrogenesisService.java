/*
 * Declares lookups of protolith values under a source UUID: the whole Collection of
 * OntologyDefinedValueString, or one entry chosen by an int ID.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.UUID;

public interface IMetaPetrogenesisService
{
	
    Collection<OntologyDefinedValueString> getProtoliths(UUID source)
            throws GenericException;

    OntologyDefinedValueString getProtolithByID(UUID source, int ID)
            throws GenericException;
}
