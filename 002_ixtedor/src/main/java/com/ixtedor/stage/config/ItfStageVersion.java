package com.ixtedor.stage.config;

/**
 * The interface <code>ItfStageVersion</code> describes the version of the stage system.
 */
public interface ItfStageVersion {
	
	/**
	 * Version code of the starter version
	 */
	public static final int STARTER = 10;
	
	/**
	 * Version code of the full version
	 */
	public static final int FULL = 11;
	
	/**
	 * The method <code>getVersionCode</code> returns an integer value which determines the
	 * actual version of the application. 
	 * @return the version code
	 */
	public int getVersionCode();

}
