/*
 * Declares loading and saving of a petrographic description's petrogenesis. Both operations may
 * throw GenericException or SessionException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

public interface IControllerPetrogenesis {

    /**
     * Loads the Petrogenesis object of the petrographic description.
     */
    public Petrogenesis loadPetrogenesis(PetrographicDescription petrographicDescription)
        throws GenericException, SessionException;

    /**
     * Save Petrogenesis object.
     */
    public void savePetrogenesis(Petrogenesis petrogenesis)
        throws GenericException, SessionException;
}
