package com.ixtedor.geo.controller.data;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;

/**
 * Utility functionalities for Thin
 */
public interface IControllerThin 
{
    /**
     * getThin returns the whole Thin, while getThinRegister returns just a Double register value
     * for the same ID.
     */
    Thin getThin(IDObject thinId) throws GenericException;

    Double getThinRegister(IDObject thinId) throws GenericException;
    
    /**
     * @param source Source description
     * @param target Target description
     * @throws GenericException if not supported on configuration or if some error on processing
     */
    public void transferTemplate(PetrographicDescription source, PetrographicDescription target) throws GenericException;
}
