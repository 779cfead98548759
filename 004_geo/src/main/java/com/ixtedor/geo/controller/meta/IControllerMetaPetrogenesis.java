/*
 * Declares lookups for protolith values held as ontology defined strings: the full collection
 * meant for the GUI, and a single value fetched by integer ID.
 */
package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;

public interface IControllerMetaPetrogenesis {

    public Collection<OntologyDefinedValueString> getProtolithsGUI() throws GenericException, SessionException;

    public OntologyDefinedValueString getProtolithByID(int id) throws GenericException, SessionException;
}
