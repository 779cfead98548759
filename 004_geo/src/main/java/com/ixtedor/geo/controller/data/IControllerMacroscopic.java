/*
 * Declares loading and saving of a petrographic description's macroscopic data and transfer of a
 * template into a description. Every operation may throw SessionException or GenericException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

public interface IControllerMacroscopic {

    /**
     * Loads the macroscopic information of the petrographic description.
     */
    public Macroscopic loadMacroscopic(PetrographicDescription petrographicDescription)
        throws SessionException, GenericException;

    public void saveMacroscopic(Macroscopic macroscopic)
        throws SessionException, GenericException;

    /**
     * The description comes first and the template second.
     */
    public void transferTemplate(PetrographicDescription petrographicDesc, PetrographicDescription template)
        throws SessionException, GenericException;
}
