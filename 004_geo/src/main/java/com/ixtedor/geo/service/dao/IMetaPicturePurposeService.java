/*
 * Declares reads and a write of picture purpose values under a source UUID. getPicturePurposes is
 * overloaded: with a Double ID and top it returns the purposes for that pair, and without them it
 * returns the full list. savePicturePurpose takes the same pair.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.UUID;

public interface IMetaPicturePurposeService
{
    Collection<OntologyDefinedValueString> getPicturePurposes(UUID source, Double ID, Double top)
            throws GenericException;

    void savePicturePurpose(UUID source, Double ID, Double top, Collection<OntologyDefinedValueString> purposes)
            throws GenericException;

 
    Collection<OntologyDefinedValueString> getPicturePurposes(UUID source)
            throws GenericException;

    OntologyDefinedValueString getPicturePurposeByID(UUID source, int ID)
            throws GenericException;
}
