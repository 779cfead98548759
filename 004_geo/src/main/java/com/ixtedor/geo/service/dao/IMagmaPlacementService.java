/*
 * Declares paired get and save operations, each keyed by server and laboratorial analysis id, for
 * a magma placement, its microscopic evidences and its composition evidences.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidence;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;

import java.util.List;
import java.util.UUID;

public interface IMagmaPlacementService {
	/**
	 * Takes a list of IgneousMetamorphicCompositionItem and returns
	 * IPetrobrIgneousMetamorphicCompositionItem items, while saveCompositionEvidenceSet takes the
	 * first type, so the read and write shapes differ.
	 */
	public List<IPetrobrIgneousMetamorphicCompositionItem> getCompositionEvidenceSet(final UUID serverID,final Double laboratorialAnalysisID,final List<IgneousMetamorphicCompositionItem> compositionSet) throws GenericException;
	public MagmaPlacement getMagmaPlacement(final UUID serverID,final Double laboratorialAnalysisID) throws GenericException;
	/**
	 * Microscopic evidences are read back as a MagmaPlacementMicroscopicEvidenceSet but saved from
	 * a plain List of MagmaPlacementMicroscopicEvidence.
	 */
	public MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(final UUID serverID,final Double laboratorialAnalysisID) throws GenericException;
	public void saveCompositionEvidenceSet(final UUID serverID,final Double laboratorialAnalysisID,final List<IgneousMetamorphicCompositionItem> compositionEvidenceSet) throws GenericException;
	public void saveMagmaPlacement(final UUID serverID,final Double laboratorialAnalysisID,final MagmaPlacement magmapPlacement) throws GenericException;
	public void saveMicroscopicEvidenceSet(final UUID serverID,final Double laboratorialAnalysisID,final List<MagmaPlacementMicroscopicEvidence> magmaPlacementMicroscopicEvidenceSet) throws GenericException;
}
