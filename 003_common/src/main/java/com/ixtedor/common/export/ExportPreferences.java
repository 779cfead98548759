/*
 * Persists the export destination and images positioning as int ids in the java.util.prefs user
 * node for this package, behind a lazily created singleton. Each getter maps the stored id back to
 * an enum constant by scanning values(). If no id matches, it falls back to DIRECTORY or BOTTOM.
 * When preference use is switched off, the getters ignore stored values and return those defaults,
 * but the setters and restoreDefault still write.
 */
package com.ixtedor.common.export;

import java.util.prefs.Preferences;

public class ExportPreferences {
	
	public static final String EXPORT_DESTINATION = "EXPORT_DESTINATION";
	public static final String IMAGES_POSITIONING = "IMAGES_POSITIONING";
	
	private Preferences prefs;
	private static ExportPreferences instance = null;
	private boolean isUsingPreferences = true;
	
	private ExportPreferences(){
		prefs = Preferences.userNodeForPackage(ExportPreferences.class);
	}
	
	public EnumExportDestination getExportDestinationType(){
		int exportDest = 0;
		if (isUsingPreferences){
			exportDest = prefs.getInt(EXPORT_DESTINATION, EnumExportDestination.DESTINATION_DIRECTORY.getId());		
		}else{
			exportDest = EnumExportDestination.DESTINATION_DIRECTORY.getId();
		}
		// Example: a stored id of 1 matches DESTINATION_DOCBASE, while an unknown id such as 7
		// leaves the loop and yields DESTINATION_DIRECTORY.
		for (EnumExportDestination en : EnumExportDestination.values()){
			if (en.getId() == exportDest){
				return en;
			}
		}
		return EnumExportDestination.DESTINATION_DIRECTORY;
	}
	
	public void setExportDestinationType(EnumExportDestination expDestination){
		prefs.putInt(EXPORT_DESTINATION, expDestination.getId());
	}
	
	public EnumImagesPositioning getImagesPositioning(){
		int imagesPos = 0;
		if (isUsingPreferences){
			imagesPos = prefs.getInt(IMAGES_POSITIONING, EnumImagesPositioning.BOTTOM.getId());
		}else{
			imagesPos = EnumImagesPositioning.BOTTOM.getId();
		}
		for (EnumImagesPositioning en : EnumImagesPositioning.values()){
			if (en.getId() == imagesPos){
				return en;
			}
		}
		return EnumImagesPositioning.BOTTOM; 
	}
	
	public void setImagesPositioning(EnumImagesPositioning positioning){
		prefs.putInt(IMAGES_POSITIONING, positioning.getId());
	}
	
	public void restoreDefault(){
		prefs.putInt(EXPORT_DESTINATION, EnumExportDestination.DESTINATION_DIRECTORY.getId());
		prefs.putInt(IMAGES_POSITIONING, EnumImagesPositioning.BOTTOM.getId());		
	}
	
	public static ExportPreferences getInstance(){
		if (instance == null){
			instance = new ExportPreferences();
		}
		return instance;
	}
	
	public void setUsingPreferences(boolean b){
		this.isUsingPreferences = b;
	}
	
}
