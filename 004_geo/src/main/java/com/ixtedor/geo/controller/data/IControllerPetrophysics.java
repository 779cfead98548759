/*
 * Declares reading the Petrophysics data of an AdditionalAnalysis and saving it back; both report
 * failure through GenericException only.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Petrophysics;

public interface IControllerPetrophysics {
    public Petrophysics getPetrophysics( AdditionalAnalysis analysis ) throws GenericException;
    public void savePetrophysics( Petrophysics petrophysics ) throws GenericException;
}
