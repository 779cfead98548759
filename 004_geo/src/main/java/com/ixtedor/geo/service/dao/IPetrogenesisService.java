/*
 * Loads a Petrogenesis record by Double ID and Integer index, and saves one by Double ID, both
 * under a source UUID.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Petrogenesis;

import java.util.UUID;

public interface IPetrogenesisService
{

    Petrogenesis loadPetrogenesis(UUID source, Double ID, Integer index)
            throws GenericException;

    void savePetrogenesis(UUID source, Double ID, Petrogenesis petrogenesis)
            throws GenericException;

}
