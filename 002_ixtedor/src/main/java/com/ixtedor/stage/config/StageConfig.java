package com.ixtedor.stage.config;

/**
 * The class <code>StageConfig</code> is the singleton access point
 * to the stage configuration.
 */
public class StageConfig {
	
	/** Instance of this class */
	private static StageConfig instance = null;
	
	/**
	 * Constructor (private)
	 */
	private StageConfig(){	
	}
	 
	/**
	 * The method <code>getVersion</code> returns an 
	 * object containing all parameter regarding to the
	 * application version. 
	 *  
	 * @return object
	 */
	public ItfStageVersion getVersion(){
		// A new version object is built on every call and always reports FULL.
		ItfStageVersion systemVersion = new DefaultStageVersionImpl();
		
		return systemVersion;
	}

	public static StageConfig getInstance(){
		// Created on the first call; later calls return the same instance.
		if(instance == null){
			instance = new StageConfig();
		}
		return instance;
	}
	
}
