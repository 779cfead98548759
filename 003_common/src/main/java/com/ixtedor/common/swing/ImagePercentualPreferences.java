/*
 * Keeps the export size percentage under IMAGE_PERCENT_SIZE in the java.util.prefs user node of
 * ImageDimensionPreferences' package, which is this same package, so it shares that node with the
 * dimension keys. One lazily created instance is shared; 100 is the default, and is returned
 * regardless of stored values while they are switched off.
 */
package com.ixtedor.common.swing;

import java.util.prefs.Preferences;

public class ImagePercentualPreferences {

	public final static String IMAGE_PERCENT_SIZE = "IMAGE_PERCENT_SIZE";

	private Preferences prefs = Preferences.userNodeForPackage(ImageDimensionPreferences.class);
	
	private static ImagePercentualPreferences instance = null;

	private boolean isUsingPreferences = true;

	
	private ImagePercentualPreferences() {
		super();
	}


	public int getImagePercentSize() {
		return (isUsingPreferences ? prefs.getInt(IMAGE_PERCENT_SIZE, 100) : 100);
	}


	public void setImagePercentSize(int i) {
		prefs.putInt(IMAGE_PERCENT_SIZE, i);
	}


	public void restoreDefault() {
		prefs.putInt(IMAGE_PERCENT_SIZE, 100);
	}


	public static ImagePercentualPreferences getInstance() {
		if (ImagePercentualPreferences.instance == null) {
			ImagePercentualPreferences.instance = new ImagePercentualPreferences(); 
		}
		return instance;
	}


	public void setUsingPreferences(boolean b) {
		this.isUsingPreferences = b;
	}

	
}
