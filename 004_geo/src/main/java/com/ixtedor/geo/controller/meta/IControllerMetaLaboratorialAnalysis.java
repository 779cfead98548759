package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;

import java.util.Collection;

/**
 * Controller for LaboratorialAnalysis values
 * @see ControllerMetaLaboratorialAnalysisImpl
 *
 */
public interface IControllerMetaLaboratorialAnalysis {
    /**
     * @return a Collection of all available LaboratorialAnalysis Objects
     */
    Collection<LaboratorialAnalysis> getLaboratorialAnalysis() throws GenericException;
}
