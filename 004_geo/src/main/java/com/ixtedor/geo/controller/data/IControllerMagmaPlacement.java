/*
 * Declares load and save operations for a petrographic description's magma placement, its set of
 * microscopic evidences and its composition evidences. Every operation may throw GenericException
 * or SessionException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

public interface IControllerMagmaPlacement {

    public MagmaPlacement loadMagmaPlacement(PetrographicDescription petrographicDescription)
        throws GenericException, SessionException;

    public void saveMagmaPlacement(MagmaPlacement placement)
        throws GenericException, SessionException;

    public MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(PetrographicDescription petrographicDescription)
        throws GenericException, SessionException;

    public void saveMicroscopicEvidences(MagmaPlacementMicroscopicEvidenceSet evidenceSet)
        throws GenericException, SessionException;

    /**
     * Takes only the description and returns void, so no result comes back through the return
     * value.
     */
    public void loadCompositionEvidences(PetrographicDescription petrographicDescription)
        throws GenericException, SessionException;

    public void saveCompositionEvidences(PetrographicDescription petrographicDescription)
        throws GenericException, SessionException;
}
