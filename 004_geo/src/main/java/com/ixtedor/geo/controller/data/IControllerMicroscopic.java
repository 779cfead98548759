/*
 * Declares getting and saving a petrographic description's microscopic data and transferring a
 * template between descriptions. Every operation may throw GenericException or SessionException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

public interface IControllerMicroscopic {

    public Microscopic getMicroscopic(PetrographicDescription petrographicDescription)
        throws GenericException, SessionException;

    public void saveMicroscopic(Microscopic microscopic)
        throws GenericException, SessionException;

    /**
     * The target comes first and the source second; some other controllers here take the source
     * first.
     */
    public void transferTemplate(PetrographicDescription target,
        PetrographicDescription source) throws GenericException, SessionException;
}
