/*
 * Lists the export targets, each with a fixed int id so the choice can be stored as a number.
 */
package com.ixtedor.common.export;

public enum EnumExportDestination {

	DESTINATION_DIRECTORY(0),
	DESTINATION_DOCBASE(1); 
	
	private int id;
	
	EnumExportDestination(int id){
		this.id = id;
	}
	
	public int getId(){
		return id;
	}
	
}
