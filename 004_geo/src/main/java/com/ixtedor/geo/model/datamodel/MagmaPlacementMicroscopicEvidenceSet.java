/*
 * A part that holds a list of magma placement microscopic evidences, which can be replaced whole
 * or changed by adding or removing one evidence at a time.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.List;

public interface MagmaPlacementMicroscopicEvidenceSet extends GeologicalObject,
		Part {

	public List<MagmaPlacementMicroscopicEvidence> getMicroscopicEvidences();

	public void setMicroscopicEvidences(
			List<MagmaPlacementMicroscopicEvidence> microscopicEvidences);

	public void addMicroscopicEvidence(
			MagmaPlacementMicroscopicEvidence microscopicEvidence);

	public void removeMicroscopicEvidence(
			MagmaPlacementMicroscopicEvidence microscopicEvidence);

}
