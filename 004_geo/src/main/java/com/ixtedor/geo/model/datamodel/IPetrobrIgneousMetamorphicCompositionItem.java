/*
 * Describes a composition item that carries seven boolean evidence flags on top of the igneous and
 * metamorphic item fields it inherits. Each flag has its own setter and is-getter, and
 * containsEvidence gives one answer for the whole item.
 */
package com.ixtedor.geo.model.datamodel;

public interface IPetrobrIgneousMetamorphicCompositionItem extends IgneousMetamorphicCompositionItem {

	public void setConstituentEvidence(boolean constituentEvidence);
	
	public boolean isConstituentEvidence();

	public void setHabitEvidence(boolean habitEvidence);

	public boolean isHabitEvidence();

	public void setLocationEvidence(boolean locationEvidence);

	public boolean isLocationEvidence();

	public void setQualifierEvidence(boolean qualifierEvidence);

	public boolean isQualifierEvidence();

	public void setParagRelationEvidence(boolean paragRelationEvidence);

	public boolean isParagRelationEvidence();

	public void setParagRelConstituentEvidence(
			boolean paragRelConstituentEvidence);

	public boolean isParagRelConstituentEvidence();

	public void setParagRelLocationEvidence(boolean paragRelLocationEvidence);

	public boolean isParagRelLocationEvidence();

	/**
	 * Takes no argument, so callers get a single yes or no for the item rather than a check per
	 * flag.
	 */
	public boolean containsEvidence();
}
