/*
 * Declares load and save pairs for a petrographic description's magma placement, its microscopic
 * evidence set and its composition evidences. In the first two pairs, load returns and save takes
 * a MagmaPlacement or a MagmaPlacementMicroscopicEvidenceSet. The composition pair takes only the
 * PetrographicDescription and returns nothing. Every method takes a DBAlternativeConnection and a
 * UUID session id and declares GenericException, PropertyFileMissingException and
 * SessionException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.UUID;

public interface IOldMagmaPlacementService {
	public MagmaPlacement loadMagmaPlacement(PetrographicDescription petrographicDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;

	public void saveMagmaPlacement(MagmaPlacement magmaPlacement, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;

	public MagmaPlacementMicroscopicEvidenceSet loadMicroscopicEvidences(PetrographicDescription petrographicDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;

	public void saveMicroscopicEvidences(MagmaPlacementMicroscopicEvidenceSet microscopicEvidenceSet, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;

	/**
	 * Returns void, so anything it loads can reach the caller only through side effects, such as
	 * changes to the passed PetrographicDescription.
	 */
	public void loadCompositionEvidences(PetrographicDescription petrographicDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;

	/**
	 * Takes the description itself rather than a separate evidence object, unlike
	 * saveMagmaPlacement and saveMicroscopicEvidences.
	 */
	public void saveCompositionEvidences(PetrographicDescription petrographicDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
}
