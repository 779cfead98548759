package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

/**
 * Grain analysis load and save. Unlike most controller interfaces here, it declares no
 * SessionException and has no transferTemplate.
 */
public interface IControllerGrainAnalysis {

    /**
     * Loads the GrainAnalysis instance from database.
     * @param petrograph PetrographicDescription object.
     * @return Returns the GrainAnalysis instance.
     */
    public GrainAnalysis loadGrainAnalysis(PetrographicDescription petrograph)
        throws GenericException;

    /**
     * Saves the Grain Analysis object into database.
     * @param ga Instance to be saved.
     */
    public void saveGrainAnalysis(GrainAnalysis ga) 
        throws GenericException;
}
