/*
 * Declares loading and saving of a petrographic description's identification and transfer of a
 * template into it. Every operation may throw SessionException or GenericException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

public interface IControllerIdentification {

    public Identification loadIdentification(
        PetrographicDescription petrographicDescription)
        throws SessionException, GenericException;

    public void saveIdentification(Identification identification)
        throws SessionException, GenericException;

    /**
     * The description comes first and the template second.
     */
    public void transferTemplate(
        PetrographicDescription petrographicDescription,
        PetrographicDescription petrographicTemplate)
        throws SessionException, GenericException;
}
