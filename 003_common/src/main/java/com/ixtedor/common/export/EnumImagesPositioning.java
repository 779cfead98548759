/*
 * Lists the image placement choices, each with a fixed int id so the choice can be stored as a
 * number.
 */
package com.ixtedor.common.export;

public enum EnumImagesPositioning {

	BOTTOM(0),
	RIGHT_SIDE(1); 
	
	private int id;
	
	EnumImagesPositioning(int id){
		this.id = id;
	}
	
	public int getId(){
		return id;
	}
	
}
