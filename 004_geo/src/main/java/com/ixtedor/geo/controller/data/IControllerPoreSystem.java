/*
 * Declares reading the PoreSystem of a PetrographicDescription, saving it, and transferring
 * template data from the source description (first argument) to the destination (second).
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreSystem;

public interface IControllerPoreSystem {

    PoreSystem getPoreSystem(PetrographicDescription description) throws SessionException, GenericException;

    void savePoreSystem(PoreSystem poreSystem) throws SessionException, GenericException;

    void transferTemplate(PetrographicDescription src, PetrographicDescription dst) throws SessionException, GenericException;

}
