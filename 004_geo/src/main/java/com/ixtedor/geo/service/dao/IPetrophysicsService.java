/*
 * Loads and saves a Petrophysics record keyed by a source UUID and a Double ID.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Petrophysics;

import java.util.UUID;

public interface IPetrophysicsService
{

    Petrophysics loadPetrophysics(UUID source, Double ID)
            throws GenericException;

    void savePetrophysics(UUID source, Double ID, Petrophysics petrophysics)
            throws GenericException;
}
