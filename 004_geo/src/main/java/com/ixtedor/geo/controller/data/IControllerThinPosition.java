package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPosition;

/**
 * Utility functionalities for ThinPosition
 */
public interface IControllerThinPosition 
{
	/**
	 * Loaded by Thin but saved as a ThinPosition alone; nothing else is passed to tie it back to
	 * its Thin.
	 */
	ThinPosition loadThinPosition( Thin value ) throws GenericException;
    void saveThinPosition( ThinPosition position ) throws GenericException;
    
    /**
     * @param source Source description
     * @param target Target description
     * @throws GenericException if not supported on configuration or if some error on processing
     */
    public void transferTemplate( PetrographicDescription source, PetrographicDescription target ) throws GenericException;
}
