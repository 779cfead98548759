/*
 * A grain with an Integer ID and Float long and short sides, each settable.
 */
package com.ixtedor.geo.model.datamodel;

public interface Grain extends GeologicalObject{
	public void setID(Integer id);
	
	public Integer getID();
	
	public void setLong(Float longSide); 
	
	public Float getLong();
	
	public void setShort(Float shortSide); 
	
	public Float getShort();

}
