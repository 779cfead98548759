/*
 * Adds change tracking to the evidence item, with one changed flag per field, a bulk
 * setAllChanged, copyFrom to take another item's values, and a string form of the modified state.
 */
package com.ixtedor.geo.model.datamodel;

public interface IPetrobrIgneousMetamorphicCompositionItemState extends
		IPetrobrIgneousMetamorphicCompositionItem {

	public boolean isConstituentChanged();
	
	public boolean isHabitChanged();
	
	public boolean isLocationChanged();
	
	public boolean isQualifierChanged();
	
	public boolean isParagRelationChanged();
	
	public boolean isParagRelConstituentChanged();
	
	public boolean isParagRelLocationChanged();
	
	public void copyFrom(IPetrobrIgneousMetamorphicCompositionItem model);
	
	public String getStringModifiedState();

	public void setAllChanged(boolean changed);
}
