/*
 * Declares reads and a write of use values under a source UUID. getUses returns all uses or, with
 * a Double ID, those for that ID, and getUseByID picks one.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.UUID;

public interface IMetaUsesService
{
    Collection<OntologyDefinedValueString> getUses(UUID source, Double ID)
            throws GenericException;

    Collection<OntologyDefinedValueString> getUses(UUID source)
            throws GenericException;

    /**
     * Takes Integer identifiers, not the OntologyDefinedValueString objects the getters return.
     */
    void saveUses(UUID source, Double ID, Collection<Integer> IDs)
            throws GenericException;

    OntologyDefinedValueString getUseByID(UUID source, int ID)
            throws GenericException;
}
