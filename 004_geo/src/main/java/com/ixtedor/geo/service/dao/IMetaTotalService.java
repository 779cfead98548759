/*
 * Declares storage of OntologyTotalCustom entries under a source UUID: save, delete by String key,
 * load by name or by stratigraphic ID, and several getAll listings. Only delete can also throw
 * PreDefinedValueException besides GenericException.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;

import java.util.List;
import java.util.UUID;

public interface IMetaTotalService
{

    OntologyTotalCustom save(UUID source, OntologyTotalCustom type)
            throws GenericException;

    void delete(UUID source, String key)
            throws GenericException, PreDefinedValueException;

    OntologyTotalCustom load(UUID source, String name)
            throws GenericException;


    /**
     * load is overloaded on String and Double, so a call that passes a bare null literal as the
     * second argument fails to compile as ambiguous; cast the null to choose one overload.
     */
    OntologyTotalCustom load(UUID source, Double stratigraphicID)
            throws GenericException;


    List<OntologyTotalCustom> getAll(UUID source)
            throws GenericException;


    List<OntologyTotalCustom> getAllWithoutQueries(UUID source)
            throws GenericException;


    List<OntologyTotalCustom> getAll(UUID source, DataUser user)
            throws GenericException;


    List<OntologyTotalCustom> getAllWithoutQueries(UUID source, DataUser user)
            throws GenericException;


    List<OntologyTotalCustom> getAllNotFromUser(UUID source, DataUser user)
            throws GenericException;
}
