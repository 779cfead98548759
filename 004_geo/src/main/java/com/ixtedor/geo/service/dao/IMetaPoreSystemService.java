/*
 * Declares lookups of six pore system vocabularies under a source UUID: orientation, throat,
 * sorting, distribution, coordination and pore. Each has a Collection getter and an int ByID
 * getter, and every method may throw GenericException.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.UUID;

/**
 * Orientation and sorting also appear in IMetaMicroscopicService, but this interface is not
 * related to it by inheritance, and its sorting has no interval or ByValue lookup.
 */
public interface IMetaPoreSystemService
{
    Collection<OntologyDefinedValueString> getOrientation(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getThroat(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getSorting(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getDistribution(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getCoordination(UUID source)
            throws GenericException;

    Collection<OntologyDefinedValueString> getPore(UUID source)
            throws GenericException;

    /**
     * ByID lookups take a primitive int, so null cannot be passed; results for unknown IDs are
     * left to the implementation.
     */
    OntologyDefinedValueString getOrientationByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getThroatByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getSortingByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getDistributionByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getCoordinationByID(UUID source, int ID)
            throws GenericException;

    OntologyDefinedValueString getPoreByID(UUID source, int ID)
            throws GenericException;
}
