/*
 * Declares operations to get the additional analysis of a petrographic description, save it, and
 * transfer a template from a source description to a target. Each operation may throw
 * GenericException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

public interface IControllerAdditionalAnalysis {

    public AdditionalAnalysis getAdditionalAnalysis(PetrographicDescription petrograph)
        throws GenericException;

    public void saveAdditionalAnalysis(AdditionalAnalysis analysis) 
        throws GenericException;

    public void transferTemplate(PetrographicDescription petrographSource, PetrographicDescription petrographTarget)
        throws GenericException;
}
