/*
 * Loads and saves a Microscopic record under a source UUID and Double ID. Both loads also take an
 * Integer index, one overload adds a Locale, and save puts the record before the ID.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Microscopic;

import java.util.Locale;
import java.util.UUID;

public interface IMicroscopicService
{

    Microscopic loadMicroscopic(UUID source, Double ID, Integer index)
            throws GenericException;

    Microscopic loadMicroscopic(UUID source, Double ID, Locale local, Integer index)
            throws GenericException;

    void saveMicroscopic(UUID source, Microscopic microscopic, Double ID)
            throws GenericException;
}
