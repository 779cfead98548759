/*
 * Declares lookups of LaboratorialAnalysis records under a source UUID: one returns the whole
 * collection, the other a single record picked by an int ID.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;

import java.util.Collection;
import java.util.UUID;

public interface IMetaLaboratorialAnalysisService
{
    Collection<LaboratorialAnalysis> getLaboratorialAnalysis(UUID source)
            throws GenericException;

    LaboratorialAnalysis getLaboratorialAnalysisByID(UUID source, int ID)
            throws GenericException;
}
