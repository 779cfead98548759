/*
 * Declares reading the TechnicalReport of a PetrographicDescription and saving a report; both
 * report failure through GenericException only, with no SessionException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;

public interface IControllerTechnicalReport {
    public TechnicalReport getTechnicalReport(PetrographicDescription description) throws GenericException;
    public void saveTechnicalReport( TechnicalReport report ) throws GenericException;
}
